/*
 * Loads one page of the simple landing list and returns the response with its rows already
 * converted. getObserver builds the call from a Request, and the map step rewrites the response's
 * data in place before it reaches any subscriber. SimpleRestaurantLandingZipUseCase calls
 * getObserver directly, and the Chinese landing list use case sends the same Request to its own
 * endpoint, so both languages share Request.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurants.api.RestaurantApi;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantLandingPageBean;
import com.ca.jalvabex.customer.app.restaurants.usecase.QueryRestaurantListUseCase;
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems;

import io.reactivex.Observable;

import java.util.List;

/**
 * 餐厅简单落地页列表：请求后把 blocks 转成列表用的 uiModuleBeans。
 */
public class RestaurantLandingUseCase extends LoadingNetUseCase<RestaurantLandingUseCase.Request, RestaurantLandingPageBean, ExtraData> {

    public RestaurantLandingUseCase(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public Observable<BaseResponse2<RestaurantLandingPageBean, ExtraData>> getObserver(Request req) {
        return FTRetrofitClientV3.INSTANCE.getService(RestaurantApi.class).queryRestaurantSimpleList(req)
                .map(response -> {
                    RestaurantLandingPageBean data = response.getData();
                    // A response without data, such as a failed one, passes through as is, so
                    // subscribers must still check for null data.
                    if (data != null) {
                        // Filling uiModuleBeans here lets the zip use case's empty check and the
                        // page read converted rows; whatever the bean held before is replaced.
                        data.setUiModuleBeans(QueryRestaurantListUseCase.convertUIModule(data.getBlocks()));
                    }
                    // The same response object is emitted, with its code and extra data untouched.
                    return response;
                });
    }

    /**
     * Built only through Builder.
     */
    public static class Request extends BaseRequest {
        /**
         * Zero unless setPage is called, as Java defaults an int field.
         */
        private int page;
        private String sessionId;
        private List<RestaurantListSelectedFilterItems> items;
        private String filterV4;
        private String link;
        private String areaId;
        private String topSpeedAreaId;

        /**
         * Fields are copied at build time, but the items list is the same reference the builder
         * held, so later changes to that list show in the request.
         */
        private Request(Builder builder) {
            this.page = builder.page;
            this.sessionId = builder.sessionId;
            this.items = builder.items;
            this.filterV4 = builder.filterV4;
            this.link = builder.link;
            this.areaId = builder.areaId;
            this.topSpeedAreaId = builder.topSpeedAreaId;
        }

        public static class Builder {
            private int page;
            private String sessionId;
            private List<RestaurantListSelectedFilterItems> items;
            private String filterV4;
            private String link;
            private String areaId;
            private String topSpeedAreaId;

            public Builder setPage(int page) {
                this.page = page;
                return this;
            }

            public Builder setSessionId(String sessionId) {
                this.sessionId = sessionId;
                return this;
            }

            public Builder setItems(List<RestaurantListSelectedFilterItems> items) {
                this.items = items;
                return this;
            }

            public Builder setFilterV4(String filterV4) {
                this.filterV4 = filterV4;
                return this;
            }

            public Builder setLink(String link) {
                this.link = link;
                return this;
            }

            public Builder setAreaId(String areaId) {
                this.areaId = areaId;
                return this;
            }

            public Builder setTopSpeedAreaId(String topSpeedAreaId) {
                this.topSpeedAreaId = topSpeedAreaId;
                return this;
            }

            /**
             * A builder can build several requests; each one takes the builder's fields as they
             * are at that moment.
             */
            public Request build() {
                return new Request(this);
            }
        }
    }
}
