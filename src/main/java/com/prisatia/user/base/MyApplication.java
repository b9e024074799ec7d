/*
 * Initialises push messaging through JPushInterface at process start. It keeps a static list of
 * live activities, ordered by creation, that BaseActivity adds to and removes from. The last entry
 * counts as the top screen. clearTempActivityInBackStack finishes every screen except those of one
 * class.
 */
package com.prisatia.user.base;

import android.app.Activity;
import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Static, so it outlives any single activity. The add and remove methods are package-private,
     * so only code in this package, such as BaseActivity, changes the list.
     */
    private static final List<Activity> activityStack = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);
    }

    static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static Activity getTopActivity() {
        // Returns null when no screen is alive.
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /**
     * 关闭栈中除 keep 类以外的所有界面
     */
    public void clearTempActivityInBackStack(Class<?> keep) {
        // Iterates over a copy, so the loop stays valid even if entries are removed from the live
        // list while it runs.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // isInstance also keeps subclasses of keep open.
            if (!keep.isInstance(activity)) {
                activity.finish();
            }
        }
    }
}
