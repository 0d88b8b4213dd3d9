// Stand-in for the runtime's cross-platform view wrapper; it may hold any object (a view, or a page).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {

    public static class XUI {
        public static final int DialogResponse_Positive = -1;

        public static Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
            return Common.MsgboxAsync(message, title, ba);
        }
    }

    private View view() {
        return (View) getObject();
    }

    public void LoadLayout(String layoutName, BA ba) throws Exception {
        LayoutBuilder.loadLayout((ViewGroup) view(), layoutName, ba);
    }

    public void RemoveAllViews() {
        ((ViewGroup) view()).removeAllViews();
    }

    public void setText(CharSequence text) {
        ((TextView) view()).setText(text);
    }

    public void setVisible(boolean visible) {
        view().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
