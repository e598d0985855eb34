package ca.jalvabex.android.utils.toolbar.bang;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import ca.jalvabex.android.utils.toolbar.bang.helper.NotchStatusBarUtils;

/**
 * 全屏（沉浸式状态栏）与刘海屏适配
 */
public final class NotchTools {

    private static volatile NotchTools sFullScreenTools;

    /** Views whose top padding already holds the status bar height (weakly held). */
    private final Set<View> paddedViews = Collections.newSetFromMap(new WeakHashMap<>());

    private NotchTools() {
    }

    public static NotchTools getFullScreenTools() {
        if (sFullScreenTools == null) {
            synchronized (NotchTools.class) {
                if (sFullScreenTools == null) {
                    sFullScreenTools = new NotchTools();
                }
            }
        }
        return sFullScreenTools;
    }

    /**
     * 状态栏透明、内容延伸到状态栏下，状态栏文字用深色
     *
     * @param view              需要避开状态栏的视图，可为 null
     * @param addStatusBarPadding 为 true 时给 view 的顶部内边距加上状态栏高度（每个 view 只加一次）
     */
    public void setStatusBar(Activity activity, View view, boolean addStatusBarPadding) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (view != null && addStatusBarPadding) {
            // View tags take only app resource ids as keys, so the padded views are kept here.
            if (paddedViews.add(view)) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusHeightCompat(activity),
                        view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }

    /**
     * 竖屏全屏：隐藏状态栏，内容占满刘海区域
     */
    public void fullScreenDontUseStatusForPortrait(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        useNotchArea(window);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 全屏但保留状态栏（透明），内容延伸到状态栏下
     */
    public void fullScreenUseStatus(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        useNotchArea(window);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 是否为刘海屏（窗口已附着时才能判断）
     */
    public boolean isNotchScreen(Window window) {
        return getNotchHeight(window) > 0;
    }

    /**
     * 刘海高度（px），没有刘海或无法判断时为 0
     */
    public int getNotchHeight(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    /**
     * 状态栏高度（px），刘海比状态栏高时取刘海高度
     */
    public int getStatusHeight(Window window) {
        if (window == null) {
            return 0;
        }
        int statusHeight = NotchStatusBarUtils.getStatusBarHeight(window.getContext());
        return Math.max(statusHeight, getNotchHeight(window));
    }

    /**
     * 状态栏高度（px），Context 为 Activity 时同时考虑刘海
     */
    public int getStatusHeightCompat(Context context) {
        if (context instanceof Activity) {
            return getStatusHeight(((Activity) context).getWindow());
        }
        return NotchStatusBarUtils.getStatusBarHeight(context);
    }

    private void useNotchArea(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
    }
}
