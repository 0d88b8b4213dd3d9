/*
 * Drives a photo page that, on each appearance, shows the current site name, the photo count kept
 * in zz._nbphotosmen and a video count fixed at 0. A ymycam instance is created in _class_globals
 * and initialized in B4XPage_Created, and tapping the photo label passes this page to it. callSub
 * dispatches RETOURPHOTO to _retourphoto with a success flag and a file path. A successful result
 * is moved into a per-site Menage folder under the internal temp directory with a numbered name,
 * and the shared counter grows by one. The close request always answers false, and the third
 * button shows the Mg3 fin choix page.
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

public class m_photo extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance, loaded once from the first instance's BA.
     */
    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnbphoto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnbvideo = null;
public point.mobileC.ymycam _mycamera = null;
public dateutils _dateutils = null;
public point.mobileC.main _main = null;
public point.mobileC.zz _zz = null;
public point.mobileC.starter _starter = null;
public point.mobileC.zatt _zatt = null;
public point.mobileC.zplng _zplng = null;
public point.mobileC.b4xpages _b4xpages = null;
public point.mobileC.b4xcollections _b4xcollections = null;
public point.mobileC.httputils2service _httputils2service = null;
public point.mobileC.xuiviewsutils _xuiviewsutils = null;

private void innerInitialize(BA ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "point.mobileC.m_photo");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
// Either path runs _class_globals, so _mycamera and the label wrappers exist before
// B4XPage_Created uses them.
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", m_photo.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(point.mobileC.m_photo parent) {
this.parent = parent;
}
point.mobileC.m_photo parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Entered once with state 0; the 0 branch sets -1 and returns false in the same call.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
// the page refuses to be closed
this.state = -1;
Common.ReturnFromResumableSub(this, false);
return;
            }
        }
    
}
}
public String  _b4xpage_appear() throws Exception{
Common.LogImpl("46029313", "++++++++++++ Appear " + b4xpages._getpageid(ba,this), 0);
zz._debpage(ba,b4xpages._getpageid(ba,this));
_lbl2.setText(BA.ObjectToCharSequence(zz._chantierencours));
_lblnbphoto.setText(BA.ObjectToCharSequence(zz._nbphotosmen));
// The video count is fixed text and is not read from any field.
_lblnbvideo.setText(BA.ObjectToCharSequence("0"));
return "";
}
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("M_photo",ba);
// The camera helper is initialized after the layout is loaded and before the photo label can be
// tapped.
_mycamera._initialize(ba);
return "";
}
public String  _btn3_click() throws Exception{
b4xpages._showpage(ba,"Mg3 fin choix");
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnbphoto = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnbvideo = new anywheresoftware.b4a.objects.LabelWrapper();
_mycamera = new point.mobileC.ymycam();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
// Arguments are cast by position, so a caller must pass the Boolean state first and the String
// path second, or the cast throws.
if (BA.fastSubCompare(sub, "RETOURPHOTO")) {
return _retourphoto((Boolean) args[0],(String) args[1]);
}
return BA.SubDelegator.SubNotFound;
}

public Object _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;}
public String  _lblphoto_click() throws Exception{
// This page is wrapped as a B4XView and handed to the camera with 0 as the second argument.
_mycamera._takephotovideo((anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), this)),0);
return "";
}
public String  _retourphoto(boolean _state,String _path) throws Exception{
String _newdirphoto = "";
String _newnamephoto = "";
Common.LogImpl("46291457", "retour photo"+BA.ObjectToString(_state), 0);
// no photo was taken
if (anywheresoftware.b4a.keywords.Common.Not(_state)) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Image non présente"),BA.ObjectToCharSequence("Information"),ba);
if (true) return "";
 };
Common.LogImpl("46291462", _path, 0);
// Target folder is the internal dir, then /temp/, then the parsed site name, then /Menage, so each
// site keeps its own photos.
_newdirphoto = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/temp/"+zz._parsefilename(ba,zz._chantierencours)+"/Menage";
Common.LogImpl("46291464", "newDirPhoto = "+_newdirphoto, 0);
zz._nbphotosmen = zz._nbphotosmen+1;
_newnamephoto = zz._parsefilename(ba,zz._dymdhm+"_MEN"+BA.NumberToString(zz._nbphotosmen)+".jpg");
Common.LogImpl("46291469", _newnamephoto+" = newNamePhoto", 0);
// An empty directory argument makes _path a full path. Copy then Delete moves the file, and the
// source is removed only if Copy returns without throwing.
anywheresoftware.b4a.keywords.Common.File.Copy("",_path,_newdirphoto,_newnamephoto);
anywheresoftware.b4a.keywords.Common.File.Delete("",_path);
return "";
}
public String  _lblvideo_click() throws Exception{
return "";
}
}
