/*
 * View contract for the splash screen's common presenter: it shows the connection failure dialog,
 * starts advert preloading, applies the language switch and hands out the other two splash
 * presenters.
 */
package com.ca.jalvabex.customer.business.splash.iview;

import com.ca.jalvabex.customer.business.splash.presenter.SplashHandlerPresenter;
import com.ca.jalvabex.customer.business.splash.presenter.SplashInitHomePresenter;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

public interface ISplashCommonView<P extends IPresenter> extends IView {
    void showConnectionFailsDialog();

    void preloadOpenScreenAdvert();

    void changeLanguage(int enableEn);

    SplashInitHomePresenter getSplashInitHomePresenter();

    SplashHandlerPresenter getSplashHandlerPresenter();
}
