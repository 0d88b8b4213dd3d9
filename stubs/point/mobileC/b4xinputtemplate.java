// Stand-in for the XUI Views B4XInputTemplate class: a prompt and a text field whose text must match a pattern.
package point.mobileC;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xinputtemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public B4XViewWrapper _lbltitle = null;
    public EditText _textfield = null;
    public String _regexpattern = "";
    public String _text = "";
    private LinearLayout panel;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "point.mobileC.b4xinputtemplate");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _lbltitle = new B4XViewWrapper();
        _regexpattern = "";
        _text = "";
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        Context c = ba.context();
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        panel = new LinearLayout(c);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(pad, pad, pad, 0);
        TextView lbl = new TextView(c);
        panel.addView(lbl);
        _lbltitle.setObject(lbl);
        _textfield = new EditText(c);
        _textfield.setSingleLine();
        panel.addView(_textfield);
        return "";
    }

    public String _configurefornumbers(boolean _allowdecimals, boolean _allownegative) throws Exception {
        // Only the keyboard type changes in this stub; XUI Views' B4XInputTemplate also sets
        // RegexPattern to a number pattern, so OK stays disabled until the text is a valid number.
        int type = InputType.TYPE_CLASS_NUMBER;
        if (_allowdecimals)
            type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
        if (_allownegative)
            type |= InputType.TYPE_NUMBER_FLAG_SIGNED;
        _textfield.setInputType(type);
        return "";
    }

    /** The view that the dialog shows. */
    public View _getpanel() {
        return panel;
    }

    /** Called by the dialog once shown: OK is enabled only while the text matches _regexpattern. */
    public void _attach(Button ok) {
        Runnable check = () -> ok.setEnabled(_regexpattern.isEmpty() || _textfield.getText().toString().matches(_regexpattern));
        _textfield.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                check.run();
            }
        });
        check.run();
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
