// Stand-in for the runtime's Timer: raises <prefix>_tick on the main looper every interval while enabled.
package anywheresoftware.b4a.objects;

import android.os.Handler;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private Handler handler;
    private String event;
    private long interval;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, event);
        }
    };

    public void Initialize(BA ba, String eventPrefix, long intervalMs) {
        this.ba = ba;
        handler = BA.handler();
        event = eventPrefix.toLowerCase() + "_tick";
        interval = intervalMs;
    }

    public void setEnabled(boolean enabled) {
        handler.removeCallbacks(tick);
        if (enabled)
            handler.postDelayed(tick, interval);
    }
}
