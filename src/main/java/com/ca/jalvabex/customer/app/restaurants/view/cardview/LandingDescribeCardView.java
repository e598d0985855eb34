/*
 * Shows a landing header card with a background image, a title and a subtitle, plus an optional
 * new-user countdown and rule entry. bindData fills the texts from a LandingDescribeCardBean built
 * through its Builder, and updateNewUserData starts a CountDownTimer whose ticks drive
 * NewUserTimeView. After setPageLifecycleOwner registers the observer, a page pause cancels the
 * timer and a resume rebuilds it from the stored end time. Time spent paused therefore still
 * counts down. The timer reference marks an unfinished countdown: cancel keeps it and only
 * onFinish clears it.
 */
package com.ca.jalvabex.customer.app.restaurants.view.cardview;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.NewUserTimeView;

public class LandingDescribeCardView extends RelativeLayout {

    /**
     * Tick period in milliseconds, so the time view refreshes once per second.
     */
    private final static long NEW_USER_TIME_INTERVAL = 1000L;


    private RelativeLayout rlRule;
    private TextView tvLandingTitle;
    private TextView tvLandingSubsidiaryTitle;
    private GlideImageView ivLandingBg;
    private NewUserTimeView timeView;
    private LifecycleOwner mLifecycleOwner;
    /**
     * One observer per card, reused across setPageLifecycleOwner calls so it can be removed and
     * re-added.
     */
    private NewUserLifecycleObserver mObserver = new NewUserLifecycleObserver();

    private NewUserTimeCountDownListener newUserTimeCountDownListener;
    /**
     * Non-null while a countdown is unfinished, even when paused; onResume relies on this to
     * restart it.
     */
    private NewUserCountDownTimer newUserCountDownTimer;
    /**
     * End of the countdown on the SystemClock.elapsedRealtime scale, so wall-clock changes do not
     * affect it and it keeps advancing while paused.
     */
    private long newUserCountDownEndTime;
    /**
     * Shared by setNewUserRuleClickListener and setOnEmptyClickListener; whichever is called last
     * wins.
     */
    private LandingDescribeCardView.OnNewUserRuleClickListener listener;

    public LandingDescribeCardView(Context context) {
        super(context);
        initView(context);
    }

    public LandingDescribeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LandingDescribeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LandingDescribeCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates the layout into this view and caches its children. Every constructor calls this.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.restaurant_landing_bg_layout, this, true);
        ivLandingBg = findViewById(R.id.iv_landing_bg);
        tvLandingTitle = findViewById(R.id.tv_landing_title);
        tvLandingSubsidiaryTitle = findViewById(R.id.tv_landing_subsidiary_title);
        rlRule = findViewById(R.id.rl_rule);
        timeView = findViewById(R.id.time_view);
    }


    public void bindData(LandingDescribeCardBean landingData) {
        // A null bean hides the whole card; any non-null bean makes it visible again.
        if (landingData == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // With an empty URL the background's visibility is left as it was, so whatever the layout
        // or a previous bind set stays.
        if (!TextUtils.isEmpty(landingData.getBgUrl())) {
            ivLandingBg.setVisibility(VISIBLE);
            ivLandingBg.setErrorHolder(R.color.color_FFFFFF).setPlaceHolder(R.color.color_FFFFFF).loadThumbnail(landingData.getBgUrl());
        }
        tvLandingTitle.setText(landingData.getTitle());
        // Style 0 picks color_333333 for the title and color_222222 for the subtitle; any other
        // value makes both titles color_FFFFFF.
        tvLandingTitle.setTextColor(getResources().getColor(landingData.getStyle() == 0 ? R.color.color_333333 : R.color.color_FFFFFF));
        tvLandingSubsidiaryTitle.setText(landingData.getSubTitle());
        tvLandingSubsidiaryTitle.setVisibility(TextUtils.isEmpty(landingData.getSubTitle()) ? GONE : VISIBLE);
        tvLandingSubsidiaryTitle.setTextColor(getResources().getColor(landingData.getStyle() == 0 ? R.color.color_222222 : R.color.color_FFFFFF));
    }

    /**
     * The timestamp is a remaining duration in milliseconds, not a clock time, because it is added
     * to elapsedRealtime; zero or less hides the time view, but the rule entry is still shown.
     */
    public void updateNewUserData(long timestamp, String rule) {
        updateNewUserTimeView(timestamp);
        rlRule.setVisibility(VISIBLE);
        // The listener is read at click time, so one set after this call still gets the rule
        // string captured here.
        rlRule.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRuleClick(rule);
            }
        });
    }

    public boolean isSubTitleVisibility() {
        return tvLandingSubsidiaryTitle.getVisibility() == VISIBLE;
    }

    /**
     * 限制title的文本宽度
     */
    public void limitTitleWidth() {
        // The right padding reserves room on the card's right side; dip2px makes the gap the same
        // physical size across screen densities.
        tvLandingTitle.setPadding(0, 0, Utils.dip2px(getContext(), 152.0F), 0);
        tvLandingSubsidiaryTitle.setPadding(0, 0, Utils.dip2px(getContext(), 136.0F), 0);
    }

    /**
     * 更新新用户的时间倒计时控件
     */
    private void updateNewUserTimeView(long newUserTime) {
        // Hiding the view also stops onTick from writing to it if an older timer is still running,
        // since no cancel happens on this path.
        if (newUserTime <= 0L) {
            this.timeView.setVisibility(GONE);
            return;
        }
        this.timeView.setVisibility(VISIBLE);
        startNewUserCountDownTimer(newUserTime);
    }

    public void startNewUserCountDownTimer(Long finalizeTime) {
        // An invalid duration returns before cancelling, so a timer already running keeps going.
        if (finalizeTime == null || finalizeTime <= 0L) {
            return;
        }
        // Cancelling first keeps only one timer driving the view when this is called again.
        cancelNewUserCountDownTimer();
        // Example: a duration of 60000 started at elapsed time 5000 stores 65000 as the end.
        this.newUserCountDownEndTime = SystemClock.elapsedRealtime() + finalizeTime;
        //新用户的时间倒计时
        this.newUserCountDownTimer = new NewUserCountDownTimer(finalizeTime, NEW_USER_TIME_INTERVAL);
        this.newUserCountDownTimer.start();
    }

    /**
     * 取消时间倒计时
     */
    public void cancelNewUserCountDownTimer() {
        // The reference is kept after cancel so the lifecycle observer can tell a paused countdown
        // from a finished one.
        if (this.newUserCountDownTimer != null) {
            this.newUserCountDownTimer.cancel();
        }
    }

    /************************ timer start **********************/
    private class NewUserCountDownTimer extends CountDownTimer {
        public NewUserCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A hidden time view is skipped, while the timer keeps running toward onFinish.
            if (timeView.getVisibility() == VISIBLE) {
                timeView.updateTime(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            // Cleared before notifying so a later resume does not restart a finished countdown.
            newUserCountDownTimer = null;
            if (newUserTimeCountDownListener != null) {
                newUserTimeCountDownListener.onCountDownTimerFinish();
            }
        }
    }

    public void setPageLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            return;
        }
        this.mLifecycleOwner = lifecycleOwner;
        // Removing before adding keeps the observer registered only once when the same owner is
        // passed again.
        lifecycleOwner.getLifecycle().removeObserver(mObserver);
        mLifecycleOwner.getLifecycle().addObserver(mObserver);
    }

    private class NewUserLifecycleObserver implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            //重新启动之前取消的倒计时
            if (newUserCountDownTimer != null) {
                // Example: end time 65000 and resume at 35000 leave 30000. A countdown that ran
                // out while paused gets 0 from Math.max, finishes at once and fires the finish
                // callback.
                long remaining = newUserCountDownEndTime - SystemClock.elapsedRealtime();
                newUserCountDownTimer = new NewUserCountDownTimer(Math.max(remaining, 0L), NEW_USER_TIME_INTERVAL);
                newUserCountDownTimer.start();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            // Stops ticks while the page is paused; the reference stays so onResume can restart
            // the countdown.
            cancelNewUserCountDownTimer();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // Unregisters from the last owner given to setPageLifecycleOwner.
            if (mLifecycleOwner != null && mLifecycleOwner.getLifecycle() != null) {
                mLifecycleOwner.getLifecycle().removeObserver(this);
            }
        }
    }

    public void setNewUserTimeCountDownListener(NewUserTimeCountDownListener newUserTimeCountDownListener) {
        this.newUserTimeCountDownListener = newUserTimeCountDownListener;
    }

    /**
     * Called once when a countdown completes, including one that ran out while the page was
     * paused.
     */
    public interface NewUserTimeCountDownListener {
        void onCountDownTimerFinish();
    }

    /************************ timer end **********************/

    public void setNewUserRuleClickListener(OnNewUserRuleClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the same field as setNewUserRuleClickListener, so it replaces the rule click listener.
     */
    public void setOnEmptyClickListener(OnNewUserRuleClickListener listener) {
        this.listener = listener;
    }

    public interface OnNewUserRuleClickListener {
        void onRuleClick(String rule);
    }


    /**
     * 首页描述卡片对象
     */
    public static class LandingDescribeCardBean {
        private String title;
        private String subTitle;
        private boolean isNewUser;
        /**
         * Boxed so it can be left unset; getTimestamp maps null to 0, which updateNewUserData
         * treats as no countdown.
         */
        private Long timestamp;
        private String rule;
        private String bgUrl;
        private int style;

        public LandingDescribeCardBean(Builder builder) {
            this.title = builder.title;
            this.subTitle = builder.subTitle;
            this.isNewUser = builder.isNewUser;
            this.timestamp = builder.timestamp;
            this.rule = builder.rule;
            this.bgUrl = builder.bgUrl;
            this.style = builder.style;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public boolean isNewUser() {
            return isNewUser;
        }

        public long getTimestamp() {
            return timestamp == null ? 0L : timestamp;
        }

        public String getRule() {
            return rule;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public int getStyle() {
            return style;
        }

        /**
         * Unset fields keep Java defaults: null strings and timestamp, false isNewUser and style
         * 0, which bindData renders with the color_333333 title.
         */
        public static class Builder {
            private String title;
            private String subTitle;
            private boolean isNewUser;
            private Long timestamp;
            private String rule;
            private String bgUrl;

            private int style;

            public Builder() {
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setSubTitle(String subTitle) {
                this.subTitle = subTitle;
                return this;
            }

            public Builder setNewUser(boolean newUser) {
                isNewUser = newUser;
                return this;
            }

            public Builder setTimestamp(Long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            public Builder setRule(String rule) {
                this.rule = rule;
                return this;
            }

            public Builder setBgUrl(String bgUrl) {
                this.bgUrl = bgUrl;
                return this;
            }

            public Builder setStyle(int style) {
                this.style = style;
                return this;
            }

            public LandingDescribeCardBean build() {
                return new LandingDescribeCardBean(this);
            }
        }
    }

}
