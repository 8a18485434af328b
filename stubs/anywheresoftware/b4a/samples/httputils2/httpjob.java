// Stand-in for the httputils2 HttpJob: a real HTTP GET off the main thread; JobDone is raised on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;

/**
 * Runs the GET on a pool thread and raises jobdone on this job; _initialize ignores _target,
 * unlike HttpUtils2, which delivers JobDone to that module.
 */
public class httpjob {
public String _jobname = "";
public boolean _success = false;
private String _text = "";
private BA _ba = null;
public String  _initialize(BA _ba,String _name,Object _target) throws Exception{
this._ba = _ba;
_jobname = _name;
return "";
}
public String  _download(final String _link) throws Exception{
AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
try {
HttpURLConnection _c = (HttpURLConnection) new URL(_link).openConnection();
_success = _c.getResponseCode() / 100 == 2;
if (_success) _text = new String(_c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
_c.disconnect();
} catch (java.io.IOException e) {
_success = false;
}
BA.handler.post(() -> _ba.raiseEvent2(this, true, "jobdone", false, this));
});
return "";
}
public String  _getstring() throws Exception{
return _text;
}
public String  _release() throws Exception{
_text = "";
return "";
}
}
