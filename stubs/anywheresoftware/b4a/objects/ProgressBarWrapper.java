// Stand-in for the runtime's ProgressBar wrapper: a real android.widget.ProgressBar.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {

    public void setProgress(int percent) {
        getObject().setProgress(percent);
    }
}
