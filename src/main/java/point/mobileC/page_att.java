/*
 * Shows an attention screen whose picture, message, button captions, sounds and button
 * destinations are read from zatt after zatt._parametreattention runs with zatt._idatt.
 * _afficheetat fills the widgets and plays the appear sound. It runs on appear when
 * zz._firstappear is set, and again whenever a button leads back to this same page. Each button
 * plays its sound, then hands its destination key to _quittepage. That method resolves a page id
 * through zz._destipage and either redraws in place or shows the other page. The second button
 * also clears zz._oubli_pt_finmen and sets zz._drp for one specific destination.
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class page_att extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub-name-to-method map shared by every instance and filled once by the first
	 * innerInitialize.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public String _audioappear = "";
	public String _audiobtn1 = "";
	public String _audiobtn2 = "";
	public String _audiobtn3 = "";
	public PanelWrapper _panelatt = null;
	public ButtonWrapper _btn1 = null;
	public ButtonWrapper _btn2 = null;
	public ButtonWrapper _btn3 = null;
	public ButtonWrapper _btn1bis = null;
	public ButtonWrapper _btn2bis = null;
	public ButtonWrapper _btn3bis = null;
	public ImageViewWrapper _img1 = null;
	public LabelWrapper _lbl1 = null;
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
	 * Creates this instance's BA only once, then resets all widgets through class_globals; it must
	 * precede layout loading, which needs the wrappers to exist.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "point.mobileC.page_att");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", point.mobileC.page_att.class).invoke(this, new Object[] {null});
		}
		else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public String  _afficheetat() throws Exception {
		// Reloads zatt's fields for the current id, so every value read below reflects zatt._idatt
		// at the moment of the call.
		zatt._parametreattention(ba,zatt._idatt);
		// An empty image name hides the picture; otherwise "<name>.png" is loaded from the assets
		// folder, so name "x" loads "x.png".
		if ((zatt._image).equals("") == false) {
			_img1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),zatt._image+".png").getObject());
			_img1.setVisible(true);
		}
		else {
			_img1.setVisible(false);
		}
		// Each '#' in the message becomes a line break, so "A#B" shows on two lines.
		_lbl1.setText(BA.ObjectToCharSequence(zatt._msg.replace("#","\n")));
		_audioappear = zatt._audio0;
		_audiobtn1 = zatt._audio1;
		_btn1.setText(BA.ObjectToCharSequence(zatt._bt1));
		_btn2.setText(BA.ObjectToCharSequence(zatt._bt2));
		_btn3.setText(BA.ObjectToCharSequence(zatt._bt3));
		// A button shows only when its caption is non-empty. Its bis twin copies that visibility,
		// so each main button must be set before its twin.
		_btn1.setVisible((zatt._bt1).equals("") == false);
		_btn1bis.setVisible(_btn1.getVisible());
		_btn2.setVisible((zatt._bt2).equals("") == false);
		_btn2bis.setVisible(_btn2.getVisible());
		_btn3.setVisible((zatt._bt3).equals("") == false);
		_btn3bis.setVisible(_btn3.getVisible());
		// The appear sound is played only after every widget has been filled.
		starter._playsound(_audioappear);
		return "";
	}
	public String  _b4xpage_appear() throws Exception {
		Common.LogImpl("416187393","++++++++++++ Appear " + b4xpages._getpageid(ba,this),0);
		zz._debpage(ba,b4xpages._getpageid(ba,this));
		if (zz._firstappear) {
			_afficheetat();
		}
		return "";
	}
	/**
	 * Finishes on its first resume with False, which B4XPages takes as refusing to close the page.
	 */
	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(point.mobileC.page_att parent) {
			this.parent = parent;
		}
		point.mobileC.page_att parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			// State 0 returns False and moves to -1; resuming in -1 returns null.
			while (true) {
				switch (state) {
					case -1: {
						Common.ReturnFromResumableSub(this, null);
						return;
					}
					case 0: {
						this.state = -1;
						Common.ReturnFromResumableSub(this, false);
						return;
					}
				}
			}
		}
	}
	public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception {
		_root = _root1;
		_root1.LoadLayout("panel_att",ba);
		// The panel is made visible only after the layout has bound it.
		_panelatt.setVisible(true);
		return "";
	}
	public String  _btn1_click() throws Exception {
		starter._playsound(_audiobtn1);
		_quittepage(zatt._desti1);
		return "";
	}
	public String  _btn2_click() throws Exception {
		starter._playsound(_audiobtn2);
		// Exact string match: only this destination clears zz._oubli_pt_finmen and sets zz._drp,
		// and it does so before the page is left.
		if ((zatt._desti2).equals("Mg2 pointage debut valide")) {
			zz._oubli_pt_finmen = false;
			zz._drp = "Mg2 pointage debut valide";
		}
		_quittepage(zatt._desti2);
		return "";
	}
	public String  _btn3_click() throws Exception {
		starter._playsound(_audiobtn3);
		_quittepage(zatt._desti3);
		return "";
	}
	public String  _class_globals() throws Exception {
		_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
		_audioappear = "";
		_audiobtn1 = "";
		_audiobtn2 = "";
		_audiobtn3 = "";
		_panelatt = new anywheresoftware.b4a.objects.PanelWrapper();
		_btn1 = new anywheresoftware.b4a.objects.ButtonWrapper();
		_btn2 = new anywheresoftware.b4a.objects.ButtonWrapper();
		_btn3 = new anywheresoftware.b4a.objects.ButtonWrapper();
		_btn1bis = new anywheresoftware.b4a.objects.ButtonWrapper();
		_btn2bis = new anywheresoftware.b4a.objects.ButtonWrapper();
		_btn3bis = new anywheresoftware.b4a.objects.ButtonWrapper();
		_img1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
		_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
		return "";
	}
	public Object _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return this;
	}
	public String  _quittepage(String _destination) throws Exception {
		String _destipagesuite = "";
		_destipagesuite = zz._destipage(ba,_destination);
		// "pageatt" names this page, so zatt is re-read and the screen redrawn in place instead of
		// going through _showpage.
		if ((_destipagesuite).equals("pageatt")) {
			_afficheetat();
		}
		else {
			b4xpages._showpage(ba,_destipagesuite);
		}
		return "";
	}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Keeps the sender available to the called sub.
		BA.senderHolder.set(sender);
		// Only B4XPAGE_CREATED is dispatched here; any other name returns SubNotFound.
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}
}
