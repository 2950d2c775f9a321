/*
 * Takes the parsed online-config map, checks the target package through the application, and posts
 * one notification whose tap opens that package's market details page.
 */
package com.rallerel.sexygirl;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/**
 * Posts the push named by the online config: a status-bar notification that opens the market
 * page of "push_package", unless that app is installed.
 */
public class PushManager {

	/**
	 * One id for every push, so a later push replaces the earlier one.
	 */
	private static final int NOTIFICATION_ID = 1;
	private static PushManager instance;
	private GApplication application;

	private PushManager(GApplication application) {
		this.application = application;
	}

	/**
	 * The one PushManager of the running application.
	 */
	public static synchronized PushManager getInstance(Context context, GApplication application) {
		// Compared by identity: a different application object gets a new instance, so the held
		// application is always the latest one passed.
		if (instance == null || instance.application != application) {
			instance = new PushManager(application);
		}
		return instance;
	}

	public void start(Map params) {
		String packageName = (String) params.get("push_package");
		// Without a "push_package" entry there is no push; title and text may be absent and are
		// then passed on as null.
		if (packageName == null || application.isPackageInstalled(packageName)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		// Auto-cancel removes the notification once it is tapped; the tap starts the market intent
		// as an activity.
		Notification notification = new Notification.Builder(application)
				.setSmallIcon(android.R.drawable.stat_notify_more)
				.setContentTitle((String) params.get("push_title"))
				.setContentText((String) params.get("push_text"))
				.setContentIntent(PendingIntent.getActivity(application, 0, intent, 0))
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFICATION_ID, notification);
	}
}
