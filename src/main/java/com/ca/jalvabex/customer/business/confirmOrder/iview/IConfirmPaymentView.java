/*
 * Marker view for the payment step, adding nothing beyond the base view.
 */
package com.ca.jalvabex.customer.business.confirmOrder.iview;

import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

public interface IConfirmPaymentView<P extends IPresenter> extends IView {

}
