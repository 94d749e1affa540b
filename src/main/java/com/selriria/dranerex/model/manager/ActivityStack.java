/*
 * Keeps a process-wide list of activities in the order they were pushed, and treats the last one
 * pushed as the top. Callers push and remove activities themselves. isTopActivity combines this
 * list with the system's task information: it takes the last pushed activity and checks whether
 * its class name matches the top activity of the system's most recent task.
 */
package com.selriria.dranerex.model.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    /**
     * Null entries are never added, so every element is a real activity and the last element is
     * the most recent push.
     */
    private List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return InstanceHolder.instance;
    }

    public void push(Activity activity) {
        if (activity != null) {
            activities.add(activity);
        }
    }

    /**
     * Returns the backing list itself, so changes a caller makes show up in the stack.
     */
    public List<Activity> getActivities(){
        return activities;
    }

    public void remove(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /**
     * 判断app是否在前台，true-在前台
     */
    public boolean isTopActivity() {
        // If the stack is empty the result is false without asking the system.
        Activity topActivity = getTopActivity();
        if (topActivity == null) {
            return false;
        } else {
            return isActivityOnTop(topActivity);
        }
    }

    public boolean isActivityOnTop(Activity activity) {
        // The activity serves both as the Context for the system service and as the source of the
        // class name to compare.
        return isClassOnTop(activity, activity.getClass().getName());
    }

    public Activity getTopActivity() {
        // An empty list yields null, which isTopActivity turns into false.
        if (activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }
    public boolean isClassOnTop(Context context, String className) {

        // A null context or an empty class name falls through to false.
        if (context != null && !TextUtils.isEmpty(className)) {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                    .getRunningTasks(1);
            // Only the first task in the returned list, the most recent one, is checked. An empty
            // or null result counts as not on top.
            if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
                return className.equals(runningTaskInfos.get(0).topActivity.getClassName());
            }
        }
        return false;
    }
    private static class InstanceHolder{
        private static ActivityStack instance = new ActivityStack();
    }


}
