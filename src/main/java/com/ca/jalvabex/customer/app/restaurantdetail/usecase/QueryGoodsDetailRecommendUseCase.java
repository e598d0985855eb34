/*
 * Loads recommended goods for a goods detail view. getObserver hands the Request to
 * getDataRequestObserver, which calls GoodsDetailApi.getGoodsDetailRecommendData with it, and the
 * NetUseCase2 base, bound to the LifecycleOwner, runs the Observable it returns.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.NetUseCase2;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail.api.GoodsDetailApi;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

public class QueryGoodsDetailRecommendUseCase extends NetUseCase2<QueryGoodsDetailRecommendUseCase.Request, RecommendGoodsListBean, ExtraData> {
    public QueryGoodsDetailRecommendUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<RecommendGoodsListBean, ExtraData>> getObserver(Request params) {
        return getDataRequestObserver(params);
    }

    /**
     * Kept apart from getObserver and protected, so a subclass can override where the data comes
     * from while getObserver stays the entry point.
     */
    protected Observable<BaseResponse2<RecommendGoodsListBean, ExtraData>> getDataRequestObserver(Request params) {
        return FTRetrofitClientV3.INSTANCE.getService(GoodsDetailApi.class).getGoodsDetailRecommendData(params);
    }

    /**
     * All fields are final and set only in the constructors, so a Request cannot change after
     * creation.
     */
    public static class Request extends BaseRequest {
        @SerializedName(value = "pursuitSessionId")
        private final String pursuitSessionId;
        private final String cartId;
        private final String restaurantId;
        private final String goodsId;
        /**
         * Shipping type is an int here, whereas the category request carries it as a String.
         */
        private final int shippingType;

        /**
         * Delegates with a null pursuitSessionId.
         */
        public Request(String cartId, String restaurantId, String goodsId, int shippingType) {
            this(cartId, restaurantId, goodsId, shippingType, null);
        }

        public Request(String cartId, String restaurantId, String goodsId, int shippingType, String pursuitSessionId) {
            this.pursuitSessionId = pursuitSessionId;
            this.cartId = cartId;
            this.restaurantId = restaurantId;
            this.goodsId = goodsId;
            this.shippingType = shippingType;
        }
    }
}
