/*
 * A singleton facade the app uses for IM. initialize stores the application context and config and
 * sets up FTUIKit. The setters keep app callbacks here or in the static fields of ListenerWrapper,
 * and startChat builds a P2P intent for FTMessageActivity. autoLogin never logs in: it records the
 * user's role in BusinessOptions, then reports failure to whichever LoginCallback and
 * IIMInitStateListener are registered. initialize must run before any startChat, because every
 * chat path reads the stored context. Recent sessions go through one RecentSessionManager that
 * lives as long as the singleton.
 */
package ca.jalvabex.android.im.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import ca.jalvabex.android.im.api.listener.IActionEventProvider;
import ca.jalvabex.android.im.api.listener.IBuriedPointListener;
import ca.jalvabex.android.im.api.listener.IContactActionProvider;
import ca.jalvabex.android.im.api.listener.IIMDataProvider;
import ca.jalvabex.android.im.api.listener.ITrackExceptionListener;
import ca.jalvabex.android.im.api.listener.ITrackerReportEventListener;
import ca.jalvabex.android.im.api.model.LoginData;
import ca.jalvabex.android.im.api.model.UrgeOrderAttachData;
import ca.jalvabex.android.im.api.model.user.IUserInfoListener;
import ca.jalvabex.android.im.api.recent.IRecentSessionManager;
import ca.jalvabex.android.im.api.recent.RecentSessionManager;
import ca.jalvabex.android.im.api.wrapper.ListenerWrapper;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.session.activity.FTMessageActivity;
import ca.jalvabex.android.im.impl.FTUIKitImpl;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Locale;

/**
 * IM SDK入口：初始化、登录、打开会话、最近会话。
 * 会话和消息都由云信提供。NetEase's IM servers can't be reached from this build, so the login
 * never succeeds: login callbacks report a failure and no chat or session can be had.
 */
public class FTIMSDKManager {

    private static final String TAG = "FTIMSDKManager";

    /** 登录失败：IM服务不可用 */
    public static final int CODE_SERVICE_UNAVAILABLE = -1;

    /**
     * Built eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final FTIMSDKManager INSTANCE = new FTIMSDKManager();

    /**
     * Created once with the singleton, so every getIRecentSessionManager caller shares the same
     * listeners and registrations.
     */
    private final IRecentSessionManager recentSessionManager = new RecentSessionManager();

    private Context context;
    private FTIMSDKConfig config;
    private String host;
    /**
     * Captured from the JVM default when the singleton is created; later system locale changes are
     * not seen unless setLocal is called.
     */
    private Locale locale = Locale.getDefault();
    private String userExtLanguage;
    private IIMInitStateListener initStateListener;
    private LoginCallback loginCallback;

    private FTIMSDKManager() {
    }

    public static FTIMSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, FTIMSDKConfig config) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held by this singleton.
        this.context = context.getApplicationContext();
        this.config = config;
        // host starts as the config's base URL; setIMSDKHost can replace it later without touching
        // config.
        this.host = config.getBaseUrl();
        // FTUIKit receives the caller's context and takes its application context itself.
        FTUIKit.init(context);
    }

    /**
     * 发送消息的客户端类型，未初始化时为0
     */
    public int getClientType() {
        // Reads the stored config on every call. For example, fromClientType set to 2 returns 2
        // even if it was set after initialize, since the config object is shared.
        return config == null ? 0 : config.getFromClientType();
    }

    public void setIMInitListener(IIMInitStateListener listener) {
        this.initStateListener = listener;
    }

    public void registerLoginCallback(LoginCallback callback) {
        // Only one callback is kept: registering again replaces the earlier one, and null clears
        // it.
        this.loginCallback = callback;
    }

    /**
     * 用该用户登录云信。服务不可用：通知登录失败，登录状态为未登录。
     */
    public void autoLogin(LoginData data) {
        // A null data or null role leaves BusinessOptions.personRoleEnum unchanged, so the role
        // from an earlier call, or the default CUSTOMER, stays.
        if (data != null && data.getUserType() != null) {
            BusinessOptions.setPersonRoleEnum(data.getUserType());
        }
        Log.w(TAG, "IM login not possible: IM service not available");
        // The callback gets code -1 (CODE_SERVICE_UNAVAILABLE) on every call, so repeating
        // autoLogin gives the same result.
        if (loginCallback != null) {
            loginCallback.onFailed(CODE_SERVICE_UNAVAILABLE, "IM service not available");
        }
        // Runs after the failure callback, so a listener registered for both sees onFailed first
        // and then onLoginState(false).
        if (initStateListener != null) {
            initStateListener.onLoginState(false);
        }
    }

    public void loginOut() {
        // 从未登录，没有登录状态需要清除
    }

    /**
     * Drops only the two callbacks held here; providers set into ListenerWrapper and listeners on
     * the recent-session manager stay in place.
     */
    public void onClear() {
        initStateListener = null;
        loginCallback = null;
    }

    public void setIMSDKHost(String host) {
        this.host = host;
    }

    public String getIMSDKHost() {
        return host;
    }

    public void setLocal(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocal() {
        return locale;
    }

    public void updateUserExtLanguage(String languageType) {
        this.userExtLanguage = languageType;
    }

    /**
     * 用户的语言，消息翻译成这种语言
     */
    public String getUserExtLanguage() {
        return userExtLanguage;
    }

    public void setDataProvider(IIMDataProvider provider) {
        // These setters write static fields, so a value outlives onClear and applies to any code
        // that reads ListenerWrapper.
        ListenerWrapper.dataProvider = provider;
    }

    public void setBuriedPointListener(IBuriedPointListener listener) {
        ListenerWrapper.buriedPointListener = listener;
    }

    public void setTrackExceptionListener(ITrackExceptionListener listener) {
        ListenerWrapper.trackExceptionListener = listener;
    }

    public void setTrackerReportEventListener(ITrackerReportEventListener listener) {
        ListenerWrapper.trackerReportEventListener = listener;
    }

    public void setIActionEventProvider(IActionEventProvider provider) {
        ListenerWrapper.actionEventProvider = provider;
    }

    public void setIMContactActionProvider(IContactActionProvider provider) {
        ListenerWrapper.contactActionProvider = provider;
    }

    public IRecentSessionManager getIRecentSessionManager() {
        return recentSessionManager;
    }

    /**
     * 打开催单会话
     */
    public void startChat(String orderSn, String sessionId, String orderFrom, int businessType,
                          UrgeOrderAttachData urgeOrderAttachData) {
        Intent intent = buildChatIntent(orderSn, sessionId, orderFrom, businessType);
        // The attach data is stored under the fixed key "urge_order_attach", even when it is null.
        intent.putExtra("urge_order_attach", urgeOrderAttachData);
        startChatActivity(intent);
    }

    public void startChat(String orderSn, String sessionId, String orderFrom, int businessType, Bundle extras) {
        Intent intent = buildChatIntent(orderSn, sessionId, orderFrom, businessType);
        // Null extras are skipped. Non-null extras are merged after the base extras, so a bundle
        // key such as "order_sn" overrides the value set by buildChatIntent.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startChatActivity(intent);
    }

    /**
     * 打开会话，结果交给launcher
     */
    public void startChat(ActivityResultLauncher<Intent> launcher, String orderSn, String sessionId,
                          String orderFrom, int businessType) {
        // Without a launcher no result can come back, so this falls back to a plain start. The
        // (Bundle) cast picks the Bundle overload, since a bare null would match both
        // five-argument startChat methods.
        if (launcher == null) {
            startChat(orderSn, sessionId, orderFrom, businessType, (Bundle) null);
            return;
        }
        // This path adds no FLAG_ACTIVITY_NEW_TASK, because the launcher starts the activity from
        // its own host rather than from the application context.
        launcher.launch(buildChatIntent(orderSn, sessionId, orderFrom, businessType));
    }

    /**
     * 查询IM用户信息。未登录云信时查不到。
     */
    public void userInfo(String userId, IUserInfoListener listener) {
        // Without a listener there is no one to report to, so the lookup is skipped.
        if (listener == null) {
            return;
        }
        // Any status other than LOGINED reports failure with the same userId that was passed in.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            listener.onFailed(userId, "IM not logged in");
        }
    }

    private Intent buildChatIntent(String orderSn, String sessionId, String orderFrom, int businessType) {
        // Uses the stored application context, which is null until initialize has run.
        Intent intent = new Intent(context, FTMessageActivity.class);
        intent.putExtra(FTMessageActivity.EXTRA_ACCOUNT, sessionId);
        // The cast selects the Serializable overload of putExtra for the customization object.
        intent.putExtra(FTMessageActivity.EXTRA_CUSTOMIZATION,
                (Serializable) FTUIKitImpl.getCommonP2PSessionCustomization());
        // The session type is always P2P, and sessionId is stored as the account extra.
        intent.putExtra(FTMessageActivity.EXTRA_TYPE, SessionTypeEnum.P2P);
        intent.putExtra(FTMessageActivity.EXTRA_BUSINESS_TYPE, businessType);
        intent.putExtra("order_sn", orderSn);
        intent.putExtra("order_from", orderFrom);
        return intent;
    }

    private void startChatActivity(Intent intent) {
        // An application context has no task of its own, so Android requires this flag to start an
        // activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
