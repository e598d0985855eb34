package com.ca.jalvabex.customer.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Status bar icon tint on Flyme (Meizu) ROMs, which take it from their own window flag
 * (MEIZU_FLAG_DARK_STATUS_BAR_ICON in the window's meizuFlags) instead of the light-status-bar
 * flag. StatusUtils calls it on Flyme only; elsewhere the fields are absent and nothing changes.
 */
public class StatusBarColorUtils {

    /**
     * @param dark true for dark icons and text on a light status bar, false for light ones
     */
    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        try {
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
