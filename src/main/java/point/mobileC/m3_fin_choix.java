/*
 * Shows the end-of-job checklist for the current site, covering bulbs, bins, extra services and
 * photos, each with a tick image driven by a flag in zz. Each main label sets its flag to true
 * before opening the matching detail page, and each "_sons" label only plays a spoken prompt. The
 * ticks are read in _b4xpage_appear, so they refresh when the user comes back from a detail page.
 * The validate button needs the bulbs, bins and services flags, but not the photo flag, before it
 * moves on to the NFC page.
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class m3_fin_choix extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public LabelWrapper _lbl2 = null;
	public ImageViewWrapper _okamp = null;
	public ImageViewWrapper _okpoub = null;
	public ImageViewWrapper _okprestacomp = null;
	public ImageViewWrapper _okphoto = null;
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
			this.ba = new BA(ba, this, htSubs, "point.mobileC.m3_fin_choix");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", m3_fin_choix.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_lbl2 = new LabelWrapper();
		_okamp = new ImageViewWrapper();
		_okpoub = new ImageViewWrapper();
		_okprestacomp = new ImageViewWrapper();
		_okphoto = new ImageViewWrapper();
		return "";
	}

	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return this;
	}

	public String  _b4xpage_appear() throws Exception{
		__c.LogImpl("47012353","++++++++++++ Appear "+_b4xpages._getpageid(ba,this),0);
		zz._debpage(ba,_b4xpages._getpageid(ba,this));
		_lbl2.setText(BA.ObjectToCharSequence(zz._chantierencours));
		// Each image is visible exactly when its flag in zz is true.
		_okamp.setVisible(zz._okamptemp);
		_okpoub.setVisible(zz._okpoubtemp);
		_okprestacomp.setVisible(zz._okprestatemp);
		_okphoto.setVisible(zz._okphototemp);
		return "";
	}
	/**
	 * Answers False at once, so a close request leaves the page open.
	 */
	public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(point.mobileC.m3_fin_choix parent) {
this.parent = parent;
}
point.mobileC.m3_fin_choix parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = -1;
Common.ReturnFromResumableSub(this,Common.False);return;
            }
        }
    }
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
		_root = _root1;
		_root.LoadLayout("M3_fin_choix",ba);
		return "";
	}
	public String  _btn7_click() throws Exception{
		// Photos are not required. With all three other flags set, the NFC page opens titled for
		// end of cleaning; otherwise the M35 destination from zz._destipage is shown.
		if (zz._okamptemp && zz._okpoubtemp && zz._okprestatemp) { 
			zz._nfctitre = "FIN MENAGE";
			zz._nfcpt = "M_fin";
			_b4xpages._showpage(ba,"pageNFC");
			zz._passagemenfin = __c.True;
		}else {
			_b4xpages._showpage(ba,zz._destipage(ba,"M35"));
		};
		return "";
	}
	public String  _b4xpage_disappear() throws Exception{
		return "";
	}
	public String  _lbl3_click() throws Exception{
		_starter._playsound("Nb_ampoules_changees");
		zz._okamptemp = __c.True;
		_b4xpages._showpage(ba,"Mg31 ampoules choix");
		return "";
	}
	public String  _lbl3_sons_click() throws Exception{
		_starter._playsound("verif_ampoules");
		return "";
	}
	public String  _lbl4_click() throws Exception{
		_starter._playsound("Poubelles_lavees_court");
		zz._okpoubtemp = __c.True;
		// Loads the bin counts into zz before the bins page is shown.
		_nbpoub_total();
		_b4xpages._showpage(ba,"Mg32 poubelles choix");
		return "";
	}
	public String  _lbl4_sons_click() throws Exception{
		_starter._playsound("Poubelles_lavees");
		return "";
	}
	public String  _lbl5_click() throws Exception{
		// For the literal site name "Inconnu" no services page opens. The flag and tick are set in
		// place instead, since no page change happens that would rerun _b4xpage_appear.
		if ((zz._chantierencours).equals("Inconnu") == false) { 
			_starter._playsound("Presta_comp_faites");
			zz._okprestatemp = __c.True;
			_b4xpages._showpage(ba,"Mg33 presta petit choix");
		}else {
			_okprestacomp.setVisible(__c.True);
			zz._okprestatemp = __c.True;
		};
		return "";
	}
	public String  _lbl5_sons_click() throws Exception{
		_starter._playsound("Presta_comp");
		return "";
	}
	public String  _lbl6_click() throws Exception{
		zz._okphototemp = __c.True;
		_b4xpages._showpage(ba,"Mn photo");
		return "";
	}
	public String  _lbl6_sons_click() throws Exception{
		_starter._playsound("Photos_videos");
		return "";
	}
	/**
	 * Reads NbPbTotal and NbPbOM for the site and stores them, after bounding, in zz._nb_pb_total
	 * and zz._nb_pb_om.
	 */
	public String  _nbpoub_total() throws Exception{
String _query = "";
String _tag = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cc = null;
		_query = "SELECT NbPbTotal, NbPbOM FROM Chantiers WHERE TagNfc=?";
		// Uses the start-of-cleaning tag when zz._oubli_pt_finmen is set, the same choice as the
		// services page.
		if (__c.Not(zz._oubli_pt_finmen)) { 
			_tag = String.valueOf(zz._chantiertag);
		}else {
			_tag = String.valueOf(zz._chantiertagmendeb);
		};
		__c.LogImpl("47471111",_query,0);
		_cc = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
		_cc.setObject(zz._basehebdo.ExecQuery2(_query,new String[]{_tag}));
		// Only the first matching row is read; a site with no row counts as unset (0 and 0).
		zz._nb_pb_total = 0;zz._nb_pb_om = 0;
		if (_cc.getRowCount()>0) { 
		_cc.setPosition(0);
		// total bins capped at 45, defaulting to 15 when unset
		zz._nb_pb_total = _cc.GetInt2(0);
		if (zz._nb_pb_total>45) { 
			zz._nb_pb_total = 45;};
		__c.LogImpl("47471116","Nb_Pb_Total = "+BA.NumberToString(zz._nb_pb_total),0);
		zz._nb_pb_om = _cc.GetInt2(1);
		};
		// Example: a row (60, 0) gives a total of 45 and an OM count of 1, and no row at all gives
		// 15 and 1.
		if (zz._nb_pb_om==0) { 
			zz._nb_pb_om = 1;};
		_cc.Close();
		if (zz._nb_pb_total==0) { 
			zz._nb_pb_total = 15;};
		return "";
	}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
