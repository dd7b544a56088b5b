package brinevel.kjdhyt.sfrr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

/**
 * The start: does the launcher's part under Robolectric, as on a phone (an accelerometer, the
 * window focused), and prints what the screen holds. Run by mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Launches MainActivity from the manifest's launcher intent. */
	static ActivityController<MainActivity> launch() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(SensorManager.class))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().windowFocusChanged(true);
	}

	@Test
	public void start() {
		try (ActivityController<MainActivity> controller = launch()) {
			MainActivity main = controller.get();
			System.out.println("skin " + main.theme);
			for (int i = 1; i < 12; i++)
				System.out.println("row " + i + ": " + main.getRL(i).getChildCount() + " bones");
			Intent over = shadowOf(main).getNextStartedActivity();
			System.out.println("opened over it: " + (over == null ? "nothing" : over.getComponent().getClassName()));
		}
	}
}
