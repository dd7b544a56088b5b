package com.appbrain;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppBrain ad SDK, which no registry here serves: it shows no ad and logs what
 * the app asks of it, under the tag "AppBrain".
 */
public final class AppBrain {

	private static final String TAG = "AppBrain";
	private static final AppBrain ADS = new AppBrain();

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName());
	}

	public static AppBrain getAds() {
		return ADS;
	}

	public void showInterstitial(Context context) {
		Log.i(TAG, "showInterstitial " + context.getClass().getSimpleName());
	}
}
