/*
 * Opens a store's detail screen. The deprecated overload packs the store id, goods id, store bean,
 * shipping type and auto-popup flag into a Bundle under fixed string keys, then hands it to the
 * Bundle overload. That overload starts StoreDetailsActivity when CacheManager reports English and
 * RestaurantsActivity otherwise, passing the bundle as intent extras.
 */
package com.ca.jalvabex.customer.app.storedetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ca.jalvabex.customer.app.storedetails.view.StoreDetailsActivity;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.manager.CacheManager;

public class StoreDetailsRouter {

    /**
     * @Deprecated instead void startStoreDetailsActivity(Context context,Bundle bundle)
     */
    @Deprecated
    public static void startStoreDetailsActivity(final Context context, int storeId, int goodsId, RestaurantsBean storeDetailsBean, String defaultShippingType, String autoPopup) {
        // A null context returns without building a bundle; the Bundle overload has no null check
        // of its own.
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_RESTAURANTS_ID", storeId);
        bundle.putInt("KEY_RESTAURANTS_GOODS_ID", goodsId);
        bundle.putString("KEY_RESTAURANTS_AUTO_POPUP", autoPopup);
        bundle.putParcelable("KEY_RESTAURANTS_DATA", storeDetailsBean);
        bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", defaultShippingType);
        startStoreDetailsActivity(context, bundle);
    }

    public static void startStoreDetailsActivity(final Context context, Bundle bundle) {
        Intent intent;
        // Both screens get the same extras, so only the language setting decides which one opens.
        if (CacheManager.isEnglishLanguage(context)) {
            intent = new Intent(context, StoreDetailsActivity.class);
        } else {
            intent = new Intent(context, RestaurantsActivity.class);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
