// Stand-in for the HttpUtils2 service module: gives each job a task id and keeps the running jobs by id.
package point.mobileC;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class httputils2service {
    public static Map _taskidtojob = new Map();
    public static String _tempfolder = "";
    private static int _lasttaskid = 0;

    /** A new process starts with no job and the temp folder of its own cache dir. */
    public static String _process_globals() throws Exception {
        _taskidtojob = new Map();
        return "";
    }

    /** Registers the job under a new task id; the job's body goes to the file of that name in _tempfolder. */
    public static int _submitjob(httpjob job) {
        if (!_taskidtojob.IsInitialized()) {
            _taskidtojob.Initialize();
            _tempfolder = BA.applicationContext.getCacheDir().getAbsolutePath();
        }
        _lasttaskid++;
        _taskidtojob.Put(_lasttaskid, job);
        return _lasttaskid;
    }
}
