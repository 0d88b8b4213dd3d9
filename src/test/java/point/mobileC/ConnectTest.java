/*
 * Tests the connection from the login screen against the server: when the weekly database is
 * downloaded, how a saved day resumes, how failures are reported and how a newer app version is
 * fetched and handed to the installer. Each test builds its own Driver, prepares the server's
 * files and the saved settings, starts main and calls connect(). The checks read the screen, the
 * latest toast, the last sound asset, the saved properties and the intents the app starts.
 */
package point.mobileC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    private Driver app;

    @After
    public void stop() {
        app.close();
    }

    private boolean sameDb() throws Exception {
        // Byte-for-byte comparison of the server's and the phone's BaseHebdo.db. A row added on
        // one side only makes it false.
        return Arrays.equals(Files.readAllBytes(app.data.resolve("BaseHebdo.db")),
                Files.readAllBytes(app.app.getFilesDir().toPath().resolve("BaseHebdo.db")));
    }

    @Test
    public void connectsToTheLoginPanelAndDownloadsTheDbOnlyWhenItsVersionChanged() throws Exception {
        app = new Driver();
        // The phone's copy is taken before the Agents row goes into the server's, so the two files
        // only match again after the app downloads the database.
        Files.copy(app.data.resolve("BaseHebdo.db"), app.app.getFilesDir().toPath().resolve("BaseHebdo.db"));
        // With this saved verbd the first connect downloads nothing, as assertFalse(sameDb())
        // below confirms.
        app.settings("verbd", "W01_7");
        app.serverSql("INSERT INTO Agents VALUES('NEW','pw','')");
        app.start();
        app.wait(1000);
        app.connect();
        assertTrue(app.screen(), app.shows("panel2"));
        assertFalse(app.shows("panel1"));
        assertEquals("identifiants_connexion.mp3", app.sound());
        assertFalse(sameDb());
        zz._heureupdate(null);
        // The assertion allows one minute either way between _ticksfr and the system clock.
        assertTrue(Math.abs(zz._ticksfr - System.currentTimeMillis()) < 60000);

        // Changing the server's version to W02_7 and restarting the process makes the next connect
        // download the database and save W02_7 as verbd.
        Files.writeString(app.data.resolve("version.txt"), "W02_7");
        app.restart();
        app.connect();
        assertTrue(app.screen(), app.shows("panel2"));
        assertTrue(sameDb());
        assertEquals("W02_7", zz._verbd);
    }

    @Test
    public void aDayInProgressResumesOnItsPageAndAfterACrashReloadsTheAgentsTags() throws Exception {
        app = new Driver();
        // One Png_Pb row for AG1 at TAG1. After connecting, its tag is saved under tabtagpb.
        app.serverSql("INSERT INTO Png_Pb VALUES(1,'','AG1','TAG1',0,'',0,0,0)");
        app.settings("drp", "accueil0");
        app.settings("dxcrash", "1");
        app.settings("mypseudo", "AG1");
        app.start();
        app.wait(1000);
        app.connect();
        assertTrue(app.screen(), app.shows("lbl6"));
        Properties saved = new Properties();
        try (InputStream in = new FileInputStream(new File(app.app.getFilesDir(), "parametres.properties"))) {
            saved.load(in);
        }
        // The connection resets dxcrash to 0 and writes the agent's tags into the saved
        // properties.
        assertEquals("0", saved.getProperty("dxcrash"));
        assertEquals("TAG1", saved.getProperty("tabtagpb"));
    }

    @Test
    public void aFailedConnectionGivesAToastAndAnotherSoundFromTheThirdTry() throws Exception {
        app = new Driver();
        // Without the server's BaseHebdo.db, the first try gives the missing-base toast.
        Files.delete(app.data.resolve("BaseHebdo.db"));
        app.start();
        app.wait(1000);
        app.connect();
        assertEquals("Base absente sur le serveur, ou problème de connexion", ShadowToast.getTextOfLatestToast());
        assertEquals("connexion_internet.mp3", app.sound());
        // Server stopped and mobile data reported DISCONNECTED: the second try gives the ECHEC
        // CONNEXION toast with the same sound. The third try plays partage_connexion_wifi.mp3 and
        // leaves the login button on screen.
        app.server.stop();
        ConnectivityManager cm = (ConnectivityManager) app.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        app.connect();
        assertEquals("ECHEC CONNEXION ! \nActivez vos données mobiles et Veuillez recommencer !", ShadowToast.getTextOfLatestToast());
        assertEquals("connexion_internet.mp3", app.sound());
        app.connect();
        assertEquals("partage_connexion_wifi.mp3", app.sound());
        assertTrue(app.shows("btnlogin1"));
    }

    @Test
    public void aNewAppVersionIsDownloadedAndInstalled() throws Exception {
        app = new Driver();
        // W01_8 differs from the version version.txt announced, so connecting opens the update
        // page.
        Files.writeString(app.data.resolve("version.txt"), "W01_8");
        // 300 000 bytes of 7 make a package whose full length the test can watch for in the cache
        // dir.
        byte[] apk = new byte[300000];
        Arrays.fill(apk, (byte) 7);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Install permission refused first: btn1 asks for it in a dialog, and its positive button
        // starts the unknown-sources settings screen.
        shadowOf(app.app.getPackageManager()).setCanRequestPackageInstalls(false);
        app.start();
        app.wait(1000);
        app.connect();
        assertTrue(app.screen(), app.shows("lbl1"));
        assertEquals("apk.mp3", app.sound());

        app.click("btn1");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please allow me to install applications.", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.idle();
        Intent settings = shadowOf(app.app).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(app.app.getPackageManager()).setCanRequestPackageInstalls(true);
        // pause().resume() plays the return from that settings screen, now with the permission
        // granted, and the download starts.
        app.controller.pause().resume();
        app.idle();
        assertTrue(app.shows("progressbar1"));
        // the package is not on the server yet: the download fails and nothing is installed
        app.run(() -> app.shows("btn1"));
        // No activity was started after the failed download, so no install was attempted.
        assertNull(shadowOf(app.app).getNextStartedActivity());
        Files.write(app.data.resolve("Pointage_Mobiles.apk"), apk);
        app.click("btn1");
        assertTrue(app.shows("progressbar1"));
        // the download (into the job's file in the cache dir) ends before the clock moves: the bar's first reading is 100
        for (int i = 0; i < 500 && !Arrays.stream(app.app.getCacheDir().listFiles()).anyMatch(f -> f.length() == apk.length); i++)
            Thread.sleep(10);
        // run() moves the clock until btn1 is back. The bar then reads 100, and the install
        // intent's data URI opens to exactly the bytes written on the server.
        app.run(() -> app.shows("btn1"));
        assertEquals(100, ((install_maj) b4xpages._getpage(null, "Install Maj"))._progressbar1.getObject().getProgress());
        Intent install = shadowOf(app.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertArrayEquals(apk, app.app.getContentResolver().openInputStream(install.getData()).readAllBytes());
    }
}
