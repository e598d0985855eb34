/*
 * Home-screen restaurant list that reuses the filterable list of its parent and turns sort, area,
 * filter and shortcut actions into analytics events through the HomeEventTracker singleton. Each
 * time a page of restaurants is set or appended, it sends a view event built from the current
 * sort, filters, shortcut name, page index and that batch's restaurant ids. Opening a restaurant
 * sends a click event with the same context. The area-select and time slicer callbacks only write
 * a log line.
 */
package com.ca.jalvabex.customer.app.home.fragment;

import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.chrestaurant.fragment.ChScreenRestaurantListFragment;
import com.ca.jalvabex.customer.app.chrestaurant.model.Item;
import com.ca.jalvabex.customer.app.home.HomeEventTracker;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页餐厅列表fragment，筛选与浏览操作上报埋点
 */
public class ChHomeRestaurantListFragment extends ChScreenRestaurantListFragment {

    public ChHomeRestaurantListFragment() {
    }

    /**
     * Stores the given item in the inherited item field.
     */
    public ChHomeRestaurantListFragment(Item defaultItem) {
        this.item = defaultItem;
    }

    @Override
    public void clickRestsSort() {
        HomeEventTracker.getInstance().sendHomeNearbyRestsSortSlicerClickEvent();
    }

    @Override
    public void selectedRestsSort(String selectItem) {
        HomeEventTracker.getInstance().sendHomeNearbyRestsSortSlicerSelectEvent(selectItem);
    }

    @Override
    public void clickAreaSlicer() {
        HomeEventTracker.getInstance().sendHomeNearbyRestsAreaSlicerClickEvent();
    }

    @Override
    public void selectedAreaSlicer(String selectItem) {
        LogUtils.e("埋点事件","首页：selectedAreaSlicer："+ selectItem);
    }

    @Override
    public void clickTimesSlicer() {
        LogUtils.e("埋点事件","首页：clickTimesSlicer");

    }

    @Override
    public void selectedTimesSlicer() {
        LogUtils.e("埋点事件","首页：selectedTimesSlicer");

    }

    @Override
    public void clickRestsFilter() {
        HomeEventTracker.getInstance().sendHomeNearbyRestsFilterSlicerClickEvent();
    }

    @Override
    public void selectedRestsFilter(List<String> filterList) {
        // The selected filters are sent as one JSON string, not as a list.
        HomeEventTracker.getInstance().sendHomeNearbyRestsFilterSlicerSelectEvent(JsonParseUtils.parseObjectToJson(filterList));
    }

    @Override
    public void clickShortcutFilter(String name) {
        HomeEventTracker.getInstance().sendHomeNearbyRestsShortcutFilterClickEvent(name);
    }

    @Override
    public void setListData(String URL, List<RestaurantBean> data) {
        // The parent update runs first, and only then is the view event sent for this batch.
        super.setListData(URL, data);
        sendHomeNearbyRestsViewEvent(data);
    }

    @Override
    public void addListData(String URL, List<RestaurantBean> data) {
        super.addListData(URL, data);
        // Only the appended batch is reported, so each view event carries the ids of one page.
        sendHomeNearbyRestsViewEvent(data);
    }

    private void sendHomeNearbyRestsViewEvent(List<RestaurantBean> data){
        //筛选（精选分类上的点击）
        String shortcutName = defaultItem != null ? defaultItem.name : "";
        // The page index sent is pageNum minus one, so pageNum 3 is reported as "2". The shortcut
        // name is an empty string when defaultItem is null.
        HomeEventTracker.getInstance().sendHomeNearbyRestsViewEvent(getSort(),getFilterList(),shortcutName,String.valueOf(pageNum-1),getRestIdList(data));
    }

    @Override
    public void skipToRestaurantDetailActivity(RestaurantBean item) {
        super.skipToRestaurantDetailActivity(item);
        //筛选（精选分类上的点击）
        String shortcutName = defaultItem != null ? defaultItem.name : "";
        // The event is sent after the parent has started navigation, and the restaurant id and
        // data source are taken from the tapped bean.
        HomeEventTracker.getInstance().sendHomeNearbyRestsClickEvent(String.valueOf(item.id),getSort(),getFilterList(),shortcutName
                ,item.getDataSource());
    }

    /**
     * Builds the id list in the order of the batch. Null entries are skipped, and a null list
     * gives an empty list rather than null.
     */
    protected List<String> getRestIdList(List<RestaurantBean> data) {
        List<String> restIdList = new ArrayList<>();
        if (data != null) {
            for (RestaurantBean item : data) {
                if (item != null) {
                    restIdList.add(String.valueOf(item.id));
                }
            }
        }
        return restIdList;
    }
}
