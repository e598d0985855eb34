/*
 * Declares the view and presenter contract for adding a bank card, either alone or together with
 * paying an order. The presenter does the work and calls back on the view. It can show or hide a
 * loading dialog, report Stripe errors, finish with a result, or open the payment-success page for
 * an order id. The view also supplies a LifecycleOwner for the presenter.
 */
package com.ca.jalvabex.customer.app.addcard.contact;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.addcard.usecase.AddBankCardRequest;
import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.app.payment.model.OrderAndPatchIdBean;

public interface AddBankCardContact {
    interface View extends IView {
        void goToPaySucceedActivity(String orderID);

        void setResultAndFinish();

        void showLoadingDialog();

        void dismissLoadingDialog();

        LifecycleOwner getPageLifecycleOwner();

        void showStripeBizErrorDialog(String message);

        /**
         * The view receives both the message and the saved card's BankcardBean.
         */
        void showStripeAddCardSuccessButPayFailureDialog(String message, BankcardBean bean);

    }

    interface Presenter extends IPresenter<AddBankCardContact.View> {
        void doAddBankCard(AddBankCardRequest request);

        void doAddCardAndPay(OrderAndPatchIdBean orderAndPatchIdBean, AddBankCardRequest request);

        /**
         * Takes the same three arguments as an activity result, so the page can pass its result
         * straight to the presenter.
         */
        void onStripePaymentResult(int requestCode, int resultCode, @Nullable Intent data);
    }
}
