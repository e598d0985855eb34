/*
 * Sends restaurant list, screening, category and recommended-goods requests through the
 * ChRestaurantApi service taken from the FTRetrofitClient singleton, and routes their results to
 * observers. Fire-and-forget methods hand a request to the base class's publish together with one
 * of five PublishSubjects. The matching subscribeTo method attaches an observer to that same
 * subject, so a result reaches only observers of its own subject. Other methods return the bare
 * observable so a caller can combine them, as refreshRestaurantListObservable and requestScreen
 * can be fed to zipListAndScreen. A PublishSubject replays nothing, so an observer must subscribe
 * before a result is emitted in order to receive it.
 */
package com.ca.jalvabex.customer.app.chrestaurant.datamanager;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.Restaurant.common.module.RestaurantData;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChCategoryListWrapper;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChRecommendResponse;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChRestaurantScreenWrapper;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningResponse;
import com.ca.jalvabex.customer.app.chrestaurant.net.ChRestaurantApi;
import com.ca.jalvabex.customer.refactor.net.ApiService;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

public class ChRestaurantDataManager extends BaseDataManager {
    /**
     * Subject items are Notification wrappers, a type that can hold either a response or an error
     * as a value. Each subject is fed by its own request method only, so refresh, load-more,
     * list-plus-screen, recommend and category results never mix.
     */
    private final PublishSubject<Notification<BaseResponse<RestaurantData>>> refreshListPS = PublishSubject.create();
    private final PublishSubject<Notification<BaseResponse<RestaurantData>>> loadListPS = PublishSubject.create();
    private final PublishSubject<Notification<BaseResponse<ChRestaurantScreenWrapper>>> listAndScreenPS = PublishSubject.create();
    private final PublishSubject<Notification<BaseResponse<List<ChRecommendResponse>>>> recommendGoodsPS = PublishSubject.create();
    private final PublishSubject<Notification<BaseResponse<ChCategoryListWrapper>>> categoryPS = PublishSubject.create();


    @Inject
    public ChRestaurantDataManager(ApiService apiService) {

    }

    /**
     * Refresh the list
     */
    public void refreshRestaurantList(ChScreeningRequest request) {
        // Uses the same endpoint as loadRestaurantList, but the result goes to refreshListPS, so
        // first-page observers and load-more observers stay apart.
        publish(FTRetrofitClient.getInstance().getService(ChRestaurantApi.class).requestRestaurantList(request),
                refreshListPS);
    }

    /**
     * Returns the refresh request without publishing it, leaving the caller to decide how it runs,
     * for example by passing it with requestScreen to zipListAndScreen.
     */
    public Observable<BaseResponse<RestaurantData>> refreshRestaurantListObservable(ChScreeningRequest request) {
        return FTRetrofitClient.getInstance().getService(ChRestaurantApi.class).requestRestaurantList(request);
    }

    public void requestCategoryList(ChScreeningRequest request) {
        Observable<BaseResponse<CategoryBean>> searchCategoryObservable = FTRetrofitClient.getInstance().getService(ChRestaurantApi.class).requestCategoryBeanList(request);
        // Rewraps the category data together with the request that asked for it and keeps the
        // server's code and message, so a subscriber can tell which screening request a category
        // list answers.
        Observable<BaseResponse<ChCategoryListWrapper>> mapObservable = searchCategoryObservable.map(response -> {
            CategoryBean bean = response.getData();
            ChCategoryListWrapper wrapper = new ChCategoryListWrapper(request, bean);
            BaseResponse<ChCategoryListWrapper> res = new BaseResponse<>();
            res.setCode(response.getCode());
            res.setMessage(response.getMessage());
            res.setData(wrapper);
            return res;
        }).onErrorReturn(throwable -> {
            BaseResponse<ChCategoryListWrapper> res = new BaseResponse<>();
            res.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
            res.setData(new ChCategoryListWrapper(request, null));
            return res;
        });
        publish(mapObservable, categoryPS);
    }

    public Disposable subscribeToCategoryList(PublishSubjectObserver<ChCategoryListWrapper> observer) {
        return subscribe(categoryPS, observer);
    }

    public Disposable subscribeToRefreshRestaurantList(PublishSubjectObserver<RestaurantData> observer) {
        return subscribe(refreshListPS, observer);
    }

    /**
     * get more data
     */
    public void loadRestaurantList(ChScreeningRequest request) {
        publish(FTRetrofitClient.getInstance().getService(ChRestaurantApi.class).requestRestaurantList(request),
                loadListPS);
    }

    public Disposable subscribeToLoadRestaurantList(PublishSubjectObserver<RestaurantData> observer) {
        return subscribe(loadListPS, observer);
    }

    public Observable<BaseResponse<ChScreeningResponse>> requestScreen(ChScreeningRequest request) {
        return FTRetrofitClient.getInstance().getService(ChRestaurantApi.class).requestScreening(request);
    }

    public Disposable subscribeToListAndScreen(PublishSubjectObserver<ChRestaurantScreenWrapper> observer) {
        return subscribe(listAndScreenPS, observer);
    }

    public void zipListAndScreen(Observable<BaseResponse<RestaurantData>> listObservable,
                                 Observable<BaseResponse<ChScreeningResponse>> screenObservable) {
        // zip pairs the first list response with the first screen response and emits only once
        // both have arrived; a failure of either request fails the combined stream. The result
        // takes its code and message from the list response alone, and both payloads are wrapped
        // even when that code is not the success code.
        Observable<BaseResponse<ChRestaurantScreenWrapper>> zip = Observable.zip(listObservable, screenObservable, (listResponse, screenResponse) -> {
            BaseResponse<ChRestaurantScreenWrapper> res = new BaseResponse<>();
            if (listResponse.getCode() == ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()) {
                res.setCode(listResponse.getCode());
                res.setMessage(listResponse.getMessage());
            } else {
                res.setCode(listResponse.getCode());
                res.setMessage(listResponse.getMessage());
            }
            res.setData(new ChRestaurantScreenWrapper(listResponse.getData(),
                    screenResponse.getData()));
            return res;
        });
        publish(zip, listAndScreenPS);
    }

    public void requestRecommendGoods(String storeUuid) {
        publish(FTRetrofitClient.getInstance().getService(ChRestaurantApi.class).requestRecommendGoods(storeUuid), recommendGoodsPS);
    }

    public Disposable subscribeToRecommendGoods(PublishSubjectObserver<List<ChRecommendResponse>> observer) {
        return subscribe(recommendGoodsPS, observer);
    }
}
