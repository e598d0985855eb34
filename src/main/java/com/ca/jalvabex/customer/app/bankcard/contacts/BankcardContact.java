/*
 * Defines the contract between the bank card list screen and its presenter. The presenter fetches
 * or deletes cards, wraps each request in the view's loading dialog, and reports results through
 * the view's callbacks.
 */
package com.ca.jalvabex.customer.app.bankcard.contacts;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.app.bankcard.usecase.DeleteCardRequest;

import java.util.List;

public interface BankcardContact {
    interface View extends IView {
        void getBankCardListSuccess(List<BankcardBean> bean);

        void getBankCardListFailed();

        /**
         * Receives the card id returned in the delete response, so the view can update its list.
         */
        void refreshCardListAtDeleted(String id);

        void showLoadingDialog();

        void dismissLoadingDialog();

        /**
         * The presenter passes this owner to its use cases when the view is attached.
         */
        LifecycleOwner getPageLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {
        void getBankCardList();

        void deleteCard(DeleteCardRequest request);
    }
}
