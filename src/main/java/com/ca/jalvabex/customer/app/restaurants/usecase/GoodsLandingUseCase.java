/*
 * Fetches one page of the goods landing data. getObserver maps a Request to the
 * queryGoodsLandingData call of RestaurantApi. LoadingNetUseCase binds the call to the lifecycle
 * owner given at construction. GoodsLandingPresenter creates the use case in attachView and runs
 * execute with requests that its view builds.
 */
package com.ca.jalvabex.customer.app.restaurants.usecase;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurants.api.RestaurantApi;
import com.ca.jalvabex.customer.app.restaurants.model.GoodsLandingPageBean;

import io.reactivex.Observable;

/**
 * 查询折扣商品落地页
 */
public class GoodsLandingUseCase extends LoadingNetUseCase<GoodsLandingUseCase.Request, GoodsLandingPageBean, ExtraData> {

    public GoodsLandingUseCase(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public Observable<BaseResponse2<GoodsLandingPageBean, ExtraData>> getObserver(Request req) {
        // Only builds the Observable; execute in LoadingNetUseCase runs it with the caller's
        // observer.
        return FTRetrofitClientV3.INSTANCE.getService(RestaurantApi.class).queryGoodsLandingData(req);
    }

    /**
     * The whole Request is passed to the endpoint. Its sessionId and page are set only in the
     * constructor, so each page needs a new Request.
     */
    public static class Request extends BaseRequest {
        private String sessionId;
        private int page;

        public Request(String sessionId, int page) {
            this.sessionId = sessionId;
            this.page = page;
        }
    }
}
