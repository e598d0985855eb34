/*
 * Shows the shared-delivery (拼单) block for one restaurant. While SharedDeliveryManager reports
 * that a countdown is still running, it shows the countdown row and a java.util.Timer refreshes
 * the hour, minute and second text once a second. Otherwise it shows a formatted end time instead.
 * When arrived_time exists, the arrival window is written in both cases. The view observes its
 * host activity's lifecycle so that ON_DESTROY cancels the timer, and each timer tick posts its
 * view updates to the UI thread rather than touching views from the timer thread.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.SharedDeliveryManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 拼单时间
 */
public class SharedDeliveryTimeView extends BaseRestaurantsView implements LifecycleObserver {

    /**
     * Bound in initView; initData and every timer tick use these widgets, so initView must have
     * run before initData.
     */
    private TextView tvEndedTime, tvArriveTime, tvHour, tvMinute, tvSecond, tvInfoEn, tvInfoCh;
    private LinearLayout llCountDown;
    private Timer timer;

    public SharedDeliveryTimeView(Context context) {
        super(context);
    }

    public SharedDeliveryTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SharedDeliveryTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SharedDeliveryTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_shared_delivery_time;
    }

    @Override
    protected void initView(View view) {
        tvEndedTime = view.findViewById(R.id.tv_ended_time);
        tvArriveTime = view.findViewById(R.id.tv_arrived_at_time);
        llCountDown = view.findViewById(R.id.ll_count_down_delivery_time);
        tvHour = view.findViewById(R.id.tv_hour_delivery_time);
        tvMinute = view.findViewById(R.id.tv_minute_delivery_time);
        tvSecond = view.findViewById(R.id.tv_second_delivery_time);
        tvInfoCh = view.findViewById(R.id.tv_count_down_info_ch);
        tvInfoEn = view.findViewById(R.id.tv_count_down_info_en);
    }

    /**
     * 显示拼单倒计时或结束时间,以及送达时间
     */
    public void initData(RestaurantsBean restaurantsBean) {
        // Without shared-delivery data nothing is shown or scheduled, and the view keeps whatever
        // it displayed before.
        if (restaurantsBean == null || restaurantsBean.bulk_delivery == null) return;
        // Stored so the timer callback can reread finalized_time on each tick; the host context
        // must be an AppCompatActivity, because it is cast to one to register this view for
        // lifecycle events.
        this.restaurantsBean = restaurantsBean;
        //监听当前界面的生命周期
        ((AppCompatActivity) context).getLifecycle().addObserver(this);
        // Only decides which countdown caption is visible and the language of the end-time text.
        boolean isEnglish = CacheManager.isEnglishLanguage(FTApplication.getApp());
        // The countdown branch starts the timer; the else branch shows the end time only when
        // arrived_time is present, leaving both rows as they were otherwise.
        if (SharedDeliveryManager.INSTANCE.isHaveCountDown(restaurantsBean.bulk_delivery.status, restaurantsBean.bulk_delivery.finalized_time)) {//拼单未结束
            llCountDown.setVisibility(VISIBLE);
            tvEndedTime.setVisibility(GONE);
            tvInfoCh.setVisibility(isEnglish ? GONE : VISIBLE);
            tvInfoEn.setVisibility(isEnglish ? VISIBLE : GONE);
            //开启定时器
            startTimer();
        } else {//拼单已结束,显示结束时间
            if (restaurantsBean.bulk_delivery != null && restaurantsBean.bulk_delivery.arrived_time != null) {
                llCountDown.setVisibility(GONE);
                tvEndedTime.setVisibility(VISIBLE);
                tvEndedTime.setText(SharedDeliveryManager.INSTANCE.getEndedTime(context, isEnglish, restaurantsBean.bulk_delivery.finalized_time));
            }
        }
        // The arrival window is filled regardless of which branch ran above.
        if (restaurantsBean.bulk_delivery.arrived_time != null) {
            tvArriveTime.setText(SharedDeliveryManager.INSTANCE.getArrivedAtTime(context, restaurantsBean.bulk_delivery.arrived_time.from, restaurantsBean.bulk_delivery.arrived_time.to));
        }
    }


    /**
     * 通知刷新时间
     */
    private void notifyCountdownTime() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All three fields are recomputed from finalized_time on every tick, each call
                // passing a different selector code, rather than being decremented locally.
                tvHour.setText(SharedDeliveryManager.INSTANCE.getCoutDownTime(10, restaurantsBean.bulk_delivery.finalized_time));
                tvMinute.setText(SharedDeliveryManager.INSTANCE.getCoutDownTime(11, restaurantsBean.bulk_delivery.finalized_time));
                tvSecond.setText(SharedDeliveryManager.INSTANCE.getCoutDownTime(12, restaurantsBean.bulk_delivery.finalized_time));
            }
        });
    }

    /**
     * 启动定时器
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        // Delay 0 and period 1000 ms: the first refresh runs immediately, then once a second on
        // the Timer's background thread, which is why notifyCountdownTime posts to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                notifyCountdownTime();
            }
        }, 0, 1000);
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        if (timer != null) {
            // Cancel discards the scheduled task; a cancelled Timer cannot take new tasks, so the
            // field is nulled and a later startTimer builds a fresh one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs when the host activity is destroyed, so the per-second task stops updating views of a
     * finished screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        stopTimer();
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }
}
