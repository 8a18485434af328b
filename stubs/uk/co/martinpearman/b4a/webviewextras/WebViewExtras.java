// Stand-in for the WebViewExtras library: a JavaScript interface that raises subs, a chrome client
// whose geolocation prompt raises <name>_geolocationpermissionsrequest (0 allows, 2 denies), and JavaScript execution.
package uk.co.martinpearman.b4a.webviewextras;

import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

/**
 * Registers a JavaScript bridge whose CallSub raises a sub, a chrome client that grants
 * geolocation only when the event returns 0 and never retains the answer, and script evaluation.
 */
public class WebViewExtras {
	private BA ba;

	public static void addJavascriptInterface(BA ba, WebView webView, String name) {
		WebViewExtras js = new WebViewExtras();
		js.ba = ba;
		webView.addJavascriptInterface(js, name);
	}

	@JavascriptInterface
	public void CallSub(final String sub, boolean callUIThread, final String value) {
		Runnable r = () -> ba.raiseEvent(this, sub, value);
		if (callUIThread)
			BA.handler.post(r);
		else
			r.run();
	}

	public static void addWebChromeClient(final BA ba, WebView webView, final String eventName) {
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				Object answer = ba.raiseEvent(this, eventName + "_geolocationpermissionsrequest");
				callback.invoke(origin, Integer.valueOf(0).equals(answer), false);
			}
		});
	}

	public static void executeJavascript(WebView webView, String javascript) {
		webView.evaluateJavascript(javascript, null);
	}
}
