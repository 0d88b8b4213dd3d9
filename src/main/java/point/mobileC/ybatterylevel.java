/*
 * Keeps _level as the battery charge in percent, taken from ACTION_BATTERY_CHANGED broadcasts.
 * _initialize sets up BA and registers a receiver on the application context. Because that
 * broadcast is sticky, it reads the current state at once from the intent that registerReceiver
 * returns. Each later broadcast goes through _batterychanged.
 */
package point.mobileC;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Follows the battery level (0-100) in _level; needs no activity (the starter service creates it).
 */
public class ybatterylevel extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public int _level = 0;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "point.mobileC.ybatterylevel");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _level = 0;
        return "";
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                _batterychanged(intent);
            }
        };
        Intent sticky = BA.applicationContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // registerReceiver returns null when no battery broadcast has been sent yet, and _level
        // then stays 0 until the first one arrives.
        if (sticky != null)
            _batterychanged(sticky);
        return "";
    }

    public String _batterychanged(Intent intent) {
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales to 0-100: level 45 on scale 50 gives 45*100/50 = 90. A missing or non-positive
        // scale counts as 100, so the division never uses zero.
        _level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // No sub is dispatched by name, so every call gives SubNotFound.
        return BA.SubDelegator.SubNotFound;
    }
}
