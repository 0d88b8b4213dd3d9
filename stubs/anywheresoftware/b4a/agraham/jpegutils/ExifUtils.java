// Stand-in for the ExifUtils library: reads the EXIF tags of a JPEG file with android.media.ExifInterface.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class ExifUtils {
    private ExifInterface exif;

    /** Opens dir/fileName; dir "" means fileName is a full path. */
    public void Initialize(String dir, String fileName) throws IOException {
        exif = new ExifInterface(new File(dir, fileName).getPath());
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
