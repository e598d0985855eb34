/*
 * Declares the contract between the restaurant goods-list page and its presenter. The presenter
 * requests hot recommendations, categories, goods lists and exchange goods, and adds items to or
 * removes them from the cart. The View receives the results through its update and show methods
 * and supplies page state back to the presenter, such as restaurant id, sn, shipping type and
 * trace ids.
 */
package com.ca.jalvabex.customer.app.restaurantdetail;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.ExchangeGoodsRequest;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.AddGoodToMiniShopSuccess;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean;
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean;
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean;

import java.util.List;

public interface RestaurantFragmentContact {

    /**
     * Unlike RestaurantDetailContact.View, this View does not extend the mini cart view; its
     * resetRestaurantPage() takes no shipping type, which is read through getShippingType instead.
     */
    interface View extends IView {

        LifecycleOwner getPageLifecycleOwner();

        Context getPageContext();

        void updateGoodsListView(List<GoodsListViewTypeBean> goodsListViewTypeBeans);

        void updateRecommendGoodsListView(String serverType, List<GoodsDetailsBean> goodsDetailsBeanList);

        void skipGoodsDetailActivity(GoodsDetailsBean goodsDetailsBean);

        void updateGoodsCategoryListView(RestaurantGoodsCategoryBean categoryBean);

        String getGoodId();

        boolean isAutomaticPurchaseGood();

        String getCartId();

        void requestMiniShopCart();

        void showToast(String msg);

        void moveToJustWatched(boolean isOnlyJustWatchedList);

        String getGTraceId();

        String getRTraceId();

        String getPursuitSessionId();

        int getShippingType();

        String getRestaurantId();

        String getSn();

        void skipGoodsDetailAttributeActivity(GoodsDetailsBean goodsDetailsBean, String cartId, int[] location);

        /**
         * Takes the same int[] location form that is passed to addAddGoodsToShopCartRequest and
         * skipGoodsDetailAttributeActivity.
         */
        void addGoodsToMiniShopCartAnimation(int[] location);

        /**
         * 展示弹窗信息
         *
         * @param miniShopCartBean 弹窗信息
         */
        void showAlertMessage(MiniShopCartBean miniShopCartBean);

        void showRestaurantDisableStatusDialog(String message);

        /**
         * 显示单个Dialog信息
         *
         * @param message
         */
        void showNormalDialog(String message);

        GoodsCouponInfoBean getGoodsCouponInfoBean();

        void resetRestaurantPage();

        /**
         * Hands the presenter the current categories, in the same list type that requestGoodsList
         * accepts.
         */
        List<GoodsCategoryBean> getGoodsCategoryList();

        /**
         * point arrives as a String, not as a number.
         */
        void showExchangeGoodsDialog(List<GoodsDetailsBean> exchangeList, String point);

        void showNormalDialogWithTitle(String title, String message);

        void showLoading();

        void onLoadingGoodsListComplete();
    }

    /**
     * IPresenter<View> binds this presenter to the View declared above.
     */
    interface Presenter extends IPresenter<View> {

        void requestHotRecommendGoodsList();

        void requestGoodsCategoryList();

        void requestGoodsList(List<GoodsCategoryBean> categoryList, boolean isNeedRefresh);

        /**
         * Takes the goods bean plus a separate goodId, an int[] location, the restaurantId and an
         * AddGoodToMiniShopSuccess callback, whereas reduceGoodsToShopCartRequest takes only the
         * bean.
         */
        void addAddGoodsToShopCartRequest(GoodsDetailsBean goodsDetailsBean,
                                          String goodId, int[] ints, String restaurantId, AddGoodToMiniShopSuccess addGoodToMiniShopSuccess);

        void reduceGoodsToShopCartRequest(GoodsDetailsBean goodsDetailsBean);

        void requestExchangeGoodsListData(ExchangeGoodsRequest request);
    }
}
