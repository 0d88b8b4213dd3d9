// Stand-in for the runtime's permission helper: Context.checkSelfPermission and Activity.requestPermissions.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {

    /** Asks for the permission; the activity delivers the answer, at once (on the next turn of the loop) when it is granted already. */
    public void CheckAndRequest(BA ba, String permission) {
        Activity a = ba.getActivity();
        String[] asked = new String[] {permission};
        if (a.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            BA.handler().post(() -> a.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED}));
        else
            a.requestPermissions(asked, 1);
    }
}
