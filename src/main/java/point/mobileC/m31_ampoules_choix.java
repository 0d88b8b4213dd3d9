/*
 * Lets the user set the counter zz._nbampoules with decrement and increment buttons, shows it in
 * _lbl35, then moves on to the "Mg3 fin choix" page. On the first appearance, the header _lbl2
 * gets one of two names from zz, chosen by zz._oubli_pt_finmen. The counter label is refreshed on
 * every appearance, so values changed by other pages show up. Appear and disappear both log the
 * counter, and close requests are always refused.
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

public class m31_ampoules_choix extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Shared by all instances and loaded once per class.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper _root = null;
public LabelWrapper _lbl2 = null;
public LabelWrapper _lbl35 = null;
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

/**
 * Creates the BA context once per instance, then rebuilds the label fields through _class_globals.
 */
private void innerInitialize(BA ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "point.mobileC.m31_ampoules_choix");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", m31_ampoules_choix.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

public String  _b4xpage_appear() throws Exception{
Common.LogImpl("48060929","++++++++++++ Appear "+b4xpages._getpageid(ba,this),0);
zz._debpage(ba,b4xpages._getpageid(ba,this));
// The header is written only on the first appearance; later appearances keep whatever it already
// shows.
if (zz._firstappear) {
if (zz._oubli_pt_finmen) {
_lbl2.setText(BA.ObjectToCharSequence(zz._chantiermendeb));
 }else {
_lbl2.setText(BA.ObjectToCharSequence(zz._chantierencours));
 };
 };
// Refreshed on every appearance, unlike _lbl2; for example, after the confirmation page's button
// has reset the counter, it shows 0.
_lbl35.setText(BA.ObjectToCharSequence(zz._nbampoules));
Common.LogImpl("48060941","Nbampoules Appear = "+BA.NumberToString(zz._nbampoules),0);
return "";
}
public String  _b4xpage_disappear() throws Exception{
Common.LogImpl("48126465","Nbampoules Disappear = "+BA.NumberToString(zz._nbampoules),0);
return "";
}

/**
 * Completes at once with false, which keeps the page open.
 */
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(m31_ampoules_choix parent) {
this.parent = parent;
}
m31_ampoules_choix parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
int state = this.state;
if (state == -1) {
break;
}
if (state != 0) {
continue;
}
this.state = -1;
// the page refuses to be closed
Common.ReturnFromResumableSub(this, false);
return;
}
Common.ReturnFromResumableSub(this, null);
}
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("M31_ampoules_choix",ba);
return "";
}
public String  _btn1_click() throws Exception{
// Floors at zero: with a counter of 0, a press leaves it at 0 and only redraws the label.
if (zz._nbampoules>0) { 
zz._nbampoules = zz._nbampoules-1;};
_lbl35.setText(BA.ObjectToCharSequence(zz._nbampoules));
return "";
}
public String  _btn2_click() throws Exception{
// Each press adds one and redraws at once; the value lives in zz, so it survives leaving this
// page.
zz._nbampoules = zz._nbampoules+1;
_lbl35.setText(BA.ObjectToCharSequence(zz._nbampoules));
return "";
}
public String  _btn3_click() throws Exception{
b4xpages._showpage(ba,"Mg3 fin choix");
// In this class, only this handler stops playback through starter._mp.
starter._mp.Stop();
return "";
}

public String _class_globals() throws Exception {
_root = new B4XViewWrapper();
_lbl2 = new LabelWrapper();
_lbl35 = new LabelWrapper();
return "";
}

public Object _initialize(BA ba) throws Exception {
innerInitialize(ba);
return this;
}

@Override
public Object callSub(String s, Object o, Object[] os) throws Exception {
BA.senderHolder.set(o);
// Only the created event is dispatched here; other names return SubNotFound.
if (BA.fastSubCompare(s, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) os[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
