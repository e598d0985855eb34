/*
 * Runs one login flow at a time through a process-wide singleton. startLogin guards against
 * re-entry with isLoginInitialized, stores the caller's parameters and observer, then opens either
 * the phone-binding screen (when a temporary user is pending) or the main login screen.
 * notifyLoginSuccess and notifyLoginCancel end the flow: each reports to the wrapped observer and
 * then calls finishLogin, which clears the guard and callback and closes the login activities
 * tracked by FTLoginActivityManager. The remaining getters pass through region, country and
 * login-method settings held in ApplicationMemory.
 */
package ca.jalvabex.android.login;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.android.login.constant.FTLoginConstant;
import ca.jalvabex.android.login.obsever.FTLoginResultObserver;
import ca.jalvabex.android.login.obsever.LoginSubscription;
import ca.jalvabex.android.login.track.FTLoginAdjustEventUtil;
import ca.jalvabex.android.login.track.FTLoginFirebaseUtil;
import ca.jalvabex.android.login.track.FTLoginSentryEventUtils;
import ca.jalvabex.android.login.utils.FTLoginActivityManager;
import ca.jalvabex.android.login.view.FTLoginActivity;
import ca.jalvabex.android.login.view.FTLoginBindPhoneActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.LoginType;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.datastore.BuildConfigDelegate;
import com.ca.jalvabex.domain.message.MessageNotifyHelper;

import jalvabex.common.android.prompt.toast.FTToast;

import java.util.List;
import java.util.Map;

public class FTLoginUnifyManager {

    /**
     * JVM class initialization creates INSTANCE once, on the first getInstance call, without
     * explicit locking.
     */
    private static class SingleTon{
        private static final FTLoginUnifyManager INSTANCE = new FTLoginUnifyManager();
    }

    /**
     * When this is non-null at startLogin with an Activity context, the flow goes to the
     * bind-phone screen instead of the main login screen; only a successful login clears it, not
     * finishLogin.
     */
    private UserCenterInfo tempUserInfo;
    /**
     * Re-entry guard, volatile so a change made on one thread is seen on others; startLogin sets
     * it and only resetLoginProcess clears it.
     */
    private volatile boolean isLoginInitialized;
    private String captchaId;
    /**
     * Handed to LoginSubscription on success; resetLoginProcess does not clear it, so it keeps the
     * value from the last startLogin that got past the early exits.
     */
    private Map<String, String> paramMap;
    private boolean isDebug = false;
    /**
     * Wraps the current caller's observer; null whenever no flow is running.
     */
    private LoginCallback loginCallback;

    private FTLoginUnifyManager() {

    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public static FTLoginUnifyManager getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * Sets the login library up at app start, from the build configuration: the Yidun captcha id
     * that the captcha check sends (CheckYDCaptchaRequest reads it here) and the debug flag.
     */
    public void init() {
        setCaptchaId(BuildConfigDelegate.INSTANCE.getYIDUN_CAPTCHA_ID());
        setDebug(BuildConfigDelegate.INSTANCE.getDEBUG());
    }

    public boolean isInChina() {
        return ApplicationMemory.getInstance().inChina();
    }

    public void setTempUserInfo(UserCenterInfo userCenterInfo) {
        tempUserInfo = userCenterInfo;
    }

    public UserCenterInfo getTempUserInfo() {
        return tempUserInfo;
    }

    /**
     * 开启登录流程
     *
     * @param context context
     * @param param   登录方法的参数
     */
    public void startLogin(@Nullable Context context, @Nullable Map<String, String> param, @Nullable FTLoginResultObserver loginResultObserver) {
        // A second call while a flow runs is ignored entirely, and its observer is never told
        // anything.
        if (isLoginInitialized) {
            return;
        }
        // Set before the early exits below so that the finishLogin they call resets it again.
        isLoginInitialized = true;

        //已经登录的情况下不进入登录页面
        if (context == null || UserInfoHolder.getmInstance().isLogin()) {
            // A null context or an already logged-in user ends the flow at once, without notifying
            // the observer.
            finishLogin();
            return;
        }

        // A finishing Activity is handled like the cases above: the flow ends and no screen is
        // opened.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            finishLogin();
            return;
        }

        // Stored only after every early exit has passed, so a rejected call leaves the previous
        // paramMap in place.
        this.paramMap = param;
        this.loginCallback = new LoginCallback(loginResultObserver);

        // With a non-Activity context the flow falls through to the main login screen even when
        // tempUserInfo is set.
        if (tempUserInfo != null && context instanceof Activity) {
            FTLoginBindPhoneActivity.startActivity((Activity) context, tempUserInfo);
            return;
        }

        FTLoginActivity.startActivity(context);
    }

    /**
     * Omitted arguments become null; a null observer is accepted because LoginCallback checks for
     * it.
     */
    public void startLogin(@Nullable Context context) {
        startLogin(context, null, null);
    }

    public void startLogin(@Nullable Context context, @Nullable Map<String, String> param) {
        startLogin(context, param, null);
    }

    public void startLogin(@Nullable Context context, @Nullable FTLoginResultObserver loginResultObserver) {
        startLogin(context, null, loginResultObserver);
    }

    /**
     * 结束登录流程
     */
    public void finishLogin() {
        // The guard and callback are cleared first, so nothing can reach the old observer while
        // activities close.
        resetLoginProcess();
        FTLoginActivityManager.getInstance().finishAllActivities();
    }

    public void notifyLoginSuccess(UserCenterInfo response, Context mContext) {
        // With a null argument the method returns without calling finishLogin, so
        // isLoginInitialized stays true and later startLogin calls are ignored.
        if (response == null || mContext == null) {
            return;
        }

        // Cleared so the next startLogin opens the main login screen rather than bind-phone.
        tempUserInfo = null;

        FTToast.INSTANCE.showToast(mContext, mContext.getString(R.string.ft_login_common_login_success));

        UserInfoHolder.getmInstance().setUserCenterBean(response);
        if (response.isNew()) {
            FTLoginAdjustEventUtil.sendSignUpSuccessEvent();
        }
        MessageNotifyHelper.INSTANCE.getSystemMessageList(null, null);

        //登陆、注册功能的FB打点
        if (UserInfoHolder.getmInstance().isLoginByWx()) {
            // Login-method codes for clickLogin: "0" for isLoginByWx, "2" for new mobile, "3" for
            // Ali; any other method sends no login event.
            FTLoginFirebaseUtil.sendFirebaseEvent(FTLoginFirebaseUtil.clickLogin("0"));
        } else if (UserInfoHolder.getmInstance().isLoginByNewMobile()) {
            FTLoginFirebaseUtil.sendFirebaseEvent(FTLoginFirebaseUtil.clickLogin("2"));
        } else if (UserInfoHolder.getmInstance().isLoginByAli()) {
            FTLoginFirebaseUtil.sendFirebaseEvent(FTLoginFirebaseUtil.clickLogin("3"));
        }

        // The sign-up event fires only for a new user who logged in by new mobile.
        if (response.isNew() && UserInfoHolder.getmInstance().isLoginByNewMobile()) {
            FTLoginFirebaseUtil.sendFirebaseEvent(FTLoginFirebaseUtil.clickSignUp());
        }

        // 登陆的结果
        if (loginCallback != null) {
            // Must run before finishLogin, which sets loginCallback to null.
            loginCallback.loginSuccess();
        }

        FTLoginSentryEventUtils.addBreadCrumbs("login_process_success");

        // paramMap is null when the flow was started through an overload without params.
        LoginSubscription.getInstance().loginIn(paramMap);

        finishLogin();
    }

    public void notifyBindMobileCancel(Activity activity) {
        // With more than one login activity stacked, only this screen closes and the flow
        // continues on the previous one; with one left, the whole flow is cancelled.
        if (FTLoginActivityManager.getInstance().getLoginActivityStack().size() > 1) {
            activity.finish();
            return;
        }

        notifyLoginCancel();
    }

    public void notifyLoginCancel() {
        FTLoginSentryEventUtils.addBreadCrumbs("login_process_cancel");

        if (loginCallback != null) {
            loginCallback.loginCancel();
        }
        finishLogin();
    }

    public String getConfigCountryCode() {
        return ApplicationMemory.getInstance().getCountryCode(FTLoginConstant.COUNTRY_CODE_CA);
    }

    public int getConfigWechatId() {
        return ApplicationMemory.getInstance().getWechatId();
    }

    public List<String> getThirdWaysList() {
        return ApplicationMemory.getInstance().getLoginWays();
    }

    public boolean isSupportPasswordLogin() {
        List<String> loginWays = ApplicationMemory.getInstance().getLoginWays();
        // Password login is offered only when the configured list holds the PASSWORD login-type
        // string.
        return loginWays.contains(LoginType.PASSWORD.getLoginType());
    }

    public String getConfigNation() {
        return ApplicationMemory.getInstance().getNation();
    }

    public String getMergeUserRuleUrl() {
        return ApplicationMemory.getInstance().getMergeUserRule();
    }

    public void resetLoginProcess() {
        // paramMap and tempUserInfo survive this reset.
        isLoginInitialized = false;

        loginCallback = null;
    }

    /**
     * Null-tolerant wrapper, so the manager can call the observer methods without checking whether
     * the caller supplied one.
     */
    private static class LoginCallback implements FTLoginResultObserver {

        private final FTLoginResultObserver loginResultObserver;

        public LoginCallback(FTLoginResultObserver loginResultObserver) {
            this.loginResultObserver = loginResultObserver;
        }

        @Override
        public void loginSuccess() {
            if (loginResultObserver != null) {
                loginResultObserver.loginSuccess();
            }
        }

        @Override
        public void loginCancel() {
            if (loginResultObserver != null) {
                loginResultObserver.loginCancel();
            }
        }
    }
}
