// Stand-in for the runtime's IME (soft keyboard) helper: android.view.inputmethod.InputMethodManager.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {

    /**
     * eventPrefix is ignored; the runtime uses it for the IME's events.
     */
    public void Initialize(String eventPrefix) {
    }

    public void HideKeyboard(BA ba) {
        Activity a = ba.getActivity();
        View v = a.getCurrentFocus();
        if (v == null)
            v = a.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
