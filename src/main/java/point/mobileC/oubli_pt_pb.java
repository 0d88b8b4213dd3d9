/*
 * Shows the agent name and values from zz fields on a page built from the Oubli_Presta layout,
 * with lbl2 and lbl6 hidden. On every appear, it logs the page id and calls zz._debpage with it
 * and then zz._presta_manque before reading zz fields into lbl0, lbl5, lbl7 and lbl8. Clicks on
 * lbl5 and lbl7 open the page id that zz._destipage returns for a fixed key, btn1 opens pageNFC,
 * and close requests complete with false.
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class oubli_pt_pb extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	
	/**
	 * Resumable sub behind _b4xpage_closerequest. It is resumed once from state 0, moves to state
	 * -1 and completes with false; only a second resume would reach the null branch.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(point.mobileC.oubli_pt_pb parent) {
			this.parent = parent;
		}
		point.mobileC.oubli_pt_pb parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
// the page may not be closed
Common.ReturnFromResumableSub(this,false);
return;
            }
          }
        }
		
	}
/**
 * Sub lookup table shared by every instance of this class. It is loaded from the class on the
 * first initialization and handed to each later BA.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl0 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl8 = null;
public b4a.example.dateutils _dateutils = null;
public point.mobileC.main _main = null;
public point.mobileC.zz _zz = null;
public point.mobileC.starter _starter = null;
public point.mobileC.zatt _zatt = null;
public point.mobileC.zplng _zplng = null;
public point.mobileC.b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public point.mobileC.httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Creates the BA only when this instance has none, then initializes the globals through reflection
 * in shell mode or through the class_globals event otherwise.
 */
private void innerInitialize(BA ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "point.mobileC.oubli_pt_pb");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", oubli_pt_pb.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _b4xpage_appear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("415138817","++++++++++++ Appear "+b4xpages._getpageid(ba,this),0);
// Both zz calls come before the label updates, so the texts set below reflect the zz fields after
// those calls, and they are refreshed every time the page appears.
zz._debpage(ba,b4xpages._getpageid(ba,this));
zz._presta_manque(ba);
_lbl0.setText(BA.ObjectToCharSequence("Agent "+zz._nomagentaffichage));
_lbl5.setText(BA.ObjectToCharSequence(zz._prestapbsmanque));
// lbl2 and lbl6 are hidden on each appear, and lbl6 has no click handler in this class.
_lbl2.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl6.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl7.setText(BA.ObjectToCharSequence(zz._prestapbrmanque));
// lbl8 here takes zz._prestapbmanque.
_lbl8.setText(BA.ObjectToCharSequence(zz._prestapbmanque));
return "";
}
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("Oubli_Presta",ba);
return "";
}
public String  _btn1_click() throws Exception{
// This page's button leads to pageNFC instead of the home page.
b4xpages._showpage(ba,"pageNFC");
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_lbl0 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl5 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl6 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl7 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl8 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Runs innerInitialize and returns this instance.
 */
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public String  _lbl5_click() throws Exception{
// Navigates to the page id that zz._destipage returns for the key psperdu.
b4xpages._showpage(ba,zz._destipage(ba,"psperdu"));
return "";
}
public String  _lbl7_click() throws Exception{
// Navigates to the page id that zz._destipage returns for the key prperdu.
b4xpages._showpage(ba,zz._destipage(ba,"prperdu"));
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
