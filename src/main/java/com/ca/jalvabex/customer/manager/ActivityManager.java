package com.ca.jalvabex.customer.manager;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.drawable.ColorDrawable;

import ca.jalvabex.android.manager.ActivityStackManager;

import java.lang.reflect.Method;

@Deprecated
public class ActivityManager {

    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily and
     * class loading makes creation thread-safe.
     */
    static class ActivityManagerHolder{
        static ActivityManager Instance = new ActivityManager();
    }

    private ActivityManager(){

    }

    public static ActivityManager getInstance(){
        return ActivityManagerHolder.Instance;
    }

    /**
     * Makes the window translucent at runtime by calling hidden Activity methods through
     * reflection. Any failure, such as a missing method, is only printed, and the activity stays
     * opaque.
     */
    public void translucentActivity(Activity activity) {
        try {
            // A fully transparent background lets the content below show through once the window
            // is converted.
            ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
            activity.getWindow().setBackgroundDrawable(colorDrawable);
            Method method = Activity.class.getDeclaredMethod("getActivityOptions");
            method.setAccessible(true);
            Object options = method.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // The listener type is a hidden nested class, so it is found by name; if several
            // match, the last one wins.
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
            // The listener is null, so nothing is called back when the conversion finishes.
            method.invoke(activity, null, options);
        } catch (Throwable t) {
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


}
