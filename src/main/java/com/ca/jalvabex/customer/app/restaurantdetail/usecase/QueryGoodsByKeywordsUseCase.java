/*
 * Searches a restaurant's goods by keyword and returns a SearchGoodsListBean. Each execute first
 * disposes the previous subscription if it is still live, so an older search cannot deliver its
 * result after a newer one starts. getObserver then picks the endpoint on every call: the
 * ChRestaurantApiService version when the cached app language is Chinese, otherwise
 * SearchGoodsApi. Both get the same request body and trace id. QueryGoodsByKeywordsRequest is
 * built through its Builder, and its trace id stays out of the body.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail.api.SearchGoodsApi;
import com.ca.jalvabex.customer.app.restaurantdetail.module.SearchGoodsListBean;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService;
import com.ca.jalvabex.customer.base.FTApplication;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

public class QueryGoodsByKeywordsUseCase extends LoadingNetUseCase<QueryGoodsByKeywordsUseCase.QueryGoodsByKeywordsRequest, SearchGoodsListBean, ExtraData> {
    public QueryGoodsByKeywordsUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Works on whatever getDisposable returns from the base class. A live subscription is disposed
     * first. If the value is null, as before any call, or already disposed, nothing happens. For
     * example, typing "pi" and then "piz" quickly cuts the "pi" call before "piz" starts, so the
     * "pi" observer gets no further events.
     */
    @Override
    public void execute(QueryGoodsByKeywordsRequest queryGoodsByKeywordsRequest, BizResultObserver<SearchGoodsListBean, ExtraData> observer) {
        if (getDisposable() != null && !getDisposable().isDisposed()) {
            getDisposable().dispose();
        }
        // Runs only after the old subscription is cut, so the old search can no longer report once
        // the new one begins.
        super.execute(queryGoodsByKeywordsRequest, observer);
    }

    @Override
    protected Observable<BaseResponse2<SearchGoodsListBean, ExtraData>> getObserver(QueryGoodsByKeywordsRequest request) {
        // The language is checked on every call rather than once, so a language change takes
        // effect on the next search. Both services take only rTraceId; no second trace id is sent
        // here.
        if (InternationalLanguageManager.Companion.getInstance().isCachedChineseLanguage(FTApplication.getApp())) {
            return FTRetrofitClientV3.INSTANCE.getService(ChRestaurantApiService.class).queryGoodsListByKeyword(request, request.rTraceId);
        } else {
            return FTRetrofitClientV3.INSTANCE.getService(SearchGoodsApi.class).queryGoodsListByKeyword(request, request.rTraceId);
        }
    }


    /**
     * Body for the keyword search. Fields are fixed when built, and the only public accessor is
     * getPursuitSessionId.
     */
    public static class QueryGoodsByKeywordsRequest extends BaseRequest {
        @SerializedName("pursuitSessionId")
        private String pursuitSessionId;
        public String getPursuitSessionId() {
            return  pursuitSessionId;
        }
        private String restaurantId;
        private String sessionId;
        private String sorts;
        private String keyword;
        private String cartId;
        private String sn;
        /**
         * Stays 0 when the builder's setShippingType is never called.
         */
        private int shippingType;
        /**
         * transient keeps the trace id out of the Gson body; getObserver passes it as its own
         * argument.
         */
        transient private String rTraceId;

        private QueryGoodsByKeywordsRequest(Builder builder) {
            pursuitSessionId = builder.pursuitSessionId;
            restaurantId = builder.restaurantId;
            sessionId = builder.sessionId;
            sorts = builder.sorts;
            keyword = builder.keyword;
            cartId = builder.cartId;
            sn = builder.sn;
            shippingType = builder.shippingType;
            rTraceId = builder.rTraceId;
        }


        /**
         * Setters return this for chaining. Because build copies the current values, one builder
         * can produce several requests, for example changing only the keyword between builds.
         */
        public static class Builder {

            private String restaurantId;
            private String sessionId;
            private String sorts;
            private String keyword;
            private String cartId;
            private String sn;
            private int shippingType;
            private String pursuitSessionId;
            /**
             * Only the built request is passed to the API, so transient here changes nothing for
             * the call. The value is copied into the request's own transient field.
             */
            transient private String rTraceId;

            public Builder setPursuitSessionId(String pursuitSessionId){
                this.pursuitSessionId = pursuitSessionId;
                return this;
            }
            
            public Builder setRestaurantId(String restaurantId) {
                this.restaurantId = restaurantId;
                return this;
            }

            public Builder setSessionId(String sessionId) {
                this.sessionId = sessionId;
                return this;
            }

            public Builder setSorts(String sorts) {
                this.sorts = sorts;
                return this;
            }

            public Builder setKeyword(String keyword) {
                this.keyword = keyword;
                return this;
            }

            public Builder setCartId(String cartId) {
                this.cartId = cartId;
                return this;
            }

            public Builder setSn(String sn) {
                this.sn = sn;
                return this;
            }

            public Builder setShippingType(int shippingType) {
                this.shippingType = shippingType;
                return this;
            }

            public Builder setRTraceId(String rTraceId) {
                this.rTraceId = rTraceId;
                return this;
            }

            // Getters let Kotlin callers assign these fields as properties (x = ...) inside apply/run.
            public String getPursuitSessionId() {
                return pursuitSessionId;
            }

            public String getCartId() {
                return cartId;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getRTraceId() {
                return rTraceId;
            }

            public String getRestaurantId() {
                return restaurantId;
            }

            public int getShippingType() {
                return shippingType;
            }

            public String getSn() {
                return sn;
            }

            public String getSorts() {
                return sorts;
            }

            public String getSessionId() {
                return sessionId;
            }

            /**
             * Copies the builder's current values. These are Strings and an int, so later setter
             * calls do not change a request already built.
             */
            public QueryGoodsByKeywordsRequest build() {
                return new QueryGoodsByKeywordsRequest(this);
            }
        }

    }
}
