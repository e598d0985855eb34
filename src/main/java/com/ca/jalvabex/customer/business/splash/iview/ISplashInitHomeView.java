/*
 * View for home initialisation; its one member returns the splash handler presenter so that
 * finished tasks can be reported to it.
 */
package com.ca.jalvabex.customer.business.splash.iview;

import com.ca.jalvabex.customer.business.splash.presenter.SplashHandlerPresenter;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

public interface ISplashInitHomeView<P extends IPresenter> extends IView {
    SplashHandlerPresenter getSplashHandlerPresenter();

}
