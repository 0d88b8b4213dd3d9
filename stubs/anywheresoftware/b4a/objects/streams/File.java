// Stand-in for the runtime's File: static file operations on the app's files dir, external storage and assets.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class File {
    /** The pseudo folder of the APK's assets: file names under it are asset paths. */
    private static final String ASSETS = "AssetsDir";

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void WriteBytes(byte[] buf, int start, int length) throws IOException {
            getObject().write(buf, start, length);
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    /** dir "" means file is a full path; file may hold sub-folders. */
    private static java.io.File f(String dir, String file) {
        return new java.io.File(dir, file);
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static boolean getExternalWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String Combine(String dir, String file) {
        return dir + "/" + file;
    }

    public static boolean Exists(String dir, String file) {
        if (!dir.equals(ASSETS))
            return f(dir, file).exists();
        try {
            OpenInput(dir, file).getObject().close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean Delete(String dir, String file) {
        return f(dir, file).delete();
    }

    public static long Size(String dir, String file) {
        return f(dir, file).length();
    }

    public static long LastModified(String dir, String file) {
        return f(dir, file).lastModified();
    }

    public static boolean IsDirectory(String dir, String file) {
        return f(dir, file).isDirectory();
    }

    public static void MakeDir(String parent, String dir) {
        f(parent, dir).mkdirs();
    }

    /** The names in dir; an uninitialised List when dir cannot be listed. */
    public static List ListFiles(String dir) {
        List l = new List();
        String[] names = new java.io.File(dir).list();
        if (names != null)
            l.setObject(new ArrayList<>(Arrays.asList(names)));
        return l;
    }

    public static InputStreamWrapper OpenInput(String dir, String file) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(file) : new FileInputStream(f(dir, file)));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String file, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(f(dir, file), append));
        return w;
    }

    public static void Copy(String dirSrc, String fileSrc, String dirDst, String fileDst) throws IOException {
        try (InputStream in = OpenInput(dirSrc, fileSrc).getObject();
             OutputStream out = new FileOutputStream(f(dirDst, fileDst))) {
            in.transferTo(out);
        }
    }

    /** Copies the rest of in to out; both stay open. */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        // Leaves in open; the B4A File.Copy2 closes the input stream once the copy ends, so a
        // caller that counts on that must close it itself here.
        in.transferTo(out);
    }
}
