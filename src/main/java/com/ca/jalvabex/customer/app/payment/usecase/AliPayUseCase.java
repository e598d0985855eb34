/*
 * Runs an Alipay payment in three steps on one Observable: fetch a payment voucher from the
 * server, pass its params to PayCenter's Alipay flow, then tell the server the payment is
 * complete. Each step produces a BaseResponse2 with no data. A failure at any step skips the
 * remaining steps and emits a response whose code is not a success code. NetUseCase calls
 * getObserver with an AliPayVoucherRequest, and that request's sn is passed on to the completion
 * call as the trade number.
 */
package com.ca.jalvabex.customer.app.payment.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.pay.PayCenter;
import ca.jalvabex.android.pay.alipay.AlipayCallBack;
import ca.jalvabex.android.pay.alipay.AlipayReq;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.payment.model.AliPayVoucherBean;
import com.ca.jalvabex.customer.app.payment.usecase.api.AliPayApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AliPayUseCase extends NetUseCase<AliPayVoucherRequest, Void, ExtraData> {
    /**
     * Set on every non-success outcome of the SDK step (pending, error and cancel), so callers
     * cannot tell these three cases apart by the code alone.
     */
    public static final int ALI_PAY_ERROR_CODE = -300;
    private LifecycleOwner mOwner;

    public AliPayUseCase(LifecycleOwner owner) {
        super(owner);
        mOwner = owner;
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(final AliPayVoucherRequest request) {
        // Wrapping the request in just() means the voucher request is only sent on subscription.
        // The first flatMap sends orderId and isPatch, and the second branches on whether the
        // voucher response succeeded.
        return Observable.just(request)
                .flatMap(new Function<AliPayVoucherRequest, ObservableSource<BaseResponse2<AliPayVoucherBean, ExtraData>>>() {
                    @Override
                    public ObservableSource<BaseResponse2<AliPayVoucherBean, ExtraData>> apply(final AliPayVoucherRequest request) throws Exception {
                        return FTRetrofitClient.getInstance()
                                .getService(AliPayApiService.class)
                                .getAliPayVoucher(request.getOrderId(), request.getIsPatch());
                    }
                })
                .flatMap(new Function<BaseResponse2<AliPayVoucherBean, ExtraData>, ObservableSource<BaseResponse2<Void, ExtraData>>>() {
                    @Override
                    public ObservableSource<BaseResponse2<Void, ExtraData>> apply(BaseResponse2<AliPayVoucherBean, ExtraData> responseBean) throws Exception {
                        if (responseBean.isSuccess()) {
                            // Reads sn from the outer request parameter, not from the lambda's
                            // argument. Both are the same object, because just() emits the
                            // parameter itself.
                            return getAliPayObservable(responseBean.getData(), request.getSn());
                        } else {
                            // A failed voucher response never starts the SDK. Only its code and
                            // message are passed on, and the voucher data is dropped.
                            return getAliPayVoucherErrorObservable(responseBean);
                        }
                    }
                });
    }

    /**
     * Copies only the code and message into a response with no data, so a voucher failure fits the
     * use case's Void result type.
     */
    private Observable<BaseResponse2<Void, ExtraData>> getAliPayVoucherErrorObservable(BaseResponse2<AliPayVoucherBean, ExtraData> responseBean) {
        BaseResponse2<Void, ExtraData> response = new BaseResponse2<>();
        response.setCode(responseBean.getCode());
        response.setMessage(responseBean.getMessage());
        return Observable.just(response);
    }

    /**
     * Starts the Alipay SDK on subscription and turns its callback into a single response. Only a
     * success response goes on to the completion call, which is keyed by sn.
     */
    private Observable<BaseResponse2<Void, ExtraData>> getAliPayObservable(final AliPayVoucherBean aliPayVoucherBean,
                                                                                                final String sn) {
        return Observable.create(new ObservableOnSubscribe<BaseResponse2<Void, ExtraData>>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponse2<Void, ExtraData>> emitter) throws Exception {
                AlipayReq alipayReq = new AlipayReq();
                alipayReq.setAlipayParams(aliPayVoucherBean.getParams());
                // getContext comes from NetUseCase. The SDK reports its result later through this
                // callback, not as a return value.
                new PayCenter().alipay(getContext(), alipayReq, new AlipayCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        if (emitter != null) {
                            BaseResponse2<Void, ExtraData> response = new BaseResponse2<>();
                            // This success code is what the flatMap below tests with isSuccess to
                            // decide whether to report completion to the server.
                            response.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
                            emitter.onNext(response);
                        }
                    }

                    @Override
                    public void onDealing() {
                        if (emitter != null) {
                            BaseResponse2<Void, ExtraData> response = new BaseResponse2<>();
                            // A pending result counts as a failure, so no completion request is
                            // sent for it.
                            response.setCode(ALI_PAY_ERROR_CODE);
                            emitter.onNext(response);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (emitter != null) {
                            BaseResponse2<Void, ExtraData> response = new BaseResponse2<>();
                            response.setCode(ALI_PAY_ERROR_CODE);
                            emitter.onNext(response);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (emitter != null) {
                            BaseResponse2<Void, ExtraData> response = new BaseResponse2<>();
                            response.setCode(ALI_PAY_ERROR_CODE);
                            emitter.onNext(response);
                        }
                    }
                });
            }
        }).observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse2<Void, ExtraData>, ObservableSource<BaseResponse2<Void, ExtraData>>>() {
                    @Override
                    public ObservableSource<BaseResponse2<Void, ExtraData>> apply(BaseResponse2<Void, ExtraData> response) throws Exception {
                        // The observeOn(io) above moves this step off the thread the SDK callback
                        // runs on, so the completion request is sent from an io thread. For
                        // example, a -300 from a cancel skips the request and is re-emitted
                        // unchanged.
                        if (response.isSuccess()) {
                            // sn becomes out_trade_no in the completion request. If sn was never
                            // set on the voucher request, it is null here.
                            WxPayAndAlipayCompletionRequest request = new WxPayAndAlipayCompletionRequest.Builder().setSn(sn).build();
                            return FTRetrofitClient.getInstance()
                                    .getService(AliPayApiService.class).doAliPayCompletion(request);
                        }
                        return Observable.just(response);
                    }
                });
    }
}
