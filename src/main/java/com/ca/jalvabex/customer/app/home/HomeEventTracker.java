/*
 * Sends home-screen analytics events through BaseEventTracker, with one public method per event.
 * Each method starts from getBaseParams(), adds the fields for its event, then passes the event's
 * string name from the Event enum to sendEvent. Optional fields are added only when a String is
 * non-empty or a List is non-null and non-empty, while required fields are put as given. A
 * JSONException from any put is logged and the event is dropped, because sendEvent sits inside the
 * same try block. Callers reach the single shared instance through getInstance().
 */
package com.ca.jalvabex.customer.app.home;

import android.text.TextUtils;

import com.ca.jalvabex.customer.business.gioTracker.BaseEventTracker;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeEventTracker extends BaseEventTracker {

    /**
     * Each constant's value equals its own name, and that string is what sendEvent receives, so
     * renaming a constant alone does not change the sent event name.
     */
    public enum Event {
        HomePageView("HomePageView"),
        HomeBigBannerView("HomeBigBannerView"),
        HomeMiddleBannerView("HomeMiddleBannerView"),
        HomeBigBannerClick("HomeBigBannerClick"),
        HomeMiddleBannerClick("HomeMiddleBannerClick"),
        HomeLatestDealsView("HomeLatestDealsView"),
        HomeLatestDealsClick("HomeLatestDealsClick"),
        HomeWeeklyPopularView("HomeWeeklyPopularView"),
        HomeWeeklyPopularClick("HomeWeeklyPopularClick"),
        HomeIconClick("HomeIconClick"),
        HomeSearchKeywordView("HomeSearchKeywordView"),
        HomeSearchKeywordClick("HomeSearchKeywordClick"),
        HomeTimeslotRecRestsView("HomeTimeslotRecRestsView"),
        HomeTimeslotRecRestsClick("HomeTimeslotRecRestsClick"),
        HomeMoreTimeslotRecRestsClick("HomeMoreTimeslotRecRestsClick"),
        HomePromotionBannerView("HomePromotionBannerView"),
        HomePromotionBannerClick("HomePromotionBannerClick"),
        HomeNearbyRestsClick("HomeNearbyRestsClick"),
        HomeNearbyRestsView("HomeNearbyRestsView"),
        HomeNearbyRestsSortSlicerClick("HomeNearbyRestsSortSlicerClick"),
        HomeNearbyRestsSortSlicerSelect("HomeNearbyRestsSortSlicerSelect"),
        HomeNearbyRestsFilterSlicerClick("HomeNearbyRestsFilterSlicerClick"),
        HomeNearbyRestsFilterSlicerSelect("HomeNearbyRestsFilterSlicerSelect"),
        HomeNearbyRestsShortcutFilterClick("HomeNearbyRestsShortcutFilterClick"),
        HomeNearbyRestsAreaSlicerClick("HomeNearbyRestsAreaSlicerClick");


        String value;

        Event(String value) {
            this.value = value;
        }
    }

    /**
     * Uses the holder idiom: the JVM initialises SingleTon, and so creates INSTANCE, on the first
     * call, and class initialisation is thread-safe, so every caller gets the same object without
     * locking.
     */
    public static HomeEventTracker getInstance() {
        return SingleTon.INSTANCE;
    }

    private static class SingleTon {
        private static final HomeEventTracker INSTANCE = new HomeEventTracker();
    }

    /**
     * No put happens, so there is no JSONException to catch and the event carries only the base
     * parameters.
     */
    public void sendHomePageViewEvent() {
        JSONObject jo = getBaseParams();
        sendEvent(Event.HomePageView.value, jo);
    }

    public void sendHomeBigBannerViewEvent(List<String> urlTypeList, List<String> urlList) {
        try {
            JSONObject jo = getBaseParams();
            // A null list and an empty list are both left out, so the event omits the key rather
            // than sending an empty value; each list is converted by
            // JsonParseUtils.parseObjectToJson before it is stored.
            if (urlTypeList != null && !urlTypeList.isEmpty()) {
                jo.put("urlTypeList", JsonParseUtils.parseObjectToJson(urlTypeList));
            }
            if (urlList != null && !urlList.isEmpty()) {
                jo.put("urlList", JsonParseUtils.parseObjectToJson(urlList));
            }
            sendEvent(Event.HomeBigBannerView.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    public void sendHomeBigBannerClickEvent(String urlType, String url) {
        try {
            JSONObject jo = getBaseParams();
            // TextUtils.isEmpty is true for both null and the empty string, so urlType empty with
            // url x sends only url besides the base fields.
            if(!TextUtils.isEmpty(urlType)){
                jo.put("urlType", urlType);
            }
            if(!TextUtils.isEmpty(url)){
                jo.put("url", url);
            }
            sendEvent(Event.HomeBigBannerClick.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    /**
     * Uses the same field rules as sendHomeBigBannerViewEvent; only the event name differs.
     */
    public void sendHomeMiddleBannerViewEvent(List<String> urlTypeList, List<String> urlList) {
        try {
            JSONObject jo = getBaseParams();
            if (urlTypeList != null && !urlTypeList.isEmpty()) {
                jo.put("urlTypeList", JsonParseUtils.parseObjectToJson(urlTypeList));
            }
            if (urlList != null && !urlList.isEmpty()) {
                jo.put("urlList", JsonParseUtils.parseObjectToJson(urlList));
            }
            sendEvent(Event.HomeMiddleBannerView.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    /**
     * Works like the big banner click but is sent as HomeMiddleBannerClick.
     */
    public void sendHomeMiddleBannerClickEvent(String urlType, String url) {
        try {
            JSONObject jo = getBaseParams();
            if(!TextUtils.isEmpty(urlType)){
                jo.put("urlType", urlType);
            }
            if(!TextUtils.isEmpty(url)){
                jo.put("url", url);
            }
            sendEvent(Event.HomeMiddleBannerClick.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    public void sendHomeLatestDealsViewEvent(String restIDStrList, String goodsIDStrList) {
        try {
            JSONObject jo = getBaseParams();
            // Put without a check: in org.json a null value removes the key, so a null argument
            // omits the field while an empty string is sent as is. The IDs arrive as one String,
            // so the caller does any joining of several IDs.
            jo.put("restIDList", restIDStrList);
            jo.put("goodsIDList", goodsIDStrList);
            sendEvent(Event.HomeLatestDealsView.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    /**
     * Single-item counterpart of the view event, using the restID and goodsID keys instead of the
     * list keys.
     */
    public void sendHomeLatestDealsClickEvent(String restID, String goodsID) {
        try {
            JSONObject jo = getBaseParams();
            jo.put("restID", restID);
            jo.put("goodsID", goodsID);
            sendEvent(Event.HomeLatestDealsClick.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    /**
     * Uses the same keys as the latest-deals view event, sent under HomeWeeklyPopularView.
     */
    public void sendHomeWeeklyPopularViewEvent(String restIDStrList, String goodsIDStrList) {
        try {
            JSONObject jo = getBaseParams();
            jo.put("restIDList", restIDStrList);
            jo.put("goodsIDList", goodsIDStrList);
            sendEvent(Event.HomeWeeklyPopularView.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    public void sendHomeWeeklyPopularClickEvent(String restID, String goodsID) {
        try {
            JSONObject jo = getBaseParams();
            jo.put("restID", restID);
            jo.put("goodsID", goodsID);
            sendEvent(Event.HomeWeeklyPopularClick.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    public void sendHomeIconClickEvent(String title, String urlType, String url) {
        try {
            JSONObject jo = getBaseParams();
            // iconTitle is always written, while urlType and url are optional.
            jo.put("iconTitle", title);
            if(!TextUtils.isEmpty(urlType)) {
                jo.put("urlType", urlType);
            }
            if(!TextUtils.isEmpty(url)) {
                jo.put("url", url);
            }
            sendEvent(Event.HomeIconClick.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    /**
     * keywordList is a single String, unlike the banner lists, which are converted with
     * JsonParseUtils.
     */
    public void sendHomeSearchKeywordViewEvent(String keywordStrList) {
        try {
            JSONObject jo = getBaseParams();
            jo.put("keywordList", keywordStrList);
            sendEvent(Event.HomeSearchKeywordView.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    public void sendHomeSearchKeywordClickEvent(String keyword) {
        try {
            JSONObject jo = getBaseParams();
            jo.put("keyword", keyword);
            sendEvent(Event.HomeSearchKeywordClick.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    /**
     * Both timeslot and restIDList are written unconditionally.
     */
    public void sendHomeTimeslotRecRestsViewEvent(String timeslot, String restIDStrList) {
        try {
            JSONObject jo = getBaseParams();
            jo.put("timeslot", timeslot);
            jo.put("restIDList", restIDStrList);
            sendEvent(Event.HomeTimeslotRecRestsView.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    public void sendHomeTimeslotRecRestsClickEvent(String timeslot, String restID) {
        try {
            JSONObject jo = getBaseParams();
            jo.put("timeslot", timeslot);
            jo.put("restID", restID);
            sendEvent(Event.HomeTimeslotRecRestsClick.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    /**
     * timeslot is always written; typeIDList is written only when it is non-null and non-empty,
     * and it is passed to put as the List itself.
     */
    public void sendHomeMoreTimeslotRecRestsClickEvent(String timeslot, List<String> typeIDList) {
        try {
            JSONObject jo = getBaseParams();
            jo.put("timeslot", timeslot);
            if(typeIDList != null && !typeIDList.isEmpty()) {
                jo.put("typeIDList", typeIDList);
            }
            sendEvent(Event.HomeMoreTimeslotRecRestsClick.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    /**
     * Follows the same field rules as the big and middle banner view events.
     */
    public void sendHomePromotionBannerViewEvent(List<String> urlTypeList, List<String> urlList) {
        try {
            JSONObject jo = getBaseParams();
            if (urlTypeList != null && !urlTypeList.isEmpty()) {
                jo.put("urlTypeList", JsonParseUtils.parseObjectToJson(urlTypeList));
            }
            if (urlList != null && !urlList.isEmpty()) {
                jo.put("urlList", JsonParseUtils.parseObjectToJson(urlList));
            }
            sendEvent(Event.HomePromotionBannerView.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    /**
     * Despite ViewClick in its name, this method sends the HomePromotionBannerClick event.
     */
    public void sendHomePromotionBannerViewClickEvent(String urlType, String url) {
        try {
            JSONObject jo = getBaseParams();
            if(!TextUtils.isEmpty(urlType)) {
                jo.put("urlType", urlType);
            }
            if(!TextUtils.isEmpty(url)) {
                jo.put("url", url);
            }
            sendEvent(Event.HomePromotionBannerClick.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    /**
     * resID and dataSource are always written; sort, filterList and category only when present.
     * For example, sort null, filterList holding one entry and category empty send resID,
     * filterList and dataSource plus the base fields.
     */
    public void sendHomeNearbyRestsClickEvent(String resID, String sort, List<String> filterList, String category, String dataSource) {
        try {
            JSONObject jo = getBaseParams();
            jo.put("resID", resID);
            if(!TextUtils.isEmpty(sort)) {
                jo.put("sort", sort);
            }
            if(filterList != null && !filterList.isEmpty()) {
                jo.put("filterList", JsonParseUtils.parseObjectToJson(filterList));
            }
            if(!TextUtils.isEmpty(category)) {
                jo.put("category", category);
            }
            jo.put("dataSource", dataSource);
            sendEvent(Event.HomeNearbyRestsClick.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    /**
     * Every field is optional here, so a call with all nulls sends only the base parameters;
     * pageNum arrives as a String and is written as one.
     */
    public void sendHomeNearbyRestsViewEvent(String sort, List<String> filterList, String category, String pageNum, List<String> restIDList) {
        try {
            JSONObject jo = getBaseParams();
            if(!TextUtils.isEmpty(sort)) {
                jo.put("sort", sort);
            }
            if(filterList != null && !filterList.isEmpty()) {
                jo.put("filterList", JsonParseUtils.parseObjectToJson(filterList));
            }
            if(!TextUtils.isEmpty(category)) {
                jo.put("category", category);
            }
            if(!TextUtils.isEmpty(pageNum)) {
                jo.put("pageNum", pageNum);
            }
            if(restIDList != null && !restIDList.isEmpty()) {
                jo.put("restIDList", JsonParseUtils.parseObjectToJson(restIDList));
            }
            sendEvent(Event.HomeNearbyRestsView.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    /**
     * Like sendHomePageViewEvent, it has no parameters and no put, so no try block is needed.
     */
    public void sendHomeNearbyRestsSortSlicerClickEvent() {
        JSONObject jo = getBaseParams();
        sendEvent(Event.HomeNearbyRestsSortSlicerClick.value, jo);
    }

    /**
     * sort is written even when it is null or empty, unlike the optional sort in the nearby view
     * and click events.
     */
    public void sendHomeNearbyRestsSortSlicerSelectEvent(String sort) {
        try {
            JSONObject jo = getBaseParams();
            jo.put("sort", sort);
            sendEvent(Event.HomeNearbyRestsSortSlicerSelect.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    public void sendHomeNearbyRestsFilterSlicerClickEvent() {
        JSONObject jo = getBaseParams();
        sendEvent(Event.HomeNearbyRestsFilterSlicerClick.value, jo);
    }

    /**
     * filterList here is a single String written as given, whereas the nearby view and click
     * events take a List and convert it.
     */
    public void sendHomeNearbyRestsFilterSlicerSelectEvent(String filterList) {
        try {
            JSONObject jo = getBaseParams();
            jo.put("filterList", filterList);
            sendEvent(Event.HomeNearbyRestsFilterSlicerSelect.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    /**
     * Writes the one filter value unconditionally.
     */
    public void sendHomeNearbyRestsShortcutFilterClickEvent(String filter) {
        try {
            JSONObject jo = getBaseParams();
            jo.put("filter", filter);
            sendEvent(Event.HomeNearbyRestsShortcutFilterClick.value, jo);
        } catch (JSONException je) {
            LogUtils.e("HomeEventTracker", je.getMessage(), je);
        }
    }

    /**
     * Carries only the base parameters.
     */
    public void sendHomeNearbyRestsAreaSlicerClickEvent() {
        JSONObject jo = getBaseParams();
        sendEvent(Event.HomeNearbyRestsAreaSlicerClick.value, jo);
    }

}
