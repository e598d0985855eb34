/*
 * Presenter contract for fetching cities, hot config and a location-based splash config.
 */
package com.ca.jalvabex.customer.app.splash.presenter;

import android.content.Context;

import ca.jalvabex.common.base.iml.IPresenter;

public interface ILanguageSelectPresenter extends IPresenter<ILanguageSelectView> {
    void requestCitiesList();

    void requestHotConfig();

    void loadConfig(Context context);

}
