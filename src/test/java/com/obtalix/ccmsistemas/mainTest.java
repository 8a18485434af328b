/*
 * Robolectric tests that drive the launcher activity through its WebView, key and dialog
 * callbacks. Every test gets a fresh local HTTP server from the stubs/orders folder, and serve()
 * can swap it for a temporary folder. launch() starts the activity, waits for the background HTTP
 * jobs and runs their results on the main looper. Tests then call WebViewClient, WebChromeClient
 * and JavaScript-interface methods directly and assert on the views, dialogs, toasts, started
 * intents and files they produce. Modal dialogs block the main thread, so answer() must be called
 * before the step that shows one.
 */
package com.obtalix.ccmsistemas;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

@RunWith(RobolectricTestRunner.class)
public class mainTest {
	/**
	 * Base URL that the app is expected to open; every URL assertion and every navigation below is
	 * built from it.
	 */
	static final String STORE = "https://www.orders.example/lojaexemplo/";
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// The field is replaced by serve(), so @After always stops whichever server is current.
		server = orders.server.start("stubs/orders");
	}

	@After
	public void stopServer() {
		// A delay of 0 stops the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	// serves another store folder: the connection test file when asked, and the colour answer
	private void serve(boolean connectionFile, String colour) throws Exception {
		// A new temporary folder on each call, so earlier serve() calls leave nothing behind.
		Path folder = Files.createTempDirectory("orders");
		// The folder name matches the store segment of STORE and the "lojaexemplo" written to the
		// "np" file.
		Files.createDirectories(folder.resolve("lojaexemplo"));
		// Leaving this file out is how the no-connection test makes the connection check fail.
		if (connectionFile)
			Files.write(folder.resolve("teste_conexao.txt"), "ok".getBytes());
		// The body is the raw colour answer, e.g. "120/10/200" or the non-numeric "azul".
		Files.write(folder.resolve("lojaexemplo/wsb4x.php"), colour.getBytes());
		server.stop(0);
		// The old server is stopped before the new one starts from the new folder.
		server = orders.server.start(folder.toString());
	}

	// answers the next modal dialog: another thread waits until it shows, then posts the click to the main
	// thread without delay, where the dialog's own message loop runs it
	static void answer(int button) {
		// Captured on the calling thread, so a dialog that was already shown before this call is
		// never mistaken for the next one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		Thread t = new Thread(() -> {
			AlertDialog d;
			// Spins, yielding, until a newer dialog than the captured one exists and is showing.
			while ((d = ShadowAlertDialog.getLatestAlertDialog()) == before || !d.isShowing())
				Thread.yield();
			AlertDialog shown = d;
			// The click has to run on the main thread; the modal dialog's nested message loop
			// picks it up from the queue and returns its result.
			new Handler(getMainLooper()).post(() -> shown.getButton(button).performClick());
		});
		// A daemon thread cannot keep the test JVM alive if no dialog ever appears.
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Checks only the most recent AlertDialog, so call it after the dialog in question has been
	 * shown.
	 */
	static void assertDialog(String title, String message) {
		assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	// launches the manifest's launcher activity, lets its first layout run and both HTTP jobs answer
	static ActivityController<? extends main> launch() throws Exception {
		// Takes the launcher activity named in the manifest, so the test follows whatever class
		// the manifest declares.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.obtalix.ccmsistemas");
		// asSubclass throws ClassCastException if that launcher activity is not main or a subclass
		// of it.
		Class<? extends main> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(main.class);
		// setup() runs the activity through create, start, resume and becoming visible.
		ActivityController<? extends main> c = Robolectric.buildActivity(activity, intent).setup();
		// 100 ms of looper time lets delayed posts from the first layout run.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		ThreadPoolExecutor jobs = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Waits until the AsyncTask pool has finished every task it was given; there is no
		// timeout, so a job that never ends hangs the test.
		while (jobs.getCompletedTaskCount() < jobs.getTaskCount())
			Thread.sleep(5);
		// Runs the results that the finished jobs posted back to the main thread.
		idle();
		return c;
	}

	static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	static String read(main m, String file) throws Exception {
		// Reads a file from the app's internal files folder as UTF-8; a missing file throws.
		return new String(Files.readAllBytes(Paths.get(m.getFilesDir().toString(), file)), "UTF-8");
	}

	// plays the page's part: the WebView's client is told that the current page has finished
	static void finishPage(main m) {
		WebView web = m._myw.getObject();
		// Robolectric's WebView loads no page, so the client's callback is called by hand with the
		// current URL.
		shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
	}

	@Test
	public void startUpShowsTheSplashAndLoadsTheStoreHidden() throws Exception {
		ActivityController<? extends main> c = launch();
		main m = c.get();
		assertTrue(m._panel1.getVisible());
		assertTrue(m._imageview1.getVisible());
		assertFalse(m._myw.getVisible());
		assertEquals(STORE + "index.php", m._myw.getUrl());
		// The WebView's layout size must equal the root layout's, i.e. it fills the screen.
		assertEquals(m.layout.getWidth(), m._myw.getObject().getLayoutParams().width);
		assertEquals(m.layout.getHeight(), m._myw.getObject().getLayoutParams().height);
		// Before the page has sent any client code, "nt" holds "0" and "np" holds the store folder
		// name.
		assertEquals("0", read(m, "nt"));
		assertEquals("lojaexemplo", read(m, "np"));
		// Pausing and resuming must not throw; there is no assertion beyond that.
		c.pause().resume();
		idle();
	}

	@Test
	public void storeColourDarkensTheStatusBarAndOtherAnswersChangeNothing() throws Exception {
		main m = launch().get();
		// With the default stubs/orders folder the status bar must end up as argb(255, 100, 0,
		// 180).
		assertEquals(Color.argb(255, 100, 0, 180), m.getWindow().getStatusBarColor());

		serve(true, "azul");
		m = launch().get();
		int plain = Robolectric.buildActivity(Activity.class).setup().get().getWindow().getStatusBarColor();
		assertEquals(plain, m.getWindow().getStatusBarColor());
	}

	@Test
	public void splashEndsOnceThePageHasFinishedAndTheTimerTicked() throws Exception {
		main m = launch().get();
		// Two seconds of timer ticks alone leave the splash up, because the page has not finished
		// yet.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(m._panel1.getVisible());
		finishPage(m);
		assertTrue(m._myw.getVisible());
		assertFalse(m._panel1.getVisible());
		assertFalse(m._imageview1.getVisible());

		// Second run in the reverse order: the page finishes first, and the splash goes only when
		// the timer ticks.
		m = launch().get();
		finishPage(m);
		assertFalse(m._myw.getVisible());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(m._myw.getVisible());
		assertFalse(m._panel1.getVisible());
		assertFalse(m._imageview1.getVisible());
	}

	@Test
	public void navigationShowsProgressDialogsAndToasts() throws Exception {
		main m = launch().get();
		WebView web = m._myw.getObject();
		WebViewClient client = shadowOf(web).getWebViewClient();
		// A false return lets the WebView load the URL itself; before the splash ends no progress
		// dialog appears.
		assertFalse(client.shouldOverrideUrlLoading(web, STORE + "cardapio.php"));
		assertNull(ShadowDialog.getLatestDialog());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		finishPage(m);
		assertFalse(client.shouldOverrideUrlLoading(web, STORE + "cardapio.php"));
		// Once the splash is gone, the same navigation shows the "Carregando..." progress dialog.
		assertEquals("Carregando...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		finishPage(m);
		// The page finishing hides the dialog and runs the script that passes the page's HTML to
		// processHTML through the "B4A" interface.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("B4A.CallSub('processHTML', true, document.documentElement.outerHTML)", shadowOf(web).getLastEvaluatedJavascript());
		// An order-update page gets its own progress message.
		client.shouldOverrideUrlLoading(web, STORE + "atualiza_pedido.php");
		assertEquals("Finalizando pedido...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		// A cart URL with act=excluir shows a toast instead of a dialog.
		client.shouldOverrideUrlLoading(web, STORE + "carrinho.php?act=excluir&id=3");
		assertEquals("Item removido.", ShadowToast.getTextOfLatestToast());
		finishPage(m);
		client.shouldOverrideUrlLoading(web, STORE + "statuspedido.php");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void codesInTheUrlSubscribeToPushTopics() throws Exception {
		main m = launch().get();
		WebView web = m._myw.getObject();
		// _fm is static, so topics from earlier launches would remain; clearing it makes the list
		// count only this test's subscriptions.
		firebasemessaging._fm.topics.clear();
		// codb4x=12;34 is split on ';' and each code is prefixed with the store folder and '_',
		// giving lojaexemplo_12 and lojaexemplo_34.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, STORE + "index.php?codb4x=12;34");
		assertEquals(Arrays.asList("lojaexemplo_12", "lojaexemplo_34"), firebasemessaging._fm.topics);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, STORE + "index.php?codb4x=12");
		// Code 12 again adds no topic: the size stays 2.
		assertEquals(2, firebasemessaging._fm.topics.size());
	}

	@Test
	public void pageHtmlIsSharedOncePerPageAndStoresTheClientCode() throws Exception {
		main m = launch().get();
		// The page's JavaScript bridge is the WebViewExtras object registered as "B4A"; calling
		// CallSub on it plays the page's script.
		WebViewExtras page = (WebViewExtras) shadowOf(m._myw.getObject()).getJavascriptInterface("B4A");
		String html = "<html><body><compandroid>Peça já: pizza</compandroid><codcli>4711</codcli></body></html>";
		page.CallSub("processHTML", true, html);
		page.CallSub("processHTML", true, html);
		idle();
		Intent chooser = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Compartilhar via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the content of the compandroid tag.
		assertEquals("Peça já: pizza", send.getStringExtra(Intent.EXTRA_TEXT));
		assertNull(shadowOf(m).getNextStartedActivity());
		// The codcli content replaces the "0" written at start-up.
		assertEquals("4711", read(m, "nt"));
		// After another page finishes, the same HTML is shared again.
		finishPage(m);
		page.CallSub("processHTML", true, html);
		idle();
		assertNotNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void pageHtmlOfAForeignOrCleartextPageIsIgnored() throws Exception {
		main m = launch().get();
		WebView web = m._myw.getObject();
		WebViewExtras page = (WebViewExtras) shadowOf(web).getJavascriptInterface("B4A");
		// Both a page on another host and the store's own page over plain http must be ignored.
		for (String url : new String[] {"https://m.facebook.com/login.php", "http://www.orders.example/lojaexemplo/index.php"}) {
			// Under Robolectric, loadUrl only records the URL, which is what getUrl reports to the
			// app.
			web.loadUrl(url);
			page.CallSub("processHTML", true, "<compandroid>Oferta</compandroid><codcli>666</codcli>");
			idle();
			assertNull(shadowOf(m).getNextStartedActivity());
			// No client code is stored either, so "nt" keeps its start-up value.
			assertEquals("0", read(m, "nt"));
		}
	}

	@Test
	public void startUpPostsTheTestNotificationWhenItIsOn() throws Exception {
		main.initializeProcessGlobals();
		main._notificacaodeteste = true;
		try {
			launch();
		} finally {
			// Reset in finally so later tests run with the test notification off even if launch
			// throws.
			main._notificacaodeteste = false;
		}
		NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
		// Exactly one notification, on the "teste" channel that funcoes._testarnotificacao
		// creates.
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		assertNotNull(nm.getNotificationChannel("teste"));
	}

	@Test
	public void viewsColourIsSampledFromItsBackground() throws Exception {
		main m = launch().get();
		// Only the view is passed; the expected colour has to match panel1's background as the
		// layout sets it.
		assertEquals(0xFF1565C0, main._getviewscolor(m._panel1));
	}

	@Test
	public void withoutConnectionAModalMessageShowsOnABlackPageAndTheAppCloses() throws Exception {
		// No connection file is served, so the connection check fails.
		serve(false, "120/10/200");
		// Queued before launch, because the message box blocks the launch until it is answered.
		answer(AlertDialog.BUTTON_POSITIVE);
		main m = launch().get();
		assertDialog("Sem conexão", "Este dispositivo está sem conexão. Tente novamente mais tarde.");
		// Behind the message the WebView is given an empty black page, not the store.
		assertEquals("<html><body bgcolor=\"black\"></body></html>", shadowOf(m._myw.getObject()).getLastLoadDataWithBaseURL().data);
		// Answering the message closes the activity.
		assertTrue(m.isFinishing());
	}

	@Test
	public void backKeyGoesToTheParentPageAndAsksBeforeLeavingTheHomePage() throws Exception {
		main m = launch().get();
		WebView web = m._myw.getObject();
		// Each pair is a page and the page the back key must lead to from it.
		String[][] parents = {{"carrinho.php", "cardapio.php"}, {"cadastro.php", "login.php"},
				{"novoenderecocep.php", "enderecos.php"}, {"promocoes.php", "index.php"}};
		for (String[] page : parents) {
			web.loadUrl(STORE + page[0]);
			// True means the key was consumed and the activity stays open.
			assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			idle();
			assertEquals(STORE + page[1], web.getUrl());
		}
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Queued after the key press because the exit question only shows when idle() runs the
		// main looper.
		answer(AlertDialog.BUTTON_NEGATIVE);
		idle();
		assertDialog("Loja Exemplo", "Deseja sair do aplicativo?");
		assertEquals("Sim", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals("Não", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		// "Não" keeps the app open and leaves the home page loaded.
		assertFalse(m.isFinishing());
		assertEquals(STORE + "index.php", web.getUrl());
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// "Sim" closes the activity.
		answer(AlertDialog.BUTTON_POSITIVE);
		idle();
		assertTrue(m.isFinishing());
	}

	@Test
	public void geolocationIsAllowedOnSimAndDeniedOnNao() throws Exception {
		main m = launch().get();
		WebChromeClient chrome = shadowOf(m._myw.getObject()).getWebChromeClient();
		// A one-element array lets the callback lambda hand the answer back to the test.
		Boolean[] allowed = {null};
		GeolocationPermissions.Callback page = (origin, allow, retain) -> allowed[0] = allow;
		// Queued before the prompt call, which blocks in the modal dialog until answered.
		answer(AlertDialog.BUTTON_POSITIVE);
		chrome.onGeolocationPermissionsShowPrompt("http://www.orders.example", page);
		assertDialog("Permissão requerida", "Permitir obter sua localização?");
		// "Sim" grants the origin and shows the "Localizando..." toast.
		assertEquals(true, allowed[0]);
		assertEquals("Localizando...", ShadowToast.getTextOfLatestToast());
		answer(AlertDialog.BUTTON_NEGATIVE);
		chrome.onGeolocationPermissionsShowPrompt("http://www.orders.example", page);
		// "Não" denies it and shows "Permissão negada".
		assertEquals(false, allowed[0]);
		assertEquals("Permissão negada", ShadowToast.getTextOfLatestToast());
	}
}
