/*
 * Each public method names one event and passes its attributes as alternating key and value
 * strings to the private event helper, which folds them into a JSONObject and wraps it with the
 * event name. send builds the same tracker and passes it straight to GrowingIOUtils.initGrowingIo.
 * Because the class is a GrowingIOTrackerBean, a returned tracker goes to that same method when
 * the caller sends it.
 */
package com.ca.jalvabex.customer.app.analytics.growingio.event;

import ca.jalvabex.android.analytics.growingio.GrowingIOTrackerBean;

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GrowingIO events of the home, restaurant offers, coupon, order and account pages. The methods
 * returning a GioBaseEventTracker only build the event (GrowingIOUtils.initGrowingIo sends it);
 * the void ones send it themselves. Null values are left out of the attributes.
 */
public class GioBaseEventTracker extends GrowingIOTrackerBean {

    /** compType of the coupon list: which page shows it */
    public static final String MINE = "0";
    /**
     * The compType values are digit strings, so they enter the attributes without conversion.
     */
    public static final String CONFORM_ORDER = "1";
    public static final String CONFORM_ORDER_CODE = "2";
    public static final String RUN_ERRAND_ORDER = "3";
    public static final String RUN_ERRAND_ORDER_CODE = "4";
    public static final String REST_DETAIL = "5";

    /**
     * The superclass stores the JSONObject as given; the event helper always passes a fresh one.
     */
    public GioBaseEventTracker(String eventMark, JSONObject jsonObject) {
        super(eventMark, jsonObject);
    }

    private static GioBaseEventTracker event(String eventMark, String... keyValues) {
        JSONObject jsonObject = new JSONObject();
        // Walks the arguments two at a time; an odd trailing key has no value and is dropped, so
        // ("a", "1", "b") yields only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value leaves its key out: orderDetailsPageHelpIconClick("S1", null, "2")
            // gives orderSn=S1 and shippingType=2 with no orderStatus.
            if (keyValues[i + 1] == null) {
                continue;
            }
            try {
                jsonObject.put(keyValues[i], keyValues[i + 1]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new GioBaseEventTracker(eventMark, jsonObject);
    }

    /**
     * Builds and sends in one step, so the void methods give callers nothing to hold or resend.
     */
    private static void send(String eventMark, String... keyValues) {
        GrowingIOUtils.initGrowingIo(event(eventMark, keyValues));
    }

    /** 账户页手机号点击 */
    public static GioBaseEventTracker accountPagePhoneClick() {
        // With no key-value arguments the event carries an empty JSONObject.
        return event("AccountPagePhoneClick");
    }

    /** 账户页手机号修改成功 */
    public static GioBaseEventTracker accountPagePhoneChangeSuccess() {
        return event("AccountPagePhoneChangeSuccess");
    }

    /** 分类 tab 点击 */
    public static void categoryTabClick(String shippingType) {
        // A null shippingType still sends the event, just without attributes.
        send("CategoryTabClick", "shippingType", shippingType);
    }

    /** 分类 tab 浏览 */
    public static void categoryTabView(String shippingType) {
        send("CategoryTabView", "shippingType", shippingType);
    }

    /** 优惠券页 banner 点击 */
    public static GioBaseEventTracker couponPageBannerClick(String url, String title) {
        return event("CouponPageBannerClick", "url", url, "title", title);
    }

    /** 优惠券页 banner 浏览 */
    public static GioBaseEventTracker couponPageBannerView(String urlList, String titleList) {
        return event("CouponPageBannerView", "urlList", urlList, "titleList", titleList);
    }

    /** 优惠券使用条件点击 */
    public static GioBaseEventTracker couponPageCouponConditionsClick(String displayKind, String compType) {
        return event("CouponPageCouponConditionsClick", "displayKind", displayKind, "compType", compType);
    }

    /** 首页优惠提醒点击 */
    public static GioBaseEventTracker homeOffersReminderClick() {
        return event("HomeOffersReminderClick");
    }

    /** 首页优惠提醒浏览 */
    public static GioBaseEventTracker homeOffersReminderView() {
        return event("HomeOffersReminderView");
    }

    /** 首页扫码结果弹窗“去使用”点击 */
    public static void homeScanGoToUseClick(String link, String type) {
        // Either link or type may be null; the null one is left out while the other is kept.
        send("HomeScanGoToUseClick", "link", link, "type", type);
    }

    /** 首页扫码图标点击 */
    public static void homeScanIconClick() {
        send("HomeScanIconClick");
    }

    /** 首页搜索词点击 */
    public static void homeSearchWordsClicks(String searchSource) {
        send("HomeSearchWordsClicks", "searchSource", searchSource);
    }

    /** 首页搜索词浏览 */
    public static void homeSearchWordsView() {
        send("HomeSearchWordsView");
    }

    /** 大购物车页商品点击 */
    public static GioBaseEventTracker maxShoppingCartPagesGoodsClick(String restaurantId, String skuId, String shippingType) {
        // Keys and values must stay in pairs: deleting only the "skuId" literal would shift
        // skuId's value into the key position and every later pair with it.
        return event("MaxShoppingCartPagesGoodsClick", "restaurantId", restaurantId, "skuId", skuId,
                "shippingType", shippingType);
    }

    /** 订单详情页老带新悬浮图标点击 */
    public static void orderDetailPageOldInvitesFloatingIconClick() {
        send("OrderDetailPageOldInvitesFloatingIconClick");
    }

    /** 订单详情页帮助图标点击 */
    public static GioBaseEventTracker orderDetailsPageHelpIconClick(String orderSn, String orderStatus, String shippingType) {
        return event("OrderDetailsPageHelpIconClick", "orderSn", orderSn, "orderStatus", orderStatus,
                "shippingType", shippingType);
    }

    /** 售后信息页返回点击 */
    public static GioBaseEventTracker orderInfoPageBackIconClick(String shippingType, String orderSn) {
        // The argument order here is shippingType then orderSn, unlike
        // orderDetailsPageHelpIconClick; both are Strings, so swapped arguments still compile.
        return event("OrderInfoPageBackIconClick", "shippingType", shippingType, "orderSn", orderSn);
    }

    /** 售后信息页提交点击 */
    public static GioBaseEventTracker orderInfoPageSubmitIconClick(String shippingType, String orderSn) {
        return event("OrderInfoPageSubmitIconClick", "shippingType", shippingType, "orderSn", orderSn);
    }

    /** 订单列表详情点击 */
    public static GioBaseEventTracker orderListDetailsIconClick(String shippingType) {
        return event("OrderListDetailsIconClick", "shippingType", shippingType);
    }

    /** 订单页悬浮图标点击 */
    public static void orderPageFloatingIconClick(String link, String floatingType) {
        send("OrderPageFloatingIconClick", "link", link, "floatingType", floatingType);
    }

    /** 底部第三个 tab 点击 */
    public static GioBaseEventTracker report3rdTabClick(String restId) {
        // The event name Home3rdTabClick differs from the method name, so search by the string
        // when looking for this event.
        return event("Home3rdTabClick", "restId", restId);
    }

    /** 餐厅“更多优惠”点击 */
    public static GioBaseEventTracker restMoreOffersClick(String restId) {
        return event("RestMoreOffersClick", "restId", restId);
    }

    /** 餐厅优惠券点击 */
    public static GioBaseEventTracker restOffersCouponClick(String restId, String cardId, String cardType) {
        // This and restOffersPopupGetCouponClick carry the same three attributes and differ only
        // in event name.
        return event("RestOffersCouponClick", "restId", restId, "cardId", cardId, "cardType", cardType);
    }

    /** 餐厅优惠弹窗领券点击 */
    public static GioBaseEventTracker restOffersPopupGetCouponClick(String restId, String cardId, String cardType) {
        return event("RestOffersPopupGetCouponClick", "restId", restId, "cardId", cardId, "cardType", cardType);
    }

    /** 餐厅优惠弹窗浏览 */
    public static GioBaseEventTracker restOffersPopupView(String restId) {
        return event("RestOffersPopupView", "restId", restId);
    }

    /** 餐厅优惠提醒点击 */
    public static GioBaseEventTracker restOffersReminderClick(String restId) {
        return event("RestOffersReminderClick", "restId", restId);
    }

    /** 餐厅优惠提醒浏览 */
    public static GioBaseEventTracker restOffersReminderView(String restId) {
        return event("RestOffersReminderView", "restId", restId);
    }

    /** 搜索页榜单浏览 */
    public static void searchTopListView() {
        // Sent at once with no attributes.
        send("SearchTopListView");
    }
}
