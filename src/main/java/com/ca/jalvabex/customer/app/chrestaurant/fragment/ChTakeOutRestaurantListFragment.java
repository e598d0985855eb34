/*
 * Reports take-out restaurant list interactions to ChRestaurantEventTracker, on top of the
 * screening list behaviour inherited from ChScreenRestaurantListFragment. Most sort, filter and
 * slicer callbacks read the character ids from the inherited defaultRequest, turn them into
 * strings and send one tracker event. The area-selection and time-slicer callbacks only write a
 * log line. setListData and addListData let the parent apply the page first and then send a list
 * view event naming the restaurants just shown. Opening a restaurant detail sends a click event,
 * and both of these events also carry the sort, filter list, scene name, shipping type and the
 * source given at construction.
 */
package com.ca.jalvabex.customer.app.chrestaurant.fragment;

import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.chrestaurant.contact.ChRestaurantEventTracker;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖列表页面
 */
public class ChTakeOutRestaurantListFragment extends ChScreenRestaurantListFragment {

    /**
     * Source tag sent unchanged with list view and click events; it stays null when the
     * no-argument constructor is used.
     */
    private String source;

    public ChTakeOutRestaurantListFragment() {
    }

    public ChTakeOutRestaurantListFragment(String source) {
        this.source = source;
    }


    @Override
    public void clickRestsSort() {
        // Starts as an empty list so the tracker still gets a list when defaultRequest is null.
        // The cast needs getCharacterIdList to return an ArrayList; a request read back from a
        // Parcel does, since readArrayList builds one.
        ArrayList<String> characterIdStrings = new ArrayList<>();
        if (defaultRequest != null) {
            characterIdStrings = Utils.intListToStringList((ArrayList<Integer>) defaultRequest.getCharacterIdList());
        }
        ChRestaurantEventTracker.getInstance().sendRestsListSortSlicerClickEvent(characterIdStrings);
    }

    @Override
    public void selectedRestsSort(String item) {
        ArrayList<String> characterIdStrings = new ArrayList<>();
        if (defaultRequest != null) {
            characterIdStrings = Utils.intListToStringList((ArrayList<Integer>) defaultRequest.getCharacterIdList());
        }
        ChRestaurantEventTracker.getInstance().sendRestsListSortSlicerSelectEvent(item, characterIdStrings);
    }

    @Override
    public void clickAreaSlicer() {
        ArrayList<String> characterIdStrings = new ArrayList<>();
        if (defaultRequest != null) {
            characterIdStrings = Utils.intListToStringList((ArrayList<Integer>) defaultRequest.getCharacterIdList());
        }
        ChRestaurantEventTracker.getInstance().sendRestsListAreaSlicerClickEvent(characterIdStrings);
    }

    @Override
    public void selectedAreaSlicer(String item) {
        // Area selection sends no tracker event here; it only logs the chosen item.
        LogUtils.e("埋点事件", "外卖列表页：selectedAreaSlicer：" + item);
    }


    @Override
    public void clickTimesSlicer() {
        LogUtils.e("埋点事件", "外卖列表页：clickTimesSlicer");
    }

    @Override
    public void selectedTimesSlicer() {
        LogUtils.e("埋点事件", "外卖列表页：selectedTimesSlicer");
    }

    @Override
    public void clickRestsFilter() {
        ArrayList<String> characterIdStrings = new ArrayList<>();
        if (defaultRequest != null) {
            characterIdStrings = Utils.intListToStringList((ArrayList<Integer>) defaultRequest.getCharacterIdList());
        }
        ChRestaurantEventTracker.getInstance().sendRestsListFilterSlicerClickEvent(characterIdStrings);
    }

    @Override
    public void selectedRestsFilter(List<String> itemList) {
        ArrayList<String> characterIdStrings = new ArrayList<>();
        if (defaultRequest != null) {
            characterIdStrings = Utils.intListToStringList((ArrayList<Integer>) defaultRequest.getCharacterIdList());
        }
        ChRestaurantEventTracker.getInstance().sendRestsListFilterSlicerSelectEvent(itemList, characterIdStrings);
    }

    @Override
    public void clickShortcutFilter(String item) {
        ArrayList<String> characterIdStrings = new ArrayList<>();
        if (defaultRequest != null) {
            characterIdStrings = Utils.intListToStringList((ArrayList<Integer>) defaultRequest.getCharacterIdList());
        }
        ChRestaurantEventTracker.getInstance().sendRestsListShortcutFilterClickEvent(item, characterIdStrings);
    }

    @Override
    public void setListData(String tag, List<RestaurantBean> data) {
        // The parent applies the data before the event goes out, and the event reports only this
        // batch, not the whole list.
        super.setListData(tag, data);
        sendRestsListViewEvent(data);
    }

    @Override
    public void addListData(String tag, List<RestaurantBean> data) {
        super.addListData(tag, data);
        // As in setListData, a further loaded page is reported by the ids of its new items only.
        sendRestsListViewEvent(data);
    }

    private void sendRestsListViewEvent(List<RestaurantBean> data) {
        ArrayList<String> characterIdStrings = new ArrayList<>();
        // Shipping type falls back to "1" and the scene name below to an empty string when the
        // request or default item is missing.
        String shippingType = String.valueOf(1);
        if (defaultRequest != null) {
            characterIdStrings = Utils.intListToStringList((ArrayList<Integer>) defaultRequest.getCharacterIdList());
            shippingType = String.valueOf(defaultRequest.getShippingType());
        }
        String sceneName = "";
        if (defaultItem != null) {
            sceneName = defaultItem.name;
        }

        // The page reported is pageNum minus one, so pageNum 3 is sent as "2".
        ChRestaurantEventTracker.getInstance().sendRestsListViewEvent(characterIdStrings, getSort(), getFilterList(), sceneName, shippingType, String.valueOf(pageNum - 1),
                getRestIdList(data), source);
    }


    @Override
    public void skipToRestaurantDetailActivity(RestaurantBean model) {
        // The parent opens the detail screen before the click event is built; model must be
        // non-null, since its id is read below.
        super.skipToRestaurantDetailActivity(model);
        ArrayList<String> characterIdStrings = new ArrayList<>();
        String shippingType = String.valueOf(1);
        if (defaultRequest != null) {
            characterIdStrings = Utils.intListToStringList((ArrayList<Integer>) defaultRequest.getCharacterIdList());
            shippingType = String.valueOf(defaultRequest.getShippingType());
        }
        String sceneName = "";
        if (defaultItem != null) {
            sceneName = defaultItem.name;
        }
        ChRestaurantEventTracker.getInstance().sendRestsListClickEvent(String.valueOf(model.id), characterIdStrings, shippingType, getSort(), getFilterList(), sceneName, source);
    }

    /**
     * Turns each non-null restaurant into its id as a string and skips nulls. Null or empty data
     * gives an empty list, and beans with ids 12 and 7 give ["12", "7"].
     */
    protected List<String> getRestIdList(List<RestaurantBean> data) {
        List<String> restIds = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (RestaurantBean restaurantBean : data) {
                if (restaurantBean != null) {
                    restIds.add(String.valueOf(restaurantBean.id));
                }
            }
        }
        return restIds;
    }
}
