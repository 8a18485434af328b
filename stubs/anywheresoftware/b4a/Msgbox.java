// Stand-in for the b4a runtime's modal dialogs: shows an AlertDialog and runs the main thread's
// messages in a nested loop until a button answers it or dismiss() closes it.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

import anywheresoftware.b4a.keywords.Common;

public class Msgbox implements DialogInterface.OnClickListener {
	public static boolean isDismissing;
	private static Msgbox current;
	private AlertDialog dialog;
	private Integer result;

	public void onClick(DialogInterface d, int which) {
		result = which;
	}

	public static int show(AlertDialog.Builder builder, String positive, String cancel, String negative) {
		Msgbox m = new Msgbox(), outer = current;
		if (positive.length() > 0) builder.setPositiveButton(positive, m);
		if (cancel.length() > 0) builder.setNeutralButton(cancel, m);
		if (negative.length() > 0) builder.setNegativeButton(negative, m);
		m.dialog = builder.setCancelable(false).show();
		current = m;
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (m.result == null) {
				Message msg = (Message) next.invoke(queue);
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			current = outer;
		}
		return m.result;
	}

	public static void dismiss(boolean closeDialogs) {
		if (current == null)
			return;
		isDismissing = true;
		current.result = Common.DialogResponse.CANCEL;
		current.dialog.dismiss();
	}
}
