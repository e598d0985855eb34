/*
 * Forwards a click to its IMBaseClickListener unless it comes within 500 ms of the last forwarded
 * click.
 */
package ca.jalvabex.android.im.common.base;

import android.os.SystemClock;
import android.view.View;

/**
 * 点击代理：MIN_CLICK_INTERVAL内的重复点击只算一次，再交给listener
 */
public class ClickProxy implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 500;

    private final IMBaseClickListener listener;
    private long lastClickTime;

    public ClickProxy(IMBaseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Time is measured with elapsedRealtime; clicks at 1000, 1300 and 1600 ms forward the
        // first and the third.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        listener.onClick(v);
    }
}
