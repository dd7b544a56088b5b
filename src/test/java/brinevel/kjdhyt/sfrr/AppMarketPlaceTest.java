/*
 * Checks under Robolectric that AppMarketPlace.hasTStoreClient answers false for a fresh
 * application and true once the shadow package manager holds a package under that exact name.
 */
package brinevel.kjdhyt.sfrr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppMarketPlaceTest {

	@Test
	public void tStoreClientFoundOnceInstalled() {
		Context app = RuntimeEnvironment.getApplication();
		// Asserted first so that the true result below can only come from the install, not from
		// the test environment.
		assertFalse(AppMarketPlace.hasTStoreClient(app));
		PackageInfo client = new PackageInfo();
		client.packageName = "com.skt.skaf.A000Z00040";
		client.applicationInfo = new ApplicationInfo();
		client.applicationInfo.packageName = client.packageName;
		// The PackageInfo and its ApplicationInfo carry the same package name, so the shadow files
		// the package under that name.
		shadowOf(app.getPackageManager()).installPackage(client);
		assertTrue(AppMarketPlace.hasTStoreClient(app));
	}
}
