/*
 * Runs a membership subscription in two stages. First, a JSON POST to the server's subscriptions
 * endpoint returns a client secret. Then that secret and the payment method go to PayCenter to
 * confirm the subscription with Stripe. Every outcome ends in onSubscribeCompleted, which tells
 * the view to close: a network failure, a missing secret, or a Stripe success or error. Alongside
 * this, a one-shot 5-second countdown reveals the view's back button. The host activity must
 * forward onActivityResult so PayCenter can finish the Stripe step.
 */
package com.ca.jalvabex.customer.business.subscribe.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import ca.jalvabex.android.pay.PayCenter;
import ca.jalvabex.android.pay.stripe.StripeReq;
import ca.jalvabex.android.pay.stripe.subscribe.StripeSubscribeCallback;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.subscribe.iview.ISubscribeCommonView;
import com.ca.jalvabex.customer.business.subscribe.model.SubscribeCommonModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.google.gson.Gson;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.PostStringBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;

/**
 * 会员订阅页的请求处理：
 * 先请求订阅接口获取 client_secret，再通过 Stripe 完成订阅；
 * 倒计时结束后展示返回按钮
 */
public class SubscribeCommonPresenter<V extends ISubscribeCommonView> extends BasePresenter<V> {

    /**
     * 5000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has an effect.
     */
    private final int MILLIS_IN_FUTURE = 5 * 1000;
    private final int COUNT_DOWN_INTERVAL = 1 * 1000;
    private CountDownTimer timer;
    PayCenter payCenter;
    private Context context;

    public SubscribeCommonPresenter(Context context, SubscribeCommonModel subscribeCommonModel) {
        super(context);
        this.context = context;
        // The timer is built only here, and closeCountDownTimer sets it to null. After a cancel or
        // a finish, startCountDownTimer does nothing, so the countdown cannot be restarted.
        timer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            // Closing drops the finished timer, and the null check skips the button when the view
            // is already detached.
            @Override
            public void onFinish() {
                // 取消定时器
                closeCountDownTimer();
                // 展示按钮
                if (getView() != null) {
                    getView().showBackBtn();
                }
            }
        };
        // 初始化pay
        payCenter = new PayCenter();
    }

    public void startCountDownTimer() {
        if (timer != null) {
            timer.start();
        }
    }

    public void closeCountDownTimer() {
        if (timer != null) {
            // Setting the field to null after cancel makes later start and close calls safe
            // no-ops.
            timer.cancel();
            timer = null;
        }
    }

    public void requestSubscribeClientSecret(String paymentMethod,int referId){
        // The body is built from a raw map: payment method "pm_1" and order 42 serialize to
        // {"payment_method":"pm_1","refer_id":42}.
        Map params = new HashMap<>();
        params.put("payment_method",paymentMethod);
        params.put("refer_id",referId);
        Gson gson = new Gson();
        String content = gson.toJson(params);
        String url = FTApplication.getApp().getBaseUrl() + "subscriptions";
        PostStringBuilder postStringBuilder = (PostStringBuilder) OkHttpUtils
                .postString()
                .url(url)
                .content(content)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(RequestUtils.assembleRequestHeaders());
        postStringBuilder
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception error, int code, String message) {
                        LogUtils.d(TAG,"请求\"会员订阅\"接口 error  "+message);
                        onSubscribeCompleted(false);
                    }

                    @Override
                    public void onSuccess(String body, Headers headers, int code) {
                        LogUtils.d(TAG,"请求\"会员订阅\"接口  --  "+body);
                        // The flow goes on to Stripe only when client_secret is non-empty. An
                        // empty or absent value closes the page just as a failed request does.
                        String clientSecret = JsonParseUtils.getValueByKeyFromJson(body,"client_secret");
                        if(!TextUtils.isEmpty(clientSecret)){
                            startSetUpPaymentIntent(paymentMethod,clientSecret);
                        }else{
                            onSubscribeCompleted(false);
                        }
                    }
                });
    }

    private void startSetUpPaymentIntent(String paymentMethod,String clientSecret){
        StripeReq req = new StripeReq();
        // The Stripe key comes from the app config, and the secret comes from the server response
        // above.
        req.setAppKey(FTApplication.getConfig().getStripeKey());
        req.setClientSecret(clientSecret);
        req.setPaymentMethod(paymentMethod);
        payCenter.stripeSubscribe(context, req, new StripeSubscribeCallback() {
            @Override
            public void onSuccess() {
                onSubscribeCompleted(true);
            }

            @Override
            public void onError() {
                onSubscribeCompleted(false);
            }

            @Override
            public void onError(String e) {
                onSubscribeCompleted(false);
            }
        });
    }

    /**
     * Closes the view whatever the outcome; the null check skips it when no view is attached.
     */
    private void onSubscribeCompleted(boolean isSuccess){
        if (getView() != null) {
            getView().onSubscribeComplete();
        }
    }

    public void onActivityResult(int requestCode, Intent data) {
        if(payCenter != null) {
            // RESULT_OK is always passed, because the activity forwards only the request code and
            // data, not the real result code.
            payCenter.onResult(data,requestCode,Activity.RESULT_OK);
        }
    }

}
