/*
 * Checks a server for the current database version and downloads that database when the device
 * copy is out of date. _initialize stores the page that receives the outcome. _testserveurheure
 * fetches version_ticks.php, retrying up to four times. From the reply it works out a boot-time
 * offset and the server version, then may start _testserveurbasehebdo, which downloads the .db
 * file and tries up to three times. Each path that finishes a check calls _findwnload, which
 * resets both attempt counters and posts result_Dwnload to the stored page.
 */
package point.mobileC;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class ydwnload extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; the first instance to initialize fills it, and
     * later BA objects receive it ready-made.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only once per instance, so calling _initialize again keeps the existing
        // one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "point.mobileC.ydwnload");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which resets the fields: in shell mode it is invoked
        // by reflection, otherwise it is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", point.mobileC.ydwnload.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _pageretour = null;
public int _nbtestheure = 0;
public int _nbtestbase = 0;
public String _derverbd = "";
public anywheresoftware.b4a.phone.Phone _p1 = null;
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
_pageretour = new Object();
_nbtestheure = 0;
_nbtestbase = 0;
_derverbd = "";
_p1 = new anywheresoftware.b4a.phone.Phone();
return "";
}
/**
 * Resetting both counters here gives the next check its full number of attempts; the result is
 * posted with CallSubDelayed3 rather than called directly.
 */
public String  _findwnload(boolean _res,String _mess) throws Exception{
_nbtestheure = 0;
_nbtestbase = 0;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_pageretour,"result_Dwnload",_res,_mess);
return "";
}
/**
 * _pageretour must be set before any test runs, since every reported outcome is sent to it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _pageretour1) throws Exception{
innerInitialize(_ba);
_pageretour = _pageretour1;
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Records the sender and reports that no sub was found, so nothing is dispatched by name through
// this path.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public void  _jobdone(point.mobileC.httpjob _j) throws Exception{
}
public void  _testserveurbasehebdo() throws Exception{
ResumableSub_TestServeurBaseHebdo rsub = new ResumableSub_TestServeurBaseHebdo(this);
rsub.resume(ba, null);
}
/**
 * Each call creates a fresh state machine; resume loops over state, and returning after WaitFor
 * suspends it until jobdone arrives with the job in result[0], resuming at state 11.
 */
public static class ResumableSub_TestServeurBaseHebdo extends BA.ResumableSub {
public ResumableSub_TestServeurBaseHebdo(point.mobileC.ydwnload parent) {
this.parent = parent;
}
point.mobileC.ydwnload parent;
point.mobileC.httpjob _jobbasehebdo = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The count survives retries because each retry is a new resumable sub and only _findwnload resets
// it.
parent._nbtestbase = parent._nbtestbase+1;
_jobbasehebdo = new point.mobileC.httpjob();
_jobbasehebdo._initialize(ba,"",parent);
_jobbasehebdo._download(parent._zz._urlserveur+"/"+parent._zz._nombasefordownload+".db");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Connexion en cours, veuillez patienter ..."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _jobbasehebdo);
this.state = 11;
return;
case 11:
this.state = 1;
_jobbasehebdo = (point.mobileC.httpjob) result[0];
if (true) break;

case 1:
this.state = 10;
if (_jobbasehebdo._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("423068684","BaseHedbo téléchargée; version "+parent._derverbd,0);
// Writes into the internal directory and replaces any existing file, since append is False.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),parent._zz._nombasedownloaded,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2(_jobbasehebdo._getinputstream().getObject(),_out.getObject());
_out.Close();
_jobbasehebdo._release();
// The stored version is updated only after the file is written, so a later check with the same
// version skips the download.
parent._zz._verbd = parent._derverbd;
anywheresoftware.b4a.keywords.Common.LogImpl("423068693",BA.NumberToString(anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),parent._zz._fichbasehebdo)),0);
parent._findwnload(anywheresoftware.b4a.keywords.Common.True,"Téléchargement Basehedbo réussi; version "+parent._derverbd);
 if (true) break;

case 5:
this.state = 6;
// The failed job is released before deciding whether to retry.
_jobbasehebdo._release();
 if (true) break;

case 6:
this.state = 9;
// give up after the third failed attempt
if (parent._nbtestbase==3) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("423068699","JOBbasehedbo unsucces",0);
parent._findwnload(anywheresoftware.b4a.keywords.Common.False,"Base absente sur le serveur, ou problème de connexion");
return;

case 9:
this.state = 10;
// Starts a new download attempt; the counter kept in the parent decides when to stop.
parent._testserveurbasehebdo();
 if (true) break;

case 10:
this.state = -1;
if (true) break;
            }
        }
    }
}
public void  _testserveurheure() throws Exception{
ResumableSub_TestServeurHeure rsub = new ResumableSub_TestServeurHeure(this);
rsub.resume(ba, null);
}
public static class ResumableSub_TestServeurHeure extends BA.ResumableSub {
public ResumableSub_TestServeurHeure(point.mobileC.ydwnload parent) {
this.parent = parent;
}
point.mobileC.ydwnload parent;
String _retourphp = "";
String _str = "";
long _elapsedtime = 0L;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
point.mobileC.httpjob _jobheure = null;
int _k = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Every attempt, retries included, waits one second first, so four attempts take at least four
// seconds.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,1000);
this.state = 30;
return;
case 30:
this.state = 1;
parent._nbtestheure = parent._nbtestheure+1;
_retourphp = "";
_str = "";
_elapsedtime = 0L;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_jobheure = new point.mobileC.httpjob();
// -1 means no usable reply; it stays -1 when the job fails or the text lacks "--", which leads to
// the retry branch.
_k = -1;
_jobheure._initialize(ba,"j",parent);
anywheresoftware.b4a.keywords.Common.LogImpl("423003146",parent._zz._urlserveur+"/version_ticks.php",0);
_jobheure._download(parent._zz._urlserveur+"/version_ticks.php");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _jobheure);
this.state = 31;
return;
case 31:
this.state = 1;
_jobheure = (point.mobileC.httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_jobheure._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_retourphp = _jobheure._getstring();
_k = _retourphp.indexOf("--");
 if (true) break;

case 4:
this.state = 5;
_jobheure._release();
if (true) break;

case 5:
this.state = 29;
if (_k!=-1) { 
this.state = 7;
}else {
this.state = 18;
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("423003159","JOBheure succes",0);
// elapsedRealtime is read by reflection as milliseconds since boot and subtracted from the server
// value. Example: the reply "12--5000" with an elapsed time of 1200 gives derverbd "12" and
// ticksbootphone 3800.
_elapsedtime = BA.ObjectToLongNumber(_r.RunStaticMethod("android.os.SystemClock","elapsedRealtime",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null)));
// the server answers "<db version>--<server ticks>"
parent._zz._ticksbootphone = (long) Double.parseDouble(_retourphp.substring(_k+2))-_elapsedtime;
parent._derverbd = _retourphp.substring(0,_k);
if (true) break;

case 8:
this.state = 11;
// Only the last character of the server version is compared with the whole app version name. On a
// mismatch the update page is shown and the sub ends without calling _findwnload, so the counters
// are not reset.
if ((parent._derverbd.substring(parent._derverbd.length()-1)).equals(anywheresoftware.b4a.keywords.Common.Application.getVersionName()) == false) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
parent._b4xpages._showpage(parent.getActivityBA(),"Install Maj");
return;

case 11:
this.state = 16;
// A version that differs from the stored one starts the database download, which reports its own
// result; an equal version reports success without downloading.
if (parent._derverbd.equals(parent._zz._verbd)==false) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
parent._testserveurbasehebdo();
 if (true) break;

case 15:
this.state = 16;
parent._findwnload(anywheresoftware.b4a.keywords.Common.True,"Téléchargement Basehedbo inutile; version "+parent._derverbd);
 if (true) break;

case 16:
this.state = 29;
 if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 28;
// give up after the fourth failed attempt
if (parent._nbtestheure==4) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.LogImpl("423003182","JOBheure unsucces",0);
 if (true) break;

case 22:
this.state = 27;
// If mobile data reports DISCONNECTED, a hint is added to the failure message; otherwise _str
// stays empty.
if ((parent._p1.GetDataState()).equals("DISCONNECTED")) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
_str = anywheresoftware.b4a.keywords.Common.CRLF+"Activez vos données mobiles et ";
 if (true) break;

case 27:
this.state = 28;
parent._findwnload(anywheresoftware.b4a.keywords.Common.False,"ECHEC CONNEXION ! "+_str+"Veuillez recommencer !");
return;

case 28:
this.state = 29;
// Starts the next attempt, which sleeps again before its request.
parent._testserveurheure();
 if (true) break;

case 29:
this.state = -1;
if (true) break;

            }
        }
    }
}
}
