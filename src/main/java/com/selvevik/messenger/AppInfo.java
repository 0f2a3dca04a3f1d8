/*
 * Static helpers that take a Context and either query the device or keep app flags in one
 * SharedPreferences file named by APP_PREFERENCIES, opened in mode 0 (private). Two methods ask
 * the system whether a network is usable and whether a given service class is running. The others
 * pair a setter with a getter over one key each. Every setter commits synchronously, so a later
 * read from any component sees the new value. Each getter returns its own default until its key is
 * first written.
 */
package com.selvevik.messenger;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppInfo {
	private static final String APP_PREFERENCIES = "com.supermessenger.messenger";
	
	/**
	 * Returns true only when there is an active network that is connected or connecting; a null
	 * active network gives false.
	 */
	public static boolean isOnline(Context context) {
        ConnectivityManager cm =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
	
	/**
	 * Matches by fully qualified class name against each running service; Integer.MAX_VALUE asks
	 * the system not to cap the list.
	 */
	public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
	
	private static final String FIRST_RUN_CHECK = "com.supermessenger.messenger.isFirstRun";
	/**
	 * Returns true until wasFirstRun stores false, and nothing here sets it back to true.
	 */
	public static boolean isFirstRun(Context context){
		return context.getSharedPreferences(APP_PREFERENCIES, 0)
				.getBoolean(FIRST_RUN_CHECK, true);
	}
	
	/**
	 * commit() writes before returning, so an isFirstRun call right after already sees false; its
	 * boolean result is ignored.
	 */
	public static void wasFirstRun(Context context){
		context.getSharedPreferences(APP_PREFERENCIES, 0).edit()
			.putBoolean(FIRST_RUN_CHECK, false).commit();
	}
	
	/**
	 * Default for getBufferForInterstitialAd until setBufferForInterstitialAd has stored a value.
	 */
	private static int bufferDefault = -1;
	private static final String BUFFER_FOR_INTERSTATIAL_AD = "com.supermessenger.messenger.bufferForInterstitialAd";
	public static void setBufferForInterstitialAd(Context context, int buffer){
		context.getSharedPreferences(APP_PREFERENCIES, 0).edit()
			.putInt(BUFFER_FOR_INTERSTATIAL_AD, buffer).commit();
	}
	
	public static int getBufferForInterstitialAd(Context context){
		return context.getSharedPreferences(APP_PREFERENCIES, 0)
				.getInt(BUFFER_FOR_INTERSTATIAL_AD, bufferDefault);
	}
	
	public static final String WAS_IN_BACKGROUND = "com.supermessenger.messenger.was_in_background";
	/**
	 * False until setGoInBackground has stored a value.
	 */
	public static boolean wasInBackground(Context context){
		return context.getSharedPreferences(APP_PREFERENCIES, 0)
				.getBoolean(WAS_IN_BACKGROUND, false);
	}
	
	public static void setGoInBackground(Context context, boolean goInBackground){
		context.getSharedPreferences(APP_PREFERENCIES, 0).edit()
			.putBoolean(WAS_IN_BACKGROUND, goInBackground).commit();
	}
	
	public static final String SHOWING_INTERSTITIAL_AD = "com.supermessenger.messenger.showing_interstitial_ad";
	public static void setShowingInterstitialAd(Context context, boolean showingInterstitialAd){
		context.getSharedPreferences(APP_PREFERENCIES, 0).edit()
			.putBoolean(SHOWING_INTERSTITIAL_AD, showingInterstitialAd).commit();
	}
	
	/**
	 * Read side of setShowingInterstitialAd; false when never set.
	 */
	public static boolean isShowingInterstitalAd(Context context){
		return context.getSharedPreferences(APP_PREFERENCIES, 0)
				.getBoolean(SHOWING_INTERSTITIAL_AD, false);
	}
	
	public static final String MOST_OPENED_NEED_UPDATE = "com.supermessenger.messenger.most_opened_update";
	public static void setMostOpenedNeedsUpdate(Context context, boolean update){
		context.getSharedPreferences(APP_PREFERENCIES, 0).edit()
			.putBoolean(MOST_OPENED_NEED_UPDATE, update).commit();
	}
	/**
	 * Defaults to true, so an update is reported as needed until setMostOpenedNeedsUpdate stores
	 * false.
	 */
	public static boolean doesMostOpenedNeedsUpdate(Context context){
		return context.getSharedPreferences(APP_PREFERENCIES, 0)
				.getBoolean(MOST_OPENED_NEED_UPDATE, true);
	}
	
	public static final String PACKAGE_STAT_PERMISSION = "com.supermessenger.messenger.package_stat_permission";
	public static void setPackageStatPerm(Context context, boolean packageStatPerm){
		context.getSharedPreferences(APP_PREFERENCIES, 0).edit()
			.putBoolean(PACKAGE_STAT_PERMISSION, packageStatPerm).commit();
	}
	/**
	 * Defaults to true, so the permission counts as granted until setPackageStatPerm stores false.
	 */
	public static boolean hasPackageStatPerm(Context context){
		return context.getSharedPreferences(APP_PREFERENCIES, 0)
				.getBoolean(PACKAGE_STAT_PERMISSION, true);
	}
}
