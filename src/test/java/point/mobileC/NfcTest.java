/*
 * Exercises clocking by NFC scan: bins out (PS), bins in (PR), cleaning start and end, the
 * refusals and warnings around them, the NFC-off screens and the tag reader page. plan seeds the
 * server's weekly db and creates the Driver on first use, so a test may call it several times
 * before scanning. dx reads a row's dxPresta from the app's db, and the tests expect 0 when
 * untouched, 1 after the first clocking and 2 after the second. Uploads are checked by their
 * tab-separated lines.
 */
package point.mobileC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NfcTest {
    private Driver app;
    /**
     * Numbers the planning rows of one test 1, 2, ... in the order plan is called.
     */
    private int lg;

    @After
    public void stop() {
        app.close();
    }

    /** A site and one planning row for it, in the server's weekly db. */
    private void plan(String table, String tag, String name, String user, int dxPresta) throws Exception {
        // Created lazily so that several plan calls, and cleaningStart after a plan, share one
        // Driver and one server db.
        if (app == null)
            app = new Driver();
        // Every site gets the same LatiR and LongiR, so position never tells two sites apart here.
        app.serverSql("INSERT INTO Chantiers(TagNfc, Chantier, NbPbOM, LatiR, LongiR) VALUES(?,?,1,0.85,0.04)", tag, name);
        if (table.equals("Png_Pb"))
            app.serverSql("INSERT INTO Png_Pb VALUES(?,'',?,?,?,'',?,?,?)", ++lg, user, tag, dxPresta, Driver.quarter(-60), Driver.quarter(60), Driver.quarter(120));
        else
            app.serverSql("INSERT INTO Png_Mg VALUES(?,'',?,?,?,'',0,?,?)", ++lg, user, tag, dxPresta, Driver.quarter(-60), Driver.quarter(60));
    }

    private String dx(String table, String tag) {
        // The tag is bound as a parameter while the table name is spliced in, so table must be
        // Png_Pb or Png_Mg.
        return app.appDb("SELECT dxPresta FROM " + table + " WHERE Tag=?", tag);
    }

    /** Bins out at A-123 from home; the result page shows. */
    private void binsOut() throws Exception {
        app.home("JEAN");
        app.nfcPage("PS");
        // Scanned in lower case while the sites are stored as A-123, so the lookup is expected to
        // ignore case.
        app.scanTag("a-123");
    }

    @Test
    public void binsOutInTheWindowIsRecordedAndUploaded() throws Exception {
        plan("Png_Pb", "A-123", "Les Tilleuls", "JEAN", 0);
        binsOut();
        assertTrue(app.screen(), app.screen().contains("lbl2: Les Tilleuls"));
        assertEquals("1", dx("Png_Pb", "A-123"));
        app.until(() -> app.uploads().contains("PS\tJEAN\t"));
        assertTrue(app.uploads(), app.uploads().contains("\tA-123\tLes Tilleuls\t"));
        assertTrue(new File(app.app.getFilesDir(), "pointageTotalJour.txt").length() > 0);
        // Once sent, no .txt file may remain in temp, while the day log above keeps its entry.
        app.until(() -> new File(app.app.getFilesDir(), "temp").list((d, n) -> n.endsWith(".txt")).length == 0);
        app.click("btn1");
        assertTrue(app.shows("imagemenu"));
    }

    @Test
    public void aClockingNotReceivedStaysInTheOutbox() throws Exception {
        plan("Png_Pb", "A-123", "Les Tilleuls", "JEAN", 0);
        app.home("JEAN");
        app.nfcPage("PS");
        // With the server stopped before the scan, the local row still moves to 1 and one
        // pointage_PS_JEAN file stays queued in temp.
        app.server.stop();
        app.scanTag("A-123");
        assertEquals("1", dx("Png_Pb", "A-123"));
        // Waits for the upload attempt to end before counting the queued files.
        app.until(() -> !zz._uploadencours);
        assertEquals(1, new File(app.app.getFilesDir(), "temp").list((d, n) -> n.startsWith("pointage_PS_JEAN")).length);
    }

    @Test
    public void binsOutTooEarlyIsWarnedThenRecorded() throws Exception {
        app = new Driver();
        app.serverSql("INSERT INTO Chantiers(TagNfc, Chantier) VALUES('A-123','Les Tilleuls')");
        // Times later than now make the scan early: the warning shows, the row is already at 1,
        // and btn1 goes on to the result page.
        app.serverSql("INSERT INTO Png_Pb VALUES(5,'','JEAN','A-123',0,'',?,?,?)", Driver.quarter(15), Driver.quarter(30), Driver.quarter(45));
        binsOut();
        assertTrue(app.screen(), app.screen().contains("Pointage trop tôt"));
        assertEquals("1", dx("Png_Pb", "A-123"));
        app.click("btn1");
        assertTrue(app.screen(), app.screen().contains("lbl2: Les Tilleuls"));
    }

    @Test
    public void aNewServiceAddsAPlanningRow() throws Exception {
        app = new Driver();
        app.serverSql("INSERT INTO Chantiers(TagNfc, Chantier) VALUES('A-123','Les Tilleuls')");
        app.home("JEAN");
        app.nfcPage("PS");
        app.scanTag(""); // a record without payload: no site is read, nor offered for adding
        assertFalse(app.screen(), app.screen().contains("n'existe pas dans la base"));
        assertTrue(app.shows("btnsecours"));
        // A-123 has a site but no planning row, so a new service is offered; btn3 adds JEAN's row
        // at dxPresta 1 and uploads a PRESTANEW line.
        app.scanTag("a-123");
        assertTrue(app.screen(), app.screen().contains("NOUVELLE PRESTATION"));
        app.click("btn3");
        assertTrue(app.screen(), app.screen().contains("lbl2: Les Tilleuls"));
        assertEquals("JEAN", app.appDb("SELECT User FROM Png_Pb WHERE Tag='A-123' AND dxPresta=1"));
        app.until(() -> app.uploads().contains("PRESTANEW\t1\tJEAN"));
    }

    @Test
    public void aSecondScanWithin15sIsRefused() throws Exception {
        plan("Png_Pb", "A-123", "Les Tilleuls", "JEAN", 0);
        plan("Png_Pb", "B-7", "Les Roses", "JEAN", 0);
        binsOut();
        app.click("btn1");
        app.nfcPage("PS");
        // 10 s after the first clocking, a second scan is refused and B-7 stays 0; the bins-in
        // test waits 16 s and is accepted.
        app.wait(10000);
        app.scanTag("B-7");
        assertTrue(app.screen(), app.screen().contains("1 mn avant 2e pointage"));
        assertEquals("0", dx("Png_Pb", "B-7"));
        app.click("btn1");
        assertTrue(app.shows("imagemenu"));
    }

    @Test
    public void binsInAfterBinsOutAtAnotherSite() throws Exception {
        plan("Png_Pb", "A-123", "Les Tilleuls", "JEAN", 0);
        // B-7's bins are already out (1), so the PR scan takes the row to 2.
        plan("Png_Pb", "B-7", "Les Roses", "JEAN", 1);
        binsOut();
        app.click("btn1");
        app.wait(16000);
        app.nfcPage("PR");
        app.scanTag("B-7");
        assertTrue(app.screen(), app.screen().contains("lbl2: Les Roses"));
        assertEquals("2", dx("Png_Pb", "B-7"));
        app.until(() -> app.uploads().contains("PR\tJEAN\t"));
    }

    private void cleaningStart() throws Exception {
        plan("Png_Mg", "A-123", "Les Tilleuls", "JEAN", 0);
        app.home("JEAN");
        app.nfcPage("M_deb");
        app.scanTag("A-123");
        assertTrue(app.screen(), app.screen().contains("Les Tilleuls"));
        assertEquals("1", dx("Png_Mg", "A-123"));
        app.checklist();
        // The 16 s wait puts the next scan past the gap that refuses a second scan.
        app.wait(16000);
    }

    @Test
    public void cleaningStartAndEnd() throws Exception {
        cleaningStart();
        // Scanning the same tag again ends the cleaning: 1 becomes 2 and a MEN_FIN line is
        // uploaded.
        app.scanTag("A-123");
        assertTrue(app.screen(), app.screen().contains("Les Tilleuls"));
        assertEquals("2", dx("Png_Mg", "A-123"));
        app.until(() -> app.uploads().contains("MEN_FIN\tJEAN\t"));
    }

    @Test
    public void cleaningEndForgottenAtThePreviousSite() throws Exception {
        // Seeded first, B-7 gets Lg 1 and A-123 Lg 2; cleaningStart reuses the Driver this call
        // creates.
        plan("Png_Mg", "B-7", "Les Roses", "JEAN", 0);
        cleaningStart();
        // Scanning another site while A-123's cleaning is open (1) leads through the warning,
        // btn3, btn1 and btn7 to A-123 marked 3, with B-7 left at 0.
        app.scanTag("B-7");
        assertTrue(app.screen(), app.screen().contains("VOUS N'AVEZ PAS POINTE LA FIN"));
        app.click("btn3");
        assertTrue(app.screen(), app.screen().contains("VEUILLEZ VERIFIER LES PRESTATIONS"));
        app.click("btn1");
        app.click("btn7");
        assertTrue(app.screen(), app.screen().contains("Fin ménage précédent non validée"));
        assertEquals("3", dx("Png_Mg", "A-123"));
        assertEquals("0", dx("Png_Mg", "B-7"));
    }

    @Test
    public void anotherAgentsRowWithAWrongReplacementCode() throws Exception {
        // The row belongs to PIERRE, so JEAN's scan asks for a replacement code; a wrong one
        // returns home with the row at 0 and, a second later, no PS line uploaded.
        plan("Png_Pb", "A-123", "Les Tilleuls", "PIERRE", 0);
        binsOut();
        assertTrue(app.screen(), app.screen().contains("REMPLACEMENT D'AUTRE AGENT"));
        app.click("btn3");
        app.typeInDialog("123");
        assertEquals("Code FAUX", ShadowToast.getTextOfLatestToast());
        assertTrue(app.shows("imagemenu"));
        assertEquals("0", dx("Png_Pb", "A-123"));
        app.wait(1000);
        assertFalse(app.uploads().contains("PS\t"));
    }

    @Test
    public void nfcSwitchedOff() throws Exception {
        app = new Driver();
        app.dayOpen("JEAN");
        // With this setup the start screen asks to turn NFC on; btn3 there opens the NFC problem
        // page and btn1 leaves it.
        app.nfc(true, false);
        app.start();
        assertTrue(app.screen(), app.screen().contains("activer la NFC"));
        app.click("btn3");
        assertTrue(app.screen(), app.screen().contains("PROBLEME NFC"));
        app.click("btn1");
        app.home("JEAN");
        app.nfcPage("PS");
        assertTrue(app.screen(), app.screen().contains("activer la NFC"));
        // On the scan page the first btn2 keeps the request up and the second opens PROBLEME NFC;
        // btn1 there returns with the emergency button shown.
        app.click("btn2");
        assertTrue(app.screen(), app.screen().contains("activer la NFC"));
        app.click("btn2");
        assertTrue(app.screen(), app.screen().contains("PROBLEME NFC"));
        app.click("btn1");
        assertFalse(app.screen(), app.screen().contains("PROBLEME NFC"));
        assertTrue(app.screen(), app.shows("btnsecours"));
    }

    @Test
    public void theTagReader() throws Exception {
        app = new Driver();
        app.home("JEAN");
        app.click("imagemenu");
        app.click("label10");
        assertTrue(app.screen(), app.screen().contains("LECTURE TAG NFC"));
        // A readable tag's text appears as the message of an alert dialog; a blank tag and a
        // non-NDEF tag each give a toast instead.
        app.scanTag("A-123");
        assertEquals("A-123", ((android.widget.TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        app.scanTag(null);
        assertEquals("Tag vide", ShadowToast.getTextOfLatestToast());
        app.scanTag("A-123", false);
        assertEquals("Pas de tag Ndef", ShadowToast.getTextOfLatestToast());
    }
}
