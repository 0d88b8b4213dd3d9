/*
 * Exercises the end-of-visit checklist through Driver. Each test puts a site and a planned visit
 * into the server's weekly database, then resumes the day on the home page. It scans the site's
 * tag and taps through the checklist sections. Along the way it checks the tick marks, the paging
 * of bins and services, the photos and the line the server receives at the end. site() must run
 * before checklistPage(), because home() copies the server's database to the phone and rows added
 * later never reach the app.
 */
package point.mobileC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {
    /**
     * A new Driver per test: JUnit builds a new instance for each test method, so every test
     * starts from reset statics and its own server directory.
     */
    private final Driver app;

    public ChecklistTest() throws Exception {
        app = new Driver();
    }

    @After
    public void stop() {
        app.close();
    }

    /** Les Tilleuls (tag A-123) with its bins and services, and a cleaning of JEAN there now. */
    private void site(int nbPbTotal, int nbPbOM, String prestas) {
        // nbPbTotal and nbPbOM fill the site's bin counts, and prestas is the comma-separated list
        // of service ids the services section offers, as the first test's seven ids show.
        app.serverSql("INSERT INTO Chantiers(TagNfc, Chantier, NbPbTotal, NbPbOM, Prestas) VALUES('A-123','Les Tilleuls',?,?,?)", nbPbTotal, nbPbOM, prestas);
        // The visit runs from 60 minutes ago to 60 minutes ahead, in planning quarters. The scan
        // therefore always falls inside it, whatever the hour the test runs at.
        app.serverSql("INSERT INTO Png_Mg VALUES(1,'','JEAN','A-123',0,'',0,?,?)", Driver.quarter(-60), Driver.quarter(60));
    }

    /** The cleaning started at A-123, then "Mg3 fin choix". */
    private void checklistPage() throws Exception {
        // resumeDay() under home() copies the server's database to the phone, so everything the
        // test inserts must come before this call.
        app.home("JEAN");
        app.nfcPage("M_deb");
        app.scanTag("A-123");
        app.click("btn1");
    }

    private String text(String view) {
        // view() only returns a shown view and fails the test otherwise, so text() also asserts
        // that the view is on screen.
        return ((TextView) app.view(view)).getText().toString();
    }

    @Test
    public void theChecklistFilledInAndValidated() throws Exception {
        // Seven services, one more than the six that fit on the first page of the services
        // section, as the paging checks further down show.
        for (int id = 1; id <= 7; id++)
            app.serverSql("INSERT INTO PetitChoix VALUES(?,?)", id, "Service " + id);
        site(20, 1, "1,2,3,4,5,6,7");
        checklistPage();
        // Before any section is done, none of the four tick marks is shown.
        assertFalse(app.shows("okamp") || app.shows("okpoub") || app.shows("okprestacomp") || app.shows("okphoto"));
        app.click("lbl4_sons");
        assertEquals("Poubelles_lavees.mp3", app.sound());

        // In the lbl3 section, the taps btn1, btn2, btn2, btn1 leave its counter lbl35 at 1. btn3
        // then closes the section, and its tick okamp appears.
        app.click("lbl3");
        app.click("btn1");
        app.click("btn2");
        app.click("btn2");
        app.click("btn1");
        assertEquals("1", text("lbl35"));
        app.click("btn3");
        assertTrue(app.shows("okamp"));

        // With NbPbTotal 20 the bins page numbers its toggles up to 15. tgglebtn2 then btn1 lead
        // to a page whose first toggle reads 16, so 16 to 20 fill tgglebtn1 to tgglebtn5 and there
        // is no tgglebtn6.
        app.click("lbl4");
        assertEquals("15", text("tgglebtn15"));
        app.click("tgglebtn2");
        app.click("btn1");
        assertEquals("16", text("tgglebtn1"));
        assertFalse(app.shows("tgglebtn6"));
        // After this second pair of taps, tgglebtn2 ends checked and tgglebtn3 unchecked. btn0
        // then leaves the section.
        app.click("tgglebtn2");
        app.click("btn2");
        assertTrue(((CompoundButton) app.view("tgglebtn2")).isChecked());
        assertFalse(((CompoundButton) app.view("tgglebtn3")).isChecked());
        app.click("btn0");

        // Checkboxes 1 to 6 hold the first six services. Ticking the fourth brings up a screen
        // mentioning Sac aspirateur, which btn1 closes before the loop goes on.
        app.click("lbl5");
        assertEquals("Service 1", text("checkbox1"));
        for (int i = 1; i <= 6; i++) {
            app.click("checkbox" + i);
            if (i == 4) {
                assertTrue(app.screen(), app.screen().contains("Sac aspirateur"));
                app.click("btn1");
            }
        }
        // btn3 turns to the second page, where Service 7 alone takes checkbox1.
        app.click("btn3");
        assertEquals("Service 7", text("checkbox1"));
        assertFalse(app.shows("checkbox2"));
        app.click("checkbox1");
        app.click("btn1");
        // All three section ticks show, but okphoto stays off since no photo was taken in this
        // test.
        assertTrue(app.shows("okamp") && app.shows("okpoub") && app.shows("okprestacomp"));
        assertFalse(app.shows("okphoto"));

        // btn7 leads to the closing scan. The looper clock is moved 16 s before the tag is scanned
        // again.
        app.click("btn7");
        assertTrue(app.screen(), app.screen().contains("FIN MENAGE"));
        app.wait(16000);
        app.scanTag("A-123");
        // The upload runs on a worker thread, so until() polls the received files for the MEN_FIN
        // line before its trailing fields are compared.
        app.until(() -> app.uploads().contains("MEN_FIN\tJEAN\t"));
        assertTrue(app.uploads(), app.uploads().contains("\t1\t01000000000000001000\t1=2,2=2,3=2,4=2,5=2,6=2,7=2\t0\n"));
    }

    @Test
    public void aSectionLeftOutGivesM35() throws Exception {
        // A site with no bins and a single service, id 3.
        site(0, 0, "3");
        checklistPage();
        // lbl3 is closed straight away with btn3. Pressing btn1 in the services section with
        // nothing ticked brings the Prestations complémentaires warning, and the next two btn1
        // taps reach the question about the next visit.
        app.click("lbl3");
        app.click("btn3");
        app.click("lbl5");
        app.click("btn1");
        assertTrue(app.screen(), app.screen().contains("Prestations complémentaires encore à valider"));
        app.click("btn1");
        app.click("btn1");
        assertTrue(app.screen(), app.screen().contains("à faire au prochain passage ?"));
        // Answering btn2 returns to the services list.
        app.click("btn2");
        assertTrue(app.shows("checkbox1"));
        app.click("btn1");
        app.click("btn3");
        // Leaving with btn7 while the bins section is undone gives the second warning. btn1 goes
        // back to the checklist with okpoub still off.
        app.click("btn7");
        assertTrue(app.screen(), app.screen().contains("Prestations encore à valider"));
        app.click("btn1");
        assertTrue(app.shows("okamp") && app.shows("okprestacomp"));
        assertFalse(app.shows("okpoub"));
        zz._basehebdo.ExecNonQuery("DELETE FROM Chantiers"); // the site is gone from the weekly db: counts as unset
        app.click("lbl4");
        // With no site row, the bins page still lays out 15 toggle buttons, the first-page size
        // seen in the test above.
        assertEquals(15, app.visibleViews().stream().filter(v -> v instanceof android.widget.ToggleButton).count());
        app.click("btn0");
        // Once the bins section has been left with btn0, btn7 is accepted and reaches FIN MENAGE.
        app.click("btn7");
        assertTrue(app.screen(), app.screen().contains("FIN MENAGE"));
    }

    @Test
    public void binPhotosUpToTheRequiredCount() throws Exception {
        // NbPbOM 2 is the number of bin photos required. lbl3 reads 1 before the first photo and 2
        // after it, and Png_Pb.dxPresta follows the photos taken.
        app.serverSql("INSERT INTO Chantiers(TagNfc, Chantier, NbPbOM) VALUES('A-123','Les Tilleuls',2)");
        // The visit row carries three planning times: 60 minutes ago, 60 minutes ahead and 120
        // minutes ahead.
        app.serverSql("INSERT INTO Png_Pb VALUES(1,'','JEAN','A-123',0,'',?,?,?)", Driver.quarter(-60), Driver.quarter(60), Driver.quarter(120));
        app.home("JEAN");
        // A bins-out (PS) scan and btn1, then 16 s on the looper clock before the bins-in (PR)
        // scan.
        app.nfcPage("PS");
        app.scanTag("A-123");
        app.click("btn1");
        app.wait(16000);
        app.nfcPage("PR");
        app.scanTag("A-123");
        assertTrue(app.screen(), app.screen().contains("Poubelles vides ?"));
        app.click("btn3");
        assertEquals("1", text("lbl3"));
        app.click("camera");
        app.camera(800, 600, 6);
        assertEquals("2", text("lbl3"));
        // The copy the camera left in DCIM/Camera is gone once the app has taken the photo.
        assertEquals(0, new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera").list().length);
        assertEquals("1", app.appDb("SELECT dxPresta FROM Png_Pb"));
        app.click("camera");
        app.camera(800, 600, 6);
        // After the second photo the screen returns to the page whose lbl2 names the site.
        assertTrue(app.screen(), app.screen().contains("lbl2: Les Tilleuls"));
        assertEquals("2", app.appDb("SELECT dxPresta FROM Png_Pb"));
        // Both photos reach the server as files ending _PB1_2.jpg and _PB2_2.jpg, together with a
        // data line ending in tab, 2, tab, 2.
        app.until(() -> app.uploads().contains("_PB2_2.jpg"));
        assertTrue(app.uploads(), app.uploads().contains("\t2\t2\n"));
        // inJustDecodeBounds makes decodeFile read only the size, filling outWidth and outHeight
        // without decoding the pixels.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (java.util.stream.Stream<java.nio.file.Path> s = java.nio.file.Files.walk(app.data.resolve("uploads"))) {
            BitmapFactory.decodeFile(s.filter(f -> f.toString().endsWith("_PB1_2.jpg")).findFirst().get().toString(), o);
        }
        // EXIF orientation 6 turns the 800 x 600 frame upright to 600 x 800. The uploaded copy is
        // that scaled by 5/6: 500 wide and 666.7, rounded to 667, high.
        assertEquals(500, o.outWidth);
        assertEquals(667, o.outHeight);
    }

    @Test
    public void aCancelledCameraCountsNoPhoto() throws Exception {
        // A site with no bins and no services, so only the photo section matters.
        site(0, 0, "");
        checklistPage();
        app.click("lbl6");
        app.click("lblphoto");
        // A cancelled capture and a 4 x 4 photo both give the Image non présente dialog, which its
        // positive button closes. The 600 x 800 photo gives no dialog, so dialogMessage() returns
        // an empty string.
        app.camera(0, 0, 0);
        assertEquals("Image non présente", app.dialogMessage());
        app.dialogButton(android.app.AlertDialog.BUTTON_POSITIVE);
        app.click("lblphoto");
        app.camera(4, 4, 0);
        assertEquals("Image non présente", app.dialogMessage());
        app.dialogButton(android.app.AlertDialog.BUTTON_POSITIVE);
        app.click("lblphoto");
        app.camera(600, 800, 0);
        assertEquals("", app.dialogMessage());
        // Leaving and reopening lbl6 shows one photo counted. The site's temp folder, named with _
        // for the space as in Les_Tilleuls, holds that single _MEN1.jpg.
        app.click("btn3");
        app.click("lbl6");
        assertEquals("1", text("lblnbphoto"));
        String[] men = new File(app.app.getFilesDir(), "temp/Les_Tilleuls/Menage").list();
        assertEquals(1, men.length);
        assertTrue(men[0], men[0].endsWith("_MEN1.jpg"));
    }
}
