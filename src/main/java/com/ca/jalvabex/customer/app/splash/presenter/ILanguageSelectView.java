/*
 * Callbacks a page implements to receive the splash config or a failure, plus the LifecycleOwner
 * that city requests are tied to.
 */
package com.ca.jalvabex.customer.app.splash.presenter;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;

public interface ILanguageSelectView extends IView {

    LifecycleOwner getPageLifecycleOwner();

    void requestSuccess(SplashConfigBean bean);

    void requestFailed(String message);

}
