/*
 * View driven by the splash handler presenter: it shows the advert and its countdown number, opens
 * the main screen and exposes the common presenter.
 */
package com.ca.jalvabex.customer.business.splash.iview;

import com.ca.jalvabex.customer.business.splash.presenter.SplashCommonPresenter;
import com.ca.jalvabex.customer.common.mvp.IPresenter;
import com.ca.jalvabex.customer.common.mvp.IView;

public interface ISplashHandlerView<P extends IPresenter> extends IView {
    void setAdvertCountDownText(int advertCountDown);

    void setAdvertViewVisible();

    void startMainActivity();

    SplashCommonPresenter getSplashCommonPresenter();
}
