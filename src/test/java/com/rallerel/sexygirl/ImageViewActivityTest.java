/*
 * Robolectric tests of the image viewer: paging with its title, dots and stored position; the bar
 * fades and the double tap; the toolbar actions; the more-apps target picked from online config
 * and locale; and the swipe hint and ad switches at start. Each test sets the default preferences
 * or the "online_config" file before start builds a fresh activity.
 */
package com.rallerel.sexygirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {

	SharedPreferences preferences;

	@Before
	public void setUp() {
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private ImageViewActivity start() {
		// An empty Intent, so the first image comes only from the stored "background".
		return Robolectric.buildActivity(ImageViewActivity.class, new Intent()).setup().get();
	}

	private String title(ImageViewActivity activity) {
		return ((TextView) activity.infoBar.findViewById(android.R.id.text1)).getText().toString();
	}

	private void config(String key, String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("online_config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	@Test
	public void pagesFollowTitleDotsAndBackground() {
		preferences.edit().putInt("background", 5).commit();
		ImageViewActivity activity = start();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		assertEquals(4, pager.getCurrentItem());
		assertEquals("Picture(5/60)", title(activity));
		// Private dot-view fields are read by reflection: size is the image count, position the
		// 0-based page.
		assertEquals(60, (int) ReflectionHelpers.getField(activity.progressView, "size"));

		// Jumps to the last page without a smooth scroll; the asserts expect page 59 decoded and
		// page 4 destroyed and out of the cache.
		pager.setCurrentItem(59, false);
		assertEquals("Picture(60/60)", title(activity));
		assertEquals(59, (int) ReflectionHelpers.getField(activity.progressView, "position"));
		assertEquals(60, preferences.getInt("background", 1));
		assertTrue(activity.cache.containsKey(59));
		assertFalse(activity.cache.containsKey(4));
	}

	@Test
	public void barsFadeInAndADoubleTapFadesThemOut() {
		preferences.edit().putInt("background", 2).commit();
		ImageViewActivity activity = start();
		Object fadeIn = ReflectionHelpers.getField(activity, "fadeIn");
		assertSame(fadeIn, activity.topBar.getAnimation());
		assertSame(fadeIn, activity.bottomBar.getAnimation());
		// One second of looper time is given for the fade-in to finish before the taps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		int[] at = new int[2];
		// Taps land 5 pixels inside infoBar's top-left corner, in window coordinates, so dispatch
		// delivers them to the title bar.
		activity.infoBar.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			// Down, up, down, up at 0, 60, 120 and 180 ms after t, all within the double-tap
			// timeout.
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, actions[i], at[0] + 5, at[1] + 5, 0));
		}
		assertSame(activity.fadeOut, activity.topBar.getAnimation());
		// After two seconds the fade-out must have ended, hiding the top bar and removing the
		// bottom one from the layout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.INVISIBLE, activity.topBar.getVisibility());
		assertEquals(View.GONE, activity.bottomBar.getVisibility());
	}

	@Test
	public void toolbarButtonsStartTheirIntents() {
		ImageViewActivity activity = start();
		// Id 1 opens a market search and clears showDialog in the "firstTime" file.
		activity.findViewById(1).performClick();
		assertEquals("market://search?q=pub:examplestudio", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("firstTime", 0).getBoolean("showDialog", true));

		activity.findViewById(2).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		activity.findViewById(3).performClick();
		// Id 3 toasts the wallpaper message and opens the live-wallpaper chooser.
		assertEquals(activity.getString(R.string.wallpaper_msg), ShadowToast.getTextOfLatestToast());
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void moreAppsFollowsTheOnlineConfigAndTheLocale() {
		ImageViewActivity activity = start();
		// With showDialog false and no "more" entry, action 1 starts nothing; the log line shows
		// that showMoreApps was called instead.
		RuntimeEnvironment.getApplication().getSharedPreferences("firstTime", 0).edit().putBoolean("showDialog", false).commit();
		activity.handleAction(1);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("showMoreApps", ShadowLog.getLogsForTag("CopyOfNotification").get(0).msg);

		// A "more" entry wins: its URL is opened as it is.
		config("more", "http://example.com/more");
		activity.handleAction(1);
		assertEquals("http://example.com/more", shadowOf(activity).getNextStartedActivity().getDataString());

		// Kept and restored in finally, so later tests run in their usual locale.
		Locale locale = Locale.getDefault();
		try {
			// Under the China locale a fixed market page is opened until "cn_more" is set.
			Locale.setDefault(Locale.CHINA);
			activity.handleAction(1);
			assertEquals("market://details?id=com.game.fruitconnect", shadowOf(activity).getNextStartedActivity().getDataString());
			config("cn_more", "http://example.com/cn");
			activity.handleAction(1);
			assertEquals("http://example.com/cn", shadowOf(activity).getNextStartedActivity().getDataString());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void swipeHintOnFirstLaunchesAndAdsWhenSwitchedOn() {
		preferences.edit().putInt("restartcount", 2).commit();
		// The test expects " On " to switch push ads on and, later, " TRUE" to switch icon ads on,
		// despite spaces and case.
		config("push_ad_switch", " On ");
		config("icon_ad", "no");
		start();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.swipe), ShadowToast.getTextOfLatestToast());
		// One AdController line means one loadNotification call, and CopyOfNotification logs
		// startPushAds once.
		assertEquals(1, ShadowLog.getLogsForTag("AdController").size());
		assertTrue(ShadowLog.getLogsForTag("CopyOfNotification").get(0).msg.startsWith("startPushAds"));
		assertEquals(1, ShadowLog.getLogsForTag("CopyOfNotification").size());

		// Toasts and logs are cleared so the second start is judged on its own output.
		ShadowToast.reset();
		ShadowLog.clear();
		config("push_ad_switch", "off");
		config("icon_ad", " TRUE");
		start();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("AdController").isEmpty());
		assertEquals("startIconAds", ShadowLog.getLogsForTag("CopyOfNotification").get(0).msg);
	}
}
