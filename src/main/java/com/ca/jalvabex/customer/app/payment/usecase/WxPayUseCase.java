/*
 * Runs a WeChat Pay payment as one RxJava chain: it fetches a pay voucher from the backend,
 * launches WeChat Pay through PayCenter with the voucher's pay request, and, when that succeeds,
 * posts the order sn to the completion endpoint. getObserver builds the chain from a
 * WxPayVoucherRequest, and the Observable it returns is this use case's result. The other two
 * methods each supply a branch. A failed voucher fetch turns into a response with that failure's
 * code and message. A WeChat error or cancel turns into a response carrying WX_PAY_ERROR_CODE.
 * Neither branch reaches the completion call.
 */
package com.ca.jalvabex.customer.app.payment.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.pay.PayCenter;
import ca.jalvabex.android.pay.wxpay.WxPayCallback;
import ca.jalvabex.android.pay.wxpay.WxReq;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.payment.model.WxPayVoucherBean;
import com.ca.jalvabex.customer.app.payment.usecase.api.WxPayApiService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 *  微信：
 *
 *  调起微信的前置动作:
 * 	{@link WxPayApiService#getWxPayVoucher(int, int)}
 *  拿到WxPayVoucherBean后调起微信支付.
 *
 *  支付完成后通过
 *  {@link WxPayApiService#doWxPayCompletion(WxPayAndAlipayCompletionRequest)} 来跟后台交互.
 */

public class WxPayUseCase extends NetUseCase<WxPayVoucherRequest, Void, ExtraData> {

    /**
     * Holds the same lifecycle owner that the constructor hands to NetUseCase.
     */
    private LifecycleOwner mOwner;

    /**
     * 微信支付失败或取消时返回的状态码.
     */
    public static final int WX_PAY_ERROR_CODE = -300;

    public WxPayUseCase(LifecycleOwner owner) {
        super(owner);
        mOwner = owner;
    }

    /**
     * Chains the voucher fetch and the payment. The second step picks its branch from the voucher
     * response's isSuccess().
     */
    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(WxPayVoucherRequest request) {
        // Starting from just(request) and using flatMap means the Retrofit service is looked up
        // and called only when the chain is subscribed, not when getObserver is called.
        return Observable.just(request)
                        .flatMap(new Function<WxPayVoucherRequest, ObservableSource<BaseResponse2<WxPayVoucherBean, ExtraData>>>() {
                    @Override
                    public ObservableSource<BaseResponse2<WxPayVoucherBean, ExtraData>> apply(final WxPayVoucherRequest request) throws Exception {
                         // Sends the order id and the patch flag as the order_id and is_patch
                         // query parameters.
                         return FTRetrofitClient.getInstance().getService(WxPayApiService.class).getWxPayVoucher(request.getOrderId(), request.getIsPatch());
                    }
                })
                .flatMap(new Function<BaseResponse2<WxPayVoucherBean, ExtraData>, ObservableSource<BaseResponse2<Void, ExtraData>>>() {
                    @Override
                    public ObservableSource<BaseResponse2<Void, ExtraData>> apply(final BaseResponse2<WxPayVoucherBean, ExtraData> response) throws Exception {
                        // Here request is getObserver's parameter, not the shadowed lambda
                        // argument, so the sn comes from the caller's original request.
                        if (response.isSuccess()) {
                            return  getWxPayObservable(response.getData(),request.getSn());
                        }
                        // A failed voucher response never launches WeChat Pay.
                        return getWxPayVoucherErrorObservable(response);
                    }
                });
    }
    /**
     * @param response 获取微信订单失败,返回的错误消息
     * @return 获取微信订单失败
     */
    private Observable<BaseResponse2<Void, ExtraData>> getWxPayVoucherErrorObservable(BaseResponse2<WxPayVoucherBean, ExtraData> response) {
        // Creates a new response because the data type changes from WxPayVoucherBean to Void. Only
        // the code and message are carried over, so the voucher data and extra data are dropped.
        BaseResponse2<Void, ExtraData> response1 = new BaseResponse2<>();
        response1.setCode(response.getCode());
        response1.setMessage(response.getMessage());
        return Observable.just(response1);
    }

    /**
     * @param wxPayVoucherBean     获取voucher成功.
     * @param sn orderSn.
     * @return 微信付款订单.
     */
    private Observable<BaseResponse2<Void, ExtraData>> getWxPayObservable(final WxPayVoucherBean wxPayVoucherBean, final String sn) {
        // Observable.create turns PayCenter's callbacks into stream items, and each callback emits
        // one response.
        return Observable.create(new ObservableOnSubscribe<BaseResponse2<Void, ExtraData>>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseResponse2<Void, ExtraData>> emitter) throws Exception {
                // The WxReq pairs an app key with the pay request taken from the voucher.
                WxReq wxReq = new WxReq();
                wxReq.setWxAppKey("WX_APP_ID_PLACEHOLDER");
                wxReq.setPayReq(wxPayVoucherBean.getWxPayReq());
                PayCenter center = new PayCenter();
                // getContext() supplies the context that PayCenter uses to launch WeChat Pay.
                center.wxpay(getContext(), wxReq, new WxPayCallback() {
                    @Override
                    public void onSuccess() {
                        if (null != emitter) {
                            BaseResponse2<Void, ExtraData> errorModel = new BaseResponse2<>();
                            errorModel.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
                            emitter.onNext(new BaseResponse2<>());
                        }
                    }
                    @Override
                    public void onError() {
                        // Error and cancel both emit code -300, so later steps cannot tell them
                        // apart.
                        if (null != emitter) {
                            BaseResponse2<Void, ExtraData> errorModel = new BaseResponse2<>();
                            errorModel.setCode(WX_PAY_ERROR_CODE);
                            emitter.onNext(errorModel);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (null != emitter) {
                            BaseResponse2<Void, ExtraData> errorModel = new BaseResponse2<>();
                            errorModel.setCode(WX_PAY_ERROR_CODE);
                            emitter.onNext(errorModel);
                        }
                    }
                });
            }
        }).observeOn(Schedulers.io())
          .flatMap(new Function<BaseResponse2<Void, ExtraData>, ObservableSource<BaseResponse2<Void, ExtraData>>>() {
            @Override
            public ObservableSource<BaseResponse2<Void, ExtraData>> apply(final BaseResponse2<Void, ExtraData> voidExtraDataBaseResponse2) throws Exception {
                // A non-success item, such as -300, is passed on unchanged, and the backend is not
                // contacted. Because of the observeOn above, this runs on an IO scheduler thread.
                if(!voidExtraDataBaseResponse2.isSuccess()) {
                    return Observable.just(voidExtraDataBaseResponse2);
                }
                // The completion body carries only the sn, which is taken from
                // WxPayVoucherRequest.getSn().
                WxPayAndAlipayCompletionRequest request = new WxPayAndAlipayCompletionRequest.Builder().setSn(sn).build();
                return FTRetrofitClient.getInstance().getService(WxPayApiService.class).doWxPayCompletion(request);
            }
        });
    }
}
