package com.ca.jalvabex.customer.app.confirmcredit.usecase;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.pay.PayCenter;
import ca.jalvabex.android.pay.stripe.StripeReq;
import ca.jalvabex.android.pay.stripe.pay.StripePayCallback;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.confirmcredit.model.StripeClientSecretBean;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.api.CardPayApiService;
import com.ca.jalvabex.customer.base.FTApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Stripe card payment: the server creates the PaymentIntent and returns its client secret, Stripe
 * confirms it on the device (3-D Secure included), and the server is then asked to complete the
 * order. Only when Stripe reports the intent succeeded and the completion call succeeds does the
 * use case answer success (data: the paid order id). The Stripe result arrives in the host's
 * onActivityResult and must be handed in through {@link #onPaymentResult(int, Intent)}.
 */
public class StripeCardPayUseCase extends NetUseCase<CardPayRequest, String, ExtraData> {

    /** Code of a payment Stripe did not confirm (declined, cancelled, no Activity to confirm in). */
    public static final int STRIPE_PAY_ERROR_CODE = -400;

    private final LifecycleOwner owner;
    private final PayCenter payCenter = new PayCenter();

    public StripeCardPayUseCase(LifecycleOwner owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    protected Observable<BaseResponse2<String, ExtraData>> getObserver(CardPayRequest request) {
        return FTRetrofitClient.getInstance().getService(CardPayApiService.class)
                .stripeCardPay(request)
                .flatMap(response -> {
                    StripeClientSecretBean secret = response.getData();
                    if (!response.isSuccess() || secret == null || TextUtils.isEmpty(secret.getClientSecret())) {
                        BaseResponse2<String, ExtraData> failed = new BaseResponse2<>(response.getCode(), response.getMsg());
                        return Observable.just(failed);
                    }
                    return confirmWithStripe(secret.getClientSecret())
                            .flatMap(confirmed -> {
                                if (!confirmed) {
                                    return Observable.just(new BaseResponse2<String, ExtraData>(STRIPE_PAY_ERROR_CODE, null));
                                }
                                return FTRetrofitClient.getInstance().getService(CardPayApiService.class)
                                        .stripePayCompletion(request.getOrderId(), request.getIsPatch())
                                        .map(completion -> {
                                            BaseResponse2<String, ExtraData> result =
                                                    new BaseResponse2<>(completion.getCode(), completion.getMsg());
                                            if (completion.isSuccess()) {
                                                result.setData(String.valueOf(request.getOrderId()));
                                            }
                                            return result;
                                        });
                            });
                });
    }

    /**
     * Confirms the PaymentIntent with Stripe in the host Activity; emits true only when Stripe
     * reports it succeeded (or authorised for capture).
     */
    private Observable<Boolean> confirmWithStripe(String clientSecret) {
        return Observable.<Boolean>create(emitter -> {
            Activity activity = null;
            if (owner instanceof Fragment) {
                activity = ((Fragment) owner).getActivity();
            } else if (owner instanceof Activity) {
                activity = (Activity) owner;
            }
            if (activity == null) {
                emitter.onNext(false);
                emitter.onComplete();
                return;
            }
            StripeReq req = new StripeReq();
            req.setAppKey(FTApplication.getConfig().getStripeKey());
            req.setClientSecret(clientSecret);
            payCenter.stripePay(activity, req, new StripePayCallback() {
                @Override
                public void onSuccess() {
                    emitter.onNext(true);
                    emitter.onComplete();
                }

                @Override
                public void onError() {
                    emitter.onNext(false);
                    emitter.onComplete();
                }

                @Override
                public void onError(String errorCode) {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            });
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The Stripe confirmation result from the host's onActivityResult.
     */
    public void onPaymentResult(int requestCode, Intent data) {
        payCenter.onResult(data, requestCode, Activity.RESULT_OK);
    }
}
