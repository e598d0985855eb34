/*
 * Models a recommend module whose content is a list of restaurants. convert fills it from a feed
 * module for the recommend-restaurant row types. The parcel holds the base fields first and then
 * the typed restaurant list. getRestIdList turns that list into a JSON array of restaurant ids.
 */
package com.ca.jalvabex.customer.app.restaurants.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Note : 推荐餐厅模块
 */
public class RecommendRestaurantModuleBean extends RecommendModuleBean {

    /**
     * May be null when the feed module has none; getRestIdList treats that like an empty list.
     */
    protected List<RestaurantListItemBean> restaurantList;

    public List<RestaurantListItemBean> getRestaurantList() {
        return restaurantList;
    }

    /**
     * Restaurant ids in list order, with null entries skipped. An empty list gives "", not a JSON
     * array.
     */
    public String getRestIdList() {
        if (CollectionUtils.checkCollectionEmpty(restaurantList)) {
            return "";
        }
        // Holds Object so that whatever type getRestaurantId returns can be serialized. If every
        // entry is null, this stays empty and is still serialized rather than returning "".
        List<Object> list = new ArrayList<>();
        for (RestaurantListItemBean restaurant : restaurantList) {
            if (restaurant == null) {
                continue;
            }
            // For example, restaurants with ids 12 and 7 and a null between them give a
            // two-element array of 12 then 7.
            list.add(restaurant.getRestaurantId());
        }
        return JsonParseUtils.parseObjectToJson(list);
    }

    protected RecommendRestaurantModuleBean(Parcel in) {
        // The base fields come first in the parcel, so they must be read before the list.
        super(in);
        // A list written as null reads back as null, not as an empty list.
        restaurantList = in.createTypedArrayList(RestaurantListItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Appended after the base fields to match the read sequence in the Parcel constructor.
        dest.writeTypedList(restaurantList);
    }

    public RecommendRestaurantModuleBean() {

    }

    /**
     * Hides the base CREATOR, so unparcelling through this class returns this subclass with its
     * restaurant list.
     */
    public static final Parcelable.Creator<RecommendRestaurantModuleBean> CREATOR = new Parcelable.Creator<RecommendRestaurantModuleBean>() {
        @Override
        public RecommendRestaurantModuleBean createFromParcel(Parcel in) {
            return new RecommendRestaurantModuleBean(in);
        }

        @Override
        public RecommendRestaurantModuleBean[] newArray(int size) {
            return new RecommendRestaurantModuleBean[size];
        }
    };

    /**
     * moduleBean must not be null.
     */
    public static RecommendRestaurantModuleBean convert(InformationModuleBean moduleBean) {
        RecommendRestaurantModuleBean bean = new RecommendRestaurantModuleBean();
        bean.type = moduleBean.getType();
        bean.bgUrl = moduleBean.getBackgroundUrl();
        bean.iconUrl = moduleBean.getIconUrl();
        bean.moreEntity = moduleBean.getMore();
        bean.style = moduleBean.getStyle();
        bean.subTitle = moduleBean.getSubTitle();
        bean.title = moduleBean.getTitle();
        // The only field here that the base class does not have.
        bean.restaurantList = moduleBean.getRestaurantList();
        bean.timestamp = moduleBean.getTimestamp();
        bean.business = moduleBean.getBusiness();
        bean.dataTracking = moduleBean.getDataTracking();
        return bean;
    }
}
