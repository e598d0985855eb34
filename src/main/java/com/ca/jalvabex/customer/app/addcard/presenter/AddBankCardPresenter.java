/*
 * Adds a bank card, and optionally pays an order with the new card, by running use cases and
 * reporting results to the attached view. attachView must run before any request, because it
 * builds both use cases from the view's lifecycle owner; a request made earlier would reach null
 * fields. Plain adding uses the shared addBankCardObserver and ends with setResultAndFinish.
 * Add-and-pay chains a one-off observer whose success starts doCardPay and then the Stripe pay
 * request. Each callback checks getView() for null, since the view can detach while a request is
 * in flight.
 */
package com.ca.jalvabex.customer.app.addcard.presenter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.addcard.contact.AddBankCardContact;
import com.ca.jalvabex.customer.app.addcard.usecase.AddBankCardRequest;
import com.ca.jalvabex.customer.app.addcard.usecase.AddBankCardUseCase;
import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.CardPayRequest;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.StripeCardPayUseCase;
import com.ca.jalvabex.customer.app.payment.model.OrderAndPatchIdBean;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import javax.inject.Inject;

public class AddBankCardPresenter extends BasePresenter<AddBankCardContact.View> implements AddBankCardContact.Presenter {

    private AddBankCardUseCase addBankCardUseCase;
    private StripeCardPayUseCase stripeCardPayUseCase;
    @Inject
    public AddBankCardPresenter() { }

    @Override
    public void attachView(AddBankCardContact.View view) {
        super.attachView(view);
        // Both use cases are rebuilt on every attach and tied to the lifecycle owner of the
        // current page.
        addBankCardUseCase = new AddBankCardUseCase(view.getPageLifecycleOwner());
        stripeCardPayUseCase = new StripeCardPayUseCase(view.getPageLifecycleOwner());
    }


    @Override
    public void doAddBankCard(AddBankCardRequest request) {
        if(getView() != null){
            getView().showLoadingDialog();
        }
        // Every call reuses the same field observer, so all plain add requests are handled the
        // same way.
        addBankCardUseCase.execute(request, addBankCardObserver);
    }

    @Override
    public void doAddCardAndPay(OrderAndPatchIdBean orderAndPatchIdBean, AddBankCardRequest request) {
        if(getView() != null){
            getView().showLoadingDialog();
        }
        addBankCardUseCase.execute(request, new BizResultObserver<BankcardBean, ExtraData>() {
            @Override
            protected boolean isErrorToast(int code) {
                return false;
            }

            @Override
            protected boolean isBizCommonToast(int code) {
                return false;
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<BankcardBean, ExtraData> response) {
                LogUtils.e("AddBankCardPresenter  doAddBankCard  onBusinessError", response.toString());
                if(getView() !=null){
                    getView().dismissLoadingDialog();
                    getView().showStripeBizErrorDialog(message);
                }
            }

            @Override
            protected void success(BaseResponse2<BankcardBean, ExtraData> response) {
                if(getView() !=null){
                    getView().dismissLoadingDialog();
                }
                // The loading dialog is dismissed here and shown again at once by doCardPay. The
                // card returned by the add request goes straight into the pay step.
                doCardPay(orderAndPatchIdBean, response.getData());
            }

            @Override
            protected void onApiError(int code, String message, Throwable throwable) {
                LogUtils.e("AddBankCardPresenter  onApiError", message);
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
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

    /**
     * Builds the pay request from the order or patch id, an isPatch flag and the new card. For
     * example, a patch order gives setIsPatch(1) and a normal order gives setIsPatch(0).
     */
    private void doCardPay(OrderAndPatchIdBean orderAndPatchIdBean, BankcardBean bankcardBean) {
        if(getView() != null){
            getView().showLoadingDialog();
        }
        CardPayRequest payRequest = new CardPayRequest.Builder().setOrderId(orderAndPatchIdBean.getOrderOrPatchId())
                .setIsPatch(orderAndPatchIdBean.isPatchOrder() ? 1 : 0)
                .setBankCard(bankcardBean)
                .build();
        doStripePay(payRequest);
    }

    private void doStripePay(CardPayRequest cardPayRequest) {
        BizResultObserver observer = new BizResultObserver<String,ExtraData>() {
            @Override
            protected boolean isBizCommonToast(int code) {
                return false;
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<String, ExtraData> response) {
                if (getView() != null) {
                    getView().dismissLoadingDialog();
                }
                // A business error at this point means the card was added but the payment failed,
                // so the failure dialog also receives the card taken from the request.
                showAddCardSuccessButPayFailureDialog(code, message, cardPayRequest.getBankcard());

            }

            @Override
            protected void success(BaseResponse2<String, ExtraData> response) {
                if(getView() !=null){
                    getView().dismissLoadingDialog();
                    getView().goToPaySucceedActivity(response.getData());
                }
            }

            @Override
            protected void onApiError(int code, String message, Throwable throwable) {
                // Transport errors get the same card-added-but-payment-failed dialog as business
                // errors.
                showAddCardSuccessButPayFailureDialog(code, message, cardPayRequest.getBankcard());
                if(getView() !=null){
                    getView().dismissLoadingDialog();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if(getView() !=null){
                    getView().dismissLoadingDialog();
                }
            }
        };
        stripeCardPayUseCase.execute(cardPayRequest, observer);
    }

    private void showAddCardSuccessButPayFailureDialog(int code, String message, BankcardBean bankcard) {
        // Nothing is shown when the message is null or empty. In that case the only visible effect
        // is the dismissed loading dialog.
        if(getView() != null && !TextUtils.isEmpty(message)){
            getView().showStripeAddCardSuccessButPayFailureDialog(message, bankcard);
        }
    }

    @Override
    public void onStripePaymentResult(int reqCode, int resultCode, @Nullable Intent data) {
        // Only the request code and the intent are forwarded; resultCode is not passed to the use
        // case.
        stripeCardPayUseCase.onPaymentResult(reqCode, data);
    }

    /**
     * A field initialised together with the presenter, so it exists before attachView and is
     * shared by every doAddBankCard call.
     */
    BizResultObserver<BankcardBean, ExtraData> addBankCardObserver =  new BizResultObserver<BankcardBean, ExtraData>() {
        @Override
        protected boolean isErrorToast(int code) {
            return false;
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return false;
        }

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<BankcardBean, ExtraData> response) {
            LogUtils.e("AddBankCardPresenter  doAddBankCard  onBusinessError", response.toString());
            if(getView() !=null){
                getView().dismissLoadingDialog();
                getView().showStripeBizErrorDialog(message);
            }
        }

        @Override
        protected void success(BaseResponse2<BankcardBean, ExtraData> response) {
            if(getView() !=null){
                getView().dismissLoadingDialog();
                // On success in the plain add flow, the view sets its result and closes instead of
                // starting a payment.
                getView().setResultAndFinish();
            }
            LogUtils.e("AddBankCardPresenter  doAddBankCard  success", response.toString());
        }

        @Override
        protected void onApiError(int code, String message, Throwable throwable) {
            LogUtils.e("AddBankCardPresenter  onApiError", message);
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }
        }

        @Override
        protected void onFinish() {
            // After the base onFinish runs, the loading dialog is dismissed once more.
            super.onFinish();
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }
        }
    };

}
