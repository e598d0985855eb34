package ca.jalvabex.android.login.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The login flow's open screens (each BaseLoginActivity adds itself on create and removes itself
 * on destroy), so the whole flow can be closed at once.
 */
public class FTLoginActivityManager {

    private static volatile FTLoginActivityManager instance;

    private final Stack<Activity> loginActivityStack = new Stack<>();

    private FTLoginActivityManager() {
    }

    public static FTLoginActivityManager getInstance() {
        if (instance == null) {
            synchronized (FTLoginActivityManager.class) {
                if (instance == null) {
                    instance = new FTLoginActivityManager();
                }
            }
        }
        return instance;
    }

    public void addActivityToStack(Activity activity) {
        if (activity != null && !loginActivityStack.contains(activity)) {
            loginActivityStack.push(activity);
        }
    }

    public void removeActivityFromStack(Activity activity) {
        loginActivityStack.remove(activity);
    }

    public Stack<Activity> getLoginActivityStack() {
        return loginActivityStack;
    }

    /**
     * Finishes every open login screen, the top one first.
     */
    public void finishAllActivities() {
        List<Activity> activities = new ArrayList<>(loginActivityStack);
        loginActivityStack.clear();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
