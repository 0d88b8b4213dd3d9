// Stand-in for the runtime's Intent wrapper: holds an android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import java.io.Serializable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {

    /** An intent for action; uri "" means no data. */
    public void Initialize(String action, String uri) {
        Intent in = new Intent(action);
        if (uri != null && uri.length() > 0)
            in.setData(Uri.parse(uri));
        setObject(in);
    }

    public String getAction() {
        String a = getObject().getAction();
        return a == null ? "" : a;
    }

    public int getFlags() {
        return getObject().getFlags();
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }

    /** Sets the MIME type and keeps the data (Intent.setType alone would clear it). */
    public void SetType(String type) {
        getObject().setDataAndType(getObject().getData(), type);
    }

    public void PutExtra(String name, Object value) {
        if (value instanceof Parcelable)
            getObject().putExtra(name, (Parcelable) value);
        else
            getObject().putExtra(name, (Serializable) value);
    }
}
