/*
 * Sends analytics events for the payment-failure page: a page view, a tap on the try-again icon
 * and a tap on the pay-later icon. Each send method starts from getBaseParams inherited from
 * BaseEventTracker. Where a payment method is given, it adds it under "payMethod", then passes the
 * matching Event's string to sendEvent. Callers share one instance reached through getInstance.
 */
package com.ca.jalvabex.customer.app.payment;

import android.text.TextUtils;

import com.ca.jalvabex.customer.business.gioTracker.BaseEventTracker;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFailureEventTracker extends BaseEventTracker   {
    /**
     * Holder class: INSTANCE is created when getInstance first touches this class, and class
     * initialization runs only once, so there is one tracker.
     */
    public static class SingleTon {
        private static final PaymentFailureEventTracker INSTANCE = new PaymentFailureEventTracker();
    }

    public static PaymentFailureEventTracker getInstance() {
        return PaymentFailureEventTracker.SingleTon.INSTANCE;
    }

    public enum Event {
        PayFailurePageView("PayFailurePageView"),
        PayFailurePageTryAgainIconClick("PayFailurePageTryAgainIconClick"),
        PayFailurePagePayLaterIconClick("PayFailurePagePayLaterIconClick");

        /**
         * Event name sent to sendEvent, identical to the constant's own name.
         */
        String value;

        private Event(String value) {
            this.value = value;
        }
    }

    public void sendPayFailurePageViewEvent(String payMethod) {
        try{
            JSONObject params = getBaseParams();
            // A null or empty payMethod leaves the key out instead of sending an empty value; the
            // event is still sent.
            if (!TextUtils.isEmpty(payMethod)){
                params.put("payMethod",payMethod);
            }
            sendEvent(Event.PayFailurePageView.value, params);
        }catch (JSONException e){
            LogUtils.e("PaymentFailureEventTracker", e.getMessage(), e);
        }
    }

    public void sendPayFailurePageTryAgainIconClick(String payMethod) {
        try{
            JSONObject params = getBaseParams();
            if (!TextUtils.isEmpty(payMethod)){
                params.put("payMethod",payMethod);
            }
            sendEvent(Event.PayFailurePageTryAgainIconClick.value, params);
        }catch (JSONException e){
            LogUtils.e("PaymentFailureEventTracker", e.getMessage(), e);
        }

    }

    /**
     * Adds no extra keys, so no JSONException handling is needed here.
     */
    public void sendPayFailurePagePayLaterIconClickEvent(){
        JSONObject params = getBaseParams();
        sendEvent(Event.PayFailurePagePayLaterIconClick.value, params);
    }


}
