/*
 * Loads the merchant information page through NetUseCase, without the signed-in check of
 * CheckLoginUseCase. Unlike the collect requests, the nested Request is not sent as one object:
 * getObserver unpacks its three values into separate arguments of queryRestaurantInformation.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail.api.RestaurantDetailApiService;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInformationBean;

import io.reactivex.Observable;

/**
 * 查询商家信息页数据（地址、营业时间、公告等）
 */
public class QueryRestaurantInformationUseCase extends NetUseCase<QueryRestaurantInformationUseCase.Request, RestaurantInformationBean, ExtraData> {

    public QueryRestaurantInformationUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<RestaurantInformationBean, ExtraData>> getObserver(Request request) {
        // The arguments must follow the service method's order: restaurant id, sn, then trace id.
        // All three are Strings, so swapping two would still compile.
        return FTRetrofitClientV3.INSTANCE.getService(RestaurantDetailApiService.class)
                .queryRestaurantInformation(request.getRestaurantId(), request.getSn(), request.getrTraceId());
    }

    /**
     * The values are sent as query parameters in the order the service declares them.
     */
    public static class Request extends BaseRequest {
        /**
         * All fields are final, set once by the constructor, and none is checked for null.
         */
        private final String restaurantId;
        private final String sn;
        private final String rTraceId;

        public Request(String restaurantId, String sn, String rTraceId) {
            this.restaurantId = restaurantId;
            this.sn = sn;
            this.rTraceId = rTraceId;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public String getSn() {
            return sn;
        }

        /**
         * Unlike DoCollectRestaurantUseCase.Request, a null trace id is returned as null here and
         * is not turned into an empty string.
         */
        public String getrTraceId() {
            return rTraceId;
        }
    }
}
