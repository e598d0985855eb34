/*
 * Displays the new-user goods list through its own GoodsListAdapter and runs a one-second
 * countdown toward the module's finalize time. updateTimeView starts the timer. The page lifecycle
 * observer cancels it on pause and rebuilds it on resume from the stored end time, so paused time
 * still counts down. When the countdown ends, the timer reference is cleared and the listener is
 * told.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendGoodsModuleBean;

public class NewUserGoodsWidget extends RecommendGoodsWidget {

    /**
     * Created by initView in every constructor and installed on the inherited mInformationList.
     */
    private GoodsListAdapter goodsListAdapter;
    private NewUserGoodsWidgetListener listener;

    private NewUserCountDownTimer newUserCountDownTimer;
    /**
     * Absolute end time on the SystemClock.elapsedRealtime clock, which keeps counting during
     * sleep and ignores wall-clock changes. onResume derives the remaining time from it.
     */
    private long newUserCountDownEndTime;
    /**
     * Tick period in milliseconds, so the time view is refreshed once a second.
     */
    private final static long NEW_USER_TIME_INTERVAL = 1000;
    private final NewUserLifecycleObserver mObserver = new NewUserLifecycleObserver();
    private LifecycleOwner mLifecycleOwner;

    public interface NewUserGoodsWidgetListener {
        void onNewUserMoreClick(String token, String title);

        void onCountDownTimerFinish();
    }


    public NewUserGoodsWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public NewUserGoodsWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewUserGoodsWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public NewUserGoodsWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    private void initView() {
        goodsListAdapter = new GoodsListAdapter(null, null, true, false);
        mInformationList.setAdapter(goodsListAdapter);
    }

    @Override
    protected void updateTimeView(long finalizeTime, int offset) {
        super.updateTimeView(finalizeTime, offset);
        // finalizeTime is used as a duration in milliseconds from now, not as a timestamp: a value
        // of 90000 ends the countdown 90 seconds after this call.
        startNewUserCountDownTimer(finalizeTime);
    }

    @Override
    protected void updateInformationView(RecommendGoodsModuleBean data) {
        // Null data leaves the current list and adapter contents unchanged.
        if (data == null) {
            return;
        }
        goodsListAdapter.refreshData(data.getMoreEntity(), data.getGoodsList(), data.isHiddenPlusIcon(), false);
        goodsListAdapter.notifyDataSetChanged();
    }

    public void scrollToStart() {
        mInformationList.scrollToPosition(0);
    }




    public void setPageLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            return;
        }
        this.mLifecycleOwner = lifecycleOwner;
        // Removing before adding leaves mObserver registered once on this owner. The lifecycle
        // library then brings the newly added observer up to the owner's current state.
        this.mLifecycleOwner.getLifecycle().removeObserver(mObserver);
        this.mLifecycleOwner.getLifecycle().addObserver(mObserver);
    }

    public void startNewUserCountDownTimer(Long finalizeTime) {
        // A null, zero or negative duration starts nothing and leaves any running timer as it is.
        if (finalizeTime == null || finalizeTime <= 0) {
            return;
        }
        // Cancelling first keeps only one timer ticking when updateTimeView runs again for new
        // data.
        cancelNewUserCountDownTimer();
        // Example: if elapsedRealtime is 500000 and finalizeTime is 90000, the end time is stored
        // as 590000.
        newUserCountDownEndTime = SystemClock.elapsedRealtime() + finalizeTime;
        newUserCountDownTimer = new NewUserCountDownTimer(finalizeTime, NEW_USER_TIME_INTERVAL);
        newUserCountDownTimer.start();
    }

    public void cancelNewUserCountDownTimer() {
        if (null != newUserCountDownTimer) {
            // The reference is kept after cancel so onResume can start the countdown again.
            newUserCountDownTimer.cancel();
        }
    }

    public void setNewUserGoodsWidgetListener(NewUserGoodsWidgetListener listener) {
        this.listener = listener;
    }

    private class NewUserCountDownTimer extends CountDownTimer {


        public NewUserCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks keep running while the time view is hidden; only the display update is
            // skipped.
            if (newUserTimeView.getVisibility() == View.VISIBLE) {
                newUserTimeView.updateTime(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            // Clearing the reference stops a later onResume from restarting a countdown that has
            // already finished.
            newUserCountDownTimer = null;
            if (listener != null) {
                listener.onCountDownTimerFinish();
            }
        }
    }

    private class NewUserLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            if (newUserCountDownTimer != null) {
                // The countdown resumes with the time left until the original end. Time spent
                // paused is subtracted.
                long remaining = newUserCountDownEndTime - SystemClock.elapsedRealtime();
                // If the end passed while the page was paused, remaining is clamped to 0 and the
                // new timer finishes at once, so onFinish and the listener still run. Example: a
                // 90 s countdown paused after 20 s for 30 s resumes with 40 s left.
                newUserCountDownTimer = new NewUserCountDownTimer(Math.max(remaining, 0), NEW_USER_TIME_INTERVAL);
                newUserCountDownTimer.start();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            cancelNewUserCountDownTimer();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            if (mLifecycleOwner != null && mLifecycleOwner.getLifecycle() != null) {
                // Unregistering on destroy lets the owner drop its reference to this widget.
                mLifecycleOwner.getLifecycle().removeObserver(this);
            }
        }
    }
}
