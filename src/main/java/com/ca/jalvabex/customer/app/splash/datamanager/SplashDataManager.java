package com.ca.jalvabex.customer.app.splash.datamanager;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.information.bean.HotConfigBean;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.splash.net.SplashApiDefinition;
import com.ca.jalvabex.customer.app.splash.net.SplashApiService;
import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import retrofit2.Response;

/**
 * Requests of the older splash and main pages: the app config, the hot config and the two login
 * calls. Each result is published to its subject, which the presenters subscribe to before
 * requesting (the subjects replay nothing).
 */
@Singleton
public class SplashDataManager extends BaseDataManager {

    private static final String HOT_CONFIG_PROPERTY_NAME = "takeoutConfig";
    private static final String HOT_CONFIG_DATA_ID = "hot_config.properties";

    private final PublishSubject<Notification<Response<BaseResponse<SplashConfigBean>>>> splashConfigPublishSubject =
            PublishSubject.create();
    private final PublishSubject<Notification<BaseResponse<HotConfigBean>>> hotConfigPublishSubject =
            PublishSubject.create();
    private final PublishSubject<Notification<Response<JsonObject>>> phoneLoginPublishSubject =
            PublishSubject.create();
    private final PublishSubject<Notification<Response<JsonObject>>> otherLoginPublishSubject =
            PublishSubject.create();

    @Inject
    public SplashDataManager(SplashApiService splashApiService) {
    }

    private SplashApiDefinition api() {
        return FTRetrofitClient.getInstance().getService(SplashApiDefinition.class);
    }

    /**
     * Loads the app config.
     *
     * @param headers            sent as headers (app id, language and the position as text)
     * @param params             sent as query parameters (position, matchUser)
     * @param isNeedCacheAddress whether the address of the answer is kept as the current address
     *                           (false when the user picked a city by hand)
     */
    public void requestSplashConfig(Map<String, Object> headers, Map<String, Object> params,
                                    boolean isNeedCacheAddress) {
        Observable<Response<BaseResponse<SplashConfigBean>>> observable = api()
                .requestConfig(headers != null ? headers : new HashMap<>(),
                        params != null ? params : new HashMap<>())
                .doOnNext(response -> {
                    BaseResponse<SplashConfigBean> body = response.body();
                    if (body != null && body.getData() != null) {
                        body.getData().setNeedCacheAddress(isNeedCacheAddress);
                    }
                });
        publish(observable, splashConfigPublishSubject);
    }

    public Disposable subscribeToSplashConfig(
            Consumer<Notification<Response<BaseResponse<SplashConfigBean>>>> consumer) {
        return subscribe(splashConfigPublishSubject, consumer);
    }

    /**
     * Loads the hot config (switches the server can change at any time).
     */
    public void requestHotConfig() {
        publish(api().requestHotConfig(HOT_CONFIG_PROPERTY_NAME, HOT_CONFIG_DATA_ID), hotConfigPublishSubject);
    }

    public Disposable subscribeToHotConfig(PublishSubjectObserver<HotConfigBean> observer) {
        return subscribe(hotConfigPublishSubject, observer);
    }

    /**
     * Logs in with the phone account: headers carry the credentials, params the extra fields.
     */
    public void requestPhoneLogin(Map<String, String> headers, Map<String, String> params) {
        publish(api().requestPhoneLogin(headers != null ? headers : new HashMap<>(),
                params != null ? params : new HashMap<>()), phoneLoginPublishSubject);
    }

    public Disposable subscribeToPhoneLogin(Consumer<Notification<Response<JsonObject>>> consumer) {
        return subscribe(phoneLoginPublishSubject, consumer);
    }

    /**
     * Logs in with another account kind; type names the account (sent in the path).
     */
    public void requestOtherLogin(String type, Map<String, String> headers, Map<String, String> params) {
        publish(api().requestOtherLogin(type, headers != null ? headers : new HashMap<>(),
                params != null ? params : new HashMap<>()), otherLoginPublishSubject);
    }

    public Disposable subscribeToOtherLogin(Consumer<Notification<Response<JsonObject>>> consumer) {
        return subscribe(otherLoginPublishSubject, consumer);
    }
}
