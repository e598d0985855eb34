/*
 * Defines the contract between the store goods search screen and its presenter. The presenter
 * loads or searches goods for a store by keyword and updates the bottom cart widget. The view
 * takes goods lists, redraws its adapter, reports the end of paging and switches between loading,
 * content, server-error and empty pages.
 */
package com.ca.jalvabex.customer.app.storedetails.contact;

import android.content.Context;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;

import java.util.List;

/**
 * description: 商家列表搜索的contract
 *
 */

public interface StoreSearchContact {

    interface View extends IView {

        void setGoodsList(List<GoodsDetailsBeanTidy> goodsList);

        void appendGoodsList(List<GoodsDetailsBeanTidy> goodsList);

        void refreshAdapter();

        void loadMoreEnd(boolean isEnd);

        void showLoadPage();

        void showContentPage();

        void showServerErrorPage();

        void showEmptyPage();

    }

    /**
     * Bound to View through the type parameter of IPresenter.
     */
    interface Presenter extends IPresenter<View> {

        void loadGoods();

        /**
         * 更新底部购物车widget显示
         *
         * @param context         context
         * @param goodsTotalPrice 商品总价
         * @param goodsDetails    商品列表
         */
        void refreshShopCarNumber(Context context, int goodsTotalPrice, List<GoodsDetailsBeanTidy> goodsDetails);

        /**
         * Takes the store to search in and the search key as separate arguments.
         */
        void searchGoods(RestaurantsBeanTidy restaurantsBeanTidy, String key);

    }
}
