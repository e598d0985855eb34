/*
 * Fetches a restaurant's goods categories over the network. Callers build a CategoriesRequest
 * through its Builder, and the NetUseCase base, bound to a LifecycleOwner, calls getObserver with
 * that request to get the Observable that makes the RestaurantDetailApiService.requestCategories
 * call. The request object and its trace id reach the service as two separate arguments, because
 * the trace id is kept out of the serialized request.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.entity.AppAbGroup;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail.api.RestaurantDetailApiService;
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

import java.util.List;

/**
 * The three type arguments fix the request type, the payload bean and the extra data carried by
 * each BaseResponse2 the call returns.
 */
public class QueryGoodsCategoryUseCase extends
        NetUseCase<QueryGoodsCategoryUseCase.CategoriesRequest,
                RestaurantGoodsCategoryBean, ExtraData> {

    public QueryGoodsCategoryUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<RestaurantGoodsCategoryBean, ExtraData>> getObserver(CategoriesRequest params) {
        // rTraceId is read straight from the field and passed on its own, because the field is
        // transient and Gson leaves it out of the serialized request; getService is invoked each
        // time getObserver runs.
        return FTRetrofitClientV3.INSTANCE.getService(RestaurantDetailApiService.class).requestCategories(params, params.rTraceId);
    }

    /**
     * Holds the query values copied from a Builder; none is validated, so any setter the caller
     * skipped leaves its field null here.
     */
    public static class CategoriesRequest extends BaseRequest {
        private String restaurantId;
        private String sn;
        @SerializedName("pursuitSessionId")
        private String pursuitSessionId;
        private List<String> goodsIdList;

        private String shippingType;
        /**
         * Marked transient so Gson skips it; it reaches the service only through the separate
         * argument in getObserver.
         */
        private transient String rTraceId;

        private String gTraceId;
        private String sessionId;

        private AppAbGroup appAbGroup;

        public String getSn() {
            return sn;
        }

        public CategoriesRequest(Builder builder) {
            this.restaurantId = builder.restaurantId;
            this.pursuitSessionId = builder.pursuitSessionId;
            this.sn = builder.sn;
            this.shippingType = builder.shippingType;
            this.rTraceId = builder.rTraceId;
            // The Builder's list reference is stored, not copied, so later changes to that list
            // show up in this request.
            this.goodsIdList = builder.goodsIdList;
            this.gTraceId = builder.gTraceId;
            this.sessionId = builder.sessionId;
            this.appAbGroup = builder.appAbGroup;
        }

        public String getrTraceId() {
            return rTraceId;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public String getPursuitSessionId() {
            return pursuitSessionId;
        }

        public String getShippingType() {
            return shippingType;
        }

        /**
         * Mutable collector for CategoriesRequest values; every setter returns this for chaining,
         * and each build call yields a new request holding the values set so far.
         */
        public static class Builder {
            private String restaurantId;
            private String sn;
            private String pursuitSessionId;

            private String shippingType;

            private String rTraceId;

            private List<String> goodsIdList;

            private String gTraceId;

            private String sessionId;

            private AppAbGroup appAbGroup;

            public Builder setPursuitSessionId(String pursuitSessionId) {
                this.pursuitSessionId = pursuitSessionId;
                return this;
            }

            public Builder setRestaurantId(String restaurantId) {
                this.restaurantId = restaurantId;
                return this;
            }

            public Builder setSn(String sn) {
                this.sn = sn;
                return this;
            }

            public Builder setShippingType(String shippingType) {
                this.shippingType = shippingType;
                return this;
            }

            public Builder setRTraceId(String rTraceId) {
                this.rTraceId = rTraceId;
                return this;
            }

            public Builder setGoodsIdList(List<String> goodsIdList) {
                this.goodsIdList = goodsIdList;
                return this;
            }

            public Builder setGTraceId(String gTraceId) {
                this.gTraceId = gTraceId;
                return this;
            }

            public Builder setSessionId(String sessionId) {
                this.sessionId = sessionId;
                return this;
            }

            public Builder setAppAbGroup(AppAbGroup appAbGroup) {
                this.appAbGroup = appAbGroup;
                return this;
            }

            /**
             * Calling build again after more setters produces a separate request; earlier requests
             * keep their copied field values, apart from the shared goodsIdList.
             */
            public CategoriesRequest build() {
                return new CategoriesRequest(this);
            }

        }
    }
}
