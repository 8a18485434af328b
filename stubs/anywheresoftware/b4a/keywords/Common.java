// Stand-in for the b4a runtime's Common keywords that the app calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import anywheresoftware.b4a.BA;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static float Density = 1;
	private static ProgressDialog progressDialog;

	public static class File {
		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}

		public static void WriteString(String dir, String fileName, String text) throws java.io.IOException {
			Files.write(Paths.get(dir, fileName), text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return text.split(pattern);
		}
	}

	public static class Colors {
		public static int ARGB(int alpha, int red, int green, int blue) {
			return Color.argb(alpha, red, green, blue);
		}
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
	}

	public static class DialogResponse {
		public static final int POSITIVE = AlertDialog.BUTTON_POSITIVE, CANCEL = AlertDialog.BUTTON_NEUTRAL, NEGATIVE = AlertDialog.BUTTON_NEGATIVE;
	}

	public static class Application {
		public static String getLabelName() {
			return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
		}
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	/**
	 * The icon argument is ignored in this stub, unlike B4A, which draws it next to the dialog's
	 * title.
	 */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		return anywheresoftware.b4a.Msgbox.show(new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title), positive, cancel, negative);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.context, "", text, true, cancelable);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	/**
	 * Only an Intent is accepted here; B4A's StartActivity also takes an activity module or its
	 * name.
	 */
	public static void StartActivity(BA ba, Object intent) {
		ba.context.startActivity((Intent) intent);
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return Math.round(ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return Math.round(ba.vg.getHeight() * percent / 100);
	}
}
