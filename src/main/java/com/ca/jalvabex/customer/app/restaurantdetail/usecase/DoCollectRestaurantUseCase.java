/*
 * Collects a restaurant, with CheckLoginUseCase either sending the call built by getObserver or
 * starting login instead. The nested Request is shared with DoCancelCollectRestaurantUseCase. Its
 * restaurantId and wechatId are written into the JSON body under their SerializedName keys, while
 * its trace id is passed to the service as a separate argument.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail.module.DoCollectRestaurantBean;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

/**
 * 收藏餐厅（需登录）
 */
public class DoCollectRestaurantUseCase extends CheckLoginUseCase<DoCollectRestaurantUseCase.Request, DoCollectRestaurantBean, ExtraData> {

    public DoCollectRestaurantUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<DoCollectRestaurantBean, ExtraData>> getObserver(Request request) {
        return FTRetrofitClientV3.INSTANCE.getService(ChRestaurantApiService.class)
                .collectRestaurant(request, request.getrTraceId());
    }

    /**
     * Body of the collect and cancel-collect requests; the trace id goes in the query, not the
     * body.
     */
    public static class Request extends BaseRequest {
        /**
         * The keys equal the field names, and SerializedName keeps the JSON keys fixed even if a
         * field is renamed.
         */
        @SerializedName("restaurantId")
        private final String restaurantId;
        @SerializedName("wechatId")
        private final String wechatId;
        /**
         * transient makes Gson skip this field, so the trace id never appears in the body and only
         * reaches the service through getrTraceId.
         */
        private final transient String rTraceId;

        public Request(String restaurantId, String wechatId, String rTraceId) {
            this.restaurantId = restaurantId;
            this.wechatId = wechatId;
            this.rTraceId = rTraceId;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public String getWechatId() {
            return wechatId;
        }

        /**
         * Never null: the query parameter is sent empty when there is no trace id.
         */
        public String getrTraceId() {
            return rTraceId == null ? "" : rTraceId;
        }
    }
}
