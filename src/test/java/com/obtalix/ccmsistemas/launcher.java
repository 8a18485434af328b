package com.obtalix.ccmsistemas;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Starts the app under Robolectric as a user would (mvn -q test -Dtest=launcher): the store's server stand-in,
// the manifest's launcher activity, the 2 s splash; the page finishing is played, since no page loads here.
@RunWith(RobolectricTestRunner.class)
public class launcher {
	@Test
	public void start() throws Exception {
		orders.server.start("stubs/orders");
		main m = mainTest.launch().get();
		show("started", m);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		mainTest.finishPage(m);
		show("after the splash", m);
	}

	static void show(String when, main m) {
		System.out.println("== " + m.getClass().getName() + " (" + m.getTitle() + "), " + when
				+ "\n   WebView: " + m._myw.getUrl() + (m._myw.getVisible() ? ", shown" : ", hidden")
				+ "\n   splash (panel1, imageview1): " + (m._panel1.getVisible() || m._imageview1.getVisible() ? "shown" : "hidden")
				+ "\n   status bar colour: #" + Integer.toHexString(m.getWindow().getStatusBarColor()).toUpperCase());
	}
}
