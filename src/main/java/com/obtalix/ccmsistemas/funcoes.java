/*
 * Helpers that act on a caller's BA: a substring index, painting the activity's status bar, and
 * posting a test notification through the system notification service.
 */
package com.obtalix.ccmsistemas;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class funcoes {
public static String  _process_globals() throws Exception{
return "";
}
public static int  _pos(BA _ba,String _what,String _text) throws Exception{
// 0-based index of _what in _text, -1 when it is not there
if (true) return _text.indexOf(_what);
return 0;
}
public static String  _setstatusbarcolor(BA _ba,int _color) throws Exception{
// The BA must belong to an activity, since the window comes from _ba.activity.
android.view.Window _w = _ba.activity.getWindow();
// Android applies setStatusBarColor only to a window that has this flag, so it is set before the
// colour.
_w.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
_w.setStatusBarColor(_color);
return "";
}
public static String  _testarnotificacao(BA _ba) throws Exception{
android.app.NotificationManager _nm = (android.app.NotificationManager) _ba.context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
android.app.Notification.Builder _n = null;
// From Android 8.0 a notification needs a channel, so the "teste" channel is created first and the
// builder is bound to its id.
if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) { 
_nm.createNotificationChannel(new android.app.NotificationChannel("teste","Teste",android.app.NotificationManager.IMPORTANCE_DEFAULT));
_n = new android.app.Notification.Builder(_ba.context,"teste");
 }else {
_n = new android.app.Notification.Builder(_ba.context);
 };
_n.setSmallIcon(R.drawable.icon).setContentTitle(Common.Application.getLabelName()).setContentText("Notificação de teste");
// The fixed id 1 makes a later call replace the earlier test notification instead of adding
// another.
_nm.notify(1,_n.build());
return "";
}
}
