/*
 * Runs the app's single screen: a full-screen WebView showing a store's ordering site, with B4A
 * runtime wiring that turns Android lifecycle, key, menu and permission callbacks into named
 * events. onCreate builds the process-wide BA once, sets the content view and lets WaitForLayout
 * poll until the layout has a size. afterFirstLayout then creates the activity BA, runs process
 * globals and then globals, and raises activity_create and activity_resume. The static underscore
 * methods handle those events: activity_create starts two HTTP jobs and the WebView, _jobdone
 * handles their results, WebView callbacks drive progress dialogs, back navigation and push
 * topics, and _processhtml reads tags out of the page HTML sent back through a JavaScript bridge.
 * They share static state through mostCurrent and flags such as _temsplash, _mostrou and
 * _jacarregouprimeravez.
 */
package com.obtalix.ccmsistemas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance now in the foreground. onCreate and onResume set it, and onPause clears it.
	 * WaitForLayout, ResumeMessage and every static handler reach the views through it, so the
	 * handlers only work while it is non-null.
	 */
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured layout, and reset in each onCreate so that a new
	 * instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout finishes. It decides whether onCreate builds processBA
	 * or finishes a previous instance, and it is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Keeps initializeProcessGlobals to one run per process, even when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next non-first onCreate
     * finishes it so that only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Caches whether an activity_keypress sub exists. It is looked up on the first key press, and
     * null means it has not been checked yet.
     */
    private Boolean onKeyDownHandler = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// First creation in this process: processBA is bound to the application context so it
		// outlives this activity, handler subs are loaded, and the display density is recorded for
		// layout scaling.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.obtalix.ccmsistemas", "com.obtalix.ccmsistemas.main");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The referenced instance may already have been collected, and it is never finished
			// when it is this same instance.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The hook and the no-title request must both come before setContentView below, because
        // Android rejects requestFeature once content has been set.
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // Drops the activity BA reference so nothing uses a previous instance's BA until
        // afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout runs its work for this instance rather than returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here, 5 ms later, only when startFromActivity returns true.
        // Otherwise this method does not post wl itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms on the main handler until the layout has been measured, then
	 * hands over to afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the layout yet, so the check is retried
			// in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured pixel size before any views are loaded into
			// the layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order matters: activity BA, shared reference, wrapper, globals, activity_create, then
	 * resume. _globals creates the view wrappers that activity_create uses.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while this one waited for its layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.obtalix.ccmsistemas", "com.obtalix.ccmsistemas.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for views created by this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.obtalix.ccmsistemas.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must come first. _globals builds _minhaurl from _pastapedido, which is
        // only set in _process_globals, so reversing the order would leave the folder empty in the
        // start URL.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// From here on, onCreate skips building processBA and finishes previousOne instead.
		isFirst = false;
		// If activity_create caused a pause or a switch to another instance, mostCurrent is no
		// longer this one and the resume event is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu so that items added through addMenuItem during
        // activity_create appear. The call is made through reflection, and a failure is only
        // printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    @Override
    public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first item, and items are shown in the order they were added.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for it exists. A missing
            // action bar or a reflection failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over building the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false shows no menu when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so a click raises "<name>_click" in lower
			// case.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // This id only arrives when the home button was enabled in onCreateOptionsMenu.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    // Always true, so the menu is shown whatever the hook did.
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is only raised when a handler exists, so no lookup work is wasted otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any B4A handler sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyDownHandler == null) {
			onKeyDownHandler = processBA.subExists("activity_keypress");
		}
		if (onKeyDownHandler) {
            // On API 18 and above the back key is consumed at once, and the handler runs later
            // from the main queue, where HandleKeyDelayed finishes the activity if the handler
            // answers false. Other keys are handled synchronously.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // When runDirectly returns false, the key falls through to Android's default
                // handling.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
                
            }
           
		}
		return super.onKeyDown(keyCode,event);
	}
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
    		return true;
    	if (onKeyUpHandler == null) {
			onKeyUpHandler = processBA.subExists("activity_keyup");
		}
		if ((onKeyUpHandler)) {
			// No result (null) or true consumes the key. Only an explicit false passes it on to
			// super.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
		}
    	return super.onKeyUp(keyCode, event);
    }
    /**
     * Caches whether an activity_keyup sub exists, in the same way onKeyDownHandler does.
     */
    private Boolean onKeyUpHandler;
    /**
     * Runs the activity_keypress handler either posted (kc is set before posting) or directly, and
     * turns its answer into a consume/finish decision.
     */
    private class HandleKeyDelayed implements Runnable {
		int kc;

		public void run() {
			runDirectly(kc);
		}
        public boolean runDirectly(int keyCode) {
        	Boolean res =  (Boolean)processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
			// Null or true means handled. False for the back key finishes the activity, and false
			// for any other key returns false so Android's default handling runs.
			if (res == null || res == true)
                return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
                main.this.finish();
                return true;
                
            }
            return false;
        }
    }

	 @Override
	 public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	 }
     @Override 		 
	 public void onPause() {
		super.onPause();
        // A null _activity means the pause came before afterFirstLayout ran, so no activity_pause
        // event is raised.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as the UserClosed argument, true when the activity is going away
        // rather than just being hidden.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that isAnyActivityVisible reports false and any pending ResumeMessage or
        // WaitForLayout does nothing.
        mostCurrent = null;
        // Kept only while the activity is not finishing, so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting makes the resume event run after onResume returns, and ResumeMessage checks
        	// again that this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			// Skips the event if the activity paused again or another instance took over before
			// the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
           
		}
    }
    @Override
		protected void onActivityResult(int requestCode, int resultCode, 
	    android.content.Intent data) {
            // processBA receives the full result. The hook only gets the two codes, not the data
            // intent.
            processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
   @Override 
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Raises one activity_permissionresult event per permission, carrying its name and
            // whether it was granted. Empty arrays, as for a cancelled request, raise nothing.
            for (int i = 0;i < permissions.length;i++) {
                Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
                processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            }
            
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.Timer _timersplash = null;
public anywheresoftware.b4a.objects.WebViewWrapper _myw = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras _myinterface = null;
/**
 * Whether the splash panel and image are shown at start. _process_globals sets it to true.
 */
public static boolean _temsplash = false;
public static boolean _notificacaodeteste = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public static String _device_id = "";
public static boolean _primeiroacesso = false;
public static String _minhaurl = "";
public static String _meuhtml = "";
public static String _pastapedido = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnregister = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtname = null;
public static int _corbarra = 0;
/**
 * Whether the share chooser has already been shown for the current page. It is reset in
 * activity_create and on each page finish.
 */
public static boolean _mostrou = false;
/**
 * Becomes true after the first page finishes. Together with the splash timer, it decides when the
 * WebView replaces the splash.
 */
public static boolean _jacarregouprimeravez = false;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
public httputils2service _httputils2service = null;
public com.obtalix.ccmsistemas.funcoes _funcoes = null;
public com.obtalix.ccmsistemas.firebasemessaging _firebasemessaging = null;
public com.obtalix.ccmsistemas.starter _starter = null;
/**
 * Each module's process globals run once per process, in the order listed. A checked exception
 * from any of them is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
	        main.processGlobalsRun = true;
			 try {
		                httputils2service._process_globals();
main._process_globals();
com.obtalix.ccmsistemas.funcoes._process_globals();
com.obtalix.ccmsistemas.firebasemessaging._process_globals();
com.obtalix.ccmsistemas.starter._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
        }
    }private static void  initializeGlobals() {
        // Raises the "globals" event, which runs _globals for the current instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
/**
 * True only while some instance of main is in the foreground.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bcvs = null;
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
_bcvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// A mutable 50x50 dip bitmap backs _cvs, and _getviewscolor draws into it to sample colors.
_bcvs.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent(50),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._cvs.Initialize2(_bcvs.getObject());
_primeiroacesso = Common.True;
// The layout file is loaded before the splash views are shown or hidden below.
mostCurrent._activity.LoadLayout("Layout1",mostCurrent.activityBA);
if (_temsplash) { 
// A 2000 ms splash timer. Its tick hides the splash once a page has loaded and switches itself
// off.
mostCurrent._timersplash.Initialize(processBA,"TimerSplash",2000);
mostCurrent._timersplash.setEnabled(Common.True);
mostCurrent._panel1.setVisible(Common.True);
mostCurrent._imageview1.setVisible(Common.True);
 }else {
mostCurrent._panel1.setVisible(Common.False);
mostCurrent._imageview1.setVisible(Common.False);
 };
// connection check; a failure closes the app in JobDone
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
// Both jobs run asynchronously and report to _jobdone in this class. The order of their results is
// not fixed.
_j._initialize(processBA,"Tarefa1",main.getObject());
_j._download("http://orders.example/teste_conexao.txt");
// status bar color of the store
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,"TarefaCor",main.getObject());
_j._download("http://orders.example/"+_getpastapedido()+"/wsb4x.php");
mostCurrent._myw.Initialize(mostCurrent.activityBA,"myw");
// The WebView covers 100% of the activity's width and height, on top of the loaded layout.
mostCurrent._activity.AddView(mostCurrent._myw.getObject(),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
// Exposes the bridge to page JavaScript under the name B4A. _myw_pagefinished uses it to call
// processHTML.
WebViewExtras.addJavascriptInterface(mostCurrent.activityBA,mostCurrent._myw.getObject(),"B4A");
WebViewExtras.addWebChromeClient(mostCurrent.activityBA,mostCurrent._myw.getObject(),"chrome");
// Hidden until a page finishes loading and the splash rules in _myw_pagefinished or
// _timersplash_tick allow it to show.
mostCurrent._myw.setVisible(Common.False);
mostCurrent._myw.LoadUrl(_minhaurl);
mostCurrent._myw.setZoomEnabled(Common.False);
_mostrou = Common.False;
if (_notificacaodeteste) { 
mostCurrent._funcoes._testarnotificacao(mostCurrent.activityBA);
 };
// Each create resets "nt" to "0", and _processhtml later overwrites it with the client code. "np"
// stores the store folder.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nt",BA.NumberToString(0));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"np",_pastapedido);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Only the back key maps to case 0. Every other key skips the switch and returns false.
switch (BA.switchObjectToInt(_keycode,Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
// back key: go to the parent page of the current one, or ask before leaving on the home page
if (mostCurrent._myw.getUrl().contains("formapagto.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/carrinho.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("sobre.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/index.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("franquias.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/index.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("reserva.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/index.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("cadastro.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/login.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("novoendereco.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/novoenderecocep.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("facebook")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/login.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("cardapio.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/index.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("pedidos.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/index.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("statuspedido.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/index.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("quantidade.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/cardapio.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("adicionais.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/cardapio.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("monteseucombo.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/cardapio.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("montesuapizza.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/cardapio.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("novoenderecocep.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/enderecos.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("inserircupom.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/carrinho.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("senhaenviada.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/login.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("carrinho.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/cardapio.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("enderecos.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/index.php");
if (true) return Common.True;
 }else if(mostCurrent._myw.getUrl().contains("perfil.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/index.php");
if (true) return Common.True;
 }else if(!mostCurrent._myw.getUrl().contains("index.php")) { 
mostCurrent._myw.LoadUrl("https://www.orders.example/"+_pastapedido+"/index.php");
if (true) return Common.True;
 }else {
// The modal dialog's NEGATIVE answer (index 0) consumes the key and stays, POSITIVE (index 1)
// finishes the activity and then reaches the final return false, and any other answer consumes the
// key.
switch (BA.switchObjectToInt(Common.Msgbox2(BA.ObjectToCharSequence("Deseja sair do aplicativo?"),BA.ObjectToCharSequence(Common.Application.getLabelName()),"Sim","","Não",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA),Common.DialogResponse.NEGATIVE,Common.DialogResponse.POSITIVE)) {
case 0: {
if (true) return Common.True;
 break; }
case 1: {
mostCurrent._activity.Finish();
 break; }
default: {
if (true) return Common.True;
 break; }
}
;
 };
 break; }
}
;
// False for the back key makes HandleKeyDelayed finish the activity, and for other keys lets
// Android handle them.
if (true) return Common.False;
return false;
}
public static int  _chrome_geolocationpermissionsrequest() throws Exception{
// Only a POSITIVE answer maps to case 0. Any other answer, including a dismissed dialog, takes the
// default branch.
switch (BA.switchObjectToInt(Common.Msgbox2(BA.ObjectToCharSequence("Permitir obter sua localização?"),BA.ObjectToCharSequence("Permissão requerida"),"Sim","","Não",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA),Common.DialogResponse.POSITIVE)) {
case 0: {
Common.ToastMessageShow(BA.ObjectToCharSequence("Localizando..."),Common.True);
// geolocation permission: allow
if (true) return 0;
 break; }
default: {
Common.ToastMessageShow(BA.ObjectToCharSequence("Permissão negada"),Common.True);
// geolocation permission: deny
if (true) return 2;
 break; }
}
;
return 0;
}
public static String  _getpastapedido() throws Exception{
if (true) return _pastapedido;
return "";
}
/**
 * Draws the view's background stretched over the whole 50x50 dip canvas and returns the ARGB pixel
 * at (5, 5) dip. It needs _cvs to have been initialized in activity_create first.
 */
public static int  _getviewscolor(anywheresoftware.b4a.objects.ConcreteViewWrapper _s) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize(0,0,mostCurrent._cvs.getBitmap().getWidth(),mostCurrent._cvs.getBitmap().getHeight());
// draws the view background and samples a pixel of it
mostCurrent._cvs.DrawDrawable(_s.getBackground(),_r.getObject());
if (true) return mostCurrent._cvs.getBitmap().GetPixel(anywheresoftware.b4a.keywords.Common.DipToCurrent(5),anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
return 0;
}
/**
 * Runs on each afterFirstLayout through the "globals" event and creates new wrappers for the
 * current instance. The start URL is built from the folder set in _process_globals.
 */
public static String  _globals() throws Exception{
mostCurrent._timersplash = new anywheresoftware.b4a.objects.Timer();
mostCurrent._myw = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._myinterface = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
mostCurrent._device_id = "";
_primeiroacesso = Common.False;
mostCurrent._minhaurl = "";
mostCurrent._minhaurl = "https://www.orders.example/"+_pastapedido+"/index.php";
mostCurrent._meuhtml = "";
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_mostrou = Common.False;
mostCurrent._btnregister = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtname = new anywheresoftware.b4a.objects.EditTextWrapper();
_jacarregouprimeravez = Common.False;
mostCurrent._progressbar1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _j) throws Exception{
String _s = "";
int _rr = 0;
int _gg = 0;
int _bb = 0;
int _c = 0;
// A failure of either job ends the app below. Success is handled by job name.
if (_j._success) { 
// "Tarefa1" maps to index 0, where a success needs nothing more. "TarefaCor" maps to index 1.
switch (BA.switchObjectToInt(_j._jobname,"Tarefa1","TarefaCor")) {
case 1: {
try { 
_s = _j._getstring();
// server answers "r/g/b"; the status bar gets a slightly darker shade
String[] _arr = new String[]{""};
_arr = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_s);
// Example: "200/10/90" becomes 200, 10 and 90, and the status bar color becomes ARGB(255, 180, 0,
// 70) after 20 is subtracted and each value is clamped at 0. A bad number or fewer than three
// parts throws, the exception is recorded, and the bar color is left as it was.
_rr = (int)(Double.parseDouble(_arr[0]));
_gg = (int)(Double.parseDouble(_arr[1]));
_bb = (int)(Double.parseDouble(_arr[2]));
_c = Common.Colors.ARGB(255,_rr-20<0?0:_rr-20,_gg-20<0?0:_gg-20,_bb-20<0?0:_bb-20);
mostCurrent._funcoes._setstatusbarcolor(mostCurrent.activityBA,_c);
 } 
       catch (Exception e32) {
			processBA.setLastException(e32);
 }
 break; }
}
;
 }else {
// The page is blanked before the blocking message, and the activity is finished after it is
// dismissed.
mostCurrent._myw.LoadHtml("<html><body bgcolor=\"black\"></body></html>");
Common.Msgbox(BA.ObjectToCharSequence("Este dispositivo está sem conexão. Tente novamente mais tarde."),BA.ObjectToCharSequence("Sem conexão"),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
// The job is released on both the success and the failure path.
_j._release();
return "";
}
/**
 * Runs before each navigation. Returning false lets the WebView load the URL itself.
 */
public static boolean  _myw_overrideurl(String _url) throws Exception{
if (_url.contains("statuspedido")==Common.False) { 
// Compares the boolean as a string. Index 0 means the URL contains atualiza_pedido, which shows
// the order-finishing dialog.
switch (BA.switchObjectToInt(BA.ObjectToString(_url.contains("atualiza_pedido")),BA.ObjectToString(Common.True))) {
case 0: {
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Finalizando pedido..."),Common.False);
 break; }
default: {
// The loading dialog only appears when the splash panel is hidden. _myw_pagefinished hides any
// dialog again.
if (mostCurrent._panel1.getVisible()==Common.False) { 
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Carregando..."),Common.False);
 };
 break; }
}
;
 };
try { 
// subscribes to the push topics of the codes passed as "codb4x=first;second"
if (_url.contains("codb4x")) { 
// Example: "...codb4x=12;34" gives _m "12;34", and the topics subscribed are the store folder plus
// "_12" and plus "_34". Without a ";" the index 1 lookup throws, and the exception is only
// recorded.
String _m = anywheresoftware.b4a.keywords.Common.Regex.Split("codb4x=",_url)[1];
String _item2 = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_m)[1];
String[] _item1 = new String[]{""};
_item1 = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_m);
mostCurrent._firebasemessaging._fm.SubscribeToTopic(_pastapedido+"_"+_item1[0]);
mostCurrent._firebasemessaging._fm.SubscribeToTopic(_pastapedido+"_"+_item2);
 };
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
 };
// This toast is independent of the dialog and topic steps above.
if (_url.contains("act=excluir")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Item removido."),Common.False);
 };
return false;
}
public static String  _myw_pagefinished(String _url) throws Exception{
Common.ProgressDialogHide();
// Sends the whole page HTML through the bridge to processHTML. The call is repeated while _meuhtml
// is still empty, which means no page has been stored by _processhtml yet.
WebViewExtras.executeJavascript(mostCurrent._myw.getObject(),"B4A.CallSub('processHTML', true, document.documentElement.outerHTML)");
// Reset so that the share chooser may show for this page.
_mostrou = Common.False;
if ((mostCurrent._meuhtml).equals("")) { 
WebViewExtras.executeJavascript(mostCurrent._myw.getObject(),"B4A.CallSub('processHTML', true, document.documentElement.outerHTML)");
 };
// The splash is swapped for the WebView only on the first page finish, and only when the splash
// timer is already off.
if (mostCurrent._timersplash.getEnabled()==Common.False && _jacarregouprimeravez==Common.False) { 
mostCurrent._myw.setVisible(Common.True);
mostCurrent._panel1.setVisible(Common.False);
mostCurrent._imageview1.setVisible(Common.False);
 };
// Without a splash, the WebView is made visible on every page finish.
if (!_temsplash) { 
mostCurrent._myw.setVisible(Common.True);
 };
_jacarregouprimeravez = Common.True;
// Fallback that shows the WebView if it is still hidden once the splash timer has stopped.
if (mostCurrent._myw.getVisible()==Common.False && mostCurrent._timersplash.getEnabled()==Common.False) { 
mostCurrent._myw.setVisible(Common.True);
 };
return "";
}
/**
 * The later assignments win: the store folder is set, the splash is on and the test notification
 * is off.
 */
public static String  _process_globals() throws Exception{
_temsplash = false;
_notificacaodeteste = false;
_pastapedido = "";
_corbarra = 0;
_pastapedido = "lojaexemplo";
_temsplash = Common.True;
_notificacaodeteste = Common.False;
return "";
}
public static String  _processhtml(String _html) throws Exception{
String _sharestart = "";
String _shareend = "";
anywheresoftware.b4a.objects.IntentWrapper _shareintent = null;
String _clientstart = "";
String _clientend = "";
// the bridge answers only the store's own pages over https, not foreign or cleartext ones
if (mostCurrent._myw.getUrl().startsWith("https://www.orders.example/")==Common.False) { 
if (true) return "";
 };
// Stores the HTML of pages that pass the host check. _myw_pagefinished reads this to decide
// whether to ask again.
mostCurrent._meuhtml = _html;
// text between <compandroid> tags is offered to the Android share dialog once per page
if (_html.contains("<compandroid>")) { 
// 13 is the length of "<compandroid>", so the text starts just after the opening tag and ends
// where the closing tag begins.
_sharestart = BA.NumberToString(mostCurrent._funcoes._pos(mostCurrent.activityBA,"<compandroid>",_html)+13);
_shareend = BA.NumberToString(mostCurrent._funcoes._pos(mostCurrent.activityBA,"</compandroid>",_html));
final String _str = _html.substring((int) (Double.parseDouble(_sharestart)),(int) (Double.parseDouble(_shareend)));
// The chooser opens only once per page, because _mostrou stays true until the next page finish.
if (_mostrou==Common.False) { 
// The WebView is hidden while the chooser is launched and shown again right after StartActivity
// returns.
mostCurrent._myw.setVisible(Common.False);
_shareintent = new anywheresoftware.b4a.objects.IntentWrapper();
_shareintent.Initialize("android.intent.action.SEND","");
_shareintent.SetType("text/plain");
_shareintent.PutExtra("android.intent.extra.TEXT",_str);
_shareintent.WrapAsIntentChooser("Compartilhar via");
Common.StartActivity(mostCurrent.activityBA,_shareintent.getObject());
mostCurrent._myw.setVisible(Common.True);
_mostrou = Common.True;
 };
 };
// client code between <codcli> tags is stored in the "nt" file
if (_html.contains("<codcli>")) { 
// 8 is the length of "<codcli>", so only the code between the tags is written to "nt".
_clientstart = BA.NumberToString(mostCurrent._funcoes._pos(mostCurrent.activityBA,"<codcli>",_html)+8);
_clientend = BA.NumberToString(mostCurrent._funcoes._pos(mostCurrent.activityBA,"</codcli>",_html));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"nt",_html.substring((int) (Double.parseDouble(_clientstart)),(int) (Double.parseDouble(_clientend))));
 };
return "";
}
/**
 * Ends the splash. If a page has already loaded, the WebView replaces the splash here. Otherwise
 * _myw_pagefinished shows it later.
 */
public static String  _timersplash_tick() throws Exception{
if (_jacarregouprimeravez) { 
mostCurrent._myw.setVisible(Common.True);
mostCurrent._panel1.setVisible(Common.False);
mostCurrent._imageview1.setVisible(Common.False);
 };
// The timer fires once, because it is disabled on its first tick.
mostCurrent._timersplash.setEnabled(Common.False);
return "";
}
}
