/*
 * Hands out one MutableLiveData per string key from a lazily created singleton, so screens that
 * ask for the same key share one observable. Both shipping-address helpers use the same fixed key,
 * so a value set through one reaches observers obtained from the other.
 */
package com.ca.jalvabex.customer.manager;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class LiveDataBusManger  {


    private static final String CHANGE_SHIPPING_ADDRESS = "CHANGE_SHIPPING_ADDRESS";

    private Map<String,Object> map;

    private static volatile LiveDataBusManger liveDataBus = null;

    public static LiveDataBusManger getInstance() {
        // 第一次判空是为了提高性能的
        if (liveDataBus == null) {
            // 同步代码块
            synchronized (LiveDataBusManger.class) {
                // 第二次判空是为了安全性，防止多个线程一起进来
                if (liveDataBus == null) {
                    liveDataBus = new LiveDataBusManger();
                }
            }
        }
        return liveDataBus;
    }

    private LiveDataBusManger(){
        map = new HashMap<>();
    }

    public MutableLiveData<String> changeShippingObserver(){
        return with(CHANGE_SHIPPING_ADDRESS,String.class);
    }

    public void testObservable(String value){
        // LiveData's setValue has to be called on the main thread; use postValue from other
        // threads.
        with(CHANGE_SHIPPING_ADDRESS,String.class).setValue(value);
    }

    /**
     * Creates the holder on the first request for a key and returns that same holder afterwards.
     * The type argument only drives an unchecked cast, so asking for one key with two different
     * types is not caught here.
     */
    public synchronized  <T> MutableLiveData<T> with(String key, Class<T> type){

        if (!map.containsKey(key)) {
            map.put(key, new MutableLiveData<T>());
        }
        return (MutableLiveData<T>) map.get(key);
    }



}
