// Stand-in for the runtime's keywords: every member is static, reached through a null Common field.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /**
     * Fixed at 1 in this stub, so DipToCurrent returns its argument unchanged; the runtime's
     * Density comes from the device's display metrics.
     */
    public static float Density = 1f;
    public static final File File = new File();
    public static final DateTime DateTime = new DateTime();
    public static final Regex Regex = new Regex();
    public static final ApplicationWrapper Application = new ApplicationWrapper();
    public static final Bit Bit = new Bit();
    public static final KeyCodes KeyCodes = new KeyCodes();

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static class ApplicationWrapper {
        public String getPackageName() {
            return BA.applicationContext.getPackageName();
        }

        public String getVersionName() throws PackageManager.NameNotFoundException {
            return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
    }

    public static class Bit {
        public int Or(int a, int b) {
            return a | b;
        }
    }

    public static class KeyCodes {
        public final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
    }

    public static void LogImpl(String logId, String message, int color) {
        Log.i("B4A", message);
    }

    public static boolean Not(boolean v) {
        return !v;
    }

    public static double Floor(double v) {
        return Math.floor(v);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static char Chr(int codePoint) {
        return (char) codePoint;
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<>(Arrays.asList(array)));
        return l;
    }

    /**
     * The format argument is ignored in this stub, so a smart string's date, time or number format
     * has no effect; the runtime's SmartStringFormatter applies it.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return BA.ObjectToString(value);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws Exception {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, file);
        return b;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static Object LastException(BA ba) {
        return ba.getLastException();
    }

    /** Resumes rs on the main looper after ms milliseconds; never at once, not even for 0. */
    public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
        BA.resumeLater(rs, ba, null, ms);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        if (senderFilter instanceof ResumableSubWrapper)
            senderFilter = ((ResumableSubWrapper) senderFilter).getObjectOrNull();
        BA.addWaiter(event, ba, rs, senderFilter);
    }

    /** Records the sub's result and raises "complete" on the next turn of the loop, after the caller's WaitFor. */
    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        if (rs.completed)
            return;
        rs.completed = true;
        rs.completedValue = value;
        BA.handler().post(() -> BA.resumeWaiter("complete", rs, new Object[] {value}));
    }

    private static BA baOf(Object component) {
        return ((B4AClass) component).getBA();
    }

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return baOf(component).callSub(sub.toLowerCase(), null, null);
    }

    /**
     * Only a class instance works here, because baOf casts it to B4AClass; the runtime's
     * CallSubDelayed3 also accepts activity and service modules and starts them when needed.
     */
    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        BA.handler().post(() -> baOf(component).raiseEvent(null, sub, arg1, arg2));
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        return component instanceof B4AClass && baOf(component).subExists(sub);
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Shows a dialog; closing it raises msgbox_result with the button's answer (-1 for OK). */
    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(ba.getActivity()).setTitle(title).setMessage(message)
                .setPositiveButton("OK", (d, w) -> ba.raiseEvent(dialog[0], "msgbox_result", AlertDialog.BUTTON_POSITIVE))
                .setOnCancelListener(d -> ba.raiseEvent(dialog[0], "msgbox_result", -3)).show();
        return dialog[0];
    }

    /**
     * Only an Intent, or a wrapper holding one, is handled here; the runtime's StartActivity also
     * accepts an activity module or its name.
     */
    public static void StartActivity(BA ba, Object intentOrActivity) {
        Intent in = (Intent) (intentOrActivity instanceof AbsObjectWrapper
                ? ((AbsObjectWrapper<?>) intentOrActivity).getObject() : intentOrActivity);
        Context c = ba.context();
        if (!(c instanceof Activity))
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(in);
    }

    /** Ends the app: the activity finishes and the process is killed. */
    public static void ExitApplication() {
        Activity a = BA.mainActivityBA == null ? null : BA.mainActivityBA.activity;
        if (a != null)
            a.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
