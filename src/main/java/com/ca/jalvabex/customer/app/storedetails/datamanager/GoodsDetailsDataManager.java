/*
 * Fetches one dish's details for a merchant and sends the result through a publish subject, with
 * each emission wrapped in an RxJava Notification. requestLogin builds the request and passes it
 * to publish together with the subject. subscribeToGoodsDetail attaches a consumer to that same
 * subject. A PublishSubject does not replay, so a consumer added later misses earlier results.
 */
package com.ca.jalvabex.customer.app.storedetails.datamanager;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.manager.StoreDetailsManager;
import com.ca.jalvabex.customer.app.storedetails.net.StoreDetailsApiDefinition;
import com.ca.jalvabex.customer.app.storedetails.net.StoreDetailsApiService;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class GoodsDetailsDataManager extends BaseDataManager {

    private final PublishSubject<Notification<Response<BaseResponse<GoodsDetailsBeanTidy>>>> goodsDetailPublishSubject = PublishSubject.create();
    @Inject
    public GoodsDetailsDataManager(StoreDetailsApiService apiService) {
    }

    public void requestLogin(
            String merchantId,
            String dishId,
            RestaurantsBeanTidy restaurantsBeanTidy) {
        Observable<Response<BaseResponse<GoodsDetailsBeanTidy>>> request = FTRetrofitClient.getInstance().getService(StoreDetailsApiDefinition.class)
                .requestGoodsDetail(merchantId, dishId)
                .map(responseResponse -> {
                    // A null body, as Retrofit gives for an unsuccessful HTTP status, passes
                    // through unchanged. Otherwise the dish data is replaced by the version
                    // StoreDetailsManager rebuilds against the given restaurant.
                    if (responseResponse.body() != null) {
                        responseResponse.body().setData(StoreDetailsManager.getInstance().resetGoodsDetailsData(restaurantsBeanTidy, responseResponse.body().getData()));
                    }
                    return responseResponse;
                });
        publish(request, goodsDetailPublishSubject);
    }

    public Disposable subscribeToGoodsDetail(Consumer<Notification<Response<BaseResponse<GoodsDetailsBeanTidy>>>> observer) {
        return subscribe(goodsDetailPublishSubject, observer);
    }
}
