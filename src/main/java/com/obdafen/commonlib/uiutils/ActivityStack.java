/*
 * Keeps one shared list of activities: push appends, remove drops and finishes a tracked activity,
 * and finishAll finishes every tracked activity but leaves them all in the list.
 */
package com.obdafen.commonlib.uiutils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity堆栈管理
 * Singleton
 */
public class ActivityStack {

    private List<Activity> activities = new ArrayList<>();

    private static ActivityStack instance;

    private ActivityStack() {

    }


    /**
     * Creates the instance lazily on the first call.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void finishAll() {
        for (Activity a : activities) {
            a.finish();
        }
    }

    public void remove(Activity activity) {
        // An activity that is not in the list is neither removed nor finished.
        if (activities.contains(activity)) {
            activities.remove(activity);
            activity.finish();
        }
    }
}
