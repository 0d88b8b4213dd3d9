// Stand-in for the XUI Views B4XDrawer class: a centre panel and a left panel that opens over it.
package point.mobileC;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xdrawer extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    private FrameLayout center, left;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "point.mobileC.b4xdrawer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        return "";
    }

    public String _initialize(BA _ba, Object _callback, String _eventname, B4XViewWrapper _parent, int _leftpanelwidth) throws Exception {
        innerInitialize(_ba);
        ViewGroup p = (ViewGroup) _parent.getObject();
        center = new FrameLayout(p.getContext());
        p.addView(center, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        left = new FrameLayout(p.getContext());
        left.setBackgroundColor(Color.WHITE);
        left.setClickable(true);
        left.setVisibility(View.GONE);
        p.addView(left, new FrameLayout.LayoutParams(_leftpanelwidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    private static B4XViewWrapper wrap(View v) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(v);
        return w;
    }

    public B4XViewWrapper _getcenterpanel() throws Exception {
        return wrap(center);
    }

    public B4XViewWrapper _getleftpanel() throws Exception {
        return wrap(left);
    }

    public String _setleftopen(boolean _open) throws Exception {
        // Shows or hides the panel at once; XUI Views' B4XDrawer slides it in with an animation
        // and also opens on an edge swipe, neither of which happens here.
        left.setVisibility(_open ? View.VISIBLE : View.GONE);
        if (_open)
            left.bringToFront();
        return "";
    }

    public boolean _getleftopen() throws Exception {
        return left.getVisibility() == View.VISIBLE;
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
