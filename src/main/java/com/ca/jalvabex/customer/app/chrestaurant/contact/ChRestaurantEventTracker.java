/*
 * Builds and sends tracking events for the restaurant list screen through one shared instance.
 * Each send method starts from getBaseParams(), adds its own keys, and passes the object to
 * sendEvent under the matching Event name. Lists are converted with
 * JsonParseUtils.parseObjectToJson. Most optional fields are left out when they are null or empty.
 * A JSONException is logged and that event is dropped rather than thrown to the caller.
 */
package com.ca.jalvabex.customer.app.chrestaurant.contact;

import android.text.TextUtils;

import com.ca.jalvabex.customer.business.gioTracker.BaseEventTracker;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChRestaurantEventTracker extends BaseEventTracker {

    /**
     * Each constant's value is the exact event name that gets sent and equals the constant's own
     * name, so renaming a constant alone does not change what is reported.
     */
    public enum Event {
        RestsListView("RestsListView"),
        RestsListRecGoodsView("RestsListRecGoodsView"),
        RestsListRecGoodsClick("RestsListRecGoodsClick"),
        RestsListClick("RestsListClick"),
        RestsListSortSlicerClick("RestsListSortSlicerClick"),
        RestsListSortSlicerSelect("RestsListSortSlicerSelect"),
        RestsListFilterSlicerClick("RestsListFilterSlicerClick"),
        RestsListFilterSlicerSelect("RestsListFilterSlicerSelect"),
        RestsListShortcutFilterClick("RestsListShortcutFilterClick"),
        RestsListAreaSlicerClick("RestsListAreaSlicerClick");

        String value;

        Event(String value) {
            this.value = value;
        }

    }


    /**
     * Holder idiom: the instance is created on the first getInstance() call, and class
     * initialization makes that creation thread-safe without locking.
     */
    private static class SingleTon {
        private static final ChRestaurantEventTracker INSTANCE = new ChRestaurantEventTracker();
    }

    public static ChRestaurantEventTracker getInstance() {
        // The tracker has no instance fields, so sharing one instance across screens carries no
        // state from one call to the next.
        return SingleTon.INSTANCE;
    }

    /**
     * 商家列表浏览事件
     *
     * @param restIDList         上一页商家列表展示数据
     * @param sort               排序条件
     * @param filterList         筛选条件
     * @param category           Sub-Category
     * @param deliveryMethod     assap/scheduled
     * @param pageNum            第N页
     * @param newRestaurantBeans 插入的商家列表数据
     * @param compSource         组件来源
     */
    public void sendRestsListViewEvent(List<String> restIDList, String sort, List<String> filterList, String category,
                                       String deliveryMethod, String pageNum,
                                       List<String> newRestaurantBeans, String compSource) {
        // Example: restIDList null, sort "", filterList with one id, category "c", deliveryMethod
        // "scheduled", pageNum "2" and the other lists empty yields the base params plus
        // filterList, category, deliveryMethod and pageNum, with no restIDList, sort or
        // compSource.
        try {
            JSONObject params = getBaseParams();

            // Null and empty lists are treated alike: the key is omitted rather than sent as an
            // empty array.
            if (restIDList != null && !restIDList.isEmpty())
                params.put("restIDList", JsonParseUtils.parseObjectToJson(restIDList));

            // TextUtils.isEmpty is true for both null and "", so either value leaves sort out.
            if (!TextUtils.isEmpty(sort))
                params.put("sort", sort);

            if (filterList != null && !filterList.isEmpty())
                params.put("filterList", JsonParseUtils.parseObjectToJson(filterList));

            if (!TextUtils.isEmpty(category))
                params.put("category", category);

            // These two are put without a check; org.json's put removes the key when the value is
            // null, so a null deliveryMethod or pageNum is simply absent from the event.
            params.put("deliveryMethod", deliveryMethod);
            params.put("pageNum", pageNum);

            if (newRestaurantBeans != null && !newRestaurantBeans.isEmpty())
                params.put("restIDList", JsonParseUtils.parseObjectToJson(newRestaurantBeans));

            if (!TextUtils.isEmpty(compSource))
                params.put("compSource", compSource);

            sendEvent(Event.RestsListView.value, params);

        } catch (JSONException e) {
            LogUtils.e("ChRestaurantEventTracker", e.getMessage(), e);
        }
    }

    /**
     * restIDList and goodsIDList are sent as the given strings, with no emptiness check and no
     * JSON conversion; only the type ID list is converted.
     */
    public void sendRestsListRecGoodsViewEvent(String distinctRestIds, String recGoodsIds, List<String> recTypeGoodsId) {
        try {
            JSONObject params = getBaseParams();
            params.put("restIDList", distinctRestIds);
            params.put("goodsIDList", recGoodsIds);

            if (recTypeGoodsId != null && !recTypeGoodsId.isEmpty())
                params.put("typeIDList", JsonParseUtils.parseObjectToJson(recTypeGoodsId));

            sendEvent(Event.RestsListRecGoodsView.value, params);

        } catch (JSONException e) {
            LogUtils.e("ChRestaurantEventTracker", e.getMessage(), e);
        }
    }

    /**
     * 商家列表推荐商品点击事件
     *
     * @param restID          商家 ID
     * @param goodsID         推荐商品 ID
     * @param goodsIDs        商品列表包含的所有商品 ID
     */
    public void sendRestsListRecGoodsClickEvent(String restID, String goodsID, List<String> goodsIDs) {
        try {
            JSONObject params = getBaseParams();
            // restID and goodsID are sent as given, and a null value drops its key.
            params.put("restID", restID);
            params.put("goodsID", goodsID);

            // The full goods ID list is reported under the key typeIDList, as in the other list
            // events.
            if (goodsIDs != null && !goodsIDs.isEmpty())
                params.put("typeIDList", JsonParseUtils.parseObjectToJson(goodsIDs));

            sendEvent(Event.RestsListRecGoodsClick.value, params);

        } catch (JSONException e) {
            LogUtils.e("ChRestaurantEventTracker", e.getMessage(), e);
        }
    }

    /**
     * 商家列表点击事件
     *
     * @param restID             商家 ID
     * @param goodsIDs           商品列表包含的所有商品 ID
     * @param deliveryMethod     assap / scheduled
     * @param sort               排序 ID
     * @param filterList         筛选 ID
     * @param category           Category ID
     * @param compSource         组件来源
     */
    public void sendRestsListClickEvent(String restID, List<String> goodsIDs, String deliveryMethod, String sort, List<String> filterList,
                                        String category, String compSource) {
        try {
            JSONObject params = getBaseParams();
            // restID is sent as given; the other fields follow the same rules as
            // sendRestsListViewEvent, without pageNum or restIDList.
            params.put("restID", restID);

            if (goodsIDs != null && !goodsIDs.isEmpty())
                params.put("typeIDList", JsonParseUtils.parseObjectToJson(goodsIDs));

            // Unlike sort and category, deliveryMethod is always put, so an empty string is sent
            // as is.
            params.put("deliveryMethod", deliveryMethod);

            if (!TextUtils.isEmpty(sort))
                params.put("sort", sort);

            if (filterList != null && !filterList.isEmpty())
                params.put("filterList", JsonParseUtils.parseObjectToJson(filterList));

            if (!TextUtils.isEmpty(category))
                params.put("category", category);

            if (!TextUtils.isEmpty(compSource))
                params.put("compSource", compSource);

            sendEvent(Event.RestsListClick.value, params);

        } catch (JSONException e) {
            LogUtils.e("ChRestaurantEventTracker", e.getMessage(), e);
        }
    }

    /**
     * 商家列表点击排序事件
     *
     * @param goodsIDs 商品列表包含的所有商品 ID
     */
    public void sendRestsListSortSlicerClickEvent(List<String> goodsIDs) {
        // This event carries only the base params and, when present, typeIDList; the chosen sort
        // arrives with the select event below.
        try {
            JSONObject params = getBaseParams();

            if (goodsIDs != null && !goodsIDs.isEmpty())
                params.put("typeIDList", JsonParseUtils.parseObjectToJson(goodsIDs));

            sendEvent(Event.RestsListSortSlicerClick.value, params);

        } catch (JSONException e) {
            LogUtils.e("ChRestaurantEventTracker", e.getMessage(), e);
        }
    }

    /**
     * 商家列表排序选择事件
     *
     * @param sort     排序 ID
     * @param goodsIDs 商品列表包含的所有商品 ID
     */
    public void sendRestsListSortSlicerSelectEvent(String sort, List<String> goodsIDs) {
        try {
            JSONObject params = getBaseParams();
            // sort is put unconditionally, so "" is sent and null removes the key.
            params.put("sort", sort);

            if (goodsIDs != null && !goodsIDs.isEmpty())
                params.put("typeIDList", JsonParseUtils.parseObjectToJson(goodsIDs));

            sendEvent(Event.RestsListSortSlicerSelect.value, params);

        } catch (JSONException e) {
            LogUtils.e("ChRestaurantEventTracker", e.getMessage(), e);
        }
    }

    /**
     * 商家列表点击筛选事件
     *
     * @param goodsIDs 商品列表包含的所有商品 ID
     */
    public void sendRestsListFilterSlicerClickEvent(List<String> goodsIDs) {
        try {
            // Same shape as the sort click event, differing only in the event name.
            JSONObject params = getBaseParams();

            if (goodsIDs != null && !goodsIDs.isEmpty())
                params.put("typeIDList", JsonParseUtils.parseObjectToJson(goodsIDs));

            sendEvent(Event.RestsListFilterSlicerClick.value, params);

        } catch (JSONException e) {
            LogUtils.e("ChRestaurantEventTracker", e.getMessage(), e);
        }
    }

    /**
     * 商家列表筛选选择事件
     *
     * @param filterList 筛选条件 ID
     * @param goodsIDs   商品列表包含的所有商品 ID
     */
    public void sendRestsListFilterSlicerSelectEvent(List<String> filterList, List<String> goodsIDs) {
        try {
            JSONObject params = getBaseParams();

            // Either list may be missing on its own; an event with neither carries only the base
            // params.
            if (filterList != null && !filterList.isEmpty())
                params.put("filterList", JsonParseUtils.parseObjectToJson(filterList));

            if (goodsIDs != null && !goodsIDs.isEmpty())
                params.put("typeIDList", JsonParseUtils.parseObjectToJson(goodsIDs));

            sendEvent(Event.RestsListFilterSlicerSelect.value, params);

        } catch (JSONException e) {
            LogUtils.e("ChRestaurantEventTracker", e.getMessage(), e);
        }
    }

    /**
     * 商家列表快捷筛选选择事件
     *
     * @param filterID 筛选条件 ID
     * @param typeIDs   商品列表包含的所有商品 ID
     */
    public void sendRestsListShortcutFilterClickEvent(String filterID, List<String> typeIDs) {
        try {
            JSONObject params = getBaseParams();
            // The shortcut filter's ID goes under the key filter, not filterList, and is sent even
            // when empty.
            params.put("filter", filterID);

            if (typeIDs != null && !typeIDs.isEmpty())
                params.put("typeIDList", JsonParseUtils.parseObjectToJson(typeIDs));

            sendEvent(Event.RestsListShortcutFilterClick.value, params);

        } catch (JSONException e) {
            LogUtils.e("ChRestaurantEventTracker", e.getMessage(), e);
        }
    }

    /**
     * 商家列表 Area 筛选选择事件
     *
     * @param typeIDList 商品列表包含的所有商品 ID
     */
    public void sendRestsListAreaSlicerClickEvent(List<String> typeIDList) {
        try {
            JSONObject params = getBaseParams();

            // No area ID is recorded here; this event only notes the tap plus the type ID list.
            if (typeIDList != null && !typeIDList.isEmpty())
                params.put("typeIDList", JsonParseUtils.parseObjectToJson(typeIDList));

            sendEvent(Event.RestsListAreaSlicerClick.value, params);

        } catch (JSONException e) {
            LogUtils.e("ChRestaurantEventTracker", e.getMessage(), e);
        }
    }
}
