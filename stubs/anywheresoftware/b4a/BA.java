// Stand-in for the runtime's BA: one per module instance; it finds subs by name and raises events on them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
    public static Application applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    /** The BA of the activity that is shown now; BAs without an activity of their own use it. */
    public static BA mainActivityBA;
    private static final HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<>();
    private static final ArrayList<Object[]> waiters = new ArrayList<>();

    public HashMap<String, Method> htSubs;
    public Service service;
    public Activity activity;
    public final BA parent;
    public final Object eventTarget;
    public final String className;
    private Exception lastException;

    public BA(BA parent, Object eventTarget, HashMap<String, Method> htSubs, String className) {
        this.parent = parent;
        this.eventTarget = eventTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public BA(Context context, Object x, Object y, String packageName, String className) {
        this(null, null, null, className);
        applicationContext = (Application) context.getApplicationContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
            mainActivityBA = this;
        }
        if (context instanceof Service)
            raiseUncaughtOn(this);
    }

    private static BA processBA;

    /** Uncaught exceptions raise application_error on the process (starter) BA, then reach the handler there was before unless the sub returns False. */
    private static void raiseUncaughtOn(BA ba) {
        if (processBA == null) {
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
                anywheresoftware.b4a.objects.B4AException error = new anywheresoftware.b4a.objects.B4AException();
                error.setObject(e);
                if (!Boolean.FALSE.equals(processBA.raiseEvent(null, "application_error", error, Log.getStackTraceString(e))) && previous != null)
                    previous.uncaughtException(t, e);
            });
        }
        processBA = ba;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public boolean completed;
        public Object completedValue;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    /** Resumes rs on the main looper after ms milliseconds. */
    public static void resumeLater(ResumableSub rs, BA ba, Object[] result, long ms) {
        handler().postDelayed(() -> resumeNow(rs, ba, result), ms);
    }

    static void resumeNow(ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    static RuntimeException unchecked(Throwable e) {
        if (e instanceof InvocationTargetException)
            e = e.getCause();
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    /** Registers rs to resume the next time event is raised by a sender that matches filter (null: any). */
    public static void addWaiter(String event, BA ba, ResumableSub rs, Object filter) {
        waiters.add(new Object[] {event.toLowerCase(), ba, rs, filter});
    }

    public static void clearWaiters() {
        waiters.clear();
    }

    /** Resumes the first sub waiting for event from this sender; false when none waits. */
    public static boolean resumeWaiter(String event, Object sender, Object[] params) {
        for (int i = 0; i < waiters.size(); i++) {
            Object[] w = waiters.get(i);
            Object filter = w[3];
            if (!w[0].equals(event) || !(filter == null || filter == sender || filter.equals(sender)
                    || (sender != null && sender.equals(filter))))
                continue;
            waiters.remove(i);
            resumeNow((ResumableSub) w[2], (BA) w[1], params);
            return true;
        }
        return false;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase());
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * Both flags are ignored in this stub, so a missing sub never throws and an event is never
     * held back for a paused activity; the runtime's BA uses throwErrorIfMissingSub to throw for a
     * missing sub and allowDuringPause to decide whether an event reaches a paused activity.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase();
        if (resumeWaiter(event, sender, params))
            return null;
        try {
            return callSub(event, sender, params);
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    /** Raises the event on the main looper: for events that come from another thread or that must not run now. */
    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler().post(() -> raiseEvent(sender, event, params));
    }

    /** Calls the sub of this BA's module by name: first its callSub, then its sub table; a missing sub does nothing. */
    public Object callSub(String sub, Object sender, Object[] params) throws Exception {
        if (eventTarget instanceof SubDelegator) {
            Object r = ((SubDelegator) eventTarget).callSub(sub, sender, params);
            if (r != SubDelegator.SubNotFound)
                return r;
        }
        Method m = htSubs == null ? null : htSubs.get(sub.toLowerCase());
        if (m == null)
            return null;
        senderHolder.set(sender);
        Object[] args = params == null ? new Object[0] : params;
        if (args.length > m.getParameterCount())
            args = java.util.Arrays.copyOf(args, m.getParameterCount());
        try {
            return m.invoke(eventTarget, args);
        } catch (InvocationTargetException e) {
            throw unchecked(e);
        }
    }

    public BA activityBA() {
        for (BA b = this; b != null; b = b.parent)
            if (b.activity != null)
                return b;
        return mainActivityBA;
    }

    public Activity getActivity() {
        BA b = activityBA();
        return b == null ? null : b.activity;
    }

    public Context context() {
        Activity a = getActivity();
        return a != null ? a : applicationContext;
    }

    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        int code = resultCallbacks.size() + 1;
        while (resultCallbacks.containsKey(code))
            code++;
        resultCallbacks.put(code, callback);
        getActivity().startActivityForResult(intent, code);
    }

    /** Called by the activity: hands the result to the callback that startActivityForResult was given. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult cb = resultCallbacks.remove(requestCode);
        if (cb != null)
            cb.ResultArrived(resultCode, data);
    }

    /** Events reach a paused activity's pages too: nothing here waits for the resume. */
    public void setActivityPaused(boolean paused) {
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        for (BA b = this; b != null; b = b.parent)
            if (b.lastException != null)
                return b.lastException;
        return null;
    }

    public Object runHook(String hookName, Object target, Object[] args) {
        return null;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static boolean fastSubCompare(String requested, String upperName) {
        return requested.equalsIgnoreCase(upperName);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object getEnumFromString(Class cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15)
            return Long.toString((long) d);
        return new BigDecimal(d).round(MathContext.DECIMAL64).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(float f) {
        return NumberToString(Double.parseDouble(Float.toString(f)));
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).longValue();
        return (long) ObjectToNumber(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character)
            return (Character) o;
        return String.valueOf(o).charAt(0);
    }

    /** The index of the first value equal to test (numbers compared by value), or -1: B4X's Select Case. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) v).doubleValue() : test.equals(v))
                return i;
        }
        return -1;
    }
}
