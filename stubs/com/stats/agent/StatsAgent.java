package com.stats.agent;

import android.content.Context;

/**
 * Stand-in for the StatsAgent analytics and online-config service, which can't be had here. The
 * setters keep their values, onResume/onPause open and close a session, and the online config is
 * read from the app's SharedPreferences file "online_config", which a run or a test fills. There
 * is no server, so updating the config keeps the stored values.
 */
public class StatsAgent {

	static boolean serviceMode;
	static long sessionInterval;
	static boolean logEnabled;
	static boolean debugMode;
	static boolean initialized;
	static long updateInterval;
	static boolean sessionOpen;

	public static void setServiceMode(boolean mode) {
		serviceMode = mode;
	}

	public static void setSessionInterval(long interval) {
		sessionInterval = interval;
	}

	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public static void setDebugMode(boolean mode) {
		debugMode = mode;
	}

	public static void init(Context context) {
		initialized = true;
	}

	public static void setUpdateInterval(Context context, long interval) {
		updateInterval = interval;
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onResume(Context context) {
		sessionOpen = true;
	}

	public static void onPause(Context context) {
		sessionOpen = false;
	}

	/**
	 * The online-config value stored under key, or null when none.
	 */
	public static String getConfigParam(Context context, String key) {
		return context.getSharedPreferences("online_config", Context.MODE_PRIVATE).getString(key, null);
	}
}
