/*
 * Launches the system camera app to capture a photo or video into a shared temporary file, then
 * processes the returned result. takePhotoVideo records the mode, target file, calling page and
 * start time, then fires the intent through startActivityForResult. The activity result arrives in
 * ion_Event, which deletes a DCIM camera file dated after the start time, checks that the capture
 * file exists and, for photos, hands over to traiteResultPhoto. That step may move the file into
 * internal storage, rejects near-empty files, reads EXIF, resizes, rotates and recompresses the
 * image, then reports to the calling page through retourPhoto. initialize must run first so fp and
 * the DCIM path are set.
 */
package point.mobileC;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ymycam extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: filled once from the class on the first innerInitialize and reused
     * afterwards.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only once per instance, but class_globals below still runs on every
        // call and resets every field to its default.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "point.mobileC.ymycam");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ymycam.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public point.mobileC.fileprovider _fp = null;
/**
 * _tempfile and _intent are both indexed by _dxphotovideo: index 0 pairs the photo file with
 * IMAGE_CAPTURE, index 1 pairs the video file with VIDEO_CAPTURE.
 */
public String[] _tempfile = null;
public String[] _intent = null;
/**
 * Full path of the current capture file; traiteResultPhoto repoints it to internal storage when no
 * file provider is used.
 */
public String _fichcam = "";
public Object _ion = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pageretour = null;
public int _dxphotovideo = 0;
public String _dirdcimcam = "";
/**
 * Capture start time in milliseconds; mostRecentFile ignores DCIM files modified before it.
 */
public long _timetake = 0L;
public String _fichdcim = "";
public String _photodimexif = "";
/**
 * Orientation, height and width are filled by getExif and stay 0 when the tag is missing.
 */
public int _orientation = 0;
public int _hauteur = 0;
public int _largeur = 0;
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
public String  _class_globals() throws Exception{
_fp = new point.mobileC.fileprovider();
_tempfile = new String[]{"tempimage.jpg","tempvideo.mp4"};
_intent = new String[]{"android.media.action.IMAGE_CAPTURE","android.media.action.VIDEO_CAPTURE"};
_fichcam = "";
_ion = new Object();
_pageretour = new anywheresoftware.b4a.objects.B4XViewWrapper();
_dxphotovideo = 0;
_dirdcimcam = "";
_timetake = 0L;
_fichdcim = "";
_photodimexif = "";
_orientation = 0;
_hauteur = 0;
_largeur = 0;
return "";
}
/**
 * Reads the EXIF tags of _fichCam into _orientation, _hauteur and _largeur, using 0 for any absent
 * tag; it must run before saveZipPictureToFile, which logs and rotates from these fields.
 */
public String  _getexif() throws Exception{
anywheresoftware.b4a.agraham.jpegutils.ExifUtils _exif = null;
_exif = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
_exif.Initialize("",_fichcam);
_orientation = _exif.getAttributeInt("Orientation",0);
_hauteur = _exif.getAttributeInt("ImageLength",0);
_largeur = _exif.getAttributeInt("ImageWidth",0);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_fp._initialize(ba);
// Folder scanned by mostRecentFile.
_dirdcimcam = __c.File.getDirRootExternal()+"/DCIM/Camera";
return "";
}
/**
 * _args[0] holds the activity result code.
 */
public Object  _ion_event(String _methodname,Object[] _args) throws Exception{
boolean _success = false;
__c.LogImpl("423461889","ion_Event Args(0)="+BA.ObjectToString(_args[0]),0);
// remove the copy the camera app stored in DCIM since the capture started
_fichdcim = _mostrecentfile();
// An empty name means no file dated after _timetake was found.
if (_fichdcim.length()!=0) { 
__c.File.Delete(__c.File.getDirRootExternal()+"/DCIM/Camera",_fichdcim);
 };
// Success requires RESULT_OK and an existing capture file; an exception during the check is logged
// and leaves success false.
if (BA.ObjectToNumber(_args[0])==android.app.Activity.RESULT_OK) { 
try { 
if (__c.File.Exists("",_fichcam)) { 
_success = __c.True;
 };
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
__c.LogImpl("423461900",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
// Only photo mode (0) continues to processing and the callback.
if (_dxphotovideo==0) { 
_traiteresultphoto(_success);
 };
return __c.Null;
}
/**
 * Walks the listing in its own order and returns the first non-directory entry whose last-modified
 * time is not earlier than _timetake; returns "" when nothing qualifies.
 */
public String  _mostrecentfile() throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
int _i = 0;
String _f = "";
_files = __c.File.ListFiles(_dirdcimcam);
// An uninitialized list is replaced by an empty one, so the loop below runs zero times.
if (_files.IsInitialized()==__c.False) { 
_files.Initialize();};
{
final int step4 = 1;
final int limit4 = _files.getSize()-1;
_i = 0;
for (;_i <= limit4 ;_i = _i + step4 ) {
_f = BA.ObjectToString(_files.Get(_i));
if (__c.File.IsDirectory(_dirdcimcam,_f)==__c.False) { 
if (__c.File.LastModified(_dirdcimcam,_f)<_timetake) { 
 }else {
if (true) return _f;
 };
 };
 }
};
if (true) return "";
return "";
}
/**
 * Overwrites _fichCam with a JPEG whose smaller side is scaled to _newsize when _newsize is at
 * least 100 and below that side; for example 3000x4000 with 500 gives 500x666.67.
 */
public String  _savezippicturetofile(float _newsize,int _qualite) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.Initialize("",_fichcam);
// Built from EXIF values, which can differ from the decoded bitmap's size.
_photodimexif = BA.NumberToString(_largeur)+"x"+BA.NumberToString(_hauteur);
__c.LogImpl("423658506","--- Avant modification taille, compression, orientation ----",0);
__c.LogImpl("423658507","Orientation: "+BA.NumberToString(_orientation),0);
__c.LogImpl("423658508","LxH = "+_photodimexif,0);
__c.LogImpl("423658509","fileSize = "+BA.NumberToString(__c.File.Size("",_fichcam)),0);
// scale the smaller side down to newSize, keeping the aspect ratio
if (_newsize>=100 && _newsize<__c.Min(_bm.getWidth(),_bm.getHeight())) { 
// Portrait: width is the smaller side, so it becomes _newsize and the height is scaled by
// height/width.
if (_bm.getWidth()<_bm.getHeight()) { 
_bm = _bm.Resize(_newsize,(float)(_bm.getHeight()/(double)_bm.getWidth())*_newsize,__c.False);
 }else {
_bm = _bm.Resize((float)(_bm.getWidth()/(double)_bm.getHeight())*_newsize,_newsize,__c.False);
 };
 };
// apply the EXIF orientation
switch (_orientation) {
// EXIF codes 3, 6 and 8 map to 180, 90 and 270 degree rotations; any other value, including 0,
// leaves the bitmap unchanged.
case 3: {
_bm = _bm.Rotate(180);
 break; }
case 6: {
_bm = _bm.Rotate(90);
 break; }
case 8: {
_bm = _bm.Rotate(270);
 break; }
}
;
// Quality has a floor only: 30 becomes 50, while 90 passes unchanged.
if (_qualite<50) { 
_qualite = 50;};
// Append is false, so the original capture is replaced in place.
_out = __c.File.OpenOutput("",_fichcam,__c.False);
_bm.WriteToStream(_out.getObject(),_qualite,(android.graphics.Bitmap.CompressFormat)(BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG")));
_out.Close();
__c.LogImpl("423658543","--- Après Resize, Orientation, Compress ----",0);
__c.LogImpl("423658544","LxH = "+BA.NumberToString(_bm.getWidth())+"x"+BA.NumberToString(_bm.getHeight()),0);
__c.LogImpl("423658545","fileSize = "+BA.NumberToString(__c.File.Size("",_fichcam)),0);
return "";
}
/**
 * Gets this class's BA through JavaObject and calls startActivityForResult with an
 * IOnActivityResult proxy whose event prefix "ion" routes the result to ion_Event; the proxy is
 * kept in _ion.
 */
public String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _intent1) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _ba = null;
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
_ba = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethod("getBA",(Object[])(__c.Null)));
// the result is delivered to ion_Event
_ba.RunMethod("startActivityForResult",new Object[]{_ion=_ba.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",__c.Null),_intent1.getObject()});
return "";
}
/**
 * _dxpv indexes _tempfile and _intent, so only 0 or 1 are accepted; any other value throws before
 * the intent is built.
 */
public String  _takephotovideo(anywheresoftware.b4a.objects.B4XViewWrapper _zpagereturn,int _dxpv) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
// 0 = photo, 1 = video
_dxphotovideo = _dxpv;
_fichcam = __c.File.Combine(_fp._sharedfolder,_tempfile[_dxphotovideo]);
_pageretour = _zpagereturn;
// Taken before launching, so files the camera writes afterwards compare as newer.
_timetake = DateTime.getNow();
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize(_intent[_dxphotovideo],"");
// A leftover file from an earlier capture would otherwise pass the Exists check in ion_Event.
__c.File.Delete("",_fichcam);
// The "output" extra tells the camera where to write, given as a URI from the file provider.
_intent1.PutExtra("output",_fp._getfileuri(_tempfile[_dxphotovideo]));
try { 
_startactivityforresult(_intent1);
 } 
       catch (Exception e8) {
			// When the camera cannot start, the user sees a message and the error is logged;
			// retourPhoto is not called on this path.
			ba.setLastException(e8);
__c.MsgboxAsync(BA.ObjectToCharSequence("Caméra indisponible."),BA.ObjectToCharSequence("Erreur"),ba);
__c.LogImpl("423330831",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public String  _traiteresultphoto(boolean _success) throws Exception{
if (_success) { 
// Without a file provider, the file is copied into the internal "shared" folder, the original is
// deleted and _fichCam is repointed to the copy.
if (_fp._usefileprovider==__c.False) { 
__c.File.MakeDir(__c.File.getDirInternal(),"shared");
__c.File.Copy("",_fichcam,__c.File.getDirInternal(),"shared/"+_tempfile[_dxphotovideo]);
__c.File.Delete("",_fichcam);
_fichcam = __c.File.getDirInternal()+"/"+"shared"+"/"+_tempfile[_dxphotovideo];
 };
// a file this small holds no usable picture
if (__c.File.Size("",_fichcam)<1000) { 
__c.File.Delete("",_fichcam);
_success = __c.False;
 };
 };
if (_success==__c.False) { 
// retourPhoto on the calling page receives False and an empty path once the current event has
// finished.
__c.CallSubDelayed3(ba,_pageretour.getObject(),"retourPhoto",__c.False,"");
 }else {
_getexif();
// Fixed target: smaller side 500 pixels, JPEG quality 70.
_savezippicturetofile(500,70);
__c.LogImpl("423527449","fichCam DirInternal = "+BA.ObjectToString(__c.File.Exists("",_fichcam)),0);
__c.CallSubDelayed3(ba,_pageretour.getObject(),"retourPhoto",__c.True,_fichcam);
 };
return "";
}
/**
 * Records the sender, then always returns SubNotFound because no subs are dispatched by name here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
