/*
 * Turns restaurant list data into map marker beans and list module beans for the pick-up screens,
 * and serializes restaurant ids to JSON. There are two marker paths: one for
 * RestaurantListItemBean, which skips null items, and one for MiniRestaurantItemBean, which does
 * not. Each list method first checks its input with checkCollectionEmpty, then maps item by item
 * in input order, so output order follows the source list apart from skipped nulls. All methods
 * are static and keep no state.
 */
package com.ca.jalvabex.customer.app.pickupv2.usecase;

import android.content.Context;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean;
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;

import java.util.ArrayList;
import java.util.List;

public class PickUpUtils {

    /**
     * Returns null, not an empty list, when the input is empty, so callers must null-check the
     * result. Null entries are dropped, so three items with one null give two markers.
     */
    public static List<PickUpMarkerBean> convertMarkerList(Context context, List<RestaurantListItemBean> data) {
        if (CollectionUtils.checkCollectionEmpty(data)) {
            return null;
        }
        List<PickUpMarkerBean> dataList = new ArrayList<>();
        for (RestaurantListItemBean item : data) {
            if (item == null) continue;
            dataList.add(changeRestaurantBeanToPickUpMarkerBean(item));
        }
        return dataList;
    }

    public static PickUpMarkerBean changeRestaurantBeanToPickUpMarkerBean(RestaurantListItemBean data) {
        PickUpMarkerBean markerBean = new PickUpMarkerBean();
        if (data != null) {
            markerBean.setLocationPoint(data.getLat(), data.getLon());
            markerBean.setMark(data.getRestaurantRate());
            markerBean.setRestaurantId(data.getRestaurantId());
            markerBean.setRestaurantName(data.getRestaurantName());
            // The map view type stays null when the item carries no map view info.
            markerBean.setMapViewType(data.getMapViewInfo() == null ? null : data.getMapViewInfo().getMapViewType());
        }
        return markerBean;
    }

    /**
     * Unlike convertMarkerList, an empty input yields a new empty list. Null entries are not
     * filtered out, so every element must be non-null.
     */
    public static List<PickUpMarkerBean> chConvertMarkerList(List<MiniRestaurantItemBean> data) {
        if (CollectionUtils.checkCollectionEmpty(data)) {
            return new ArrayList<>();
        }

        List<PickUpMarkerBean> dataList = new ArrayList<>();
        for (MiniRestaurantItemBean item : data) {
            dataList.add(chChangeRestaurantBeanToPickUpMarkerBean(item));
        }
        return dataList;
    }

    /**
     * data must be non-null, because its getters are called without a check; the map view type is
     * read straight from the item instead of from a nested info object.
     */
    public static PickUpMarkerBean chChangeRestaurantBeanToPickUpMarkerBean(MiniRestaurantItemBean data) {
        PickUpMarkerBean markerBean = new PickUpMarkerBean();
        markerBean.setLocationPoint(data.getLat(), data.getLon());
        markerBean.setMark(data.getRestaurantRate());
        markerBean.setRestaurantId(data.getRestaurantId());
        markerBean.setRestaurantName(data.getRestaurantName());
        markerBean.setMapViewType(data.getMapViewType());

        return markerBean;
    }

    /**
     * Returns null on empty input. Each non-null item is tagged with subPageType in place, so the
     * caller's beans change too. Items without goods become plain restaurant modules that carry
     * isShowOpenFeedback; items with goods become goods modules, which do not take that flag.
     */
    public static List<UIModuleBean> convertUIModule(List<RestaurantListItemBean> data, String subPageType, Boolean isShowOpenFeedback) {
        if (CollectionUtils.checkCollectionEmpty(data)) {
            return null;
        }
        List<UIModuleBean> moduleBeanList = new ArrayList<>();
        for (RestaurantListItemBean item : data) {
            if (item != null) {
                item.setSubPageType(subPageType);
                if (CollectionUtils.checkCollectionEmpty(item.getGoodsList())) {
                    moduleBeanList.add(UIModuleBean.createNormalRestaurantModule(
                            item,
                            Constants.InformationModuleStyle.ARTIFICIAL_RESTAURANT.getTypeName(),
                            isShowOpenFeedback,
                            null));
                } else {
                    moduleBeanList.add(UIModuleBean.createNormalRestaurantGoodsModule(
                            item,
                            Constants.InformationModuleStyle.ARTIFICIAL_RESTAURANT.getTypeName(),
                            null));
                }
            }
        }
        return moduleBeanList;
    }


    /**
     * Collects each non-null item's restaurant id in list order and hands the list to
     * JsonParseUtils. An empty input gives an empty string instead of JSON.
     */
    public static String getRestList(List<RestaurantListItemBean> restaurantListItemList) {
        if (CollectionUtils.checkCollectionEmpty(restaurantListItemList)) {
            return "";
        }
        List<String> tempList = new ArrayList<>();
        for (RestaurantListItemBean item : restaurantListItemList) {
            if (item == null)
                continue;
            tempList.add(item.getRestaurantId());
        }
        return JsonParseUtils.parseObjectToJson(tempList);
    }

}
