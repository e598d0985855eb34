/*
 * Sends analytics events for the max shopping cart page: a page view, a restaurant click and a
 * checkout click. Each event starts from the base parameters that BaseEventTracker provides. The
 * click events add the restaurant and delivery method, then pass the result to sendEvent under the
 * event's name string. Callers reach one shared instance through getInstance.
 */
package com.ca.jalvabex.customer.app.maxcart;

import android.text.TextUtils;

import com.ca.jalvabex.customer.business.gioTracker.BaseEventTracker;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxShoppingCartEventTracker extends BaseEventTracker {

    /**
     * Used only to tag the log entry written when building click parameters fails.
     */
    private static String TAG = "MaxShoppingCartEventTracker";

    /**
     * Each constant's value is the exact event name given to sendEvent.
     */
    public enum Event {
        MaxShoppingCartPageView("MaxShoppingCartPageView"),
        MaxShoppingCartPageRestsClick("MaxShoppingCartPageRestsClick"),
        MaxShoppingCartPageCheckoutButtonClick("MaxShoppingCartPageCheckoutButtonClick"),
        ;

        Event(String value) {
            this.value = value;
        }

        String value;
    }

    public MaxShoppingCartEventTracker() {
    }

    /**
     * The holder class is initialized on first access, so the shared instance is created lazily on
     * the first getInstance call.
     */
    public static class SingleTon {
        private static final MaxShoppingCartEventTracker INSTANCE = new MaxShoppingCartEventTracker();
    }

    /**
     * 获取单例对象
     */
    public static MaxShoppingCartEventTracker getInstance() {
        return MaxShoppingCartEventTracker.SingleTon.INSTANCE;
    }

    /**
     * APP端浏览最大购物车页面
     */
    public void sendMaxShoppingCartPageViewEvent() {
        // No try block is needed here, because only the base parameters are sent and no put that
        // can throw is made.
        JSONObject params = getBaseParams();
        sendEvent(MaxShoppingCartEventTracker.Event.MaxShoppingCartPageView.value, params);
    }

    /**
     * 最大购物车页面点击商家
     * @param deliveryMethod 配送模式
     * @param restaurantId 商家ID
     */
    public void sendMaxShoppingCartPageRestsClickEvent(String restaurantId, String deliveryMethod) {
        try {
            JSONObject params = getBaseParams();
            // Both keys depend on restaurantId alone. For example, with restaurantId "" the event
            // is sent with only the base parameters. With restaurantId set and deliveryMethod
            // null, put removes the deliveryMethod key, so only restaurantId is added.
            if(!TextUtils.isEmpty(restaurantId)) {
                params.put("restaurantId", restaurantId);
                params.put("deliveryMethod", deliveryMethod);
            }
            sendEvent(Event.MaxShoppingCartPageRestsClick.value, params);
        } catch (JSONException e) {
            LogUtils.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 最大购物车页面Checkout按钮点击
     * @param deliveryMethod 配送模式
     * @param restaurantId 商家ID
     */
    public void sendMaxShoppingCartPageCheckoutButtonClickEvent(String restaurantId, String deliveryMethod) {
        try {
            JSONObject params = getBaseParams();
            // Same rule as the restaurant click: the restaurant and delivery method are added only
            // when restaurantId is non-empty.
            if(!TextUtils.isEmpty(restaurantId)) {
                params.put("restaurantId", restaurantId);
                params.put("deliveryMethod", deliveryMethod);
            }
            sendEvent(Event.MaxShoppingCartPageCheckoutButtonClick.value, params);
        } catch (JSONException e) {
            LogUtils.e(TAG, e.getMessage(), e);
        }
    }
}
