/*
 * Callbacks a goods-detail presenter drives: a loading page, then either a failure message or the
 * tidied goods data, plus later price and count updates.
 */
package com.ca.jalvabex.customer.app.storedetails.iview;

import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;

/**
 * @Description view callback for the goods detail page
 */
public interface IGoodsDetailsView extends IView {

    FragmentActivity getPageActivity();

    void showLoadingPage();

    void requestGoodsDetailFailed(String msg);

    void requestGoodsDetailSuccess(GoodsDetailsBeanTidy goodsDetailsTidy);

    /**
     * Both values arrive as strings, so the view gets them already formatted.
     */
    void updateAddShippingCartPrice(String cartPrice,String price);

    void updateGoodsCount(int count);
}
