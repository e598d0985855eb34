/*
 * View side of the errand screen. Its presenter calls these setters to redraw the banner, goods,
 * remark and address parts after it changes the order, and it reaches the coupon and pre-order
 * presenters through the two getters.
 */
package com.ca.jalvabex.customer.business.runErrand.iview;

import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderCouponsPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderPresenter;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;

public interface IRunErrandCommonView<P extends IPresenter> extends IView {

    @Override
    void showLoadingDialog();

    void initBanner();

    void initActualAmountView();

    void initGoodsTagsView();

    void setGoodsInfoView();

    void setUserRemarkView();

    void setErrandGoodsView(String goods);

    /**
     * The presenter passes the pickup address here and the delivery address to setEndAddressView.
     */
    void setStartAddressView(ShippingAddress shippingAddress);

    void setEndAddressView(ShippingAddress shippingAddress);

    ConfirmOrderCouponsPresenter getConfirmOrderCouponsPresenter();

    ConfirmOrderPresenter getConfirmOrderPresenter();

}
