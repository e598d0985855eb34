/*
 * Sends a check-email request through the shared Retrofit client and relays its outcome, wrapped
 * as Rx Notifications, through one publish subject that callers subscribe to.
 */
package com.ca.jalvabex.customer.app.splash.datamanager;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.splash.net.Email;
import com.ca.jalvabex.customer.app.splash.net.SplashApiDefinition;
import com.ca.jalvabex.customer.app.splash.net.SplashApiService;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class CheckEmailDataManager extends BaseDataManager {

    /**
     * A PublishSubject replays nothing, so a consumer must subscribe before requestCheckEmail runs
     * to see that request's result; every subscriber shares this one stream.
     */
    private final PublishSubject<Notification<retrofit2.Response<BaseResponse<Object>>>>
            splashConfigPublishSubject = PublishSubject.create();

    @Inject
    public CheckEmailDataManager(SplashApiService splashApiService) {
    }

    public void requestCheckEmail(Email email){
        // The service interface is fetched from the client singleton on every call.
        Observable<Response<BaseResponse<Object>>> observable =
                FTRetrofitClient.getInstance().getService(SplashApiDefinition.class).requestCheckEmail(email);
        publish(observable, splashConfigPublishSubject);
    }

    public Disposable subscribeToCheckEmail(Consumer<Notification<Response<BaseResponse<Object>>>> consumer) {
        return subscribe(splashConfigPublishSubject, consumer);
    }
}
