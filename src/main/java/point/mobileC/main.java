/*
 * Owns the process-wide static state that the modules read: mostCurrent and activityBA point at
 * the live activity and its BA context. onCreate builds that context and an empty container, then
 * waits for the starter service before running every module's _process_globals and creating the
 * page manager on the container. The lifecycle callbacks refresh the shared statics and pass Back,
 * resume, intent and permission events on to the manager. They check for a null manager because
 * they can run before the starter callback has built it.
 */
package point.mobileC;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

/**
 * The launcher activity: it starts the starter service, then the page manager, which creates b4xmainpage. Resume,
 * Back, permission results, new intents (NFC) and activity results (camera) go on to the pages.
 */
public class main extends Activity {
    public static main mostCurrent;
    public static BA activityBA;
    private static boolean processGlobalsDone;
    private b4xpagesmanager _manager;
    private boolean paused;

    /**
     * Runs each module's _process_globals once per process, in the listed order. The flag is set
     * before the calls, so a module that throws is not retried, and its failure surfaces as a
     * RuntimeException.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsDone)
            return;
        processGlobalsDone = true;
        try {
            main._process_globals();
            starter._process_globals();
            zz._process_globals();
            zatt._process_globals();
            zplng._process_globals();
            b4xpages._process_globals();
            b4xcollections._process_globals();
            httputils2service._process_globals();
            xuiviewsutils._process_globals();
            dateutils._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Density is recorded before any page or layout exists, so anything loaded later sees the
        // screen's value.
        Common.Density = getResources().getDisplayMetrics().density;
        activityBA = new BA(this, null, null, "point.mobileC", "point.mobileC.main");
        // This empty FrameLayout becomes the container handed to the page manager once the starter
        // has run.
        final FrameLayout content = new FrameLayout(this);
        setContentView(content);
        // The pages are created only once the starter service has run its Service_Create.
        ServiceHelper.StarterHelper.startFromActivity(this, new Intent(this, starter.class), new Runnable() {
            public void run() {
                initializeProcessGlobals();
                _manager = new b4xpagesmanager();
                try {
                    _manager._initialize(activityBA, content);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mostCurrent = this;
        BA.mainActivityBA = activityBA;
        activityBA.setActivityPaused(false);
        activityBA.raiseEvent(null, "activity_resume");
        // paused is still false on the first resume after onCreate, so appearAgain only follows a
        // real pause. The null check covers a resume that comes before the starter callback has
        // built the manager.
        if (paused && _manager != null)
            _manager.appearAgain();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        activityBA.setActivityPaused(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, for example an NFC tag, rather than the
        // one that first launched the activity.
        setIntent(intent);
        // When the activity was paused for the intent, its resume makes the top page appear again.
        if (!paused && _manager != null)
            _manager.appearAgain();
    }

    @Override
    public void onBackPressed() {
        if (_manager != null)
            _manager.back();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission is reported twice, as an activity event and to the page manager. granted
        // is true only for PERMISSION_GRANTED.
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED;
            activityBA.raiseEvent(null, "activity_permissionresult", permissions[i], granted);
            if (_manager != null)
                _manager.permissionResult(permissions[i], granted);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go to BA's static handler rather than to the page manager.
        BA.onActivityResult(requestCode, resultCode, data);
    }
}
