// Stand-in for the runtime's ImageView wrapper: a real android.widget.ImageView.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {

    public void setBitmap(Bitmap bmp) {
        getObject().setImageBitmap(bmp);
    }
}
