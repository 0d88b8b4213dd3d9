// Stand-in for the runtime's NFC helper: NfcAdapter foreground dispatch, the tag of an NFC intent and its technologies.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NFC {

    /** Sends the NFC intents to the activity of ba while it is in front; nothing when the device has no NFC. */
    public void EnableForegroundDispatch(BA ba) {
        Activity a = ba.getActivity();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(a);
        if (adapter == null)
            return;
        Intent in = new Intent(a, a.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.enableForegroundDispatch(a, PendingIntent.getActivity(a, 0, in, PendingIntent.FLAG_MUTABLE), null, null);
    }

    public void DisableForegroundDispatch(BA ba) {
        Activity a = ba.getActivity();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(a);
        if (adapter != null)
            adapter.disableForegroundDispatch(a);
    }

    private static Tag tag(Intent intent) {
        return intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
    }

    public String[] GetTechList(Intent intent) {
        return tag(intent).getTechList();
    }

    public static class NdefRecordWrapper extends AbsObjectWrapper<NdefRecord> {

        public byte[] GetPayload() {
            return getObject().getPayload();
        }
    }

    /** One technology (e.g. android.nfc.tech.Ndef) of the tag; it connects and runs its methods on a worker thread. */
    public static class TagTechnologyWrapper extends AbsObjectWrapper<TagTechnology> {
        private String eventPrefix;

        public void Initialize(String eventPrefix, String techClassName, Intent intent) throws Exception {
            this.eventPrefix = eventPrefix.toLowerCase();
            setObject((TagTechnology) Class.forName(techClassName).getMethod("get", Tag.class).invoke(null, tag(intent)));
        }

        /** Raises <prefix>_connected(success); on failure the error is the last exception. */
        public void Connect(BA ba) {
            TagTechnology tech = getObject();
            new Thread(() -> {
                boolean ok = false;
                try {
                    tech.connect();
                    ok = true;
                } catch (Exception e) {
                    ba.setLastException(e);
                }
                ba.raiseEventFromUI(this, eventPrefix + "_connected", ok);
            }).start();
        }

        public void Close() throws java.io.IOException {
            getObject().close();
        }

        /** Calls the technology's method by name, then raises <eventPrefix>_runasync(taskId, success, result). */
        public void RunAsync(BA ba, String eventPrefix, String method, Object[] args, int taskId) {
            TagTechnology tech = getObject();
            Object[] params = args == null ? new Object[0] : args;
            String event = eventPrefix.toLowerCase() + "_runasync";
            new Thread(() -> {
                Object result = null;
                boolean ok = false;
                try {
                    for (Method m : tech.getClass().getMethods())
                        if (m.getName().equals(method) && m.getParameterCount() == params.length) {
                            result = m.invoke(tech, params);
                            ok = true;
                            break;
                        }
                    if (!ok)
                        throw new NoSuchMethodException(method);
                } catch (Exception e) {
                    Throwable c = e instanceof InvocationTargetException ? e.getCause() : e;
                    ba.setLastException(c instanceof Exception ? (Exception) c : e);
                }
                ba.raiseEventFromUI(this, event, taskId, ok, result);
            }).start();
        }
    }
}
