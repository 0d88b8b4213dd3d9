// Stand-in for the runtime's service helper: the hand-shake that lets the activity wait until the starter service is created.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        private static boolean starterCreated;
        private static final ArrayList<Runnable> waiting = new ArrayList<>();

        /** Runs whenReady once the starter service is created, starting it first when it is not. */
        public static void startFromActivity(Context context, Intent starterIntent, Runnable whenReady) {
            if (starterCreated) {
                whenReady.run();
                return;
            }
            waiting.add(whenReady);
            context.startService(starterIntent);
        }

        /** Called at the end of the starter's creation: what waited for it runs now. */
        public static void runWaitForLayouts() {
            starterCreated = true;
            ArrayList<Runnable> ready = new ArrayList<>(waiting);
            waiting.clear();
            for (Runnable r : ready)
                r.run();
        }

        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            if (!starterCreated)
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
        }

        public static void removeWaitForLayout() {
        }

        /**
         * foreground and baClass are ignored here and the intent always goes to startService,
         * whereas the runtime can start the service in the foreground.
         */
        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            context.startService(intent);
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper w = new IntentWrapper();
            Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            w.setObject(inner != null ? inner : intent);
            return w;
        }
    }
}
