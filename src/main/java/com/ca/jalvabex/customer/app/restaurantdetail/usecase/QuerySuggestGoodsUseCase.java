/*
 * Fetches goods suggestions for a search keyword and marks the keyword inside each suggestion's
 * name. getObserver sends the SuggestGoodsRequest to the search service. It then maps the response
 * in place: each non-null bean gets a spannable from Utils.highlight, built from the bean's name,
 * the request's keyword and the common_color_13C2C2 color. Requests are created only through
 * SuggestGoodsRequest.Builder and expose no setters, so their values are fixed once built.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.utils.Utils;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.api.SearchGoodsApi;
import com.ca.jalvabex.customer.app.restaurantdetail.module.SearchSuggestGoodsBean;
import com.ca.jalvabex.customer.base.FTApplication;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

import java.util.List;

public class QuerySuggestGoodsUseCase extends NetUseCase<QuerySuggestGoodsUseCase.SuggestGoodsRequest, List<SearchSuggestGoodsBean>, ExtraData> {

    public QuerySuggestGoodsUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    @Override
    protected Observable<BaseResponse2<List<SearchSuggestGoodsBean>, ExtraData>> getObserver(SuggestGoodsRequest bean) {
        // The map step returns the same response object it receives, changed only by setting
        // spannables on its beans.
        return FTRetrofitClientV3.INSTANCE.getService(SearchGoodsApi.class)
                .queryGoodsSuggest(bean)
                .map(response -> {
                    // A null response, null data or an empty list passes through untouched, so
                    // callers still see these cases.
                    if(response != null
                            && response.getData() != null
                            && !CollectionUtils.checkCollectionEmpty(response.getData())) {
                        for(SearchSuggestGoodsBean searchSuggestRestaurantBean : response.getData()) {
                            // Null entries are skipped but stay in the list.
                            if(searchSuggestRestaurantBean == null) {
                                continue;
                            }
                            // The color is resolved from the application context once for each
                            // bean. Every name is highlighted with the same keyword, taken from
                            // the request captured by the lambda.
                            searchSuggestRestaurantBean.setSpannableString(Utils.highlight(searchSuggestRestaurantBean.getName(), bean.getKeyword(),
                                    ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_13C2C2)));
                        }

                    }
                    return response;
                });
    }

    public static class SuggestGoodsRequest extends BaseRequest {
        private String keyword;
        //搜索支持 keyword restaurantId shippingType sn pursuitSessionId 5个参数拼接请求
        private String restaurantId;
        private String shippingType;
        private String sn;
        @SerializedName("pursuitSessionId")
        private String pursuitSessionId;

        /**
         * Private, so the Builder is the only way to create a request. It copies the five builder
         * fields.
         */
        private SuggestGoodsRequest(Builder builder) {
            pursuitSessionId = builder.pursuitSessionId;
            keyword = builder.keyword;
            restaurantId = builder.restaurantId;
            shippingType = builder.shippingType;
            sn = builder.sn;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public String getShippingType() {
            return shippingType;
        }

        public String getSn() {
            return sn;
        }

        public String getPursuitSessionId() {
            return pursuitSessionId;
        }

        /**
         * Setters chain by returning this builder. Any field not set stays null in the built
         * request.
         */
        public static class Builder {

            private String pursuitSessionId;
            private String keyword;
            private String restaurantId;
            private String shippingType;
            private String sn;

            public Builder setPursuitSessionId(String pursuitSessionId) {
                this.pursuitSessionId = pursuitSessionId;
                return this;
            }

            public Builder setKeyword(String keyword) {
                this.keyword = keyword;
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

            public Builder setSn(String sn) {
                this.sn = sn;
                return this;
            }

            public SuggestGoodsRequest build() {
                return new SuggestGoodsRequest(this);
            }
        }
    }
}
