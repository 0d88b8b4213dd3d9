// Stand-in for the XUI Views B4XComboBox custom view: a button showing the selected item; a click opens the list.
package point.mobileC;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class b4xcombobox extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public int _selectedindex = -1;
    private Object callback;
    private String eventName;
    private Button button;
    private final ArrayList<String> items = new ArrayList<>();

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "point.mobileC.b4xcombobox");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _selectedindex = -1;
        return "";
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        innerInitialize(_ba);
        callback = _callback;
        eventName = _eventname;
        return "";
    }

    /**
     * Builds a Button that opens an AlertDialog list and ignores the label and the props map,
     * whereas the XUI Views B4XComboBox puts a native Spinner into the base panel on Android.
     */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        ViewGroup base = (ViewGroup) ((B4XViewWrapper) _base).getObject();
        button = new Button(base.getContext());
        button.setOnClickListener(v -> new AlertDialog.Builder(v.getContext())
                .setItems(items.toArray(new String[0]), (d, which) -> select(which)).show());
        base.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    /** Every choice raises SelectedIndexChanged, so that the first item, shown at once, can be chosen too. */
    private void select(int index) {
        _selectedindex = index;
        button.setText(items.get(index));
        ((B4AClass) callback).getBA().raiseEvent(this, eventName + "_selectedindexchanged", index);
    }

    public String _setitems(List _items) throws Exception {
        items.clear();
        for (int i = 0; i < _items.getSize(); i++)
            items.add(BA.ObjectToString(_items.Get(i)));
        _selectedindex = items.isEmpty() ? -1 : 0;
        button.setText(items.isEmpty() ? "" : items.get(0));
        return "";
    }

    public String _getitem(int _index) throws Exception {
        return items.get(_index);
    }

    public String _getselecteditem() throws Exception {
        return _selectedindex < 0 ? "" : items.get(_selectedindex);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
