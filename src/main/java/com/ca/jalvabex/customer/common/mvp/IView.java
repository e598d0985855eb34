package com.ca.jalvabex.customer.common.mvp;

/**
 * View side of the first screens' MVP: what every presenter may ask of its view.
 */
public interface IView {

    void showLoadingDialog();

    void dismissLoadingDialog();
}
