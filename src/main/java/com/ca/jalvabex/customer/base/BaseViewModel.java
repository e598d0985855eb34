package com.ca.jalvabex.customer.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewModel of named LiveData channels: {@link #get(String, Class)} gives the one LiveData kept
 * under a key, creating it on first use, so a writer and its observers share it.
 */
public class BaseViewModel extends ViewModel {

    private final Map<String, MutableLiveData<Object>> liveDataMap = new HashMap<>();

    /**
     * @param key  the channel's name
     * @param type the type of value the channel carries
     */
    @SuppressWarnings("unchecked")
    protected synchronized <T> MutableLiveData<T> get(String key, Class<T> type) {
        MutableLiveData<Object> liveData = liveDataMap.get(key);
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            liveDataMap.put(key, liveData);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        liveDataMap.clear();
    }
}
