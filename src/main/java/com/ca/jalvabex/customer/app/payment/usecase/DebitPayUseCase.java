/*
 * Runs a debit payment through PayCenter. When the SDK reports success, it asks the server whether
 * the order or patch order is actually paid before reporting success. Both the SDK step and the
 * server check reduce to a BaseResponse2 with no data, coded either SUCCESS_CODE_JAVA or
 * DEBIT_PAY_ERROR_CODE. The host must pass the activity result to onPaymentResult on the same
 * instance that built the Observable. The shared PayCenter field is what links the two.
 */
package com.ca.jalvabex.customer.app.payment.usecase;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.pay.PayCenter;
import ca.jalvabex.android.pay.interac.DebitPayCallback;
import ca.jalvabex.android.pay.interac.DebitRequest;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.payment.model.DebitPayOptional;
import com.ca.jalvabex.customer.app.payment.model.OrderAndPatchIdBean;
import com.ca.jalvabex.customer.app.payment.model.OrderPayStatusBean;
import com.ca.jalvabex.customer.app.payment.model.PatchPayStatusBean;
import com.ca.jalvabex.customer.app.payment.usecase.api.OrderStatusApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class DebitPayUseCase extends NetUseCase<DebitPayOptional, Void, ExtraData> {
    /**
     * One PayCenter per use case, because doDebitPay and onResult must reach the same instance.
     */
    private final PayCenter mPayCenter = new PayCenter();
    /**
     * Same value as AliPayUseCase.ALI_PAY_ERROR_CODE. It marks both an SDK error and a server
     * check that does not confirm the payment.
     */
    public static final int DEBIT_PAY_ERROR_CODE = -300;

    public DebitPayUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(final DebitPayOptional debitPayOptional) {
        // Both values are read when the Observable is built, not when it is subscribed.
        final DebitRequest debitRequest = debitPayOptional.getDebitRequest();
        final OrderAndPatchIdBean orderAndPatchId = debitPayOptional.getOrderAndPatchIdBean();
        return Observable.create(new ObservableOnSubscribe<BaseResponse2<Void, ExtraData>>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponse2<Void, ExtraData>> emitter) throws Exception {
                // Subscribing starts the SDK payment, and the callback fires later with the
                // outcome.
                mPayCenter.doDebitPay(getContext(), debitRequest, new DebitPayCallback() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        BaseResponse2<Void, ExtraData> baseResponse2 = new BaseResponse2<>();
                        baseResponse2.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
                        if (emitter != null) {
                            emitter.onNext(baseResponse2);
                        }
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        BaseResponse2<Void, ExtraData> baseResponse2 = new BaseResponse2<>();
                        baseResponse2.setCode(DEBIT_PAY_ERROR_CODE);
                        if (emitter != null) {
                            emitter.onNext(baseResponse2);
                        }
                    }
                });
            }
        }).flatMap(new Function<BaseResponse2<Void, ExtraData>, ObservableSource<BaseResponse2<Void, ExtraData>>>() {
            @Override
            public ObservableSource<BaseResponse2<Void, ExtraData>> apply(BaseResponse2<Void, ExtraData> voidBaseResponse2) throws Exception {
                // An SDK success leads to a server status check, chosen by isPatchOrder. An SDK
                // error is passed through unchanged, with no server call.
                if (voidBaseResponse2.isSuccess()) {
                    if (orderAndPatchId.isPatchOrder()) {
                        return getPatchPayStatusObservable(orderAndPatchId);
                    }
                    return getOrderPayStatusObservable(orderAndPatchId);
                } else {
                    return Observable.just(voidBaseResponse2);
                }
            }
        });
    }

    /**
     * Confirms a regular order. The result is success when the server call succeeds and status is
     * at least 0. For example, status 0 or 2 gives SUCCESS_CODE_JAVA, and status -1 gives
     * DEBIT_PAY_ERROR_CODE.
     */
    private Observable<BaseResponse2<Void, ExtraData>> getOrderPayStatusObservable(OrderAndPatchIdBean orderAndPatchIdBean) {
        return Observable.just(orderAndPatchIdBean)
                .flatMap(new Function<OrderAndPatchIdBean, ObservableSource<BaseResponse2<OrderPayStatusBean, ExtraData>>>() {
                    @Override
                    public ObservableSource<BaseResponse2<OrderPayStatusBean, ExtraData>> apply(OrderAndPatchIdBean orderAndPatchIdBean) throws Exception {
                        int orderId = orderAndPatchIdBean.getOrderId();
                        return FTRetrofitClient.getInstance().getService(OrderStatusApiService.class).getOrderPayStatus(orderId);
                    }
                })
                .flatMap(new Function<BaseResponse2<OrderPayStatusBean, ExtraData>, ObservableSource<BaseResponse2<Void, ExtraData>>>() {
                    @Override
                    public ObservableSource<BaseResponse2<Void, ExtraData>> apply(BaseResponse2<OrderPayStatusBean, ExtraData> response) throws Exception {
                        if (response.isSuccess() && response.getData().getStatus() >= 0) {
                            BaseResponse2<Void, ExtraData> baseResponse2 = new BaseResponse2<>();
                            baseResponse2.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
                            return Observable.just(baseResponse2);
                        } else {
                            // A failed server call gets the same error code as an unpaid status,
                            // so the two cases cannot be told apart downstream.
                            BaseResponse2<Void, ExtraData> baseResponse2 = new BaseResponse2<>();
                            baseResponse2.setCode(DEBIT_PAY_ERROR_CODE);
                            return Observable.just(baseResponse2);
                        }
                    }
                });
    }

    /**
     * Confirms a patch order using its id, which the bean holds as a string.
     */
    private Observable<BaseResponse2<Void, ExtraData>> getPatchPayStatusObservable(OrderAndPatchIdBean orderAndPatchIdBean) {
        return Observable.just(orderAndPatchIdBean)
                .flatMap(new Function<OrderAndPatchIdBean, ObservableSource<BaseResponse2<PatchPayStatusBean, ExtraData>>>() {
                    @Override
                    public ObservableSource<BaseResponse2<PatchPayStatusBean, ExtraData>> apply(OrderAndPatchIdBean orderAndPatchIdBean) throws Exception {
                        String patchIdStr = orderAndPatchIdBean.getPatchId();
                        // A patch id such as "42" parses to 42. A non-numeric or null id throws
                        // NumberFormatException, which ends the stream with an error instead of a
                        // response.
                        int patchId = Integer.parseInt(patchIdStr);
                        return FTRetrofitClient.getInstance().getService(OrderStatusApiService.class).getPatchPayStatus(patchId);
                    }
                })
                .flatMap(new Function<BaseResponse2<PatchPayStatusBean, ExtraData>, ObservableSource<BaseResponse2<Void, ExtraData>>>() {
                    @Override
                    public ObservableSource<BaseResponse2<Void, ExtraData>> apply(BaseResponse2<PatchPayStatusBean, ExtraData> response) throws Exception {
                        // pay status 1 means the patch order is paid
                        if (response.isSuccess() && response.getData().getPayStatus() == 1) {
                            BaseResponse2<Void, ExtraData> baseResponse2 = new BaseResponse2<>();
                            baseResponse2.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
                            return Observable.just(baseResponse2);
                        } else {
                            BaseResponse2<Void, ExtraData> baseResponse2 = new BaseResponse2<>();
                            baseResponse2.setCode(DEBIT_PAY_ERROR_CODE);
                            return Observable.just(baseResponse2);
                        }
                    }
                });
    }

    /**
     * Passes an activity result to the same PayCenter that started doDebitPay. RESULT_OK is always
     * passed as the result code, so only requestCode and data come from the caller.
     */
    public void onPaymentResult(int requestCode, Intent data) {
        if (mPayCenter != null) {
            mPayCenter.onResult(data, requestCode, Activity.RESULT_OK);
        }
    }
}
