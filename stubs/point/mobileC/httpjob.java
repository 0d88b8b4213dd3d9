// Stand-in for the HttpUtils2 HttpJob class: one HTTP request on a worker thread, its body kept in the job's temp file.
package point.mobileC;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    public int _taskid = 0;
    public File.OutputStreamWrapper _out = null;
    public _httpresponse _response = null;

    public static class _multipartfiledata {
        public boolean IsInitialized;
        public String Dir, FileName, KeyName, ContentType;

        public void Initialize() {
            IsInitialized = true;
            Dir = "";
            FileName = "";
            KeyName = "";
            ContentType = "";
        }
    }

    public static class _httpresponse {
        private final long length;

        _httpresponse(long length) {
            this.length = length;
        }

        public long getContentLength() {
            return length;
        }
    }

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "point.mobileC.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _jobname = "";
        _success = false;
        _errormessage = "";
        _out = new File.OutputStreamWrapper();
        return "";
    }

    public String _initialize(BA _ba, String _name, Object _target1) throws Exception {
        innerInitialize(_ba);
        _jobname = _name;
        _target = _target1;
        return "";
    }

    public String _download(String _link) throws Exception {
        start(_link, null, null);
        return "";
    }

    public String _postmultipart(String _link, Map _namevalues, List _files) throws Exception {
        start(_link, _namevalues, _files);
        return "";
    }

    private java.io.File tempFile() {
        return new java.io.File(httputils2service._tempfolder, String.valueOf(_taskid));
    }

    private void start(String link, Map fields, List files) {
        _taskid = httputils2service._submitjob(this);
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
                if (files != null) {
                    String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    try (OutputStream os = c.getOutputStream()) {
                        writeMultipart(os, boundary, fields, files);
                    }
                }
                int code = c.getResponseCode();
                _response = new _httpresponse(c.getContentLengthLong());
                if (code / 100 == 2) {
                    File.OutputStreamWrapper out = File.OpenOutput(httputils2service._tempfolder, String.valueOf(_taskid), false);
                    _out = out;
                    try (InputStream in = c.getInputStream()) {
                        in.transferTo(out.getObject());
                    }
                    out.Close();
                    _success = true;
                } else {
                    // A status outside 2xx, say 404 (404 / 100 = 4, not 2), leaves the body unread
                    // and sets _errormessage to the status line, such as "404 Not Found"; the
                    // library's job puts the server's error body in ErrorMessage instead.
                    _errormessage = code + " " + c.getResponseMessage();
                }
                c.disconnect();
            } catch (Exception e) {
                _errormessage = e.toString();
            }
            BA.handler().post(new JobDone());
        }).start();
    }

    /** Resumes the sub waiting for this job. install_maj starts waiting only once it has found the task id,
     *  which may be after a fast request has ended, so the event waits a little for its waiter. */
    private class JobDone implements Runnable {
        private int tries;

        public void run() {
            if (BA.resumeWaiter("jobdone", httpjob.this, new Object[] {httpjob.this}))
                return;
            // While no Wait For has claimed the job, the event is posted again every 50 ms, up to
            // 40 more times (about 2 seconds), and only then raised as jobdone on the target's BA
            // with the job as sender; the library has no such retry and hands the job to the
            // target once, through CallSubDelayed2.
            if (tries++ < 40)
                BA.handler().postDelayed(this, 50);
            else
                ((B4AClass) _target).getBA().raiseEvent(httpjob.this, "jobdone", httpjob.this);
        }
    }

    private static void writeMultipart(OutputStream os, String boundary, Map fields, List files) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<Object, Object> e : fields.getObject().entrySet())
            sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(e.getKey())
                    .append("\"\r\n\r\n").append(e.getValue()).append("\r\n");
        os.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < files.getSize(); i++) {
            _multipartfiledata fd = (_multipartfiledata) files.Get(i);
            os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fd.KeyName + "\"; filename=\""
                    + fd.FileName + "\"\r\nContent-Type: " + fd.ContentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            try (InputStream in = File.OpenInput(fd.Dir, fd.FileName).getObject()) {
                in.transferTo(os);
            }
            os.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        os.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    public String _getstring() throws Exception {
        return new String(java.nio.file.Files.readAllBytes(tempFile().toPath()), StandardCharsets.UTF_8);
    }

    public File.InputStreamWrapper _getinputstream() throws Exception {
        return File.OpenInput(httputils2service._tempfolder, String.valueOf(_taskid));
    }

    public String _release() throws Exception {
        httputils2service._taskidtojob.Remove(_taskid);
        tempFile().delete();
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
