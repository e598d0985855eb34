/*
 * Wraps one String LiveData for the search keyword, fetched from the base view model by key and
 * type.
 */
package com.ca.jalvabex.customer.business.searchRestaurant.model;

import androidx.lifecycle.MutableLiveData;

import com.ca.jalvabex.customer.base.BaseViewModel;

public class ChSearchRestaurantViewModel extends BaseViewModel {

    /**
     * 搜索关键字
     */
    private static final String KEY_WORDS = "KEY_WORDS";

    public MutableLiveData<String> keywordsObserver() {
        return get(KEY_WORDS, String.class);
    }

    public void keywordsObservable() {
        // Sets the constant key string itself as the value.
        keywordsObserver().setValue(KEY_WORDS);
    }
}
