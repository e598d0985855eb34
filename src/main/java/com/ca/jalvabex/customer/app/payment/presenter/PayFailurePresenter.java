/*
 * Drives the payment-failure screen: it loads failure details for a regular or patch order,
 * retries the order on the server, and dispatches a new payment by pay type to a debit, credit
 * card or voucher flow. attachView must run before any other method, because it creates every use
 * case with the view's lifecycle owner and those fields stay null until then. Each request shows
 * the loading dialog, then hands a use case an observer that dismisses the dialog and reports
 * success or failure to the view. Every view call is guarded, so a detached view makes a callback
 * do nothing.
 */
package com.ca.jalvabex.customer.app.payment.presenter;

import android.content.Intent;

import androidx.annotation.Nullable;

import ca.jalvabex.android.pay.interac.DebitRequest;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.payment.contact.PayFailureContact;
import com.ca.jalvabex.customer.app.payment.model.DebitPayOptional;
import com.ca.jalvabex.customer.app.payment.model.OrderAndPatchIdBean;
import com.ca.jalvabex.customer.app.payment.model.PatchPayFailureInfoBean;
import com.ca.jalvabex.customer.app.payment.model.PayFailureInfoBean;
import com.ca.jalvabex.customer.app.payment.usecase.AliPayUseCase;
import com.ca.jalvabex.customer.app.payment.usecase.AliPayVoucherRequest;
import com.ca.jalvabex.customer.app.payment.usecase.DebitPayUseCase;
import com.ca.jalvabex.customer.app.payment.usecase.NewOrderRetryPayRequest;
import com.ca.jalvabex.customer.app.payment.usecase.NewOrderRetryPayUseCase;
import com.ca.jalvabex.customer.app.payment.usecase.PatchOrderPayFailureRequest;
import com.ca.jalvabex.customer.app.payment.usecase.PatchOrderPayFailureUaeCase;
import com.ca.jalvabex.customer.app.payment.usecase.PatchOrderRetryPayRequest;
import com.ca.jalvabex.customer.app.payment.usecase.PatchOrderRetryPayUseCase;
import com.ca.jalvabex.customer.app.payment.usecase.PayFailureRequest;
import com.ca.jalvabex.customer.app.payment.usecase.PayFailureUseCase;
import com.ca.jalvabex.customer.app.payment.usecase.WxPayUseCase;
import com.ca.jalvabex.customer.app.payment.usecase.WxPayVoucherRequest;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import javax.inject.Inject;

public class PayFailurePresenter extends BasePresenter<PayFailureContact.View> implements PayFailureContact.Presenter {
    private PayFailureUseCase mPayFailureUseCase;
    private PatchOrderPayFailureUaeCase mPatchOrderPayFailureUseCase;
    private NewOrderRetryPayUseCase retryPayWithFailedUseCase;

    private PatchOrderRetryPayUseCase patchOrderRetryPayUseCase;

    private AliPayUseCase aliPayUseCase;
    private WxPayUseCase wxPayUseCase;
    private DebitPayUseCase debitPayUseCase;

    /**
     * Empty injectable constructor; no collaborators are injected, and all use cases are built
     * later in attachView.
     */
    @Inject
    public PayFailurePresenter(){

    }

    @Override
    public void attachView(PayFailureContact.View view) {
        super.attachView(view);
        // Each use case receives the view's lifecycle owner; calling attachView again replaces all
        // seven with fresh instances tied to the new view.
        mPayFailureUseCase = new PayFailureUseCase(view.getLifeCycleOwner());
        mPatchOrderPayFailureUseCase = new PatchOrderPayFailureUaeCase(view.getLifeCycleOwner());
        retryPayWithFailedUseCase = new NewOrderRetryPayUseCase(view.getLifeCycleOwner());

        patchOrderRetryPayUseCase = new PatchOrderRetryPayUseCase(view.getLifeCycleOwner());
        aliPayUseCase = new AliPayUseCase(view.getLifeCycleOwner());
        wxPayUseCase = new WxPayUseCase(view.getLifeCycleOwner());
        debitPayUseCase = new DebitPayUseCase(view.getLifeCycleOwner());
    }

    @Override
    public void getPayFailureInfo(PayFailureRequest request) {
        // The dialog is shown only when a view is attached, but the request runs either way; the
        // observer dismisses the dialog on success and on both error paths.
        if (getView() != null){
            getView().showLoadingDialog();
        }
        // A new observer is created per call, so overlapping requests do not share observer state.
        mPayFailureUseCase.execute(request,new PayFailureObserver());
    }

    @Override
    public void getPayAndPatchFailureInfo(PatchOrderPayFailureRequest request) {
        if (getView() != null){
            getView().showLoadingDialog();
        }
        mPatchOrderPayFailureUseCase.execute(request,new PatchOrderPayFailureObserver());
    }

    /**
     * Handles the failure-info response for a regular order; every callback returns early when the
     * view is gone, and otherwise dismisses the loading dialog before reporting.
     */
    private class PayFailureObserver extends BizResultObserver<PayFailureInfoBean,ExtraData>{
        /**
         * Error code that selects the payment-status dialog instead of the reload page; the retry
         * observers further down compare against the same value, 71002, written inline.
         */
        private int PAY_STATUS_FAILED = 71002;
        @Override
        protected void success(BaseResponse2<PayFailureInfoBean, ExtraData> result) {
            LogUtils.e("getPayFailureInfo success","result" + result.getData());

            if(getView() == null){
                return;
            }
            getView().dismissLoadingDialog();
            // Data is forwarded only when present; a success with null data just closes the dialog
            // and leaves the screen as it was.
            if (result != null && result.getData() != null) {
                getView().getPayFailureInfoSuccess(result.getData());
            }

        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<PayFailureInfoBean, ExtraData> result) {
            LogUtils.e("getPayFailureInfo onBusinessError","code is " + code + " errMsg" + errMsg);
            if(getView() == null){
                return;
            }
            getView().dismissLoadingDialog();
            // For example, code 71002 shows the status dialog with the server's message, while
            // code 500 shows the reload page.
            if (code == PAY_STATUS_FAILED) {
                getView().showPayStatusFailedDialog(errMsg);
            }else{
                getView().showReloadPage();
            }
        }

        /**
         * Transport-level failures use the same two-way split as business errors.
         */
        @Override
        protected void onApiError(int code, String errMsg, Throwable e) {
            LogUtils.e("getPayFailureInfo onApiError","code is " + code + " errMsg" + errMsg);
            if(getView() == null){
                return;
            }
            getView().dismissLoadingDialog();
            if (code == PAY_STATUS_FAILED) {
                getView().showPayStatusFailedDialog(errMsg);
            }else{
                getView().showReloadPage();
            }
        }

        @Override
        protected boolean isBizCommonToast(int errCode) {
            if (errCode == PAY_STATUS_FAILED){
                return false;
            }
            return true;
        }
    }

    /**
     * Same flow as PayFailureObserver, but for patch orders, delivering PatchPayFailureInfoBean
     * through getPatchOrderPayFailureSuccess.
     */
    private class PatchOrderPayFailureObserver extends BizResultObserver<PatchPayFailureInfoBean,ExtraData>{
        private int PAY_STATUS_FAILED = 71002;
        @Override
        protected void success(BaseResponse2<PatchPayFailureInfoBean, ExtraData> result) {
            LogUtils.e("getPatchOrderPayFailure success","result is " +result.toString());

            if(getView() == null){
                return;
            }
            getView().dismissLoadingDialog();
            if (result != null && result.getData() != null) {
                getView().getPatchOrderPayFailureSuccess(result.getData());
            }

        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<PatchPayFailureInfoBean, ExtraData> result) {

            LogUtils.e("getPatchOrderPayFailure onBusinessError","code is" + code + " errMsg is" + errMsg);
            if(getView() == null){
                return;
            }
            getView().dismissLoadingDialog();
            // As above, 71002 shows the status dialog and any other code shows the reload page.
            if (code == PAY_STATUS_FAILED) {
                getView().showPayStatusFailedDialog(errMsg);
            }else{
                getView().showReloadPage();
            }
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable e) {
            LogUtils.e("getPatchOrderPayFailure onApiError","code is" + code + " errMsg is" + errMsg);

            if(getView() == null){
                return;
            }
            getView().dismissLoadingDialog();
            if (code == PAY_STATUS_FAILED) {
                getView().showPayStatusFailedDialog(errMsg);
            }else{
                getView().showReloadPage();
            }
        }

        @Override
        protected boolean isBizCommonToast(int errCode) {
            if (errCode == PAY_STATUS_FAILED){
                return false;
            }
            return true;
        }
    }


    /**
     * Retries payment for a patch order; on success the view's doPay is called, and on either
     * error path only code 71002 produces a view reaction.
     */
    @Override
    public void doRetryPayPatchOrder(PatchOrderRetryPayRequest request) {
        if (getView() != null){
            getView().showLoadingDialog();
        }
        patchOrderRetryPayUseCase.execute(request, new BizResultObserver<Void,ExtraData>() {
            @Override
            protected boolean isBizCommonToast(int errCode) {
                // False only for 71002, matching the status dialog shown below for that code.
                if (errCode == 71002){
                    return false;
                }
                return true;
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<Void, ExtraData> response) {
                // Codes other than 71002 produce no view call from this method.
                if (code == 71002){
                    if (getView() != null){
                        getView().showPayStatusFailedDialog(errMsg);
                    }
                }
            }

            @Override
            protected void success(BaseResponse2<Void, ExtraData> response) {
                // The response carries no data, so success is just a signal to call the view's
                // doPay.
                if (getView() != null){
                    getView().doPay();
                }
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable e) {
                if (code == 71002){
                    if (getView() != null){
                        getView().showPayStatusFailedDialog(errMsg);
                    }
                }
            }

            // The loading dialog is closed here, not in the individual callbacks, so this is the
            // one place the retry flow dismisses it.
            @Override
            protected void onFinish() {
                super.onFinish();
                if (getView() != null){
                    getView().dismissLoadingDialog();
                }
            }


        });
    }

    /**
     * Same handling as doRetryPayPatchOrder, but for a new order through
     * retryPayWithFailedUseCase.
     */
    @Override
    public void doRetryPayNewOrder(NewOrderRetryPayRequest request) {
        if (getView() != null){
            getView().showLoadingDialog();
        }
        // Callbacks mirror the patch-order retry: 71002 shows the status dialog, success calls the
        // view's doPay, and onFinish closes the dialog.
        retryPayWithFailedUseCase.execute(request, new BizResultObserver<Void, ExtraData>() {
            @Override
            protected boolean isBizCommonToast(int errCode) {
                if (errCode == 71002){
                    return false;
                }
                return true;
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<Void, ExtraData> response) {
                if (code == 71002){
                    if (getView() != null){
                        getView().showPayStatusFailedDialog(errMsg);
                    }
                }
            }

            @Override
            protected void success(BaseResponse2<Void, ExtraData> response) {
                if (getView() != null){
                    getView().doPay();
                }
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable e) {
                if (code == 71002){
                    if (getView() != null){
                        getView().showPayStatusFailedDialog(errMsg);
                    }
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if (getView() != null){
                    getView().dismissLoadingDialog();
                }
            }


        });

    }

    /**
     * Dispatches by pay type: 1 runs the debit flow, 2 only asks the view to open the credit card
     * screen with no request made here, 4 and 6 both run doWxPay, 5 and 7 both run doAlipay, and
     * any other value, such as 3, does nothing.
     */
    @Override
    public void doPay(OrderAndPatchIdBean orderAndPatchIdBean, int payType) {
        switch (payType) {
            case 1: {
                doDebitPay(orderAndPatchIdBean);
                break;
            }
            case 2: {
                if(getView() != null){
                    getView().gotoCreditCardPayActivity();
                }
                break;
            }
            case 4: {
                doWxPay(orderAndPatchIdBean);
                break;
            }
            case 5: {
                doAlipay(orderAndPatchIdBean);
                break;
            }
            case 6: {
                doWxPay(orderAndPatchIdBean);
                break;
            }
            case 7: {
                doAlipay(orderAndPatchIdBean);
                break;
            }
            default:
                break;
        }
    }


    /**
     * Builds a debit request from app config and the cached user id, then runs it with the order
     * bean through debitPayUseCase; onActivityResult forwards activity results to this same use
     * case.
     */
    private void doDebitPay(OrderAndPatchIdBean orderAndPatchIdBean) {
        if (getView() != null) {
            getView().showLoadingDialog();
        }

        DebitRequest debitRequest = new DebitRequest();
        // URL, id and key for the debit request all come from the application config at call time.
        debitRequest.setUrl(FTApplication.getConfig().getMonerisUrl());
        debitRequest.setMonerisId(FTApplication.getConfig().getMonerisId());
        debitRequest.setMonerisKey(FTApplication.getConfig().getMonerisKey());
        // The cached user id is sent as its decimal string.
        debitRequest.setUserId(String.valueOf(CacheManager.getUserId(FTApplication.getApp())));
        debitRequest.setTotal(orderAndPatchIdBean.getAmount());
        // Underscores in the order sn become dots, e.g. "A_12_3" becomes "A.12.3"; the voucher
        // flows pass sn unchanged.
        debitRequest.setSn(orderAndPatchIdBean.getSn().replace('_', '.'));
        debitRequest.setrId(String.valueOf(orderAndPatchIdBean.getrId()));

        // The original bean and the built request travel together as one use-case parameter.
        DebitPayOptional debitPayOptional = new DebitPayOptional(orderAndPatchIdBean,debitRequest);

        debitPayUseCase.execute(debitPayOptional, new BizResultObserver<Void, ExtraData>() {
            @Override
            protected void onApiError(int code, String errMsg, Throwable e) {

            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<Void, ExtraData> response) {

            }

            @Override
            protected void success(BaseResponse2<Void, ExtraData> response) {
                // Only success navigates: it opens the pay-succeeded screen, and the two error
                // callbacks above take no action of their own.
                gotoSucceedActivity();
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwards requestCode and data to the debit use case; resultCode is not passed on.
        debitPayUseCase.onPaymentResult(requestCode, data);
    }

    /**
     * Requests a payment voucher for the order or patch through aliPayUseCase, sending isPatch as
     * 1 for a patch order and 0 otherwise, with the id taken from getOrderOrPatchId.
     */
    private void doAlipay(OrderAndPatchIdBean orderAndPatchIdBean) {
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        AliPayVoucherRequest aliPayVoucherRequest = new AliPayVoucherRequest.Builder()
                .setOrderId(orderAndPatchIdBean.getOrderOrPatchId())
                .setIsPatch(orderAndPatchIdBean.isPatchOrder() ? 1 : 0)
                .setSn(orderAndPatchIdBean.getSn())
                .build();
        aliPayUseCase.execute(aliPayVoucherRequest, new BizResultObserver<Void, ExtraData>() {
            @Override
            protected void onApiError(int code, String errMsg, Throwable e) {

            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<Void, ExtraData> response) {

            }

            @Override
            protected void success(BaseResponse2<Void, ExtraData> response) {
                // Success opens the pay-succeeded screen; both error callbacks are empty.
                gotoSucceedActivity();
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            // Defers entirely to the base observer's toast handling.
            @Override
            protected void onErrorToast(String errMsg) {
                super.onErrorToast(errMsg);
            }

            @Override
            protected boolean isBizCommonToast(int errCode) {
                // False only for code -300, true for every other code.
                return errCode != -300;
            }
        });
    }

    /**
     * Mirrors doAlipay with WxPayVoucherRequest and wxPayUseCase: same isPatch mapping, unchanged
     * sn, the same -300 exception and the same navigation on success.
     */
    private void doWxPay(OrderAndPatchIdBean orderAndPatchIdBean) {
        if (getView() != null) {
            getView().showLoadingDialog();
        }

        WxPayVoucherRequest wxPayVoucherRequest = new WxPayVoucherRequest.Builder()
                .setOrderId(orderAndPatchIdBean.getOrderOrPatchId())
                .setIsPatch(orderAndPatchIdBean.isPatchOrder() ? 1 : 0)
                .setSn(orderAndPatchIdBean.getSn())
                .build();
        wxPayUseCase.execute(wxPayVoucherRequest, new BizResultObserver<Void, ExtraData>() {
            @Override
            protected void onApiError(int code, String errMsg, Throwable e) {

            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<Void, ExtraData> response) {

            }

            @Override
            protected void success(BaseResponse2<Void, ExtraData> response) {
                gotoSucceedActivity();
            }

            @Override
            protected void onErrorToast(String errMsg) {
                super.onErrorToast(errMsg);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected boolean isBizCommonToast(int errCode) {
                return errCode != -300;
            }
        });
    }

    /**
     * Both navigation helpers do nothing when no view is attached.
     */
    private void gotoSucceedActivity() {
        if (getView() != null) {
            getView().goToPaySucceedActivity();
        }
    }

    private void gotoFailureActivity() {
        if (getView() != null) {
            getView().goToPayFailureActivity();
        }
    }
}
