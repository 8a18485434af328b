// Stand-in for the b4a runtime's BA: raises an event by calling the module's sub "_" + the event name in lower case.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final SharedProcessBA sharedProcessBA;
	final HashMap<String, Method> htSubs;
	public Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean activityPaused;
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		applicationContext = context.getApplicationContext();
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		htSubs = processBA == null ? new HashMap<String, Method>() : processBA.htSubs;
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().toLowerCase(cul), m);
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey("_" + sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * The sender is dropped in this stub, unlike B4A, which keeps it so the called sub can read it
	 * through the Sender keyword.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		Method sub = htSubs.get("_" + event.toLowerCase(cul));
		if (sub == null && throwErrorIfMissingSub)
			throw new RuntimeException("Sub " + event + " was not found.");
		if (sub == null || (sharedProcessBA.activityPaused && !allowDuringPause))
			return null;
		try {
			return sub.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(() -> raiseEvent(sender, event, params));
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissingSub, params));
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.activityPaused = paused;
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test))
				return i;
		return -1;
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(int number) {
		return String.valueOf(number);
	}
}
