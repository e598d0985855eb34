/*
 * Keeps a static, app-wide list of activities so every registered screen can be finished in one
 * call: activities are added when started, removed by identity when closed, and closeAllActivity
 * finishes any not already finishing and then empties the list.
 */
package com.ca.jalvabex.customer.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 管理所有的Aactivity 安全退出
 */
public class SafetyExitManager {

    /**
     * 所有的Activity
     */
    public static List<Activity> activityList = new ArrayList<>();

    /**
     * 添加每一个启动的Activity
     */
    public static void addActivityForList(Activity activity) {
        if (activity != null)
            activityList.add(activity);
    }

    /**
     * 每关闭一个Activity 减去一个
     */
    public static void removeActivityFromList(Activity activity) {
        if (activity != null) {
            // Removal compares by reference and walks the whole list through the iterator, so
            // duplicate entries of the same activity are all removed without a
            // ConcurrentModificationException.
            Iterator<Activity> iterator = activityList.iterator();
            while (iterator.hasNext()) {
                Activity act = iterator.next();
                if (activity == act) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 关闭所有的aty
     */
    public static void closeAllActivity() {
        for (Activity activity : activityList) {
            if (activity != null && !activity.isFinishing()) {
                // A failure in one finish is only printed, so the loop still reaches the remaining
                // activities.
                try {
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        activityList.clear();
    }


}
