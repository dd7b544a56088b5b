/*
 * Exercises MainActivity under Robolectric, with each test launched through Start.launch. It
 * covers the eleven rows of bones it builds, drags made of real touch events dispatched through
 * the window, accelerometer readings sent through the shadow sensor manager, and the back-key exit
 * with its rate-prompt countdown kept in default shared preferences. Ad and analytics calls are
 * counted by their log lines. Positions are pixels on Robolectric's 320 px screen, and a bone's
 * place is read from its right margin.
 */
package brinevel.kjdhyt.sfrr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// Robolectric's screen is 320 px wide: rows of 296 px between the side bars, bones of 16 px.
	static final int FULL_ROW_FREE = 296 - 10 * 16;

	/**
	 * The tests read this margin as the gap to the bone's right-hand neighbour, or to the row's
	 * end for the rightmost bone: on a fresh row it is 0, and a drag of 40 px to the left makes it
	 * 40.
	 */
	static int margin(MainActivity main, int id) {
		return ((RelativeLayout.LayoutParams) main.findViewById(id).getLayoutParams()).rightMargin;
	}

	/** A real touch at window coordinates, dispatched from the top of the view tree. */
	static void touch(MainActivity main, int action, int x, int y) {
		// Dispatching from the decor view, not from a bone, lets MainActivity pick the bone from
		// the coordinates itself.
		main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * A single ACTION_MOVE carries the whole distance from start to end.
	 */
	static void drag(MainActivity main, int fromX, int toX, int y) {
		touch(main, MotionEvent.ACTION_DOWN, fromX, y);
		touch(main, MotionEvent.ACTION_MOVE, toX, y);
		touch(main, MotionEvent.ACTION_UP, toX, y);
	}

	static void tilt(MainActivity main, float x, float y) {
		SensorManager sensors = main.getSystemService(SensorManager.class);
		// Gravity sits on z, as for a phone lying flat; x and y carry the tilt.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, 9.8f }).build());
	}

	static int logged(String tag, String message) {
		// Matches on the start of the message, so suffixes such as a package or class name are
		// ignored.
		return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(message)).count();
	}

	@Test
	public void startBuildsElevenRowsInSavedSkinAndOpensPicker() {
		try (ActivityController<MainActivity> controller = Start.launch()) {
			MainActivity main = controller.get();
			assertEquals(0, main.theme);
			assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
			// Row 8 holds four bones; the other ten rows hold ten each.
			for (int i = 1; i < 12; i++)
				assertEquals(i == 8 ? 4 : 10, main.getRL(i).getChildCount());
			assertEquals(R.drawable.graybone, ChangeSkinTest.drawableOf(main.findViewById(1000)));
			// AppBrain.init is logged once per launch.
			assertEquals(1, logged("AppBrain", "init"));
			assertEquals(ChangeSkin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void menuItemOneOpensPicker() {
		try (ActivityController<MainActivity> controller = Start.launch()) {
			MainActivity main = controller.get();
			shadowOf(main).getNextStartedActivity();
			shadowOf(main).clickMenuItem(1);
			assertEquals(ChangeSkin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void dragOnBoneOrRowShiftsTheBone() {
		try (ActivityController<MainActivity> controller = Start.launch()) {
			MainActivity main = controller.get();
			// On bone 1000 (x 292 to 308, y 12 to 36), 40 px to the left.
			drag(main, 300, 260, 20);
			assertEquals(40, margin(main, 1000));
			// On row 3 (y 92 to 132) below its bones, under bone 3003 (x 244 to 260): picked by
			// coordinates.
			drag(main, 252, 232, 125);
			assertEquals(20, margin(main, 3003));
		}
	}

	@Test
	public void dragIsClampedToFreeSpaceAndPushesNeighbours() {
		try (ActivityController<MainActivity> controller = Start.launch()) {
			MainActivity main = controller.get();
			// Bone 2000 (row 2, y 52 to 76) stops at the row's free space.
			drag(main, 300, 0, 60);
			// A drag to x 0 asks for 300 px, but the margin stops at the row's free space: 296 -
			// 160 = 136.
			assertEquals(FULL_ROW_FREE, margin(main, 2000));

			// Bone 1005 (x 212 to 228) leaves a gap of 30; 1000 moved 50 left closes it.
			drag(main, 220, 190, 20);
			// Drains the main looper between drags, so each drag starts with nothing pending.
			shadowOf(Looper.getMainLooper()).idle();
			drag(main, 300, 250, 20);
			// 50 px to the left uses up 1005's gap of 30 and pushes it the other 20 px, so 1005's
			// margin ends at 0 while 1000's is 50.
			assertEquals(50, margin(main, 1000));
			assertEquals(0, margin(main, 1005));
			shadowOf(Looper.getMainLooper()).idle();

			// Bone 1000 moved 20 right gives the space it frees to the bone on its left, which stays.
			drag(main, 250, 270, 20);
			// 20 px back to the right takes 1000's margin from 50 to 30, and the 20 px go to
			// 1001's margin, so 1001 keeps its place.
			assertEquals(30, margin(main, 1000));
			assertEquals(20, margin(main, 1001));
		}
	}

	@Test
	public void tiltMovesRowsOnTickAndDeadZoneStopsThem() throws InterruptedException {
		try (ActivityController<MainActivity> controller = Start.launch()) {
			MainActivity main = controller.get();
			// Three readings of x = 4 build up the tilt; the sleep lets the row-moving tick come
			// due, and idling runs it.
			for (int i = 0; i < 3; i++)
				tilt(main, 4, 0);
			Thread.sleep(60);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(margin(main, 1000) > 0);
			assertTrue(margin(main, 8003) > 0);
			// A reading of x = 1 falls in the dead zone and sets the extra movement back to 0.
			tilt(main, 1, 0);
			assertEquals(0, main.DobavochnoeDvizenieOtAkselometra, 0);
		}
	}

	@Test
	public void tiltPacksRowsUpToTheirFreeSpaceAndBack() {
		try (ActivityController<MainActivity> controller = Start.launch()) {
			MainActivity main = controller.get();
			// 1000 is more than any row's free space, so the two rows checked pack to their
			// limits: row 1 to 136 and row 8 to 296 - 64 = 232.
			main.DoMove(1000);
			assertEquals(FULL_ROW_FREE, margin(main, 1000));
			// Row 8 holds bones 3 to 6 only, so it has the free space of six more.
			assertEquals(296 - 4 * 16, margin(main, 8003));
			// -100 takes 100 from each of these margins: 136 to 36 and 232 to 132.
			main.DoMove(-100);
			assertEquals(FULL_ROW_FREE - 100, margin(main, 1000));
			assertEquals(296 - 4 * 16 - 100, margin(main, 8003));
		}
	}

	@Test
	public void firstReadingChoosesTheTiltAxis() {
		try (ActivityController<MainActivity> controller = Start.launch()) {
			MainActivity main = controller.get();
			// Lying on its side (x beyond 5): y is the axis, its sign turned.
			tilt(main, 9, -4);
			// With x = 9 the phone is on its side and y is the axis with its sign turned: y = -4
			// gives +1.2.
			assertEquals(1.2, main.DobavochnoeDvizenieOtAkselometra, 1e-6);
			main.DobavochnoeDvizenieOtAkselometra = 0;
			// Setting defaultAxis back to 0 makes the next reading choose the axis again.
			main.defaultAxis = 0;
			tilt(main, -9, -4);
			// On the other side, x = -9, the same y = -4 gives -1.2, so the sign follows the side.
			assertEquals(-1.2, main.DobavochnoeDvizenieOtAkselometra, 1e-6);
			main.DobavochnoeDvizenieOtAkselometra = 0;
			main.defaultAxis = 0;
			tilt(main, 4, -9);
			// With x = 4 the phone is not on its side, and y = -9 still gives +1.2.
			assertEquals(1.2, main.DobavochnoeDvizenieOtAkselometra, 1e-6);
		}
	}

	/**
	 * One run of the app that ends with the back key and, where the rate dialog shows, a tap on
	 * the given button; returns that dialog, or null.
	 */
	static AlertDialog exit(int button) {
		try (ActivityController<MainActivity> controller = Start.launch()) {
			MainActivity main = controller.get();
			// Clears the latest dialog left by an earlier run, so it is not taken for this run's
			// dialog.
			ShadowAlertDialog.reset();
			// A down and an up together make one full back press.
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog == null) {
				assertTrue(main.isFinishing());
				return null;
			}
			assertTrue(dialog.isShowing());
			dialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(main.isFinishing());
			return dialog;
		}
	}

	@Test
	public void exitCountsDownToRatePromptAndButtonsSetTheNext() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// A turn of the screen before the first exit leaves the count as it was.
		Start.launch().recreate().close();
		assertNull(exit(AlertDialog.BUTTON_NEGATIVE));
		// The second exit brings the prompt. The negative button puts it off by two exits, so the
		// third and fourth exits are silent and the fifth prompts again.
		AlertDialog later = exit(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Do you like the abacus?", shadowOf(later).getTitle());
		assertEquals("Please rate it in the store.", shadowOf(later).getMessage());
		assertNull(exit(AlertDialog.BUTTON_POSITIVE));
		assertNull(exit(AlertDialog.BUTTON_POSITIVE));
		// On the fifth exit, the positive button sets NeedRate to -1 and opens the app's store
		// page through the application context.
		assertNotNull(exit(AlertDialog.BUTTON_POSITIVE));
		assertEquals(-1, prefs.getInt("NeedRate", 0));
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=pye.jarnet.lopiuy", store.getDataString());
		// With NeedRate at -1, no prompt comes back.
		for (int i = 0; i < 3; i++)
			assertNull(exit(AlertDialog.BUTTON_NEUTRAL));

		// A count of 1 makes the very next exit prompt; the neutral button also ends the prompts,
		// with -1.
		prefs.edit().putInt("NeedRate", 1).commit();
		assertNotNull(exit(AlertDialog.BUTTON_NEUTRAL));
		assertEquals(-1, prefs.getInt("NeedRate", 0));
		assertNull(exit(AlertDialog.BUTTON_NEUTRAL));
	}

	@Test
	public void pickedSkinShowsOneInterstitial() {
		try (ActivityController<MainActivity> controller = Start.launch()) {
			Intent picker = shadowOf(controller.get()).getNextStartedActivity();
			controller.pause().stop();
			try (ActivityController<ChangeSkin> skins = Robolectric.buildActivity(ChangeSkin.class, picker).setup()) {
				// Item 2 picks the third skin.
				shadowOf(skins.get().<android.widget.ListView>findViewById(R.id.lvMain)).performItemClick(2);
			}
			controller.restart().resume();
			// The first return after a pick shows one interstitial and sets to false the flag
			// stored under KEY_SHOW_ADS joined to that number.
			assertEquals(1, logged("AppBrain", "showInterstitial"));
			assertFalse(controller.get().sPref.getBoolean(MainActivity.KEY_SHOW_ADS + 14324235324L, true));
			// A second resume without a new pick adds no interstitial, so the log count stays at
			// 1.
			controller.pause().resume();
			assertEquals(1, logged("AppBrain", "showInterstitial"));
		}
	}

	@Test
	public void analyticsFollowsStartAndStop() {
		try (ActivityController<MainActivity> controller = Start.launch()) {
			// Launching logs one analytics start and stopping logs one stop, both under the
			// activity's simple name.
			assertEquals(1, logged("EasyTracker", "activityStart MainActivity"));
			controller.pause().stop();
			assertEquals(1, logged("EasyTracker", "activityStop MainActivity"));
		}
	}
}
