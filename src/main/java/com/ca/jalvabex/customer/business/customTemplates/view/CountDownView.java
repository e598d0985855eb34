/*
 * Shows a promotional image with a countdown in days, hours, minutes and seconds to a target time,
 * and swaps to a finish image and link once that time has passed. initView builds eight
 * single-digit FigureView cells with two colon separators and keeps the digit cells in
 * figureViewList. initData stores the data and starts a Timer that calls notifyCountdownTime once
 * a second. Each tick runs on the UI thread, works out the remaining time, rewrites the digits,
 * reloads the image and resets the click handler. The timer stops itself once the time is up or
 * when a refresh throws, and stopTimer is public so the owner can end it too.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CountDownBean;
import com.ca.jalvabex.customer.business.gioTracker.HomepageEventTracker;
import com.ca.jalvabex.customer.business.home.view.FigureView;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @自定义模板之限时优惠
 */
public class CountDownView extends BaseCustomTemplateView {
    /**
     * Root view kept from initView. Each refresh returns early while it is null.
     */
    View view;
    private List<FigureView> figureViewList;
    /**
     * Shared by startTimer and stopTimer. Null means no timer is running.
     */
    private Timer timer;
    private CountDownBean countDownBean;
    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_count_down;
    }
    @Override
    public void onNotFastClickCallBack(View v) {

    }

    @Override
    protected void initView(View conertView) {
        this.view = conertView;
        LinearLayout llCountDown =  conertView.findViewById(R.id.ll_container_count_down);
        // Cells are added to the row in display order: a day pair, an hour pair, a colon, a minute
        // pair, a colon, then a second pair.
        FigureView figureViewDay =new FigureView(context, 1);
        llCountDown.addView(figureViewDay);
        FigureView figureViewDayTen =new FigureView(context, 1);
        llCountDown.addView(figureViewDayTen);
        FigureView figureViewHour =new FigureView(context, 2);
        // A 5 dp start margin separates the hour pair from the day pair, because no colon is
        // placed there.
        figureViewHour.setMargnStart(Utils.dip2px(context,5));
        llCountDown.addView(figureViewHour);
        FigureView figureViewHourTen =new FigureView(context, 2);
        llCountDown.addView(figureViewHourTen);
        View viewSignLeft =View.inflate(context,R.layout.layout_count_down_colon,null);
        llCountDown.addView(viewSignLeft);
        FigureView figureViewMinute =new FigureView(context, 2);
        llCountDown.addView(figureViewMinute);
        FigureView figureViewSecondTen =new FigureView(context, 2);
        llCountDown.addView(figureViewSecondTen);
        View viewSignRight =View.inflate(context,R.layout.layout_count_down_colon,null);
        llCountDown.addView(viewSignRight);
        FigureView figureViewSecond =new FigureView(context, 2);
        llCountDown.addView(figureViewSecond);
        FigureView figureViewSecondTenTen =new FigureView(context, 2);
        llCountDown.addView(figureViewSecondTenTen);
        // Only the eight digit cells go in this list, in display order. Indices 0-1, 2-3, 4-5 and
        // 6-7 hold the tens and units digits of days, hours, minutes and seconds. The refresh
        // depends on this order and on the list holding exactly eight cells.
        figureViewList =new ArrayList<>();
        figureViewList.add(figureViewDay);
        figureViewList.add(figureViewDayTen);
        figureViewList.add(figureViewHour);
        figureViewList.add(figureViewHourTen);
        figureViewList.add(figureViewMinute);
        figureViewList.add(figureViewSecondTen);
        figureViewList.add(figureViewSecond);
        figureViewList.add(figureViewSecondTenTen);
    }
    /**
     * A replacement bean takes effect on the next tick, because every tick reads this field again.
     */
    public void initData(CountDownBean countDownBean) {
        this.countDownBean=countDownBean;
        startTimer();
    }
    private void notifyCountdownTime(){
        ((Activity) context).runOnUiThread(() -> {
            try {
                if (view==null||countDownBean==null||countDownBean.value==null)
                    return;
                CountDownBean.ValueBean value=countDownBean.value;
                // The remaining time is the target timestamp, converted from its ISO string, minus
                // the current timestamp. The arithmetic below treats both as milliseconds.
                long countDown = DateUtils.convertIsoTimeToTimeStamp(value.countdown);
                long currentTime = DateUtils.getRealTimestamp();
                long diff = countDown -currentTime;
                //如果时间结束,超文本信息
                String pictures,hypertext;
                boolean isStopTimer=false;
                // At or past the target, the finish image and link are used, the digit row is
                // hidden, and the timer is flagged to stop once this tick has set the image and
                // the click handler.
                if(diff<=0){
                    pictures=value.finish_logo;
                    hypertext=value.finish_link;
                    //隐藏倒计时
                    LinearLayout llCountDown =  view.findViewById(R.id.ll_container_count_down);
                    llCountDown.setVisibility(View.GONE);
                    isStopTimer=true;
                }
                else{
                    pictures=value.logo;
                    hypertext= value.link;
                    // Each unit subtracts the larger units already counted. For example, diff =
                    // 90061000 ms gives 1 day, then 25 - 24 = 1 hour, then 1501 - 1440 - 60 = 1
                    // minute, then 90061 - 86400 - 3600 - 60 = 1 second.
                    long allDays = diff / (1000 * 60 * 60 * 24);
                    //毫秒数得总小时数   /毫秒数得总分钟数  /毫秒数得总秒数
                    long allHours = diff / (1000 * 60 * 60)- (allDays * 24);
                    long allMinutes = diff / (1000 * 60) - (allDays * 24 * 60) - (allHours * 60);
                    long allSeconds = diff / 1000 - (allDays * 24 * 60 * 60) - (allHours * 60 * 60) - (allMinutes * 60);
                    if(figureViewList!=null&&figureViewList.size()==8){
                        // Values below 10 get a leading zero so that the tens and units cells each
                        // receive one character. For example, 7 becomes "07", which writes "0" to
                        // one cell and "7" to the next.
                        String textDay = allDays >= 10 ? Long.toString(allDays) : "0" + allDays;
                        if(textDay.length()>=2){
                            figureViewList.get(0).setText(textDay.substring(0,1));
                            figureViewList.get(1).setText(textDay.substring(1,2));
                        }
                        String textHour=allHours>=10? Long.toString(allHours):"0"+allHours;
                        if(textHour.length()>=2){
                            figureViewList.get(2).setText(textHour.substring(0,1));
                            figureViewList.get(3).setText(textHour.substring(1,2));
                        }
                        String textMinute=allMinutes>=10? Long.toString(allMinutes):"0"+allMinutes;
                        if(textMinute.length()>=2){
                            figureViewList.get(4).setText(textMinute.substring(0,1));
                            figureViewList.get(5).setText(textMinute.substring(1,2));
                        }
                        String textSecond=allSeconds>=10? Long.toString(allSeconds):"0"+allSeconds;
                        if(textSecond.length()>=2){
                            figureViewList.get(6).setText(textSecond.substring(0,1));
                            figureViewList.get(7).setText(textSecond.substring(1,2));
                        }
                    }
                }
                ImageView ivShowCountDown=view.findViewById(R.id.iv_show_count_down);
                // These copies exist so the Glide callback and the click lambda can use them,
                // because both can only capture effectively final locals.
                String finalHypertext = hypertext;
                boolean finalIsStopTimer = isStopTimer;
                // The image is reloaded on every tick. It is loaded as a Bitmap so that its pixel
                // size is available for scaling.
                Glide.with(FTApplication.getApp()).asBitmap().load(RequestUtils.assembleImageUrl(pictures)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if(resource==null)
                            return;
                        // The digit row is made visible here, after the picture arrives, and only
                        // while time remains.
                        if(diff>0){
                            //显示倒计时
                            LinearLayout llCountDown =  view.findViewById(R.id.ll_container_count_down);
                            llCountDown.setVisibility(View.VISIBLE);
                        }
                        RelativeLayout.LayoutParams layoutParamsPicture = new RelativeLayout.LayoutParams(ivShowCountDown.getLayoutParams());
                        // The image spans the screen width minus 30 dp and keeps its aspect ratio.
                        // On a 1080 px screen at 3x density, the width is 1080 - 90 = 990, and a
                        // 750 by 300 bitmap gets a height of 300 * 990 / 750 = 396.
                        int widthPicture=ScreenUtil.getScreenWidthPx(context)-Utils.dip2px(context,30);
                        int heightPicture=resource.getHeight()*widthPicture/resource.getWidth();
                        layoutParamsPicture.width=widthPicture;
                        layoutParamsPicture.height=heightPicture;
                        layoutParamsPicture.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        ivShowCountDown.setLayoutParams(layoutParamsPicture);
                        ivShowCountDown.setImageBitmap(resource);
                    }
                });
                // The click handler is replaced on every tick, so it opens that tick's link. The
                // jump needs a non-null preferred shipping type, but the click is tracked either
                // way.
                view.setOnClickListener(view -> {
                    if(countDownBean.value.preferShippingType!=null)
                        LinkSkipActivityManager.getInstance().skipActivity(context, finalHypertext,countDownBean.value.preferShippingType);
                    HomepageEventTracker.Companion.getInstance().sendClickEvent(HomepageEventTracker.Events.HOME_COUNTDOWN_BANNER_CLICK.getMark(),finalHypertext);
                });
                if(finalIsStopTimer){
                    stopTimer();
                }
            } catch (Exception e) {
                // errors while refreshing the countdown are logged and stop the timer
                Log.e("CountDownView", "countdown refresh failed", e);
                stopTimer();
            }
              });
            }
    private void startTimer(){
        // A cancelled Timer cannot schedule new tasks, so stopTimer drops it and a fresh one is
        // created here when needed.
        if(timer==null){
            timer=new Timer();
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                notifyCountdownTime();
            }
        };
        // The first run is immediate (delay 0) and then repeats every 1000 ms, so the digits
        // appear without waiting a second.
        timer.schedule(task, 0, 1000);
    }

    public void stopTimer(){
        if (timer != null) {
            // Cancelling discards the scheduled task, and nulling the field lets startTimer build
            // a new Timer later.
            timer.cancel();
            timer=null;
        }
    }
}
