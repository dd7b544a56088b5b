/*
 * Drives the skin picker under Robolectric: launching MainActivity opens ChangeSkin, whose list
 * shows three skins, each with a name and an icon. Picking one saves its index under "theme" in
 * MainActivity's preferences and finishes the picker, and MainActivity shows bones in that skin
 * once it resumes. The close button finishes the picker without writing any theme.
 */
package brinevel.kjdhyt.sfrr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChangeSkinTest {

	/**
	 * Reads which drawable resource an ImageView was built from; the view must be an ImageView, or
	 * the cast throws.
	 */
	static int drawableOf(android.view.View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pickSavesThemeAndMainRebuildsInIt() {
		try (ActivityController<MainActivity> controller = Start.launch()) {
			MainActivity main = controller.get();
			Intent picker = shadowOf(main).getNextStartedActivity();
			// MainActivity is paused while the picker is in front, so the resume further down is
			// the first chance it has to see the new theme.
			controller.pause();
			try (ActivityController<ChangeSkin> skins = Robolectric.buildActivity(ChangeSkin.class, picker).setup()) {
				ListView list = skins.get().findViewById(R.id.lvMain);
				assertEquals(3, list.getChildCount());
				assertEquals("Balls", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
				assertEquals(R.drawable.iconballs, drawableOf(list.getChildAt(1).findViewById(R.id.imageitem)));
				// Item 1 is "Balls", so the index saved as the theme is 1.
				shadowOf(list).performItemClick(1);
				assertTrue(skins.get().isFinishing());
			}
			assertEquals(1, main.sPref.getInt("theme", 0));
			controller.resume();
			assertEquals(1, main.theme);
			// In the "Balls" skin, bones 1000 and 1004 use different drawables, so one resume
			// rebuilds the whole row, not just its first bone.
			assertEquals(R.drawable.greenball, drawableOf(main.findViewById(1000)));
			assertEquals(R.drawable.marbleball, drawableOf(main.findViewById(1004)));
			// The rebuild keeps ten bones in row 1.
			assertEquals(10, main.getRL(1).getChildCount());
		}
	}

	@Test
	public void closeButtonFinishesWithoutSaving() {
		try (ActivityController<ChangeSkin> skins = Robolectric.buildActivity(ChangeSkin.class).setup()) {
			skins.get().findViewById(R.id.buttonblosechooseskin).performClick();
			assertTrue(skins.get().isFinishing());
			// contains checks that no key was written, not just that the default 0 would be read.
			assertFalse(skins.get().sPref.contains("theme"));
		}
	}
}
