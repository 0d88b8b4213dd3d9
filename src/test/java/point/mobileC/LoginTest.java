/*
 * Covers the login page and the recovery button of the start screen. The first two tests seed
 * agent or server data and log in, then read counts from labels and the dxPresta column straight
 * from BaseHebdo.db. The last two share openRecoveryDialog, which queues an agent db copy, waits
 * for the recovery button and long-presses it; they then type a daily code into the dialog.
 */
package point.mobileC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Driver app;

    @After
    public void stop() {
        app.close();
    }

    private String text(String name) {
        return ((TextView) app.view(name)).getText().toString();
    }

    /**
     * Opens BaseHebdo.db read-only and joins every row's dxPresta in Lg order, so 4402 means rows
     * 1 to 4 hold 4, 4, 0 and 2. The table name is spliced into the SQL, so only known table names
     * may be passed.
     */
    private String dxPresta(String table) {
        StringBuilder sb = new StringBuilder();
        // try-with-resources closes the cursor and then the database even when the query throws.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(app.app.getFilesDir(), "BaseHebdo.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT dxPresta FROM " + table + " ORDER BY Lg", null)) {
            while (c.moveToNext())
                sb.append(c.getInt(0));
        }
        return sb.toString();
    }

    /** First install: the agent's own db is downloaded and swapped in, missed rows are cancelled, "oubli PT" counts them. */
    @Test
    public void loginOpensTheDayCancelsMissedWorkAndCountsIt() throws Exception {
        app = new Driver();
        int h0 = Driver.today();
        // Values by position: Lg, Info, User, Tag, dxPresta, an empty field, then three times
        // relative to h0.
        String pb = "INSERT INTO Png_Pb VALUES(?,?,'DUPONT',?,?,'',?,?,?)";
        app.agentSql("DUPONT", pb, 1, "", "T1", 0, h0 - 200, h0 - 190, h0 - 180); // missed: cancelled, out and in
        app.agentSql("DUPONT", pb, 2, "", "T2", 0, h0 - 100, h0 - 95, h0 - 90);   // missed: cancelled, out and in
        app.agentSql("DUPONT", pb, 3, "", "T3", 0, h0 + 10, h0 + 20, h0 + 30);    // today: kept
        app.agentSql("DUPONT", pb, 4, "rc", "T4", 2, h0 + 1, h0 + 2, h0 + 3);     // 'rc': a missed bin-out
        // Values by position: Lg, an empty field, User, Tag, dxPresta, an empty field, 0, then two
        // times relative to h0.
        String mg = "INSERT INTO Png_Mg VALUES(?,'','DUPONT',?,?,'',0,?,?)";
        app.agentSql("DUPONT", mg, 1, "M1", 0, h0 + 30, h0 + 40);  // today
        app.agentSql("DUPONT", mg, 2, "M1", 0, h0 - 60, h0 - 50);  // same site yesterday: cancelled
        app.agentSql("DUPONT", mg, 3, "M2", 0, h0 - 60, h0 - 50);  // only visit of its site: kept
        app.agentSql("DUPONT", mg, 4, "M3", 3, h0 - 60, h0 - 50);  // not validated
        // The leading space and lower case are expected to be dropped: the label shows DUPONT and
        // the properties file stores mypseudo=DUPONT.
        app.login(" dupont", "secret");
        app.until(() -> app.shows("lbl8"));

        assertEquals("Agent Nom DUPONT", text("lbl0"));
        assertEquals("3", text("lbl5"));
        assertEquals("2", text("lbl6"));
        assertEquals("2", text("lbl7"));
        // 7 is the sum of the three counts above, 3 + 2 + 2.
        assertEquals("7", text("lbl8"));
        // For bins, the two missed rows became 4, today's stays 0 and the rc row is 2. For
        // cleaning, M1's row of yesterday became 4 because M1 also has a visit today; M2's lone
        // visit stays 0 and the unvalidated M3 row keeps 3.
        assertEquals("4402", dxPresta("Png_Pb"));
        assertEquals("0403", dxPresta("Png_Mg"));
        // The lengths match the distinct tags seeded: T1 to T4 for bins, M1 to M3 for cleanings.
        assertEquals(4, zz._tabtagpb.length);
        assertEquals(3, zz._tabtagmen.length);
        assertTrue(Files.readString(new File(app.app.getFilesDir(), "parametres.properties").toPath()).contains("mypseudo=DUPONT"));
        assertEquals("Connexion et téléchargements réussis !", ShadowToast.getTextOfLatestToast());
        // The opening event is written both to a temp file and to the day-long info file.
        assertTrue(Files.readString(new File(app.app.getFilesDir(), "temp/info.txt").toPath()).startsWith("OUVERTURE\tDUPONT\t"));
        assertTrue(Files.readString(new File(app.app.getFilesDir(), "infoTotalJournee.txt").toPath()).startsWith("OUVERTURE\tDUPONT\t"));

        // Tapping a count opens its page and leaves home, so lbl8 is no longer shown.
        app.click("lbl6");
        assertEquals("smoublifinmen", zplng._idhtml);
        assertFalse(app.shows("lbl8"));
    }

    /** Refusals, then a login whose agent db on the server is empty: the weekly db is kept. */
    @Test
    public void emptyOrWrongCredentialsAreRefused() throws Exception {
        app = new Driver();
        // These rows go into the server's weekly db, which the app is expected to keep because the
        // agent db written below is empty.
        app.serverSql("INSERT INTO Png_Mg VALUES(1,'','DUPONT','M1',3,'',0,0,1)");
        app.serverSql("INSERT INTO Png_Pb VALUES(1,'','DUPONT','T1',0,'',0,1,2)"); // the only missed bin row: cancelled too
        Files.createDirectories(app.data.resolve("bases_Agents"));
        // The agent db's file name embeds the content of version.txt and the agent, so this empty
        // file is the empty agent db the test relies on.
        Files.writeString(app.data.resolve("bases_Agents/bd_" + Files.readString(app.data.resolve("version.txt")) + "_DUPONT.db"), "");
        app.connectAgent("DUPONT", "secret");
        app.typeLogin("DUPONT", "");
        assertEquals("Champs vides !", app.dialogMessage());
        app.dialogButton(AlertDialog.BUTTON_POSITIVE);
        // The password is compared case-sensitively; the name is not, and spaces around the
        // password are dropped, as the accepted dupont and " secret " show.
        app.typeLogin("DUPONT", "SECRET");
        assertEquals("Les champs ne sonts pas corrects !", app.dialogMessage());
        assertTrue(app.shows("btnlogin2"));
        app.dialogButton(AlertDialog.BUTTON_POSITIVE);
        app.typeLogin("dupont", " secret ");
        app.until(() -> app.shows("lbl8"));
        // The single cleaning row, at dxPresta 3, gives lbl6 its 1, and the missed bin row is
        // cancelled to 4.
        assertEquals("1", text("lbl6"));
        assertEquals("4", dxPresta("Png_Pb"));
    }

    private void openRecoveryDialog() throws Exception {
        app = new Driver();
        app.settings("verbd", "W01_7");
        app.settings("mypseudo", "DUPONT");
        // The copy's name repeats the two settings above, W01_7 and DUPONT.
        File copy = new File(app.app.getFilesDir(), "temp/bases_Agents/bd_W01_7_DUPONT.db");
        copy.getParentFile().mkdirs();
        Files.writeString(copy.toPath(), "queued");
        app.start();
        // Hidden at 119 s and shown at 121 s after start, so the button appears within that
        // two-second span.
        app.wait(119000);
        assertFalse(app.shows("savebtn"));
        app.wait(2000);
        app.longClick("savebtn");
    }

    @Test
    public void rightRecoveryCodeDeletesTheQueuedAgentDb() throws Exception {
        openRecoveryDialog();
        // The right code followed by the positive button deletes the queued copy.
        assertTrue(app.dialogType(Driver.dailyCode()));
        app.dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("SUPER! Le problème a été réglé", app.dialogMessage());
        assertFalse(new File(app.app.getFilesDir(), "temp/bases_Agents/bd_W01_7_DUPONT.db").exists());
    }

    @Test
    public void wrongOrIncompleteRecoveryCodeIsRefused() throws Exception {
        openRecoveryDialog();
        String code = Driver.dailyCode();
        // The dialog does not accept a code one character short; a full-length wrong code is
        // accepted and then refused with CODE FAUX.
        assertFalse(app.dialogType(code.substring(1)));
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
        assertTrue(app.dialogType(wrong));
        app.dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("CODE FAUX !", app.dialogMessage());
        app.dialogButton(AlertDialog.BUTTON_POSITIVE);
        app.longClick("savebtn");
        // Even the right code is not applied when the neutral button closes the dialog: the same
        // refusal shows and the copy stays.
        app.dialogType(code);
        app.dialogButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("CODE FAUX !", app.dialogMessage());
        assertTrue(new File(app.app.getFilesDir(), "temp/bases_Agents/bd_W01_7_DUPONT.db").exists());
    }
}
