/*
 * Base for bottom popups built on PopupWindow. The constructor inflates the subclass layout, sets
 * full width and content height, and makes the window focusable and dismissable by outside
 * touches, then passes the view to initView. Showing the popup dims the host Activity window to
 * half opacity, and dismissing it restores full opacity. All views registered for clicks share one
 * click timestamp.
 */
package ca.jalvabex.android.widgets.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 从屏幕底部弹出的 PopupWindow 基类：构造时加载 {@link #setLayoutId()} 并调用 {@link #initView(View)}；
 * 显示期间窗口背景变暗。{@link #setOnNotFastClickListener(View...)} 注册的视图，
 * 间隔不足 {@link #MIN_CLICK_INTERVAL} 毫秒的重复点击被忽略，有效点击回调 {@link #onNotFastClickCallBack(View)}。
 */
public abstract class BasePopupwindow extends PopupWindow {

    public static final long MIN_CLICK_INTERVAL = 500;
    private static final float DIM_ALPHA = 0.5f;

    private final Context context;
    private final View contentView;
    private long lastClickTime = 0;

    public BasePopupwindow(Context context) {
        super(context);
        this.context = context;
        // setLayoutId and initView run inside this constructor, before the subclass's own field
        // initialisers, so they must not rely on subclass fields.
        contentView = LayoutInflater.from(context).inflate(setLayoutId(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A PopupWindow holds a single dismiss listener; setting another one elsewhere would
        // replace this restore of the window alpha.
        setOnDismissListener(() -> setWindowAlpha(1f));
        initView(contentView);
    }

    protected abstract int setLayoutId();

    protected abstract void initView(View view);

    protected abstract void onNotFastClickCallBack(View v);

    public Context getContext() {
        return context;
    }

    public View getRootView() {
        return contentView;
    }

    protected void setOnNotFastClickListener(View... views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(v -> {
                long now = System.currentTimeMillis();
                // lastClickTime is shared, so a click on one view also blocks the other views for
                // 500 ms; for example, taps at 1000 ms and 1400 ms produce one callback.
                if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
                    lastClickTime = now;
                    onNotFastClickCallBack(v);
                }
            });
        }
    }

    /**
     * 在 parent 所在窗口的底部显示
     */
    public void showPopuwindow(View parent) {
        if (parent == null || isShowing()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(DIM_ALPHA);
    }

    private void setWindowAlpha(float alpha) {
        // Non-Activity contexts have no window to dim, so the popup shows without dimming.
        if (!(context instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }
}
