// Stand-in for the runtime's Phone helpers: Build, ConnectivityManager, Settings and the Vibrator service.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** State of the mobile data connection: "CONNECTED" or "DISCONNECTED". */
    public String GetDataState() {
        ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Only these two values come from this stub; the B4A Phone library's GetDataState can also
        // report CONNECTING and SUSPENDED.
        return mobile != null && mobile.isConnected() ? "CONNECTED" : "DISCONNECTED";
    }

    /** A secure setting by name, "" when it is not set. */
    public String GetSettings(String name) {
        String v = Settings.Secure.getString(BA.applicationContext.getContentResolver(), name);
        return v == null ? "" : v;
    }

    public static class PhoneVibrate {

        public void Vibrate(BA ba, long ms) {
            Vibrator v = (Vibrator) ba.context().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
