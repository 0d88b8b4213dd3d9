/*
 * Runs the process-wide background service that sets up shared globals, records crash and shutdown
 * reports and takes GPS fixes. The nested receiver forwards broadcasts into the service. Service
 * creation builds the single process BA, runs the global initialisers and raises the
 * service_create event, which initialises the battery, media player, file provider and GPS objects
 * created in _process_globals. Each start passes the intent to service_start. A GPS fix flows
 * through the resumable sub into the zz module and then stops the GPS. Every crash, destroy-report
 * and task-removed path funnels into _enregistrecrash, which appends reports to files in the
 * internal directory and asks zz to upload them.
 */
package point.mobileC;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

public class starter extends Service {
	/**
	 * Wraps the received broadcast as the "b4a_internal_intent" extra of an intent aimed at this
	 * service, so the service start sees the original broadcast. A null broadcast just starts the
	 * service without that extra.
	 */
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
    /**
     * Static, so these objects live for the whole process and are shared with other modules and
     * with the static event subs below.
     */
    public static ybatterylevel _batterie;
    public static GPS _gpslib;
    /**
     * Guards _startgps and _stopgps so that repeated calls do nothing instead of starting or
     * stopping the GPS twice.
     */
    public static boolean _gpsstarted;
    public static MediaPlayerWrapper _mp;
    public static fileprovider _provider;
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public zz _zz = null;
    public zatt _zatt = null;
    public zplng _zplng = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
     @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
         // The process BA is built only once per process. A re-created service reuses it and skips
         // the global initialisation.
         if (processBA == null) {
             processBA = new BA(this, null, null, "point.mobileC", "point.mobileC.starter");
             if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Reflectively calls the main module's initializeProcessGlobals. Any failure there
                // is rethrown unchecked and aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the table of subs that raiseEvent and handleStart look up by lowercase name,
            // such as "service_start".
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "point.mobileC.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
			// When the helper accepts the runnable, the start is handled through it. Otherwise the
			// start is queued until layouts are ready, and that deferred path raises
			// service_create itself before handling the start.
			if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to re-create the service after it is killed unless
		// new start requests are pending.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Service_Start is optional. When it is declared with a parameter, the intent is converted
    	// into an IntentWrapper first.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        // Only calls super and logs. No event is raised here, so no Basic sub runs on destroy.
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

@Override
	public IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}
public static boolean _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
// A crash report is written only when zz does not ask for a relaunch. Crash code 1 marks this
// path. True is returned in both cases.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._zz._isneedrelance(processBA))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("422478851",_stacktrace,0);
mostCurrent._zz._dxcrash = 1;
_enregistrecrash(_stacktrace);
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static boolean _application_error2(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("422544385","Application_Error2",0);
// Crash code 2 marks this handler. It records the crash unconditionally.
mostCurrent._zz._dxcrash = 2;
_enregistrecrash(_stacktrace);
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _enregistrecrash(String _stacktrace) throws Exception{
String _message = "";
String _crashtext = "";
String _newnamecrash = "";
File.OutputStreamWrapper _fxcrash = null;
File.OutputStreamWrapper _fxt = null;
File.OutputStreamWrapper _fy = null;
byte[] _buffer = null;
String _mytab1 = "";
anywheresoftware.b4a.keywords.Common.LogImpl("422609924","CRASH de type "+BA.NumberToString(mostCurrent._zz._dxcrash),0);
// Fills in the user pseudo from zz if it is still empty, because it appears in both the report
// text and the file name.
if ((mostCurrent._zz._mypseudo).equals("")) { 
mostCurrent._zz._mypseudo = mostCurrent._zz._getpseudo(processBA);
 };
mostCurrent._zz._heureupdate(processBA);
_message = mostCurrent._zz._dymdhm;
// a 1970 date means the clock was not set: fall back to the device time
if (_message.indexOf("1970")!=-1) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
_message = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
anywheresoftware.b4a.keywords.Common.LogImpl("422609934",_message,0);
mostCurrent._zz._savesetting(processBA);
// The full report holds the pseudo, time, database and app versions, API level, current module and
// DRP value, followed by the stack trace.
_crashtext = mostCurrent._zz._mypseudo+", "+_message+", verBD="+mostCurrent._zz._verbd+", VersionName="+anywheresoftware.b4a.keywords.Common.Application.getVersionName()+", api="+mostCurrent._zz._phoneapi+"\nModule en cours ="+mostCurrent._zz._moduleencours+"\nDRP ="+mostCurrent._zz._drp+"\n"+_stacktrace;
// This name is only logged and never used to open a file.
_newnamecrash = mostCurrent._zz._dymdhm+"_PB"+BA.NumberToString(mostCurrent._zz._nbphotospb)+"_"+BA.NumberToString(mostCurrent._zz._nb_pb_om)+".jpg";
anywheresoftware.b4a.keywords.Common.LogImpl("422609945",mostCurrent._zz._parsefilename(processBA,_newnamecrash)+" = newNameCrash",0);
// The detail file is named from the crash code, pseudo and time, passed through zz's filename
// parser. The True argument opens it in append mode, so a repeat with the same name adds to the
// file.
_fxcrash = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._zz._parsefilename(processBA,"temp/crash/crash_"+BA.NumberToString(mostCurrent._zz._dxcrash)+"_"+mostCurrent._zz._mypseudo+"_"+_message+".txt"),anywheresoftware.b4a.keywords.Common.True);
_buffer = _crashtext.getBytes("UTF8");
_fxcrash.WriteBytes(_buffer,0,_buffer.length);
_fxcrash.Close();
_mytab1 = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(9));
// Builds a tab-separated summary line. For pseudo "abc" it is "CRASH", tab, "abc", tab, then the
// time and a newline. The same line is appended to both temp/info.txt and infoTotalJournee.txt.
_message = "CRASH"+_mytab1+mostCurrent._zz._mypseudo+_mytab1+_message+"\n";
_fxt = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"temp/info.txt",anywheresoftware.b4a.keywords.Common.True);
_buffer = _message.getBytes("UTF8");
_fxt.WriteBytes(_buffer,0,_buffer.length);
_fxt.Close();
_fy = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"infoTotalJournee.txt",anywheresoftware.b4a.keywords.Common.True);
_buffer = _message.getBytes("UTF8");
_fy.WriteBytes(_buffer,0,_buffer.length);
_fy.Close();
// The upload is requested only after all three files are closed, so it sees the complete report.
mostCurrent._zz._uploadcontenutemp(processBA);
mostCurrent._zz._pause(processBA,10);
anywheresoftware.b4a.keywords.Common.LogImpl("422609969","fin enregistreCrash",0);
return "";
}
public static void  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
// Passes null as parent. That still works because every parent member used in the resumable sub is
// static, and Java resolves static members without dereferencing the instance.
ResumableSub_GPS_LocationChanged rsub = new ResumableSub_GPS_LocationChanged(null,_location1);
rsub.resume(processBA, null);
}
public static class ResumableSub_GPS_LocationChanged extends BA.ResumableSub {
public ResumableSub_GPS_LocationChanged(point.mobileC.starter parent,anywheresoftware.b4a.gps.LocationWrapper _location1) {
this.parent = parent;
this._location1 = _location1;
}
point.mobileC.starter parent;
anywheresoftware.b4a.gps.LocationWrapper _location1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Coordinates are stored as strings, then parsed back to doubles and converted to radians. The
// combined value has the form "lat/long" in radians.
parent.mostCurrent._zz._lati_gps_agent = BA.NumberToString(_location1.getLatitude());
parent.mostCurrent._zz._longi_gps_agent = BA.NumberToString(_location1.getLongitude());
parent.mostCurrent._zz._lati_gps_agent_r = parent.mostCurrent._zz._degretoradian(processBA,Double.parseDouble(parent.mostCurrent._zz._lati_gps_agent));
parent.mostCurrent._zz._longi_gps_agent_r = parent.mostCurrent._zz._degretoradian(processBA,Double.parseDouble(parent.mostCurrent._zz._longi_gps_agent));
parent.mostCurrent._zz._lati_longi_gps_agent_r = BA.NumberToString(parent.mostCurrent._zz._lati_gps_agent_r)+"/"+BA.NumberToString(parent.mostCurrent._zz._longi_gps_agent_r);
anywheresoftware.b4a.keywords.Common.LogImpl("422282252","lati_longi_GPS_Agent_R="+parent.mostCurrent._zz._lati_longi_gps_agent_r,0);
anywheresoftware.b4a.keywords.Common.LogImpl("422282254","lati_GPS_Agent_R="+BA.NumberToString(parent.mostCurrent._zz._lati_gps_agent_r),0);
anywheresoftware.b4a.keywords.Common.LogImpl("422282255","longi_GPS_Agent_R="+BA.NumberToString(parent.mostCurrent._zz._longi_gps_agent_r),0);
parent.mostCurrent._zz._distance_gps(processBA);
parent.mostCurrent._zz._pointagetxtgps(processBA);
// Stops the GPS after one fix, so each _startgps yields a single reading that is used for distance
// and pointage.
parent._stopgps();
// Sleep(0) yields to the message loop. The sub re-enters with state 1 and then ends.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 1;
return;
case 1:
// resumed after Sleep(0): the sub is finished
this.state = -1;
break;

            }
        }
    }
}
public static String  _playsound(String _nomson) throws Exception{
// Stops any sound that is playing. An empty name therefore acts as a plain stop.
_mp.Stop();
if ((_nomson).equals("")) { 
return "";};
// Sounds come from the assets folder. The ".mp3" extension is appended, so "bip" loads "bip.mp3".
_mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_nomson+".mp3");
_mp.Play();
return "";
}
public static String  _process_globals() throws Exception{
// Creates the objects only. They stay unusable until _service_create initialises them.
_batterie = new point.mobileC.ybatterylevel();
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_provider = new point.mobileC.fileprovider();
_gpslib = new anywheresoftware.b4a.gps.GPS();
_gpsstarted = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _service_create() throws Exception{
_batterie._initialize(processBA);
// The "GPS" prefix is what routes location events to _gps_locationchanged. The player events use
// the "MP1" prefix.
_mp.Initialize2(processBA,"MP1");
_provider._initialize(processBA);
_gpslib.Initialize("GPS");
return "";
}
public static String  _service_destroy() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("422413314","Service_Destroy",0);
// Crash code 3 marks this path. A destroy is recorded through the crash path with "Appli_Destroy"
// standing in for the stack trace.
mostCurrent._zz._dxcrash = 3;
_enregistrecrash("Appli_Destroy");
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("422020097","Service_Start",0);
// Cancels the automatic foreground mode that the helper may apply when the service is started.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("422347779","Service_TaskRemoved",0);
// Crash code 4 marks a task removed from recents, recorded with "Appli_TaskRemoved" as the trace.
mostCurrent._zz._dxcrash = 4;
_enregistrecrash("Appli_TaskRemoved");
return "";
}
public static String  _startgps() throws Exception{
if (_gpsstarted) { 
return "";};
// Zero minimum time and distance ask for updates as often as the provider gives them. In practice
// the first fix stops the GPS.
_gpslib.Start(processBA,0,0);
_gpsstarted = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _stopgps() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_gpsstarted)) { 
return "";};
_gpslib.Stop();
_gpsstarted = anywheresoftware.b4a.keywords.Common.False;
return "";
}
}
