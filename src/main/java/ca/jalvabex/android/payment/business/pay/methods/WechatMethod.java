/*
 * Runs a WeChat payment or subscription for an AbsPayChannel. It validates the app id and that
 * WeChat is installed, initializes WXClient, launches the request through WXPayApi, and turns the
 * callbacks into PaymentState results on the channel. The jumpWechatSuccess flag is set by
 * goWeChatSuccess once WeChat has opened and is cleared when a result is delivered. A success
 * callback counts only while the flag is set. pay and subscribe share this one flag, so an
 * instance follows one flow at a time.
 */
package ca.jalvabex.android.payment.business.pay.methods;

import android.text.TextUtils;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.business.pay.AbsPayChannel;
import ca.jalvabex.android.payment.business.pay.methods.wechat.WXClient;
import ca.jalvabex.android.payment.business.pay.methods.wechat.WXPayApi;
import ca.jalvabex.android.payment.business.pay.methods.wechat.WXPayCallBack;
import ca.jalvabex.android.payment.business.pay.methods.wechat.WXPayConfig;
import ca.jalvabex.android.payment.business.pay.methods.wechat.WXSubscribeCallBack;
import ca.jalvabex.android.payment.business.pay.methods.wechat.WXUtil;
import ca.jalvabex.android.payment.common.PaymentPayUnknownError;
import ca.jalvabex.android.payment.model.bean.PaymentState;
import ca.jalvabex.android.payment.model.request.pay.PaymentPayChannelErrorBody;
import ca.jalvabex.android.payment.track.PaymentTrackControl;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class WechatMethod {
    private static final String PAYMENT_PAY_WECHAT_MESSAGE = "payment_sdk_wechat_pay";
    private static final String PAYMENT_PAY_WECHAT_CATEGORY = "wechat_pay";
    private static final String PAY_WECHAT_APP_ID = "wechat_app_id";
    private static final String PAYMENT_PAY_WECHAT_SUBSCRIBE_MESSAGE = "payment_sdk_wechat_subscribe";
    private static final String PAYMENT_PAY_WECHAT_SUBSCRIBE_CATEGORY = "wechat_subscribe";
    private static final String PAY_WECHAT_SUBSCRIBE_SESSION_ID = "wechat_subscribe_session_id";
    private static final String PAYMENT_PAY_WECHAT_SUBSCRIBE = "payment_wechat_subscribe";
    private static final String PAYMENT_PAY_WECHAT_SUBSCRIBE_ERROR = "payment_wechat_subscribe_error";
    private static final String PAYMENT_PAY_WECHAT_SUBSCRIBE_DESC = "微信订阅失败";

    /**
     * The channel must already be initialized, because every failure path reads its activity for
     * strings and the installation check.
     */
    private AbsPayChannel payChannel;
    /**
     * True only between goWeChatSuccess and the next delivered result.
     */
    private boolean jumpWechatSuccess = false;

    public WechatMethod(AbsPayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public static WechatMethod create(AbsPayChannel payChannel) {
        return new WechatMethod(payChannel);
    }


    /**
     * The app id and any sign are tracked before validation, so attempts that fail on an empty app
     * id or a missing install are recorded too.
     */
    public void pay(String appId, Map<String, String> payInfo) {
        Map<String, Object> payTrackInfo = new HashMap<>();
        payTrackInfo.put(PAY_WECHAT_APP_ID, appId);
        if (payInfo != null && !TextUtils.isEmpty(payInfo.get("sign"))) {
            payTrackInfo.put("sign", payInfo.get("sign"));
        }
        PaymentTrackControl.getInstance().trackAddStepMetricsInfo(PAYMENT_PAY_WECHAT_CATEGORY, PAYMENT_PAY_WECHAT_MESSAGE, payTrackInfo);
        if (TextUtils.isEmpty(appId)) {
            payChannel.setPaymentResult(PaymentState.Fail(payChannel.getActivity().getString(R.string.payment_pay_data_error)));
            return;
        }
        if (!WXUtil.isAppInstall(payChannel.getActivity(), appId)) {
            payChannel.setPaymentResult(PaymentState.Fail(payChannel.getActivity().getString(R.string.payment_pay_no_wx)));
            return;
        }

        WXClient.init(appId, payChannel.getActivity());
        // When the session has a non-empty txnNo it is written into the caller's payInfo as
        // ext_data, so payInfo must be non-null in that case.
        Optional.ofNullable(payChannel.getSession()).filter(session -> {
            return !TextUtils.isEmpty(session.txnNo);
        }).ifPresent(paymentPayData -> payInfo.put("ext_data", paymentPayData.txnNo));
        WXPayApi.getInstance(payChannel.getActivity()).doWXPay(new WXPayConfig.Builder()
                .setCallBack(new WXPayCallBack() {
                    @Override
                    public void paySuccess() {
                        // A success that arrives without a prior jump to WeChat posts nothing at
                        // all.
                        if (!jumpWechatSuccess) return;
                        jumpWechatSuccess = false;
                        payChannel.setPaymentResult(PaymentState.Success());
                    }

                    @Override
                    public void payFail(int errorCode, String info) {
                        jumpWechatSuccess = false;
                        // -2 becomes Cancel, which AbsPayChannel reports as a cancel; 3 and 5
                        // reuse the WeChat-missing message; other codes keep WeChat's text, so
                        // code -1 with info "x" posts Fail("x") with body ("-1", "x").
                        if (errorCode == -2) {
                            payChannel.setPaymentResult(PaymentState.Cancel());
                        } else if (errorCode == 3 || errorCode == 5) {
                            payChannel.setPaymentResult(PaymentState.Fail(payChannel.getActivity().getString(R.string.payment_pay_no_wx)));
                        } else {
                            if (!TextUtils.isEmpty(info)) {
                                payChannel.setPaymentResult(PaymentState.Fail(info), new PaymentPayChannelErrorBody(String.valueOf(errorCode), info));
                            } else {
                                // Empty info falls back to the wechatUnknownError code and
                                // message, so the server lookup still gets an error code.
                                payChannel.setPaymentResult(PaymentState.Fail(PaymentPayUnknownError.wechatUnknownError.getErrorMsg()),
                                        new PaymentPayChannelErrorBody(String.valueOf(PaymentPayUnknownError.wechatUnknownError.getErrorCode()), PaymentPayUnknownError.wechatUnknownError.getErrorMsg()));
                            }
                        }
                    }

                    @Override
                    public void goWeChatSuccess() {
                        jumpWechatSuccess = true;
                    }
                })
                .setPayInfo(payInfo)
                .Build()
        );
    }

    public void subscribe(String appId, String ext_data, String pmc_code, String device_id) {
        // Installation is checked before the app id and ext_data, and each rejection posts a Fail
        // result and a tracking event with a reason.
        if (!WXUtil.isAppInstall(payChannel.getActivity(), appId)) {
            payChannel.setPaymentResult(PaymentState.Fail(payChannel.getActivity().getString(R.string.payment_pay_no_wx)));
            PaymentTrackControl.getInstance().trackEvent(PAYMENT_PAY_WECHAT_SUBSCRIBE, PAYMENT_PAY_WECHAT_SUBSCRIBE_ERROR, "用户未安装微信");
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            payChannel.setPaymentResult(PaymentState.Fail(payChannel.getActivity().getString(R.string.payment_pay_data_error)));
            PaymentTrackControl.getInstance().trackEvent(PAYMENT_PAY_WECHAT_SUBSCRIBE, PAYMENT_PAY_WECHAT_SUBSCRIBE_ERROR, "appId为空");
            return;
        }
        if (TextUtils.isEmpty(ext_data)) {
            payChannel.setPaymentResult(PaymentState.Fail(payChannel.getActivity().getString(R.string.payment_pay_data_error)));
            PaymentTrackControl.getInstance().trackEvent(PAYMENT_PAY_WECHAT_SUBSCRIBE, PAYMENT_PAY_WECHAT_SUBSCRIBE_ERROR, "订阅数据sessionId为空");
            return;
        }
        Map<String, Object> payTrackInfo = new HashMap<>();
        // The subscription session id is the only value tracked for a subscription step.
        payTrackInfo.put(PAY_WECHAT_SUBSCRIBE_SESSION_ID, ext_data);

        PaymentTrackControl.getInstance()
                .trackAddStepMetricsInfo(
                        PAYMENT_PAY_WECHAT_SUBSCRIBE_CATEGORY,
                        PAYMENT_PAY_WECHAT_SUBSCRIBE_MESSAGE,
                        payTrackInfo
                );


        WXClient.init(appId, payChannel.getActivity());
        WXPayApi.getInstance(payChannel.getActivity()).doWXSubscribe(new WXPayConfig.Builder()
                .setSubscribeCallBack(new WXSubscribeCallBack() {
                    @Override
                    public void subscribeSuccess() {
                        // Same gate as payment: a success without a prior jump is dropped.
                        if (!jumpWechatSuccess) return;
                        jumpWechatSuccess = false;
                        payChannel.setPaymentResult(PaymentState.Success());
                    }

                    @Override
                    public void subscribeFailed(int errorCode, String info) {
                        // Every failure is tracked, with the error code and info appended directly
                        // to the description; for code 1 and info "abc" the description ends in
                        // "1abc".
                        PaymentTrackControl.getInstance().trackEvent(PAYMENT_PAY_WECHAT_SUBSCRIBE, PAYMENT_PAY_WECHAT_SUBSCRIBE_ERROR, PAYMENT_PAY_WECHAT_SUBSCRIBE_DESC + errorCode + info);
                        // A failure before WeChat opened posts Fail with WeChat's text, or with
                        // the fixed description when info is empty. Once WeChat has opened, the
                        // flag is cleared and a failure callback is posted as Success.
                        if (!jumpWechatSuccess) {
                            if (!TextUtils.isEmpty(info)) {
                                payChannel.setPaymentResult(PaymentState.Fail(info), new PaymentPayChannelErrorBody(String.valueOf(errorCode), info));
                                return;
                            } else {
                                payChannel.setPaymentResult(PaymentState.Fail(PAYMENT_PAY_WECHAT_SUBSCRIBE_DESC), new PaymentPayChannelErrorBody(String.valueOf(errorCode), PAYMENT_PAY_WECHAT_SUBSCRIBE_DESC));
                                return;
                            }
                        }
                        jumpWechatSuccess = false;
                        payChannel.setPaymentResult(PaymentState.Success());
                    }

                    @Override
                    public void goWeChatSuccess() {
                        jumpWechatSuccess = true;
                    }
                }).setSubscribeInfo(ext_data, pmc_code, device_id)
                .Build()
        );
    }

    /**
     * Exposed so code outside the callbacks can read or reset the jump gate that success handling
     * depends on.
     */
    public boolean isJumpWechatSuccess() {
        return jumpWechatSuccess;
    }

    public void setJumpWechatSuccess(boolean jumpWechatSuccess) {
        this.jumpWechatSuccess = jumpWechatSuccess;
    }


}
