/*
 * Loads the ApkAtt layout into the root view that the page framework hands over. _initialize
 * builds the BA context and runs _class_globals, which gives _root a placeholder wrapper. The
 * framework then calls callSub with B4XPAGE_CREATED, and _b4xpage_created replaces that
 * placeholder with the real root before loading the layout into it.
 */
package point.mobileC;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page registered as "apk att" (waiting page of an APK update); nothing shows it.
 */
public class apkatt extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub table shared by all instances: the first instance fills it through loadHtSubs, and later
     * ones pass it straight to their BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public zz _zz = null;
    public starter _starter = null;
    public zatt _zatt = null;
    public zplng _zplng = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "point.mobileC.apkatt");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Both branches run _class_globals. Shell mode calls it by reflection, and otherwise it is
        // raised as an event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", apkatt.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _b4xpage_created(B4XViewWrapper root1) throws Exception {
        _root = root1;
        _root.LoadLayout("ApkAtt", ba);
        return "";
    }

    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Only B4XPAGE_CREATED is dispatched, and args[0] must then be the root view wrapper. Any
        // other name gives SubNotFound.
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
