// Stand-in for the runtime's cross-platform view wrapper; it may hold any object (a view, or a page).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {

    public static class XUI {
        public static final int DialogResponse_Positive = -1;
        public static final int DialogResponse_Cancel = -3;
        public static final int DialogResponse_Negative = -2;

        public static Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
            return Common.MsgboxAsync(message, title, ba);
        }
    }

    private View view() {
        return (View) getObject();
    }

    private ViewWrapper<View> placed() {
        ViewWrapper<View> w = new ViewWrapper<>();
        w.setObject(view());
        return w;
    }

    public void LoadLayout(String layoutName, BA ba) throws Exception {
        LayoutBuilder.loadLayout((ViewGroup) view(), layoutName, ba);
    }

    public void AddView(View v, int left, int top, int width, int height) {
        ((ViewGroup) view()).addView(v, new FrameLayout.LayoutParams(width, height));
        ViewWrapper<View> w = new ViewWrapper<>();
        w.setObject(v);
        w.setLeft(left);
        w.setTop(top);
    }

    public void RemoveAllViews() {
        ((ViewGroup) view()).removeAllViews();
    }

    public void setText(CharSequence text) {
        ((TextView) view()).setText(text);
    }

    public String getText() {
        return ((TextView) view()).getText().toString();
    }

    public void setVisible(boolean visible) {
        placed().setVisible(visible);
    }

    public boolean getVisible() {
        return placed().getVisible();
    }

    public void setLeft(int left) {
        placed().setLeft(left);
    }

    public int getLeft() {
        return placed().getLeft();
    }

    public void setWidth(int width) {
        placed().setWidth(width);
    }

    public int getWidth() {
        return placed().getWidth();
    }

    public int getHeight() {
        return placed().getHeight();
    }

    public void setColor(int color) {
        view().setBackgroundColor(color);
    }
}
