/*
 * Opens the restaurant search screen, choosing between two activities by the cached language
 * setting. router is the short form that forwards to routerAll with no screening request and an
 * empty hint; routerAll returns early on a null context, then packs the shipping type, source and
 * character ids into extras that the chosen activity reads.
 */
package com.ca.jalvabex.customer.app.ensearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.app.ensearch.activity.SearchActivity;
import com.ca.jalvabex.customer.business.searchRestaurant.activity.SearchRestaurantActivity;
import com.ca.jalvabex.customer.manager.CacheManager;

import java.util.ArrayList;

public class SearchRouter {

    private SearchRouter() {
    }

    public static void router(Context context, String shippingType, String source, String... characterId) {
        routerAll(context, shippingType, source, null, "", characterId);
    }

    public static void routerAll(Context context, String shippingType, String source, ChScreeningRequest request, String hint, String... characterId) {

        if (context == null) {
            return;
        }

        if (CacheManager.isEnglishLanguage(context)) {
            Intent intent = new Intent(context, SearchActivity.class);
            // Empty varargs put no list extra at all, so the receiver reads null rather than an
            // empty list; blank ids are filtered out, so ids "a", "", "b" give the list [a, b].
            if (characterId.length > 0) {
                ArrayList<String> chracters = new ArrayList<>();
                for (String cid : characterId) {
                    if (!TextUtils.isEmpty(cid)) {
                        chracters.add(cid);
                    }
                }
                intent.putStringArrayListExtra("KEY_CHARACTER_ID", chracters);
            }

            intent.putExtra("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", shippingType);
            intent.putExtra("KEY_RESTAURANTS_SEARCH_SOURCE", source);

            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, SearchRestaurantActivity.class);
            Bundle bundle = new Bundle();
            // This screen takes a single id: only the first argument is used, and a missing or
            // blank first id becomes "", so ids "", "b" send "" even though "b" is present.
            bundle.putString("KEY_CHARACTER_ID", characterId.length > 0 && !TextUtils.isEmpty(characterId[0]) ? characterId[0] : "");
            bundle.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE", shippingType);
            bundle.putString("KEY_RESTAURANTS_KEYWORD", hint);
            bundle.putString("KEY_RESTAURANTS_SEARCH_SOURCE", source);
            bundle.putParcelable("KEY_LINK_REQUEST", request);
            intent.putExtras(bundle);

            context.startActivity(intent);
        }


    }
}
