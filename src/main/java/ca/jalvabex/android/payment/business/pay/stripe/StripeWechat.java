/*
 * Pays with WeChat through a Stripe Source. goAwayToPay checks the three ids and retrieves the
 * Source with its own Stripe client. It then reads the WeChat fields from the source type data and
 * hands them to WechatMethod to open WeChat. The class also observes the host activity: on resume
 * after a successful jump to WeChat, it waits two seconds and reports success. On destroy it
 * disposes that timer.
 */
package ca.jalvabex.android.payment.business.pay.stripe;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.payment.business.PaymentBizConstants;
import ca.jalvabex.android.payment.business.pay.methods.WechatMethod;
import ca.jalvabex.android.payment.model.bean.PaymentState;
import ca.jalvabex.android.payment.model.request.pay.PaymentPayChannelErrorBody;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.Source;
import com.stripe.android.model.WeChat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class StripeWechat extends StripeChannel<StripeWechat.Params> implements LifecycleObserver {

    WechatMethod wechatMethod;
    Disposable timeDisposable;

    @Override
    public void init(AppCompatActivity activity) {
        // init has to be called with the host activity before paying; otherwise onResume and
        // onDestroy never fire.
        super.init(activity);
        activity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Optional.ofNullable(wechatMethod)
                .filter(WechatMethod::isJumpWechatSuccess)
                .map(wechatMethod -> {
                    // The timer is subscribed on the io scheduler and delivered on the main
                    // thread. The jump flag is checked again when the timer fires and cleared
                    // before success is set. So if the activity resumes several times, one jump
                    // still yields at most one success. Timer errors are dropped.
                    timeDisposable = Observable.timer(2, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                if (!wechatMethod.isJumpWechatSuccess()) return;
                                wechatMethod.setJumpWechatSuccess(false);
                                setPaymentResult(PaymentState.Success());
                            }, throwable -> {
                            });
                    return this;
                });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Only the most recent timer is held, so this disposes the latest one scheduled.
        Optional.ofNullable(timeDisposable)
                .filter(disposable -> !disposable.isDisposed())
                .ifPresent(disposable -> timeDisposable.dispose());
    }

    @Override
    protected PaymentBizConstants.PaymentBiz getPaymentBiz() {
        return PaymentBizConstants.PaymentBiz.StripeWechat;
    }

    @Override
    protected void goAwayToPay(Params params) {
        // All three values are required. If any is null or empty, the data error is reported
        // before any network call.
        if (TextUtils.isEmpty(params.publishableKey) || TextUtils.isEmpty(params.sourceId)
                || TextUtils.isEmpty(params.clientSecret)) {
            setPaymentResult(PaymentState.Fail(getActivity().getString(R.string.payment_pay_data_error)));
            return;
        }

        // A local client is built here rather than the inherited stripe field, because this class
        // never calls initStripe.
        Stripe stripe = new Stripe(getActivity(), Objects.requireNonNull(params.publishableKey));
        stripe.retrieveSource(params.sourceId, params.clientSecret, new ApiResultCallback<Source>() {
            @Override
            public void onSuccess(Source source) {
                if (source == null) {
                    // A missing source, or one with no WeChat data, fails with
                    // PaymentState.create(30, ...) and the data error text instead of
                    // PaymentState.Fail.
                    setPaymentResult(PaymentState.create(30, getActivity().getString(R.string.payment_pay_data_error)));
                    return;
                }

                final WeChat weChat = createWeChat(source);
                if (weChat == null) {
                    setPaymentResult(PaymentState.create(30, getActivity().getString(R.string.payment_pay_data_error)));
                    return;
                }

                // Seven WeChat fields are copied under snake_case keys. A value is null when the
                // source data lacked that key.
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("app_id", weChat.getAppId());
                hashMap.put("partner_id", weChat.getPartnerId());
                hashMap.put("prepay_id", weChat.getPrepayId());
                hashMap.put("nonce_str", weChat.getNonce());
                hashMap.put("timestamp", weChat.getTimestamp());
                hashMap.put("package_value", weChat.getPackageValue());
                hashMap.put("sign", weChat.getSign());

                // wechatMethod is assigned before pay, so onResume can later read its jump flag.
                wechatMethod = WechatMethod.create(StripeWechat.this);
                wechatMethod.pay(weChat.getAppId(), hashMap);
            }

            @Override
            public void onError(Exception e) {
                setPaymentResult(
                        PaymentState.Fail(e.getLocalizedMessage()),
                        new PaymentPayChannelErrorBody(e.getLocalizedMessage())
                );
            }
        });
    }

    /**
     * Returns null only when the source has no type data. Missing individual keys become null
     * fields inside the WeChat object instead. The argument order follows the WeChat constructor.
     */
    private WeChat createWeChat(Source source) {
        final Map<String, Object> sourceTypeData = source.getSourceTypeData();
        if (sourceTypeData == null) {
            return null;
        }
        return new WeChat(
                getString(sourceTypeData, "statement_descriptor"),
                getString(sourceTypeData, "android_appId"),
                getString(sourceTypeData, "android_nonceStr"),
                getString(sourceTypeData, "android_package"),
                getString(sourceTypeData, "android_partnerId"),
                getString(sourceTypeData, "android_prepayId"),
                getString(sourceTypeData, "android_sign"),
                getString(sourceTypeData, "android_timeStamp"),
                getString(sourceTypeData, "qr_code_url")
        );
    }

    /**
     * Any non-null value is converted with toString; for example, a numeric 12345 becomes "12345".
     * An absent key gives null.
     */
    private String getString(Map<String, Object> map, String key) {
        final Object value = map.get(key);
        if (value == null) {
            return null;
        }
        return value.toString();
    }

    /**
     * Left empty and does not call super, so nothing reaches stripe.onPaymentResult. The outcome
     * comes only from onResume's timer or the retrieveSource callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static class Params implements Serializable {
        public String sourceId;
        public String clientSecret;
        public String publishableKey;
    }

}
