/*
 * Huawei Mobile Services push entry point. It stores a newly issued device token and turns each
 * incoming data message into an in-app navigation event. The payload is a JSON string read through
 * JsonParseUtils: the link comes from the top-level "url" key, while title, body and bid are read
 * from the value under "notification". After logging, a delivery event goes to PushEventTracker
 * and a ReceivesMessageJumpEvent is handed to InformUpdateListenerManager.
 */
package com.ca.jalvabex.customer.service;

import android.text.TextUtils;

import com.ca.jalvabex.customer.app.main.informupdate.InformUpdateListenerManager;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.gioTracker.PushEventTracker;
import com.ca.jalvabex.customer.events.ReceivesMessageJumpEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HuaweiPushService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        // TextUtils.isEmpty is true for both null and "", so such tokens leave any Huawei token
        // already saved in CacheManager untouched.
        if (!TextUtils.isEmpty(token)) {
            CacheManager.setDeviceTokenHuawei(FTApplication.getApp(), token);
            LogUtils.d("华为推送<10.0", "getToken:token received");
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // 判断消息是否为空
        if (remoteMessage == null) {
            LogUtils.d("华为推送","Received message entity is null!");
            return ;
        }
        String json = remoteMessage.getData();
        String linkdata = JsonParseUtils.getValueByKeyFromJson(json, "url");
        String notificationJson = JsonParseUtils.getValueByKeyFromJson(json, "notification");
        // Title, body and bid are parsed from the string returned for "notification", so they
        // depend on that value being a JSON object itself.
        String pushTitle = JsonParseUtils.getValueByKeyFromJson(notificationJson, "title");
        String pushContent = JsonParseUtils.getValueByKeyFromJson(notificationJson, "body");
        String bid = JsonParseUtils.getValueByKeyFromJson(notificationJson, "bid");
        LogUtils.d("华为推送", "url:" + linkdata + "title:" + pushTitle + "content:" + pushContent);
        // Delivery is recorded before the jump event is dispatched, and both use the same bid and
        // link.
        PushEventTracker.Companion.getInstance()
                .sendPushEvent(PushEventTracker.Events.NOTIFICATION_DELIVERED.getMark(), bid, linkdata);
        ReceivesMessageJumpEvent event = new ReceivesMessageJumpEvent(linkdata, pushTitle, pushContent, bid);
        InformUpdateListenerManager.getInstance().pushLinkSkip(event);
    }
}
