/*
 * Uploads files from a directory under the app's internal storage to a remote script as one
 * multipart HTTP post, then reports the outcome to an optional caller page through a delayed sub
 * call. _initialize must run first: it sets the callback target, the base URL and script, and a
 * long timer. _tryuploaddir takes the shared flag zz._uploadencours, collects file paths
 * recursively through _listfichiers into _retourlistfich, and hands them to the resumable
 * _tryupload. That sub records a status per file in _okfich, posts, waits for the job, reads one
 * reply digit per sent file and can delete files. _finupload always clears the flag through
 * _tmrupload_tick.
 */
package point.mobileC;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

public class yupload extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA once per instance; the sub table htSubs is static, so it is loaded on the
     * first instance only and reused after that. The class globals are then reset, by reflection
     * in shell mode and through the class_globals event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "point.mobileC.yupload");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", point.mobileC.yupload.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Status per file in the last list: 0 queued for sending, 2 missing, 3 empty, or the digit the
     * script returned (1 counts as success).
     */
    public int[] _okfich = null;
    public Object _pageretour = null;
    public boolean _hasretour = false;
    public String _subresultupload = "";
    public String _urlbasephp = "";
    public String _scriptphp = "";
    public String _pw = "";
    public String _retourlistfich = "";
    public anywheresoftware.b4a.objects.Timer _timerupload = null;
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
 * State machine behind _tryupload; it suspends at WaitFor and runs again from state 81 when the
 * job finishes. Each loop variable pair (step/limit) drives one for loop over the files.
 */
public static class ResumableSub_tryUpload extends BA.ResumableSub {
public ResumableSub_tryUpload(point.mobileC.yupload parent,String _dir,String[] _listfich,String _dirdistantrelatif,String _info,boolean _dxdelete,int _dxretour) {
this.parent = parent;
this._dir = _dir;
this._listfich = _listfich;
this._dirdistantrelatif = _dirdistantrelatif;
this._info = _info;
this._dxdelete = _dxdelete;
this._dxretour = _dxretour;
}
point.mobileC.yupload parent;
String _dir;
String[] _listfich;
String _dirdistantrelatif;
String _info;
boolean _dxdelete;
int _dxretour;
String _dirori = "";
String _msgretour = "";
String _namefich = "";
String _retourphp = "";
int _retourphplen = 0;
anywheresoftware.b4a.objects.collections.List _files = null;
int _k = 0;
boolean _dxneedupload = false;
int _i = 0;
httpjob._multipartfiledata _mp = null;
anywheresoftware.b4a.objects.collections.Map _nv = null;
httpjob _j = null;
String _okhttp = "";
String _resulthttp = "";
boolean _uploadok = false;
int step11;
int limit11;
int step67;
int limit67;
int step76;
int limit76;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent._hasretour) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// The callback name comes from the caller's number, so _dxretour 2 calls yUpload_result2 on the
// page.
parent._subresultupload = "yUpload_result"+BA.NumberToString(_dxretour);
 if (true) break;

case 6:
this.state = 7;
// An empty _dir means the root of internal storage; names in _listfich may hold subpaths relative
// to this directory.
_dirori = File.getDirInternal()+(_dir.equals("") ? "" : "/"+_dir);
_msgretour = "";
// A new array starts every entry at 0, meaning "to send".
parent._okfich = new int[_listfich.length];
_namefich = "";
_retourphp = "";
_retourphplen = 0;
_files = new anywheresoftware.b4a.objects.collections.List();
_k = 0;
_files.Initialize();
_dxneedupload = false;
if (true) break;

case 7:
this.state = 27;
step11 = 1;
// An empty list leaves the loop at once, so _dxneedupload stays false and the upload ends as
// "nothing to upload".
limit11 = _listfich.length-1;
_i = 0;
this.state = 79;
if (true) break;

case 9:
this.state = 10;
_namefich = _listfich[_i];
 if (true) break;

case 10:
this.state = 21;
if (File.Exists(_dirori,_namefich)) { 
this.state = 12;
}else {
this.state = 20;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if (File.Size(_dirori,_namefich) == 0L) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
// empty file: nothing to send, but may be deleted
parent._okfich[_i] = 3;
 if (true) break;

case 18:
this.state = 21;
 if (true) break;

case 20:
this.state = 21;
// missing file
parent._okfich[_i] = 2;
 if (true) break;

case 21:
this.state = 26;
// Missing or empty files get no part and skip straight to the loop increment.
if (parent._okfich[_i]>1) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 26;
this.state = 80;
if (true) break;

case 26:
this.state = 80;
_dxneedupload = true;
// Counts the parts sent, which is the reply length the script must return.
_retourphplen = _retourphplen+1;
_mp = new httpjob._multipartfiledata();
_mp.Initialize();
_mp.Dir = _dirori;
_mp.FileName = _namefich;
// The part key is the file's index in _listfich.
_mp.KeyName = BA.NumberToString(_i);
_mp.ContentType = "application/octet-stream";
_files.Add(_mp);
 if (true) break;

case 27:
this.state = 30;
if (Common.Not(_dxneedupload)) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
zz._deruploadticks = 0L;
parent._finupload(true,"Rien à uploader");
return;

case 30:
this.state = 31;
_nv = new anywheresoftware.b4a.objects.collections.Map();
_nv.Initialize();
_nv.Put("pw",parent._pw);
_nv.Put("dirUpload",_dirdistantrelatif);
_nv.Put("info",_info);
_j = new httpjob();
_j._initialize(ba,"",parent);
if (true) break;

case 31:
this.state = 36;
// While the post starts, an exception moves to state 35 instead of leaving resume.
this.catchState = 35;
this.state = 33;
if (true) break;

case 33:
this.state = 36;
this.catchState = 35;
_j._postmultipart(parent._urlbasephp+parent._scriptphp,_nv,_files);
 if (true) break;

case 35:
this.state = 36;
this.catchState = 0;
// A failure to start the post is logged and ends the upload like a failed one.
Common.LogImpl("424444994",BA.ObjectToString(Common.LastException(parent.getActivityBA())),0);
parent._finupload(false,"Echec internet (problème de connexion ou absence scriptPHP)");
return;

case 36:
this.state = 37;
this.catchState = 0;
// Suspends until the job raises jobdone; state 81 takes the finished job from result[0].
Common.WaitFor("jobdone", ba, this, _j);
this.state = 81;
return;

case 37:
this.state = 40;
// the upload timer has expired in the meantime
if (Common.Not(zz._uploadencours)) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
parent._finupload(false,"Le temps a dépassé la limite autorisée)");
return;

case 40:
this.state = 43;
if (Common.Not(_j._success)) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_j._release();
parent._finupload(false,"Echec internet (problème de connexion ou absence scriptPHP)");
return;

case 43:
this.state = 44;
Common.LogImpl("424445014","j.GetString="+_j._getstring(),0);
_retourphp = _j._getstring();
_j._release();
 if (true) break;

case 44:
this.state = 47;
// the script answers one status digit per sent file
if (_retourphp.length()!=_retourphplen) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
parent._finupload(false,"Erreur PHP, retourPhp = "+_retourphp);
return;

case 47:
this.state = 48;
_okhttp = "";
_resulthttp = "";
_k = 0;
if (true) break;

case 48:
this.state = 55;
step67 = 1;
limit67 = parent._okfich.length-1;
_i = 0;
this.state = 82;
if (true) break;

case 50:
this.state = 51;
if (true) break;

case 51:
this.state = 54;
// Reply digits are read in order and only for entries still at 0, which matches the order in which
// parts were added. A non-digit character throws, and because catchState is 0 here the exception
// leaves resume.
if (parent._okfich[_i]==0) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
parent._okfich[_i] = (int)(Double.parseDouble(_retourphp.substring(_k,_k+1)));
_k = _k+1;
 if (true) break;

case 54:
this.state = 83;
// Every file adds "1" to the expected string and its final code to the result. With [1,3,1] that
// gives "131" against "111", so any missing or empty file makes the upload count as failed.
_okhttp = _okhttp+"1";
_resulthttp = _resulthttp+BA.NumberToString(parent._okfich[_i]);
 if (true) break;

case 55:
this.state = 66;
if (_dxdelete) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 65;
step76 = 1;
limit76 = parent._okfich.length-1;
_i = 0;
this.state = 84;
if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
this.state = 64;
// Only files the script accepted (1) and empty files (3) are deleted; missing files and rejected
// files stay.
if (parent._okfich[_i]==1 || parent._okfich[_i]==3) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
File.Delete(_dirori,_listfich[_i]);
 if (true) break;

case 64:
this.state = 85;
if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
this.state = 67;
_uploadok = _resulthttp.equals(_okhttp);
if (true) break;

case 67:
this.state = 78;
if (_uploadok) { 
this.state = 69;
}else {
this.state = 71;
}if (true) break;

case 69:
this.state = 78;
_msgretour = "Upload internet réussi";
Common.LogImpl("424445051","+++++++++++++++++++++++++++++++++++++DerUploadTicks de yUpload ="+BA.NumberToString(zz._deruploadticks),0);
 if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
this.state = 77;
if (_retourphp.length()==0) { 
this.state = 74;
}else {
this.state = 76;
}if (true) break;

case 74:
this.state = 77;
_msgretour = "Echec internet (problème de connexion ou absence scriptPHP)";
 if (true) break;

case 76:
this.state = 77;
_msgretour = "Connexion ok, mais échec upload (resultHttp="+_resulthttp+")";
 if (true) break;

case 77:
this.state = 78;
if (true) break;

case 78:
this.state = -1;
parent._finupload(_uploadok,_msgretour);
if (true) break;

case 79:
this.state = 27;
if (step11 > 0 && _i <= limit11 || step11 < 0 && _i >= limit11) this.state = 9;
if (true) break;

case 80:
this.state = 79;
_i = _i + step11;
if (true) break;

case 81:
this.state = 37;
_j = (httpjob) result[0];
if (true) break;

case 82:
this.state = 55;
if (step67 > 0 && _i <= limit67 || step67 < 0 && _i >= limit67) this.state = 50;
if (true) break;

case 83:
this.state = 82;
_i = _i + step67;
if (true) break;

case 84:
this.state = 65;
if (step76 > 0 && _i <= limit76 || step76 < 0 && _i >= limit76) this.state = 60;
if (true) break;

case 85:
this.state = 84;
_i = _i + step76;
if (true) break;

            }
        } catch (Exception e) {
            // With no active catch state the exception propagates; otherwise it is stored for
            // LastException and the catch state runs next.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

public String  _class_globals() throws Exception{
_okfich = new int[0];
_pageretour = new Object();
_hasretour = false;
_subresultupload = "";
_urlbasephp = "";
// Sent as the pw form field with every post.
_pw = "PASSWORD_PLACEHOLDER";
_scriptphp = "";
_retourlistfich = "";
_timerupload = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Logs the outcome and releases the upload flag before any callback, so a new upload can start
 * even when there is no caller page. The callback is skipped when the page has no sub named
 * _subresultupload; otherwise it runs later with (success, message).
 */
public String  _finupload(boolean _uploadok,String _msgretour) throws Exception{
Common.LogImpl("424576001","UPLOAD = "+BA.ObjectToString(_uploadok)+", "+_msgretour,0);
_tmrupload_tick();
if (Common.Not(_hasretour)) { 
return "";
 };
if (Common.Not(Common.SubExists(ba,_pageretour,_subresultupload))) { 
Common.LogImpl("424576009","Risque d'erreur: le sub de retour "+_subresultupload+" n'existe pas dans la page appelante",0);
return "";
 };
Common.CallSubDelayed3(ba,_pageretour,_subresultupload,_uploadok,_msgretour);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _pageretour,String _urlbase,String _phpscript) throws Exception{
innerInitialize(_ba);
this._pageretour = _pageretour;
_hasretour = Common.Not(_pageretour==null);
// Timer interval in milliseconds: 3,000,000 ms is 50 minutes before the flag is cleared by force.
_timerupload.Initialize(ba,"tmrUpload",3000000);
_scriptphp = _phpscript;
// Adds a trailing slash when missing, so "host/api" becomes "host/api/". An empty _urlbase makes
// substring throw.
_urlbasephp = !_urlbase.substring(_urlbase.length()-1).equals("/") ? _urlbase+"/" : _urlbase;
return "";
}
/**
 * Left empty; the finished job reaches the suspended upload through WaitFor.
 */
public void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Appends ",path" to _retourlistfich for each file under the directory, recursing into
 * subdirectories, and returns "". A directory that does not exist adds nothing.
 */
public String  _listfichiers(String _dirorirelatif,int _startat) throws Exception{
anywheresoftware.b4a.objects.collections.List _result = null;
int _i = 0;
String _x = "";
String _dirori = "";
if (Common.Not(File.IsDirectory(File.getDirInternal(),_dirorirelatif))) { 
return "";
 };
_dirori = File.getDirInternal()+"/"+_dirorirelatif;
_result = File.ListFiles(_dirori);
{
final int step6 = 1;
final int limit6 = _result.getSize()-1;
for (_i = 0; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = _i + step6) {
_x = _dirorirelatif+"/"+BA.ObjectToString(_result.Get(_i));
// With an empty relative directory the path starts with "/", which is stripped.
if (_x.charAt(0)=='/') { 
_x = _x.substring(1);};
// recurse into sub-directories, collect files relative to startAt
if (File.IsDirectory(File.getDirInternal(),_x)) { 
_listfichiers(_x,_startat);
 }else {
// _startat cuts off the leading "dir/": with dir "photos" and startAt 7, "photos/a/b.jpg" becomes
// "a/b.jpg".
_retourlistfich = _retourlistfich+","+_x.substring(_startat);
 };
 }
};
return "";
}
public String  _tmrupload_tick() throws Exception{
// Called by the timer and by _finupload; it stops the timer and clears the shared busy flag.
_timerupload.setEnabled(false);
zz._uploadencours = false;
return "";
}
public void  _tryupload(String _dir,String[] _listfich,String _dirdistantrelatif,String _info,boolean _dxdelete,int _dxretour) throws Exception{
ResumableSub_tryUpload rsub = new ResumableSub_tryUpload(this,_dir,_listfich,_dirdistantrelatif,_info,_dxdelete,_dxretour);
rsub.resume(ba, null);
}
public String  _tryuploaddir(String _dir,String _dirdistantrelatif,String _info,boolean _dxdelete,int _dxretour) throws Exception{
String[] _listfich = null;
// A second call while an upload is running is refused without any callback.
if (zz._uploadencours) { 
Common.LogImpl("424510468","UPLOAD REFUSE",0);
return "";
 };
zz._uploadencours = true;
_timerupload.setEnabled(true);
_retourlistfich = "";
// The start offset skips "dir/" so that the listed names are relative to _dir.
_listfichiers(_dir,_dir.equals("") ? 0 : _dir.length()+1);
if (_retourlistfich.length()>0) { 
// drop the leading comma
_retourlistfich = _retourlistfich.substring(1);
_listfich = Regex.Split(",",_retourlistfich);
Common.LogImpl("424510485","LISTE UPLOAD: "+_retourlistfich,0);
_retourlistfich = "";
_tryupload(_dir,_listfich,_dirdistantrelatif,_info,_dxdelete,_dxretour);
 }else {
// Set here because _tryupload, which normally builds the callback name, is not reached when the
// list is empty.
_subresultupload = "yUpload_result"+BA.NumberToString(_dxretour);
_finupload(true,"Rien à uploader");
 };
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception{
// Records the sender, but no sub is dispatched by name here; the call always returns SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
