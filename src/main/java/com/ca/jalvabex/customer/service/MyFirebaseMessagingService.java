/*
 * Firebase Cloud Messaging entry point. It saves each new non-empty token with
 * CacheManager.setDeviceToken. For messages that carry a notification part, it passes the title,
 * the body and the "url" and "bid" data entries to delivery tracking and to in-app navigation.
 * Messages without a notification part reach only the superclass and produce no event.
 */
package com.ca.jalvabex.customer.service;

import android.text.TextUtils;

import com.ca.jalvabex.customer.app.main.informupdate.InformUpdateListenerManager;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.gioTracker.PushEventTracker;
import com.ca.jalvabex.customer.events.ReceivesMessageJumpEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);
        // Data-only messages have no notification part and skip everything below.
        if (remoteMessage.getNotification() != null) {
            String pushTitle = remoteMessage.getNotification().getTitle();
            String pushContent = remoteMessage.getNotification().getBody();
            // These defaults mean an empty data map sends "" rather than null to the tracker and
            // the event. A non-empty map that lacks "url" or "bid" still yields null from get.
            String linkdata = "";
            String bid = "";
            Map<String, String> map = remoteMessage.getData();
            if (map != null && remoteMessage.getData().size() > 0) {
                linkdata = remoteMessage.getData().get("url");
                bid = remoteMessage.getData().get("bid");
            }
            LogUtils.d("推送", "url:" + linkdata);
            // As in the Huawei service, delivery is tracked first and then the jump event is
            // dispatched with the same link and bid.
            PushEventTracker.Companion.getInstance().sendPushEvent(PushEventTracker.Events.NOTIFICATION_DELIVERED.getMark(), bid, linkdata);
            ReceivesMessageJumpEvent event = new ReceivesMessageJumpEvent(linkdata, pushTitle, pushContent, bid);
            InformUpdateListenerManager.getInstance().pushLinkSkip(event);
        }
    }

    /**
     * Stores the new Firebase push token.
     *
     * @param token the new push token
     */
    @Override
    public void onNewToken(String token) {
        // A null or empty token is not saved, so the Google token already stored stays in place.
        if (!TextUtils.isEmpty(token)) {
            CacheManager.setDeviceToken(FTApplication.getApp(), token);
            LogUtils.d("google推送", "getToken:token received");
        }
    }
}
