// Stand-in for the httputils2 service module: the jobs (httpjob) do their own work.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
public static String  _process_globals() throws Exception{
return "";
}
}
