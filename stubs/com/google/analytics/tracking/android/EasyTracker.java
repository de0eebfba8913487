/*
 * Stand-in for Google Analytics' EasyTracker, which no registry reachable here serves. It sends
 * nothing: it only keeps the activity being tracked, from activityStart to activityStop.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {

	private static EasyTracker instance = null;

	public Activity tracked = null;

	public static EasyTracker getInstance(Context context) {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void activityStart(Activity activity) {
		tracked = activity;
	}

	public void activityStop(Activity activity) {
		if (tracked == activity)
			tracked = null;
	}
}
