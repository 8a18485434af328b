package com.obtalix.ccmsistemas;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class mainTest {
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		server = orders.server.start("stubs/orders");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	// launches the manifest's launcher activity, lets its first layout run and waits until both HTTP jobs
	// have answered (their JobDone still queued)
	static ActivityController<? extends main> launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.obtalix.ccmsistemas");
		Class<? extends main> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(main.class);
		ActivityController<? extends main> c = Robolectric.buildActivity(activity, intent).setup();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		ThreadPoolExecutor jobs = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		while (jobs.getCompletedTaskCount() < jobs.getTaskCount())
			Thread.sleep(5);
		return c;
	}

	static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	static String read(main m, String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get(m.getFilesDir().toString(), file)), "UTF-8");
	}

	// plays the page's part: the WebView's client is told that the current page has finished
	static void finishPage(main m) {
		android.webkit.WebView web = m._myw.getObject();
		shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
	}

	@Test
	public void startUpShowsTheSplashAndLoadsTheStoreHidden() throws Exception {
		ActivityController<? extends main> c = launch();
		idle();
		main m = c.get();
		assertTrue(m._panel1.getVisible());
		assertTrue(m._imageview1.getVisible());
		assertFalse(m._myw.getVisible());
		assertEquals("http://www.orders.example/lojaexemplo/index.php", m._myw.getUrl());
		assertEquals(m.layout.getWidth(), m._myw.getObject().getLayoutParams().width);
		assertEquals(m.layout.getHeight(), m._myw.getObject().getLayoutParams().height);
		assertEquals("0", read(m, "nt"));
		assertEquals("lojaexemplo", read(m, "np"));
		c.pause().resume();
		idle();
	}

	@Test
	public void storeColourDarkensTheStatusBarAndOtherAnswersChangeNothing() throws Exception {
		main m = launch().get();
		idle();
		assertEquals(Color.argb(255, 100, 0, 180), m.getWindow().getStatusBarColor());

		Path folder = Files.createTempDirectory("orders");
		Files.createDirectories(folder.resolve("lojaexemplo"));
		Files.write(folder.resolve("teste_conexao.txt"), "ok".getBytes());
		Files.write(folder.resolve("lojaexemplo/wsb4x.php"), "azul".getBytes());
		server.stop(0);
		server = orders.server.start(folder.toString());
		m = launch().get();
		int before = m.getWindow().getStatusBarColor();
		idle();
		assertEquals(before, m.getWindow().getStatusBarColor());
	}

	@Test
	public void splashEndsOnceThePageHasFinishedAndTheTimerTicked() throws Exception {
		main m = launch().get();
		idle();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(m._panel1.getVisible());
		finishPage(m);
		assertTrue(m._myw.getVisible());
		assertFalse(m._panel1.getVisible());
		assertFalse(m._imageview1.getVisible());

		m = launch().get();
		idle();
		finishPage(m);
		assertFalse(m._myw.getVisible());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(m._myw.getVisible());
		assertFalse(m._panel1.getVisible());
		assertFalse(m._imageview1.getVisible());
	}
}
