/*
 * Drives a page that needs city data, hot config and a splash config fetched for the device
 * location. attachView subscribes the page to the splash config stream and subscribes a hot config
 * observer, both on the injected SplashDataManager. The request methods return nothing and only
 * trigger loads, so results reach the page or the app config solely through those subscriptions.
 * The location and request-building logic is the same as in SplashPresenter.
 */
package com.ca.jalvabex.customer.app.splash.presenter;

import android.content.Context;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.information.bean.HotConfigBean;

import com.ca.jalvabex.customer.app.splash.datamanager.DisposableManager;
import com.ca.jalvabex.customer.app.splash.datamanager.SplashDataManager;
import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.base.BuildConfigCompat;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CityListManager;
import com.ca.jalvabex.customer.manager.MapBoxManager;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LanguageSelectPresenter extends BasePresenter<ILanguageSelectView> implements ILanguageSelectPresenter {
    public static final String TAG = SplashPresenter.class.getSimpleName();

    /**
     * Source of the splash config and hot config streams and target of their requests.
     */
    private final SplashDataManager splashDataManager;

    @Inject
    public LanguageSelectPresenter(SplashDataManager splashDataManager) {
        this.splashDataManager = splashDataManager;
    }

    @Override
    public void attachView(ILanguageSelectView view) {
        super.attachView(view);

        // The listener re-checks getView() on each result because a response can arrive after the
        // page has detached. Such results are dropped.
        addSubscription(splashDataManager.subscribeToSplashConfig(DisposableManager.getInstance()
                .getSplashConsumer(new DisposableManager.SplashConsumerListener() {
                    @Override
                    public void requestFailed(String result) {
                        if (getView() != null) {
                            getView().requestFailed(result);
                        }
                    }

                    @Override
                    public void requestSuccess(SplashConfigBean result) {
                        if (getView() != null) {
                            getView().requestSuccess(result);
                        }
                    }
                })));
        // Hot config results are stored in the app config, not passed to the view.
        addSubscription(splashDataManager.subscribeToHotConfig(hotConfigPublishSubjectObserver));
    }

    @Override
    public void requestCitiesList() {
        // With no attached view there is no LifecycleOwner to pass, so nothing is requested.
        if (getView() != null) {
            CityListManager.requestCityList(getView().getPageLifecycleOwner());
        }
    }

    @Override
    public void requestHotConfig() {
        // Only starts the load; the result arrives through hotConfigPublishSubjectObserver.
        splashDataManager.requestHotConfig();
    }

    @Override
    public void loadConfig(Context context) {
        // Both location outcomes build the same request: appid, plus appLang falling back to zh-CN
        // when no language is cached, plus coordinates. matchUser 1 goes in the extra parameters.
        MapBoxManager.getMyLocation(new MapBoxManager.MapBoxLocationCompletedListener() {
            @Override
            public void onLocationFailed() {
                LogUtils.d(TAG, "0d,0d");
                Map<String, Object> mapParam = new HashMap<>();
                mapParam.put("appid", BuildConfigCompat.getWxAppId());
                mapParam.put("appLang", CacheManager.getLanguageType(context) == null ? "zh-CN" : CacheManager
                        .getLanguageType(context));
                // Without a location the request still goes out with lat and lng 0.0 as doubles,
                // and with no coordinates in extraParams.
                mapParam.put("lat", 0.0);
                mapParam.put("lng", 0.0);
                Map<String, Object> extraParams = new HashMap<>();
                extraParams.put("matchUser", 1);
                splashDataManager.requestSplashConfig(mapParam, extraParams, true);
            }

            @Override
            public void onLocationSuccess(double lat, double lng) {
                LogUtils.d(TAG, "" + lat + lng);
                Map<String, Object> mapParam = new HashMap<>();
                mapParam.put("appid", BuildConfigCompat.getWxAppId());
                mapParam.put("appLang", CacheManager.getLanguageType(context) == null ? "zh-CN" : CacheManager
                        .getLanguageType(context));
                // Here mapParam gets the coordinates as strings, for example 43.65 becomes
                // "43.65", while extraParams keeps them as doubles.
                mapParam.put("lat", String.valueOf(lat));
                mapParam.put("lng", String.valueOf(lng));
                Map<String, Object> extraParams = new HashMap<>();
                extraParams.put("lat", lat);
                extraParams.put("lng", lng);
                extraParams.put("matchUser", 1);
                splashDataManager.requestSplashConfig(mapParam, extraParams, true);
            }
        });
    }


    //Hot config data
    PublishSubjectObserver<HotConfigBean> hotConfigPublishSubjectObserver = new PublishSubjectObserver<HotConfigBean>() {
        @Override
        protected void success(HotConfigBean data) {
            // A field initialiser, so it exists before attachView subscribes it. Each success
            // replaces the app-wide hot config.
            FTApplication.getConfig().setHotConfigBean(data);
        }


        // API and business errors are ignored, leaving any previously stored hot config in place.
        @Override
        protected void onApiError(int statusCode, String statusMsg) {
        }

        @Override
        protected void onBusinessError(int statusCode, String statusMsg) {
        }
    };
}
