/*
 * Counts finished splash start-up tasks on an Android Handler. Once the count reaches the model's
 * task total, it either shows the preloaded advert with a 3-2-1 countdown or opens the main screen
 * directly. Task messages arrive through sendAllTaskMessage from the other splash presenters, and
 * AdvertTimeCountDownRunnable posts the countdown ticks. The task total and the image and skip
 * flags come from the SplashCommonModel. removeSplashHandler drops all pending work.
 */
package com.ca.jalvabex.customer.business.splash.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ca.jalvabex.customer.business.splash.iview.ISplashHandlerView;
import com.ca.jalvabex.customer.business.splash.model.SplashCommonModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;

public class SplashHandlerPresenter<V extends ISplashHandlerView> extends BasePresenter<V> {
    /**
     * Set to null by removeSplashHandler; every send path checks it, so messages sent after
     * removal are dropped.
     */
    private SplashHandler splashHandler;
    /**
     * Number of task messages handled so far; it is compared for equality with TASK_TOTAL_NUMBER.
     */
    private int allCounter;
    private int advertCountDown;
    private SplashCommonModel splashCommonModel;

    public SplashHandlerPresenter(Context context, SplashCommonModel splashCommonModel) {
        super(context);
        this.splashHandler = new SplashHandler();
        this.allCounter = 0;
        //广告页倒数3秒
        this.advertCountDown = 3;
        this.splashCommonModel = splashCommonModel;
    }

    /**
     * 发送任务  所有任务完成描述符：TAG_TASK_ALL
     */
    void sendAllTaskMessage() {
        Message openScreenAdvertMessage = Message.obtain();
        openScreenAdvertMessage.what = splashCommonModel.TAG_TASK_ALL;
        if (splashHandler != null)
            splashHandler.sendMessage(openScreenAdvertMessage);
    }

    /**
     * 发送广告时间倒计时任务  广告时间倒计时描述符：TAG_TASK_AVERT_TIME
     */
    private void sendAdvertCountDownMessage() {
        if (splashHandler != null) {
            // The first tick, while the value is still 3, runs at once; later ticks wait one
            // second, so 3, 2 and 1 show at about 0, 1 and 2 seconds.
            if (this.advertCountDown == 3) {
                splashHandler.post(new AdvertTimeCountDownRunnable());
            } else {
                splashHandler.postDelayed(new AdvertTimeCountDownRunnable(), 1000);
            }
        }
    }

    /**
     * 移除handler
     */
    public void removeSplashHandler() {
        if (splashHandler != null) {
            // A null token removes every pending message and runnable, queued countdown ticks
            // included.
            splashHandler.removeCallbacksAndMessages(null);
            splashHandler = null;
        }
    }


    @SuppressLint("HandlerLeak")
    class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            //每完成一个任务触发此逻辑
            if (msg.what == splashCommonModel.TAG_TASK_ALL) {
                // 完成任务数量+1
                allCounter++;
                //当所有任务完成时
                if (allCounter == splashCommonModel.TASK_TOTAL_NUMBER) {
                    //图片加载成功则显示广告，否则跳转主页面
                    if (splashCommonModel.isLoadImgSuccessful) {
                        if (getView() != null)
                            getView().setAdvertViewVisible();
                        sendAdvertCountDownMessage();
                    } else {
                        if (getView() != null) {
                            // The handler is removed first, so task messages that arrive later are
                            // ignored.
                            removeSplashHandler();
                            getView().startMainActivity();
                        }
                    }
                }
            } //广告时间倒计时进行中描述符
            else if (msg.what == splashCommonModel.TAG_TASK_AVERT_TIME) {

                if (getView() != null)
                    getView().setAdvertCountDownText(advertCountDown);

                //倒计时递减
                advertCountDown--;
                //倒计时完毕，执行跳转操作
                if (advertCountDown == 0 && !splashCommonModel.isClickSkip) {
                    if (getView() != null)
                        getView().startMainActivity();
                }
                //倒计时未完成，继续倒计时
                else {
                    sendAdvertCountDownMessage();
                }
            }
        }
    }

    class AdvertTimeCountDownRunnable implements Runnable {
        @Override
        public void run() {
            if (splashHandler != null) {
                Message msg = Message.obtain();
                msg.what = splashCommonModel.TAG_TASK_AVERT_TIME;
                splashHandler.sendMessage(msg);
            }
        }
    }
}
