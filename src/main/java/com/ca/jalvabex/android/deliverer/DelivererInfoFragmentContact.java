package com.ca.jalvabex.android.deliverer;

import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.model.order.deliverer.DelivererInfoData;

/**
 * Contract between a deliverer info fragment (info, reward card, tags) and its presenter.
 */
public interface DelivererInfoFragmentContact {

    interface View extends IView {

        void onQueryDelivererInfoResult(DelivererInfoData data);

        void onQueryDelivererInfoFailed();

        /**
         * A reward the server refused with a message to show (business code 70130).
         */
        void showRewardErrorDialog(String errorMsg);

        /**
         * The activity the payment page is started from; null once detached.
         */
        FragmentActivity getFragmentActivity();
    }

    interface Presenter extends IPresenter<View> {

        void queryDelivererInfo(String orderSn);

        /**
         * Creates the reward order; when it has something to pay, the payment page opens.
         */
        void rewardDeliverer(String orderSn, String rewardAmount, String remarkCode);

        /**
         * Asks the server for the paid reward's result, then reloads the deliverer info.
         */
        void queryRewardResult(String orderSn);

        void launchPaymentSDK(String orderSn, String payNo);
    }
}
