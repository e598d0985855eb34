package com.ca.jalvabex.customer.app.im.helper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;

import ca.jalvabex.android.im.api.FTIMSDKConfig;
import ca.jalvabex.android.im.api.FTIMSDKManager;
import ca.jalvabex.android.im.api.IIMInitStateListener;
import ca.jalvabex.android.im.api.LoginCallback;
import ca.jalvabex.android.im.api.model.IMBusinessType;
import ca.jalvabex.android.im.api.model.LoginData;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.api.model.UrgeOrderAttachData;
import ca.jalvabex.android.im.api.model.user.IUserInfoListener;
import ca.jalvabex.android.im.api.recent.FTIMSession;
import ca.jalvabex.android.im.impl.FTUIKitImpl;
import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.APPConstantsImpl;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.im.broadcastreceiver.ImBroadcastReceiver;
import com.ca.jalvabex.customer.app.im.listener.IMActionEventProvider;
import com.ca.jalvabex.customer.app.im.listener.IMBuriedPointCallback;
import com.ca.jalvabex.customer.app.im.listener.IMContactActionProvider;
import com.ca.jalvabex.customer.app.im.listener.IMDataProvider;
import com.ca.jalvabex.customer.app.im.listener.IMNewMessageListenerKt;
import com.ca.jalvabex.customer.app.im.listener.IMSessionChangeListener;
import com.ca.jalvabex.customer.app.im.listener.IMSessionMessageDelegate;
import com.ca.jalvabex.customer.app.im.listener.IMTrackExceptionListener;
import com.ca.jalvabex.customer.app.im.listener.IMTrackerReportEventListener;
import com.ca.jalvabex.customer.base.BuildConfigCompat;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.datastore.BuildConfigDelegate;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import jalvabex.common.android.prompt.toast.FTToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

public class IMSdkHelper {

    private static final String MODULE_IM = "module_im";
    private List<IMSessionChangeListener> listenerList = new ArrayList<>();
    private volatile boolean isInitImSDK = false;

    public static IMSdkHelper getInstance() {
        return SingleTon.INSTANCE;
    }

    private static class SingleTon {
        private static  IMSdkHelper INSTANCE = new IMSdkHelper();
    }

    /**
     * 开始初始化IM——SDK
     */
    public void initIMSdk() {
        /**
         * 判断是否已经初始化，跳过重复的初始化
         */
        if (isInitImSDK) {
            return;
        }

        FTIMSDKConfig config = new FTIMSDKConfig();
        config.setAppKey(BuildConfigDelegate.INSTANCE.getIM_APP_KEY());
        config.setDebug(!BuildConfigCompat.isOfficialVersion());
        config.setAppSecret(BuildConfigDelegate.INSTANCE.getIM_APP_SECRET());
        config.setBaseUrl(BuildConfigDelegate.INSTANCE.getBASE_URL_V2());
        config.setLoadSessionInfo(true);
        config.setFromClientType(APPConstantsImpl.INSTANCE.getClientType().getClientType());

        try {
            FTIMSDKManager.getInstance().initialize(FTApplication.getApp(), config);
            isInitImSDK = true;
            FTIMSDKManager.getInstance().setIMInitListener(new IIMInitStateListener() {
                @Override
                public void onLoginState(boolean init) {
                    if (init) {
                        //云信sdk登录后初始化
                        setIMNewMessageListener();

                        setIMSessionMessageDelegate();
                    }
                }
            });
        } catch (Exception e) {
            reportSentry(e,"initIMSdk");
        }

        //关闭云信新消息通知
        NIMClient.toggleNotification(false);
    }

    /**
     * IM sdk登录
     */
    public void loginIM(LoginCallback loginCallback) {

        if (NIMClient.getStatus() == StatusCode.LOGINED ||
                NIMClient.getStatus() == StatusCode.LOGINING){
            return;
        }

        if (UserInfoHolder.getmInstance().isLogin()) {
            FTIMSDKManager.getInstance().registerLoginCallback(loginCallback);

            LoginData data = new LoginData();
            data.setUserId(UserInfoHolder.getmInstance().getUserId());
            String nick = TextUtils.isEmpty(UserInfoHolder.getmInstance().getUserInfoNickNameCompat())
                    ? FTApplication.getApp().getString(R.string.userInfo_default_nick_name) :
                    UserInfoHolder.getmInstance().getUserInfoNickNameCompat();
            data.setDisplayName(nick);
            data.setHeaderIconUrl(UserInfoHolder.getmInstance().getUserInfoHeadImgUrl());
            data.setUserType(PersonRoleEnum.CUSTOMER);

            try {
                FTIMSDKManager.getInstance().autoLogin(data);
            } catch (Exception e) {
                reportSentry(e,"loginIM");
            }
        }

    }

    /**
     * 设置接口域名
     *
     * @param baseUrl
     */
    public void setBaseUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)){
            return;
        }

        FTIMSDKManager.getInstance().setIMSDKHost(baseUrl);
    }

    /**
     * 设置数据提供者
     */
    public void setDataProvider() {
        FTIMSDKManager.getInstance().setDataProvider(new IMDataProvider());
    }


    /**
     * 设置埋点监听
     */
    public void setIMBuriedPointListener() {
        FTIMSDKManager.getInstance().setBuriedPointListener(new IMBuriedPointCallback());
    }

    /**
     * 设置异常监听统计
     */
    public void setIMTrackExceptionListener() {
        FTIMSDKManager.getInstance().setTrackExceptionListener(new IMTrackExceptionListener());
    }

    /**
     * 事件回调监听埋点
     */
    public void setIMTrackerReportEventListener() {
        FTIMSDKManager.getInstance().setTrackerReportEventListener(new IMTrackerReportEventListener());
    }

    /**
     * 设置咨询页面事件接收器
     */
    public void setIMActionEventProvider() {
        FTIMSDKManager.getInstance().setIActionEventProvider(new IMActionEventProvider());
    }

    /**
     * 设置联系人点击事件接收器，需要在设置数据提供程序后调用
     */
    public void setIMContactActionProvider() {
        FTIMSDKManager.getInstance().setIMContactActionProvider(new IMContactActionProvider());
    }

    /**
     * 设置IM新消息未读数
     */
    public void setIMNewMessageListener() {
        try {
            FTIMSDKManager.getInstance().getIRecentSessionManager().setINewMessageListener(new IMNewMessageListenerKt());
        } catch (Exception e) {
            reportSentry(e,"setIMNewMessageListener");
        }

    }

    /**
     * 设置会话变化
     */
    public void setIMSessionMessageDelegate() {
        try {
            FTIMSDKManager.getInstance().getIRecentSessionManager().setSessionListener(new IMSessionMessageDelegate());
        } catch (Exception e) {
            reportSentry(e,"setIMSessionMessageDelegate");
        }
    }

    /**
     * 去开启一个消息会话（催单消息）
     *
     * @param imSessionId
     */
    public void startIMChatWithUrgeOrder(String orderSn, String imSessionId, String orderFrom, int businessType, UrgeOrderAttachData urgeOrderAttachData) { //云信SDK需要登录后初始化

        try {
            if (!isInitImSDK) {
                initIMSdk();
            }

            if (!TextUtils.isEmpty(imSessionId)) {
                FTIMSDKManager.getInstance().startChat(orderSn, imSessionId, orderFrom, businessType,
                        urgeOrderAttachData);
            } else {
                //imSessionId为空了弹土司提示
                FTToast.INSTANCE.showToast(FTApplication.getApp(), R.string.system_message_list_error);
            }
        } catch (Exception e) {
            reportSentry(e,"startIMChat");
        }
    }

    /**
     * 去开启一个消息会话 (外卖)
     *
     * @param imSessionId
     */
    public void startIMChatFromTakeOut(String orderSn, String imSessionId, String orderFrom) {
        startIMChat(orderSn, imSessionId, orderFrom, IMBusinessType.TAKE_OUT.getType(), null);
    }

    /**
     * 去开启一个消息会话 (同城)
     *
     * @param imSessionId
     */
    public void startIMChatFromLocalLife(String imSessionId) {
        startIMChat("", imSessionId, "", IMBusinessType.LOCAL_LIFE.getType(), null);
    }

/**
* 去开启一个消息会话 (同城) iMActivityResultLauncher
*/
public void startIMChatFromLocalLifeWithLauncher(androidx.activity.result.ActivityResultLauncher<Intent> iMActivityResultLauncher, String imSessionId) {
    startIMChatWithLauncher(iMActivityResultLauncher,IMBusinessType.LOCAL_LIFE, "", imSessionId, "");
}

    /**
     * 去开启一个消息会话(本地生活)
     *
     * @param imSessionId
     */
    public void startIMChatFromLocalLife(String imSessionId, Bundle extras) {
        startIMChat("", imSessionId, "", IMBusinessType.LOCAL_LIFE.getType(), extras);
    }

    /**
     * 去开启一个消息会话
     *
     * @param imSessionId
     */
    public void startIMChatWithLauncher(androidx.activity.result.ActivityResultLauncher<Intent> iMActivityResultLauncher,IMBusinessType businessType, String orderSn, String imSessionId, String orderFrom) { //云信SDK需要登录后初始化

        try {
            if (!isInitImSDK) {
                initIMSdk();
            }

            if (!TextUtils.isEmpty(imSessionId)) {
                FTIMSDKManager.getInstance().startChat(iMActivityResultLauncher,orderSn, imSessionId, orderFrom,businessType.getType());
            } else {
                //imSessionId为空了弹土司提示
                FTToast.INSTANCE.showToast(FTApplication.getApp(), R.string.system_message_list_error);
            }
        } catch (Exception e) {
            reportSentry(e,"startIMChat");
        }
    }
    /**
     * 去开启一个消息会话
     *
     * @param imSessionId
     */
    private void startIMChat(String orderSn, String imSessionId, String orderFrom, int businessType, Bundle extras) { //云信SDK需要登录后初始化

        try {
            if (!isInitImSDK) {
                initIMSdk();
            }

            if (!TextUtils.isEmpty(imSessionId)) {
                FTIMSDKManager.getInstance().startChat(orderSn, imSessionId, orderFrom, businessType, extras);
            } else {
                //imSessionId为空了弹土司提示
                FTToast.INSTANCE.showToast(FTApplication.getApp(), R.string.system_message_list_error);
            }
        } catch (Exception e) {
            reportSentry(e,"startIMChat");
        }
    }

    /**
     * 获取所有的会话列表
     */
    public void fetchAllSessionList(Consumer<List<FTIMSession>> consumer) {

        try {
            if (!isInitImSDK) {
                initIMSdk();
            }
            FTIMSDKManager.getInstance().getIRecentSessionManager().fetchAllIMMessageSession(consumer);
        } catch (Exception e) {
            reportSentry(e,"fetchAllSessionList");
        }

    }

    /**
     * 获取最近联系人最后一条消息的摘要
     *
     * @param recentContact
     */
    public String getRecentContactType(RecentContact recentContact) {
        if (!isInitImSDK) {
            initIMSdk();
        }
        String result = "";
        if (FTUIKitImpl.getRecentCustomization() != null){
            result = FTUIKitImpl.getRecentCustomization().getDefaultDigest(recentContact);
        }
        return result;
    }

    /**
     * 获取总未读数
     *
     * @return
     */
    public int getAllUnreadMessage() {

        try {
            if (FTIMSDKManager.getInstance().getIRecentSessionManager() != null) {
                return FTIMSDKManager.getInstance().getIRecentSessionManager().getAllMessagesCount();
            }
        } catch (Exception e) {
            reportSentry(e,"getAllUnreadMessage");
        }
        return 0;
    }

    /**
     * 清除总未读数
     *
     */
    public void clearAllUnReadCount() {

        try {
            if (FTIMSDKManager.getInstance().getIRecentSessionManager() != null) {
                FTIMSDKManager.getInstance().getIRecentSessionManager().clearAllUnreadCount();
            }
        } catch (Exception e) {
            reportSentry(e,"getAllUnreadMessage");
        }
        return ;
    }
    /**
     * 清除单个未读数
     *
     */
    public void clearSpecifiedUnReadCount( String contactId, SessionTypeEnum sessionType) {

        try {
            if (FTIMSDKManager.getInstance().getIRecentSessionManager() != null) {
                FTIMSDKManager.getInstance().getIRecentSessionManager().clearUnreadCount(contactId,sessionType);
            }
        } catch (Exception e) {
            reportSentry(e,"getSpecifiedUnreadMessage");
        }
        return ;
    }

    /**
     * 获取指定sessionId 的未读数
     *
     * @param sessionId
     * @return
     */
    public int getUnreadMessageForSession(String sessionId) {

        try {
            return FTIMSDKManager.getInstance().getIRecentSessionManager().getSessionMessagesCount(sessionId);
        } catch (Exception e) {
            reportSentry(e,"getUnreadMessageForSession");
        }
        return 0;
    }

    /**
     * 添加会话变化监听
     *
     * @param delegate
     */
    public void addDelegateListener(IMSessionChangeListener delegate) {
        if (listenerList != null && delegate != null) {
            listenerList.add(delegate);
        }

    }

    /**
     * 移除监听
     *
     * @param delegate
     */
    public void removeDelegateListener(IMSessionChangeListener delegate) {
        if (listenerList != null && delegate != null) {
            listenerList.remove(delegate);
        }

    }

    public void notifySessionChange() {
        if (listenerList != null) {
            for (IMSessionChangeListener listener : listenerList) {
                listener.notifySessionChange();
            }
        }

    }

    public void clearAllDelegateListener() {
        if (listenerList != null) {
            listenerList.clear();
        }

    }

    public void setLanguage(java.util.Locale local) {
        FTIMSDKManager.getInstance().setLocal(local);
        FTIMSDKManager.getInstance().updateUserExtLanguage(InternationalLanguageManager.Companion.getInstance().getLanguageTypeForLocale(local));
    }

    public void deleteSession(FTIMSession imSession) {

        try {
            FTIMSDKManager.getInstance().getIRecentSessionManager().deleteSession(imSession);
        } catch (Exception e) {
            reportSentry(e,"deleteSession");
        }
    }

    public void deleteSession(String sessionId, SessionTypeEnum sessionType) {
        try {
            if (!isInitImSDK) {
                initIMSdk();
            }

            FTIMSDKManager.getInstance().getIRecentSessionManager().deleteSession(sessionId, sessionType);
        } catch (Exception e) {
            reportSentry(e,"deleteSession");
        }

    }

    public void getUserInfo(String userId, IUserInfoListener iUserInfoListener) {

        try {
            FTIMSDKManager.getInstance().userInfo(userId, iUserInfoListener);
        } catch (Exception e) {
            reportSentry(e,"getUserInfo");
        }

    }

    private ImBroadcastReceiver imBroadcastReceiver;

    /**
     * 注册IM相关广播。
     */
    public void registerIMBroadcastReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ca.jalvabex.customer.push.im.msg");
        if (imBroadcastReceiver == null) {
            imBroadcastReceiver = new ImBroadcastReceiver();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(imBroadcastReceiver, filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(imBroadcastReceiver, filter);
        }
    }

    public void unRegisterIMBroadcastReceiver(Context context){
        context.unregisterReceiver(imBroadcastReceiver);
    }

    /**
     * IM登出
     */
    public void IMLogout() {
        try {
            if (!isInitImSDK) {
                initIMSdk();
            }
            FTIMSDKManager.getInstance().loginOut();
        } catch (Exception e) {
            reportSentry(e,"IMLogout");
        }

    }

    public void clear() {
        FTIMSDKManager.getInstance().onClear();
    }

    private void reportSentry(Exception e, String key) {
        SentryMetrics.catchException(MODULE_IM, key, e);
    }
}
