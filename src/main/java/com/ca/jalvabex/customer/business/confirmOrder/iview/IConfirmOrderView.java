/*
 * Declares what the full confirm-order screen must offer its presenters. It builds the screen's
 * sections: restaurant, cart goods, gifts, tips, coupons text, address, subtotal, actual amount
 * and pay type. It controls the PreOrder time views and the create-order button. It shows dialogs
 * and popups and opens the address and mobile-binding screens. It also exposes the payment and
 * coupons presenters, so one presenter can reach another through the view instead of holding a
 * direct reference.
 */
package com.ca.jalvabex.customer.business.confirmOrder.iview;

import com.ca.jalvabex.customer.bean.AppointTimeBean;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmOrderCouponsPresenter;
import com.ca.jalvabex.customer.business.confirmOrder.presenter.ConfirmPaymentPresenter;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

import java.util.ArrayList;

public interface IConfirmOrderView<P extends IPresenter> extends IView {

    /**
     * 点击地址类型
     */
    void startShippingAddressActivity();

    /**
     * 显示加载dialog
     */
    void showLoadingDialog();

    /**
     * 隐藏loading
     */
    void dismissLoadingDialog();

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
     * 初始化赠品
     */
    void initGiftsLayout();

    /**
     * 设置小费
     */
    void setTipsView();

    /**
     * 初始化优惠券显示文字
     */
    void initCouponsText();

    /**
     * 初始化收货地址
     */
    void initAddressView();

    /**
     * 初始化商品金额
     */
    void initSubtotalCostView();

    /**
     * 设置实际支付的金额
     */
    void setActualAmountView();

    /**
     * 设置支付方式
     */
    void setPayTypeView();

    /**
     * 滚动到自提手机号输入位置
     */
    void scrollToOneselfPhoneView();

    /**
     * 设置help me buy结束地点
     */
    void setHelpMeBuyEndAddress();

    /**
     * 设置下单按钮可否点击
     */
    void setCreateOrderBtnClickable(boolean clickable);

    /**
     * 设置PreOrder预约时间
     */
    void setAppointTimeView(boolean isSelectOtherTimeDay, ArrayList<AppointTimeBean> appointTimes,
                            boolean isRemind);

    /**
     * 设置PreOrder预约时间为空
     */
    void setAppointTimeViewEmpty();

    /**
     * 点击选择PreOrder预约时间
     */
    void showSelectAppointTimeDialog();

    /**
     * 设置PreOrder视图是否可见
     */
    void setPreOrderViewVisible(boolean preOrderViewVisible);

    /**
     * 显示支付方式弹框
     */
    void showPayTypePopupWindow();

    /**
     * 跳转到绑定手机页面
     */
    void startBindMobileActivity();

    /**
     * 设置订阅会员点击选中的
     */
    void setBuyVipSelectState();

    /**
     * Takes a PreOrder message together with the restaurant id, cart goods and cross-area value,
     * each passed as a string.
     */
    void sentryPreOrder(String msg, String restaurantId, String cartGoods, String crossArea);

    /**
     * Returns the payment presenter that other presenters reach through this view.
     */
    ConfirmPaymentPresenter getConfirmPaymentPresenter();

    /**
     * shared Delivery成团方式说明弹框
     */
    void showSharedDeliveryStatusDialog(String title);

    /**
     * 优惠券的presenter
     */
    ConfirmOrderCouponsPresenter getConfirmOrderCouponsPresenter();

    void moveMagicIndicator(int position);

}
