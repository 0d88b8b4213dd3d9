// Stand-in for the runtime's Canvas wrapper; only its Bitmap wrapper (android.graphics.Bitmap) is used.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {

        private static BitmapWrapper of(Bitmap b) {
            BitmapWrapper w = new BitmapWrapper();
            w.setObject(b);
            return w;
        }

        /** Decodes dir/file (an asset when dir is File.getDirAssets(), a full path when dir is ""). */
        public void Initialize(String dir, String file) throws IOException {
            try (InputStream in = File.OpenInput(dir, file).getObject()) {
                setObject(BitmapFactory.decodeStream(in));
            }
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
            Bitmap b = getObject();
            if (keepAspectRatio) {
                float scale = Math.min(width / b.getWidth(), height / b.getHeight());
                width = b.getWidth() * scale;
                height = b.getHeight() * scale;
            }
            return of(Bitmap.createScaledBitmap(b, Math.round(width), Math.round(height), true));
        }

        public BitmapWrapper Rotate(float degrees) {
            Bitmap b = getObject();
            Matrix m = new Matrix();
            m.postRotate(degrees);
            return of(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }
    }
}
