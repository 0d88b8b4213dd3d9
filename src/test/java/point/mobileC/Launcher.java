/*
 * Starts the app once under Robolectric, waits a second, then prints its screen text and writes a
 * screenshot to target/screen.png.
 */
package point.mobileC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command: runs the app under Robolectric against the server stand-in, prints and saves its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        Driver app = new Driver();
        app.start();
        app.wait(1000);
        System.out.println("---- screen ----\n" + app.screen() + "----------------");
        // The class's native graphics mode is what lets the screenshot render pixels.
        app.screenshot("target/screen.png");
        System.out.println("saved target/screen.png");
        app.close();
    }
}
