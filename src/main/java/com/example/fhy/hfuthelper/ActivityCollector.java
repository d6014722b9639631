/*
 * Keeps one static list of activities. Callers pair addActivity with removeActivity, and finishAll
 * finishes each listed activity that is not already finishing, then empties the list.
 */
package com.example.fhy.hfuthelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the activities that BaseActivity registered, so that 退出程序 can finish them all.
 */
public class ActivityCollector {
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // ArrayList.remove drops only the first matching entry, so an activity added twice needs
        // two removals.
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
