/*
 * Fetches discount data for a restaurant detail page; getObserver passes the request itself
 * together with its trace id as a separate argument.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail.api.RestaurantDetailApiService;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantDiscountBean;

import io.reactivex.Observable;

public class QueryRestaurantDetailDiscountUseCase extends NetUseCase<QueryRestaurantDetailDiscountUseCase.QueryRestaurantDiscountRequest, RestaurantDiscountBean, ExtraData> {

    public QueryRestaurantDetailDiscountUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<RestaurantDiscountBean, ExtraData>> getObserver(QueryRestaurantDiscountRequest requestData) {
        return FTRetrofitClientV3.INSTANCE.getService(RestaurantDetailApiService.class)
                .queryRestaurantDetailDiscount(requestData, requestData.rTraceId);
    }

    public static class QueryRestaurantDiscountRequest extends BaseRequest {
        private String id;

        private String sn;
        private int shippingType;
        /**
         * Marked transient so it stays out of Java serialization and any serializer that honours
         * the modifier; it travels instead as the separate trace id argument in getObserver.
         */
        private transient String rTraceId;

        public QueryRestaurantDiscountRequest(String id, String sn, int shippingType, String rTraceId) {
            this.id = id;
            this.sn = sn;
            this.shippingType = shippingType;
            this.rTraceId = rTraceId;
        }
    }
}
