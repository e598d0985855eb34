/*
 * Sends restaurant list, search and category requests through a Retrofit service and routes each
 * result onto one of three PublishSubjects, which observers reach through the matching subscribe
 * method. First-page and load-more requests use separate subjects, so an observer can tell a fresh
 * page from an appended one, while plain and search requests share a subject within each pair.
 * Because these are PublishSubjects, an observer only sees results emitted after it subscribed.
 */
package com.ca.jalvabex.customer.app.Restaurant.common.datamanager;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.Restaurant.common.module.RestaurantData;
import com.ca.jalvabex.customer.app.Restaurant.common.net.RestaurantApiDefinition;
import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;
import com.ca.jalvabex.customer.refactor.net.ApiService;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class RestaurantListDataManager extends BaseDataManager implements RestaurantListInterface, RestaurantCategoryInterface{

    /**
     * Carries first-page results of both plain and search requests, wrapped in Notification, a
     * type that can hold a value, an error or completion.
     */
    private PublishSubject<Notification<BaseResponse<RestaurantData>>> mPublishSubject = PublishSubject.create();

    /**
     * Carries load-more pages only, kept apart from mPublishSubject so appended results never
     * reach the first-page observer.
     */
    private PublishSubject<Notification<BaseResponse<RestaurantData>>> mPublishSubject2 = PublishSubject.create();

    /**
     * Carries category lists from the screen endpoint, read through subscribeToRestaurantCategory.
     */
    private PublishSubject<Notification<BaseResponse<List<CategoryBean>>>> mScreenPublishSubject = PublishSubject.create();

    @Inject
    public RestaurantListDataManager(ApiService service) {
    }

    @Override
    public void requestRestaurantList(RequestBody body) {
        // The request observable is handed to publish together with the subject its result belongs
        // on.
        Observable<BaseResponse<RestaurantData>> observable = FTRetrofitClient.getInstance().getService(RestaurantApiDefinition.class).requestRestaurantList(body);
        publish(observable, mPublishSubject);
    }

    @Override
    public void requestRestaurantListForSearch(RequestBody body) {
        Observable<BaseResponse<RestaurantData>> observable = FTRetrofitClient.getInstance().getService(RestaurantApiDefinition.class).requestRestaurantListForSearch(body);
        publish(observable, mPublishSubject);
    }

    @Override
    public Disposable subscribeToPublish(PublishSubjectObserver<RestaurantData> observer) {
        return subscribe(mPublishSubject, observer);
    }

    @Override
    public void loadMoreRestaurantList(RequestBody body) {
        Observable<BaseResponse<RestaurantData>> observable = FTRetrofitClient.getInstance().getService(RestaurantApiDefinition.class).requestRestaurantList(body);
        // Same endpoint as requestRestaurantList, but routed to mPublishSubject2 so the result
        // reaches subscribeToLoadMore observers instead.
        publish(observable, mPublishSubject2);
    }

    @Override
    public void loadMoreRestaurantListForSearch(RequestBody body) {
        Observable<BaseResponse<RestaurantData>> observable = FTRetrofitClient.getInstance().getService(RestaurantApiDefinition.class).requestRestaurantListForSearch(body);
        publish(observable, mPublishSubject2);
    }

    @Override
    public Disposable subscribeToLoadMore(PublishSubjectObserver<RestaurantData> observer) {
        return subscribe(mPublishSubject2, observer);
    }

    @Override
    public void loadRestaurantCategory(RequestBody body) {
        // Category data comes from the requestRestaurantScreen endpoint.
        Observable<BaseResponse<List<CategoryBean>>> observable = FTRetrofitClient.getInstance().getService(RestaurantApiDefinition.class).requestRestaurantScreen(body);
        publish(observable, mScreenPublishSubject);
    }

    @Override
    public Disposable subscribeToRestaurantCategory(PublishSubjectObserver<List<CategoryBean>> observer) {
        return subscribe(mScreenPublishSubject, observer);
    }

    /**
     * Returns this same object narrowed to the list contract, which hides the category methods
     * from the caller.
     */
    public RestaurantListInterface getRestaurantListInterface() {
        return this;
    }

    /**
     * Same instance as getRestaurantListInterface, narrowed to the category contract instead.
     */
    public RestaurantCategoryInterface getRestaurantScreenInterface() {
        return this;
    }
}
