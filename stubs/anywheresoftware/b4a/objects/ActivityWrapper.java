// Stand-in for the b4a runtime's ActivityWrapper: loads layouts into the activity and adds views to it.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

public class ActivityWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	// inflates res/layout/<name in lower case> and binds each view with an id to the activity's field "_" + id
	public void LoadLayout(String name, BA ba) throws Exception {
		int layout = ba.context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
		int first = ba.vg.getChildCount();
		LayoutInflater.from(ba.context).inflate(layout, ba.vg, true);
		for (int i = first; i < ba.vg.getChildCount(); i++) {
			View v = ba.vg.getChildAt(i);
			if (v.getId() == View.NO_ID)
				continue;
			java.lang.reflect.Field f = ba.activity.getClass().getField("_" + ba.context.getResources().getResourceEntryName(v.getId()));
			ViewWrapper w = (ViewWrapper) f.getType().getDeclaredConstructor().newInstance();
			w.setObject(v);
			f.set(ba.activity, w);
		}
	}

	public void AddView(View view, int left, int top, int width, int height) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
		lp.leftMargin = left;
		lp.topMargin = top;
		ba.vg.addView(view, lp);
	}

	public void Finish() {
		ba.activity.finish();
	}
}
