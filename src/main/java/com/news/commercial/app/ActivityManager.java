package com.news.commercial.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are alive: BaseActivity adds each one in onCreate and removes it in onDestroy.
 */
public class ActivityManager {
	private static ActivityManager instance = new ActivityManager();
	private List<Activity> activities = new ArrayList<Activity>();

	public static ActivityManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
