/*
 * Process-wide list of activities that register themselves through addActivity and removeActivity.
 * exitApp finishes every one still listed and empties the list.
 */
package com.tg.netprofit.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 activity, 退出时全部关闭
 */
public class ActivityManagerUtils {
    private static ActivityManagerUtils instance;
    private List<Activity> activities = new ArrayList<>();

    public static ActivityManagerUtils getInstance() {
        if (instance == null) {
            instance = new ActivityManagerUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice lists it twice, and removeActivity drops only one of
        // those entries.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exitApp() {
        // Iterating a copy keeps a removeActivity call made during the loop from breaking the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
