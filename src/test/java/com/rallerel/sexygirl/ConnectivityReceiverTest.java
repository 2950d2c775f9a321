/*
 * Robolectric tests of the push sent on a network change: each test writes the install time and
 * the push parameters, broadcasts CONNECTIVITY_ACTION, runs the main looper and reads the posted
 * notifications. setUp makes a push due, and the tests then take away the delay entry, the
 * connection, or the uninstalled state of the package.
 */
package com.rallerel.sexygirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

	GApplication application;
	NotificationManager notifications;

	@Before
	public void setUp() {
		application = (GApplication) RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
		// An install time one second ago, with push_delay=0 in the parameters, is the setup under
		// which the first test expects a push.
		PreferenceManager.getDefaultSharedPreferences(application).edit().putLong("installtimestamp", System.currentTimeMillis() - 1000).commit();
		pushParams("push_delay=0;push_package=com.example.game;push_title=New game;push_text=Try it");
	}

	private void pushParams(String value) {
		// Writes the "online_config" file and key that StatsAgent.getConfigParam reads, replacing
		// the whole push_params string.
		application.getSharedPreferences("online_config", Context.MODE_PRIVATE).edit().putString("push_params", value).commit();
	}

	private void networkChanged() {
		application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Receivers run on the main looper, which Robolectric leaves paused; idle runs them before
		// the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void postsThePushOnAConnectedNetwork() {
		networkChanged();
		assertEquals(1, shadowOf(notifications).size());
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("New game", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Try it", notification.extras.getString(Notification.EXTRA_TEXT));
		Intent market = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.game", market.getDataString());
	}

	@Test
	public void postsNothingBeforeTheDelayOfflineOrWhenInstalled() {
		// With no push_delay entry nothing may be posted, even on a connected network.
		pushParams("push_package=com.example.game");
		networkChanged();
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

		pushParams("push_delay=0;push_package=com.example.game");
		ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every network is marked disconnected, so the broadcast finds no connection although the
		// delay is 0.
		for (NetworkInfo network : cm.getAllNetworkInfo()) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		networkChanged();
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void postsNothingForAnInstalledPackage() {
		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.game";
		shadowOf(application.getPackageManager()).installPackage(game);
		// onCreate runs again after the package is installed; the expected result is PushManager's
		// early return for an installed package.
		application.onCreate();
		networkChanged();
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}
}
