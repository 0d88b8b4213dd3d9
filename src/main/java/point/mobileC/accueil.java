/*
 * Home page of the app, built on B4XPages. When the page is created it sets up a side drawer,
 * loads the "accueil" layout into the drawer's centre panel and the "Drawer" layout into its left
 * panel. On each appear it records the page id in zz, starts GPS, refreshes the date label and,
 * while zz._firstappear is set, fills six status labels with HTML built by zplng._makehtml from
 * filter strings. The main labels write an NFC title and point code into zz before routing through
 * the "Connect gps" page. Drawer items reuse those label handlers, and requests to close the page
 * are refused.
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class accueil extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Shared by all instances; filled from the class's methods on the first initialization only,
	 * then passed to every later BA.
	 */
	private static HashMap<String, Method> htSubs;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public B4XViewWrapper _root = null;
	public yupload _yupload2 = null;
	public LabelWrapper _lbl1 = null;
	public LabelWrapper _lbl2 = null;
	public LabelWrapper _lbl3 = null;
	public LabelWrapper _lbl4 = null;
	public LabelWrapper _lbl5 = null;
	public LabelWrapper _lbl6 = null;
	public LabelWrapper _lbl7 = null;
	public LabelWrapper _lbl1ter = null;
	public LabelWrapper _lbl1quar = null;
	public LabelWrapper _lbl2ter = null;
	public LabelWrapper _lbl2quar = null;
	public LabelWrapper _lbl4ter = null;
	public LabelWrapper _lbl4quar = null;
	public LabelWrapper _label10 = null;
	public PanelWrapper _pnl3 = null;
	public ImageViewWrapper _imagemenu = null;
	public b4xdrawer _drawer = null;
	public ypanatt _ypanatt1 = null;
	public ProgressBarWrapper _progressbar = null;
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
 * Creates the BA once per instance, then runs _class_globals, either by reflection in shell mode
 * or through the class_globals event. _drawer and the other view fields stay null until this has
 * run, so _initialize must come before _b4xpage_created.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "point.mobileC.accueil");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", point.mobileC.accueil.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}

/**
 * State machine driven by resume: the state starts at 0, moves to -1 and returns false. Every
 * close request is therefore answered with false.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(point.mobileC.accueil parent) {
this.parent = parent;
}
point.mobileC.accueil parent;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
// la page ne peut pas etre fermee
Common.ReturnFromResumableSub(this, false);
return;
            }
        }
    }
}
 
 
/**
 * The page id is fetched three times: for the log, for zz._debpage and for zz._drp, which records
 * the active page.
 */
public String  _b4xpage_appear() throws Exception{
Common.LogImpl("4983041", "++++++++++++ Appear " + b4xpages._getpageid(ba, this), 0);
zz._debpage(ba, b4xpages._getpageid(ba, this));
// si oubli pointage poubelles
zz._oubli_pt_pbs = false;
_progressbar.setVisible(false);
// suivre page actif
zz._drp = b4xpages._getpageid(ba, this);
starter._startgps();
Common.LogImpl("4983050", "", 0);
// This method only reads zz._firstappear and never clears it, so the six labels are rebuilt on
// every appear while it stays true.
if (zz._firstappear) { 
_lbl6.setText(BA.ObjectToCharSequence("Agent "+zz._nomagentaffichage));
// Thresholds are joined in as text. For example, with zz._hq_24h=20 and zz._hq_0h=5 the condition
// ends in "(Hdeb<20 And Hfin>5)".
_lbl1ter.setText(BA.ObjectToCharSequence(zplng._makehtml(ba,"PS","(dxPresta=0 OR (dxPresta=3 And Info<>'rc')) And (Hdeb<"+BA.NumberToString(zz._hq_24h)+" And Hfin>"+BA.NumberToString(zz._hq_0h)+")")));
_lbl2ter.setText(BA.ObjectToCharSequence(zplng._makehtml(ba,"MN","(dxPresta=0 Or dxPresta=1) and (Hdeb<"+BA.NumberToString(zz._hq_24h)+" Or Hfin<"+BA.NumberToString(zz._hq_24h)+")")));
_lbl4ter.setText(BA.ObjectToCharSequence(zplng._makehtml(ba,"PR","(dxPresta=0 OR dxPresta=1) And (Hdeb<"+BA.NumberToString(zz._hq_24h)+" AND Hfin2>"+BA.NumberToString(zz._hq_0h)+")")));
// The "quar" filters use only hq_0h as an upper bound or fixed dxPresta values. lbl2quar has no
// time condition at all.
_lbl1quar.setText(BA.ObjectToCharSequence(zplng._makehtml(ba,"PS","((dxPresta=0 Or dxPresta=3 Or dxPresta=4) And Hfin<"+BA.NumberToString(zz._hq_0h)+") OR Info='rc'")));
_lbl2quar.setText(BA.ObjectToCharSequence(zplng._makehtml(ba,"MN","(dxPresta=3 OR dxPresta=4)")));
_lbl4quar.setText(BA.ObjectToCharSequence(zplng._makehtml(ba,"PR","(dxPresta=0 OR dxPresta=1 OR dxPresta=4) And Hfin2<"+BA.NumberToString(zz._hq_0h))));
zz._nfcnbtest = 0;
 };
// Called before zz._ddmy is read, so lbl7 shows whatever value this call leaves behind.
zz._heureupdate(ba);
_lbl7.setText(BA.ObjectToCharSequence(zz._ddmy));
return "";
}
/**
 * resume runs straight through to state 0 before the wrapper is returned, so false is already set
 * when the caller receives it.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The drawer must be initialized before its centre and left panels exist to load layouts into.
 * ypanatt1 is attached to the root view rather than to a drawer panel.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
// creation du drawer
_drawer._initialize(ba,this,"Drawr",_root,Common.DipToCurrent(250));
_drawer._getcenterpanel().LoadLayout("accueil",ba);
_drawer._getleftpanel().LoadLayout("Drawer",ba);
_ypanatt1._initialize(ba,_root);
return "";
}
/**
 * Closing the drawer here means the page comes back with it shut.
 */
public String  _b4xpage_disappear() throws Exception{
// fermer le drawer
_drawer._setleftopen(__c.False);
return "";
}
/**
 * Back with the drawer open closes it and returns true, reporting the key as handled. Back with
 * the drawer closed reaches the final return false, and any other key returns false at once.
 */
public boolean  _b4xpage_keypress(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK) { 
if (_drawer._getleftopen()) { 
_drawer._setleftopen(__c.False);
if (true) return __c.True;
 };
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * Allocates a fresh wrapper for each view and for the drawer, upload and attachment helpers.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_yupload2 = new yupload();
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl4 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl5 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl6 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl7 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl1ter = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl1quar = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2ter = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2quar = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl4ter = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl4quar = new anywheresoftware.b4a.objects.LabelWrapper();
_label10 = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl3 = new anywheresoftware.b4a.objects.PanelWrapper();
_imagemenu = new anywheresoftware.b4a.objects.ImageViewWrapper();
_drawer = new b4xdrawer();
_ypanatt1 = new ypanatt();
_progressbar = new anywheresoftware.b4a.objects.ProgressBarWrapper();
return "";
}
public String  _imagemenu_click() throws Exception{
// Toggles the drawer, opening it when closed and closing it when open.
_drawer._setleftopen(__c.Not(_drawer._getleftopen()));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Covers eleven labels plus the menu image. lbl6, lbl7 and label10 are left unchanged.
 */
public String  _label_enabled_false() throws Exception{
_lbl1.setEnabled(__c.False);
_lbl2.setEnabled(__c.False);
_lbl3.setEnabled(__c.False);
_lbl4.setEnabled(__c.False);
_lbl5.setEnabled(__c.False);
_lbl1ter.setEnabled(__c.False);
_lbl2ter.setEnabled(__c.False);
_lbl4ter.setEnabled(__c.False);
_lbl1quar.setEnabled(__c.False);
_lbl2quar.setEnabled(__c.False);
_lbl4quar.setEnabled(__c.False);
_imagemenu.setEnabled(__c.False);
return "";
}
/**
 * Re-enables exactly the same views that _label_enabled_false disables.
 */
public String  _label_enabled_true() throws Exception{
_lbl1.setEnabled(__c.True);
_lbl2.setEnabled(__c.True);
_lbl3.setEnabled(__c.True);
_lbl4.setEnabled(__c.True);
_lbl5.setEnabled(__c.True);
_lbl1ter.setEnabled(__c.True);
_lbl2ter.setEnabled(__c.True);
_lbl4ter.setEnabled(__c.True);
_lbl1quar.setEnabled(__c.True);
_lbl2quar.setEnabled(__c.True);
_lbl4quar.setEnabled(__c.True);
_imagemenu.setEnabled(__c.True);
return "";
}
public String  _label10_click() throws Exception{
b4xpages._showpage(ba,"NFC Read");
return "";
}
/**
 * Drawer items toggle the drawer and then reuse a main-label handler: label2 calls lbl1, label4
 * calls lbl3, label6 calls lbl2, label8 calls lbl4 and label9 calls lbl5.
 */
public String  _label2_click() throws Exception{
// sortir poubelles
_drawer._setleftopen(__c.Not(_drawer._getleftopen()));
_lbl1_click();
return "";
}
public String  _label4_click() throws Exception{
// nettoyage
_drawer._setleftopen(__c.Not(_drawer._getleftopen()));
_lbl3_click();
return "";
}
public String  _label6_click() throws Exception{
// debut menage
_drawer._setleftopen(__c.Not(_drawer._getleftopen()));
_lbl2_click();
return "";
}
public String  _label8_click() throws Exception{
// rentrer poubelles
_drawer._setleftopen(__c.Not(_drawer._getleftopen()));
_lbl4_click();
return "";
}
public String  _label9_click() throws Exception{
// cloture journee
_drawer._setleftopen(__c.Not(_drawer._getleftopen()));
_lbl5_click();
return "";
}
/**
 * Sets the title and the point code "PS", resets through zz._variables_false and starts GPS. It
 * sets the return target to "pageNFC" and then shows "Connect gps", so all of zz is written before
 * the page changes.
 */
public String  _lbl1_click() throws Exception{
// sortir poubelles
zz._nfctitre = "POINTAGE SORTIE POUBELLES";
zz._nfcpt = "PS";
zz._variables_false(ba);
starter._startgps();
zz._retourgpsok = "pageNFC";
b4xpages._showpage(ba,"Connect gps");
return "";
}
/**
 * The destination page name comes from zz._destipage using a key, not from a fixed page name.
 */
public String  _lbl1quar_click() throws Exception{
b4xpages._showpage(ba,zz._destipage(ba,"psperdu"));
return "";
}
public String  _lbl1ter_click() throws Exception{
b4xpages._showpage(ba,zz._destipage(ba,"jpsnf"));
return "";
}
/**
 * Follows the same sequence as _lbl1_click, with point code "M_deb".
 */
public String  _lbl2_click() throws Exception{
// debut menage
zz._nfctitre = "DEBUT MENAGE";
zz._nfcpt = "M_deb";
zz._variables_false(ba);
starter._startgps();
zz._retourgpsok = "pageNFC";
b4xpages._showpage(ba,"Connect gps");
return "";
}
public String  _lbl2quar_click() throws Exception{
b4xpages._showpage(ba,zz._destipage(ba,"smoublifinmen"));
return "";
}
public String  _lbl2ter_click() throws Exception{
b4xpages._showpage(ba,zz._destipage(ba,"JMnf"));
return "";
}
/**
 * Opens the choice list directly, without setting any NFC fields or starting GPS.
 */
public String  _lbl3_click() throws Exception{
// liste pour nettoyage
b4xpages._showpage(ba,"Plg poub men choix");
return "";
}
/**
 * Follows the same sequence as _lbl1_click, with point code "PR".
 */
public String  _lbl4_click() throws Exception{
// rentrer poubelles
zz._nfctitre = "POINTAGE RENTRER POUBELLES";
zz._nfcpt = "PR";
zz._variables_false(ba);
starter._startgps();
zz._retourgpsok = "pageNFC";
b4xpages._showpage(ba,"Connect gps");
return "";
}
public String  _lbl4quar_click() throws Exception{
b4xpages._showpage(ba,zz._destipage(ba,"prperdu"));
return "";
}
public String  _lbl4ter_click() throws Exception{
b4xpages._showpage(ba,zz._destipage(ba,"jprnf"));
return "";
}
/**
 * Plays the sound before the page change, and leaves the zz NFC fields unset.
 */
public String  _lbl5_click() throws Exception{
// cloture journee
starter._playsound("cloture_journee");
b4xpages._showpage(ba,"cloture_Att");
return "";
}
}
