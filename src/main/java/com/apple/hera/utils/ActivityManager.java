/*
 * A process-wide singleton list of open activities, so that every one still tracked can be
 * finished in a single call.
 */
package com.apple.hera.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The live screens, in the order they were opened (BaseActivity adds and removes them).
 */
public class ActivityManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no null check.
     */
    private static final ActivityManager instance = new ActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every tracked screen.
     */
    public void finishActivitys() {
        // A copy is walked, and the stack is cleared first, so that removeActivity calls made
        // while screens finish cannot change the list being iterated.
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : activities) {
            // Screens already finishing are skipped, so finish is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
