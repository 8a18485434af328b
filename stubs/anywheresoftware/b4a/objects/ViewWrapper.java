// Stand-in for the b4a runtime's view wrappers: holds an Android view.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewWrapper {
	public static int lastId;
	private View view;

	public void setObject(View view) {
		this.view = view;
	}

	public View getObject() {
		return view;
	}

	public void setVisible(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return view.getVisibility() == View.VISIBLE;
	}

	public Drawable getBackground() {
		return view.getBackground();
	}
}
