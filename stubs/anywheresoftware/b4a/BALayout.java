// Stand-in for the b4a runtime's BALayout: the activity's root view, holding views at absolute positions.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.FrameLayout;

import anywheresoftware.b4a.keywords.Common;

public class BALayout extends FrameLayout {
	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		Common.Density = scale;
	}
}
