/*
 * Presenter contract for the goods details screen. It loads one goods item with its restaurant,
 * reads that item's cart state, and handles minus, plus and add-to-cart taps.
 */
package com.ca.jalvabex.customer.app.storedetails.ipresenter;

import android.view.View;

import ca.jalvabex.common.base.iml.IPresenter;

import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.iview.IGoodsDetailsView;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;

public interface IGoodsDetailsPresenter extends IPresenter<IGoodsDetailsView> {


    /**
     * Ids arrive as Strings here, but goodsId is an int in the cart methods below, so callers
     * convert between the two forms.
     */
    void loadGoodsDetail(String restId, String goodsId, RestaurantsBeanTidy restBean);

    void loadShippingCartGoodsInfo(int goodsId, String restId);

    void onMinusClick(View view, int goodsId);

    void onPlusClick(View view, int goodsId);

    void onAddShippingCartClick(View view, GoodsDetailsBean bean, RestaurantsBean restBean);

    boolean checkCouldAddToShippingCart(int goodsId);
}
