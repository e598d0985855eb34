/*
 * Loads the mini shopping cart and, for logged-in users, the consolidation goods list, then puts
 * the list onto the cart data. getObserver zips the cart query with a top-up query. The top-up
 * query's TopUpInfoRequest is derived from the same RestaurantShopCartRequest, so both calls share
 * restaurant, shipping type, bulk delivery sn, trace id and pursuit session. Failures of the
 * top-up query and the logged-out case both become an error-code response, so the cart result
 * still comes through. Requests are created only through RestaurantShopCartRequest.Builder.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopUpInfoModel;
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.TopUpInfoRequest;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ConsolidationGoodsPageSource;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

public class QueryMiniShopCartUseCase extends LoadingNetUseCase<QueryMiniShopCartUseCase.RestaurantShopCartRequest, MiniShopCartBean, ExtraData> {

    public QueryMiniShopCartUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<MiniShopCartBean, ExtraData>> getObserver(RestaurantShopCartRequest bean) {
        // If the cart call emits an error, zip forwards it and the whole result fails. No fallback
        // is applied on this side.
        Observable<BaseResponse2<MiniShopCartBean, ExtraData>> miniShopCartObservable = getMiniShopCartObservable(bean);
        Observable<BaseResponse2<TopUpInfoModel, ExtraData>> consolidationGoodsListObservable =
                getConsolidationGoodsListObservable(getTopUpRequest(bean));
        // zip pairs one item from each source. The list is copied only when the top-up code equals
        // SUCCESS_CODE_JAVA and both data objects are non-null. For a logged-out user the top-up
        // code is ERROR_UNKNOWN, so setConsolidationGoodsList is never called and the cart
        // response is returned as received.
        return Observable.zip(miniShopCartObservable, consolidationGoodsListObservable, (miniShopCartResponse, listResponse) -> {
            if (listResponse.getCode() == ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()
            && listResponse.getData() != null && miniShopCartResponse.getData() != null) {
                miniShopCartResponse.getData().setConsolidationGoodsList(listResponse.getData().getList());
            }
            return miniShopCartResponse;
        });
    }

    private Observable<BaseResponse2<MiniShopCartBean, ExtraData>> getMiniShopCartObservable (RestaurantShopCartRequest bean) {
        return FTRetrofitClientV3.INSTANCE.getService(ChRestaurantApiService.class)
                                          .queryShoppingCart(bean, bean.getRTraceId());
    }

    private Observable<BaseResponse2<TopUpInfoModel, ExtraData>> getConsolidationGoodsListObservable(
            TopUpInfoRequest request) {
        // A new error response is made on every call and used by both fallback paths. Its data
        // stays null, so the zip function never reads a list from it.
        BaseResponse2<TopUpInfoModel, ExtraData> errorResponse = new BaseResponse2<>();
        errorResponse.setCode(ApiStatusCode.ERROR_UNKNOWN.getApiStatusCode());
        // Login is checked when getObserver runs, not when the returned Observable is subscribed.
        if (UserInfoHolder.getmInstance().isLogin()) {
            // onErrorReturn replaces any failure of the top-up call with errorResponse, so zip
            // still gets an item to pair with the cart.
            return FTRetrofitClientV3.INSTANCE.getService(ChRestaurantApiService.class)
                                              .queryTopUpInfoData(request, request.getRTraceId())
                                              .onErrorReturn(throwable -> errorResponse);
        } else {
            return Observable.just(errorResponse);
        }
    }
    /**
     * Maps the cart request onto a TopUpInfoRequest, reusing its trace id and pursuit session. The
     * page source is fixed to SHOPPING_CART_GOODS_LIST for every cart query.
     */
    private TopUpInfoRequest getTopUpRequest(RestaurantShopCartRequest request) {
        return new TopUpInfoRequest(
                request.getRestaurantId(),
                String.valueOf(request.getShippingType()),
                request.getBulkDeliverySn(),
                request.getRTraceId(),
                ConsolidationGoodsPageSource.SHOPPING_CART_GOODS_LIST.getType(),
                request.getPursuitSessionId()
        );
    }

    public static class RestaurantShopCartRequest extends BaseRequest {

        private String restaurantId;
        private String shippingType;
        private String cartId;

        @SerializedName("pursuitSessionId")
        private String pursuitSessionId;

        public String getPursuitSessionId() {
            return pursuitSessionId;
        }

        /**
         * Being transient keeps rTraceId out of the Gson body. It is sent only as a call argument,
         * for both the cart and the top-up queries.
         */
        private transient String rTraceId;

        private String bulkDeliverySn;

        public String getRTraceId() {
            return rTraceId;
        }

        /**
         * Private, so the Builder is the only way to create a request. Every builder field is
         * copied.
         */
        private RestaurantShopCartRequest(Builder builder) {
            restaurantId = builder.restaurantId;
            shippingType = builder.shippingType;
            cartId = builder.cartId;
            pursuitSessionId = builder.pursuitSessionId;
            rTraceId = builder.rTraceId;
            bulkDeliverySn = builder.bulkDeliverySn;
            showType = builder.showType;
            institutionId = builder.institutionId;
        }

        //是否是FanDeals商品
        private String showType;
        private String institutionId;

        public String getRestaurantId() {
            return restaurantId;
        }

        public void setRestaurantId(String restaurantId) {
            this.restaurantId = restaurantId;
        }

        public String getShippingType() {
            return shippingType;
        }

        public void setShippingType(String shippingType) {
            this.shippingType = shippingType;
        }

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public String getBulkDeliverySn() {
            return bulkDeliverySn;
        }

        public String getInstitutionId() {
            return institutionId;
        }

        /**
         * Overwrites any showType given through the Builder with "FAN_DEALS".
         */
        public void setFanDealsGoodShowType() {
            showType = "FAN_DEALS";
        }

        /**
         * Setters chain by returning this builder. Any field not set stays null in the built
         * request.
         */
        public static class Builder {
            private String pursuitSessionId;
            private String restaurantId;
            private String shippingType;
            private String cartId;
            private String rTraceId;
            private String bulkDeliverySn;
            private String showType;
            private String institutionId;

            public Builder setPursuitSessionId(String pursuitSessionId) {
                this.pursuitSessionId = pursuitSessionId;
                return this;
            }

            public Builder setInstitutionId(String institutionId) {
                this.institutionId = institutionId;
                return this;
            }

            public Builder setRTraceId(String rTraceId) {
                this.rTraceId = rTraceId;
                return this;
            }

            public Builder setRestaurantId(String restaurantId) {
                this.restaurantId = restaurantId;
                return this;
            }

            public Builder setShippingType(String shippingType) {
                this.shippingType = shippingType;
                return this;
            }

            public Builder setCartId(String cartId) {
                this.cartId = cartId;
                return this;
            }

            public Builder setBulkDeliverySn(String bulkDeliverySn) {
                this.bulkDeliverySn = bulkDeliverySn;
                return this;
            }

            public Builder setShowType(String showType) {
                this.showType = showType;
                return this;
            }

            public RestaurantShopCartRequest build() {
                return new RestaurantShopCartRequest(this);
            }
        }
    }
}
