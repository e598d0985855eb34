package com.ca.jalvabex.customer.app.analytics.growingio.event;

import ca.jalvabex.android.analytics.growingio.GrowingIOTrackerBean;
import ca.jalvabex.android.analytics.growingio.tracker.BaseEventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * GrowingIO events of the home, restaurant offers, coupon, order and account pages. Each method
 * builds one event; GrowingIOUtils.initGrowingIo sends it.
 */
public class GioBaseEventTracker extends BaseEventTracker {

    /** compType of the coupon list: which page shows it */
    public static final String MINE = "0";
    public static final String CONFORM_ORDER = "1";
    public static final String CONFORM_ORDER_CODE = "2";
    public static final String RUN_ERRAND_ORDER = "3";
    public static final String RUN_ERRAND_ORDER_CODE = "4";
    public static final String REST_DETAIL = "5";

    private static GrowingIOTrackerBean event(String eventMark, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return new GrowingIOTrackerBean(eventMark, getJSONObject(params));
    }

    /** 账户页手机号点击 */
    public static GrowingIOTrackerBean accountPagePhoneClick() {
        return event("AccountPagePhoneClick");
    }

    /** 账户页手机号修改成功 */
    public static GrowingIOTrackerBean accountPagePhoneChangeSuccess() {
        return event("AccountPagePhoneChangeSuccess");
    }

    /** 分类 tab 点击 */
    public static GrowingIOTrackerBean categoryTabClick(String shippingType) {
        return event("CategoryTabClick", "shippingType", shippingType);
    }

    /** 分类 tab 浏览 */
    public static GrowingIOTrackerBean categoryTabView(String shippingType) {
        return event("CategoryTabView", "shippingType", shippingType);
    }

    /** 优惠券页 banner 点击 */
    public static GrowingIOTrackerBean couponPageBannerClick(String url, String title) {
        return event("CouponPageBannerClick", "url", url, "title", title);
    }

    /** 优惠券页 banner 浏览 */
    public static GrowingIOTrackerBean couponPageBannerView(String urlList, String titleList) {
        return event("CouponPageBannerView", "urlList", urlList, "titleList", titleList);
    }

    /** 优惠券使用条件点击 */
    public static GrowingIOTrackerBean couponPageCouponConditionsClick(String displayKind, String compType) {
        return event("CouponPageCouponConditionsClick", "displayKind", displayKind, "compType", compType);
    }

    /** 首页优惠提醒点击 */
    public static GrowingIOTrackerBean homeOffersReminderClick() {
        return event("HomeOffersReminderClick");
    }

    /** 首页优惠提醒浏览 */
    public static GrowingIOTrackerBean homeOffersReminderView() {
        return event("HomeOffersReminderView");
    }

    /** 首页扫码结果弹窗“去使用”点击 */
    public static GrowingIOTrackerBean homeScanGoToUseClick(String link, String type) {
        return event("HomeScanGoToUseClick", "link", link, "type", type);
    }

    /** 首页扫码图标点击 */
    public static GrowingIOTrackerBean homeScanIconClick() {
        return event("HomeScanIconClick");
    }

    /** 首页搜索词点击 */
    public static GrowingIOTrackerBean homeSearchWordsClicks(String searchSource) {
        return event("HomeSearchWordsClicks", "searchSource", searchSource);
    }

    /** 首页搜索词浏览 */
    public static GrowingIOTrackerBean homeSearchWordsView() {
        return event("HomeSearchWordsView");
    }

    /** 大购物车页商品点击 */
    public static GrowingIOTrackerBean maxShoppingCartPagesGoodsClick(String restaurantId, String skuId, String shippingType) {
        return event("MaxShoppingCartPagesGoodsClick", "restaurantId", restaurantId, "skuId", skuId,
                "shippingType", shippingType);
    }

    /** 订单详情页老带新悬浮图标点击 */
    public static GrowingIOTrackerBean orderDetailPageOldInvitesFloatingIconClick() {
        return event("OrderDetailPageOldInvitesFloatingIconClick");
    }

    /** 订单详情页帮助图标点击 */
    public static GrowingIOTrackerBean orderDetailsPageHelpIconClick(String orderSn, String orderStatus, String shippingType) {
        return event("OrderDetailsPageHelpIconClick", "orderSn", orderSn, "orderStatus", orderStatus,
                "shippingType", shippingType);
    }

    /** 售后信息页返回点击 */
    public static GrowingIOTrackerBean orderInfoPageBackIconClick(String shippingType, String orderSn) {
        return event("OrderInfoPageBackIconClick", "shippingType", shippingType, "orderSn", orderSn);
    }

    /** 售后信息页提交点击 */
    public static GrowingIOTrackerBean orderInfoPageSubmitIconClick(String shippingType, String orderSn) {
        return event("OrderInfoPageSubmitIconClick", "shippingType", shippingType, "orderSn", orderSn);
    }

    /** 订单列表详情点击 */
    public static GrowingIOTrackerBean orderListDetailsIconClick(String shippingType) {
        return event("OrderListDetailsIconClick", "shippingType", shippingType);
    }

    /** 订单页悬浮图标点击 */
    public static GrowingIOTrackerBean orderPageFloatingIconClick(String link, String floatingType) {
        return event("OrderPageFloatingIconClick", "link", link, "floatingType", floatingType);
    }

    /** 底部第三个 tab 点击 */
    public static GrowingIOTrackerBean report3rdTabClick(String restId) {
        return event("Home3rdTabClick", "restId", restId);
    }

    /** 餐厅“更多优惠”点击 */
    public static GrowingIOTrackerBean restMoreOffersClick(String restId) {
        return event("RestMoreOffersClick", "restId", restId);
    }

    /** 餐厅优惠券点击 */
    public static GrowingIOTrackerBean restOffersCouponClick(String restId, String cardId, String cardType) {
        return event("RestOffersCouponClick", "restId", restId, "cardId", cardId, "cardType", cardType);
    }

    /** 餐厅优惠弹窗领券点击 */
    public static GrowingIOTrackerBean restOffersPopupGetCouponClick(String restId, String cardId, String cardType) {
        return event("RestOffersPopupGetCouponClick", "restId", restId, "cardId", cardId, "cardType", cardType);
    }

    /** 餐厅优惠弹窗浏览 */
    public static GrowingIOTrackerBean restOffersPopupView(String restId) {
        return event("RestOffersPopupView", "restId", restId);
    }

    /** 餐厅优惠提醒点击 */
    public static GrowingIOTrackerBean restOffersReminderClick(String restId) {
        return event("RestOffersReminderClick", "restId", restId);
    }

    /** 餐厅优惠提醒浏览 */
    public static GrowingIOTrackerBean restOffersReminderView(String restId) {
        return event("RestOffersReminderView", "restId", restId);
    }

    /** 搜索页榜单浏览 */
    public static GrowingIOTrackerBean searchTopListView() {
        return event("SearchTopListView");
    }
}
