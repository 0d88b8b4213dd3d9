/*
 * Downloads an updated APK, saves it to internal storage and hands it to the system package
 * installer while a progress bar shows how far the download has got. A button click runs a chain
 * of resumable subs: the install-permission checks first, then the download. The download looks up
 * its HTTP task id so that a separate polling loop can read the size of the partial file and move
 * the bar. The download and the polling loop share a one-element boolean array, which the download
 * sets once it ends to stop the poll. The buttons are hidden during the work and shown again after
 * the download, and the install intent is sent only when the download succeeded.
 */
package point.mobileC;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class install_maj extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Shared by every instance; filled once, on the first initialization, from the class's
	 * methods, and reused by later BA objects.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;

	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public Phone _phone = null;
	public ProgressBarWrapper _progressbar1 = null;
	public ButtonWrapper _btn1 = null;
	public ButtonWrapper _btn1bis = null;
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
	 * Creates the BA only once per instance and loads the sub table only for the first instance.
	 * It then runs class_globals, by reflection in shell mode or through raiseEvent2 otherwise, so
	 * the view wrapper fields exist before the layout is loaded into them.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "point.mobileC.install_maj");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", install_maj.class).invoke(this, new Object[] {null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Loads the "ApkAtt" layout into the page root, then plays the "apk" sound through starter;
	 * returns an empty string as B4X subs do.
	 */
	public String  _b4xpage_created(B4XViewWrapper root) throws Exception{
		_root = root;
		root.LoadLayout("ApkAtt",ba);
_starter._playsound("apk");
		return "";
	}
	/**
	 * Returns at once; the rest of the click runs later as each awaited sub completes and resumes
	 * the state machine.
	 */
	public void  _btn1_click() throws Exception{
ResumableSub_btn1_Click rsub = new ResumableSub_btn1_Click(this);
rsub.resume(ba, null);
	}
	/**
	 * States: 0 shows a toast, shows the bar, hides both buttons and waits for the checks; 5
	 * stores their result; 1 branches on it; 3 waits for the download; 6 restores the UI and
	 * installs on success; 4 ends.
	 */
	public static class ResumableSub_btn1_Click extends BA.ResumableSub {
		public ResumableSub_btn1_Click(point.mobileC.install_maj parent) {
			this.parent = parent;
		}
		point.mobileC.install_maj parent;
		boolean _result = false;
		boolean _success = false;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Téléchargement en cours"),parent.__c.False);
parent._progressbar1.setVisible(parent.__c.True);
parent._btn1.setVisible(parent.__c.False);
parent._btn1bis.setVisible(parent.__c.False);
// The state is set after WaitFor but before return, so the "complete" resume, which carries the
// awaited sub's boolean in result[0], lands in case 5.
parent.__c.WaitFor("complete", ba, this, parent._checkinstallationrequirements());
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Boolean) result[0];
break;

case 1:
this.state = 4;
// When the checks return false, the download is skipped and the sub goes straight to its end
// state.
if (_result) { 
    this.state = 3;
}
break;

case 3:
this.state = 4;
// The URL is _zz._urlserveur followed by "/Pointage_Mobiles.apk"; the file is saved as MaJ.apk,
// the same name _sendinstallintent copies and installs.
parent.__c.WaitFor("complete", ba, this, parent._downloadandtrackprogress(parent._zz._urlserveur+"/Pointage_Mobiles.apk","MaJ.apk"));
this.state = 6;
return;
case 6:
this.state = 4;
_success = (Boolean) result[0];
parent._progressbar1.setVisible(parent.__c.False);
parent._btn1.setVisible(parent.__c.True);
parent._btn1bis.setVisible(parent.__c.True);
// a failed download leaves no package to install; the buttons are back for another try
if (_success) { 
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Installation en cours"),parent.__c.True);
parent._sendinstallintent();
 };
break;

case 4:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Calls PackageManager.canRequestPackageInstalls through JavaObject reflection on the app context;
 * null arguments call the no-argument methods.
 */
public boolean  _canrequestpackageinstalls() throws Exception{
JavaObject _jo = null;
JavaObject _pm = null;
_jo = new JavaObject();
_jo.InitializeContext(ba);
_pm = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getPackageManager",(Object[])(__c.Null)));
return BA.ObjectToBoolean(_pm.RunMethod("canRequestPackageInstalls",(Object[])(__c.Null)));
}
/**
 * Returns a wrapper right away; the caller's WaitFor receives the boolean once
 * ReturnFromResumableSub runs.
 */
public Common.ResumableSubWrapper  _checkinstallationrequirements() throws Exception{
ResumableSub_CheckInstallationRequirements rsub = new ResumableSub_CheckInstallationRequirements(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_CheckInstallationRequirements extends BA.ResumableSub {
	public ResumableSub_CheckInstallationRequirements(point.mobileC.install_maj parent) {
		this.parent = parent;
	}
	point.mobileC.install_maj parent;
	int _result = 0;
	IntentWrapper _in = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;
            case 0:
                state = 1;
break;

case 1:
this.state = 10;
// The checks run in order and the first failure picks the branch: writable external storage, then
// on SDK 26 and above the per-app install permission, then the non-market setting.
if (parent.__c.File.getExternalWritable()==parent.__c.False) { 
    this.state = 3;
}
else if (parent._phone.getSdkVersion()>=26 && parent._canrequestpackageinstalls()==parent.__c.False) { 
    this.state = 5;
}
else if (parent._checknonmarketappsenabled()==parent.__c.False) { 
    this.state = 7;
}
else {
    this.state = 9;
}
break;

case 3:
this.state = 10;
// MsgboxAsync does not block, so false is returned while the dialog is still showing.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Storage card not available. Make sure that your device is not connected in USB storage mode."),BA.ObjectToCharSequence(""),ba);
parent.__c.ReturnFromResumableSub(this, parent.__c.False);
return;

case 5:
this.state = 10;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Please allow me to install applications."),BA.ObjectToCharSequence(""),ba);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 10;
_result = (Integer) result[0];
_in = new IntentWrapper();
// Opens this app's own unknown-sources settings screen by passing its package name in a package:
// URI.
_in.Initialize("android.settings.MANAGE_UNKNOWN_APP_SOURCES","package:"+parent.__c.Application.getPackageName());
parent.__c.StartActivity(ba,_in.getObject());
// Wait until the user comes back from the settings screen
parent.__c.WaitFor("activity_resume", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 10;
// Permission is queried again after the user returns, so the result is whatever they chose on the
// settings screen.
parent.__c.ReturnFromResumableSub(this, parent._canrequestpackageinstalls());
return;

case 7:
this.state = 10;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Please enable installation of non-market applications."+"\n"+"Under Settings - Security - Unknown sources"+"\n"+"Or Settings - Applications - Unknown sources"),BA.ObjectToCharSequence(""),ba);
parent.__c.ReturnFromResumableSub(this, parent.__c.False);
return;

case 9:
this.state = 10;
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

case 10:
this.state = -1;
break;

            }
        }
    }
}
/**
 * On SDK 26 and above this always returns true, because the per-app permission is checked
 * separately. SDK 17 to 20 reads Settings.Global through the content resolver; all other versions,
 * for example SDK 23, read the value through Phone.GetSettings. In both cases only the string "1"
 * counts as enabled.
 */
public boolean  _checknonmarketappsenabled() throws Exception{
JavaObject _jo = null;
JavaObject _cr = null;
JavaObject _resolver = null;
if (_phone.getSdkVersion()>=26) { 
return __c.True;}
if (_phone.getSdkVersion()>=17 && _phone.getSdkVersion()<21) { 
_jo = new JavaObject();
_jo.InitializeContext(ba);
_cr = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getContentResolver",(Object[])(__c.Null)));
_resolver = new JavaObject();
_resolver.InitializeStatic("android.provider.Settings.Global");
return _resolver.RunMethod("getString",new Object[]{_cr.getObject(),"install_non_market_apps"}).equals("1");
 }
return _phone.GetSettings("install_non_market_apps").equals("1");
}
/**
 * Creates empty wrappers so the fields are never null; loading the layout later binds the real
 * views to them.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_phone = new Phone();
_progressbar1 = new ProgressBarWrapper();
_btn1 = new ButtonWrapper();
_btn1bis = new ButtonWrapper();
return "";
}
/**
 * Downloads the URL into the named internal file and resolves to the job's success flag.
 */
public Common.ResumableSubWrapper  _downloadandtrackprogress(String _url,String _outfilename) throws Exception{
ResumableSub_DownloadAndTrackProgress rsub = new ResumableSub_DownloadAndTrackProgress(this,_url,_outfilename);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_DownloadAndTrackProgress extends BA.ResumableSub {
	public ResumableSub_DownloadAndTrackProgress(point.mobileC.install_maj parent,String _url,String _outfilename) {
		this.parent = parent;
		this._url = _url;
		this._outfilename = _outfilename;
	}
	point.mobileC.install_maj parent;
	String _url;
	String _outfilename;
	httpjob _j = null;
	int _taskid = 0;
	boolean[] _b = null;
	File.OutputStreamWrapper _out = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;
            case 0:
                state = 1;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._download(_url);
// The task id is needed by the progress loop to find the partial file in the service's temp
// folder.
parent.__c.WaitFor("complete", ba, this, parent._findtaskid(_j));
this.state = 5;
return;
case 5:
this.state = 1;
_taskid = (Integer) result[0];
// A one-element array is used so that the progress loop, holding the same reference, sees the flag
// change; the loop sets it to false.
_b = new boolean[1];
{
int length = _b.length;
boolean fill = parent.__c.False;
for (int i = 0;i < length;i++) {
_b[i] = fill;
}
}
;
// The shared flag lets the progress loop stop once the download is over
parent._trackprogress(_j,_b,_taskid);
// Resumes when the jobdone event for this job fires; result[0] is the finished job.
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 6;
return;
case 6:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 4;
if (_j._success) { 
    this.state = 3;
}
break;

case 3:
this.state = 4;
// Append is false, so any earlier MaJ.apk is overwritten rather than extended.
_out = parent.__c.File.OpenOutput(parent.__c.File.getDirInternal(),_outfilename,parent.__c.False);
parent.__c.File.Copy2(_j._getinputstream().getObject(),_out.getObject());
_out.Close();
break;

// Reached after both success and failure: raising the flag ends the progress poll, then the job is
// released and its success returned.
case 4:
this.state = -1;
_b[0] = parent.__c.True;
_j._release();
parent.__c.ReturnFromResumableSub(this, _j._success);
return;

            }
        }
    }
}
/**
 * Polls every 30 ms until httputils2service's task map is initialized and holds this job, then
 * resolves to its key.
 */
public Common.ResumableSubWrapper  _findtaskid(httpjob _job) throws Exception{
ResumableSub_FindTaskId rsub = new ResumableSub_FindTaskId(this,_job);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_FindTaskId extends BA.ResumableSub {
	public ResumableSub_FindTaskId(point.mobileC.install_maj parent,httpjob _job) {
		this.parent = parent;
		this._job = _job;
	}
	point.mobileC.install_maj parent;
	httpjob _job;
	Map _tasktojob = null;
	int _id = 0;
	BA.IterableList keyList;
	int keyIndex;
	int keyCount;

	@Override
	public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;
            case 0:
                state = 1;
break;

case 1:
this.state = 18;
this.state = 3;
break;

case 3:
this.state = 4;
parent.__c.Sleep(ba,this,30);
this.state = 19;
return;
case 19:
this.state = 4;
break;

case 4:
this.state = 9;
// While the map is not yet initialized, the sub returns to state 1 to sleep and try again.
if (parent._httputils2service._taskidtojob.IsInitialized()==parent.__c.False) { 
    this.state = 6;
}
break;

case 6:
this.state = 9;
this.state = 1;
break;

case 9:
this.state = 10;
_tasktojob = parent._httputils2service._taskidtojob;
break;

case 10:
this.state = 17;
keyList = _tasktojob.Keys();
keyIndex = 0;
keyCount = keyList.getSize();
this.state = 20;
break;

case 20:
this.state = 17;
// Walks the keys in order; a value equal to the job returns that key as the task id.
if (keyIndex < keyCount) {
this.state = 12;
_id = (int)(BA.ObjectToNumber(keyList.Get(keyIndex)));}
break;

case 21:
this.state = 20;
keyIndex++;
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 16;
if (_tasktojob.Get(_id).equals(_job)) { 
    this.state = 15;
}
break;

case 15:
this.state = 16;
parent.__c.ReturnFromResumableSub(this, _id);
return;

case 16:
this.state = 21;
break;

// If no key matched, the job is not registered yet, so the sub sleeps and scans the map again.
case 17:
this.state = 1;
break;

case 18:
this.state = -1;
parent.__c.ReturnFromResumableSub(this, -1);
return;

            }
        }
    }
}
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public void  _activity_resume() throws Exception{
}
public void  _complete(boolean _success) throws Exception{
}
public void  _jobdone(httpjob _j) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
public String  _sendinstallintent() throws Exception{
IntentWrapper _in = null;
__c.File.Copy(__c.File.getDirInternal(),"MaJ.apk",_starter._provider._sharedfolder,"MaJ.apk");
_in = new IntentWrapper();
if (_phone.getSdkVersion()>=24) { 
_in.Initialize("android.intent.action.INSTALL_PACKAGE",BA.ObjectToString(_starter._provider._getfileuri("MaJ.apk")));
// Or keeps any flags the intent already had while adding the read permission.
_in.setFlags(__c.Bit.Or(_in.getFlags(),android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION));
 }else {
_in.Initialize("android.intent.action.VIEW","file://"+__c.File.Combine(_starter._provider._sharedfolder,"MaJ.apk"));
_in.SetType("application/vnd.android.package-archive");
 };
__c.StartActivity(ba,_in.getObject());
return "";
}
/**
 * Starts the poll and returns without waiting, so the download can go straight on to wait for
 * jobdone.
 */
public void  _trackprogress(httpjob _j,boolean[] _stop,int _taskid) throws Exception{
ResumableSub_TrackProgress rsub = new ResumableSub_TrackProgress(this,_j,_stop,_taskid);
rsub.resume(ba, null);
}
public static class ResumableSub_TrackProgress extends BA.ResumableSub {
	public ResumableSub_TrackProgress(point.mobileC.install_maj parent,httpjob _j,boolean[] _stop,int _taskid) {
		this.parent = parent;
		this._j = _j;
		this._stop = _stop;
		this._taskid = _taskid;
	}
	point.mobileC.install_maj parent;
	httpjob _j;
	boolean[] _stop;
	int _taskid;
	long _totallength = 0L;
	long _size = 0L;

	@Override
	public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;
            case 0:
                state = 1;
break;

case 1:
this.state = 8;
// The while acts as an if: a false flag moves to state 3 for one pass, and a true flag moves to
// state 8 and ends the loop.
while (_stop[0]==parent.__c.False) {
this.state = 3;
if (true) break;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
// The size is read only once the job's output stream is initialized; otherwise the pass just
// sleeps 100 ms.
if (_j._out.IsInitialized()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_totallength = _j._response.getContentLength();
// The partial download is stored under the task id in the temp folder
_size = parent.__c.File.Size(parent._httputils2service._tempfolder,BA.NumberToString(_taskid));
parent.__c.LogImpl("45505029",BA.NumberToString(_size)+", "+BA.NumberToString(_totallength),0);
// Integer percent of the expected length: for example 2,500,000 of 10,000,000 bytes gives 25.0, so
// 25.
parent._progressbar1.setProgress((int) (_size*100/(double)_totallength));
break;

case 7:
this.state = 1;
parent.__c.Sleep(ba,this,100);
this.state = 9;
return;
case 9:
this.state = 1;
break;

case 8:
this.state = -1;
break;

            }
        }
    }
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only B4XPAGE_CREATED is dispatched here; any other sub name gets SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
