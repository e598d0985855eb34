/*
 * Defines the contract between the card-payment confirmation screen and its presenter. The
 * presenter starts Moneris or Stripe card payments, bank-card detail lookups and MCP rate fetch or
 * delete requests, and reports each outcome back through the View callbacks. The View also exposes
 * its lifecycle owner, which the presenter hands to every use case it creates, and show/dismiss
 * hooks for the loading dialog that bracket each request.
 */
package com.ca.jalvabex.customer.app.confirmcredit.contacts;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.app.confirmcredit.model.DeleteMcpBean;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.BankCardDetailRequest;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.CardPayRequest;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.McpRateRequest;

public interface ConfirmPayContact {

    interface View extends IView {

        /**
         * Also used for successful Moneris payments, which pass an empty string instead of a
         * payment intent.
         */
        void onStripePaySucceeded(String paymentIntent);

        void onBankCardDetailSucceeded(BankcardBean bankcardBean);

        void onGetMcpRateSucceeded(String cardholderAmount);

        void onDeleteMcpRateSucceeded(DeleteMcpBean deleteMcpBean);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showStripePayErrorDialog(String errMessage);

        LifecycleOwner getPageLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {

        void doMonerisCardPay(CardPayRequest request);

        void requestBankCardDetail(BankCardDetailRequest request);

        void getMcpRate(McpRateRequest request);

        void deleteMcpRate(McpRateRequest request);

        void doStripeCardPay(CardPayRequest request);

        /**
         * The presenter forwards only requestCode and data to the Stripe use case; resultCode is
         * not passed on.
         */
        void onStripePaymentResult(int requestCode, int resultCode, @Nullable Intent data);
    }
}
