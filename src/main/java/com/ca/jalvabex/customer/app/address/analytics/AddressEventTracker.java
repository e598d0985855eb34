package com.ca.jalvabex.customer.app.address.analytics;

import com.ca.jalvabex.customer.business.gioTracker.BaseEventTracker;

import org.json.JSONObject;

/**
 * Analytics events of the address pages and of the home page's location prompt. Each payload is
 * getBaseParams() sent under the enum's value as the event name; the names follow the callers'
 * method names (a guess, no published list of them is at hand).
 */
public class AddressEventTracker extends BaseEventTracker {

    public enum Event {
        AddressPageMyAddressEditClick("AddressPageMyAddressEditClick"),
        AddressOverRangePopupView("AddressOverRangePopupView"),
        AddressOverRangeReToHomeClick("AddressOverRangeReToHomeClick"),
        HomePageLocationFloatViewCancelClick("HomePageLocationFloatViewCancelClick"),
        HomePageLocationFloatViewTurnOnClick("HomePageLocationFloatViewTurnOnClick");

        String value;

        Event(String value) {
            this.value = value;
        }
    }

    public static AddressEventTracker getInstance() {
        return SingleTon.INSTANCE;
    }

    private static class SingleTon {
        private static final AddressEventTracker INSTANCE = new AddressEventTracker();
    }

    /**
     * 地址列表页点击编辑地址
     */
    public void sendAddressPageMyAddressEditClickEvent() {
        send(Event.AddressPageMyAddressEditClick);
    }

    /**
     * 非配送范围弹框曝光
     */
    public void sendAddressOverRangePopupView() {
        send(Event.AddressOverRangePopupView);
    }

    /**
     * 非配送范围弹框点击回到首页
     */
    public void sendAddressOverRangeReToHomeClick() {
        send(Event.AddressOverRangeReToHomeClick);
    }

    /**
     * 首页定位权限浮层点击关闭
     */
    public void homePageLocationFloatViewCancelClick() {
        send(Event.HomePageLocationFloatViewCancelClick);
    }

    /**
     * 首页定位权限浮层点击开启
     */
    public void homePageLocationFloatViewTurnOnClick() {
        send(Event.HomePageLocationFloatViewTurnOnClick);
    }

    private void send(Event event) {
        JSONObject jo = getBaseParams();
        sendEvent(event.value, jo);
    }
}
