// Stand-in for the b4a runtime's CanvasWrapper: draws on a bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CanvasWrapper {
	private Canvas canvas;
	private BitmapWrapper bitmap;

	public void Initialize2(Bitmap bmp) {
		bitmap = new BitmapWrapper();
		bitmap.bmp = bmp;
		canvas = new Canvas(bmp);
	}

	public BitmapWrapper getBitmap() {
		return bitmap;
	}

	public void DrawDrawable(Drawable drawable, Rect rect) {
		drawable.setBounds(rect);
		drawable.draw(canvas);
	}

	public static class BitmapWrapper {
		Bitmap bmp;

		public void InitializeMutable(int width, int height) {
			bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		public Bitmap getObject() {
			return bmp;
		}

		public int getWidth() {
			return bmp.getWidth();
		}

		public int getHeight() {
			return bmp.getHeight();
		}

		public int GetPixel(int x, int y) {
			return bmp.getPixel(x, y);
		}
	}

	public static class RectWrapper {
		private Rect rect;

		public void Initialize(int left, int top, int right, int bottom) {
			rect = new Rect(left, top, right, bottom);
		}

		public Rect getObject() {
			return rect;
		}
	}
}
