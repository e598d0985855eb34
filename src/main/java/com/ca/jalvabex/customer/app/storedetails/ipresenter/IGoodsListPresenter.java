/*
 * Presenter contract for a store's goods list screen. It covers restaurant and detail loading,
 * category and hot-sell goods, collecting and uncollecting the store, paged offers and coupons,
 * receiving a coupon, and goods counts read from cached CartGoods.
 */
package com.ca.jalvabex.customer.app.storedetails.ipresenter;

import android.content.Context;

import ca.jalvabex.common.base.iml.IPresenter;

import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.iview.IGoodsListView;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.business.restaurants.usecase.ReceiveCouponRequest;
import com.ca.jalvabex.customer.dao.cart.CartGoods;

import java.util.ArrayList;
import java.util.List;

public interface IGoodsListPresenter extends IPresenter<IGoodsListView> {


    void requestRestaurant(String id, String type);


    void getGoodsCategoryList(List<GoodsDetailsBeanTidy> beans);

    void requestRestaurantDetail(RestaurantsBeanTidy restBean, String isOpen);

    void requestCancelCollect(String restaurantId);

    void requestCollect(String storeId, String type);

    void requestStoreOffersList(int pageNo, boolean refresh);

    /**
     * Unlike the store offers request above, this takes an order type and a list of bind ids
     * instead of a page number, while both take a refresh flag.
     */
    void requestAvailableCouponsList(int orderType, boolean refresh, List<String> bindIds);

    void getCurrentRestaurantsCartGoodsByCache(List<CartGoods> bean);

    void requestReceiveCoupon(Context context, ReceiveCouponRequest receiveCouponRequest);

    void querySingleGoodNum(Context mContext, int goodsId, List<GoodsDetailsBeanTidy> mGoodsList);

    /**
     * requestIds is a list of category beans rather than raw ids. Both this and requestHotSells
     * take the same restaurant entity.
     */
    void requestCategoryGoods(RestaurantsBeanTidy entity, ArrayList<GoodsCategoryBean> requestIds);

    void requestHotSells(RestaurantsBeanTidy entity);

}
