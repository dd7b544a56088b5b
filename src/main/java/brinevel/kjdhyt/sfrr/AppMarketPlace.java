/*
 * Holds store-name constants and two stateless helpers: one opens a fixed market details URI so
 * the user can rate the app, and the other scans installed packages for one package name.
 */
package brinevel.kjdhyt.sfrr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

public class AppMarketPlace {
	
	public final static String MARKET_NAME = "GOOGLEPLAY";
	public final static String GOOGLE_PLAY = "GOOGLEPLAY";
	public final static String T_STORE = "TSTORE";
	public final static String SAMSUNG_APPS = "SAMSUNG";
	public final static String SLIDE_ME = "SLIMEME";
	
	private static String tStoreId = "";
	
	public static void startRateIntent(Context cc) {
		
		Intent cIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=pye.jarnet.lopiuy"));
        
        // NEW_TASK allows starting from a non-Activity Context, and NO_HISTORY keeps the store
        // screen off the back stack.
        cIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        
        cc.startActivity(cIntent);
	}
	
	  public static boolean hasTStoreClient(Context cc) {

	        boolean hasTstoreClient = false;

	        PackageManager pm = cc.getPackageManager();
	        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

	        for (int i = 0, nSize = packages.size(); i < nSize; i++) {
	            ApplicationInfo app = packages.get(i);

	              // This is a substring match, so any package name containing the string counts;
	              // the method returns false when nothing matches or the list is empty.
	              if ( app.packageName.indexOf("com.skt.skaf.A000Z00040") != -1) {
	                  hasTstoreClient = true;
	                  break;
	              } 
	        }

	        return hasTstoreClient;
	    }
}
