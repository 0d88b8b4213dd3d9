/*
 * Shown when the previous end-of-cleaning clocking was not validated. On each appearance it plays
 * a spoken warning, names the site from the start of cleaning and displays an HTML list built by
 * zplng. It also sets zz._prestapetitchoixfirstpassage again, so the extra-services page reloads
 * its list the next time it appears. Its one button uploads the pending data through zz and
 * returns to the home page.
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class m5_pointage_fin_non_valide extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public LabelWrapper _lbl3 = null;
	public LabelWrapper _lbl4 = null;
	public WebViewWrapper _webview1 = null;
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
			this.ba = new BA(ba, this, htSubs, "point.mobileC.m5_pointage_fin_non_valide");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", m5_pointage_fin_non_valide.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_lbl3 = new LabelWrapper();
		_lbl4 = new LabelWrapper();
		_webview1 = new WebViewWrapper();
		return "";
	}

	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return this;
	}

	public String  _b4xpage_appear() throws Exception{
		__c.LogImpl("413107201","++++++++++++ Appear "+_b4xpages._getpageid(ba,this),0);
		zz._debpage(ba,_b4xpages._getpageid(ba,this));
		// Plays on every appearance, not only the first.
		_starter._playsound("Men_Fin_Prec_Non_Valide");
		_lbl3.setText(BA.ObjectToCharSequence(zz._chantiermendeb));
		// The filter asks for rows with dxPresta 0 or 1 whose Hdeb or Hfin is below zz._hq_24h;
		// the label gets the text returned by the call.
		_lbl4.setText(BA.ObjectToCharSequence(zplng._makehtml(ba,"MN","(dxPresta=0 Or dxPresta=1) and (Hdeb<"+BA.NumberToString(zz._hq_24h)+" Or Hfin<"+BA.NumberToString(zz._hq_24h)+")")));
		// Loads zplng._txthtml as it stands after the _makehtml call above.
		_webview1.LoadHtml(zplng._txthtml);
		// Without this reset the services page would keep its previous list and ticks.
		zz._prestapetitchoixfirstpassage = __c.True;
		return "";
	}
	/**
	 * Refuses the close request by answering False at once.
	 */
	public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(point.mobileC.m5_pointage_fin_non_valide parent) {
this.parent = parent;
}
point.mobileC.m5_pointage_fin_non_valide parent;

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
		_root.LoadLayout("M5_pointage_fin_non_valide",ba);
		return "";
	}
	public String  _btn1_click() throws Exception{
		// The upload is started before leaving for accueil0, and its outcome is not checked here.
		zz._uploadcontenutemp(ba);
		_b4xpages._showpage(ba,"accueil0");
		return "";
	}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only the created event is routed through this method.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
