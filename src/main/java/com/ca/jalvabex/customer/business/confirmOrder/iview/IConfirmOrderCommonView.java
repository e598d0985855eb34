/*
 * Declares the screen callbacks that ConfirmOrderCommonPresenter drives while it sets up an order:
 * drawing the restaurant, cart, remark, address and shipping type, opening address selection, and
 * showing a loading dialog. It also exposes the main confirm-order and coupons presenters. The
 * common presenter reaches them through the view to start coupon loading and refresh the UI.
 */
package com.ca.jalvabex.customer.business.confirmOrder.iview;

import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderCouponsPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderPresenter;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

public interface IConfirmOrderCommonView<P extends IPresenter> extends IView {

    /**
     * 点击地址类型
     */
    void startShippingAddressActivity();

    /**
     * 初始化地图
     */
    void setMapBox();

    /**
     * 初始化店铺
     */
    void initRestaurantsLayout();

    /**
     * 初始化购物车商品
     */
    void initCartGoodsLayout();

    /**
     * 设置备注
     */
    void setUserRemarkView(String userRemark);

    /**
     * 初始化收货地址
     */
    void initAddressView();

    /**
     * 初始化根据类型属性
     */
    void initShippingTypeView(int shippingType);

    void showLoadingDialog();

    /**
     * 确认订单的presenter
     */
    ConfirmOrderPresenter getConfirmOrderPresenter();

    /**
     * 优惠券的presenter
     */
    ConfirmOrderCouponsPresenter getConfirmOrderCouponsPresenter();
}
