/*
 * Callbacks the subscription presenter uses to reveal the back button and to close the page.
 */
package com.ca.jalvabex.customer.business.subscribe.iview;

import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

public interface ISubscribeCommonView<P extends IPresenter> extends IView {
    void showBackBtn();
    void onSubscribeComplete();
}
