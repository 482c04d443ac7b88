package com.fenvovio.wybbzhituanbao.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks the activities created through BaseActivity, so an expired session or a sign-in can
 * close all of them at once.
 */
public class ActivityTaskManager {

	private static ActivityTaskManager instance;
	private final List<Activity> activityList = new ArrayList<Activity>();

	private ActivityTaskManager() {
	}

	public static synchronized ActivityTaskManager getInstance() {
		if (instance == null) {
			instance = new ActivityTaskManager();
		}
		return instance;
	}

	/**
	 * Activities already finishing or destroyed are dropped first, so the list holds only live
	 * ones.
	 */
	public void saveActivity(Activity activity) {
		Iterator<Activity> iterator = activityList.iterator();
		while (iterator.hasNext()) {
			Activity saved = iterator.next();
			if (saved.isFinishing() || saved.isDestroyed()) {
				iterator.remove();
			}
		}
		activityList.add(activity);
	}

	/**
	 * Finishes every tracked activity and empties the list.
	 */
	public void clearActivityTask() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
