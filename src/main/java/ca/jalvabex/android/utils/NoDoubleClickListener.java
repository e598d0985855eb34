package ca.jalvabex.android.utils;

import android.view.View;

/**
 * 防重复点击：距上次有效点击不足 {@link #MIN_CLICK_DELAY_TIME} 毫秒的点击被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 500;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
            gioClickEvent();
        }
    }

    protected abstract void onNoDoubleClick(View v);

    /**
     * Sends the GrowingIO event of an accepted click, after {@link #onNoDoubleClick}; nothing by
     * default, for the listeners whose clicks are not tracked.
     */
    protected void gioClickEvent() {
    }
}
