/*
 * Contract for a page that lists the user's bank cards. The presenter requests the list, and the
 * view receives it, shows or hides a loading dialog, or switches to a reload page.
 */
package com.ca.jalvabex.customer.app.addcard.contact;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;

import java.util.List;

public interface AddCardAndPayContact {
    interface View extends IView {
        void getBankCardListSuccess(List<BankcardBean> data);
        void showLoadingDialog();
        void dismissLoadingDialog();
        LifecycleOwner getPageLifecycleOwner();

        void showReloadPage();

    }

    interface Presenter extends IPresenter<AddCardAndPayContact.View> {
        //获取绑定的银行卡列表
        void requestCardList();
    }
}
