/*
 * A singleton layer over ActivityStackManager. Some methods hand off directly to it. Others walk
 * its weakly referenced activity list to find or finish screens, which they identify by fully
 * qualified class name. Each lookup first calls openActivities, which snapshots the stack and
 * drops cleared or finishing entries. It then calls isInstanceOf, which matches the class or any
 * superclass by name. translucentActivity stands apart: it uses reflection on non-public Activity
 * methods to make the given activity translucent. The single instance is the only state kept here.
 */
package com.ca.jalvabex.customer.manager;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.drawable.ColorDrawable;

import ca.jalvabex.android.manager.ActivityStackManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ActivityManager {

    /*
     * The screens below are named, not imported: they sit above this manager and import it, so the
     * manager recognises them by class name.
     */
    private static final String MAIN_ACTIVITY_V2 = "com.ca.jalvabex.customer.app.main.view.MainActivityV2";
    private static final String MAIN_COMPAT_ACTIVITY = "com.ca.jalvabex.customer.app.main.MainCompatActivity";
    private static final String CHANGE_ADDRESS_ACTIVITY = "com.ca.jalvabex.customer.business.changeAddress.ChangeAddressActivity";

    /**
     * The instance is built when this holder class is first loaded, which happens on the first
     * getInstance call. The JVM's class initialisation guarantees it is built once, even across
     * threads.
     */
    static class ActivityManagerHolder{
        static ActivityManager Instance = new ActivityManager();
    }

    /**
     * The constructor is private, so getInstance is the only way to reach the instance.
     */
    private ActivityManager(){

    }

    public static ActivityManager getInstance(){
        return ActivityManagerHolder.Instance;
    }

    public void translucentActivity(Activity activity) {
        try {
            // Alpha 0 makes the window background fully transparent, so what lies beneath shows
            // through once the activity turns translucent.
            ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
            activity.getWindow().setBackgroundDrawable(colorDrawable);
            // getActivityOptions is not public, so it is looked up with getDeclaredMethod and
            // opened with setAccessible. Its result is passed to the conversion call below.
            Method method = Activity.class.getDeclaredMethod("getActivityOptions");
            method.setAccessible(true);
            Object options = method.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // The listener type is a nested class of Activity, found by matching its simple name.
            // If several classes match, the last one wins.
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }

            method = Activity.class.getDeclaredMethod(
                    "convertToTranslucent",
                    translucentConversionListenerClazz,
                    ActivityOptions.class
            );
            method.setAccessible(true);
            // Passing a null listener means no callback is requested when the conversion
            // completes.
            method.invoke(activity, null, options);
        } catch (Throwable t) {
            // Every failure, from lookup to invocation, is printed and swallowed, so callers get
            // no signal. The transparent background set above stays in place either way.
            t.printStackTrace();
        }
    }

    @Deprecated
    public void finishActivities(){
        ActivityStackManager.getInstance().finishAllActivities();
    }

    @Deprecated
    public void finishAllActivitiesAndKillProcess(){
        ActivityStackManager.getInstance().finishAppAndKillProcess();
    }

    @Deprecated
    public Activity getTopActivity(){
        return ActivityStackManager.getInstance().getStackTopActivity();
    }

    @Deprecated
    public boolean getAppForeground(){
        return ActivityStackManager.getInstance().getAppForeground();
    }

    /**
     * Finishes every open activity but the main screen (MainActivityV2 or MainCompatActivity).
     */
    @Deprecated
    public void finishActivitiesExcludeMain(){
        for (Activity activity : openActivities()) {
            // Matching includes subclasses, so a screen extending either main class is also kept
            // open.
            if (!isMainActivity(activity)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes the open change-address screens.
     */
    @Deprecated
    public void finishChangeAddressActivity(){
        for (Activity activity : openActivities()) {
            // Matching is by name, so renaming the change-address class makes this match nothing,
            // with no compile error.
            if (isInstanceOf(activity, CHANGE_ADDRESS_ACTIVITY)) {
                activity.finish();
            }
        }
    }

    /**
     * Whether a main screen is open.
     */
    @Deprecated
    public boolean isMainActivityExist(){
        for (Activity activity : openActivities()) {
            // Activities that are already finishing were filtered out, so a main screen on its way
            // out counts as absent.
            if (isMainActivity(activity)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isMainActivity(Activity activity) {
        return isInstanceOf(activity, MAIN_ACTIVITY_V2) || isInstanceOf(activity, MAIN_COMPAT_ACTIVITY);
    }

    /**
     * Whether the activity is of the named class or a subclass of it.
     */
    private static boolean isInstanceOf(Activity activity, String className) {
        // Each step moves to the superclass until Object's null parent ends the walk. For example,
        // a subclass of MainCompatActivity fails on its own name, then matches on the next step.
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            if (className.equals(c.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The activities of the stack that are still alive and not finishing, copied so that
     * finishing them doesn't disturb the walk.
     */
    private static List<Activity> openActivities() {
        List<Activity> activities = new ArrayList<>();
        for (WeakReference<Activity> reference : new ArrayList<>(ActivityStackManager.getInstance().getActivityStock())) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activities.add(activity);
            }
        }
        return activities;
    }


}
