// Stand-in for the b4a runtime's WebViewWrapper: JavaScript on; its client raises <name>_overrideurl and <name>_pagefinished.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper {
	public void Initialize(final BA ba, final String eventName) {
		WebView web = new WebView(ba.context);
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return Boolean.TRUE.equals(ba.raiseEvent(view, eventName + "_overrideurl", url));
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				ba.raiseEvent(view, eventName + "_pagefinished", url);
			}
		});
		setObject(web);
	}

	@Override
	public WebView getObject() {
		return (WebView) super.getObject();
	}

	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}

	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	public String getUrl() {
		return getObject().getUrl();
	}

	public void setZoomEnabled(boolean enabled) {
		getObject().getSettings().setBuiltInZoomControls(enabled);
	}
}
