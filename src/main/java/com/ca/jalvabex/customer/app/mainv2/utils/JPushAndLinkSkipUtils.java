/*
 * Singleton that sets up push handling. loadJPush forwards push SDK error reports to metrics and
 * registers message observers keyed "IM", "udesk" and "system". It also registers a connection
 * listener and then starts push. Arrival callbacks show in-app dialogs on the top activity. Open
 * callbacks reset the badge, wake the app through the splash activity when it is in the
 * background, and route to IM chat, a UDesk conversation or a deep link. The main-thread handler
 * is used by the udesk callbacks, and removeCallbacksAndMessages drops its pending posts.
 */
package com.ca.jalvabex.customer.app.mainv2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ca.jalvabex.android.im.api.model.IMBusinessType;
import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.manager.ActivityStackManager;
import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.android.push.PushManager;
import ca.jalvabex.android.push.bean.JPushNotifyMessage;
import ca.jalvabex.android.push.observer.MessageObserver;
import ca.jalvabex.android.udesk.UDeskManager;
import ca.jalvabex.android.widgets.dialog.impl.MessageDialog;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.device.DeviceUpload;
import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper;
import com.ca.jalvabex.customer.app.message_v2.observer.AllMessageCountSubscription;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import com.ca.jalvabex.customer.base.BuildConfigCompat;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.AppLinkAddress;
import com.ca.jalvabex.domain.message.MessageNotifyHelper;

public class JPushAndLinkSkipUtils {
    /**
     * Bound to the main looper, so UDesk session-change notifications run on the main thread
     * whichever thread delivers the push callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Holder idiom: the instance is created when Holder is first loaded, on the first getInstance
     * call, and class initialization makes that creation thread-safe.
     */
    private static class Holder {
        static JPushAndLinkSkipUtils Instance = new JPushAndLinkSkipUtils();
    }

    public static JPushAndLinkSkipUtils getInstance() {
        return Holder.Instance;
    }

    /**
     * All listeners and observers are registered before initPush at the end, so they are in place
     * when push starts.
     */
    public void loadJPush() {
        PushManager.Companion.getInstance().addPushReportListener((tag, eventId, message, extraJson,
                                                                   stackTrace) ->
                SentryMetrics.catchException(tag, eventId, message,
                        extraJson, stackTrace));

        PushManager.Companion.getInstance().addMessageObserver("IM",
                new MessageObserver() {
                    @Override
                    public void onMessageJPushMessageArrived(JPushNotifyMessage customMessage) {
                        // A message whose notification id is 0 is ignored and shows no dialog.
                        if (customMessage != null && customMessage.getNotificationId() != 0) {
                            onReceivesImMessage(customMessage);
                        }
                    }

                    @Override
                    public void onMessageJPushMessageOpened(Context context, JPushNotifyMessage customMessage) {
                        // The badge is reset even when the message is null.
                        PushManager.Companion.getInstance().setBadgeNumber(context, 0);
                        if (customMessage == null) {
                            return;
                        }

                        // 唤醒app
                        String paramsJson = customMessage.getExtras();
                        // sessionId and userId are read from the extras JSON. They are used below
                        // both for routing and for checking that the push belongs to the current
                        // user.
                        String sessionId = JsonParseUtils.getValueByKeyFromJson(paramsJson, "sessionId");
                        String userId = JsonParseUtils.getValueByKeyFromJson(paramsJson, "userId");
                        if (!ActivityStackManager.getInstance().getAppForeground()) {
                            Intent launchIntent = new Intent(context, EnSplashActivityCompat.class);
                            // NEW_TASK lets the splash activity start from a context that may not
                            // be an activity.
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        //消息登入后跳转
                        if (!TextUtils.isEmpty(sessionId) && UserInfoHolder.getmInstance().isLogin() && TextUtils.equals(userId, UserInfoHolder.getmInstance().getUserId())) {
                            // The chat opens only with a non-empty sessionId, a logged-in user and
                            // a push userId equal to the current one. businessType is parsed to
                            // int with a default of 0. Only the local life type goes to
                            // startIMChatFromLocalLife; any other value, including unparseable
                            // text, opens the takeout chat.
                            if (Utils.convertToInt(JsonParseUtils.getValueByKeyFromJson(paramsJson, "businessType"), 0) == IMBusinessType.LOCAL_LIFE.getType()) {
                                IMSdkHelper.getInstance().startIMChatFromLocalLife(sessionId);
                            } else {
                                IMSdkHelper.getInstance().startIMChatFromTakeOut(null, sessionId, "Push");
                            }
                        }
                        // 推送点击事件上报
                        LinkSkipHelperKt.reportPushClickEvent(paramsJson);
                    }
                });
        PushManager.Companion.getInstance().addMessageObserver("udesk",
                new MessageObserver() {
                    @Override
                    public void onMessageJPushMessageArrived(JPushNotifyMessage customMessage) {
                        // The session change is posted on every arrival, before the null and id
                        // checks.
                        handler.post(() -> UDeskManager.getInstance().notifySessionChange(true));

                        if (customMessage != null && customMessage.getNotificationId() != 0) {
                            // In the background, nothing is dismissed and no dialog is shown, so
                            // the system notification stays for the user to tap.
                            if (ActivityStackManager.getInstance().getAppForeground()) {
                                // The system notification is dismissed because the in-app dialog
                                // replaces it.
                                dismissJPushNotification(customMessage);
                                showUDeskCustomDialog(customMessage.getExtras());
                            }
                        }
                    }

                    @Override
                    public void onMessageJPushMessageOpened(Context context, JPushNotifyMessage customMessage) {
                        //消息未读数清除
                        handler.post(() -> UDeskManager.getInstance().notifySessionChange(true));
                        PushManager.Companion.getInstance().setBadgeNumber(context, 0);
                        if (customMessage == null) {
                            return;
                        }

                        // 唤醒app
                        String paramsJson = customMessage.getExtras();
                        if (!ActivityStackManager.getInstance().getAppForeground()) {
                            Intent launchIntent = new Intent(context, EnSplashActivityCompat.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        }

                        // Routing uses whichever activity is on top right now. If there is none,
                        // nothing opens, but the click is still reported below.
                        Activity topActivity = ActivityStackManager.getInstance().getStackTopActivity();
                        if (topActivity != null) {
                            if (UserInfoHolder.getmInstance().isLogin()) {
                                UDeskManager.getInstance().startUDeskConversation(topActivity);
                            } else {
                                FTLoginUnifyManager.getInstance().startLogin(topActivity);
                            }
                        }
                        // 推送点击事件上报
                        LinkSkipHelperKt.reportPushClickEvent(paramsJson);
                    }
                });

        // For system messages, a tap becomes a deep link through the splash activity. An arrival
        // refreshes message counts and the system message list and may show a jump dialog.
        PushManager.Companion.getInstance().addMessageObserver("system", new MessageObserver() {
            /**
             * 广播类型中使用
             */
            @Override
            public void onMessageJPushMessageOpened(Context context, JPushNotifyMessage customMessage) {
                PushManager.Companion.getInstance().setBadgeNumber(context, 0);
                handlerJPushMessageToDeepLink(customMessage, context);
            }

            /**
             * 通知类型中使用
             */
            @Override
            public void onMessageJPushMessageArrived(JPushNotifyMessage customMessage) {
                // Same rule as the other observers: a notification id of 0 skips all three steps.
                if (customMessage != null && customMessage.getNotificationId() != 0) {
                    AllMessageCountSubscription.Companion.getInstance().notifyRefreshAllMessageCount();
                    MessageNotifyHelper.INSTANCE.getSystemMessageList(null, null);
                    onReceivesMessageJumpEvent(customMessage);
                }
            }
        });

        // Only a successful connection is handled. It logs a metric if the registration id is
        // empty, rebinds the alias with type 1 when logged in, and then uploads device info.
        PushManager.Companion.getInstance().setJPushConnectStatusListener(isConnected -> {
            if (isConnected) {
                if (TextUtils.isEmpty(PushManager.Companion.getInstance().getJPushRegistrationId())) {
                    SentryMetrics.catchEvent("GET_REGISTRATION_ID_EMPTY",
                            "Registration_Id_Empty",
                            "获取极光RegistrationId为空");
                }
                // 当推送连接成功后，进行绑定
                if (UserInfoHolder.getmInstance().isLogin()) {
                    PushManager.Companion.getInstance().setAlias(UserInfoHolder.getmInstance().getUserId(), 1);
                }
                DeviceUpload.unregisteredUpload();
            }
        });

        // Push is started last, with the debug flag from the build config.
        PushManager.Companion.getInstance().initPush(FTApplication.getApp(), BuildConfigCompat.isDebug());
    }

    //平台通知
    private void dismissJPushNotification(JPushNotifyMessage customMessage) {
        // Only positive notification ids are dismissed.
        if (customMessage != null && customMessage.getNotificationId() > 0) {
            PushManager.Companion.getInstance().dismissJPushNotification(customMessage.getNotificationId());
        }
    }

    //UDesk 点击通知类型中使用
    private void showUDeskCustomDialog(String param) {
        //跳转到udesk
        Activity topActivity = ActivityStackManager.getInstance().getStackTopActivity();
        // No dialog is shown without a live top activity. On click, a logged-in user opens UDesk
        // and the click is reported. Otherwise login starts and no report is sent.
        if (topActivity != null && !topActivity.isFinishing()) {
            topActivity.runOnUiThread(() -> {
                MessageDialog.Builder builder = new MessageDialog.Builder();
                MessageDialog dialog = builder.setContent(topActivity.getString(R.string.dialog_udesk_message_content)).setTitle(topActivity.getString(R.string.dialog_udesk_message_title)).build(topActivity);
                dialog.setOnMessageClickListener((context, action) -> {
                    if (UserInfoHolder.getmInstance().isLogin()) {
                        UDeskManager.getInstance().startUDeskConversation(topActivity);
                        // 推送点击事件上报
                        LinkSkipHelperKt.reportPushClickEvent(param);
                    } else {
                        FTLoginUnifyManager.getInstance().startLogin(context);
                    }
                });
                dialog.showDialog();
            });
        }
    }

    /**
     * 将推送消息转换为启动参数，通过闪屏页打开对应页面
     */
    private void handlerJPushMessageToDeepLink(JPushNotifyMessage customMessage, Context context) {
        if (customMessage != null) {
            // PushManager turns the message into launch extras. A null bundle or a null context
            // means nothing is launched, and the splash activity gets the extras to open the
            // target page.
            Bundle bundle = PushManager.Companion.getInstance().handlerJPushOpenOnBackground(customMessage);
            if (bundle != null && context != null) {
                Intent launchIntent = new Intent(context, EnSplashActivityCompat.class);
                launchIntent.putExtras(bundle);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
        }
    }

    /**
     * True only when lat, lng and wechatId are non-null and country and city are non-empty. A
     * single missing field makes it false.
     */
    private boolean isAppLinkAddressHaveValue(AppLinkAddress appLinkAddress) {
        if (appLinkAddress == null) {
            return false;
        }
        if (appLinkAddress.getLat() == null ||
                appLinkAddress.getLng() == null ||
                TextUtils.isEmpty(appLinkAddress.getCountry()) ||
                appLinkAddress.getWechatId() == null ||
                TextUtils.isEmpty(appLinkAddress.getCity())
        ) {
            return false;
        }
        return true;
    }

    public void onReceivesMessageJumpEvent(JPushNotifyMessage customMessageV2) {
        if (customMessageV2 != null) {
            Activity topActivity = ActivityStackManager.getInstance().getStackTopActivity();
            if (topActivity == null || topActivity.isFinishing()) {
                return;
            }

            // Home page style is read with a default of 3. A jump goes ahead when the style is 1
            // or the extras hold a complete address. For example, style 3 with an empty city in
            // the extras does nothing.
            int style = ApplicationMemory.getInstance().getHomePageStyle(3);
            boolean isHaveAddress = isAppLinkAddressHaveValue(LinkSkipHelperKt.parseJsonStringToLatLng(customMessageV2.getExtras()));

            // 如果没有地址数据，移动端data数据无效，就不做跳转
            if (style == 1 || isHaveAddress) {
                // 如果没有title、content参数，那么就不弹框，直接跳转
                if (TextUtils.isEmpty(customMessageV2.getTitle()) && TextUtils.isEmpty(customMessageV2.getContent())) {
                    // With both title and content empty, the deep link opens at once and no dialog
                    // is shown. If either has text, a dialog is shown first.
                    handlerJPushMessageToDeepLink(customMessageV2, topActivity);
                    return;
                }

                // 消息推送
                topActivity.runOnUiThread(() -> {
                    MessageDialog dialog = new MessageDialog.Builder().setTitle(customMessageV2.getTitle()).setContent(customMessageV2.getContent()).build(topActivity);
                    dialog.setOnMessageClickListener((context, action) -> {
                        // The activity may have finished while the dialog was open, and then the
                        // click does nothing.
                        if (topActivity.isFinishing()) {
                            return;
                        }
                        // 消息点击打开上报
                        if (!TextUtils.isEmpty(customMessageV2.getMsgId())) {
                            // On click, the open is reported when a msgId exists and the system
                            // notification is dismissed. The deep link then opens using the
                            // dialog's context.
                            PushManager.Companion.getInstance().reportNotificationOpened(customMessageV2.getMsgId());
                        }
                        // 通知栏通知消失
                        if (customMessageV2.getNotificationId() > 0) {
                            PushManager.Companion.getInstance().dismissJPushNotification(customMessageV2.getNotificationId());
                        }

                        handlerJPushMessageToDeepLink(customMessageV2, context);
                    });
                    dialog.showDialog();
                });
            }
        }
    }

    private void onReceivesImMessage(JPushNotifyMessage customMessage) {
        // Only shown in the foreground. In the background the notification is left for the IM
        // observer's open callback to handle.
        if (ActivityStackManager.getInstance().getAppForeground()) {
            Activity topActivity = ActivityStackManager.getInstance().getStackTopActivity();
            if (topActivity == null || topActivity.isFinishing()) {
                return;
            }

            // 消息推送
            String paramsJson = customMessage.getExtras();
            // sessionId and userId are read once, before the dialog is posted, and the click
            // listener uses them.
            String sessionId = JsonParseUtils.getValueByKeyFromJson(paramsJson, "sessionId");
            String userId = JsonParseUtils.getValueByKeyFromJson(paramsJson, "userId");
            topActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageDialog dialog = new MessageDialog.Builder().setContent(customMessage.getContent()).setTitle(customMessage.getTitle()).build(topActivity);
                    dialog.setOnMessageClickListener(new MessageDialog.OnMessageClickListener() {
                        @Override
                        public void onMessageClick(Context context, String action) {
                            //消息登入后跳转
                            if (UserInfoHolder.getmInstance().isLogin() && TextUtils.equals(userId, UserInfoHolder.getmInstance().getUserId())) {

                                // Unlike the open callback, this path does not require a non-empty
                                // sessionId; only login and a matching userId gate the chat.
                                if (Utils.convertToInt(JsonParseUtils.getValueByKeyFromJson(paramsJson, "businessType"), 0) == IMBusinessType.LOCAL_LIFE.getType()) {
                                    IMSdkHelper.getInstance().startIMChatFromLocalLife(sessionId);
                                } else {
                                    IMSdkHelper.getInstance().startIMChatFromTakeOut(null, sessionId, "Push");
                                }
                            }
                            // 推送点击打开上报
                            if (!TextUtils.isEmpty(customMessage.getMsgId()))
                                PushManager.Companion.getInstance().reportNotificationOpened(customMessage.getMsgId());

                            //推送点击通知栏通知消失
                            if (customMessage.getNotificationId() > 0) {
                                // Only a positive notification id is dismissed. The click is
                                // reported afterwards whether or not a chat opened.
                                PushManager.Companion.getInstance().dismissJPushNotification(customMessage.getNotificationId());
                            }
                            // 推送点击事件上报
                            LinkSkipHelperKt.reportPushClickEvent(paramsJson);
                        }
                    });
                    dialog.showDialog();
                }
            });
        }
    }

    public void removeCallbacksAndMessages() {
        // A null token removes every pending post on the handler, including queued UDesk
        // session-change notifications.
        handler.removeCallbacksAndMessages(null);
    }
}
