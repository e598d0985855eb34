/*
 * Drives the card-payment confirmation screen. Each public request shows the loading dialog, runs
 * one use case with its own observer, and that observer dismisses the dialog and forwards any
 * result to the view. Use cases are built in attachView from the view's lifecycle owner, so
 * attachView must run before any request method, or the call dereferences a null use case. Every
 * observer checks getView() for null first, because the view may be gone when a result arrives.
 * Only the Stripe flow shows an error dialog and disables the base observer's toast hooks; the
 * other flows just dismiss the loading dialog on errors.
 */
package com.ca.jalvabex.customer.app.confirmcredit.presenter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.app.confirmcredit.contacts.ConfirmPayContact;
import com.ca.jalvabex.customer.app.confirmcredit.model.DeleteMcpBean;
import com.ca.jalvabex.customer.app.confirmcredit.model.GetMcpBean;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.BankCardDetailRequest;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.CardPayRequest;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.DeleteMcpRateUseCase;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.GetMcpRateUseCase;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.McpRateRequest;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.MonerisCardPayUseCase;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.RequestCardDetailUseCase;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.StripeCardPayUseCase;

import javax.inject.Inject;

public class ConfirmPayPresenter extends BasePresenter<ConfirmPayContact.View> implements ConfirmPayContact.Presenter {

    /**
     * All five are null until attachView runs, and each is bound to the lifecycle owner of the
     * view attached at that time.
     */
    private MonerisCardPayUseCase monerisCardPayUseCase;
    private StripeCardPayUseCase stripeCardPayUseCase;
    private RequestCardDetailUseCase requestCardDetailUseCase;
    private GetMcpRateUseCase getMcpRateUseCase;
    private DeleteMcpRateUseCase deleteMcpRateUseCase;

    @Inject
    public ConfirmPayPresenter() {
    }


    @Override
    public void attachView(ConfirmPayContact.View view) {
        super.attachView(view);

        // Calling attachView again replaces all five use cases with new instances tied to the new
        // view's lifecycle owner.
        monerisCardPayUseCase = new MonerisCardPayUseCase(view.getPageLifecycleOwner());
        stripeCardPayUseCase = new StripeCardPayUseCase(view.getPageLifecycleOwner());
        requestCardDetailUseCase = new RequestCardDetailUseCase(view.getPageLifecycleOwner());
        getMcpRateUseCase = new GetMcpRateUseCase(view.getPageLifecycleOwner());
        deleteMcpRateUseCase = new DeleteMcpRateUseCase(view.getPageLifecycleOwner());
    }


    /**
     * On success this reports through onStripePaySucceeded with an empty payment intent, so the
     * view handles both providers through one callback. Its toast hooks keep the base class
     * behaviour, unlike the Stripe observer.
     */
    private BizResultObserver<Void, ExtraData> monerisCardPayObserver = new BizResultObserver<Void, ExtraData>() {

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<Void, ExtraData> data) {
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }
        }

        @Override
        protected void success(BaseResponse2<Void, ExtraData> data) {
            if (getView() != null) {
                getView().onStripePaySucceeded("");
                getView().dismissLoadingDialog();
            }

        }

        @Override
        protected void onApiError(int code, String error, Throwable e) {
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }

        }

        // When onFinish follows a success or error callback, the dialog is dismissed a second
        // time, so the view's dismissLoadingDialog must tolerate repeated calls.
        @Override
        protected void onFinish() {
            super.onFinish();
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }
        }
    };

    @Override
    public void doMonerisCardPay(CardPayRequest request) {
        if (getView() != null) {
            // The dialog is shown before execute, so each observer path has to dismiss it.
            getView().showLoadingDialog();
        }
        monerisCardPayUseCase.execute(request, monerisCardPayObserver);
    }


    /**
     * Has no onFinish override, so each result callback dismisses the dialog itself.
     */
    private BizResultObserver<BankcardBean, ExtraData> requestCardDetailObserver = new BizResultObserver<BankcardBean, ExtraData>() {

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<BankcardBean, ExtraData> data) {
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }
        }

        @Override
        protected void success(BaseResponse2<BankcardBean, ExtraData> data) {
           // Returns before touching the view when it is gone, since every later line dereferences
           // getView().
           if(getView() == null){
               return;
           }
            getView().dismissLoadingDialog();
            // A response with null data still dismisses the dialog but fires no success callback,
            // so the view gets no result and no error.
            if(data != null && data.getData() != null){
                getView().onBankCardDetailSucceeded(data.getData());
            }
        }

        @Override
        protected void onApiError(int code, String error, Throwable e) {
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }

        }

    };

    @Override
    public void requestBankCardDetail(BankCardDetailRequest request) {
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        requestCardDetailUseCase.execute(request, requestCardDetailObserver);
    }
    /**
     * Success forwards only the bean's cardholderamount, not the whole bean; a non-null bean whose
     * amount is null still reaches the view as null.
     */
    private BizResultObserver<GetMcpBean, ExtraData> getMcpRateObserver = new BizResultObserver<GetMcpBean, ExtraData>() {

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<GetMcpBean, ExtraData> data) {
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }
        }

        @Override
        protected void success(BaseResponse2<GetMcpBean, ExtraData> data) {
            if(getView() == null){
                return;
            }
            getView().dismissLoadingDialog();
            if(data != null && data.getData() != null){
                GetMcpBean getMcpBean = data.getData();
                getView().onGetMcpRateSucceeded(getMcpBean.cardholderamount);
            }
        }

        @Override
        protected void onApiError(int code, String error, Throwable e) {
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }

        }

    };

    @Override
    public void getMcpRate(McpRateRequest request) {
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        getMcpRateUseCase.execute(request, getMcpRateObserver);
    }

    /**
     * Same shape as the card-detail observer: errors only dismiss the dialog, and success forwards
     * the bean only when both the response and its data are non-null.
     */
    private BizResultObserver<DeleteMcpBean, ExtraData> deleteMcpObserver = new BizResultObserver<DeleteMcpBean, ExtraData>() {

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<DeleteMcpBean, ExtraData> data) {
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }
        }

        @Override
        protected void success(BaseResponse2<DeleteMcpBean, ExtraData> data) {
            if(getView() == null){
                return;
            }
            getView().dismissLoadingDialog();
            if(data != null && data.getData() != null){
                getView().onDeleteMcpRateSucceeded(data.getData());
            }
        }

        @Override
        protected void onApiError(int code, String error, Throwable e) {
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }

        }

    };
    @Override
    public void deleteMcpRate(McpRateRequest request) {
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        deleteMcpRateUseCase.execute(request, deleteMcpObserver);
    }

    /**
     * Both toast hooks return false, so business errors appear only through the error dialog and
     * API errors show nothing beyond dismissing the loading dialog.
     */
    private BizResultObserver<String, ExtraData> stripeCardPayObserver = new BizResultObserver<String, ExtraData>() {

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<String, ExtraData> data) {
            if (getView() != null) {
                getView().dismissLoadingDialog();
                // Called inside the null check because showPayErrorDialog uses getView() without
                // checking it.
                showPayErrorDialog(code,message);
            }

        }

        @Override
        protected void success(BaseResponse2<String, ExtraData> data) {
            if (getView() != null) {
                // Expects a non-null response here; the contained intent string is passed on
                // without a null check.
                String paymentIntent = data.getData();
                // The success callback runs before the dialog is dismissed, so the view reacts
                // while the loading dialog is still up.
                getView().onStripePaySucceeded(paymentIntent);
                getView().dismissLoadingDialog();
            }
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return false;
        }

        @Override
        protected boolean isErrorToast(int code) {
            return false;
        }

        @Override
        protected void onApiError(int code, String error, Throwable e) {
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
    };

    @Override
    public void onStripePaymentResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Uses stripeCardPayUseCase directly, so this also depends on attachView having run first.
        stripeCardPayUseCase.onPaymentResult(requestCode, data);
    }

    @Override
    public void doStripeCardPay(CardPayRequest request) {
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        stripeCardPayUseCase.execute(request, stripeCardPayObserver);
    }

    /**
     * Shows the dialog only for a non-empty message. TextUtils.isEmpty treats null and an empty
     * string alike, so for those the loading dialog is dismissed and nothing else is shown.
     */
    private void showPayErrorDialog(int code, String message ) {
        if (!TextUtils.isEmpty(message)) {
            getView().showStripePayErrorDialog(message);
        }
    }
}
