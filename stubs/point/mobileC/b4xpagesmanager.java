// Stand-in for the B4XPages page manager: holds the pages, shows one at a time and raises their B4XPage events.
package point.mobileC;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class b4xpagesmanager {
    public static class PageInfo {
        String id;
        Object page;
        B4XViewWrapper root;
    }

    public boolean _logevents;
    public b4xmainpage _mainpage;
    Activity _activity;
    private ViewGroup container;
    final LinkedHashMap<String, PageInfo> _pages = new LinkedHashMap<>();
    private final ArrayList<PageInfo> stack = new ArrayList<>();

    /** Creates the main page inside the activity's content and shows it. */
    public void _initialize(BA activityBA, ViewGroup content) throws Exception {
        _activity = activityBA.activity;
        container = content;
        b4xpages._manager = this;
        _mainpage = new b4xmainpage();
        _mainpage._initialize(activityBA);
        _addpage("MainPage", _mainpage);
        _showpage("MainPage");
    }

    PageInfo _find(Object page) {
        for (PageInfo p : _pages.values())
            if (p.page == page)
                return p;
        return null;
    }

    public void _addpage(String id, Object page) {
        PageInfo p = _find(page);
        if (p != null)
            _pages.values().remove(p);
        else {
            p = new PageInfo();
            p.page = page;
        }
        p.id = id;
        _pages.put(id.toLowerCase(), p);
    }

    private Object raise(PageInfo p, String event, Object... params) {
        if (_logevents)
            Common.LogImpl("0", p.id + ": " + event, 0);
        return ((B4AClass) p.page).getBA().raiseEvent(null, event, params);
    }

    public PageInfo top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public void _showpage(String id) throws Exception {
        PageInfo p = _pages.get(id.toLowerCase());
        PageInfo current = top();
        if (p == null || p == current)
            return;
        if (current != null) {
            current.root.setVisible(false);
            raise(current, "b4xpage_disappear");
        }
        stack.remove(p);
        stack.add(p);
        if (p.root == null) {
            FrameLayout panel = new FrameLayout(_activity);
            container.addView(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            p.root = new B4XViewWrapper();
            p.root.setObject(panel);
            raise(p, "b4xpage_created", p.root);
        }
        p.root.setVisible(true);
        ((FrameLayout) p.root.getObject()).bringToFront();
        raise(p, "b4xpage_appear");
    }

    /** The top page appears again: after the activity resumes or receives a new intent. */
    public void appearAgain() {
        // Raises only B4XPage_Appear on the top page. The B4XPages library also raises
        // B4XPage_Foreground in its pages when the app returns to the foreground, which this stub
        // never does.
        PageInfo p = top();
        if (p != null)
            raise(p, "b4xpage_appear");
    }

    public void permissionResult(String permission, boolean granted) {
        for (PageInfo p : new ArrayList<>(stack))
            raise(p, "b4xpage_permissionresult", permission, granted);
    }

    /** Back key: the top page may keep it (B4XPage_KeyPress), else it is asked whether it may close. */
    public void back() {
        PageInfo p = top();
        if (p == null)
            return;
        BA ba = ((B4AClass) p.page).getBA();
        if (ba.subExists("b4xpage_keypress")
                && Boolean.TRUE.equals(raise(p, "b4xpage_keypress", Common.KeyCodes.KEYCODE_BACK)))
            return;
        Object answer = ba.subExists("b4xpage_closerequest") ? raise(p, "b4xpage_closerequest") : null;
        if (answer instanceof Common.ResumableSubWrapper) {
            BA.ResumableSub rs = ((Common.ResumableSubWrapper) answer).getObject();
            if (rs.completed) {
                if (BA.ObjectToBoolean(rs.completedValue))
                    close(p);
                return;
            }
            Common.WaitFor("complete", ba, new BA.ResumableSub() {
                @Override
                public void resume(BA ba, Object[] result) {
                    if (BA.ObjectToBoolean(result[0]))
                        close(p);
                }
            }, answer);
            return;
        }
        close(p);
    }

    private void close(PageInfo p) {
        if (top() != p)
            return;
        if (stack.size() == 1) {
            _activity.finish();
            return;
        }
        stack.remove(p);
        p.root.setVisible(false);
        raise(p, "b4xpage_disappear");
        PageInfo next = top();
        next.root.setVisible(true);
        raise(next, "b4xpage_appear");
    }
}
