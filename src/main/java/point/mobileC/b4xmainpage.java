/*
 * Drives the login page of a B4XPages app: page setup, two login paths and daily cleanup of
 * pending work rows in the weekly database. B4XPage_Created registers every other page by name,
 * opens the weekly database and asks for fine location. Login 1 checks the server and downloads
 * the weekly base; Login 2 looks up the agent in that base. Both paths reach _result_dwnload or
 * _bouton_login2_suite, which cancels rows that can no longer be made up and then opens "oubli
 * PT". Long-lived values are shared through the zz module. Several steps run as resumable subs
 * that pause on WaitFor and resume when their awaited event arrives.
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class that B4XPages drives through its B4XPage_* handlers; _initialize must run before any
 * other method so that ba and the child pages exist.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Shows a 6-digit numeric input dialog and hands back the text typed, or "" if the dialog is
	 * cancelled. Callers wait on "complete" for this value.
	 */
	public static class ResumableSub_InputBox extends BA.ResumableSub {
		public ResumableSub_InputBox(point.mobileC.b4xmainpage parent,String _prompt,String _titre) {
			this.parent = parent;
			this._prompt = _prompt;
			this._titre = _titre;
		}
		point.mobileC.b4xmainpage parent;
		String _prompt;
		String _titre;
		String _resultinputbox = "";
		b4xdialog _dialog = null;
		b4xinputtemplate _input = null;
		int _result = 0;

		/**
		 * State machine: state 0 builds and shows the dialog, then returns until the dialog's
		 * "complete" arrives. State 7 stores the response, state 1 picks confirm or cancel, and
		 * state 6 ends the sub with the text.
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						{
						anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
					case 0:
						this.state = 1;
						_resultinputbox = "";
						_dialog = new b4xdialog();
						// The dialog is attached to the page's _root, so B4XPage_Created must have
						// set _root before this runs.
						_dialog._initialize(ba,parent._root);
						_dialog._title = _titre;
						_dialog._blurbackground = parent.__c.True;
						_input = new b4xinputtemplate();
						_input._initialize(ba);
						_input._lbltitle.setText(BA.ObjectToCharSequence(_prompt));
						// The two False arguments turn off decimal point and negative sign, and
						// the pattern below then requires exactly six digits, such as "123456".
						_input._configurefornumbers(parent.__c.False,parent.__c.False);
						_input._regexpattern = "^[0-9]{6}$";
						// Setting state 7 after WaitFor means the next resume call, made with the
						// dialog's result, starts by reading that result.
						anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _dialog._showtemplate(_input,"OK","","ANNULER"));
						this.state = 7;
						return;
					case 1:
						this.state = 6;
						// Only the positive button ("OK") keeps the typed text. "ANNULER" or any
						// other response gives "".
						if (_result==parent._xui.DialogResponse_Positive) {
							this.state = 3;
						}else {
							this.state = 5;
						}
						if (true) break;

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
						anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_resultinputbox);
						return;
					case 7:
						this.state = 1;
						_result = (Integer) result[0];
						parent.__c.LogImpl("43866646","result"+BA.NumberToString(_result),0);
						if (true) break;
				}
			}
		}
	}
	/**
	 * Runs on a long click of the save button: asks for a recovery code and, if it matches today's
	 * code, deletes the agent's local database file.
	 */
	public static class ResumableSub_SaveBTN_LongClick extends BA.ResumableSub {
		public ResumableSub_SaveBTN_LongClick(point.mobileC.b4xmainpage parent) {
			this.parent = parent;
		}
		point.mobileC.b4xmainpage parent;
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
					return;

					case 0:
						this.state = 1;
						// Waits for the input box; state 7 then stores the typed string and state
						// 1 compares it.
						anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._inputbox("Entrez le code de récupération","Appelez pour avoir le code"));
						this.state = 7;
						return;
					case 1:
						this.state = 6;
						// The code is recomputed from the current date at each try, so a code
						// accepted one day fails on the next.
						if (_result.equals(parent._getdailycode())) {
							this.state = 3;
						}else {
							this.state = 5;
						}
						if (true) break;

					case 3:
						this.state = 6;
						// The file name uses zz._verbd and zz._mypseudo, the same parts used when
						// downloading the agent base in _btnlogin2_click.
						anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"/temp/bases_Agents/bd_"+parent._zz._verbd+"_"+parent._zz._mypseudo+".db");
						parent.__c.MsgboxAsync(BA.ObjectToCharSequence("SUPER! Le problème a été réglé"),BA.ObjectToCharSequence("SUPER! Vous pouvez réessayer de vous connecter"),ba);
						if (true) break;

					case 5:
						this.state = 6;
						parent.__c.MsgboxAsync(BA.ObjectToCharSequence("CODE FAUX !"),BA.ObjectToCharSequence("CODE FAUX !"),ba);
						if (true) break;

					case 6:
						this.state = -1;
						if (true) break;

					case 7:
						this.state = 1;
						_result = (String) result[0];
						if (true) break;
					}
				}
			}
	}
	/**
	 * Shows the save button after an optional delay of _nbsec, as passed to zz._pause. With zero
	 * or a negative value the button is shown at once.
	 */
	public static class ResumableSub_afficheSaveBTN extends BA.ResumableSub {
		public ResumableSub_afficheSaveBTN(point.mobileC.b4xmainpage parent,long _nbsec) {
			this.parent = parent;
			this._nbsec = _nbsec;
		}
		point.mobileC.b4xmainpage parent;
		boolean _result = false;
		long _nbsec;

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
						// When _nbsec is 0 or less, state goes straight to 4, skipping the pause;
						// state 5 returns to 4 after the pause completes.
						if (_nbsec>0) { 
							this.state = 3;
						};
						if (true) break;

					case 3:
						this.state = 4;
						anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._zz._pause(ba,_nbsec));
						this.state = 5;
						return;
					case 4:
						this.state = -1;
						parent._savebtn.setVisible(parent.__c.True);
						if (true) break;

					case 5:
						this.state = 4;
						_result = (Boolean) result[0];
						if (true) break;
					}
				}
			}
	}
	/**
	 * Answers the page manager's close request. The resumable result is False, which B4XPages
	 * reads as a refusal to close this page.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(point.mobileC.b4xmainpage parent) {
			this.parent = parent;
		}
		point.mobileC.b4xmainpage parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						{
						anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
					case 0:
						this.state = -1;
						anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
						return;
					}
				}
			}
	}
	/**
	 * One-time page setup: loads the layout, registers all pages, reads device information and
	 * loads settings, then requests fine location and waits for the permission result.
	 */
	public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
		public ResumableSub_B4XPage_Created(point.mobileC.b4xmainpage parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
			this.parent = parent;
			this._root1 = _root1;
		}
		point.mobileC.b4xmainpage parent;
		anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
		String _permission = "";
		boolean _result = false;
		anywheresoftware.b4a.objects.B4XViewWrapper _root1;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
					return;

					case 0:
						this.state = 1;
						// _root must be set before ypanatt1 and the layout use it; _inputbox also
						// attaches its dialog to it.
						parent._root = _root1;
						parent._ypanatt1._initialize(ba,parent._root);
						parent._root.LoadLayout("connectpage",ba);
						// The names given here are the keys that _showpage calls use elsewhere,
						// such as "Connect gps", "oubli PT" and zz._drp. A page that is shown must
						// be registered under exactly that string.
						parent._b4xpages._addpage(ba,"apk att",parent._apkattx);
						parent._b4xpages._addpage(ba,"Main Page",parent._b4xpages._mainpage(ba));
						parent._b4xpages._addpage(ba,"pageNFC",parent._page_nfcx);
						parent._b4xpages._addpage(ba,"pageAtt",parent._page_attx);
						parent._b4xpages._addpage(ba,"pageHtml",parent._page_htmlx);
						parent._b4xpages._addpage(ba,"oubli PT",parent._oubli_ptx);
						parent._b4xpages._addpage(ba,"oubli PT PB",parent._oubli_pt_pbx);
						parent._b4xpages._addpage(ba,"accueil0",parent._accueilx);
						parent._b4xpages._addpage(ba,"Mg2 pointage debut valide",parent._m2_pointage_debut_validex);
						parent._b4xpages._addpage(ba,"Mg3 fin choix",parent._m3_fin_choixx);
						parent._b4xpages._addpage(ba,"Mg31 ampoules choix",parent._m31_ampoules_choixx);
						parent._b4xpages._addpage(ba,"Mg32 poubelles choix",parent._m32_poubelles_choixx);
						parent._b4xpages._addpage(ba,"Mg33 presta petit choix",parent._m33_presta_petit_choixx);
						parent._b4xpages._addpage(ba,"Mn photo",parent._m_photox);
						parent._b4xpages._addpage(ba,"Mg5 pointage fin valide",parent._m5_pointage_fin_validex);
						parent._b4xpages._addpage(ba,"Mg5 pointage fin non valide",parent._m5_pointage_fin_non_validex);
						parent._b4xpages._addpage(ba,"Pb photo",parent._p_photox);
						parent._b4xpages._addpage(ba,"pbS pointage valide",parent._ps1_pointage_validex);
						parent._b4xpages._addpage(ba,"PbR pointage valide",parent._pr1_pointage_validex);
						parent._b4xpages._addpage(ba,"Plg poub men choix",parent._pg_pbmg_choixx);
						parent._b4xpages._addpage(ba,"NFC Read",parent._nfc_readx);
						parent._b4xpages._addpage(ba,"Connect gps",parent._connectgpsx);
						parent._b4xpages._addpage(ba,"Install Maj",parent._install_majx);
						parent._b4xpages._addpage(ba,"Cloture_Att",parent._cloture_attx);
						// Starts the save button's 120-second delay; this does not block, because
						// the resumable sub returns at its first WaitFor.
						parent._affichesavebtn(120);
						parent._ime.Initialize("");
						parent._zz._makepath(ba,"temp/bases_Agents");
						parent._zz._makepath(ba,"temp/crash");
						_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
						// SDK_INT is stored as a string; the check in state 1 parses it back with
						// Double.parseDouble, for example "30" gives 30.0.
						parent._zz._phoneapi = BA.ObjectToString(_r.GetStaticField("android.os.Build$VERSION","SDK_INT"));
						parent._zz._phonemodel = BA.ObjectToString(_r.GetStaticField("android.os.Build","MODEL"));
						// Joins app version, API level and model with tab characters (Chr(9)), so
						// the three values can be split apart again.
						parent._zz._infophonebase = anywheresoftware.b4a.keywords.Common.Application.getVersionName()+BA.ObjectToString(parent.__c.Chr(9))+parent._zz._phoneapi+BA.ObjectToString(parent.__c.Chr(9))+parent._zz._phonemodel;
						parent._zz._getphone(ba);
						if (true) break;

					case 1:
						this.state = 4;
						if (Double.parseDouble(parent._zz._phoneapi)>26) { 
							this.state = 3;
						};
						if (true) break;

					case 3:
						this.state = 4;
						if (true) break;

					case 4:
						this.state = -1;
						parent._zz._loadsetting(ba);
						// An empty zz._verbd after loading settings marks a first install.
						// _btnlogin2_click then downloads the agent base before continuing.
						parent._zz._firstinstall = parent._zz._verbd.equals("");
						parent.__c.LogImpl("42949183","FirstInstall ="+BA.ObjectToString(parent._zz._firstinstall),0);
						// Opens the weekly database that the login lookup and both cancellation
						// routines query; it must happen before any login.
						parent._zz._basehebdo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),parent._zz._fichbasehebdo,parent.__c.True);
						parent._rp.CheckAndRequest(ba,"android.permission.ACCESS_FINE_LOCATION");
						// The sub pauses until the permission result event arrives; state 5 then
						// reads the permission name and whether it was granted.
						parent.__c.WaitFor("activity_permissionresult", ba, this, null);
						this.state = 5;
						return;
					case 5:
						this.state = -1;
						_permission = (String) result[0];
						_result = (Boolean) result[1];
						if (true) break;
					}
				}
			}
	}
/**
 * Keywords object used from the resumable subs through parent.__c for True/False, logging and
 * message boxes.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public ydwnload _ydwnload1 = null;
public apkatt _apkattx = null;
public page_nfc _page_nfcx = null;
public page_att _page_attx = null;
public page_html _page_htmlx = null;
public oubli_pt _oubli_ptx = null;
public oubli_pt_pb _oubli_pt_pbx = null;
public accueil _accueilx = null;
public p_photo _p_photox = null;
public ps1_pointage_valide _ps1_pointage_validex = null;
public pr1_pointage_valide _pr1_pointage_validex = null;
public m2_pointage_debut_valide _m2_pointage_debut_validex = null;
public m3_fin_choix _m3_fin_choixx = null;
public m31_ampoules_choix _m31_ampoules_choixx = null;
public m32_poubelles_choix _m32_poubelles_choixx = null;
public m33_presta_petit_choix _m33_presta_petit_choixx = null;
public m_photo _m_photox = null;
public m5_pointage_fin_valide _m5_pointage_fin_validex = null;
public m5_pointage_fin_non_valide _m5_pointage_fin_non_validex = null;
public pg_pbmg_choix _pg_pbmg_choixx = null;
public nfcread _nfc_readx = null;
public ypanatt _ypanatt1 = null;
public connect_gps _connectgpsx = null;
public install_maj _install_majx = null;
public cloture_att _cloture_attx = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public point.mobileC.main _main = null;
public point.mobileC.zz _zz = null;
public point.mobileC.starter _starter = null;
public point.mobileC.zatt _zatt = null;
public point.mobileC.zplng _zplng = null;
public b4a.example.dateutils _dateutils = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * True after _class_globals, so the first appearance goes to the GPS page; every later appearance
 * runs the normal login setup.
 */
public boolean _firsttime = false;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtusername = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpassword = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * _tagprec, _tag, _lg0, _prestahdeb and _prestahfin hold values from the current row inside the
 * cancellation loops.
 */
public String _tagprec = "";
public String _tag = "";
public long _lg0 = 0L;
public int _prestahdeb = 0;
public int _prestahfin = 0;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar2 = null;
/**
 * Counts failed weekly-base downloads since the page last appeared; _result_dwnload uses it to
 * choose which sound to play.
 */
public int _nbpassageconnexion = 0;
public point.mobileC.b4xpages _b4xpages = null;
public point.mobileC.b4xcollections _b4xcollections = null;
public point.mobileC.httputils2service _httputils2service = null;
public point.mobileC.xuiviewsutils _xuiviewsutils = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlogin2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnloginbis2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _savebtn = null;
/**
 * Map of method names to methods, shared by all instances and filled once on the first
 * initialisation.
 */
private static HashMap<String,Method> htSubs;
	/**
	 * Dispatch entry used when a sub is called by name: only RESULT_DWNLOAD is handled here, with
	 * a Boolean and a String argument, and any other name gets SubNotFound. The sender is stored
	 * first so that the called sub can read it.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub,"RESULT_DWNLOAD"))
			return _result_dwnload((java.lang.Boolean) args[0],(String) args[1]);
		return BA.SubDelegator.SubNotFound;
	}
	
	
    /**
     * Creates the BA context once per instance, then runs _class_globals. In shell mode this is a
     * reflection call; otherwise it is raised as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            this.ba = new BA(_ba, this, htSubs, "point.mobileC.b4xmainpage");
            // Only the first instance scans the class for its subs; later instances reuse the
            // static htSubs.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba))
            this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public void  _complete(boolean _result) throws Exception{
}
/**
 * Starts the save-button delay without waiting for it; the resumable sub keeps running after this
 * method returns.
 */
public void  _affichesavebtn(long _nbsec) throws Exception{
ResumableSub_afficheSaveBTN rsub = new ResumableSub_afficheSaveBTN(this,_nbsec);
rsub.resume(ba, null);
}
/**
 * Marks Png_Mg rows as cancelled (dxPresta=4) when their tag repeats and they fall outside the
 * window set by zz._hq_0h and zz._hq_24h. The first row of each tag, which has the latest Hfin, is
 * always kept.
 */
public String  _annulation_men_non_rattrapables_debut() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curseur = null;
String _sql1 = "";
int _i = 0;
String _sql2 = "";
// Hfin DESC within each tag puts the latest row first. Example: tag "A" has rows with Hfin 900 and
// 300, zz._hq_0h=500 and zz._hq_24h=2000. The 900 row is kept; the 300 row, with Hdeb 200, fails
// Hfin>500 and is cancelled.
_sql1 = "SELECT Lg, tag, Hdeb, Hfin FROM Png_Mg WHERE dxPresta=0 And (Hdeb<"+BA.NumberToString(_zz._hq_24h)+" OR Hfin<"+BA.NumberToString(_zz._hq_24h)+") ORDER BY Tag ASC, Hfin DESC ";
_curseur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery(_sql1));
_tagprec = "";
int _nb;
_nb = _curseur.getRowCount();
anywheresoftware.b4a.keywords.Common.LogImpl("43538968","Curseur.Rowcount ="+BA.NumberToString(_curseur.getRowCount()),0);
// With fewer than two rows no tag can repeat, so the loop is skipped and the cursor is only
// closed.
if (_nb>=2) { 
_curseur.setPosition(0);
{
final int step9 = 1;
final int limit9 = _nb-1;
for (_i = 0; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = _i + step9 ) {
_curseur.setPosition(_i);
_lg0 = _curseur.GetInt2(0);
_tag = _curseur.GetString2(1);
_prestahdeb = _curseur.GetInt2(2);
_prestahfin = _curseur.GetInt2(3);
// rows are sorted by tag: a repeated tag outside the day's range is cancelled
if (_tagprec.equals(_tag) && anywheresoftware.b4a.keywords.Common.Not((_prestahdeb<_zz._hq_24h && _prestahfin>_zz._hq_0h))) { 
_sql2 = "UPDATE Png_Mg SET dxPresta=4 WHERE Lg="+BA.NumberToString(_lg0);
_zz._basehebdo.ExecNonQuery(_sql2);
 };
_tagprec = _tag;
 }
};
 };
_curseur.Close();
return "";
}
/**
 * Marks every pending Png_Pb row (dxPresta=0) whose Hfin2 is before zz._hq_0h as cancelled
 * (dxPresta=4), one UPDATE per row.
 */
public String  _annulation_pb_non_rattrapables_debut() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curseur = null;
String _sql1 = "";
int _nb = 0;
int _i = 0;
String _sql2 = "";
_sql1 = "SELECT Lg , Hfin2 FROM Png_Pb WHERE dxPresta=0  And Hfin2<"+BA.NumberToString(_zz._hq_0h)+" ";
_curseur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery(_sql1));
_nb = _curseur.getRowCount();
anywheresoftware.b4a.keywords.Common.LogImpl("43604493","Curseur.Rowcount ="+BA.NumberToString(_curseur.getRowCount()),0);
if (_nb>=1) { 
_curseur.setPosition(0);
{
final int step7 = 1;
final int limit7 = _nb-1;
for (_i = 0; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = _i + step7 ) {
_curseur.setPosition(_i);
_lg0 = _curseur.GetInt2(0);
// zz._prestahfin2 is overwritten on every row, so after the loop it holds the Hfin2 of the last
// row read.
_zz._prestahfin2 = _curseur.GetInt2(1);
_sql2 = "UPDATE Png_Pb SET dxPresta=4 WHERE Lg="+BA.NumberToString(_lg0);
_zz._basehebdo.ExecNonQuery(_sql2);
 }
};
 };
_curseur.Close();
return "";
}
/**
 * Runs each time the page appears. The first time it hands over to the GPS page, with "Main Page"
 * set as the page to return to; later it prepares the login form and starts the NFC check.
 */
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("43014657","++++++++++++ Appear "+b4xpages._getpageid(ba,this),0);
if (_firsttime) { 
_firsttime = anywheresoftware.b4a.keywords.Common.False;
_zz._retourgpsok = "Main Page";
_b4xpages._showpage(ba,"Connect gps");
if (true) return "";
 }else {
_zz._debpage(ba,b4xpages._getpageid(ba,this));
// Resetting the counter gives each visit two more download attempts with the first sound before
// _result_dwnload switches sounds.
_nbpassageconnexion = 0;
// Pre-fills the user name from zz._mypseudo only when zz._firstappear is set.
if (_zz._firstappear==anywheresoftware.b4a.keywords.Common.True) { 
_txtusername.setText(BA.ObjectToCharSequence(_zz._mypseudo));
 };
_b4xpage_appear_suite1();
 };
return "";
}
/**
 * Resets the NFC try counter before _testnfcmain, so each appearance allows up to two NFCtest1
 * panels.
 */
public String  _b4xpage_appear_suite1() throws Exception{
_zz._nfcnbtest = 0;
if (_zz._dxnfc==0) { 
_testnfcmain();};
return "";
}
/**
 * Refreshes GPS and NFC state. Its name is passed with the NFCtest2 panel in _testnfcmain.
 */
public String  _b4xpage_appear_suite2() throws Exception{
_zz._getgpsstate(ba);
_zz._getnfcstate(ba);
return "";
}
/**
 * Returns the close-request resumable so the page manager can wait for its answer.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root1);
rsub.resume(ba, null);
}
/**
 * Stores whether the location permission was granted in zz._gps_ok for other pages to read.
 */
public String  _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
_zz._gps_ok = _result;
return "";
}
/**
 * Common end of a successful login: refreshes the agent's tag list and update time, saves
 * settings, cancels rows that can no longer be made up, and opens the "oubli PT" page.
 */
public String  _bouton_login2_suite() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connexion et téléchargements réussis !"),anywheresoftware.b4a.keywords.Common.True);
_zz._listetagagent(ba);
_zz._heureupdate(ba);
_zz._savesetting(ba);
// Both cancellations read zz._basehebdo, so they run after any newly downloaded base has been
// reopened in _result_dwnload.
_annulation_men_non_rattrapables_debut();
_annulation_pb_non_rattrapables_debut();
_b4xpages._showpage(ba,"oubli PT");
return "";
}
/**
 * First login step: sets the download target to the weekly base and asks ydwnload1 to test the
 * server. The outcome reaches _result_dwnload with zz._nombasefordownload equal to "BaseHebdo".
 */
public String  _btnlogin1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connexion en cours, veuillez patienter ..."),anywheresoftware.b4a.keywords.Common.True);
_progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_zz._nombasefordownload = "BaseHebdo";
_zz._nombasedownloaded = _zz._fichbasehebdo;
_ydwnload1._testserveurheure();
return "";
}
/**
 * Second login step: checks the user name and password against the Agents table of the local
 * weekly base, then either downloads the agent base (first install) or finishes the login at once.
 */
public String  _btnlogin2_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curseur = null;
// shortcut codes that fill in predefined accounts
switch (BA.switchObjectToInt(_txtusername.getText().toUpperCase().trim(),"AMC","YCW")) {
case 0:
_txtusername.setText(BA.ObjectToCharSequence("PBMRV"));
_txtpassword.setText(BA.ObjectToCharSequence("PASSWORD_PLACEHOLDER"));
 break;
case 1:
_txtusername.setText(BA.ObjectToCharSequence("AGENT_TEST"));
_txtpassword.setText(BA.ObjectToCharSequence("PASSWORD_PLACEHOLDER"));
 break;
}
;
_progressbar2.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Empty fields stop here with a sound and a message; nothing is queried and zz._mypseudo is left
// unchanged.
if (_txtusername.getText().equals("") || _txtpassword.getText().equals("")) { 
_starter._playsound("saisie_incorrecte");
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("Champs vides !"),BA.ObjectToCharSequence("ATTENTION !"));
 }else {
// The user name is stored upper-cased and trimmed before the lookup, so zz._mypseudo changes even
// when the password turns out to be wrong.
_zz._mypseudo = _txtusername.getText().toUpperCase().trim();
String _sql1 = "SELECT nom_agent_base FROM Agents WHERE Username = ? AND password = ?";
// The ? placeholders are bound from the array in order: user name first, then the trimmed
// password.
_curseur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _zz._basehebdo.ExecQuery2(_sql1,new String[] {_zz._mypseudo,_txtpassword.getText().trim()}));
if (_curseur.getRowCount()==0) { 
_curseur.Close();
_starter._playsound("saisie_incorrecte");
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("Les champs ne sonts pas corrects !"),BA.ObjectToCharSequence("ATTENTION !!!"));
 }else {
_curseur.setPosition(0);
_zz._nomagentaffichage = _curseur.GetString2(0);
_curseur.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("43342371","nomAgentAffichage = "+_zz._nomagentaffichage,0);
_ime.HideKeyboard(ba);
_starter._playsound("connecok");
_btnlogin2.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnloginbis2.setVisible(anywheresoftware.b4a.keywords.Common.False);
_progressbar2.setVisible(anywheresoftware.b4a.keywords.Common.True);
_zz._ouverturejournee_ajout_infos(ba);
// On a first install the agent base is downloaded to "baseHebdotemp". Because that target is not
// "BaseHebdo", _result_dwnload takes its second branch and then calls _bouton_login2_suite.
if (_zz._firstinstall) { 
_zz._nombasefordownload = "bases_Agents/bd_"+_zz._verbd+"_"+_zz._mypseudo;
_zz._nombasedownloaded = "baseHebdotemp";
_ydwnload1._testserveurbasehebdo();
}else {
_bouton_login2_suite();
 };
 };
 };
return "";
}
/**
 * Creates empty wrappers and child page objects; _initialize then initialises the child pages, so
 * these objects must exist first.
 */
public String  _class_globals() throws Exception{
_firsttime = anywheresoftware.b4a.keywords.Common.True;
_progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_txtusername = new anywheresoftware.b4a.objects.EditTextWrapper();
_txtpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
_panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
_ydwnload1 = new ydwnload();
_apkattx = new apkatt();
_page_nfcx = new page_nfc();
_page_attx = new page_att();
_page_htmlx = new page_html();
_oubli_ptx = new oubli_pt();
_oubli_pt_pbx = new oubli_pt_pb();
_accueilx = new accueil();
_p_photox = new p_photo();
_ps1_pointage_validex = new ps1_pointage_valide();
_pr1_pointage_validex = new pr1_pointage_valide();
_m2_pointage_debut_validex = new m2_pointage_debut_valide();
_m3_fin_choixx = new m3_fin_choix();
_m31_ampoules_choixx = new m31_ampoules_choix();
_m32_poubelles_choixx = new m32_poubelles_choix();
_m33_presta_petit_choixx = new m33_presta_petit_choix();
_m_photox = new m_photo();
_m5_pointage_fin_validex = new m5_pointage_fin_valide();
_m5_pointage_fin_non_validex = new m5_pointage_fin_non_valide();
_pg_pbmg_choixx = new pg_pbmg_choix();
_nfc_readx = new nfcread();
_ypanatt1 = new ypanatt();
_connectgpsx = new connect_gps();
_install_majx = new install_maj();
_cloture_attx = new cloture_att();
_tagprec = "";
_tag = "";
_lg0 = 0;
_prestahdeb = 0;
_prestahfin = 0;
_progressbar2 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_nbpassageconnexion = 0;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_btnlogin2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnloginbis2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_savebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Builds a 6-digit code from today's date: the MD5 of "yyyy-MM-dd", written in lower-case hex,
 * with only its digits kept. Example: a hex string starting "a1b2c3d4e5f6" gives "123456".
 */
public String  _getdailycode() throws Exception{
String _s = "";
String _sdailycode = "";
String _today = "";
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _m = null;
// Sets the shared DateTime date format, so later Date calls anywhere in the app also use
// yyyy-MM-dd.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.LogImpl("43932166",_today,0);
_m = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_sdailycode = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter().HexFromBytes(_m.GetMessageDigest(_today.getBytes("UTF8"),"MD5")).toLowerCase();
// keep only the digits of the MD5 of today's date
{
final int step7 = 1;
final int limit7 = _sdailycode.length()-1;
for (int _x = 0; (step7 > 0 && _x <= limit7) || (step7 < 0 && _x >= limit7); _x = _x + step7) {
String _digit = BA.ObjectToString(_sdailycode.charAt(_x));
if ((anywheresoftware.b4a.keywords.Common.IsNumber(_digit))) { 
_s = _s + _digit;
 };
 }
};
// With six or more digits only the first six are returned; with fewer, all of the digits are
// returned.
if ((_s.length()>=6)) { 
if (true) return _s.substring(0,6);
 };
return _s;
}
/**
 * Runs innerInitialize first so ba and the child objects exist, then initialises each child page
 * with this page's context.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// Turns on the page manager's event logging.
b4xpages._getmanager(ba)._logevents = true;
_apkattx._initialize(ba);
_page_nfcx._initialize(ba);
_page_attx._initialize(ba);
_page_htmlx._initialize(ba);
_ydwnload1._initialize(ba,this);
_oubli_ptx._initialize(ba);
_oubli_pt_pbx._initialize(ba);
_accueilx._initialize(ba);
_p_photox._initialize(ba);
_ps1_pointage_validex._initialize(ba);
_pr1_pointage_validex._initialize(ba);
_m2_pointage_debut_validex._initialize(ba);
_m3_fin_choixx._initialize(ba);
_m31_ampoules_choixx._initialize(ba);
_m32_poubelles_choixx._initialize(ba);
_m33_presta_petit_choixx._initialize(ba);
_m_photox._initialize(ba);
_m5_pointage_fin_validex._initialize(ba);
_m5_pointage_fin_non_validex._initialize(ba);
_pg_pbmg_choixx._initialize(ba);
_nfc_readx._initialize(ba);
_connectgpsx._initialize(ba);
_install_majx._initialize(ba);
_cloture_attx._initialize(ba);
return "";
}
/**
 * Starts the input box and returns its wrapper; callers wait on "complete" to get the typed text
 * or "".
 */
public Common.ResumableSubWrapper  _inputbox(String _prompt,String _titre) throws Exception{
ResumableSub_InputBox rsub = new ResumableSub_InputBox(this,_prompt,_titre);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Handles a download result. A failed weekly-base download counts attempts and gives feedback. A
 * successful one sets fixed GPS coordinates and shows the login panel or the saved page. Any other
 * download, such as the agent base, replaces the weekly base when the file is not empty and then
 * finishes the login.
 */
public String  _result_dwnload(boolean _result,String _ok) throws Exception{
_progressbar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("43473411",BA.ObjectToString(_result),0);
anywheresoftware.b4a.keywords.Common.LogImpl("43473412",_ok,0);
// Only a failed weekly-base download returns early; a failed agent-base download still falls
// through to the else branch below.
if (anywheresoftware.b4a.keywords.Common.Not(_result) && _zz._nombasefordownload.equals("BaseHebdo")) { 
_nbpassageconnexion = _nbpassageconnexion+1;
// The counter is incremented first. Failures one and two play "connexion_internet"; the third and
// later ones play "partage_connexion_wifi".
if (_nbpassageconnexion<=2) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_ok),anywheresoftware.b4a.keywords.Common.True);
_starter._playsound("connexion_internet");
if (true) return "";
 }else {
_starter._playsound("partage_connexion_wifi");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_ok),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
 };
if (_zz._nombasefordownload.equals("BaseHebdo")) { 
// Fixed coordinates are written as strings into zz before the next page is chosen.
_zz._lati_gps_agent = BA.NumberToString(48.815779965503);
_zz._longi_gps_agent = BA.NumberToString(2.30496168136596);
_zz._petitchoixtitres(ba);
// An empty zz._drp shows the credential panel (panel2). Otherwise the app jumps straight to the
// page named in zz._drp, which must be one registered in B4XPage_Created.
if (_zz._drp.equals("")) { 
_panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
_starter._playsound("identifiants_connexion");
 }else {
// A non-zero zz._dxcrash flag rebuilds the tag list, then clears the flag and saves it, so this
// runs once per flagged crash.
if (_zz._dxcrash!=0) { 
_zz._listetagagent(ba);
_zz._dxcrash = 0;
_zz._savesetting(ba);
 };
_b4xpages._showpage(ba,_zz._drp);
 };
 }else {
// Cleared whatever the result, so the next login does not try the agent-base download again.
_zz._firstinstall = anywheresoftware.b4a.keywords.Common.False;
if (_result) { 
// A zero-size file is not renamed over the weekly base, so the old base stays open and in use.
if (anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_zz._nombasedownloaded)!=0) { 
_zz._filerename(ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_zz._nombasedownloaded,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_zz._fichbasehebdo);
_zz._basehebdo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_zz._fichbasehebdo,anywheresoftware.b4a.keywords.Common.True);
 };
 };
// Reached on success and on failure of the agent-base download alike, so the login continues with
// whichever weekly base is open.
_bouton_login2_suite();
 };
return "";
}
/**
 * Starts the recovery-code flow; it returns once the input box is shown.
 */
public void  _savebtn_longclick() throws Exception{
ResumableSub_SaveBTN_LongClick rsub = new ResumableSub_SaveBTN_LongClick(this);
rsub.resume(ba, null);
}
/**
 * Refreshes GPS and NFC state, then shows an NFC panel while NFC is off (zz._dxnfc==0).
 */
public String  _testnfcmain() throws Exception{
_zz._getgpsstate(ba);
_zz._getnfcstate(ba);
anywheresoftware.b4a.keywords.Common.LogImpl("43211268","dxNfc :"+BA.NumberToString(_zz._dxnfc),0);
// NFCtest1 appears while fewer than two tries have been made and zz._dxbtnatt is not 3; each one
// raises zz._nfcnbtest. Example: counts 0 and 1 show NFCtest1, and count 2 shows NFCtest2, whose
// second argument is "B4XPage_Appear_suite2".
if (_zz._dxnfc==0 && _zz._nfcnbtest<2 && _zz._dxbtnatt!=3) { 
_zz._nfcnbtest = _zz._nfcnbtest+1;
_ypanatt1._show("NFCtest1","testNFCmain");
 }else 
{ if (_zz._dxnfc==0) { 
_ypanatt1._show("NFCtest2","B4XPage_Appear_suite2");
 }}
;
return "";
}
}
