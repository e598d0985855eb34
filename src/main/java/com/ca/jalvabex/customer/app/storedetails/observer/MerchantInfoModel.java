/*
 * View model that shares a GoodsDetailsBeanTidy as LiveData, looked up under the GOODS_DETAILS key
 * through the base get method.
 */
package com.ca.jalvabex.customer.app.storedetails.observer;

import androidx.lifecycle.MutableLiveData;

import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.base.BaseViewModel;

public class MerchantInfoModel extends BaseViewModel {

    public static final String GOODS_DETAILS = "GOODS_DETAILS";

    public MutableLiveData<GoodsDetailsBeanTidy> goodsDetailsObserver() {
        MutableLiveData<GoodsDetailsBeanTidy> goodsDetailsObserver = get(GOODS_DETAILS, GoodsDetailsBeanTidy.class);
        return goodsDetailsObserver;
    }

    public void goodsDetailsObservable(GoodsDetailsBeanTidy goodsDetailsBean) {
        // setValue must run on the main thread; observers of the GOODS_DETAILS LiveData then
        // receive the new value.
        goodsDetailsObserver().setValue(goodsDetailsBean);
    }

}
