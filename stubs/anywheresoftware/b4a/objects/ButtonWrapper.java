// Stand-in for the runtime's Button wrapper: a real android.widget.Button placed by the layout loader.
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends ViewWrapper<Button> {

    public void setText(CharSequence text) {
        getObject().setText(text);
    }
}
