/*
 * Runs the store goods search and relays its results through one long-lived subject, so screens
 * subscribe once and get the outcome of each later search. searchGoods builds the request from the
 * shared Retrofit client and hands it, with the subject, to the inherited publish helper.
 * subscribeToSearchGoods attaches an observer to that same subject through the inherited subscribe
 * helper. A PublishSubject replays nothing, so an observer must be subscribed before searchGoods
 * is called to see that result.
 */
package com.ca.jalvabex.customer.app.storedetails.datamanager;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.information.net.ApiService;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.storedetails.net.StoreDetailsApiDefinition;
import com.ca.jalvabex.customer.app.storedetails.net.request.StoreSearchRequest;
import com.ca.jalvabex.customer.app.storedetails.net.response.StoreSearchResponse;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StoreDetailsDataManager extends BaseDataManager {

    /**
     * Created once in the constructor and shared by every search; the Notification wrapper can
     * carry an error as well as a response.
     */
    private PublishSubject<Notification<BaseResponse<StoreSearchResponse>>> searchGoodsSubject;


    @Inject
    public StoreDetailsDataManager(ApiService apiService) {
        searchGoodsSubject = PublishSubject.create();
    }

    public void searchGoods(StoreSearchRequest request){
        // Each call builds a fresh request observable from the singleton Retrofit client.
        Observable<BaseResponse<StoreSearchResponse>> observable = FTRetrofitClient.getInstance().getService(StoreDetailsApiDefinition.class).searchGoods(request);
        publish(observable,searchGoodsSubject);
    }
    /**
     * Returns the Disposable so the caller can detach its observer.
     */
    public Disposable subscribeToSearchGoods(PublishSubjectObserver<StoreSearchResponse> observer) { return subscribe(searchGoodsSubject, observer); }

}
