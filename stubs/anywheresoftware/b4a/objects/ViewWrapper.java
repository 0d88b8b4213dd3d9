// Stand-in for the runtime's view wrapper base: a view placed by left, top, width and height in its panel.
package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {

    /**
     * Places the view with FrameLayout margins pinned to the top-start corner, whereas B4A's own
     * ViewWrapper keeps left, top, width and height in the layout params of its BALayout.
     */
    private FrameLayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        FrameLayout.LayoutParams f;
        if (lp instanceof FrameLayout.LayoutParams)
            f = (FrameLayout.LayoutParams) lp;
        else if (lp != null)
            f = new FrameLayout.LayoutParams(lp);
        else
            f = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        f.gravity = Gravity.TOP | Gravity.START;
        return f;
    }

    private void apply(FrameLayout.LayoutParams f) {
        getObject().setLayoutParams(f);
    }

    public void setLeft(int left) {
        FrameLayout.LayoutParams f = params();
        f.leftMargin = left;
        apply(f);
    }

    public void setTop(int top) {
        FrameLayout.LayoutParams f = params();
        f.topMargin = top;
        apply(f);
    }

    public void setWidth(int width) {
        FrameLayout.LayoutParams f = params();
        f.width = width;
        apply(f);
    }

    public void setHeight(int height) {
        FrameLayout.LayoutParams f = params();
        f.height = height;
        apply(f);
    }

    public int getWidth() {
        int w = params().width;
        return w >= 0 ? w : getObject().getWidth();
    }

    public int getHeight() {
        int h = params().height;
        return h >= 0 ? h : getObject().getHeight();
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void RemoveView() {
        ViewGroup p = (ViewGroup) getObject().getParent();
        if (p != null)
            p.removeView(getObject());
    }
}
