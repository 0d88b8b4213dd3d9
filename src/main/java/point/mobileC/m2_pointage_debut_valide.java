/*
 * Shows a confirmation page that, on each appearance, logs its page id and passes it to
 * zz._debpage, plays a sound through starter, shows zz._chantierencours in _lbl3 and saves
 * settings. Its only button zeroes the counter zz._nbampoules, runs a chain of zz and starter
 * calls, and switches to the page registered as "Mg3 fin choix". Close requests are always
 * refused.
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

public class m2_pointage_debut_valide extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Shared by every instance: filled on the first initialization of the class and reused by later
 * instances.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper _root = null;
public LabelWrapper _lbl3 = null;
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
 * Creates the BA context only once per instance, then rebuilds the view fields through
 * _class_globals, by reflection in shell mode or through the event system otherwise.
 */
private void innerInitialize(BA ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "point.mobileC.m2_pointage_debut_valide");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", m2_pointage_debut_valide.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

public String  _b4xpage_appear() throws Exception{
Common.LogImpl("46619137","++++++++++++ Appear "+b4xpages._getpageid(ba,this),0);
zz._debpage(ba,b4xpages._getpageid(ba,this));
starter._playsound("mendebvalide");
_lbl3.setText(BA.ObjectToCharSequence(zz._chantierencours));
zz._savesetting(ba);
return "";
}

public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("M2_pointage_debut_valide",ba);
return "";
}

public String  _btn1_click() throws Exception{
// Zeroed before leaving, so the counter page, which shows zz._nbampoules on every appearance,
// starts again from 0.
zz._nbampoules = 0;
zz._petitchoix_ini(ba);
starter._startgps();
zz._uploadcontenutemp(ba);
zz._finmenageraz(ba);
b4xpages._showpage(ba,"Mg3 fin choix");
return "";
}

public String _class_globals() throws Exception {
_root = new B4XViewWrapper();
_lbl3 = new LabelWrapper();
return "";
}

public Object _initialize(BA ba) throws Exception {
innerInitialize(ba);
return this;
}

@Override
public Object callSub(String s, Object o, Object[] os) throws Exception {
BA.senderHolder.set(o);
if (BA.fastSubCompare(s, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) os[0]);
}
return BA.SubDelegator.SubNotFound;
}

public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(m2_pointage_debut_valide parent) {
this.parent = parent;
}
m2_pointage_debut_valide parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// On the first resume, state 0 is marked finished (-1) and the sub completes at once with false,
// which keeps the page open; once state is -1, a later resume falls through to a null result.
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
}
