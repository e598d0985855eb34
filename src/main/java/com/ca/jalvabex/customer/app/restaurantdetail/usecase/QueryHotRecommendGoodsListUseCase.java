/*
 * Fetches the hot recommended goods for one restaurant. A Request holds the query values: most
 * come from its constructor, and pursuitSessionId comes from its own setter. getObserver unpacks
 * the Request into the separate positional arguments of queryHotRecommendGoodsList on the
 * restaurant detail service. The resulting Observable goes to the NetUseCase base.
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
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

public class QueryHotRecommendGoodsListUseCase extends NetUseCase<QueryHotRecommendGoodsListUseCase.Request, RestaurantRecommendGoodsBean, ExtraData> {

    public QueryHotRecommendGoodsListUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<RestaurantRecommendGoodsBean, ExtraData>> getObserver(Request request) {
        // Arguments are positional, so their order must match the service method's parameter list
        // exactly. The sixth argument is fixed to an empty string rather than taken from the
        // request.
        return FTRetrofitClientV3.INSTANCE.getService(RestaurantDetailApiService.class).queryHotRecommendGoodsList(
                request.getRestaurantId(), request.getCartId(), request.getShippingType(), request.getSn(), request.getrTraceId(), "",
                request.getPursuitSessionId());
    }

    /**
     * After construction, four values can still be changed: shipping type, sn, cart id and pursuit
     * session id. Whatever the fields hold when getObserver runs is what gets sent.
     */
    public static class Request extends BaseRequest {

        public String getPursuitSessionId() {
            return pursuitSessionId;
        }

        /**
         * The constructor does not take this value. It must be set before the use case reads the
         * request, or getObserver passes null for it.
         */
        public void setPursuitSessionId(String pursuitSessionId) {
            this.pursuitSessionId = pursuitSessionId;
        }

        private String restaurantId;

        private String cartId;

        private int shippingType;

        private String rTraceId;

        private String sn;

        /**
         * SerializedName pins the JSON key to "pursuitSessionId", so renaming the field does not
         * change its Gson name.
         */
        @SerializedName("pursuitSessionId")
        private String pursuitSessionId;

        private String sessionId;


        /**
         * logId is stored as rTraceId, which getrTraceId supplies as the trace argument of the
         * call. entity is kept as appAbGroup.
         */
        public Request(String restaurantId, String cartId, int shippingType,
                       String logId, String sn, String sessionId, AppAbGroup entity) {
            this.restaurantId = restaurantId;
            this.cartId = cartId;
            this.shippingType = shippingType;
            this.rTraceId = logId;
            this.sn = sn;
            this.sessionId = sessionId;
            this.appAbGroup = entity;
        }

        public void setShippingType(int shippingType) {
            this.shippingType = shippingType;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public String getSn() {
            return sn;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public String getCartId() {
            return cartId;
        }

        public int getShippingType() {
            return shippingType;
        }

        public String getrTraceId() {
            return rTraceId;
        }

        private AppAbGroup appAbGroup;

        public AppAbGroup getAppAbGroup() {
            return appAbGroup;
        }
    }

}
