/*
 * Drives the app through the emergency path of the clocking screen: a hidden button opened by a
 * long press, a daily code typed into a dialog, then either a choice among nearby sites or a typed
 * tag number. The last test covers the unknown-tag flow that adds a site. Each test builds its own
 * Driver and seeds the server's weekly db, then opens home and the scan page. It checks screen
 * text, dialogs, toasts, the app's db and the uploads, and stop closes whichever Driver the test
 * stored in the shared field.
 */
package point.mobileC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmergencyTest {
    private Driver app;

    /**
     * Runs after every test, so each test must assign app first; an unassigned field would make
     * close throw a NullPointerException.
     */
    @After
    public void stop() {
        app.close();
    }

    /** The emergency button: after 60 s on the scan screen, the daily code, then a site of the nearest ones. */
    @Test
    public void theDailyCodeThenANearbySiteClocksIt() throws Exception {
        app = new Driver();
        List<String> nearest = new ArrayList<>();
        // Latitude grows 0.006 degree per site, and the fix is set at site 11, so site k is (11 -
        // k) x 0.006 degree away; Site 3 is 8 x 0.006 = 0.048 degree away.
        for (int k = 0; k < 12; k++) { // site k lies (11 - k) x 670 m south of the agent
            app.serverSql("INSERT INTO Chantiers(TagNfc, Chantier, LatiR, LongiR) VALUES(?,?,?,?)", "A-" + (100 + k), "Site " + k,
                    Math.toRadians(48.85 + k * 0.006), Math.toRadians(2.35));
            // Sites 2 to 11 are each inserted at the front, giving Site 11, Site 10, ..., Site 2:
            // the ten nearest, closest first, the order the combo box must offer; Sites 0 and 1
            // lie farthest and are left out.
            if (k > 1)
                nearest.add(0, "Site " + k);
        }
        // JEAN's planned bin row is on A-103, the tag of Site 3, with dxPresta 0, so choosing Site
        // 3 later has a row to move to 1.
        app.serverSql("INSERT INTO Png_Pb VALUES(1,'','JEAN','A-103',0,'',?,?,?)", Driver.quarter(-60), Driver.quarter(60), Driver.quarter(120));
        // Gives the agent a tag list; the second test, with no list, gets the tag-number prompt
        // instead of the site choice.
        app.settings("tabtagpb", "A-103\tA-104");
        app.home("JEAN");
        app.nfcPage("PS");
        app.gpsFix(48.85 + 11 * 0.006, 2.35);
        // Hidden at 59 s and shown 1 s later, which pins the button's delay to the 60th second on
        // the scan screen.
        app.wait(59000);
        assertFalse(app.shows("btnsecours"));
        app.wait(1000);
        app.longClick("btnsecours");
        app.typeInDialog(Driver.dailyCode());
        assertTrue(app.screen(), app.shows("pnl2"));
        app.click("btn2");
        assertEquals("choixchantier.mp3", app.sound());
        assertEquals("Veuillez selectionner un chantier. Ou cliquer sur 'AUCUN CHANTIER DANS LA LISTE'", ShadowToast.getTextOfLatestToast());
        // choose returns the entries the combo box offered, so this also checks the distance order
        // built above.
        assertEquals(nearest, app.choose("b4xcombobox1", "Site 3"));
        assertEquals("Immeuble: Site 3", app.dialogMessage());
        app.dialogButton(AlertDialog.BUTTON_POSITIVE);
        app.click("btn2");
        assertTrue(app.screen(), app.screen().contains("lbl2: Site 3"));
        assertEquals("1", app.appDb("SELECT dxPresta FROM Png_Pb WHERE Tag='A-103'"));
        app.until(() -> app.uploads().contains("PS\tJEAN\t"));
        // The first upload line with the PS/JEAN prefix is cut out and split on tabs; index 4 is
        // the tag and index 5 the site name.
        String[] line = app.uploads().substring(app.uploads().indexOf("PS\tJEAN\t")).split("\t");
        assertEquals("A-103 Site 3 1", line[4] + " " + line[5] + " " + line[11]); // the manual entry is recorded
    }

    /** A non-NDEF or a blank tag shows the button at once; a wrong code or a cancelled tag number leaves the scan screen. */
    @Test
    public void aBadTagShowsTheButtonAtOnceAndAWrongCodeIsRefused() throws Exception {
        app = new Driver();
        app.home("JEAN");
        app.nfcPage("PS");
        assertFalse(app.shows("btnsecours"));
        // A non-NDEF tag makes the button appear without the 60 s wait; leaving with btnretour and
        // reopening the page hides it again.
        app.scanTag("A-123", false);
        assertTrue(app.shows("btnsecours"));
        app.click("btnretour");
        app.nfcPage("PS");
        assertFalse(app.shows("btnsecours"));
        app.scanTag(null);
        assertTrue(app.shows("btnsecours"));
        app.longClick("btnsecours");
        String code = Driver.dailyCode();
        // Changing only the first character keeps the length but makes the code wrong: a leading 9
        // becomes 0 and anything else becomes 9, so 4521 turns into 9521.
        app.typeInDialog((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        assertEquals("CODE FAUX !", app.dialogMessage());
        assertFalse(app.shows("pnl2"));
        app.longClick("btnsecours");
        app.typeInDialog(code); // the agent has no tag list: the tag number is asked, 3 digits
        // The prompt takes exactly three digits: the test expects four to be refused and three to
        // be accepted.
        assertFalse(app.dialogType("4567"));
        assertTrue(app.dialogType("456"));
        // Cancelling the tag number with the neutral button goes back to the scan image, with no
        // unknown-site message.
        app.dialogButton(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(app.screen(), app.shows("imagepointage") && !app.screen().contains("n'existe pas"));
    }

    /** An unknown tag: NON asks for the tag number, OUI adds the site and the clocking goes on. */
    @Test
    public void anUnknownTagIsAccepted() throws Exception {
        app = new Driver();
        app.home("JEAN");
        app.nfcPage("PS");
        // C-9 has no Chantiers row, so the unknown-tag page opens.
        app.scanTag("C-9");
        assertTrue(app.screen(), app.screen().contains("n'existe pas dans la base"));
        app.click("btn2");
        // Two digits are refused; the typed 456 becomes tag A-456, and the unknown-tag page stays
        // up until OUI is pressed.
        assertFalse(app.dialogType("45"));
        app.typeInDialog("456");
        assertTrue(app.screen(), app.screen().contains("n'existe pas dans la base"));
        app.click("btn3");
        // The added site takes its tag as its name.
        assertEquals("A-456", app.appDb("SELECT Chantier FROM Chantiers WHERE TagNfc='A-456'"));
        assertTrue(app.screen(), app.screen().contains("NOUVELLE PRESTATION"));
        // Confirming the new service clocks it, leaving JEAN's row for A-456 at dxPresta 1.
        app.click("btn3");
        assertTrue(app.screen(), app.screen().contains("lbl2: A-456"));
        assertEquals("1", app.appDb("SELECT dxPresta FROM Png_Pb WHERE Tag='A-456' AND User='JEAN'"));
    }
}
