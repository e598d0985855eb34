/*
 * Shares four Boolean LiveData signals between restaurant list screens, each looked up from
 * BaseViewModel by a fixed string key. Every signal has one method that fetches the LiveData for
 * observing and one that sets a new value through the same key.
 */
package com.ca.jalvabex.customer.app.chrestaurant.model;

import androidx.lifecycle.MutableLiveData;

import com.ca.jalvabex.customer.base.BaseViewModel;

public class ChRestaurantViewModel extends BaseViewModel {
    /**
     * Each key is shared by one observer method and its setter, which is how a setter's value
     * reaches the matching observers.
     */
    private static final String SHOW_BACK_TO_TOP = "SHOW_BACK_TO_TOP";
    private static final String EXPANDED_APP_BAR_LAYOUT = "EXPANDED_APP_BAR_LAYOUT";
    private static final String SHOW_RESTAURANT_LIST = "SHOW_RESTAURANT_LIST";
    private static final String CUISINES = "CUISINES";
    /**
     * 通知餐馆列表页面显示/隐藏BackToTop按钮
     */
    public MutableLiveData<Boolean> showBackToTopObserver() {
        return get(SHOW_BACK_TO_TOP,Boolean.class);
    }

    public void showBackToTopObservable(Boolean show) {
        // setValue must be called on the main thread, and LiveData throws otherwise; active
        // observers are notified during the call.
        showBackToTopObserver().setValue(show);
    }

    /**
     * 通知餐馆列表页面显示/隐藏折叠区域
     */
    public MutableLiveData<Boolean> expandedAppBarLayoutObserver() {
        return get(EXPANDED_APP_BAR_LAYOUT,Boolean.class);
    }

    public void expandedAppBarLayoutObservable(Boolean show) {
        expandedAppBarLayoutObserver().setValue(show);
    }

    /**
     * 通知餐馆列表页面禁用/开启RV
     */
    public MutableLiveData<Boolean> showRestaurantListObserver() {
        return get(SHOW_RESTAURANT_LIST,Boolean.class);
    }

    public void showRestaurantListObservable(Boolean show) {
        showRestaurantListObserver().setValue(show);
    }

    public MutableLiveData<Boolean> cuisinesObserver() {
        return get(CUISINES,Boolean.class);
    }

    public void cuisinesObservable(Boolean show) {
        cuisinesObserver().setValue(show);
    }
}
