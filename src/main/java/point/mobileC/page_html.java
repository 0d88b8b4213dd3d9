/*
 * Displays a planning page whose two titles, info text, button destinations and HTML body come
 * from zplng after zplng._parametrepageplanning runs with zplng._idhtml. _afficheetat fills the
 * labels, sets button visibility and loads the HTML into the web view. It runs on appear when
 * zz._firstappear is set and again when a button leads back here. Each of the three buttons hands
 * zplng._desti1, _desti2 or _desti3 to _quittepage. That method resolves a page id through
 * zz._destipage and either redraws in place or shows another page.
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class page_html extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub-name-to-method map shared across instances and filled by the first innerInitialize.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public WebViewWrapper _webview1 = null;
	public ButtonWrapper _btn1 = null;
	public ButtonWrapper _btn2 = null;
	public ButtonWrapper _btn3 = null;
	public LabelWrapper _info = null;
	public LabelWrapper _titre1 = null;
	public LabelWrapper _titre2 = null;
	public ButtonWrapper _btn2bis = null;
	public ButtonWrapper _btn3bis = null;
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
	 * Must run before the layout loads, because class_globals creates the wrappers that the layout
	 * binds.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "point.mobileC.page_html");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", point.mobileC.page_html.class).invoke(this, new Object[] {null});
		}
		else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public String  _afficheetat() throws Exception {
		// Reloads zplng for the current zplng._idhtml; every field read below depends on this
		// call.
		zplng._parametrepageplanning(ba,zplng._idhtml);
		_titre1.setText(BA.ObjectToCharSequence(zplng._titre1));
		_titre2.setText(BA.ObjectToCharSequence(zplng._titre2));
		_info.setText(BA.ObjectToCharSequence(zplng._info));
		// Visibility follows the destination, not a caption: a button with no destination is
		// hidden, and its bis twin copies that state. The first button's visibility is never
		// changed here.
		_btn2.setVisible((zplng._desti2).equals("") == false);
		_btn2bis.setVisible(_btn2.getVisible());
		_btn3.setVisible((zplng._desti3).equals("") == false);
		_btn3bis.setVisible(_btn3.getVisible());
		// The HTML body is loaded last, after the labels and buttons are set.
		_webview1.LoadHtml(zplng._txthtml);
		return "";
	}
	public String  _b4xpage_appear() throws Exception {
		Common.LogImpl("416842753","++++++++++++ Appear " + b4xpages._getpageid(ba,this),0);
		zz._debpage(ba,b4xpages._getpageid(ba,this));
		if (zz._firstappear) {
			_afficheetat();
		}
		return "";
	}
	/**
	 * Completes on its first resume with False, which B4XPages takes as refusing to close the
	 * page.
	 */
	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(point.mobileC.page_html parent) {
			this.parent = parent;
		}
		point.mobileC.page_html parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			// State 0 returns False and moves to -1; a further resume in -1 returns null.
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
		_root1.LoadLayout("page_html",ba);
		return "";
	}
	public String  _btn1_click() throws Exception {
		// An empty destination still reaches _quittepage; this button is not hidden by
		// _afficheetat.
		_quittepage(zplng._desti1);
		return "";
	}
	public String  _btn2_click() throws Exception {
		_quittepage(zplng._desti2);
		return "";
	}
	public String  _btn3_click() throws Exception {
		_quittepage(zplng._desti3);
		return "";
	}
	public String  _class_globals() throws Exception {
		_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
		_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
		_btn1 = new anywheresoftware.b4a.objects.ButtonWrapper();
		_btn2 = new anywheresoftware.b4a.objects.ButtonWrapper();
		_btn3 = new anywheresoftware.b4a.objects.ButtonWrapper();
		_info = new anywheresoftware.b4a.objects.LabelWrapper();
		_titre1 = new anywheresoftware.b4a.objects.LabelWrapper();
		_titre2 = new anywheresoftware.b4a.objects.LabelWrapper();
		_btn2bis = new anywheresoftware.b4a.objects.ButtonWrapper();
		_btn3bis = new anywheresoftware.b4a.objects.ButtonWrapper();
		return "";
	}
	public Object _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return this;
	}
	public String  _quittepage(String _destination) throws Exception {
		String _destipagesuite = "";
		_destipagesuite = zz._destipage(ba,_destination);
		// "pagehtml" names this page, so zplng is re-read and the screen redrawn rather than shown
		// again through _showpage.
		if ((_destipagesuite).equals("pagehtml")) {
			_afficheetat();
		}
		else {
			b4xpages._showpage(ba,_destipagesuite);
		}
		return "";
	}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Holds the sender for the called sub.
		BA.senderHolder.set(sender);
		// Only B4XPAGE_CREATED is dispatched directly; other names return SubNotFound.
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}
}
