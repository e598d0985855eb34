/*
 * Feeds restaurant beans to a multi-type RecyclerView adapter. Help-me-buy entries go to
 * HelpMeBuyItemViewProvider; every other entry, including null, goes to
 * RestaurantItemViewProvider. The click listener is copied into both providers when
 * registerItemProvider runs.
 */
package com.ca.jalvabex.customer.app.Restaurant.adapter;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper;

import java.util.List;

public class RestaurantListAdapter extends MultipleItemRvAdapterWrapper<RestaurantBean> {

    protected RestaurantItemViewProvider mRestaurantItemProvider = new RestaurantItemViewProvider();
    protected HelpMeBuyItemViewProvider mHelpMeItemProvider = new HelpMeBuyItemViewProvider();
    protected OnRestaurantListItemClickListener listener;

    public RestaurantListAdapter(@Nullable List<RestaurantBean> data) {
        super(data);
    }

    @Override
    protected int getViewType(RestaurantBean restaurantBean) {
        int itemType;
        // Null entries use the restaurant type, whose holder collapses invalid rows.
        if(restaurantBean==null) {
            itemType=RestaurantItemViewProvider.ITEM_TYPE;
        }else if(restaurantBean.isHelpMeBuy()) {
            // 帮我买类型
            itemType=1;
        }else{
            itemType=RestaurantItemViewProvider.ITEM_TYPE;
        }
        return itemType;
    }

    /**
     * Providers receive the listener only inside registerItemProvider; setting it afterwards does
     * not update them.
     */
    public void setRestaurantListItemClickListener(OnRestaurantListItemClickListener listener) {
        this.listener=listener;
    }

   @Override
   public void registerItemProvider() {
        mRestaurantItemProvider.setRestaurantListItemClickListener(listener);
        mHelpMeItemProvider.setRestaurantListItemClickListener(listener);
        mProviderDelegate.registerProvider(mRestaurantItemProvider);
        mProviderDelegate.registerProvider(mHelpMeItemProvider);
   }

   public void updateData(List<RestaurantBean> data){
       // Expansion state is keyed by position, so it is cleared before the whole list is replaced.
       mRestaurantItemProvider.clearTagArrowsState();
       setNewData(data);
   }

   public void appendData(List<RestaurantBean> data){
        // Appending keeps existing positions, so expansion state is kept.
        addData(data);
   }
}
