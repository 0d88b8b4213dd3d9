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
    public final Application app = RuntimeEnvironment.getApplication();
    public final Path data;
    public final OfficeServer server;
    public ActivityController<main> controller;

    /** A new process: the app's statics as a fresh start leaves them, and a server with the weekly database. */
    public Driver() throws Exception {
        setStatic(main.class, "processGlobalsDone", false);
        setStatic(ServiceHelper.StarterHelper.class, "starterCreated", false);
        starter.processBA = null;
        BA.clearWaiters();
        data = Files.createTempDirectory("office");
        Files.writeString(data.resolve("version.txt"), "W01_" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        OfficeServer.buildDatabase(Paths.get("stubs/server/BaseHebdo.sql"), data.resolve("BaseHebdo.db"));
        server = new OfficeServer(data);
        server.start();
        settings("urlserveur", server.url());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setGps(true);
    }

    /** Writes one of the app's saved settings, as a run before this one would have left it. */
    public void settings(String key, String value) throws Exception {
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
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                data.resolve("BaseHebdo.db").toString(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL(sql, args);
        }
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    public void setGps(boolean on) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** Starts main as Android does, with the starter service it asks for. */
    public main start() {
        controller = Robolectric.buildActivity(main.class).setup();
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(starter.class, service).create().startCommand(0, 1);
        idle();
        return controller.get();
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the main looper and the app's worker threads run until the condition holds. */
    public void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    private String name(View v) {
        return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
    }

    private static boolean shown(View v) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v.getVisibility() != View.VISIBLE)
                return false;
        return true;
    }

    private void visible(View v, ArrayList<View> out) {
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
        T found = null;
        for (View v : visibleViews())
            if (name.equals(name(v)) && shown(v))
                found = (T) v;
        if (found == null)
            throw new AssertionError("no visible view " + name + " in " + screen());
        return found;
    }

    public boolean shows(String name) {
        for (View v : visibleViews())
            if (name.equals(name(v)))
                return true;
        return false;
    }

    public void click(String name) {
        View v = view(name);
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
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void close() {
        server.stop();
    }
    // ---- issue 3: connect to the server, app update ----

    /** Lets the clock, the looper and the worker threads run until the condition holds (for Sleep between tries). */
    public void run(BooleanSupplier condition) throws InterruptedException {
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
        run(() -> !shows("progressbar1"));
    }

    /** Ends the process and starts the app again: its files and settings stay, the server too. */
    public main restart() throws Exception {
        controller.pause().stop().destroy();
        setStatic(main.class, "processGlobalsDone", false);
        setStatic(ServiceHelper.StarterHelper.class, "starterCreated", false);
        starter.processBA = null;
        BA.clearWaiters();
        start();
        wait(1000);
        return controller.get();
    }

    /** The asset that the app's sound player (starter._mp) last loaded. */
    public String sound() throws Exception {
        Field f = anywheresoftware.b4a.objects.MediaPlayerWrapper.class.getDeclaredField("mp");
        f.setAccessible(true);
        org.robolectric.shadows.util.DataSource played = shadowOf((android.media.MediaPlayer) f.get(starter._mp)).getDataSource();
        for (String name : app.getAssets().list(""))
            if (name.endsWith(".mp3"))
                try (android.content.res.AssetFileDescriptor afd = app.getAssets().openFd(name)) {
                    if (org.robolectric.shadows.util.DataSource.toDataSource(afd).equals(played))
                        return name;
                }
        return null;
    }
}
