/*
 * Builds the Firebase events of app open, the order confirm and restaurant detail pages, add to
 * cart, login, sign-up and order creation. Every builder except browseAppOpen only returns a
 * FireBaseTrackerBean, which the caller sends through FireBaseUtils.initGrowingIo; browseAppOpen
 * sends at once through FireBaseEvent with the context it is given. Each call fills a fresh
 * HashMap, so no two beans share parameters.
 */
package com.ca.jalvabex.customer.app.analytics.firebase.event;

import android.content.Context;

import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseBridge;
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseTrackerBean;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import ca.jalvabex.android.analytics.firebase.FireBaseEvent;

/**
 * Firebase 事件构造。FireBaseEvent 只发送 String、Double、Boolean 参数，所以整数参数都转成字符串。
 */
public class FireBaseEventTracker {

    /** 打开 App（直接发送） */
    public static void browseAppOpen(Context context) {
        // Sends Firebase's predefined APP_OPEN event with no parameters, using the caller's
        // context rather than the application.
        FireBaseEvent.getInstance().initFireBase(context, new FireBaseBridge(),
                FirebaseAnalytics.Event.APP_OPEN, null);
    }

    /**
     * 浏览确认订单页
     *
     * @param pageType     页面类型（跑腿页为 0）
     * @param shippingType 配送方式
     */
    public static FireBaseTrackerBean browseOrderConfirmPageView(int pageType, int shippingType) {
        Map<String, Object> params = new HashMap<>();
        // For pageType 0 and shippingType 2 the map becomes pageType="0", shippingType="2".
        params.put("pageType", String.valueOf(pageType));
        params.put("shippingType", String.valueOf(shippingType));
        // This and browseOrderConfirmPageView2 share the event name OrderConfirmPageView; the two
        // differ only in whether a pageType parameter is present.
        return new FireBaseTrackerBean("OrderConfirmPageView", params);
    }

    /** 浏览确认订单页（外卖、自取等下单页） */
    public static FireBaseTrackerBean browseOrderConfirmPageView2(int shippingType) {
        Map<String, Object> params = new HashMap<>();
        params.put("shippingType", String.valueOf(shippingType));
        return new FireBaseTrackerBean("OrderConfirmPageView", params);
    }

    /** 浏览餐厅详情页 */
    public static FireBaseTrackerBean browseRestDetailsPageView() {
        // The no-argument overload sends RestDetailsPageView with a null map, the other adds
        // restaurantId; both count under one event name.
        return new FireBaseTrackerBean("RestDetailsPageView", null);
    }

    /** 浏览餐厅详情页 */
    public static FireBaseTrackerBean browseRestDetailsPageView(int restaurantId) {
        Map<String, Object> params = new HashMap<>();
        params.put("restaurantId", String.valueOf(restaurantId));
        return new FireBaseTrackerBean("RestDetailsPageView", params);
    }

    /**
     * 加入购物车
     *
     * @param sourceType 加购入口
     */
    public static FireBaseTrackerBean clickAddToCart(String sourceType) {
        Map<String, Object> params = new HashMap<>();
        // sourceType is already a String and goes in unconverted, so the two add-to-cart overloads
        // differ only by the id parameters.
        params.put("sourceType", sourceType);
        return new FireBaseTrackerBean(FirebaseAnalytics.Event.ADD_TO_CART, params);
    }

    /** 加入购物车 */
    public static FireBaseTrackerBean clickAddToCart(int restaurantId, int goodsId, String sourceType) {
        Map<String, Object> params = new HashMap<>();
        params.put("restaurantId", String.valueOf(restaurantId));
        params.put("goodsId", String.valueOf(goodsId));
        params.put("sourceType", sourceType);
        return new FireBaseTrackerBean(FirebaseAnalytics.Event.ADD_TO_CART, params);
    }

    /**
     * 登录
     *
     * @param loginType 登录方式：0 微信，2 手机号，3 支付宝
     */
    public static FireBaseTrackerBean clickLogin(String loginType) {
        Map<String, Object> params = new HashMap<>();
        // The login type goes under Firebase's standard METHOD parameter of its predefined LOGIN
        // event.
        params.put(FirebaseAnalytics.Param.METHOD, loginType);
        return new FireBaseTrackerBean(FirebaseAnalytics.Event.LOGIN, params);
    }

    /** 注册 */
    public static FireBaseTrackerBean clickSignUp() {
        return new FireBaseTrackerBean(FirebaseAnalytics.Event.SIGN_UP, null);
    }

    /** 订单创建成功 */
    public static FireBaseTrackerBean clickOrderCreated(String orderSn, int payType, int shippingType) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderSn", orderSn);
        params.put("payType", String.valueOf(payType));
        params.put("shippingType", String.valueOf(shippingType));
        return new FireBaseTrackerBean("OrderCreated", params);
    }

    /** 订单创建成功（旧下单页，带金额与优惠） */
    public static FireBaseTrackerBean clickOrderCreated(int orderId, String orderSn, int restaurantId,
                                                        int payType, int shippingType, String goodsPrice,
                                                        double price, String cardId, String couponPrice) {
        // This overload shares the OrderCreated name with the three-argument one, adding the order
        // id, restaurant id and the price details.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", String.valueOf(orderId));
        params.put("orderSn", orderSn);
        params.put("restaurantId", String.valueOf(restaurantId));
        params.put("payType", String.valueOf(payType));
        params.put("shippingType", String.valueOf(shippingType));
        params.put("goodsPrice", goodsPrice);
        // price is the only parameter kept as a Double, under Firebase's standard PRICE key;
        // goodsPrice and couponPrice arrive as strings and are stored as given.
        params.put(FirebaseAnalytics.Param.PRICE, price);
        params.put("cardId", cardId);
        params.put("couponPrice", couponPrice);
        return new FireBaseTrackerBean("OrderCreated", params);
    }
}
