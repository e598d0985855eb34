/*
 * Ties the token refresh loop to process foreground and background changes. It also records a
 * "resume" or "pause" event through the push SDK helper on each change. Returning to the
 * foreground restarts the loop only when the user is logged in and holds a refresh token. Going to
 * the background cancels the loop only when the user is logged in.
 */
package com.ca.jalvabex.customer.app.mainv2.presenter;

import android.text.TextUtils;

import ca.jalvabex.android.login.FTLoginRefreshTokenManager;
import ca.jalvabex.android.manager.ActivityStackManager;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.utils.UserInfoHolder;

import cn.jpush.android.helper.JCoreHelper;

public class RefreshTokenLifecycleObserverImpl implements ActivityStackManager.ProcessLifecycleListener {
    @Override
    public void onBecameForeground() {
        // The event is recorded whatever the login state is.
        JCoreHelper.saEvent(BaseApplication.getApplication(), "resume", null);

        //当用户回到前台后，控制重新刷新
        if (UserInfoHolder.getmInstance().isLogin() && !TextUtils.isEmpty(UserInfoHolder.getmInstance().getRefreshToken())) {
            FTLoginRefreshTokenManager.getInstance().startRefreshTokenLoop();
        }
    }

    @Override
    public void onBecameBackground() {
        JCoreHelper.saEvent(BaseApplication.getApplication(), "pause", null);

        //登录成功，当app进入后台后，控制中停止刷新
        if (UserInfoHolder.getmInstance().isLogin()) {
            // When logged out there is nothing to cancel here, because logout in
            // AppLoginObserverImpl already cancels the refresh.
            FTLoginRefreshTokenManager.getInstance().cancelRefreshToken();
        }
    }
}
