/*
 * Callbacks for the store goods list screen. A presenter switches between the content, error,
 * empty and loading pages, and feeds it categories, hot sellers, goods parts and cart totals. Some
 * methods, such as requestStoreOffers, requestAvailableCoupons and requestReceiveCoupon, ask the
 * view to start a request rather than report a result. Others then hand the results back through
 * the dialog and refresh methods.
 */
package com.ca.jalvabex.customer.app.storedetails.iview;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.NewBestSellingBean;
import com.ca.jalvabex.customer.app.storedetails.entity.ReceiveCouponBean;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.StoreOffersBean;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;

import java.util.ArrayList;
import java.util.List;

public interface IGoodsListView extends IView {

    void showContentPage();

    void showServerErrorPage();

    void showEmptyPage();

    /**
     * The flag tells the view whether more content is still loading after the categories.
     */
    void categoriesLoadedFinished(boolean isNextContentLoading);

    void addHotSells(ArrayList<NewBestSellingBean> hotSellsList);

    void loadPartFinished(List<GoodsDetailsBeanTidy> categories);

    void updateClassifyView(ArrayList<GoodsCategoryBean> categoryBeans);

    /**
     * Gives the cart item count together with the amount to pay and the discount amount, so the
     * cart bar can be redrawn in one call.
     */
    void refreshCartViewData(int count,double actualMoney,double discountMoney);

    /**
     * Updates the quantity shown for a single goods id without reloading the list.
     */
    void refreshSingleGoodNum(int goodsId,int num);

    void clickCheckOut(RestaurantsBeanTidy model);

    void requestStoreOffers();

    /**
     * The position lets the dialog open at a chosen offer in the list.
     */
    void pullUpStoreOffersDialog(List<StoreOffersBean> storeOffersList, int position);

    void dismissStoreOffersDialog();

    void pullUpCouponDialog(List<CouponsBeanNew> couponsList);

    void refreshSpecialOffersView(ReceiveCouponBean receiveCouponBean);

    void refreshDiscountsView(RestaurantsBean restaurantsBean);

    void showLoadPage();

    void showCustomLoadingDialog();

    void dismissCustomLoadingDialog();

    void requestAvailableCoupons();

    void requestReceiveCoupon(int couponId);

    /**
     * Lets callers tie LiveData observation to the page lifecycle.
     */
    LifecycleOwner getPageLifecycleOwner();

    /**
     * Reports a restaurant state the page cannot show as normal.
     */
    void restaurantErrorState(String restaurantState);
}
