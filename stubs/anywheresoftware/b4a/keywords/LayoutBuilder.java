// Stand-in for the runtime's layout loader: inflates res/layout/<name>.xml into a panel, binds each named view to
// the module's field _<name>, routes its events to _<eventname>_<event>, then runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LayoutBuilder {

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<View> vw;
    }

    /** The layouts here are drawn for any screen: the designer's scale rate is not needed and scaleAll leaves the sizes as they are. */
    public static void setScaleRate(double rate) {
    }

    public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadLayout(ViewGroup parent, String name, BA ba) throws Exception {
        Context ctx = parent.getContext();
        Resources res = ctx.getResources();
        String pkg = ctx.getPackageName();
        String lower = name.toLowerCase();
        int layoutId = res.getIdentifier(lower, "layout", pkg);
        if (layoutId == 0)
            throw new RuntimeException("Layout file not found: " + name);
        View root = LayoutInflater.from(ctx).inflate(layoutId, parent, false);
        parent.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int eventNameKey = res.getIdentifier("eventname", "id", pkg);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        collect(root, res, views);
        for (java.util.Map.Entry<String, ViewWrapperAndAnchor> e : views.entrySet()) {
            View v = e.getValue().vw.getObject();
            Object tagged = eventNameKey == 0 ? null : v.getTag(eventNameKey);
            String event = tagged == null ? e.getKey() : tagged.toString().toLowerCase();
            bind(ba, e.getKey(), event, v);
            wire(ba, event, v);
        }
        DisplayMetrics dm = res.getDisplayMetrics();
        int width = size(parent, true, dm.widthPixels);
        int height = size(parent, false, dm.heightPixels);
        Class<?> script = Class.forName(pkg + ".designerscripts.LS_" + lower);
        script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class, java.util.Map.class,
                int.class, int.class, float.class).invoke(null, ba, parent, new LayoutValues(), new HashMap(), views,
                width, height, dm.density);
    }

    private static int size(View v, boolean width, int screen) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            int s = width ? v.getWidth() : v.getHeight();
            if (s > 0)
                return s;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            s = lp == null ? -1 : width ? lp.width : lp.height;
            if (s > 0)
                return s;
        }
        return screen;
    }

    private static void collect(View v, Resources res, java.util.Map<String, ViewWrapperAndAnchor> views) {
        if (v.getId() != View.NO_ID && views != null) {
            ViewWrapperAndAnchor a = new ViewWrapperAndAnchor();
            a.vw = new ViewWrapper<>();
            a.vw.setObject(v);
            views.put(res.getResourceEntryName(v.getId()).toLowerCase(), a);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), res, views);
    }

    @SuppressWarnings("unchecked")
    private static void bind(BA ba, String name, String event, View v) throws Exception {
        Object target = ba.eventTarget;
        if (target == null)
            return;
        Field f;
        try {
            f = target.getClass().getField("_" + name);
        } catch (NoSuchFieldException e) {
            return;
        }
        Class<?> type = f.getType();
        if (AbsObjectWrapper.class.isAssignableFrom(type)) {
            AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) type.getDeclaredConstructor().newInstance();
            w.setObject(v);
            f.set(target, w);
            return;
        }
        for (Method m : type.getMethods())
            if (m.getName().equals("_designercreateview")) {
                Object custom = type.getDeclaredConstructor().newInstance();
                type.getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, target, event);
                B4XViewWrapper base = new B4XViewWrapper();
                base.setObject(v);
                LabelWrapper lbl = new LabelWrapper();
                lbl.setObject(new TextView(v.getContext()));
                // Props stays empty here and lbl is a new TextView with no text, whereas the
                // runtime hands the custom view the properties and label settings chosen in the
                // designer.
                Map props = new Map();
                props.Initialize();
                m.invoke(custom, base, lbl, props);
                f.set(target, custom);
                return;
            }
    }

    /**
     * Only click, long click and checked change are wired here; the runtime also raises the other
     * events its views have, such as an EditText's TextChanged and EnterPressed.
     */
    private static void wire(BA ba, String event, View v) {
        if (ba.subExists(event + "_click"))
            v.setOnClickListener(x -> ba.raiseEvent(x, event + "_click"));
        if (ba.subExists(event + "_longclick"))
            v.setOnLongClickListener(x -> {
                ba.raiseEvent(x, event + "_longclick");
                return true;
            });
        if (v instanceof CompoundButton && ba.subExists(event + "_checkedchange"))
            ((CompoundButton) v).setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(b, event + "_checkedchange", checked));
    }
}
