package com.ca.jalvabex.customer.common.mvp;

/**
 * View side of the first screens' MVP: what every presenter may ask of its view.
 */
public interface IView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    /**
     * The page template request failed. Only template-driven pages (the home page's
     * IHomeCommonView) act on it; other views ignore it.
     */
    default void homeTemplateFailed() {
    }
}
