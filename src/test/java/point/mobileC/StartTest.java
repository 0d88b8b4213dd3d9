/*
 * Robolectric tests of app start-up, driven through a Driver instance that each test creates and
 * that stop closes after every test. With location on, the views btnlogin1 and panel1 must show
 * after a one-second wait. With location off, textattention shows first and btnlogin1 does not;
 * after a four-second wait, the location-settings screen must have been launched. Once location is
 * on again and the activity has been paused and resumed, btnlogin1 must appear.
 */
package point.mobileC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Driver app;

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void startsPassesTheLocationGateAndShowsTheConnectButton() throws Exception {
        app = new Driver();
        app.start();
        app.wait(1000);
        // The screen text is passed as the failure message, so a failing check reports what was
        // showing at the time.
        assertTrue(app.screen(), app.shows("btnlogin1"));
        assertTrue(app.screen(), app.shows("panel1"));
    }

    @Test
    public void locationOffWarnsThenOpensTheSettingsAndTheMainPageFollowsOnceOn() throws Exception {
        app = new Driver();
        app.setGps(false);
        app.start();
        assertTrue(app.screen(), app.shows("textattention"));
        assertFalse(app.shows("btnlogin1"));
        app.wait(4000);
        // Robolectric records the activities an app starts instead of launching them, so the next
        // recorded intent must carry the location-source settings action.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app.app).getNextStartedActivity().getAction());
        app.setGps(true);
        // Location alone does not bring the page back: the test needs a pause and resume after it,
        // and idle then runs the posted work before the last check.
        app.controller.pause().resume();
        app.idle();
        assertTrue(app.screen(), app.shows("btnlogin1"));
    }
}
