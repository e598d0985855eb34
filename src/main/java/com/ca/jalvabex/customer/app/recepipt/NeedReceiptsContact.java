/*
 * Contract between the receipts screen and its presenter: the presenter takes order numbers and an
 * email, and the view gets a success message and provides a lifecycle owner.
 */
package com.ca.jalvabex.customer.app.recepipt;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import java.util.List;

public interface NeedReceiptsContact {

    interface View extends IView {
        void requestNeedReceiptsSuccess(String message);

        LifecycleOwner getLifecycleOwner();
    }

    interface Presenter extends IPresenter<NeedReceiptsContact.View> {
        void requestNeedReceipts(List<String> orderSnList, String email);

    }
}
