/*
 * Holds one process-wide push-messaging object, created whenever the process globals are
 * initialized.
 */
package com.obtalix.ccmsistemas;

public class firebasemessaging {
public static anywheresoftware.b4a.objects.FirebaseMessageWrapper _fm = null;
public static String  _process_globals() throws Exception{
_fm = new anywheresoftware.b4a.objects.FirebaseMessageWrapper();
return "";
}
}
