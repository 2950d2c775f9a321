package com.stats.agent;

import android.content.Context;

/**
 * Stand-in for the StatsAgent analytics and online-config service, which can't be had here. The
 * settings and the session calls do nothing, and the online config is read from the app's
 * SharedPreferences file "online_config", which a run or a test fills. There is no server, so
 * updating the config keeps the stored values.
 */
public class StatsAgent {

	public static void setServiceMode(boolean mode) {
	}

	public static void setSessionInterval(long interval) {
	}

	public static void setLogEnabled(boolean enabled) {
	}

	public static void setDebugMode(boolean mode) {
	}

	public static void init(Context context) {
	}

	public static void setUpdateInterval(Context context, long interval) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/**
	 * The online-config value stored under key, or null when none.
	 */
	public static String getConfigParam(Context context, String key) {
		return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, null);
	}
}
