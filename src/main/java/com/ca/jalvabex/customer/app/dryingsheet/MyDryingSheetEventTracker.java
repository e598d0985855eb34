/*
 * Sends the MySharingsPageView tracking event with the base parameters from BaseEventTracker. It
 * does so through one shared tracker instance held in a nested holder class.
 */
package com.ca.jalvabex.customer.app.dryingsheet;

import com.ca.jalvabex.customer.business.gioTracker.BaseEventTracker;

public class MyDryingSheetEventTracker extends BaseEventTracker {

    public static class SingleTon {
        /**
         * The JVM creates this field once, when getInstance first touches the holder class, so no
         * explicit locking is needed.
         */
        private static final MyDryingSheetEventTracker INSTANCE = new MyDryingSheetEventTracker();
    }

    /**
     * 单例模式获取
     *
     * @return 获取单例
     */
    public static MyDryingSheetEventTracker getInstance() {
        return SingleTon.INSTANCE;
    }

    public enum Event {
        MySharingsPageView("MySharingsPageView");

        String value;

        Event(String value) {
            this.value = value;
        }
    }

    public void sendMyDryingSheetViewEvent() {
        sendEvent(Event.MySharingsPageView.value, getBaseParams());
    }

}
