/*
 * Contract that a membership screen implements so the member presenter can refresh its sections,
 * toggle the loading dialog, open the pay-type picker and reach the order presenter.
 */
package com.ca.jalvabex.customer.business.member.iview;

import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderPresenter;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

public interface IMemberCommonView<P extends IPresenter> extends IView {

    ConfirmOrderPresenter getConfirmOrderPresenter();

    void updateMemberView();

    void updateMemberDetailsAndQA();

    @Override
    void showLoadingDialog();

    @Override
    void dismissLoadingDialog();

    void showPayTypePopupWindow();
}
