// Stand-in for the b4a runtime's ServiceHelper: this app's starter service has no work, so the activity goes on at once.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(BA ba, Runnable afterStart, boolean delayed) {
			return true;
		}
	}
}
