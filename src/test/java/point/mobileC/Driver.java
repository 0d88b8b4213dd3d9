/*
 * Drives the app as a user would, for the tests of this package. It resets the app's static state
 * as a new process would and serves a temp directory holding the weekly database and version.txt,
 * pointing the app at it through the saved settings. Tests start main and its starter service,
 * drive the screen by view resource names, and feed NFC tags, GPS fixes and camera results. They
 * read back sounds, dialogs, the phone's database and the files the server received. idle() runs
 * what the main looper has due, wait() also moves its clock, and until() and run() poll a
 * condition while worker threads run.
 */
package point.mobileC;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.OfficeServer;

/** Drives the app as a user would; Robolectric plays the Android host and the server stand-in the office. */
public class Driver {
    /**
     * Robolectric's application; its files dir holds the app's settings file, databases and temp
     * folders.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Directory the server works from: BaseHebdo.db, version.txt, Pointage_Mobiles.apk when a test
     * adds it, and uploads/ for what the app sends.
     */
    public final Path data;
    public final OfficeServer server;
    /**
     * Set by start(). It stays null until then, which home(pseudo) uses to tell whether the app is
     * already running.
     */
    public ActivityController<main> controller;

    /** The run's local time is mid-day (a whole-minute UTC offset), so that the planning times that the tests build
     *  around now fall within today whatever the hour they run at; the app and quarter() read local time from it. */
    static {
        // The UTC minute of the day gives an offset of 720 minus that minute. For example, at
        // 09:30 UTC minute is 570, the zone is +02:30 and local time is 12:00. The offsets stay
        // between +12:00 and -11:59.
        int minute = (int) (System.currentTimeMillis() / 60000 % 1440);
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofTotalSeconds((720 - minute) * 60)));
    }

    /** A new process: the app's statics as a fresh start leaves them, and a server with the weekly database. */
    public Driver() throws Exception {
        // newProcess() comes first so the statics left by the previous test are reset before
        // anything touches the app.
        newProcess();
        data = Files.createTempDirectory("office");
        // version.txt holds W01_ plus the installed version name. resumeDay() saves this value as
        // verbd, so the phone's copy counts as current.
        Files.writeString(data.resolve("version.txt"), "W01_" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        // The server's weekly database is built afresh from the SQL script for every Driver.
        OfficeServer.buildDatabase(Paths.get("stubs/server/BaseHebdo.sql"), data.resolve("BaseHebdo.db"));
        server = new OfficeServer(data);
        server.start();
        settings("urlserveur", server.url());
        // Every media source reports a duration of 100 ms and no preparation delay, so the app's
        // sounds load at once and sound() can check them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setGps(true);
    }

    /** Writes one of the app's saved settings, as a run before this one would have left it. */
    public void settings(String key, String value) throws Exception {
        // Read, change, write back: keys already saved stay, and a missing file starts from an
        // empty set.
        java.io.File f = new java.io.File(app.getFilesDir(), "parametres.properties");
        java.util.Properties p = new java.util.Properties();
        if (f.exists())
            try (java.io.FileInputStream in = new java.io.FileInputStream(f)) {
                p.load(in);
            }
        p.setProperty(key, value);
        try (FileOutputStream out = new FileOutputStream(f)) {
            p.store(out, null);
        }
    }

    /** Runs SQL on the server's copy of the weekly database (tests bring their own rows). */
    public void serverSql(String sql, Object... args) {
        // Each call opens and closes the database, so the server reads a closed, committed file.
        // args bind to the ? marks in order.
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                data.resolve("BaseHebdo.db").toString(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL(sql, args);
        }
    }

    private static void newProcess() throws Exception {
        // main's processGlobalsDone and the starter flag go back to false, starter.processBA to
        // null and pending waiters are cleared, as a fresh process would have them.
        setStatic(main.class, "processGlobalsDone", false);
        setStatic(ServiceHelper.StarterHelper.class, "starterCreated", false);
        starter.processBA = null;
        BA.clearWaiters();
        // androidx's FileProvider keeps each authority's roots, here the last test's files dir, for the process's life
        Field roots = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        // getDeclaredField with setAccessible reaches private static fields. The null target in
        // set() is what makes it a static write.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    public void setGps(boolean on) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** Starts main as Android does, with the starter service it asks for. */
    public main start() {
        // setup() takes main through create, start and resume. The starter service main asked for
        // is then built and started by hand, since Robolectric does not run started services
        // itself.
        controller = Robolectric.buildActivity(main.class).setup();
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(starter.class, service).create().startCommand(0, 1);
        idle();
        return controller.get();
    }

    public void idle() {
        // Runs only the tasks already due; the looper clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void wait(int ms) {
        // Moves the looper clock by ms and runs every task that falls due on the way, so posted
        // delays and timers can fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the main looper and the app's worker threads run until the condition holds. */
    public void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 tries of a 10 ms real sleep, about 5 s, without moving the looper clock; the
        // check after the loop decides between success and a timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    private String name(View v) {
        // Views without an id have no name and are never listed or matched.
        return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
    }

    private static boolean shown(View v) {
        // Walks up the parents; any of them not VISIBLE hides the view.
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v.getVisibility() != View.VISIBLE)
                return false;
        return true;
    }

    private void visible(View v, ArrayList<View> out) {
        // An invisible view hides its whole subtree, so its children are skipped. The walk is
        // depth-first in child order, which is drawing order, with later views drawn over earlier
        // ones.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (name(v) != null)
            out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                visible(((ViewGroup) v).getChildAt(i), out);
    }

    /** The visible views of the screen, in drawing order. */
    public ArrayList<View> visibleViews() {
        ArrayList<View> out = new ArrayList<>();
        visible(controller.get().getWindow().getDecorView(), out);
        return out;
    }

    /** The shown view of that name (the last drawn, so the one on top). */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(String name) {
        // The loop keeps the last match, so among several views of that name the top-most one is
        // returned.
        T found = null;
        for (View v : visibleViews())
            if (name.equals(name(v)) && shown(v))
                found = (T) v;
        if (found == null)
            throw new AssertionError("no visible view " + name + " in " + screen());
        return found;
    }

    public boolean shows(String name) {
        // Unlike view(), returns false instead of failing when no such view is shown.
        for (View v : visibleViews())
            if (name.equals(name(v)))
                return true;
        return false;
    }

    public void click(String name) {
        View v = view(name);
        // idle() after the click lets the work the click posted run before the test looks again.
        v.performClick();
        idle();
    }

    /** Each visible view's name and text, one a line. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        for (View v : visibleViews()) {
            sb.append(name(v));
            if (v instanceof TextView)
                sb.append(": ").append(((TextView) v).getText());
            sb.append('\n');
        }
        return sb.toString();
    }

    public void screenshot(String file) throws Exception {
        View root = controller.get().getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1 x 1 when the window has no size yet, since
        // createBitmap rejects zero sizes.
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void close() {
        server.stop();
    }
    /** Starts the app with what a day in progress left (the agent, the saved page drp, the weekly db of the server's
     *  version), taps Connexion and waits for that page. */
    public void resumeDay(String pseudo, String drp) throws Exception {
        // REPLACE_EXISTING overwrites any copy left on the phone. With verbd equal to the server's
        // version.txt, connecting keeps this copy instead of downloading it.
        Files.copy(data.resolve("BaseHebdo.db"), app.getFilesDir().toPath().resolve("BaseHebdo.db"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        settings("mypseudo", pseudo);
        settings("verbd", Files.readString(data.resolve("version.txt")));
        settings("drp", drp);
        startAndConnect();
        // Waits until the page manager's top page has the saved id, compared ignoring case.
        until(() -> b4xpages._manager.top().id.equalsIgnoreCase(drp));
    }

    /** Starts the app and connects. */
    public void startAndConnect() throws Exception {
        start();
        wait(1000);
        connect();
    }

    // ---- log in, recovery code ----

    /** Adds the agent to the server's db, starts the app, connects (btnlogin1) and waits for the login panel. */
    public void connectAgent(String user, String password) throws Exception {
        // The agent's display name is Nom followed by the user. until() then waits for the login
        // panel's btnlogin2.
        serverSql("INSERT INTO Agents VALUES(?,?,?)", user, password, "Nom " + user);
        startAndConnect();
        until(() -> shows("btnlogin2"));
    }

    /** Types the pair into panel2 and clicks btnlogin2. */
    public void typeLogin(String user, String password) {
        ((TextView) view("txtusername")).setText(user);
        ((TextView) view("txtpassword")).setText(password);
        click("btnlogin2");
    }

    /** A whole login; the app takes the username upper-cased and trimmed. */
    public void login(String user, String password) throws Exception {
        // Stored upper-cased and trimmed but typed as given: for example " ag1 " goes into Agents
        // as AG1, and the password is stored trimmed.
        connectAgent(user.toUpperCase().trim(), password.trim());
        typeLogin(user, password);
    }

    /** Runs SQL on the server's copy of the agent's db (bases_Agents/bd_<version>_<PSEUDO>.db), made from BaseHebdo.db. */
    public void agentSql(String pseudo, String sql, Object... args) throws Exception {
        // The path is bases_Agents/bd_, the content of version.txt, _, the pseudo and .db. The
        // first call copies BaseHebdo.db there, so later calls add to the same file.
        Path p = data.resolve("bases_Agents/bd_" + Files.readString(data.resolve("version.txt")) + "_" + pseudo + ".db");
        if (!Files.exists(p)) {
            Files.createDirectories(p.getParent());
            Files.copy(data.resolve("BaseHebdo.db"), p);
        }
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                p.toString(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL(sql, args);
        }
    }

    public void longClick(String name) {
        view(name).performLongClick();
        idle();
    }

    /** Types text into the shown dialog's field; true when its OK button is then enabled. */
    public boolean dialogType(String text) {
        // Only the most recent dialog is used; its first EditText receives the text.
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        field(d.getWindow().getDecorView()).setText(text);
        return d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).isEnabled();
    }

    private static android.widget.EditText field(View v) {
        // Depth-first search for the first EditText; null when the tree has none.
        if (v instanceof android.widget.EditText)
            return (android.widget.EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText e = field(((ViewGroup) v).getChildAt(i));
                if (e != null)
                    return e;
            }
        return null;
    }

    /** Clicks a button of the shown dialog (AlertDialog.BUTTON_POSITIVE, ...). */
    public void dialogButton(int which) {
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    /** The shown dialog's message, "" when none is shown. */
    public String dialogMessage() {
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that was dismissed counts as none, so an empty string means no dialog is up.
        return d == null || !d.isShowing() ? "" : String.valueOf(shadowOf(d).getMessage());
    }

    // ---- home screen, drawer menu and planning lists ----
    /** The day resumed at accueil0 for that agent. */
    public void home(String pseudo, String name) throws Exception {
        // The display name is saved first, so the resumed home page can read it.
        settings("nomagentaffichage", name);
        resumeDay(pseudo, "accueil0");
    }

    /** Today's 00:00 in the planning's unit: quarter-hours since 1970-01-01 00:00 local time. */
    public static int today() {
        // 96 quarters make a day, so integer division drops the part since midnight. With the
        // run's zone set to noon, quarter(0) is about today() plus 48.
        return quarter(0) / 96 * 96;
    }

    public void back() {
        controller.get().onBackPressed();
        idle();
    }
    // ---- connect to the server, app update ----

    /** Lets the clock, the looper and the worker threads run until the condition holds (for Sleep between tries). */
    public void run(BooleanSupplier condition) throws InterruptedException {
        // Each of up to 300 tries sleeps 10 ms and moves the looper clock 50 ms, so the app's
        // timed waits between tries can end; at most about 15 s of app time.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            wait(50);
        }
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out on " + screen());
    }

    /** Clicks btnlogin1 and waits until the connection ends (the progress bar goes or another page shows). */
    public void connect() throws InterruptedException {
        click("btnlogin1");
        // Returns once progressbar1 is gone, whether the connection succeeded or another page
        // replaced it.
        run(() -> !shows("progressbar1"));
    }

    /** Ends the process and starts the app again: its files and settings stay, the server too. */
    public main restart() throws Exception {
        // The activity goes through pause, stop and destroy before the statics are reset, so
        // start() builds a new main and starter. Files, settings and the server are kept.
        controller.pause().stop().destroy();
        newProcess();
        start();
        wait(1000);
        return controller.get();
    }

    /** The asset that the app's sound player (starter._mp) last loaded. */
    public String sound() throws Exception {
        // The player's mp field is private, so reflection reaches it to read its data source
        // through Robolectric's shadow.
        Field f = anywheresoftware.b4a.objects.MediaPlayerWrapper.class.getDeclaredField("mp");
        f.setAccessible(true);
        org.robolectric.shadows.util.DataSource played = shadowOf((android.media.MediaPlayer) f.get(starter._mp)).getDataSource();
        // Each mp3 asset's data source is built and compared with the one played; null when none
        // matches.
        for (String name : app.getAssets().list(""))
            if (name.endsWith(".mp3"))
                try (android.content.res.AssetFileDescriptor afd = app.getAssets().openFd(name)) {
                    if (org.robolectric.shadows.util.DataSource.toDataSource(afd).equals(played))
                        return name;
                }
        return null;
    }

    // ---- clocking by NFC tag ----

    /** Planning time (quarter-hours since 1970-01-01 00:00 local time) of now plus the given minutes. */
    public static int quarter(int minutes) {
        // The local time in ms is divided by 900 000 ms (15 minutes) and floored, with the zone's
        // offset at that instant. For example, quarter(60) is four more than quarter(0).
        long t = System.currentTimeMillis() + minutes * 60000L;
        return (int) Math.floorDiv(t + java.util.TimeZone.getDefault().getOffset(t), 900000L);
    }

    /** The phone's NFC: present or not, switched on or off. */
    public void nfc(boolean present, boolean on) {
        // The adapter is looked up and switched only when the feature is present.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, present);
        if (present)
            shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(app)).setEnabled(on);
    }

    /** Saved settings of a day already open for the agent: connecting will resume on the home page. */
    public void dayOpen(String pseudo) throws Exception {
        // W00_7 can never equal the server's version, which starts with W01_, so connecting
        // downloads the weekly database.
        settings("drp", "accueil0");
        settings("mypseudo", pseudo);
        settings("verbd", "W00_7");
    }

    /** Starts the app for an open day if not started (NFC on unless the test set it), connects and waits for home. */
    public void home(String pseudo) throws Exception {
        // Only when the app is not running yet: a later call just connects again on the running
        // activity.
        if (controller == null) {
            dayOpen(pseudo);
            if (!app.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_NFC))
                nfc(true, true);
            start();
        }
        click("btnlogin1");
        // run() moves the clock until the home page's imagemenu shows.
        run(() -> shows("imagemenu"));
    }

    /** From home, the scan screen of a clocking kind: "PS" bins out, "PR" bins in, "M_deb" cleaning start. */
    public void nfcPage(String kind) throws Exception {
        // Any kind other than PS or PR taps lbl2.
        click(kind.equals("PS") ? "lbl1" : kind.equals("PR") ? "lbl4" : "lbl2");
        until(() -> shows("imagepointage"));
    }

    /**
     * Thread that called ndefRead on the last scanned tag's service. scanTag clears it before each
     * scan and waits on it.
     */
    private Thread reader;

    /** Holds a tag with one text/plain NDEF record (null: a blank tag; ndef false: a tag without NDEF) to the phone. */
    public void scanTag(String text, boolean ndef) throws Exception {
        // A null text gives a null message, which the service's ndefRead then returns.
        android.nfc.NdefMessage msg = text == null ? null
                : new android.nfc.NdefMessage(android.nfc.NdefRecord.createMime("text/plain", text.getBytes("UTF-8")));
        reader = null;
        // A dynamic proxy answers every INfcTag call. Only ndefRead carries the message, and it
        // also records the calling thread.
        android.nfc.INfcTag service = (android.nfc.INfcTag) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{android.nfc.INfcTag.class}, (proxy, m, args) -> {
                    if (m.getName().equals("ndefRead")) {
                        reader = Thread.currentThread();
                        return msg;
                    }
                    return m.getReturnType() == boolean.class ? true : m.getReturnType() == int.class ? 0 : null; // up to date, NDEF, present
                });
        android.os.Bundle extra = new android.os.Bundle();
        extra.putParcelable(android.nfc.tech.Ndef.EXTRA_NDEF_MSG, msg);
        int tech = ndef ? android.nfc.tech.TagTechnology.NDEF : android.nfc.tech.TagTechnology.NFC_A;
        // The tag's id is 1, 2, 3, 4, it has one technology, service handle 1 and cookie 1. It
        // uses the proxy as its service, which accepts any handle.
        android.nfc.Tag tag = android.nfc.Tag.class.getConstructor(byte[].class, int[].class, android.os.Bundle[].class, int.class,
                long.class, android.nfc.INfcTag.class).newInstance(new byte[]{1, 2, 3, 4}, new int[]{tech}, new android.os.Bundle[]{extra}, 1, 1L, service);
        // Marks the tag as already connected to that technology, so the app's reads reach the
        // service.
        tag.setConnectedTechnology(tech);
        Intent in = new Intent(ndef ? android.nfc.NfcAdapter.ACTION_NDEF_DISCOVERED : android.nfc.NfcAdapter.ACTION_TAG_DISCOVERED);
        in.putExtra(android.nfc.NfcAdapter.EXTRA_TAG, tag);
        // Delivered as a new intent to the running main, as the system does for a tag discovered
        // in the foreground.
        controller.newIntent(in);
        idle();
        // For NDEF tags the app reads on its own thread. until() waits for ndefRead to be called,
        // join() for that thread to end, and idle() then runs what it posted.
        if (ndef) {
            until(() -> reader != null);
            reader.join();
        }
        idle();
    }

    public void scanTag(String text) throws Exception {
        scanTag(text, true);
    }

    /** Types into the shown input dialog and presses OK. */
    public void typeInDialog(String text) {
        // The OK button is pressed whether or not dialogType found it enabled.
        dialogType(text);
        dialogButton(android.app.AlertDialog.BUTTON_POSITIVE);
    }

    /** The end-of-visit checklist from "Mg2 pointage debut valide" (bulbs, bins washed, services), then the scan screen. */
    public void checklist() {
        // The tap order matters: each tap expects the page the previous one opened.
        for (String v : new String[]{"btn1", "lbl3", "btn3", "lbl4", "btn0", "lbl5", "btn1", "btn7"})
            click(v);
    }

    /** First column of the first row of a query on the phone's weekly db. */
    public String appDb(String sql, String... args) {
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                new java.io.File(app.getFilesDir(), "BaseHebdo.db").toString(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
             android.database.Cursor c = db.rawQuery(sql, args)) {
            // null when the query returns no row.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The files the server stand-in received. */
    public String uploads() {
        // For each file received: its path under uploads/, a line break, then its content read as
        // UTF-8. An empty string when nothing has been received.
        StringBuilder sb = new StringBuilder();
        Path up = data.resolve("uploads");
        if (Files.exists(up))
            try (java.util.stream.Stream<Path> s = Files.walk(up)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator)
                    sb.append(up.relativize(f)).append('\n').append(new String(Files.readAllBytes(f), java.nio.charset.StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        return sb.toString();
    }

    // ---- a site without its NFC tag ----

    /** The daily (emergency) code: MD5 of today's yyyy-MM-dd, its first 6 decimal digits. */
    public static String dailyCode() throws Exception {
        // The date is formatted in the default zone that the static block set for the run.
        byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()).getBytes());
        // %032x keeps leading zeros, so the hex string is always 32 characters. The letters are
        // dropped and the first six remaining digits kept.
        return String.format("%032x", new java.math.BigInteger(1, md5)).replaceAll("[^0-9]", "").substring(0, 6);
    }

    /** A GPS fix at that position (degrees). */
    public void gpsFix(double lat, double lon) {
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // The fix is stamped with the current time, then handed to the shadow location manager.
        // idle() lets its listeners run.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /** Opens the combo box's list, picks that item and returns the items offered. */
    public java.util.List<String> choose(String combo, String item) {
        ((ViewGroup) view(combo)).getChildAt(0).performClick();
        // The list dialog opened by the combo box's first child is read, then the item at the
        // position of the given name is clicked.
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        java.util.List<String> items = new ArrayList<>();
        for (CharSequence c : shadowOf(d).getItems())
            items.add(c.toString());
        shadowOf(d).clickOnItem(items.indexOf(item));
        idle();
        return items;
    }
    // ---- end-of-visit checklist and photos ----

    /** The camera app answers the capture the app started: a w x h photo (EXIF orientation, 0 none) written where the
     *  intent asks, with the copy it also keeps in DCIM/Camera; w 0: cancelled. */
    public void camera(int w, int h, int orientation) throws Exception {
        // Takes the capture intent the app started last; the result goes back to that same intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(controller.get()).getNextStartedActivityForResult();
        if (w > 0) {
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // A Random seeded with 1 sets every 8th pixel in each direction, so the JPEG has
            // detail and is the same in every run.
            java.util.Random rnd = new java.util.Random(1);
            for (int y = 0; y < h; y += 8)
                for (int x = 0; x < w; x += 8)
                    b.setPixel(x, y, rnd.nextInt());
            java.io.File f = java.io.File.createTempFile("cam", ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Orientation 0 writes no tag at all; any other value is set in the file's EXIF data
            // before it is copied.
            if (orientation != 0) {
                android.media.ExifInterface exif = new android.media.ExifInterface(f.getPath());
                exif.setAttribute(android.media.ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
                exif.saveAttributes();
            }
            byte[] jpeg = Files.readAllBytes(f.toPath());
            // The bytes go to the EXTRA_OUTPUT URI of the app's capture intent.
            try (java.io.OutputStream out = app.getContentResolver().openOutputStream(r.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT, android.net.Uri.class))) {
                out.write(jpeg);
            }
            Path dcim = android.os.Environment.getExternalStorageDirectory().toPath().resolve("DCIM/Camera");
            Files.createDirectories(dcim);
            // Another copy goes to DCIM/Camera under a unique name, with its modified time set to
            // now.
            Files.write(dcim.resolve("IMG_" + System.nanoTime() + ".jpg"), jpeg).toFile().setLastModified(System.currentTimeMillis());
        }
        // RESULT_OK when a photo was written, RESULT_CANCELED when w is 0. idle() then runs the
        // app's result handling.
        shadowOf(controller.get()).receiveResult(r.intent, w > 0 ? android.app.Activity.RESULT_OK : android.app.Activity.RESULT_CANCELED, null);
        idle();
    }
}
