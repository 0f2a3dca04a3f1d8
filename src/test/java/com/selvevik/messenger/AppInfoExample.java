/*
 * Calls AppInfo's first-run, connectivity, running-service and stored-setting methods once each
 * inside a Robolectric application and prints what each returns. Every setter is followed straight
 * away by its matching getter, so the printed line shows the value just written.
 */
package com.selvevik.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Calls each of AppInfo's jobs once, as an app does at launch: mvn -q test -Dtest=AppInfoExample */
@RunWith(RobolectricTestRunner.class)
public class AppInfoExample {
	@Test
	public void launch() {
		Context context = RuntimeEnvironment.getApplication();
		System.out.println("first run: " + AppInfo.isFirstRun(context));
		AppInfo.wasFirstRun(context);
		// This is printed after wasFirstRun so the output shows the first-run reading change from
		// its earlier value.
		System.out.println("first run after wasFirstRun: " + AppInfo.isFirstRun(context));
		// No active network is set up here, so this prints whatever Robolectric's connectivity
		// shadow reports by default.
		System.out.println("online: " + AppInfo.isOnline(context));
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		// The entry names IntentService in this app's package, so only the IntentService lookup
		// below matches it and the Service lookup prints false.
		info.service = new ComponentName(context, IntentService.class);
		// The shadow ActivityManager's service list is what AppInfo reads, so it has to be filled
		// before the two isMyServiceRunning calls.
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
			.setServices(Collections.singletonList(info));
		System.out.println("IntentService running: " + AppInfo.isMyServiceRunning(IntentService.class, context));
		System.out.println("Service running: " + AppInfo.isMyServiceRunning(Service.class, context));
		AppInfo.setBufferForInterstitialAd(context, 3);
		System.out.println("interstitial-ad buffer: " + AppInfo.getBufferForInterstitialAd(context));
		AppInfo.setGoInBackground(context, true);
		System.out.println("was in background: " + AppInfo.wasInBackground(context));
		AppInfo.setShowingInterstitialAd(context, true);
		System.out.println("showing interstitial ad: " + AppInfo.isShowingInterstitalAd(context));
		AppInfo.setMostOpenedNeedsUpdate(context, false);
		System.out.println("most opened needs update: " + AppInfo.doesMostOpenedNeedsUpdate(context));
		AppInfo.setPackageStatPerm(context, false);
		System.out.println("usage-stats permission: " + AppInfo.hasPackageStatPerm(context));
	}
}
