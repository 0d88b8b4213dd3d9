// Stand-in for the runtime's GPS: LocationManager's GPS provider; each fix raises <prefix>_locationchanged(LocationWrapper).
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class GPS {
    private String event;
    private LocationListener listener;

    private static LocationManager manager() {
        return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void Initialize(String eventPrefix) {
        event = eventPrefix.toLowerCase() + "_locationchanged";
    }

    /**
     * Only the location-changed event is raised in this stub; the runtime's GPS also raises
     * UserEnabled and GpsStatus events.
     */
    public void Start(BA ba, long minTimeMs, float minDistance) {
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                LocationWrapper w = new LocationWrapper();
                w.setObject(location);
                ba.raiseEvent(GPS.this, event, w);
            }
        };
        manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minTimeMs, minDistance, listener, Looper.getMainLooper());
    }

    public void Stop() {
        manager().removeUpdates(listener);
    }

    public boolean getGPSEnabled() {
        return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public IntentWrapper getLocationSettingsIntent() {
        IntentWrapper w = new IntentWrapper();
        w.Initialize(Settings.ACTION_LOCATION_SOURCE_SETTINGS, "");
        return w;
    }
}
