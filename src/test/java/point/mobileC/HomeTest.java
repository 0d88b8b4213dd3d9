/*
 * Checks the home screen and the pages reached from it against a fixed plan seeded before each
 * test. plan writes two sites, bin rows through pb and cleaning rows through mg for DUPONT and
 * MARTIN, with times as offsets from Driver.today(), then opens home as DUPONT. The tests read
 * labels through text and the rendered list through html, and expect only DUPONT's rows to count.
 */
package point.mobileC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Driver app;
    /**
     * Read once per test instance, so every offset in plan shares one base; per plan's comments, d
     * + 128 falls tomorrow and d - 64 yesterday.
     */
    private final int d = Driver.today();

    @Before
    public void plan() throws Exception {
        app = new Driver();
        app.serverSql("INSERT INTO Chantiers (TagNfc, Chantier) VALUES ('T1', 'Les Lilas'), ('T2', 'Le Parc')");
        // MARTIN's copies of these cases must leave every count and list unchanged.
        pb("DUPONT", 0, "", d + 24, d + 40, d + 72);   // out and in to do today
        pb("DUPONT", 1, "", d + 24, d + 40, d + 72);   // out done, in to do today
        pb("DUPONT", 0, "", d - 72, d - 56, d - 24);   // out and in missed yesterday
        pb("DUPONT", 3, "", d - 72, d - 56, d + 8);    // out not validated yesterday
        pb("DUPONT", 2, "rc", d + 24, d + 40, d + 72); // flagged rc
        pb("MARTIN", 0, "", d + 24, d + 40, d + 72);   // another agent's
        pb("MARTIN", 2, "rc", d + 24, d + 40, d + 72); // another agent's rc
        mg("DUPONT", 0, "T1", d + 32, d + 40);         // today
        mg("DUPONT", 1, "T2", d + 32, d + 40);         // today, started
        mg("DUPONT", 0, "T2", d + 128, d + 136);       // tomorrow
        mg("DUPONT", 3, "T1", d - 64, d - 56);         // yesterday, end forgotten
        mg("DUPONT", 4, "T2", d - 64, d - 56);         // yesterday, missed
        mg("MARTIN", 3, "T1", d - 64, d - 56);
        app.home("DUPONT", "Paul Dupont");
    }

    @After
    public void stop() {
        app.close();
    }

    /**
     * Every bin row goes on tag T1 with Lg 1; only the agent, status, flag and the three times
     * vary.
     */
    private void pb(String user, int dx, String info, int hdeb, int hfin, int hfin2) {
        app.serverSql("INSERT INTO Png_Pb (Lg, Info, User, Tag, dxPresta, Hdeb, Hfin, Hfin2) VALUES (1, ?, ?, 'T1', ?, ?, ?, ?)", info, user, dx, hdeb, hfin, hfin2);
    }

    /**
     * Cleaning rows take their tag, so T1 and T2 rows show up as Les Lilas and Le Parc.
     */
    private void mg(String user, int dx, String tag, int hdeb, int hfin) {
        app.serverSql("INSERT INTO Png_Mg (Lg, User, Tag, dxPresta, Hdeb, Hfin) VALUES (1, ?, ?, ?, ?, ?)", user, tag, dx, hdeb, hfin);
    }

    private String text(String name) {
        // The type argument makes view return a TextView; a name bound to another widget type
        // fails with a ClassCastException.
        return app.<TextView>view(name).getText().toString();
    }

    private String html() {
        // Takes the data of the last loadDataWithBaseURL call on webview1, through the Robolectric
        // shadow.
        return shadowOf(app.<WebView>view("webview1")).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Builds the day header the pages print: the full French weekday name with its first letter
     * upper-cased, so mardi becomes Mardi for an offset landing on a Tuesday.
     */
    private static String day(int offset) {
        String j = LocalDate.now().plusDays(offset).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.FRENCH);
        return j.substring(0, 1).toUpperCase() + j.substring(1);
    }

    @Test
    public void homeShowsTodaysCountsAndRecordsTheGpsFix() throws Exception {
        assertEquals("Agent Paul Dupont", text("lbl6"));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()), text("lbl7"));
        assertEquals("1", text("lbl1ter"));
        assertEquals("2", text("lbl2ter"));
        assertEquals("2", text("lbl4ter"));
        assertEquals("3", text("lbl1quar"));
        // The 2 matches DUPONT's two cleaning rows with dxPresta 3 and 4; MARTIN's dxPresta 3 row
        // is not counted.
        assertEquals("2", text("lbl2quar"));
        assertEquals("1", text("lbl4quar"));

        // A GPS fix is appended to the day log as a tab-separated line led by GPS and the agent,
        // with the latitude then the longitude.
        app.gpsFix(45.75, 4.85);
        String log = Files.readString(app.app.getFilesDir().toPath().resolve("pointageTotalJour.txt"));
        assertTrue(log, log.startsWith("GPS\tDUPONT\t") && log.contains("\t45.75\t4.85\t"));
    }

    @Test
    public void listPageShowsTheRowsOfItsFilterWithMissedDaysStruck() throws Exception {
        // lbl3 then lbl2 opens today's cleaning list: DUPONT's two rows at d + 32, on T1 and T2.
        // The row at d + 128 only joins in the week view, taking the total to 3.
        app.click("lbl3");
        app.click("lbl2");
        assertEquals("MENAGES DU JOUR", text("titre1"));
        assertEquals("A faire - total : 2", text("info"));
        assertTrue(html(), html().contains("<td>" + day(0) + "</td><td>Les Lilas</td>") && html().contains("<td>" + day(0) + "</td><td>Le Parc</td>"));
        assertFalse(app.shows("btn2"));
        app.click("btn3");
        assertEquals("SEMAINE", text("titre2"));
        assertEquals("A faire - total : 3", text("info"));
        assertTrue(html(), html().contains("<td>" + day(1) + "</td><td>Le Parc</td>"));

        // After going back, lbl2quar lists the unvalidated cleanings: the end-forgotten row at Les
        // Lilas shows yesterday struck, then today; the missed one at Le Parc shows only yesterday
        // struck.
        app.click("btn1");
        app.click("btn3");
        app.click("lbl2quar");
        assertEquals("Total non validé : 2", text("info"));
        assertTrue(html(), html().contains("<td><DEL>" + day(-1) + "</DEL>/" + day(0) + "</td><td>Les Lilas</td>"));
        assertTrue(html(), html().contains("<td><DEL>" + day(-1) + "</DEL></td><td>Le Parc</td>"));
    }

    @Test
    public void drawerOpensBackClosesItAndAMenuEntryLeadsToTheScan() throws Exception {
        app.click("imagemenu");
        assertTrue(app.shows("label2"));
        // The first back closes the open drawer; the second, with no drawer open, leaves the home
        // screen in place.
        app.back();
        assertFalse(app.shows("label2"));
        app.back();
        assertTrue(app.shows("imagemenu"));

        app.click("imagemenu");
        app.click("label2");
        app.until(() -> app.shows("btnretour"));
        assertEquals("POINTAGE SORTIE POUBELLES", text("lbl1"));
        // The menu entry is expected to select PS, the same mode nfcPage("PS") opens in the other
        // tests.
        assertEquals("PS", zz._nfcpt);
    }
}
