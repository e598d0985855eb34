/*
 * Adds app-side effects to the shared login observer. Login binds the push alias to the current
 * user id and logs into IM. Logout undoes the login state: it resets the login flow, removes the
 * alias, clears both cache scopes, stops token refresh, logs out of IM, dismisses notifications
 * and clears the delegate's stored token info.
 */
package com.ca.jalvabex.customer.app.mainv2.presenter;

import ca.jalvabex.android.login.FTLoginRefreshTokenManager;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.push.PushManager;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.RefreshTokenObserverDelegate;
import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper;
import com.ca.jalvabex.customer.app.main.presenter.AppLoginObserverCompat;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;

import java.util.Map;

/**
 * Each override calls super first, so the base handling runs before these extra steps.
 */
public class AppLoginObserverImpl extends AppLoginObserverCompat {
    @Override
    public void onLoginIn(Map<String,String> param) {
        super.onLoginIn(param);

        //绑定push别名
        PushManager.Companion.getInstance().setAlias(UserInfoHolder.getmInstance().getUserId(), 1);
        // 登录IM账号
        IMSdkHelper.getInstance().loginIM(null);
    }

    /**
     * The alias is removed with the same type 1 that onLoginIn binds it with, so the two values
     * must change together.
     */
    @Override
    public void onLoginOut() {
        super.onLoginOut();

        //当退出登录时，重置登录状态
        FTLoginUnifyManager.getInstance().resetLoginProcess();

        //当退出登录时, 删除自定义推送别名
        PushManager.Companion.getInstance().delAlias(1);

        // 用于退出时，清除app任何时候都可以使用的缓存
        CacheManager.clear(FTApplication.getApp());

        //用于退出时，清除app生命周期时的缓存
        CacheManager.clearAppLifeCache();

        // 停止刷新token
        FTLoginRefreshTokenManager.getInstance().cancelRefreshToken();

        // 退出登录IM
        IMSdkHelper.getInstance().IMLogout();

        //退出登录时，通知栏通知已消失
        PushManager.Companion.getInstance().dismissAllJPushNotification();

        // 退出登录时，清除ChowBus token 信息
        RefreshTokenObserverDelegate.INSTANCE.clearChowBusTokenInfo();
    }
}
