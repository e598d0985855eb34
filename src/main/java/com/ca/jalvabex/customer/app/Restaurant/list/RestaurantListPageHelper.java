/*
 * Builds the extras bundle for the restaurant list page and starts that page, with overloads that
 * narrow a category down to a single item. Each skipEn overload ends in the six-argument
 * skipEnRestaurantListPage. That method writes the title, character ids, shipping type, category
 * list and default-item flag under the keys RestaurantListActivity reads in initData.
 * skipRestaurantListPage instead picks between the list page and the take-out page by the cached
 * language, and passes the caller's bundle on unchanged.
 */
package com.ca.jalvabex.customer.app.Restaurant.list;

import android.content.Context;
import android.os.Bundle;

import com.ca.jalvabex.customer.app.Restaurant.common.net.ClassifyScreenRequestParams;
import com.ca.jalvabex.customer.app.Restaurant.list.view.RestaurantListActivity;
import com.ca.jalvabex.customer.business.takeOut.activity.TakeOutActivity;
import com.ca.jalvabex.customer.manager.CacheManager;

import java.util.ArrayList;
import java.util.List;

public class RestaurantListPageHelper {

    public static void skipRestaurantListPage(Context ctx, Bundle bundle) {
        // English gets the restaurant list page; every other language goes to the take-out page
        // with the same bundle.
        if (CacheManager.isEnglishLanguage(ctx)) {
            RestaurantListActivity.startActivity(ctx, bundle);
        } else {
            TakeOutActivity.startActivity(ctx, bundle);
        }
    }

    /**
     * @param characters
     *  外卖页面chip数据
     */
    public static void skipEnRestaurantListPage(Context ctx, String title, ArrayList<String> characters,
                                                String type, ArrayList<ClassifyScreenRequestParams.Item> categoryData){
        skipEnRestaurantListPage(ctx,title, characters, type, categoryData, false);
    }

    public static void skipEnRestaurantListPage(Context ctx, String title, ArrayList<String> characters,
                                                String type, ArrayList<ClassifyScreenRequestParams.Item> categoryData, boolean attachDefaultItem){
        // These keys must match the ones read in RestaurantListActivity.initData. A null character
        // list or category list leaves its key out, so the activity reads null for it.
        Bundle b = new Bundle();
        b.putString("KEY_TAKE_OUT_CHARACTER", title);
        if (characters != null) {
            b.putStringArrayList("KEY_CHARACTER_ID", characters);
        }
        b.putString("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE",type);

        if (categoryData != null) {
            b.putParcelableArrayList("CATEGORY_DATA",categoryData);
        }
        // Always written here, so the activity's default of false only applies to bundles built
        // elsewhere.
        b.putBoolean("key_attach_default_item", attachDefaultItem);

        RestaurantListActivity.startActivity(ctx, b);
    }

    /**
     * @param characters
     *  外卖页面chip数据
     */
    public static void skipEnRestaurantListPage2(Context ctx, String title ,ArrayList<String> characters,
                                                String type, ClassifyScreenRequestParams.Item categoryID){
        skipEnRestaurantListPage2(ctx, title, characters, type, categoryID, false);
    }

    public static void skipEnRestaurantListPage2(Context ctx, String title ,ArrayList<String> characters,
                                                String type, ClassifyScreenRequestParams.Item categoryID, boolean attachDefaultItem){
        // A null category still yields an empty list rather than null, so CATEGORY_DATA is always
        // put on this path.
        ArrayList<ClassifyScreenRequestParams.Item> arrayList = new ArrayList<>();
        if (categoryID != null) {
            arrayList.add(categoryID);
        }
        skipEnRestaurantListPage(ctx, title, characters, type, arrayList, attachDefaultItem);
    }

    /**
     * 默认是多选类别的数据，但是其实是单选
     */
    public static void skipEnRestaurantListPage(Context mContext, String title, ArrayList<String> mCharacterIdList, String shippingType, String categoryData, String characterId) {
        skipEnRestaurantListPage(mContext, title, mCharacterIdList, shippingType, categoryData, characterId, false);
    }

    public static void skipEnRestaurantListPage(Context mContext, String title, ArrayList<String> mCharacterIdList, String shippingType, String categoryData, String characterId, boolean attachDefaultItem) {
        // Wraps the single category and character id as one Item. For example, categoryData "c1"
        // and characterId "5" become Item("c1", ["5"]); a null characterId is added as a null
        // element.
        List<String> characterIds = new ArrayList<>();
        characterIds.add(characterId);
        skipEnRestaurantListPage2(mContext, title, mCharacterIdList, shippingType, new ClassifyScreenRequestParams.Item(categoryData, characterIds), attachDefaultItem);

    }
}
