/*
 * Callbacks a splash page implements. They deliver the splash config or a failure, and deprecated
 * login success and failure results carrying response text or an error message with a code. The
 * page also exposes its LifecycleOwner and Intent.
 */
package com.ca.jalvabex.customer.app.splash.presenter;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;

public interface ISplashView extends IView {
    LifecycleOwner getPageLifecycleOwner();

    void requestSuccess(SplashConfigBean bean);

    void requestFailed(String message);

    @Deprecated
    void requestPhoneLoginSuccess(String result);

    @Deprecated
    void requestPhoneLoginFailed(String result, int code);

    @Deprecated
    void requestOtherLoginSuccess(String result);

    @Deprecated
    void requestOtherLoginFailed(String result, int code);

    Intent getPageIntent();
}
