/*
 * Colors the status bar from a color resource and switches to dark status-bar icons by whichever
 * route the platform or ROM supports. Both entry points do nothing below Lollipop. ROMs are
 * detected by reading system properties through reflection on the hidden SystemProperties class,
 * and one ROM's dark-icon flag is set by reflecting on its window extension.
 */
package com.ca.jalvabex.customer.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusUtils {
    /**
     * 全屏显示
     */
    public static void setStatus(Activity activity, int bg) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        } else if (isFlymeOS()) {
            init(activity, bg);
            StatusBarColorUtils.setStatusBarDarkIcon(activity, true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            init(activity, bg);
            // This replaces the whole system UI visibility value with just the light-status-bar
            // flag, clearing any other visibility flags set earlier.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && isMIUI()) {
            init(activity, bg);
            setStatusBarDarkMode(true, activity);
        }
    }

    /**
     * 全屏显示 -- 白色背景黑字
     */
    public static void setStatusLight(AppCompatActivity activity, int bg) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Unlike setStatus, this does no ROM check and does not change the icon color.
        initLight(activity, bg);
    }

    /**
     * bg must be a color resource id, because it is resolved through getResources().getColor
     * before it is applied.
     */
    private static void init(Activity activity, int bg) {
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.setStatusBarColor(activity.getResources().getColor(bg));
        }


    }

    /**
     * Does the same as init and also makes the navigation bar translucent, so content can draw
     * behind it.
     */
    private static void initLight(Activity activity, int bg) {
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //半透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(activity.getResources().getColor(bg));
        }


    }

    /**
     * 判断是否为 MIUI
     *
     * @return
     */
    static boolean isMIUI() {
        // Any non-empty version-name property counts as a match.
        return !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME, ""));
    }


    private static final String KEY_DISPLAY = "ro.build.display.id";

    static boolean isFlymeOS() {
        String name = getSystemProperty(KEY_DISPLAY, "");
        return !TextUtils.isEmpty(name) && name.toLowerCase().contains("flyme");
    }

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            // SystemProperties.get is static, so the class object passed as the receiver is
            // ignored. Any reflection failure falls through to the default value.
            return (String) get.invoke(clz, key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }


    /**
     * 修改MIUI的状态栏字体颜色。实现状态栏文字颜色的改变。
     *
     * @param darkmode 是否把状态栏文字及图标颜色设置为深色
     */

    public static void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // Reads the ROM's own flag constant. On other ROMs the class lookup throws, and the
            // catch leaves the window unchanged.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes (value, mask). Passing the flag as both sets it, and passing 0
            // with the same mask clears only that bit.
            if (darkmode) {
                extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
            } else {
                extraFlagField.invoke(activity.getWindow(), 0, darkModeFlag);//清除黑色字体
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
