/*
 * Page that, the first time it appears while zz._firstappear is set, plays the "rentree_pb_valide"
 * sound, shows zz._chantierencours in _lbl2 and fills _lbl7 with the text zplng._makehtml builds
 * for "PR" under a row filter. _initialize must run first: it builds the BA context and, through
 * _class_globals, creates the label wrappers that _b4xpage_appear writes to. _b4xpage_created
 * keeps the root view and loads the shared "P2_pointage_valide" layout. Close requests are always
 * refused, so the page is left only through btn1 (to "accueil0") or btn2 (to the page
 * zz._destipage gives for "PR21").
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pr1_pointage_valide extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so every instance shares the sub table loaded by the first instance to initialize.
     */
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA ba) throws Exception {
        // Only the first call creates the BA context, so repeated _initialize calls keep the same
        // context.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "point.mobileC.pr1_pointage_valide");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // "class_globals" event, and both paths create the wrappers.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pr1_pointage_valide.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        pr1_pointage_valide parent;
        public ResumableSub_B4XPage_CloseRequest(pr1_pointage_valide parent
) {
            this.parent = parent;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        // The only state handled is 0, which ends the machine and returns false to the caller, so
        // every close request is denied.
        while (state != -1) {
            switch (state) {
                case 0:
                    state = -1;
                    // The page refuses to be closed
                    Common.ReturnFromResumableSub(this, false);
                return;
            }
        }

            Common.ReturnFromResumableSub(this, null);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl7 = null;
    public dateutils  _dateutils = null;
    public main  _main = null;
    public zz  _zz = null;
    public starter  _starter = null;
    public zatt  _zatt = null;
    public zplng  _zplng = null;
    public b4xpages  _b4xpages = null;
    public b4xcollections  _b4xcollections = null;
    public httputils2service  _httputils2service = null;
    public xuiviewsutils  _xuiviewsutils = null;
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("421168129","++++++++++++ Appear "+b4xpages._getpageid(ba, this),0);
zz._debpage(ba,b4xpages._getpageid(ba, this));
if (zz._firstappear) { 
starter._playsound("rentree_pb_valide");
_lbl2.setText(BA.ObjectToCharSequence(zz._chantierencours));
// The condition keeps rows with dxPresta 0 or 1 whose span Hdeb..Hfin2 overlaps the window; e.g.
// with bounds 100 and 20 the text ends "(Hdeb<100 And Hfin2>20)".
_lbl7.setText(BA.ObjectToCharSequence(zplng._makehtml(ba,"PR","(dxPresta=0 OR dxPresta=1) And (Hdeb<"+BA.NumberToString(zz._hq_24h)+" And Hfin2>"+BA.NumberToString(zz._hq_0h)+")")));
 };
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root1.LoadLayout("P2_pointage_valide",ba);
return "";
}
public String  _btn1_click() throws Exception{
// The upload call runs before navigation, so the home page is shown only after it returns without
// throwing.
zz._uploadcontenutemp(ba);
b4xpages._showpage(ba,"accueil0");
return "";
}
public String  _btn2_click() throws Exception{
b4xpages._showpage(ba,zz._destipage(ba,"PR21"));
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl7 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public Object _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched here; any other sub name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
    return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
