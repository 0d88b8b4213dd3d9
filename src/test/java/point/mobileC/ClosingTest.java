/*
 * Checks the end of the day and crash recording with Driver. Each test resumes a day on the
 * Cloture_Att page and taps btn3, then follows what happens next. That is either the upload of the
 * day's files, the clearing of the saved page and the end of the process, or a case where the
 * day's files are kept. The Driver is made inside each test rather than in a constructor, and
 * stop() closes its server afterwards.
 */
package point.mobileC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/** Closing the day and crash records. */
@RunWith(RobolectricTestRunner.class)
public class ClosingTest {
    private Driver app;

    @After
    public void stop() {
        app.close();
    }

    /**
     * Resolves a name against the app's files dir, where the day files, the settings and the temp
     * folders live.
     */
    private File file(String name) {
        return new File(app.app.getFilesDir(), name);
    }

    /** A day resumed on Cloture_Att; its files made as the day's opening makes them. */
    private void dayOnClosingPage() throws Exception {
        app.resumeDay("AGENT1", "Cloture_Att");
        zz._ouverturejournee_ajout_infos(starter.processBA);
    }

    @Test
    public void closingUploadsTheDayFilesThenExits() throws Exception {
        app = new Driver();
        dayOnClosingPage();
        app.click("btn3");
        // The looper clock moves 3 s, then until() waits for the upload to remove the temp copy. 7
        // s more bring the success toast.
        app.wait(3000);
        app.until(() -> !file("temp/infoTotalJournee.txt").exists());
        app.wait(7000);
        assertEquals("Upload réussi, l'application va se fermer automatiquement", ShadowToast.getTextOfLatestToast());
        assertFalse(file("pointageTotalJour.txt").exists());
        assertFalse(file("infoTotalJournee.txt").exists());
        // Properties.store writes an empty value as drp= followed by the line end, so this shows
        // the saved page was cleared.
        assertTrue(Files.readString(file("parametres.properties").toPath()).contains("drp=\n"));
        // Right after the toast the process is still alive. Only after 10 s more of looper time is
        // the activity finishing and the process killed.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        app.wait(10000);
        assertTrue(app.controller.get().isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Path up = app.data.resolve("uploads");
        // The server received both day files, each beginning with the OUVERTURE line for AGENT1.
        assertTrue(Files.readString(up.resolve("pointageTotalJour.txt")).startsWith("OUVERTURE\tAGENT1\t"));
        assertTrue(Files.readString(up.resolve("infoTotalJournee.txt")).startsWith("OUVERTURE\tAGENT1\t"));
    }

    @Test
    public void closingWithin5MinutesOfAnUploadAsksToWait() throws Exception {
        app = new Driver();
        // deruploadticks is set to one minute ago in milliseconds, inside the five minutes of the
        // test's name. btn3 then shows panel1 and no temp copy of the day's file is made.
        app.settings("deruploadticks", String.valueOf(System.currentTimeMillis() - 60000));
        dayOnClosingPage();
        app.click("btn3");
        app.wait(3000);
        assertTrue(app.screen(), app.shows("panel1"));
        assertFalse(file("temp/pointageTotalJour.txt").exists());
    }

    @Test
    public void closingWhileTheServerIsDownKeepsTheDay() throws Exception {
        app = new Driver();
        dayOnClosingPage();
        // With the server stopped the upload fails: panel2 shows, both day files stay and the
        // process is not killed.
        app.server.stop();
        app.click("btn3");
        app.wait(3000);
        app.until(() -> app.shows("panel2"));
        assertTrue(file("pointageTotalJour.txt").exists());
        assertTrue(file("infoTotalJournee.txt").exists());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void anUncaughtExceptionIsRecordedAndUploaded() throws Exception {
        app = new Driver();
        app.resumeDay("AGENT1", "Cloture_Att");
        // An exception on a plain thread reaches the default handler the app has set. until()
        // waits for temp/crash to empty, which only happens once the report has been uploaded.
        Thread t = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        t.start();
        t.join();
        app.until(() -> file("temp/crash").list().length == 0);
        File[] sent = app.data.resolve("uploads/crash").toFile().listFiles();
        assertEquals(1, sent.length);
        // The report's name starts with crash_1 and the agent, and its text holds the saved page
        // DRP and the exception. A CRASH line goes both to the server's info.txt and to the local
        // infoTotalJournee.txt.
        assertTrue(sent[0].getName(), sent[0].getName().startsWith("crash_1_AGENT1_"));
        String text = Files.readString(sent[0].toPath());
        assertTrue(text, text.contains("DRP =Cloture_Att") && text.contains("IllegalStateException: boom"));
        assertTrue(Files.readString(app.data.resolve("uploads/info.txt")).startsWith("CRASH\tAGENT1\t"));
        assertTrue(Files.readString(file("infoTotalJournee.txt").toPath()).startsWith("CRASH\tAGENT1\t"));
    }
}
