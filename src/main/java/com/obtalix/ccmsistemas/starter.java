/*
 * Starter module with no process globals of its own to set up.
 */
package com.obtalix.ccmsistemas;

public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
