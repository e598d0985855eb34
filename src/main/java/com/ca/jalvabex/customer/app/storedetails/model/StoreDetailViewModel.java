/*
 * Shared state for the store details activity and its fragments. A single integer LiveData carries
 * the current fragment or loading mode, and the is* helpers decode it for observers. A selected
 * goods id and a trace id travel in their own LiveData. Cart contents per user and restaurant come
 * from a database query whose LiveData is cached here, so repeated callers share one query.
 */
package com.ca.jalvabex.customer.app.storedetails.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.manager.CacheManager;

import java.util.HashMap;
import java.util.List;

/**
 * @Description viewmodel for storedetails activity
 */
public class StoreDetailViewModel extends ViewModel {
    /**
     * Mode codes posted to fragmentModel and tested by the is* helpers.
     */
    private final int SHOW_SEARCH_GOODS = 1;
    private final int SHOP_CAR = 2;
    private final int GOOD_DETAIL = 3;
    private final int HINT_SEARCH_GOODS = 4;
    private final int SHOW_LOADING = 5;
    private final int HINT_LOADING = 6;

    /**
     * One stream for all modes, so observers see only the latest mode.
     */
    private final MutableLiveData<Integer> fragmentModel = new MutableLiveData<>();
    private final MutableLiveData<String> goodId = new MutableLiveData<>();
    private final MutableLiveData<Integer> addToCartGoodId = new MutableLiveData<>();
    /**
     * Cache of cart LiveData keyed by user id plus restaurant id.
     */
    private final HashMap<String, LiveData<List<CartGoods>>> goodsLiveData = new HashMap<>(8);
    private final MutableLiveData<String> rTraceId = new MutableLiveData<>();

    /**
     * setValue must be called on the main thread; it notifies rTraceId observers.
     */
    public void setRTraceId(String id){
        rTraceId.setValue(id);
    }

    public MutableLiveData<String> getrTraceId() {
        return rTraceId;
    }

    public LiveData<List<CartGoods>> getGoodsLiveData(int R_id) {

        // The key is plain string concatenation: user id "12" and R_id 5 give "125".
        String key = CacheManager.getUserId(FTApplication.getApp()) + String.valueOf(R_id);
        // The query is built only on the first request for a key. Later calls return the same
        // LiveData instance.
        if (goodsLiveData.get(key) == null) {
            goodsLiveData.put(key, AppDatabase.getInstance(FTApplication.getApp())
                .cartDao().querySingleRestaurantsAllCartGoodsByLiveData(CacheManager.getUserId(FTApplication.getApp()),
                            R_id, FTApplication.getConfig().getCountryCode()));
        }
        return goodsLiveData.get(key);
    }

    public void showSearchGoods(){
        fragmentModel.setValue(SHOW_SEARCH_GOODS);
    }

    public void hintSearchGoods(){
        fragmentModel.setValue(HINT_SEARCH_GOODS);
    }

    public void showShopCar(){
        fragmentModel.setValue(SHOP_CAR);
    }

    public void showGoodDetail(String itemId){
        // The id is set before the mode, so an observer reacting to GOOD_DETAIL already finds the
        // matching id in goodId.
        goodId.setValue(itemId);
        fragmentModel.setValue(GOOD_DETAIL);
    }

    public void showActivityLoading(){
        fragmentModel.setValue(SHOW_LOADING);
    }

    public void hintActivityLoading(){
        fragmentModel.setValue(HINT_LOADING);
    }

    public MutableLiveData<Integer> getFragmentModel() {
        return fragmentModel;
    }

    public MutableLiveData<String> getGoodId() {
        return goodId;
    }

    public MutableLiveData<Integer> getAddToCartGoodId() {
        return addToCartGoodId;
    }

    public boolean isGoodDetail(int model){
        return model == GOOD_DETAIL;
    }

    public boolean isHintLoading(int model){
        return model == HINT_LOADING;
    }

    public boolean isHintSearchGoods(int model){
        return model == HINT_SEARCH_GOODS;
    }

    public boolean isSearchGoods(int model){
        return model == SHOW_SEARCH_GOODS;
    }

    public boolean isShopCar(int model){
        return model == SHOP_CAR;
    }

    public boolean isShowLoading(int model){
        return model == SHOW_LOADING;
    }

}
