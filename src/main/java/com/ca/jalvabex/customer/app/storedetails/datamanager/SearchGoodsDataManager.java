/*
 * Lets consumers subscribe to a publish subject that carries Notification-wrapped Retrofit
 * responses with an untyped body, and the manager is provided as a singleton.
 */
package com.ca.jalvabex.customer.app.storedetails.datamanager;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.information.net.ApiService;
import ca.jalvabex.lib_net.base.BaseResponse;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class SearchGoodsDataManager extends BaseDataManager {

    /**
     * A PublishSubject keeps no history, so a consumer sees only the values emitted after it
     * subscribes.
     */
    private final PublishSubject<Notification<Response<BaseResponse<Object>>>> splashConfigPublishSubject = PublishSubject.create();
    @Inject
    public SearchGoodsDataManager(ApiService apiService) {
    }

    public void requestLogin(Map<String, Object> map) {
    }

    public Disposable subscribeToLogin(Consumer<Notification<Response<BaseResponse<Object>>>> observer) {
        //注册观察者
        return subscribe(splashConfigPublishSubject, observer);
    }
}
