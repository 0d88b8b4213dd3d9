// Stand-in for the runtime's CompoundButton wrappers: real android.widget.CheckBox and ToggleButton.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

public class CompoundButtonWrapper<T extends CompoundButton> extends ViewWrapper<T> {

    public boolean getChecked() {
        return getObject().isChecked();
    }

    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {

        public void setText(CharSequence text) {
            getObject().setText(text);
        }
    }

    public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {

        public void setTextOn(CharSequence text) {
            getObject().setTextOn(text);
        }

        public void setTextOff(CharSequence text) {
            getObject().setTextOff(text);
        }

        public String getTextOff() {
            return getObject().getTextOff().toString();
        }
    }
}
