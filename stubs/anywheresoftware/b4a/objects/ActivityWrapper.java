// Stand-in for the runtime's activity wrapper: what B4XPages gives as a page's native parent.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ActivityWrapper extends AbsObjectWrapper<Activity> {
    public IntentWrapper GetStartingIntent() {
        IntentWrapper w = new IntentWrapper();
        w.setObject(getObject().getIntent());
        return w;
    }
}
