package point.mobileC;

import static org.junit.Assert.assertTrue;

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
        assertTrue(app.screen(), app.shows("btnlogin1"));
        assertTrue(app.screen(), app.shows("panel1"));
    }
}
