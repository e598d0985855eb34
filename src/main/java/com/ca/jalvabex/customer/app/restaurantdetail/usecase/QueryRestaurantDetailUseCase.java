/*
 * Loads a restaurant's detail and then, if that call reports the success code, its detail
 * attributes, and merges them into one response. A first response without the success code passes
 * through unchanged. The attribute call uses the shipping type from the returned bean, not from
 * the request. Any error in the attribute call becomes empty data, so the detail still comes back
 * with the success code, only without the attributes. Metrics are sent from the merge step with
 * the request id, shipping type and cart id.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.NetUseCase2;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBean;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantSentryMetrics;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailAttributeBean;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantDetailAttributeRequest;

import io.reactivex.Observable;

import java.util.Objects;

public class QueryRestaurantDetailUseCase extends NetUseCase2<QueryRestaurantDetailUseCase.QueryRestaurantRequest, RestaurantBean, ExtraData> {

    public QueryRestaurantDetailUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<RestaurantBean, ExtraData>> getObserver(QueryRestaurantRequest requestData) {
        // Objects.equals also copes with a null response code, which simply takes the pass-through
        // branch.
        return FTRetrofitClientV3.INSTANCE.getService(ChRestaurantApiService.class)
                .queryRestaurantDetail(requestData, requestData.rTraceId)
                .flatMap(response -> Objects.equals(response.getCode(), ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode())
                        ? getDetailAttributeObservable(requestData, response.getData())
                        : Observable.just(response));
    }

    private Observable<BaseResponse2<RestaurantBean, ExtraData>> getDetailAttributeObservable(
            QueryRestaurantRequest requestData, RestaurantBean bean) {
        // A new response with only the success code and the bean is returned; the message and
        // extra data of the first response are not copied.
        BaseResponse2<RestaurantBean, ExtraData> baseResponse2 = new BaseResponse2<>();
        baseResponse2.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());
        // No bean means no attribute request: the caller gets success with null data.
        if (bean == null) {
            return Observable.just(baseResponse2);
        }
        // Copies the current restaurant sn into the backup field before the attribute merge runs
        // on the bean.
        bean.setRestaurantDetailBackUpSn(bean.getRestaurantSn());
        // only shipping types 13 and 12 pass the restaurant sn along
        String sn = "";
        if(bean.getShippingType() == 13||
                bean.getShippingType() == 12) {
            sn = bean.getRestaurantSn();
        }

        // For other shipping types the sn sent is the empty string, e.g. shipping type 1 sends "".
        QueryRestaurantDetailAttributeRequest restaurantRequest = new QueryRestaurantDetailAttributeRequest(requestData.id, String.valueOf(bean.getShippingType()),
                sn, requestData.rTraceId);
        return FTRetrofitClientV3.INSTANCE.getService(ChRestaurantApiService.class)
                .queryRestaurantDetailAttribute(restaurantRequest, restaurantRequest.getRTraceId())
                .onErrorReturn(throwable -> {
                    BaseResponse2<RestaurantDetailAttributeBean, ExtraData> response = new BaseResponse2<>();
                    response.setData(null);
                    return response;
                }).map(response -> {
                    if (response.getData() != null) {
                        bean.updateRestaurantDetailAttribute(response.getData(), bean.getShippingType());
                        RestaurantSentryMetrics.Companion.getInstance().reportEnRestaurantDetailCardIdEmpty(restaurantRequest.getId(), restaurantRequest.getShippingType(), response.getData().getCartId());
                    }
                    baseResponse2.setData(bean);
                    // Sent on every path through the map, with an empty cart id when no attribute
                    // data came back.
                    RestaurantSentryMetrics.Companion.getInstance().sendAttributeSentryMetrics(restaurantRequest.getId(), restaurantRequest.getShippingType(), response.getData() != null ? response.getData().getCartId() : "");
                    return baseResponse2;
                });
    }

    /**
     * Sent as the request for the detail call; id and the trace id are reused to build the
     * follow-up attribute request.
     */
    public static class QueryRestaurantRequest extends BaseRequest {
        public String getrTraceId() {
            return rTraceId;
        }

        /** The same trace id, under the name Kotlin callers read as rTraceId. */
        public String getRTraceId() {
            return rTraceId;
        }

        public String getId() {
            return id;
        }

        public String getSn() {
            return sn;
        }

        public int getShippingType() {
            return shippingType;
        }

        private String id;
        private String sn;
        private final int shippingType;
        /**
         * Transient, so it stays out of Java serialization and any serializer that honours the
         * modifier; getObserver passes it as its own argument.
         */
        private final transient String rTraceId;


        public QueryRestaurantRequest(String id, String sn, int shippingType, String rTraceId) {
            this.id = id;
            this.sn = sn;
            this.shippingType = shippingType;
            this.rTraceId = rTraceId;

        }
    }

}
