/*
 * Keeps restaurant list state as LiveData, a screening response and a map of Item objects keyed by
 * their code, which setItemsLiveData merges new items into.
 */
package com.ca.jalvabex.customer.app.chrestaurant.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningResponse;
import com.ca.jalvabex.customer.app.chrestaurant.model.Item;

import java.util.HashMap;
import java.util.List;

public class ChResturantViewModel extends ViewModel {

    /**
     * 筛选数据
     */
    private final MutableLiveData<ChScreeningResponse> screenLiveData = new MutableLiveData<>();


    private final MutableLiveData<HashMap<String,Item>> itemsLiveData=new MutableLiveData<>();

    public MutableLiveData<HashMap<String,Item>> getItemsLiveData() {
        return  itemsLiveData;
    }
    /**
     * Merges into the map already held, or into a new one if none is set, so with duplicate codes
     * the later item replaces the earlier. A null list changes nothing. The same map is changed in
     * place and then set again to notify observers. setValue must run on the main thread.
     */
    public void setItemsLiveData(List<Item> items) {
        if(items==null){
            return;
        }
        HashMap<String, Item> value = itemsLiveData.getValue();
        if(value==null){
            value=new HashMap<>();
        }
        for (Item item : items) {
            value.put(item.code,item);
        }
        itemsLiveData.setValue(value);
    }
}
