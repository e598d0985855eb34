/*
 * Process-wide singleton holding login screen state: the main login Activity, an OkHttp
 * interceptor, the Facebook CallbackManager, the language, the last chosen country and a hot
 * config bean. The Activity is held through a WeakReference so the manager does not keep a
 * discarded screen in memory. close() finishes that Activity and clears the initialized flag.
 * Holder's class initialization creates the single instance on the first getInstance call.
 */
package ca.jalvabex.information.login;

import android.app.Activity;
import android.text.TextUtils;

import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.information.bean.HotConfigBean;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;

import com.facebook.CallbackManager;

import java.lang.ref.WeakReference;

import okhttp3.Interceptor;

public class LoginStateManager {

    //登录界面是否可以自动关闭 默认为true
    private boolean autoClosable = true;

    private Interceptor defaultInterceptor;

    /**
     * volatile so a value written on one thread is seen by readers on others.
     */
    private volatile boolean isLoginInitialized = false;

    private WeakReference<Activity> loginMainActivity;

    private String language;

    private CallbackManager callbackManager;

    private CountryCodeBean lastChosenCountry;

    private HotConfigBean hotConfigBean;


    public static LoginStateManager getInstance() {
        return Holder.INSTANCE;
    }


    private LoginStateManager() {
    }

    public boolean isAutoClosable() {
        return autoClosable;
    }

    public void setAutoClosable(boolean autoClosable) {
        this.autoClosable = autoClosable;
    }

    public void close() {
        // Does nothing when no Activity was set, it was collected, or it is already finishing;
        // only in the finishing path is isLoginInitialized reset.
        if (loginMainActivity != null && loginMainActivity.get() != null && !loginMainActivity.get().isFinishing()) {
            DialogManager.getInstance().dismissProgressDialog();
            loginMainActivity.get().finish();
            isLoginInitialized = false;
        }
    }

    public boolean isLoginInitialized() {
        return isLoginInitialized;
    }

    public void setLoginInitialized(boolean loginInitialized) {
        isLoginInitialized = loginInitialized;
    }

    public void setLoginMainActivity(Activity loginMainActivity) {
        this.loginMainActivity = new WeakReference<>(loginMainActivity);
    }

    public Interceptor getDefaultInterceptor() {
        return defaultInterceptor;
    }

    public void setDefaultInterceptor(Interceptor defaultInterceptor) {
        this.defaultInterceptor = defaultInterceptor;
    }

    public Activity getLoginMainActivity() {
        // Throws NullPointerException if setLoginMainActivity was never called, and returns null
        // once the Activity has been collected.
        return loginMainActivity.get();
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        // Null or empty input becomes zh-CN, so getLanguage is null only before the first
        // setLanguage call.
        this.language = TextUtils.isEmpty(language) ? "zh-CN" : language;
    }

    private static class Holder {
        private static final LoginStateManager INSTANCE = new LoginStateManager();
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    public CountryCodeBean getLastChosenCountry() {
        return lastChosenCountry;
    }

    public void setLastChosenCountry(CountryCodeBean lastChosenCountry) {
        this.lastChosenCountry = lastChosenCountry;
    }

    public HotConfigBean getHotConfigBean() {
        return hotConfigBean;
    }

    public void setHotConfigBean(HotConfigBean hotConfigBean) {
        this.hotConfigBean = hotConfigBean;
    }
}
