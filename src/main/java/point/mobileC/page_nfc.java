/*
 * Runs the NFC check-in screen: it gets a site tag, resolves it to a site in the local database,
 * and runs the check-in workflow chosen by _zz._nfcpt. The tag comes from an NDEF tag, a code
 * typed after a long click on the emergency button, or a site picked from the combo box. On the
 * normal path, b4xpage_appear calls suite_appear1, which calls testnfc or suite_appear2; the tag
 * connection then raises tagtech_connected, which leads to readndef_runasync, veriftag and
 * veriftag_suite2. veriftag_suite2 calls traite_PS, traite_PR, traite_M_deb or traite_M_fin by
 * name through CallSubNew. Each workflow reads Png_Pb or Png_Mg rows into shared _zz fields,
 * compares the scan time with the slot bounds, and leaves through one of the quittePointage
 * methods. Confirmation panels shown through _ypanatt1._show get the name of the method on this
 * page that carries the flow on.
 */
package point.mobileC;

import android.nfc.NdefRecord;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.NFC;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class page_nfc extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Static, so every instance shares it: the first innerInitialize fills it from loadHtSubs and
	 * later instances pass it straight to the BA constructor.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public NFC _nfc = null;
	public NFC.TagTechnologyWrapper _tagtech = null;
	/**
	 * Last starting intent already handled; suite_appear2 compares against it so a reappearing
	 * page does not read the same tag intent twice.
	 */
	public IntentWrapper _previntent = null;
	/**
	 * Tag text for the current check-in: the UTF-8 NDEF payload, "A-" plus a typed number, or the
	 * TagNfc of the site chosen in the combo box; veriftag upper-cases it before the lookup.
	 */
	public String _tagbalise = "";
	/**
	 * Set to a reason text on every failure path, just before the emergency buttons are shown.
	 */
	public String _message = "";
	public b4xdialog _dialog = null;
	public ButtonWrapper _btnsecours = null;
	public ButtonWrapper _btnsecoursbis = null;
	public ButtonWrapper _btnretour = null;
	public ButtonWrapper _btn1 = null;
	public ButtonWrapper _btn1bis = null;
	public LabelWrapper _lbl1 = null;
	public LabelWrapper _lbl2 = null;
	public LabelWrapper _lbl3 = null;
	public PanelWrapper _pnl1 = null;
	public PanelWrapper _pnl2 = null;
	public Phone.PhoneVibrate _pv = null;
	public ypanatt _ypanatt1 = null;
	public b4xcombobox _b4xcombobox1 = null;
	/**
	 * Cleared on every appear and set only by a combo selection; btn2_click refuses to go on while
	 * it is false.
	 */
	public boolean _passagecombobox1 = false;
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
     * Builds the BA context once per instance and the sub map once per class, then runs
     * class_globals so every wrapper field exists before any event uses it. In shell mode it is
     * called by reflection; otherwise it is raised as an event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "point.mobileC.page_nfc");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", page_nfc.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

/**
 * Returns at once and leaves the wait to the resumable sub, so callers carry on while the buttons
 * appear later; 0 shows them straight away.
 */
public void  _affichebtnsecours(long _nbsec) throws Exception{
ResumableSub_affichebtnSecours rsub = new ResumableSub_affichebtnSecours(this,_nbsec);
rsub.resume(ba, null);
}
/**
 * States: 1 chooses between waiting (3) and showing at once (4); 3 parks on WaitFor and returns; 5
 * is where the wait resumes; 4 makes both buttons visible. Example: nbsec 60 runs 1, 3, return,
 * then 5 and 4; nbsec 0 runs 1 and then 4.
 */
public static class ResumableSub_affichebtnSecours extends BA.ResumableSub {
public ResumableSub_affichebtnSecours(point.mobileC.page_nfc parent,long _nbsec) {
this.parent = parent;
this._nbsec = _nbsec;
}
point.mobileC.page_nfc parent;
long _nbsec;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
 if (true) break;

case 1:
this.state = 4;
if (_nbsec>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// wait nbsec seconds before showing the emergency buttons
parent.__c.WaitFor("complete", ba, this, zz._pause(ba,_nbsec));
this.state = 5;
return;
case 5:
this.state = 4;
_result = (Boolean) result[0];
;
 if (true) break;

case 4:
this.state = -1;
;
parent._btnsecours.setVisible(parent.__c.True);
parent._btnsecoursbis.setVisible(parent.__c.True);
 if (true) break;
}
}
}
}
/**
 * Records that a site was chosen, so btn2_click may proceed, and confirms the choice in a blurred
 * dialog. The shared _dialog is re-initialized on _root each time because the input boxes reuse
 * it.
 */
public String  _b4xcombobox1_selectedindexchanged(int _index) throws Exception{
_passagecombobox1 = __c.True;
__c.LogImpl("420119554",_b4xcombobox1._getitem(_index),0);
_dialog._initialize(ba,_root);
_dialog._blurbackground = __c.True;
_dialog._show("Immeuble: "+__c.SmartStringFormatter("",_b4xcombobox1._getitem(_index)),"OK","","");
return "";
}
/**
 * Every appearance starts on pnl1 with the selection flag cleared. The first appearance first
 * checks three pending resume flags in order (return from photo, forgotten end of cleaning,
 * forgotten bin check); each sends the flow to its handler and skips the NFC setup. Otherwise it
 * resets the labels, emergency buttons and test counter and continues into suite_appear1.
 */
public String  _b4xpage_appear() throws Exception{
__c.LogImpl("417498113","************* Appear "+_b4xpages._getpageid(ba,this),0);
_zz._debpage(ba,_b4xpages._getpageid(ba,this));
_passagecombobox1 = __c.False;
_pnl1.setVisible(__c.True);
_pnl2.setVisible(__c.False);
if (_zz._firstappear) { 
__c.LogImpl("417498122","************* First Appear",0);
if (_zz._retphoto) { 
_traite_fin_pr();
if (true) return "";
 };
if (_zz._oubli_pt_finmen) { 
_traite_m_fin_suite_1();
if (true) return "";
 };
if (_zz._oubli_pt_pbs) { 
_traite_pr_suite1();
if (true) return "";
 };
_lbl1.setText(BA.ObjectToCharSequence(_zz._nfctitre));
// These three titles hide the site label; every other title shows the current site name, but only
// when it is not empty.
if ((_zz._nfctitre).equals("POINTAGE SORTIE POUBELLES") || (_zz._nfctitre).equals("POINTAGE RENTRER POUBELLES") || (_zz._nfctitre).equals("DEBUT MENAGE")) { 
_lbl3.setVisible(__c.False);
 }else {
_lbl3.setText(BA.ObjectToCharSequence(_zz._chantierencours));
_lbl3.setVisible((((_lbl3.getText()).equals("") == false)));
 };
_btnsecours.setVisible(__c.False);
_btnsecoursbis.setVisible(__c.False);
// Resetting the counter gives testnfc its two retries again on each first appearance.
_zz._nfcnbtest = 0;
 };
_suite_appear1();
return "";
}
/**
 * Answers False right away, so B4XPages does not close the page on a close request; leaving goes
 * through btnretour_click instead.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(point.mobileC.page_nfc parent) {
this.parent = parent;
}
point.mobileC.page_nfc parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
Common.ReturnFromResumableSub(this,parent.__c.False);
return;
        }
    }
}
}
/**
 * _ypanatt1 is attached to _root before the layout loads; LoadLayout then fills the view fields
 * declared above from the page_nfc layout.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_ypanatt1._initialize(ba,_root);
_root.LoadLayout("page_nfc",ba);
return "";
}
/**
 * Retry button: reruns the whole appear sequence, including the NFC state checks.
 */
public String  _btn1_click() throws Exception{
_b4xpage_appear();
return "";
}
/**
 * Manual site path after a combo choice: it maps the chosen site name to its TagNfc through
 * Chantiers, marks the check-in as manual and hands the tag to veriftag as if it had been read.
 */
public String  _btn2_click() throws Exception{
String _sql2 = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _curseur2 = null;
if (_passagecombobox1==__c.False) { 
_starter._playsound("choixchantier");
__c.ToastMessageShow(BA.ObjectToCharSequence("Veuillez selectionner un chantier. Ou cliquer sur 'AUCUN CHANTIER DANS LA LISTE'"),__c.True);
if (true) return "";
 };
_zz._dxnfcmanuel = __c.True;
_sql2 = "SELECT TagNfc FROM Chantiers WHERE Chantier=?";
_curseur2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2(_sql2, new String[]{_b4xcombobox1._getselecteditem()}));
// Only the first matching row is used; the tag comes from column 0 of the result.
_curseur2.setPosition(0);
_tagbalise = _curseur2.GetString2(0);
_curseur2.Close();
_veriftag();
return "";
}
/**
 * _passagemenfin decides the return target: when set, the page goes back to "Mg3 fin choix" and
 * the flag is cleared so the next return goes home.
 */
public String  _btnretour_click() throws Exception{
if (_zz._passagemenfin==__c.True) { 
_b4xpages._showpage(ba,"Mg3 fin choix");
_zz._passagemenfin = __c.False;
 }else {
_b4xpages._showpage(ba,"accueil0");
 };
return "";
}
/**
 * Emergency path: the 6-digit code must equal the main page's daily code. When it does, NFC
 * dispatch is stopped. If the scan type has more than one known tag and a GPS latitude is present,
 * the page offers nearby sites; otherwise it falls back to typing the tag number. A wrong code
 * only shows an async message box.
 */
public void  _btnsecours_longclick() throws Exception{
ResumableSub_btnSecours_LongClick rsub = new ResumableSub_btnSecours_LongClick(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btnSecours_LongClick extends BA.ResumableSub {
public ResumableSub_btnSecours_LongClick(point.mobileC.page_nfc parent) {
this.parent = parent;
}
point.mobileC.page_nfc parent;
String _resultx = "";
int _nblignetabtag = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// WaitFor parks this sub; it resumes in state 19 with the typed text, which is "" on cancel.
parent.__c.WaitFor("complete", ba, this, parent._inputbox2("Entrez le code de secours","Appelez pour avoir le code"));
this.state = 19;
return;
case 19:
this.state = 1;
_resultx = (String) result[0];
;
if (true) break;

case 1:
this.state = 18;
if ((parent._b4xpages._mainpage(ba)._getdailycode()).equals(_resultx)) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// Foreground dispatch is only enabled when _dxnfc is positive, so it is disabled only for value 1
// here.
if (parent._zz._dxnfc==1) { 
this.state = 6;
;}if (true) break;

case 6:
this.state = 9;
parent._nfc.DisableForegroundDispatch(ba);
 if (true) break;

case 9:
this.state = 10;
// PS and PR both count _tabtagpb; any other scan type counts _tabtagmen. Example: _nfcpt "PR" with
// 4 entries in _tabtagpb gives 4. State 9 has no break, so control falls straight into the test in
// state 10.
_nblignetabtag = (parent._zz._nfcpt.equals("PS")) ? (parent._zz._tabtagpb.length) : ((parent._zz._nfcpt.equals("PR")) ? (parent._zz._tabtagpb.length) : (parent._zz._tabtagmen.length));

case 10:
this.state = 15;
// The latitude must be non-empty because state 12 passes it to Double.parseDouble; with one tag or
// no latitude the user types the tag number instead.
if (_nblignetabtag>1 && parent._zz._lati_gps_agent.equals("")==false) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// offer the closest sites from the agent's GPS position
parent._zz._cherche10proches(ba,Double.parseDouble(parent._zz._lati_gps_agent),Double.parseDouble(parent._zz._longi_gps_agent));
// Swaps to pnl2, which holds the combo box, and loads it with _zz._liste2 after the nearby search
// has run.
parent._pnl1.setVisible(parent.__c.False);
parent._pnl2.setVisible(parent.__c.True);
parent._dialog._title = "Immeuble Selectionné";
parent._b4xcombobox1._setitems(parent._zz._liste2);
 if (true) break;

case 14:
this.state = 15;
parent._btnsecours_traite1();
 if (true) break;

case 15:
this.state = 18;
;
 if (true) break;

case 17:
this.state = 18;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("CODE FAUX !"),BA.ObjectToCharSequence("CODE FAUX !"),ba);
 if (true) break;

case 18:
this.state = -1;
;
 if (true) break;
        }
    }
}
}
/**
 * Entry back into the common tag check once a manual tag has been set.
 */
public String  _btnsecours_longclick_suite() throws Exception{
_veriftag();
return "";
}
/**
 * Asks for the 3-digit number printed on the tag. An empty answer (cancel) restarts the appear
 * sequence. Any other answer becomes "A-" plus the number, for example "042" gives "A-042", and
 * goes on as a manual check-in.
 */
public void  _btnsecours_traite1() throws Exception{
ResumableSub_BtnSecours_traite1 rsub = new ResumableSub_BtnSecours_traite1(this);
rsub.resume(ba, null);
}
public static class ResumableSub_BtnSecours_traite1 extends BA.ResumableSub {
public ResumableSub_BtnSecours_traite1(point.mobileC.page_nfc parent) {
this.parent = parent;
}
point.mobileC.page_nfc parent;
String _result1 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.WaitFor("complete", ba, this, parent._inputbox("Numéro du tag inscrit sur la balise :","NFC Test"));
this.state = 7;
return;
case 7:
this.state = 1;
_result1 = (String) result[0];
;
if (true) break;

case 1:
this.state = 6;
if ((_result1).equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._b4xpage_appear();
 if (true) break;

case 5:
this.state = 6;
parent._tagbalise = "A-"+_result1;
parent._zz._dxnfcmanuel = parent.__c.True;
parent.__c.LogImpl("417891336",parent._tagbalise,0);
parent._btnsecours_longclick_suite();
 if (true) break;

case 6:
this.state = -1;
;
 if (true) break;
        }
    }
}
}
/**
 * Creates fresh wrappers for every view and helper and resets the strings and flag;
 * innerInitialize runs it once per instance.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_nfc = new NFC();
_tagtech = new NFC.TagTechnologyWrapper();
_previntent = new IntentWrapper();
_tagbalise = "";
_message = "";
_dialog = new b4xdialog();
_btnsecours = new ButtonWrapper();
_btnsecoursbis = new ButtonWrapper();
_btnretour = new ButtonWrapper();
_btn1 = new ButtonWrapper();
_btn1bis = new ButtonWrapper();
_lbl1 = new LabelWrapper();
_lbl2 = new LabelWrapper();
_lbl3 = new LabelWrapper();
_pnl1 = new PanelWrapper();
_pnl2 = new PanelWrapper();
_pv = new Phone.PhoneVibrate();
_ypanatt1 = new ypanatt();
_b4xcombobox1 = new b4xcombobox();
_passagecombobox1 = false;
return "";
}
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
/**
 * Returns the typed text on OK and "" on cancel, so callers treat "" as cancellation. The regex
 * limits acceptance to exactly three digits.
 */
public Common.ResumableSubWrapper  _inputbox(String _prompt,String _titre) throws Exception{
ResumableSub_InputBox rsub = new ResumableSub_InputBox(this,_prompt,_titre);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_InputBox extends BA.ResumableSub {
public ResumableSub_InputBox(point.mobileC.page_nfc parent,String _prompt,String _titre) {
this.parent = parent;
this._prompt = _prompt;
this._titre = _titre;
}
point.mobileC.page_nfc parent;
String _prompt;
String _titre;
String _resultinputbox = "";
b4xinputtemplate _input = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_resultinputbox = "";
parent._dialog._initialize(ba,parent._root);
parent._dialog._title = _titre;
parent._dialog._blurbackground = parent.__c.True;
_input = new b4xinputtemplate();
_input._initialize(ba);
_input._lbltitle.setText(BA.ObjectToCharSequence(_prompt));
_input._configurefornumbers(parent.__c.False,parent.__c.False);
// three digits expected
_input._regexpattern = "^[0-9]{3}$";
parent.__c.WaitFor("complete", ba, this, parent._dialog._showtemplate(_input,"OK","","ANNULER"));
this.state = 7;
return;
case 7:
this.state = 1;
// showtemplate resumes with an Integer dialog response that is compared with
// DialogResponse_Positive below.
_result = (Integer) result[0];
;
parent.__c.LogImpl("418087957","result"+BA.NumberToString(_result),0);
if (true) break;

case 1:
this.state = 6;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_resultinputbox = _input._text;
 if (true) break;

case 5:
this.state = 6;
_resultinputbox = "";
 if (true) break;

case 6:
this.state = -1;
;
Common.ReturnFromResumableSub(this,_resultinputbox);
return;
        }
    }
}
}
/**
 * Same dialog as _inputbox except for the six-digit pattern; the long-click emergency path uses it
 * for the daily code.
 */
public Common.ResumableSubWrapper  _inputbox2(String _prompt,String _titre) throws Exception{
ResumableSub_InputBox2 rsub = new ResumableSub_InputBox2(this,_prompt,_titre);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_InputBox2 extends BA.ResumableSub {
public ResumableSub_InputBox2(point.mobileC.page_nfc parent,String _prompt,String _titre) {
this.parent = parent;
this._prompt = _prompt;
this._titre = _titre;
}
point.mobileC.page_nfc parent;
String _prompt;
String _titre;
String _resultinputbox = "";
b4xinputtemplate _input = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_resultinputbox = "";
parent._dialog._initialize(ba,parent._root);
parent._dialog._title = _titre;
parent._dialog._blurbackground = parent.__c.True;
_input = new b4xinputtemplate();
_input._initialize(ba);
_input._lbltitle.setText(BA.ObjectToCharSequence(_prompt));
_input._configurefornumbers(parent.__c.False,parent.__c.False);
// six digits expected
_input._regexpattern = "^[0-9]{6}$";
parent.__c.WaitFor("complete", ba, this, parent._dialog._showtemplate(_input,"OK","","ANNULER"));
this.state = 7;
return;
case 7:
this.state = 1;
_result = (Integer) result[0];
;
parent.__c.LogImpl("418153493","result"+BA.NumberToString(_result),0);
if (true) break;

case 1:
this.state = 6;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_resultinputbox = _input._text;
 if (true) break;

case 5:
this.state = 6;
_resultinputbox = "";
 if (true) break;

case 6:
this.state = -1;
;
Common.ReturnFromResumableSub(this,_resultinputbox);
return;
        }
    }
}
}
/**
 * Tapping the label skips the code check and goes straight to manual tag entry.
 */
public String  _label2_click() throws Exception{
_btnsecours_traite1();
return "";
}
/**
 * Reads the NbPbOM count for a site into _zz._nb_pb_om, raising 0 to 1. It uses the
 * start-of-cleaning tag when the forgotten-end flag is set, and the current tag otherwise.
 */
public String  _nbpoub_om() throws Exception{
String _query = "";
String _tag = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _curseur = null;
if (_zz._oubli_pt_finmen==__c.False) { 
_tag = _zz._chantiertag;
 }else {
_tag = _zz._chantiertagmendeb;
 };
_query = "SELECT NbPbTotal, NbPbOM FROM Chantiers WHERE TagNfc=?";
__c.LogImpl("420381703",_query,0);
_curseur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2(_query, new String[]{_tag}));
_curseur.setPosition(0);
// Column 1 of the result is NbPbOM.
_zz._nb_pb_om = _curseur.GetInt2(1);
if (_zz._nb_pb_om==0) { 
_zz._nb_pb_om = 1;};
_curseur.Close();
return "";
}
/**
 * Optionally uploads the start-of-cleaning check-in, then copies the site's remaining Prestas into
 * _zz._prestasrestant. With no matching row the old value stays. Finally it shows the page that
 * _zz._destipage returns for the given key.
 */
public String  _quittepointagem_deb(String _page,boolean _upload) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curseur = null;
String _query = "";
String _desti = "";
if (_upload) { 
__c.LogImpl("419922946",_page,0);
_zz._uploadpointagemen1(ba);
 };
_query = "SELECT Prestas FROM Chantiers WHERE TagNfc=?";
__c.LogImpl("419922954",_query,0);
_curseur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2(_query, new String[]{_zz._chantiertag}));
if (_curseur.getRowCount()==0) { 
_curseur.Close();
 }else {
_curseur.setPosition(0);
_zz._prestasrestant = _curseur.GetString("Prestas");
__c.LogImpl("419922959","prestasRestant = "+_zz._prestasrestant,0);
_curseur.Close();
 };
_desti = _zz._destipage(ba,_page);
_b4xpages._showpage(ba,_desti);
return "";
}
/**
 * End-of-cleaning exit: optional upload through _uploadpointagemen2, then the page chosen by
 * _zz._destipage for the key.
 */
public String  _quittepointagem_fin(String _page,boolean _upload) throws Exception{
String _desti = "";
if (_upload) { 
_zz._uploadpointagemen2(ba);
 };
_desti = _zz._destipage(ba,_page);
_b4xpages._showpage(ba,_desti);
return "";
}
/**
 * Bin-return exit: optional upload through _uploadpointagepbr, then the page chosen by
 * _zz._destipage for the key.
 */
public String  _quittepointagepr(String _page,boolean _upload) throws Exception{
String _desti = "";
if (_upload) { 
__c.LogImpl("419857410",_page,0);
_zz._uploadpointagepbr(ba);
 };
_desti = _zz._destipage(ba,_page);
_b4xpages._showpage(ba,_desti);
return "";
}
/**
 * Bin-out exit: optional upload through _uploadpointagepbs, then the page chosen by _zz._destipage
 * for the key.
 */
public String  _quittepointageps(String _page,boolean _upload) throws Exception{
String _desti = "";
if (_upload) { 
__c.LogImpl("419791874",_page,0);
_zz._uploadpointagepbs(ba);
 };
_desti = _zz._destipage(ba,_page);
_b4xpages._showpage(ba,_desti);
return "";
}
/**
 * Completion of the async getNdefMessage call started in tagtech_connected. The tag connection is
 * closed first on every path. A null message, no payload, or a failed call each set _message and
 * show the emergency buttons at once. Otherwise the first non-empty payload, decoded as UTF-8,
 * becomes the tag and the check-in is marked as read, not manual.
 */
public String  _readndef_runasync(int _result,boolean _success,Object _message1) throws Exception{
Object[] _ndefparsed = null;
NFC.NdefRecordWrapper _record = null;
byte[] _bytes = null;
_tagtech.Close();
if (_success) { 
__c.LogImpl("418284547","************* ReadNdef_RunAsync Success",0);
if (_message1== null) { 
_message = "La balise semble vierge";
_affichebtnsecours(0);
if (true) return "";
 };
_ndefparsed = (Object[])(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _message1)).RunMethod("getRecords",(Object[])(__c.Null)));
// Starting with an empty array means a message with zero records is treated as a blank tag.
_bytes = new byte[0];
;
// keep the first record that carries a payload
{
final Object[] records = _ndefparsed;
final int recordCount = records.length
;int index = 0;
;
for (; index < recordCount;index++){
_record = (NFC.NdefRecordWrapper) AbsObjectWrapper.ConvertToWrapper(new NFC.NdefRecordWrapper(), (NdefRecord)(records[index]));
_bytes = _record.GetPayload();
if (_bytes.length!=0) { 
if (true) break;};
 }
};
if (_bytes.length!=0) { 
_zz._dxnfcmanuel = __c.False;
_tagbalise = __c.BytesToString(_bytes,0,_bytes.length,"utf8");
 }else {
_message = "La balise semble vierge";
_affichebtnsecours(0);
if (true) return "";
 };
 }else {
__c.LogImpl("418284565","************* ReadNdef_RunAsync NoSuccess",0);
_message = "erreur ReadNdef";
_affichebtnsecours(0);
if (true) return "";
};
_veriftag();
return "";
}
/**
 * A non-zero _dxnfc, including negative values, goes to suite_appear2, which reports the problem
 * itself; only 0 goes through the retry panels of testnfc.
 */
public String  _suite_appear1() throws Exception{
_zz._getnfcstate(ba);
_zz._getgpsstate(ba);
if (_zz._dxnfc!=0) { 
_suite_appear2();
if (true) return "";
 }else {
_testnfc();
if (true) return "";
 };
return "";
}
/**
 * With _dxnfc positive it schedules the emergency buttons after 60 seconds and enables foreground
 * dispatch. It then inspects the page's starting intent: a new TECH, NDEF or TAG discovery intent
 * whose tech list contains Ndef starts an async Connect, answered by tagtech_connected. Any other
 * tech shows the buttons at once.
 */
public String  _suite_appear2() throws Exception{
IntentWrapper _i = null;
List _techs = null;
__c.LogImpl("417694721","********Suite_Appear2",0);
_zz._getnfcstate(ba);
_zz._getgpsstate(ba);
if (_zz._dxnfc>0) { 
_affichebtnsecours(60);
_nfc.EnableForegroundDispatch(ba);
_i = _b4xpages._getnativeparent(ba,this).GetStartingIntent();
// handle each starting intent only once
if (_i.IsInitialized() && (_i.equals(_previntent))==__c.False) { 
__c.LogImpl("417694734","**************Capture acceptée",0);
_previntent = _i;
if (_i.getAction().endsWith("TECH_DISCOVERED") || _i.getAction().endsWith("NDEF_DISCOVERED") || _i.getAction().endsWith("TAG_DISCOVERED")) { 
__c.LogImpl("417694738","**************Action.EndsWith",0);
_techs = __c.ArrayToList(_nfc.GetTechList(_i.getObject()));
__c.LogImpl("417694740","Techs: "+__c.SmartStringFormatter("",_techs.getObject()),0);
if (_techs.IndexOf("android.nfc.tech.Ndef")>-1) { 
_tagtech.Initialize("TagTech","android.nfc.tech.Ndef",_i.getObject());
_tagtech.Connect(ba);
 }else {
_message = "modèle de balise non supporté";
_affichebtnsecours(0);
 };
};
 };
 }else {
// This branch is reached only when _dxnfc is 0 or below: 0 gives one message, negative values the
// other.
_message = _zz._dxnfc == 0 ? "NFC pr\u00e9sent non actif" : "NFC non pr\u00e9sent";
_affichebtnsecours(0);
};
return "";
}
/**
 * Raised by the Connect from suite_appear2. On failure the last exception is logged and the
 * buttons are shown. On success getNdefMessage runs in the background under the event prefix
 * ReadNdef, which returns through readndef_runasync.
 */
public String  _tagtech_connected(boolean _success) throws Exception{
__c.LogImpl("418219009","************* TagTech_Connected",0);
if (_success==__c.False) { 
__c.LogImpl("418219011",BA.ObjectToString(__c.LastException(ba)),0);
_message = "erreur TagTech_Connected";
_affichebtnsecours(0);
 }else {
_tagtech.RunAsync(ba,"ReadNdef","getNdefMessage",(Object[])(__c.Null),0);
 };
return "";
}
/**
 * While NFC reads 0 it allows two retry panels that return to testNFC, unless _dxbtnatt is 3.
 * After that it shows the panel that continues into suite_Appear2. Example: _nfcnbtest 0 becomes
 * 1, then 2; the third call skips the first branch. Any non-zero _dxnfc does nothing here.
 */
public String  _testnfc() throws Exception{
_zz._getnfcstate(ba);
_zz._getgpsstate(ba);
__c.LogImpl("417629188","dxNfc :"+BA.NumberToString(_zz._dxnfc),0);
if (_zz._dxnfc==0 && _zz._nfcnbtest<2 && _zz._dxbtnatt!=3) { 
_zz._nfcnbtest = _zz._nfcnbtest+1;
_ypanatt1._show("NFCtest1","testNFC");
if (true) return "";
 };
if (_zz._dxnfc==0) { 
_ypanatt1._show("NFCtest2","suite_Appear2");
 };
return "";
}
/**
 * Continuation of the pr13 photo panel: flags the photo pass, then goes home when _dxbtnatt is 2
 * and to "Pb photo" for any other value.
 */
public String  _traite_boutons_photo() throws Exception{
_zz._passagephoto = __c.True;
if (_zz._dxbtnatt==2) { 
_b4xpages._showpage(ba,"accueil0");
 }else {
_b4xpages._showpage(ba,"Pb photo");
 };
return "";
}
/**
 * Closes a bin-return check-in with upload in every branch. An agent or replacement is compared
 * with the range prestaHdeb to prestaHfin2: inside gives the valid page, earlier PR11, later PR12.
 * Example: bounds 28 and 40 with pointageHq 26 give PR11. Anyone else always gets the valid page.
 */
public String  _traite_fin_pr() throws Exception{
_zz._chantiertagprecpr = _zz._chantiertag;
_zz._drp = "PbR pointage valide";
_zz._pointageticksprec = _zz._pointageticks;
if (_zz._ischantieragent==__c.True || _zz._remplacement==__c.True) { 
if (_zz._pointagehq>=_zz._prestahdeb && _zz._pointagehq<=_zz._prestahfin2) { 
_quittepointagepr("PbR pointage valide",__c.True);
 }else if(_zz._pointagehq<_zz._prestahdeb) { 
_quittepointagepr("PR11",__c.True);
 }else if(_zz._pointagehq>_zz._prestahfin2) { 
_quittepointagepr("PR12",__c.True);
 };
 }else {
_quittepointagepr("PbR pointage valide",__c.True);
 };
return "";
}
/**
 * Remembers the start time, tag and site name that traite_m_fin later compares against. A scan of
 * the same tag as the previous check-in first asks for confirmation on panel m14.
 */
public String  _traite_m_deb() throws Exception{
_zz._hm_men_deb = _zz._pointagehm;
_zz._nbphotosmen = 0;
_zz._chantiertagmendeb = _zz._chantiertag;
_zz._chantiermendeb = _zz._chantierencours;
if ((_zz._chantiertagprec).equals(_zz._chantiertag) == false) { 
_traite_m_deb_suite1();
 }else {
_ypanatt1._show("m14","traite_M_deb_suite1");
 };
return "";
}
/**
 * Because && binds tighter than ||, a new slot is valid on its own; otherwise the scan time is
 * tested against prestaHdeb to prestaHfin, not prestaHfin2.
 */
public String  _traite_m_deb_suite_3() throws Exception{
_zz._pointageticksprec = _zz._pointageticks;
_zz._chantiertagprec = _zz._chantiertag;
_zz._drp = "Mg2 pointage debut valide";
if (_zz._pointagehq>=_zz._prestahdeb && _zz._pointagehq<=_zz._prestahfin || _zz._prestanew==__c.True) { 
_quittepointagem_deb("Mg2 pointage debut valide",__c.True);
 }else if(_zz._pointagehq<_zz._prestahdeb) { 
_quittepointagem_deb("M12",__c.True);
 }else if(_zz._pointagehq>_zz._prestahfin) { 
_quittepointagem_deb("M13",__c.True);
 };
return "";
}
/**
 * Counts open Png_Mg slots (dxPresta 0) for the tag. None means a new slot, so the flow detours
 * through the mp02 panel. One slot starting by _hq_24h sets prestaAvantUnique, and two or more set
 * prestaAvantMulti. Both then reach traite_m_deb_suite2.
 */
public String  _traite_m_deb_suite1() throws Exception{
_zz._lgpt = 0;
if ((_zz._basehebdo.ExecQuerySingleResult2("SELECT COUNT(*) FROM Png_Mg WHERE Tag=? And dxPresta=0", new String[]{_zz._chantiertag})).equals(BA.NumberToString(0))) { 
_zz._prestanew = __c.True;
_zz._prestanew_ajout_infos(ba,"3");
_ypanatt1._show("mp02","traite_M_deb_suite2");
if (true) return "";
 };
if ((_zz._basehebdo.ExecQuerySingleResult2("SELECT COUNT(*) FROM Png_Mg WHERE Tag=? And dxPresta=0 And hdeb<="+BA.NumberToString(_zz._hq_24h), new String[]{_zz._chantiertag})).equals(BA.NumberToString(1))) { 
_zz._prestaavantunique = __c.True;
 }else if(Double.parseDouble(_zz._basehebdo.ExecQuerySingleResult2("SELECT COUNT(*) FROM Png_Mg WHERE Tag=? And dxPresta=0 And hdeb<="+BA.NumberToString(_zz._hq_24h), new String[]{_zz._chantiertag}))>=2) { 
_zz._prestaavantmulti = __c.True;
 };
_traite_m_deb_suite2();
return "";
}
/**
 * Inserts the new slot if flagged, then picks one slot. Without an earlier slot it takes the
 * earliest-ending slot starting at or after heureQuart. Otherwise it takes the latest-ending slot
 * starting by heureQuart+8, or, when none does, the latest-ending slot starting later. Example:
 * heureQuart 40 first tries Hdeb<=48, then Hdeb>48.
 */
public String  _traite_m_deb_suite2() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curseur = null;
String _query = "";
String _query1 = "";
long _prec_moins_nouv = 0L;
if (_zz._prestanew==__c.True) { 
// The new slot gets heureQuart in its last two values; the tag is bound as the only parameter.
_query = "INSERT INTO Png_Mg VALUES(1,'','',?,0,'',0,"+BA.NumberToString(_zz._heurequart)+","+BA.NumberToString(_zz._heurequart)+")";
__c.LogImpl("419464202","+++++++++++++++++++++ query insert : "+_query,0);
_zz._basehebdo.ExecNonQuery2(_query, __c.ArrayToList(new Object[]{_zz._chantiertag}));
 };
_query = "SELECT Lg,Hdeb,Hfin,Info,User,Results FROM Png_Mg WHERE Tag=? And dxPresta=0 AND ";
if (_zz._prestaavantunique==__c.False && _zz._prestaavantmulti==__c.False) { 
_query1 = _query+"Hdeb>="+BA.NumberToString(_zz._heurequart)+" ORDER BY Hfin ASC LIMIT 1";
_curseur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2(_query1, new String[]{_zz._chantiertag}));
 }else {
_query1 = _query+"Hdeb<="+BA.NumberToString((_zz._heurequart+8))+" ORDER BY Hfin DESC LIMIT 1";
_curseur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2(_query1, new String[]{_zz._chantiertag}));
if (_curseur.getRowCount()==0) { 
_query1 = _query+"Hdeb>"+BA.NumberToString((_zz._heurequart+8))+" ORDER BY Hfin DESC LIMIT 1";
_curseur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2(_query1, new String[]{_zz._chantiertag}));
 };
 };
__c.LogImpl("419464223","curseur.RowCount zM1 = "+BA.NumberToString(_curseur.getRowCount()),0);
_curseur.setPosition(0);
_zz._lgpt = _curseur.GetInt2(0);
_zz._prestahdeb = _curseur.GetInt2(1);
_zz._prestahfin = _curseur.GetInt2(2);
_zz._prestainfo = _curseur.GetString2(3);
_zz._prestauser = _curseur.GetString2(4);
_zz._prestaresults = _curseur.GetString2(5);
// Own pseudo makes the agent the assignee; another non-empty user marks a replacement; an empty
// user sets neither flag.
if ((_zz._prestauser).equals(_zz._mypseudo)) { 
_zz._ischantieragent = __c.True;
 }else if(_zz._prestauser.equals(_zz._mypseudo)==false && (_zz._prestauser).equals("")==false) { 
_zz._remplacement = __c.True;
 };
_curseur.Close();
// The site's coordinates are stored as text and parsed to doubles before _distance_gps runs.
_curseur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2("SELECT LatiR,LongiR FROM Chantiers WHERE TagNFC=?", new String[]{_zz._chantiertag}));
_curseur.setPosition(0);
_zz._prestalatir = Double.parseDouble(_curseur.GetString2(0));
_zz._prestalongir = Double.parseDouble(_curseur.GetString2(1));
__c.LogImpl("419464247","prestaLatiR="+BA.NumberToString(_zz._prestalatir),0);
__c.LogImpl("419464248","prestaLongiR="+BA.NumberToString(_zz._prestalongir),0);
_curseur.Close();
_zz._distance_gps(ba);
__c.LogImpl("419464253","LgPt : "+BA.NumberToString(_zz._lgpt),0);
__c.LogImpl("419464254","heure Debut : "+BA.NumberToString(_zz._prestahdeb)+" /Heure fin : "+BA.NumberToString(_zz._prestahfin),0);
_prec_moins_nouv = _zz._pointageticks-_zz._pointageticksprec;
__c.LogImpl("419464259","precmoinsnouv = "+BA.NumberToString(_prec_moins_nouv),0);
// same scan repeated within 15 seconds: leave without upload
if (_prec_moins_nouv<15000) { 
__c.LogImpl("419464265","quitte condition 1",0);
_quittepointagem_deb("M11",__c.False);
if (true) return "";
 };
// A replacement must pass the code prompt (panel m15 to traite_Remplacement_debut_menage) before
// the same slot logic in suite_3.
if (_zz._remplacement==__c.False) { 
_traite_m_deb_suite_3();
 }else {
_ypanatt1._show("m15","traite_Remplacement_debut_menage");
 };
return "";
}
/**
 * A scan at a different site than where cleaning started counts as a forgotten end. The flag is
 * set, the current tag and name are restored to the start site, and page m16 is shown. On a later
 * first appearance, b4xpage_appear routes to traite_m_fin_suite_1 through the same flag.
 */
public String  _traite_m_fin() throws Exception{
if ((_zz._chantiertag).equals(_zz._chantiertagmendeb)) { 
_traite_m_fin_suite_1();
 }else {
_zz._oubli_pt_finmen = __c.True;
_zz._chantiertag = _zz._chantiertagmendeb;
_zz._chantierencours = _zz._chantiermendeb;
_b4xpages._showpage(ba,_zz._destipage(ba,"m16"));
 };
return "";
}
/**
 * Loads the latest-ending dxPresta=1 slot for the tag. With no row, LgPt stays 0 and the slot
 * bounds keep their earlier values. It then checks the double scan and chooses the exit page from
 * the agent flag, the forgotten-end flag and the scan time.
 */
public String  _traite_m_fin_suite_1() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curseur = null;
String _query = "";
long _prec_moins_nouv = 0L;
_zz._hm_men_fin = _zz._pointagehm;
_zz._lgpt = 0;
_query = "SELECT Lg,Hdeb,Hfin,Info,User FROM Png_Mg WHERE Tag=? And dxPresta=1 ORDER BY Hfin DESC";
__c.LogImpl("419726348",_query,0);
_curseur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2(_query, new String[]{_zz._chantiertag}));
__c.LogImpl("419726350","curseur.RowCount zM2 = "+BA.NumberToString(_curseur.getRowCount()),0);
if (_curseur.getRowCount()==0) { 
 }else {
_curseur.setPosition(0);
_zz._lgpt = _curseur.GetInt2(0);
_zz._prestahdeb = _curseur.GetInt2(1);
_zz._prestahfin = _curseur.GetInt2(2);
_zz._prestainfo = _curseur.GetString2(3);
_zz._prestauser = _curseur.GetString2(4);
__c.LogImpl("419726361","LgPt : "+BA.NumberToString(_zz._lgpt),0);
__c.LogImpl("419726362","heure Debut : "+BA.NumberToString(_zz._prestahdeb)+" /Heure fin : "+BA.NumberToString(_zz._prestahfin),0);
 };
_curseur.Close();
_curseur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2("SELECT LatiR,LongiR FROM Chantiers WHERE TagNFC=?", new String[]{_zz._chantiertag}));
_curseur.setPosition(0);
_zz._prestalatir = Double.parseDouble(_curseur.GetString2(0));
_zz._prestalongir = Double.parseDouble(_curseur.GetString2(1));
__c.LogImpl("419726379","prestaLatiR="+BA.NumberToString(_zz._prestalatir),0);
__c.LogImpl("419726380","prestaLongiR="+BA.NumberToString(_zz._prestalongir),0);
_curseur.Close();
_zz._distance_gps(ba);
_prec_moins_nouv = _zz._pointageticks-_zz._pointageticksprec;
__c.LogImpl("419726387","precmoinsnouv = "+BA.NumberToString(_prec_moins_nouv)+" /PointageTicksPrec = "+BA.NumberToString(_zz._pointageticksprec)+" /PointageTicks = "+BA.NumberToString(_zz._pointageticks),0);
// same scan repeated within 15 seconds: leave without upload
if (_prec_moins_nouv<15000) { 
__c.LogImpl("419726395","quitte condition 1",0);
_quittepointagem_fin("M41",__c.False);
if (true) return "";
 };
// Only a normal end updates _chantiertagprec; a forgotten end moves the tick reference alone.
if (_zz._oubli_pt_finmen==__c.False) { 
_zz._pointageticksprec = _zz._pointageticks;
_zz._chantiertagprec = _zz._chantiertag;
_zz._drp = "Mg5 pointage fin valide";
 }else {
_zz._pointageticksprec = _zz._pointageticks;
_zz._drp = "Mg5 pointage fin non valide";
 };
// Matrix: an agent gets M42 or M43 (plus "bis" on a forgotten end) when outside prestaHdeb to
// prestaHfin. A non-agent with a forgotten end always gets the non-valid page.
if (_zz._ischantieragent==__c.True) { 
if (_zz._oubli_pt_finmen==__c.False) { 
if (_zz._pointagehq>=_zz._prestahdeb && _zz._pointagehq<=_zz._prestahfin) { 
_quittepointagem_fin("Mg5 pointage fin valide",__c.True);
 }else if(_zz._pointagehq<_zz._prestahdeb) { 
_quittepointagem_fin("M42",__c.True);
 }else if(_zz._pointagehq>_zz._prestahfin) { 
_quittepointagem_fin("M43",__c.True);
 };
 }else {
if (_zz._pointagehq>=_zz._prestahdeb && _zz._pointagehq<=_zz._prestahfin) { 
_quittepointagem_fin("Mg5 pointage fin non valide",__c.True);
 }else if(_zz._pointagehq<_zz._prestahdeb) { 
_quittepointagem_fin("M42bis",__c.True);
 }else if(_zz._pointagehq>_zz._prestahfin) { 
_quittepointagem_fin("M43bis",__c.True);
 };
 };
 }else {
if (_zz._oubli_pt_finmen==__c.False) { 
if (_zz._pointagehq>=_zz._prestahdeb && _zz._pointagehq<=_zz._prestahfin) { 
_quittepointagem_fin("Mg5 pointage fin valide",__c.True);
 }else if(_zz._pointagehq<_zz._prestahdeb) { 
_quittepointagem_fin("M42",__c.True);
 }else if(_zz._pointagehq>_zz._prestahfin) { 
_quittepointagem_fin("M43",__c.True);
 };
 }else {
_quittepointagem_fin("Mg5 pointage fin non valide",__c.True);
 };
 };
return "";
}
/**
 * Bin-return check-in over slots overlapping the day window (Hdeb before _hq_24h, Hfin2 after
 * _hq_0h). No dxPresta=1 slot but one dxPresta=2 slot ends at PR01 without upload. Otherwise, in
 * order: an Lg=0 slot sets prestaNewR; no slot makes a new one; another user's slot marks a
 * replacement; an own open slot without a dxPresta=1 row marks a forgotten bin-out. Each case then
 * gets its own panel or continuation.
 */
public String  _traite_pr() throws Exception{
String _query = "";
String _query9 = "";
String _query2 = "";
String _query3 = "";
String _query4 = "";
String _query5 = "";
String _query6 = "";
String _query7 = "";
_zz._hm_pr = _zz._pointagehm;
_zz._nbphotospb = 0;
_zz._compteurphotospb = 1;
_query = "SELECT COUNT(*) FROM Png_Pb WHERE Tag=? And dxPresta=1 AND (Hdeb<"+BA.NumberToString(_zz._hq_24h)+" And Hfin2>"+BA.NumberToString(_zz._hq_0h)+") ORDER BY Hfin ASC LIMIT 1";
_query9 = "SELECT COUNT(*) FROM Png_Pb WHERE Tag=? And dxPresta=2 AND (Hdeb<"+BA.NumberToString(_zz._hq_24h)+" And Hfin2>"+BA.NumberToString(_zz._hq_0h)+") ORDER BY Hfin ASC LIMIT 1";
if (_zz._basehebdo.ExecQuerySingleResult2(_query, new String[]{_zz._chantiertag}).equals(BA.NumberToString(1)) == false) { 
if ((_zz._basehebdo.ExecQuerySingleResult2(_query9, new String[]{_zz._chantiertag})).equals(BA.NumberToString(1))) { 
_zz._ischantieragent = __c.False;
_quittepointagepr("PR01",__c.False);
if (true) return "";
 };
 };
_query2 = "SELECT COUNT(*) FROM Png_Pb WHERE Tag=? And (dxPresta=0 Or dxPresta=1) AND (Hdeb<"+BA.NumberToString(_zz._hq_24h)+" And Hfin2>"+BA.NumberToString(_zz._hq_0h)+") AND Lg=0 ORDER BY Hfin ASC LIMIT 1";
_query3 = "SELECT COUNT(*) FROM Png_Pb WHERE Tag=? And (dxPresta=0 Or dxPresta=1) AND (Hdeb<"+BA.NumberToString(_zz._hq_24h)+" And Hfin2>"+BA.NumberToString(_zz._hq_0h)+") ORDER BY Hfin ASC LIMIT 1";
_query4 = "SELECT COUNT(*) FROM Png_Pb WHERE Tag=? And User<>? And (dxPresta=0 Or dxPresta=1) And (Hdeb<"+BA.NumberToString(_zz._hq_24h)+" And Hfin2>"+BA.NumberToString(_zz._hq_0h)+") ORDER BY Hfin Asc LIMIT 1";
_query5 = "SELECT COUNT(*) FROM Png_Pb WHERE Tag=? And User<>? And dxPresta=0 And (Hdeb<"+BA.NumberToString(_zz._hq_24h)+" And Hfin2>"+BA.NumberToString(_zz._hq_0h)+") ORDER BY Hfin Asc LIMIT 1";
// Records whether another user holds an open dxPresta=0 slot; traite_pr_suite2 promotes that row
// when the replacement is confirmed.
if (_zz._basehebdo.ExecQuerySingleResult2(_query5, new String[]{_zz._chantiertag, _zz._mypseudo}).equals(BA.NumberToString(1))) { 
_zz._remplacementpbsnon = __c.True;
 };
_query6 = "SELECT COUNT(*) FROM Png_Pb WHERE Tag=? And User=? And dxPresta=0 AND (Hdeb<"+BA.NumberToString(_zz._hq_24h)+" And Hfin2>"+BA.NumberToString(_zz._hq_0h)+") ORDER BY Hfin ASC LIMIT 1";
_query7 = "SELECT COUNT(*) FROM Png_Pb WHERE Tag=? And User=? And dxPresta=1 AND (Hdeb<"+BA.NumberToString(_zz._hq_24h)+" And Hfin2>"+BA.NumberToString(_zz._hq_0h)+") ORDER BY Hfin ASC LIMIT 1";
if (_zz._basehebdo.ExecQuerySingleResult2(_query2, new String[]{_zz._chantiertag}).equals(BA.NumberToString(1))) { 
_zz._prestanewr = __c.True;
 }else if(_zz._basehebdo.ExecQuerySingleResult2(_query3, new String[]{_zz._chantiertag}).equals(BA.NumberToString(0))) { 
_zz._prestanew = __c.True;
_zz._prestanew_ajout_infos(ba,"2");
 }else if(Double.parseDouble(_zz._basehebdo.ExecQuerySingleResult2(_query4, new String[]{_zz._chantiertag, _zz._mypseudo}))>=1) { 
_zz._remplacement = __c.True;
 }else if(Double.parseDouble(_zz._basehebdo.ExecQuerySingleResult2(_query6, new String[]{_zz._chantiertag, _zz._mypseudo}))>=1) { 
if (_zz._basehebdo.ExecQuerySingleResult2(_query7, new String[]{_zz._chantiertag, _zz._mypseudo}).equals(BA.NumberToString(0))) {
_zz._oubli_pt_pbs = __c.True;
 };
 };
if (_zz._prestanew) { 
_ypanatt1._show("mp02","traite_PR_suite1");
if (true) return "";
 }else if(_zz._remplacement) { 
_ypanatt1._show("m15","traite_Remplacement_rentree_pb");
if (true) return "";
 }else if(_zz._oubli_pt_pbs) { 
_zz._presta_manque(ba);
_ypanatt1._show("pr14","traite_PR_Oubli");
if (true) return "";
 }else {
_traite_pr_suite1();
if (true) return "";
 };
return "";
}
/**
 * Continuation of panel pr14 for a forgotten bin-out: moves to the "oubli PT PB" page.
 */
public String  _traite_pr_oubli() throws Exception{
_b4xpages._showpage(ba,"oubli PT PB");
return "";
}
/**
 * A new slot first passes panel pr14, which continues to traite_PretaNew and inserts the row
 * before suite2 reads it.
 */
public String  _traite_pr_suite1() throws Exception{
if (_zz._prestanew) { 
_ypanatt1._show("pr14","traite_PretaNew");
if (true) return "";
 }else {
_traite_pr_suite2();
if (true) return "";
 };
return "";
}
/**
 * For a confirmed replacement, another user's open slot is promoted to dxPresta=1. For a forgotten
 * bin-out, the agent's own open slot is promoted and its Hfin set to its Hfin2. It then loads the
 * first dxPresta=1 slot, so a promoted row can be found, sets the agent or replacement flag, and
 * checks the double scan. It ends either in traite_fin_pr or, for the site of the last bin-out, in
 * the photo panel.
 */
public String  _traite_pr_suite2() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curseur = null;
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _curseur2 = null;
long _pr_lg = 0L;
String _query2 = "";
long _prec_moins_nouv = 0L;
if (_zz._remplacement==__c.True && _zz._remplacementpbsnon==__c.True) { 
_query = "SELECT Lg FROM Png_Pb WHERE Tag=? And User<>? and dxPresta=0 AND ";
_query = _query+"(Hdeb<"+BA.NumberToString(_zz._hq_24h)+" And Hfin2>"+BA.NumberToString(_zz._hq_0h)+") ORDER BY Hfin ASC LIMIT 1";
_curseur2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2(_query, new String[]{_zz._chantiertag, _zz._mypseudo}));
_curseur2.setPosition(0);
_pr_lg = _curseur2.GetInt2(0);
_curseur2.Close();
_query2 = "UPDATE Png_Pb SET dxPresta=1 WHERE Lg="+BA.NumberToString(_pr_lg);
_zz._basehebdo.ExecNonQuery(_query2);
 }else if(_zz._oubli_pt_pbs) { 
_query = "SELECT Lg, Hfin2 FROM Png_Pb WHERE Tag=? And User=? and dxPresta=0 AND ";
_query = _query+"(Hdeb<"+BA.NumberToString(_zz._hq_24h)+" And Hfin2>"+BA.NumberToString(_zz._hq_0h)+") ORDER BY Hfin ASC LIMIT 1";
_curseur2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2(_query, new String[]{_zz._chantiertag, _zz._mypseudo}));
_curseur2.setPosition(0);
_pr_lg = _curseur2.GetInt2(0);
_zz._prestahfin2 = _curseur2.GetInt2(1);
_curseur2.Close();
_query2 = "UPDATE Png_Pb SET dxPresta=1"+", Hfin="+BA.NumberToString(_zz._prestahfin2)+" WHERE Lg="+BA.NumberToString(_pr_lg);
_zz._basehebdo.ExecNonQuery(_query2);
 };
_zz._lgpt = 0;
_query = "SELECT Lg,Hdeb,Hfin,Hfin2,dxPresta,Info,User,Results FROM Png_Pb WHERE Tag=? And dxPresta=1 AND ";
_query = _query+"(Hdeb<"+BA.NumberToString(_zz._hq_24h)+" And Hfin2>"+BA.NumberToString(_zz._hq_0h)+") ORDER BY Hfin ASC LIMIT 1";
_curseur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2(_query, new String[]{_zz._chantiertag}));
__c.LogImpl("419136561",_query,0);
__c.LogImpl("419136563","curseur.RowCount PbR = "+BA.NumberToString(_curseur.getRowCount()),0);
_curseur.setPosition(0);
_zz._lgpt = _curseur.GetInt2(0);
_zz._prestahdeb = _curseur.GetInt2(1);
_zz._prestahfin = _curseur.GetInt2(2);
_zz._prestahfin2 = _curseur.GetInt2(3);
_zz._dxprestapb = _curseur.GetInt2(4);
_zz._prestainfo = _curseur.GetString2(5);
_zz._prestauser = _curseur.GetString2(6);
_zz._prestaresults = _curseur.GetString2(7);
if ((_zz._prestauser).equals(_zz._mypseudo)) { 
_zz._ischantieragent = __c.True;
 }else if(_zz._prestauser.equals(_zz._mypseudo)==false && (_zz._prestauser).equals("RPLT")==false) { 
_zz._remplacement = __c.True;
 };
_curseur.Close();
_curseur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2("SELECT LatiR,LongiR FROM Chantiers WHERE TagNFC=?", new String[]{_zz._chantiertag}));
_curseur.setPosition(0);
_zz._prestalatir = Double.parseDouble(_curseur.GetString2(0));
_zz._prestalongir = Double.parseDouble(_curseur.GetString2(1));
__c.LogImpl("419136589","prestaLatiR="+BA.NumberToString(_zz._prestalatir),0);
__c.LogImpl("419136590","prestaLongiR="+BA.NumberToString(_zz._prestalongir),0);
_curseur.Close();
_zz._distance_gps(ba);
_prec_moins_nouv = _zz._pointageticks-_zz._pointageticksprec;
// same scan repeated within 15 seconds: leave without upload
if (_prec_moins_nouv<15000) { 
_quittepointagepr("P02",__c.False);
if (true) return "";
 };
// A different site than the last bin-out clears that tag and closes at once. The same site first
// loads the bin count and shows panel pr13, which continues to Traite_boutons_photo.
if ((_zz._chantiertagprecps).equals(_zz._chantiertag) == false) { 
_zz._chantiertagprecps = "";
_traite_fin_pr();
 }else {
_nbpoub_om();
_ypanatt1._show("pr13","Traite_boutons_photo");
 };
return "";
}
/**
 * Inserts a slot for the tag from heureQuart carrying the 'RPLT' literal, then continues into
 * suite2, which reads it back.
 */
public String  _traite_pretanew() throws Exception{
String _query = "";
_query = "INSERT INTO Png_Pb VALUES(0,'','RPLT',?,1,'',"+BA.NumberToString(_zz._heurequart)+",0,"+BA.NumberToString(_zz._heurequart)+")";
__c.LogImpl("419070979","+++++++++++++++++++++ query insert : "+_query,0);
_zz._basehebdo.ExecNonQuery2(_query, __c.ArrayToList(new Object[]{_zz._chantiertag}));
_traite_pr_suite2();
return "";
}
/**
 * Bin-out check-in. An existing dxPresta=1 slot of this user ends at PS01 without upload. No open
 * slot (dxPresta 0, or 3 unless Info is 'rc') makes a new one through panel mp02. Either way the
 * flow reaches traite_PS_suite1. The window here uses Hfin, not Hfin2.
 */
public String  _traite_ps() throws Exception{
String _query = "";
_zz._hm_ps = _zz._pointagehm;
_query = "SELECT COUNT(*) FROM Png_Pb WHERE Tag=? And dxPresta=1 AND (Hdeb<"+BA.NumberToString(_zz._hq_24h)+" And Hfin>"+BA.NumberToString(_zz._hq_0h)+") And User=? ORDER BY Hfin ASC LIMIT 1";
if (_zz._basehebdo.ExecQuerySingleResult2(_query, new String[]{_zz._chantiertag, _zz._mypseudo}).equals(BA.NumberToString(1))) { 
_zz._ischantieragent = __c.False;
_quittepointageps("PS01",__c.False);
if (true) return "";
 };
_query = "SELECT COUNT(*) FROM Png_Pb WHERE Tag=? And (dxPresta=0 OR (dxPresta=3 And Info<>'rc')) AND (Hdeb<"+BA.NumberToString(_zz._hq_24h)+" And Hfin>"+BA.NumberToString(_zz._hq_0h)+") ORDER BY Hfin ASC LIMIT 1";
if (_zz._basehebdo.ExecQuerySingleResult2(_query, new String[]{_zz._chantiertag}).equals(BA.NumberToString(0))) { 
_zz._prestanew = __c.True;
_zz._prestanew_ajout_infos(ba,"1");
_ypanatt1._show("mp02","traite_PS_suite1");
if (true) return "";
 }else {
__c.LogImpl("418546715",_zz._basehebdo.ExecQuerySingleResult2(_query, new String[]{_zz._chantiertag}),0);
_traite_ps_suite1();
if (true) return "";
 };
return "";
}
/**
 * Stores the tag as the last bin-out site, which traite_pr_suite2 compares against. Agents and
 * replacements are then tested against prestaHdeb to prestaHfin; anyone else always gets the valid
 * page.
 */
public String  _traite_ps_suite_2() throws Exception{
_zz._chantiertagprecps = _zz._chantiertag;
_zz._pointageticksprec = _zz._pointageticks;
_zz._drp = "PbS pointage valide";
if (_zz._ischantieragent==__c.True || _zz._remplacement==__c.True) { 
if (_zz._pointagehq>=_zz._prestahdeb && _zz._pointagehq<=_zz._prestahfin) { 
_quittepointageps("PbS pointage valide",__c.True);
 }else if(_zz._pointagehq<_zz._prestahdeb) { 
_quittepointageps("PS11",__c.True);
 }else if(_zz._pointagehq>_zz._prestahfin) { 
_quittepointageps("PS12",__c.True);
 };
 }else {
_quittepointageps("PbS pointage valide",__c.True);
 };
return "";
}
/**
 * The double-scan check runs before the insert, so a repeated scan adds no slot. A new slot is
 * inserted for this user from heureQuart to heureQuart+16. The earliest-ending open slot is then
 * loaded. Any user other than this pseudo, even empty, marks a replacement, which must pass the
 * code panel.
 */
public String  _traite_ps_suite1() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curseur = null;
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _curseur2 = null;
String _query2 = "";
String _query3 = "";
int _heurefin = 0;
long _prec_moins_nouv = 0L;
_prec_moins_nouv = _zz._pointageticks-_zz._pointageticksprec;
// same scan repeated within 15 seconds: leave without upload
if (_prec_moins_nouv<15000) { 
_quittepointageps("P02",__c.False);
if (true) return "";
 };
if (_zz._prestanew) { 
_heurefin = _zz._heurequart+16;
// Parameters bind the user pseudo first and the tag second, in the order of the two ? marks.
_query3 = "INSERT INTO Png_Pb VALUES(0,'',?,?,0,'',"+BA.NumberToString(_zz._heurequart)+","+BA.NumberToString(_zz._heurequart)+","+BA.NumberToString(_heurefin)+")";
__c.LogImpl("418612241","+++++++++++++++++++++ query3 insert : "+_query3,0);
_zz._basehebdo.ExecNonQuery2(_query3, __c.ArrayToList(new Object[]{_zz._mypseudo, _zz._chantiertag}));
 };
_zz._lgpt = 0;
_query = "SELECT Lg,Hdeb,Hfin,Hfin2,dxPresta,Info,User FROM Png_Pb WHERE Tag=? And (dxPresta=0 OR (dxPresta=3 And Info<>'rc')) AND (Hdeb<"+BA.NumberToString(_zz._hq_24h)+" And Hfin>"+BA.NumberToString(_zz._hq_0h)+") ORDER BY Hfin ASC LIMIT 1";
_curseur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2(_query, new String[]{_zz._chantiertag}));
__c.LogImpl("418612254",_query,0);
__c.LogImpl("418612256","curseur.RowCount PbS = "+BA.NumberToString(_curseur.getRowCount()),0);
_curseur.setPosition(0);
_zz._lgpt = _curseur.GetInt2(0);
_zz._prestahdeb = _curseur.GetInt2(1);
_zz._prestahfin = _curseur.GetInt2(2);
_zz._prestahfin2 = _curseur.GetInt2(3);
_zz._dxprestapb = _curseur.GetInt2(4);
_zz._prestainfo = _curseur.GetString2(5);
_zz._prestauser = _curseur.GetString2(6);
if ((_zz._prestauser).equals(_zz._mypseudo)) { 
_zz._ischantieragent = __c.True;
 }else if(_zz._prestauser.equals(_zz._mypseudo)==false) { 
_zz._remplacement = __c.True;
 };
_curseur.Close();
_query2 = "SELECT LatiR,LongiR FROM Chantiers WHERE TagNFC=?";
_curseur2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2(_query2, new String[]{_zz._chantiertag}));
_curseur2.setPosition(0);
_zz._prestalatir = Double.parseDouble(_curseur2.GetString2(0));
_zz._prestalongir = Double.parseDouble(_curseur2.GetString2(1));
__c.LogImpl("418612281","prestaLatiR="+BA.NumberToString(_zz._prestalatir),0);
__c.LogImpl("418612282","prestaLongiR="+BA.NumberToString(_zz._prestalongir),0);
_curseur2.Close();
_zz._distance_gps(ba);
if (_zz._ischantieragent==__c.True || _zz._prestanew==__c.True) { 
_traite_ps_suite_2();
 }else {
if (_zz._remplacement==__c.True) { 
_zz._remplacement = __c.True;
_ypanatt1._show("m15","traite_Remplacement_sortie_pb");
 };
 };
return "";
}
/**
 * Plays a prompt, asks for the 3-digit replacement code and compares it with
 * _zz._coderemplacement. A match resumes the start-of-cleaning check in traite_m_deb_suite_3;
 * anything else shows a toast and returns home.
 */
public void  _traite_remplacement_debut_menage() throws Exception{
ResumableSub_traite_Remplacement_debut_menage rsub = new ResumableSub_traite_Remplacement_debut_menage(this);
rsub.resume(ba, null);
}
public static class ResumableSub_traite_Remplacement_debut_menage extends BA.ResumableSub {
public ResumableSub_traite_Remplacement_debut_menage(point.mobileC.page_nfc parent) {
this.parent = parent;
}
point.mobileC.page_nfc parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._starter._playsound("code_remplacement");
parent.__c.WaitFor("complete", ba, this, parent._inputbox("Entrez le code de remplacement","CODE"));
this.state = 7;
return;
case 7:
this.state = 1;
_result = (String) result[0];
;
if (true) break;

case 1:
this.state = 6;
// replacement code from the settings (string code_remplacement)
if ((_result).equals(parent._zz._coderemplacement)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._traite_m_deb_suite_3();
if (true) return;
 if (true) break;

case 5:
this.state = 6;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Code FAUX"),parent.__c.True);
parent._b4xpages._showpage(ba,"accueil0");
 if (true) break;

case 6:
this.state = -1;
;
 if (true) break;
        }
    }
}
}
/**
 * Same code check as the cleaning variant; a match continues the bin return in traite_pr_suite1.
 */
public void  _traite_remplacement_rentree_pb() throws Exception{
ResumableSub_traite_Remplacement_rentree_pb rsub = new ResumableSub_traite_Remplacement_rentree_pb(this);
rsub.resume(ba, null);
}
public static class ResumableSub_traite_Remplacement_rentree_pb extends BA.ResumableSub {
public ResumableSub_traite_Remplacement_rentree_pb(point.mobileC.page_nfc parent) {
this.parent = parent;
}
point.mobileC.page_nfc parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._starter._playsound("code_remplacement");
parent.__c.WaitFor("complete", ba, this, parent._inputbox("Entrez le code de remplacement","CODE"));
this.state = 7;
return;
case 7:
this.state = 1;
_result = (String) result[0];
;
if (true) break;

case 1:
this.state = 6;
if ((_result).equals(parent._zz._coderemplacement)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._traite_pr_suite1();
if (true) return;
 if (true) break;

case 5:
this.state = 6;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Code FAUX"),parent.__c.True);
parent._b4xpages._showpage(ba,"accueil0");
 if (true) break;

case 6:
this.state = -1;
;
 if (true) break;
        }
    }
}
}
/**
 * Same code check; a match finishes the bin-out in traite_ps_suite_2.
 */
public void  _traite_remplacement_sortie_pb() throws Exception{
ResumableSub_traite_Remplacement_sortie_pb rsub = new ResumableSub_traite_Remplacement_sortie_pb(this);
rsub.resume(ba, null);
}
public static class ResumableSub_traite_Remplacement_sortie_pb extends BA.ResumableSub {
public ResumableSub_traite_Remplacement_sortie_pb(point.mobileC.page_nfc parent) {
this.parent = parent;
}
point.mobileC.page_nfc parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._starter._playsound("code_remplacement");
parent.__c.WaitFor("complete", ba, this, parent._inputbox("Entrez le code de remplacement","CODE"));
this.state = 7;
return;
case 7:
this.state = 1;
_result = (String) result[0];
;
if (true) break;

case 1:
this.state = 6;
if ((_result).equals(parent._zz._coderemplacement)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._traite_ps_suite_2();
if (true) return;
 if (true) break;

case 5:
this.state = 6;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Code FAUX"),parent.__c.True);
parent._b4xpages._showpage(ba,"accueil0");
 if (true) break;

case 6:
this.state = -1;
;
 if (true) break;
        }
    }
}
}
public String  _veriftag() throws Exception{
__c.LogImpl("418350081","************* NFC_read verifTag",0);
// Stopping dispatch here keeps another scan from starting a second check-in while this one runs.
if (_zz._dxnfc==1) { 
_nfc.DisableForegroundDispatch(ba);};
_tagbalise = _tagbalise.toUpperCase();
// _chantiernom maps the upper-cased tag to a site name; the empty-name test below decides whether
// the tag is known.
_zz._chantierencours = _zz._chantiernom(ba,_tagbalise);
// tag unknown in the local database
if ((_zz._chantierencours).equals("")) { 
_ypanatt1._show("tagnonbase","VerifTag_suite1");
if (true) return "";
 };
_veriftag_suite2();
return "";
}
/**
 * Continuation of the tagnonbase panel. When _dxbtnatt is 2 the user types a tag again. Otherwise
 * the tag is added to Chantiers, with itself in the first two values, and its name is looked up
 * again before the check-in continues.
 */
public String  _veriftag_suite1() throws Exception{
String _sql1 = "";
if (_zz._dxbtnatt==2) { 
_btnsecours_traite1();
if (true) return "";
 };
_sql1 = "INSERT INTO Chantiers VALUES(?,?,0,0,0,0,'','','','','')";
__c.LogImpl("418415625","+++++++++++++++++++++ query insert : "+_sql1,0);
_zz._basehebdo.ExecNonQuery2(_sql1, __c.ArrayToList(new Object[]{_tagbalise, _tagbalise}));
_zz._chantierencours = _zz._chantiernom(ba,_tagbalise);
_veriftag_suite2();
return "";
}
/**
 * Sets the current tag, vibrates for 2500 ms and reads the check-in time before dispatching, so
 * every traite_ method starts with fresh timing fields.
 */
public String  _veriftag_suite2() throws Exception{
__c.LogImpl("418481154","tagBalise = "+_tagbalise,0);
_zz._makepathimmeublechantierencours(ba);
_zz._chantiertag = _tagbalise;
_pv.Vibrate(ba,2500);
_zz._lecturetimepointage(ba);
// dispatch to traite_PS, traite_PR, traite_M_deb, ... according to the scan type
__c.CallSubNew(ba,this,"traite_"+_zz._nfcpt);
return "";
}

/**
 * Only B4XPAGE_CREATED is routed directly; every other name returns SubNotFound, which leaves it
 * to the sub map held in htSubs.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    if (BA.fastSubCompare(method, "B4XPAGE_CREATED")) {
        return _b4xpage_created((B4XViewWrapper) args[0]);
    }
    return BA.SubDelegator.SubNotFound;
}

/**
 * Empty body; the WaitFor calls in this class wait on the event named complete, and this method
 * carries that name.
 */
public void _complete(boolean _result) throws Exception {}
}
