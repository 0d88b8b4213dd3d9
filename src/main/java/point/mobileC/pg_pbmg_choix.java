/*
 * Offers a choice page with no state of its own. Two label clicks resolve the fixed keys "JPRnf"
 * and "JMnf" through zz._destipage and show the resulting page, while btn3 goes straight to
 * "accueil0". Appearing only logs the page id and reports it to zz._debpage, and close requests
 * are answered with False.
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

public class pg_pbmg_choix extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub-name-to-method map shared by every instance and filled once by the first
	 * innerInitialize.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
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
	 * Runs class_globals so _root exists before the created event assigns the real root view.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "point.mobileC.pg_pbmg_choix");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", point.mobileC.pg_pbmg_choix.class).invoke(this, new Object[] {null});
		}
		else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public String  _b4xpage_appear() throws Exception {
		// Unlike the other pages, appear does no redraw here: it only logs the id and reports it
		// to zz._debpage.
		Common.LogImpl("420643841","++++++++++++ Appear " + b4xpages._getpageid(ba,this),0);
		zz._debpage(ba,b4xpages._getpageid(ba,this));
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
		public ResumableSub_B4XPage_CloseRequest(point.mobileC.pg_pbmg_choix parent) {
			this.parent = parent;
		}
		point.mobileC.pg_pbmg_choix parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			// State 0 returns False and moves to -1; resuming again in -1 returns null.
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
		_root1.LoadLayout("PG_pbmg_choix",ba);
		return "";
	}
	public String  _btn3_click() throws Exception {
		// Uses a fixed page id and skips zz._destipage.
		b4xpages._showpage(ba,"accueil0");
		return "";
	}
	public String  _class_globals() throws Exception {
		_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
		return "";
	}
	public Object _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return this;
	}
	public String  _lbl1_click() throws Exception {
		// The key is resolved at click time, so the page shown follows whatever zz._destipage
		// returns for "JPRnf" at that moment.
		b4xpages._showpage(ba,zz._destipage(ba,"JPRnf"));
		return "";
	}
	public String  _lbl2_click() throws Exception {
		// Same pattern with key "JMnf".
		b4xpages._showpage(ba,zz._destipage(ba,"JMnf"));
		return "";
	}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Holds the sender for the called sub; only B4XPAGE_CREATED is dispatched directly, and
		// other names return SubNotFound.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}
}
