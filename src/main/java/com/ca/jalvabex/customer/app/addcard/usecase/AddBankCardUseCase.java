/*
 * Adds a bank card in two stages. First the card details are exchanged for a Stripe token through
 * StripeCardTokenHelper, then the request carrying that token is posted to the backend. The Stripe
 * callback pushes a StripeTokenResultOptional into an Observable, and flatMap, observed on the io
 * scheduler, either turns a failure into a synthetic BaseResponse2 or switches to the Retrofit
 * addBankCard call. On a failed tokenization the Stripe error code is reported to Sentry. It also
 * picks between a generic message with code 1 and a specific message with BIND_CARD_BIZ_ERROR.
 */
package com.ca.jalvabex.customer.app.addcard.usecase;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.android.pay.stripe.bindcard.StripeCardTokenHelper;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.rxjava.SimpleOptional;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.addcard.usecase.api.AddBankCardApiService;
import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AddBankCardUseCase extends NetUseCase<AddBankCardRequest, BankcardBean, ExtraData> {
    /**
     * Stripe 返回可识别错误时使用的错误码，对应具体的绑卡失败提示
     */
    public static final int BIND_CARD_BIZ_ERROR = -200;

    /**
     * The lifecycle owner is handed to NetUseCase, which ties the request to that owner.
     */
    public AddBankCardUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Tokenization failures arrive as ordinary onNext values rather than stream errors, so the
     * flatMap alone decides what response the caller receives.
     */
    @Override
    protected Observable<BaseResponse2<BankcardBean, ExtraData>> getObserver(AddBankCardRequest request) {
        //1，创建一个被观察者
        return Observable.<SimpleOptional<StripeTokenResultOptional>>create(emitter ->
                // 网络请求
                StripeCardTokenHelper.getStripeTokenId(FTApplication.getApp().getApplicationContext(), FTApplication.getConfig().getStripeKey(),
                        AddBankCardRequest.convertData(request), new StripeCardTokenHelper.StripeTokenCallback() {
                            @Override
                            public void onSuccess(String token) {
                                // The token must be stored on the request before emitting, because
                                // getAddBankCardObservable posts this same object.
                                request.setStripeToken(token);
                                LogUtils.e("AddBankCardPresenter", request.toString());
                                StripeTokenResultOptional result = new StripeTokenResultOptional(true, null, request);
                                emitter.onNext(SimpleOptional.of(result));
                            }

                            @Override
                            public void onError(String error) {
                                LogUtils.e("AddBankCardPresenter", "Failed  " + error);
                                // The request is left null on failure; the flatMap returns the
                                // error response before it would read it.
                                StripeTokenResultOptional result = new StripeTokenResultOptional(false, error, null);
                                emitter.onNext(SimpleOptional.of(result));
                            }
                        }))
                /**
                 * 2,觉得需要什么线程执行就用什么线程执行
                 */
                .observeOn(Schedulers.io())
                .flatMap((Function<SimpleOptional<StripeTokenResultOptional>, ObservableSource<BaseResponse2<BankcardBean, ExtraData>>>) stripeTokenResultOptionalSimpleOptional -> {

                    StripeTokenResultOptional stripeTokenResult = stripeTokenResultOptionalSimpleOptional.get();
                    // Failure branch: no backend call is made, and the caller gets a locally built
                    // response instead.
                    if (!stripeTokenResult.isSuccess()) {
                        String errorCode = stripeTokenResult.getErrorCode();
                        return Observable.just(getStripeErrorResponse(errorCode));
                    }

                    return getAddBankCardObservable(stripeTokenResult.getRequest());
                });
    }

    /**
     * Protected so a subclass can swap the backend call while keeping the tokenization step.
     */
    protected Observable<BaseResponse2<BankcardBean, ExtraData>> getAddBankCardObservable(AddBankCardRequest request) {
        return FTRetrofitClient
                .getInstance()
                .getService(AddBankCardApiService.class)
                .addBankCard(request);
    }

    /**
     * Example: "invalid_cvc" maps to a non-empty message and gives code -200 with the invalid-CVC
     * text. "card_declined" maps to "" and gives code 1 with the generic text, and so does a null
     * code.
     */
    private BaseResponse2<BankcardBean, ExtraData> getStripeErrorResponse(String errorCode) {
        //当返回的code是-200的时候，通过返回错误信息走ftdialog弹窗。返回别的code的时候就是走toast弹窗
        BaseResponse2<BankcardBean, ExtraData> response = new BaseResponse2<>();

        if (isStripeBizToast(errorCode)) {
            response.setCode(1);//这个值 需要给一个随便的Code值，必须是不在 自定义的错误码的时候值域之内的code
            response.setMessage(getContext().getString(R.string.bind_card_error_other_error));
        } else {
            response.setCode(BIND_CARD_BIZ_ERROR);
            response.setMessage(getStripeBizMsg(errorCode));
        }

        // Runs for both branches, so every tokenization failure is reported whether it ends as a
        // dialog or a toast.
        sendStripeAddCardErrorSentry(errorCode);

        return response;
    }

    /**
     * 绑卡错误信息上报至sentry
     *
     * @param errorCode
     */
    private void sendStripeAddCardErrorSentry(String errorCode) {
        // A null or empty code is reported as "未知" so the event still carries a value.
        SentryMetrics.catchEvent("stripe_error", "stripe_add_card_error", TextUtils.isEmpty(errorCode) ? "未知" : errorCode);
    }

    /**
     * 绑卡失败，默认为toast提醒
     *
     * @param errorCode
     * @return
     */
    private boolean isStripeBizToast(String errorCode) {
        // True when the code is empty or when getStripeBizMsg has no message for it.
        return TextUtils.isEmpty(errorCode) || TextUtils.isEmpty(getStripeBizMsg(errorCode));
    }

    /**
     * 获取错误信息
     *
     * @param errorCode
     * @return
     */
    private String getStripeBizMsg(String errorCode) {
        // This guard is needed before the switch, since switching on a null String throws a
        // NullPointerException.
        if (TextUtils.isEmpty(errorCode)) return "";

        Context context = getContext();
        switch (errorCode) {
            case "incorrect_zip":
                return context.getString(R.string.bind_card_error_incorrect_zip);
            case "invalid_number":
                return context.getString(R.string.bind_card_error_invalid_number);
            case "incorrect_cvc":
                return context.getString(R.string.bind_card_error_incorrect_cvc);
            case "invalid_cvc":
                return context.getString(R.string.bind_card_error_invalid_cvc);
            case "processing_error":
                return context.getString(R.string.bind_card_error_processing_error);
            case "postal_code_invalid":
                return context.getString(R.string.bind_card_error_postal_code_invalid);
            case "incorrect_number":
                return context.getString(R.string.bind_card_error_incorrect_number);
            case "ft_unsupported_brand":
                return context.getString(R.string.toastCard_onlySupportCardThree);
            // These three expiry-related codes share one message.
            case "expired_card":
            case "invalid_expiry_month":
            case "invalid_expiry_year":
                return context.getString(R.string.bind_card_error_expired);
            // Any unlisted code yields "", which sends getStripeErrorResponse down the generic
            // code-1 path.
            default:
                return "";
        }
    }
}
