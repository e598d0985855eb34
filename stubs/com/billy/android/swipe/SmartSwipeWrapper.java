// Stand-in for SmartSwipe (com.billy.android:smart-swipe): com.billy.android.swipe.SmartSwipeWrapper,
// the frame put around a swiped view that hands touches to its consumers.
package com.billy.android.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SmartSwipeWrapper extends FrameLayout {

    private final List<SwipeConsumer> consumers = new ArrayList<>();
    private SwipeConsumer active;
    private MotionEvent down;
    private View contentView;

    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        consumers.add(consumer);
        consumer.onAttachToWrapper(this);
        return consumer;
    }

    public SmartSwipeWrapper removeAllConsumers() {
        for (SwipeConsumer consumer : consumers) {
            consumer.onDetachFromWrapper();
        }
        consumers.clear();
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (down != null) {
                    down.recycle();
                }
                down = MotionEvent.obtain(ev);
                active = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (down != null && active == null) {
                    for (SwipeConsumer consumer : consumers) {
                        if (consumer.shouldIntercept(down, ev)) {
                            active = consumer;
                            active.onTouch(down);
                            return true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (active != null) {
            boolean handled = active.onTouch(event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                active = null;
            }
            return handled;
        }
        return super.onTouchEvent(event);
    }
}
