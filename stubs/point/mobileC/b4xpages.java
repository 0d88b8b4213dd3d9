// Stand-in for the B4XPages library module: the app's calls to its page manager.
package point.mobileC;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class b4xpages {
    public static b4xpagesmanager _manager;

    public static String _process_globals() throws Exception {
        _manager = null;
        return "";
    }

    public static b4xpagesmanager _getmanager(BA _ba) throws Exception {
        return _manager;
    }

    public static b4xmainpage _mainpage(BA _ba) throws Exception {
        return _manager._mainpage;
    }

    public static String _addpage(BA _ba, String _id, Object _page) throws Exception {
        _manager._addpage(_id, _page);
        return "";
    }

    public static String _showpage(BA _ba, String _id) throws Exception {
        _manager._showpage(_id);
        return "";
    }

    public static String _getpageid(BA _ba, Object _page) throws Exception {
        return _manager._find(_page).id;
    }

    public static Object _getpage(BA _ba, String _id) throws Exception {
        return _manager._pages.get(_id.toLowerCase()).page;
    }

    public static ActivityWrapper _getnativeparent(BA _ba, Object _page) throws Exception {
        ActivityWrapper w = new ActivityWrapper();
        w.setObject(_manager._activity);
        return w;
    }
}
