/*
 * Presents up to 45 numbered toggles, 15 per screen, that mark items in the 1-based array
 * zz._valbtntggl, and turns the marks into a digit string in zz._resultpb. _afficheetat draws one
 * screen from zz._nb_pb_total and the array, and the toggle handler writes each user change back
 * into the array. _btn1 and _btn2 step the screen index kept in _etatpage. The first appearance
 * clears zz._resultpb and shows screen 0, and _btn0 then appends one digit per item and opens the
 * "Mg3 fin choix" page. Close requests are always refused.
 */
package point.mobileC;

import android.widget.ToggleButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class m32_poubelles_choix extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper _root = null;
public LabelWrapper _lbl2 = null;
public ButtonWrapper _btn0 = null;
public ButtonWrapper _btn1 = null;
public ButtonWrapper _btn2 = null;
public ButtonWrapper _btn2bis = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn1 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn2 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn3 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn4 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn5 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn6 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn7 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn8 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn9 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn10 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn11 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn12 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn13 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn14 = null;
public CompoundButtonWrapper.ToggleButtonWrapper _tgglebtn15 = null;
/**
 * Holds the 15 layout toggles in screen order so _afficheetat can address them by position; it
 * stays empty until _b4xpage_created fills it, so _afficheetat must not run earlier.
 */
public CompoundButtonWrapper.ToggleButtonWrapper[] _tgb = null;
/**
 * Index of the screen shown, 0 to 2; toggle _i on screen s stands for item s*15+1+_i.
 */
public int _etatpage = 0;
/**
 * True only while _afficheetat redraws, so the checked-change events raised by its setChecked
 * calls are not written back into the array.
 */
public boolean _affichetatencours = false;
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
this.ba = new BA(ba, this, htSubs, "point.mobileC.m32_poubelles_choix");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", m32_poubelles_choix.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

public String  _afficheetat(int _etatbtn) throws Exception{
int _i = 0;
_affichetatencours = Common.True;
// navigation buttons depend on the current screen of 15 toggles
switch (_etatbtn) {
// Screen 0 shows the forward button only when there are more than 15 items, and never shows the
// back buttons.
case 0:
if (zz._nb_pb_total<16) { 
_btn1.setVisible(Common.False);
_btn2.setVisible(Common.False);
_btn2bis.setVisible(Common.False);
 }else {
_btn1.setVisible(Common.True);
_btn2.setVisible(Common.False);
_btn2bis.setVisible(Common.False);
 };
 break;
// Screen 1 always shows the back buttons, and shows forward only when there are more than 30
// items; for example, 25 items hide forward and 31 show it.
case 1:
if (zz._nb_pb_total<31) { 
_btn1.setVisible(Common.False);
_btn2.setVisible(Common.True);
_btn2bis.setVisible(Common.True);
 }else {
_btn1.setVisible(Common.True);
_btn2.setVisible(Common.True);
_btn2bis.setVisible(Common.True);
 };
 break;
// Screen 2 is the last one, and forward is hidden, so the buttons never take _etatpage past 2.
case 2:
_btn1.setVisible(Common.False);
_btn2.setVisible(Common.True);
_btn2bis.setVisible(Common.True);
 break;
}
;
{
final int step19 = 1;
final int limit19 = 14;
_i = 0 ;
for (;_i <= limit19 ;_i = _i + step19 ) {
// Each toggle is shown only if its item number does not exceed zz._nb_pb_total; with 20 items on
// screen 1, _i=4 gives item 20 (shown) and _i=5 gives item 21 (hidden).
_tgb[_i].setVisible(((_etatbtn*15)+1+_i)<(zz._nb_pb_total+1));
_tgb[_i].setTextOff(BA.ObjectToCharSequence(BA.NumberToString(_etatbtn*15+1+_i)));
// The on and off captions are the same, so the number stays readable in both states.
_tgb[_i].setTextOn(BA.ObjectToCharSequence(_tgb[_i].getTextOff()));
// Checked only when the slot holds 1. On screen 2 the slot reaches 2*15+1+14 = 45, so the array
// needs at least 46 entries.
_tgb[_i].setChecked((zz._valbtntggl[(_i+_etatbtn*15)+1]==1));
// The color follows the state just applied, using the same two colors as the toggle handler.
_tgb[_i].setColor(_tgb[_i].getChecked() ? Colors.ARGB(255,106,168,79) : Colors.ARGB(255,218,218,218));
 }
};
// Stored after drawing, so _btn1 and _btn2 step from the screen actually shown.
_etatpage = _etatbtn;
_affichetatencours = Common.False;
return "";
}
public String  _b4xpage_appear() throws Exception{
Common.LogImpl("411730945","++++++++++++ Appear "+b4xpages._getpageid(ba,this),0);
zz._debpage(ba,b4xpages._getpageid(ba,this));
// Reset and redraw happen only on the first appearance; later appearances keep the screen and
// marks as they were.
if (zz._firstappear) {
if (zz._oubli_pt_finmen) {
_lbl2.setText(BA.ObjectToCharSequence(zz._chantiermendeb));
 }else {
_lbl2.setText(BA.ObjectToCharSequence(zz._chantierencours));
 };
// Cleared here because _btn0 appends to it rather than replacing it.
zz._resultpb = "";
_afficheetat(0);
 };
return "";
}
public String  _b4xpage_disappear() throws Exception{
Common.LogImpl("411796481","ResultPb Disappear = "+zz._resultpb,0);
return "";
}

public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(m32_poubelles_choix parent) {
this.parent = parent;
}
m32_poubelles_choix parent;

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
_root.LoadLayout("M32_poubelles_choix",ba);
// Built after LoadLayout, since the layout is what fills the _tgglebtn fields; the array order
// decides which toggle gets which number.
_tgb = new CompoundButtonWrapper.ToggleButtonWrapper[]{_tgglebtn1,_tgglebtn2,_tgglebtn3,_tgglebtn4,_tgglebtn5,_tgglebtn6,_tgglebtn7,_tgglebtn8,_tgglebtn9,_tgglebtn10,_tgglebtn11,_tgglebtn12,_tgglebtn13,_tgglebtn14,_tgglebtn15};
return "";
}
public String  _btn0_click() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = zz._nb_pb_total;
_i = 1 ;
// Walks items 1 to zz._nb_pb_total and appends each slot's value as text; with three items marked
// 1, 0, 1, the string grows by "101". With zero items, nothing is added.
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = _i + step2 ) {
zz._resultpb = zz._resultpb+BA.NumberToString(zz._valbtntggl[_i]);
 }
};
// Playback through starter._mp is stopped before the page switch.
starter._mp.Stop();
b4xpages._showpage(ba,"Mg3 fin choix");
return "";
}
public String  _btn1_click() throws Exception{
_afficheetat(_etatpage+1);
return "";
}
public String  _btn2_click() throws Exception{
_afficheetat(_etatpage-1);
return "";
}

public String _class_globals() throws Exception {
_root = new B4XViewWrapper();
_lbl2 = new LabelWrapper();
_btn0 = new ButtonWrapper();
_btn1 = new ButtonWrapper();
_btn2 = new ButtonWrapper();
_btn2bis = new ButtonWrapper();
_tgglebtn1 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgglebtn2 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgglebtn3 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgglebtn4 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgglebtn5 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgglebtn6 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgglebtn7 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgglebtn8 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgglebtn9 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgglebtn10 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgglebtn11 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgglebtn12 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgglebtn13 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgglebtn14 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgglebtn15 = new CompoundButtonWrapper.ToggleButtonWrapper();
_tgb = new CompoundButtonWrapper.ToggleButtonWrapper[0];
_etatpage = 0;
_affichetatencours = false;
return "";
}

public Object _initialize(BA ba) throws Exception {
innerInitialize(ba);
return this;
}

public String  _tgglebtn_checkedchange(boolean _checked) throws Exception{
CompoundButtonWrapper.ToggleButtonWrapper _toggle = null;
int _idx = 0;
// ignore changes made while the page itself redraws the toggles
if (_affichetatencours) { 
if (true) return "";};
// Using the sender lets one handler serve all 15 toggles.
_toggle = (CompoundButtonWrapper.ToggleButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.ToggleButtonWrapper(), (ToggleButton) Common.Sender(ba));
_toggle.setColor(_toggle.getChecked() ? Colors.ARGB(255,106,168,79) : Colors.ARGB(255,218,218,218));
_idx = (int)(BA.ObjectToNumber(_toggle.getTag()));
// The slot is _etatpage*15 plus the Tag; it matches the slot _afficheetat reads when a toggle's
// Tag is its 1-based position in _tgb. For example, on screen 1 a Tag of 3 writes slot 18, which
// is shown as item 18.
zz._valbtntggl[(_etatpage*15)+(_idx)] = _toggle.getChecked()?1:0;
return "";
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
