/*
 * Shows an attention panel inside the calling page, with a message, an optional image and up to
 * three buttons configured by zatt for a message type. show records the current module as the
 * caller, loads the "panel_att" layout, asks zatt to fill its parameters, then plays the appear
 * sound and sets the image, button texts and visibility, and message text. Each button click plays
 * its sound, stores the button number in zz._dxbtnatt and calls quittePage with that button's
 * destination. quittePage removes the panel, yields once, maps the destination through
 * zz._destipage, then either shows that page or, when the destination is empty, calls the named
 * callback on the caller page. initialize must supply the page that hosts the layout.
 */
package point.mobileC;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ypanatt extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "point.mobileC.ypanatt");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ypanatt.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Name of the sub called on the caller page when the mapped destination is empty.
 */
public String _callback = "";
public anywheresoftware.b4a.objects.PanelWrapper _panelatt = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgattention = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn1bis = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn2bis = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn3bis = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _textattention = null;
/**
 * Sound names passed to starter._playsound.
 */
public String _audioappear = "";
public String _audiobtn1 = "";
public String _audiobtn2 = "";
public String _audiobtn3 = "";
/**
 * Module that was current when show ran; quittePage does not switch pages when the destination
 * equals it.
 */
public String _idpageappelante = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _pageappelante = null;
/**
 * Page object used as the target of the callback.
 */
public Object _pageori = null;
public b4a.example.dateutils _dateutils = null;
public point.mobileC.main _main = null;
public point.mobileC.zz _zz = null;
public point.mobileC.starter _starter = null;
public point.mobileC.zatt _zatt = null;
public point.mobileC.zplng _zplng = null;
public point.mobileC.b4xpages _b4xpages = null;
public point.mobileC.b4xcollections _b4xcollections = null;
public point.mobileC.httputils2service _httputils2service = null;
public point.mobileC.xuiviewsutils _xuiviewsutils = null;
/**
 * Stores 1 in zz._dxbtnatt before leaving, so code reached through the destination can tell which
 * button closed the panel.
 */
public String  _btn1_click() throws Exception{
_starter._playsound(_audiobtn1);
_zz._dxbtnatt = 1;
_quittepage(_zatt._desti1);
return "";
}
public String  _btn2_click() throws Exception{
_starter._playsound(_audiobtn2);
_zz._dxbtnatt = 2;
_quittepage(_zatt._desti2);
return "";
}
public String  _btn3_click() throws Exception{
_starter._playsound(_audiobtn3);
_zz._dxbtnatt = 3;
_quittepage(_zatt._desti3);
return "";
}
public String  _class_globals() throws Exception{
_callback = "";
_panelatt = new anywheresoftware.b4a.objects.PanelWrapper();
_imgattention = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_btn1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn1bis = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn2bis = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn3bis = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_textattention = new anywheresoftware.b4a.objects.LabelWrapper();
_audioappear = "";
_audiobtn1 = "";
_audiobtn2 = "";
_audiobtn3 = "";
_idpageappelante = "";
_pageappelante = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pageori = new Object();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _page) throws Exception{
innerInitialize(_ba);
_pageappelante = _page;
return "";
}
/**
 * Runs the resumable sub synchronously until its Sleep, then returns; the remaining steps run when
 * the sleep resumes it.
 */
public void  _quittepage(String _desti) throws Exception{
ResumableSub_quittePage rsub = new ResumableSub_quittePage(this,_desti);
rsub.resume(ba, null);
}
public static class ResumableSub_quittePage extends BA.ResumableSub {
public ResumableSub_quittePage(point.mobileC.ypanatt parent,String _desti) {
this.parent = parent;
this._desti = _desti;
}
point.mobileC.ypanatt parent;
String _desti;

/**
 * State machine: 0 removes the panel and sleeps, 19 maps the destination, 1 branches on empty, 3
 * to 6 navigate, 11 to 14 invoke the callback, and 18 ends.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// close the panel, then continue once the UI has been updated
parent._panelatt.RemoveView();
parent.__c.Sleep(ba,this,0);
// Sleep(0) resumes this object later, and that resume starts at state 19.
this.state = 19;
return;

case 1:
this.state = 18;
// The test applies to the destination already mapped in state 19.
if (_desti.equals("") == false) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("424182789","desti="+_desti,0);
// Background audio is stopped before any navigation.
parent._starter._mp.Stop();
if (true) break;

case 4:
this.state = 9;
// When the destination is the calling page, no showPage call is made; the panel has already been
// removed from it.
if (_desti.equals(parent._idpageappelante) == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent._b4xpages._showpage(ba,_desti);
if (true) break;

case 9:
this.state = 18;
;
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
// The callback is invoked only if the sub exists on the caller page, so an empty or unknown name
// does nothing.
if (parent.__c.SubExists(ba,parent._pageori,parent._callback)) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
parent.__c.CallSubNew(ba,parent._pageori,parent._callback);
if (true) break;

case 17:
this.state = 18;
;
if (true) break;

case 18:
this.state = -1;
;
if (true) break;

case 19:
this.state = 1;
// zz._destipage may change the destination, for example to empty, which then routes the flow to
// the callback branch.
_desti = parent._zz._destipage(ba,_desti);
if (true) break;
            }
        }
    }
}
public String  _show(String _typemessageattent,String _ncallback) throws Exception{
// no button clicked yet
_zz._dxbtnatt = 0;
_idpageappelante = _zz._moduleencours;
// Resolves the caller's page object from the module name for the later callback.
_pageori = _b4xpages._getpage(ba,_idpageappelante);
_pageappelante.LoadLayout("panel_att",ba);
// Must run before the zatt fields below are read, since it sets them for this message type.
_zatt._parametreattention(ba,_typemessageattent);
_callback = _ncallback;
_audioappear = _zatt._audio0;
_starter._playsound(_audioappear);
_audiobtn1 = _zatt._audio1;
// The image name comes without an extension; ".png" is appended and the file is loaded from
// assets, while an empty name hides the image view.
if ((_zatt._image).equals("") == false) { 
_img1.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),_zatt._image+".png").getObject());
_img1.setVisible(__c.True);
 }else {
_img1.setVisible(__c.False);
 };
_btn1.setText(BA.ObjectToCharSequence(_zatt._bt1));
_btn2.setText(BA.ObjectToCharSequence(_zatt._bt2));
_btn3.setText(BA.ObjectToCharSequence(_zatt._bt3));
// A button is visible only when its text is non-empty, and its "bis" companion copies that
// visibility.
_btn1.setVisible(_zatt._bt1.equals("")==false);
_btn1bis.setVisible(_btn1.getVisible());
_btn2.setVisible(_zatt._bt2.equals("")==false);
_btn2bis.setVisible(_btn2.getVisible());
_btn3.setVisible(_zatt._bt3.equals("")==false);
_btn3bis.setVisible(_btn3.getVisible());
// Each "#" becomes a line break: "a#b" shows as "a" and "b" on two lines.
_lbl1.setText(BA.ObjectToCharSequence(_zatt._msg.replace("#",__c.CRLF)));
return "";
}
/**
 * Only "SHOW" is dispatched, with args[0] as the message type and args[1] as the callback name;
 * any other sub returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOW")) {
return _show((String) args[0],(String) args[1]);
}
return BA.SubDelegator.SubNotFound;
}
}
