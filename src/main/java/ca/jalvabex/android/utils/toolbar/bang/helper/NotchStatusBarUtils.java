package ca.jalvabex.android.utils.toolbar.bang.helper;

import android.content.Context;

import ca.jalvabex.android.utils.toolbar.StatusBarUtils;

/**
 * 刘海屏相关的状态栏工具
 */
public final class NotchStatusBarUtils {

    private NotchStatusBarUtils() {
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
