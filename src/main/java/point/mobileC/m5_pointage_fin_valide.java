/*
 * Drives a page that, on each appearance, shows the current site name from zz, fills a label and a
 * web view through zplng using a filter on dxPresta and the Hdeb/Hfin hours, plays a sound and
 * sets zz._prestapetitchoixfirstpassage. The close request always answers false. The button
 * uploads temporary content, clears zz._passagemenfin and shows the accueil0 page.
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class m5_pointage_fin_valide extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance; it is loaded from the first instance's BA and
     * reused by later ones.
     */
    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl4 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public dateutils _dateutils = null;
public point.mobileC.main _main = null;
public point.mobileC.zz _zz = null;
public point.mobileC.starter _starter = null;
public point.mobileC.zatt _zatt = null;
public point.mobileC.zplng _zplng = null;
public point.mobileC.b4xpages _b4xpages = null;
public point.mobileC.b4xcollections _b4xcollections = null;
public point.mobileC.httputils2service _httputils2service = null;
public point.mobileC.xuiviewsutils _xuiviewsutils = null;

private void innerInitialize(BA ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "point.mobileC.m5_pointage_fin_valide");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
// In shell mode _class_globals is called by reflection, otherwise it is raised as an event; either
// way the view wrappers exist before B4XPage_Created runs.
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", m5_pointage_fin_valide.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(point.mobileC.m5_pointage_fin_valide parent) {
this.parent = parent;
}
point.mobileC.m5_pointage_fin_valide parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Entered once with state 0 from _b4xpage_closerequest; that branch sets -1 and returns false
    // in the same call, so the -1 branch runs only if resume is called again.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
// the page refuses to be closed
this.state = -1;
Common.ReturnFromResumableSub(this, false);
return;
            }
        }
    
}
}
public String  _b4xpage_appear() throws Exception{
Common.LogImpl("413500417", "++++++++++++ Appear " + b4xpages._getpageid(ba,this), 0);
zz._debpage(ba,b4xpages._getpageid(ba,this));
starter._playsound("menfinvalide");
_lbl3.setText(BA.ObjectToCharSequence(zz._chantierencours));
// Rows are kept when dxPresta is 0 or 1 and Hdeb or Hfin is below zz._hq_24h; with _hq_24h at 24
// the clause reads (dxPresta=0 Or dxPresta=1) and (Hdeb<24 Or Hfin<24).
_lbl4.setText(BA.ObjectToCharSequence(zplng._makehtml(ba,"MN","(dxPresta=0 Or dxPresta=1) and (Hdeb<"+BA.NumberToString(zz._hq_24h)+" Or Hfin<"+BA.NumberToString(zz._hq_24h)+")")));
// zplng._txthtml is read after _makehtml, so the web view gets that field as it stands once the
// call has run.
_webview1.LoadHtml(zplng._txthtml);
zz._prestapetitchoixfirstpassage = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
// The resumable sub finishes inside this call; the returned wrapper lets a caller Wait For its
// false result.
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("M5_pointage_fin_valide",ba);
return "";
}
public String  _btn1_click() throws Exception{
// The upload runs before the flag is cleared and before navigation.
zz._uploadcontenutemp(ba);
zz._passagemenfin = anywheresoftware.b4a.keywords.Common.False;
b4xpages._showpage(ba,"accueil0");
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl4 = new anywheresoftware.b4a.objects.LabelWrapper();
_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPage_Created is dispatched by name here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}

public Object _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;}
}
