// Stand-in for the FileProvider class module: content:// URIs from androidx's FileProvider for the files of a shared folder.
package point.mobileC;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public String _sharedfolder = "";
    public boolean _usefileprovider = false;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "point.mobileC.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _sharedfolder = "";
        _usefileprovider = false;
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        java.io.File dir = new java.io.File(BA.applicationContext.getFilesDir(), "shared");
        dir.mkdirs();
        _sharedfolder = dir.getAbsolutePath();
        _usefileprovider = true;
        return "";
    }

    public Object _getfileuri(String _filename) throws Exception {
        JavaObject provider = new JavaObject();
        provider.InitializeStatic("androidx.core.content.FileProvider");
        return provider.RunMethod("getUriForFile", new Object[] {BA.applicationContext, BA.applicationContext.getPackageName() + ".provider", new java.io.File(_sharedfolder, _filename)});
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
