package com.ca.jalvabex.customer.app.storedetails.observer;

import com.ca.jalvabex.customer.app.storedetails.entity.NewBestSellingBean;

/**
 * 商家详情
 *
 */

public interface MechantDetailsCallBack {

    /**
     * 点击商品分类 item
     */
    void clickGoodsClassifyItem(int position);

    /**
     * 点击商品分类-更多
     */
    void clickGoodsClassifyMore();

    /**
     * 进入商家简介界面
     */
    void goToMerchantInfoActivity();

    /**
     * 点击热销商品item
     */
    void clickNewBestSellingItem(NewBestSellingBean goodsDetailsBean);

    /**
     * 点击右侧购物车
     */
    void clickPayBtn();
}
