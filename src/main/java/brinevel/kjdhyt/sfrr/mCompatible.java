package brinevel.kjdhyt.sfrr;

import android.graphics.Point;
import android.view.Display;

/**
 * Display helpers for MainActivity.
 */
public class mCompatible {

	/**
	 * The display's size in pixels.
	 */
	public static Point getDisplaySize(Display display) {
		Point size = new Point();
		display.getSize(size);
		return size;
	}
}
