/*
 * Empties a mini cart through ChRestaurantApiService.clearMiniCart and returns the resulting cart.
 * ClearShopCartRequest is filled through its Builder with a cart id, an institution id, a session
 * id and a trace id. Only the trace id stays out of the JSON body; it is passed as a separate call
 * argument. Unlike the add use case, the loading flag here is fixed to false.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

public class QueryClearShopCartUseCase extends CheckLoginUseCase<QueryClearShopCartUseCase.ClearShopCartRequest, MiniShopCartBean, ExtraData> {
    public QueryClearShopCartUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<MiniShopCartBean, ExtraData>> getObserver(ClearShopCartRequest request) {
        return FTRetrofitClientV3.INSTANCE.getService(ChRestaurantApiService.class).clearMiniCart(request, request.getTraceId());
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    public static class ClearShopCartRequest extends BaseRequest {
        private String cartId;
        private String institutionId;
        @SerializedName("pursuitSessionId")
        private String pursuitSessionId;
        public String getPursuitSessionId() {
            return  pursuitSessionId;
        }

        /**
         * Takes values straight from the builder. rTraceId is assigned here although it is
         * declared further down, which Java allows for fields.
         */
        public ClearShopCartRequest(Builder builder){
            cartId = builder.cartId;
            pursuitSessionId = builder.pursuitSessionId;
            rTraceId = builder.rTraceId;
            institutionId = builder.institutionId;
        }
        /**
         * transient, so Gson leaves it out of the body; getObserver passes it to clearMiniCart
         * instead.
         */
        private transient String rTraceId;

        public String getTraceId(){
            return rTraceId;
        }

        public static class Builder{
            private String cartId;
            private String rTraceId;
            private String institutionId;
            private String pursuitSessionId;
            public Builder setPursuitSessionId(String pursuitSessionId){
                this.pursuitSessionId = pursuitSessionId;
                return this;
            }

            public Builder setTraceId(String traceId){
                rTraceId = traceId;
                return this;
            }

            public Builder setCartId(String cartId){
                this.cartId = cartId;
                return this;
            }

            public Builder setInstitutionId(String institutionId) {
                this.institutionId = institutionId;
                return this;
            }

            public ClearShopCartRequest build(){
                return new ClearShopCartRequest(this);
            }
        }
    }
}
