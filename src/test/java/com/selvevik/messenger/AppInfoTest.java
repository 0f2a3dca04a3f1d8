/*
 * Checks AppInfo against Robolectric shadows: its online test under different network states, its
 * running-service lookup and its stored settings. Each stored-setting test reads the getter at its
 * default, calls the setter, then reads again to see the change. The last test writes two values
 * and confirms the others still hold their defaults.
 */
package com.selvevik.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {
	/**
	 * Robolectric builds a fresh application for each test, so values stored in one test do not
	 * carry into the next.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * A null state clears the active network instead of building a NetworkInfo. The type is always
	 * Wi-Fi and the available flag true, so only the two states change between calls.
	 */
	private void network(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
			.setActiveNetworkInfo(state == null ? null : ShadowNetworkInfo.newInstance(detailed,
				ConnectivityManager.TYPE_WIFI, 0, true, state));
	}

	@Test
	public void onlineWhileConnecting() {
		// CONNECTING counts as online, so AppInfo accepts a network that is still coming up, not
		// just one that is fully connected.
		network(NetworkInfo.DetailedState.CONNECTING, NetworkInfo.State.CONNECTING);
		assertTrue(AppInfo.isOnline(context));
		network(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
		assertFalse(AppInfo.isOnline(context));
		// Null leaves no active network at all, which must also read as offline.
		network(null, null);
		assertFalse(AppInfo.isOnline(context));
	}

	@Test
	public void serviceRunningOnlyWhenListed() {
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(context, IntentService.class);
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
			.setServices(Collections.singletonList(info));
		// IntentService extends Service, yet only IntentService matches the listed entry, so the
		// lookup needs the exact class rather than any subtype.
		assertTrue(AppInfo.isMyServiceRunning(IntentService.class, context));
		assertFalse(AppInfo.isMyServiceRunning(Service.class, context));
	}

	@Test
	public void firstRunUntilWasFirstRun() {
		assertTrue(AppInfo.isFirstRun(context));
		AppInfo.wasFirstRun(context);
		assertFalse(AppInfo.isFirstRun(context));
	}

	@Test
	public void bufferForInterstitialAd() {
		// -1 is what the getter returns before any buffer has been stored.
		assertEquals(-1, AppInfo.getBufferForInterstitialAd(context));
		AppInfo.setBufferForInterstitialAd(context, 3);
		assertEquals(3, AppInfo.getBufferForInterstitialAd(context));
	}

	@Test
	public void inBackground() {
		assertFalse(AppInfo.wasInBackground(context));
		AppInfo.setGoInBackground(context, true);
		assertTrue(AppInfo.wasInBackground(context));
	}

	@Test
	public void showingInterstitialAd() {
		assertFalse(AppInfo.isShowingInterstitalAd(context));
		AppInfo.setShowingInterstitialAd(context, true);
		assertTrue(AppInfo.isShowingInterstitalAd(context));
	}

	@Test
	public void mostOpenedNeedsUpdate() {
		// This flag and the usage-stats permission default to true, unlike the others, so their
		// tests write false to see a change.
		assertTrue(AppInfo.doesMostOpenedNeedsUpdate(context));
		AppInfo.setMostOpenedNeedsUpdate(context, false);
		assertFalse(AppInfo.doesMostOpenedNeedsUpdate(context));
	}

	@Test
	public void packageStatPerm() {
		assertTrue(AppInfo.hasPackageStatPerm(context));
		AppInfo.setPackageStatPerm(context, false);
		assertFalse(AppInfo.hasPackageStatPerm(context));
	}

	@Test
	public void storedValueLeavesOthers() {
		// Writing these two values must leave the other four settings at their defaults, so each
		// setter changes only its own value.
		AppInfo.setGoInBackground(context, true);
		AppInfo.setMostOpenedNeedsUpdate(context, false);
		assertFalse(AppInfo.isShowingInterstitalAd(context));
		assertTrue(AppInfo.hasPackageStatPerm(context));
		assertTrue(AppInfo.isFirstRun(context));
		assertEquals(-1, AppInfo.getBufferForInterstitialAd(context));
	}
}
