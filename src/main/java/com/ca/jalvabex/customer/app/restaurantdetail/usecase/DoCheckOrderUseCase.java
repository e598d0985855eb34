/*
 * Sends a check-order request for a restaurant through the restaurant detail API and returns its
 * CheckDoOrderBean. CheckDoOrderOptional carries the two trace ids together with a
 * CheckDoOrderRequest, and its factory builds a request for a single goods entry at the cached
 * shipping address. getObserver passes the trace ids, the shipping type and the configured WeChat
 * id as separate arguments next to the request. CheckDoOrderRequest is built through its Builder,
 * which copies each field one to one.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.order.model.OrderNewUserGoodsEntity;
import com.ca.jalvabex.customer.app.restaurantdetail.api.RestaurantDetailApiService;
import com.ca.jalvabex.customer.app.restaurantdetail.module.CheckDoOrderBean;
import com.ca.jalvabex.customer.base.FTApplication;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DoCheckOrderUseCase extends CheckLoginUseCase<DoCheckOrderUseCase.CheckDoOrderOptional, CheckDoOrderBean, ExtraData> {

    /**
     * shipping_type is read straight from the request's private field, which Java allows because
     * both are nested in this class; the WeChat id is sent as its decimal string.
     */
    @Override
    protected Observable<BaseResponse2<CheckDoOrderBean, ExtraData>> getObserver(CheckDoOrderOptional requestData) {
        return FTRetrofitClientV3.INSTANCE.getService(RestaurantDetailApiService.class)
                .checkDoOrder(requestData.getrTraceId(), requestData.getgTraceId(), requestData.getRequest().shipping_type,
                        String.valueOf(FTApplication.getConfig().getWechatId()), requestData.getRequest());
    }

    public DoCheckOrderUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);

    }

    /**
     * Holds what getObserver needs: the request plus the two trace ids sent beside it.
     */
    public static class CheckDoOrderOptional {
        /**
         * Two string constants exposed to callers; nothing in this file reads them.
         */
        public static final String NO_ELIGIBILITY = "NO_ELIGIBILITY";
        public static final String ELIGIBILITY = "ELIGIBILITY";

        private String rTraceId;
        private String gTraceId;
        private CheckDoOrderRequest request;

        public String getrTraceId() {
            return rTraceId;
        }

        public void setrTraceId(String rTraceId) {
            this.rTraceId = rTraceId;
        }

        public String getgTraceId() {
            return gTraceId;
        }

        public void setgTraceId(String gTraceId) {
            this.gTraceId = gTraceId;
        }

        public CheckDoOrderRequest getRequest() {
            return request;
        }

        public void setRequest(CheckDoOrderRequest request) {
            this.request = request;
        }

        /**
         * Builds a request for exactly one goods entry; cart id, cart item ids, bulk delivery sn,
         * sources and eligibility stay null.
         */
        public static CheckDoOrderOptional getCheckDoOrderOptional(int shippingType, String restaurantId,
                                                                   OrderNewUserGoodsEntity goodsEntity,
                                                                   String rTraceId, String gTraceId) {
            CheckDoOrderOptional optional = new CheckDoOrderOptional();
            // The cached address id may be null; it then falls back to 0, e.g. no cached address
            // gives address_id 0.
            Integer addressId = FTApplication.getConfig().getOrderShippingAddressIdCache();
            // A one-element list wraps the entity; a null entity yields a list holding null rather
            // than an empty list.
            List<OrderNewUserGoodsEntity> goodsEntities = new ArrayList<>();
            goodsEntities.add(goodsEntity);
            CheckDoOrderRequest request = new CheckDoOrderRequest.Builder()
                    .setAddressId(addressId != null ? addressId : 0)
                    .setShippingType(shippingType)
                    .setRestaurantId(restaurantId)
                    .setOrderNewUserGoodsEntity(goodsEntities).build();

            optional.setrTraceId(rTraceId);
            optional.setgTraceId(gTraceId);
            optional.setRequest(request);
            return optional;
        }
    }

    /**
     * Field names are kept as they are, snake_case beside camelCase.
     */
    public static class CheckDoOrderRequest extends BaseRequest {
        private String cart_id;
        private String restaurant_id;
        private int address_id;
        private int shipping_type;
        private List<String> cart_item_ids;
        private String bulk_delivery_sn;
        private List<OrderNewUserGoodsEntity> order_goods;

        private String createOrderSource;
        private String checkPageSource;
        private String buyEligibility;
        public String getBulk_delivery_sn() {
            return bulk_delivery_sn;
        }

        public String getCartId() {
            return cart_id;
        }

        public List<OrderNewUserGoodsEntity> getOrder_goods() {
            return order_goods;
        }

        /**
         * These setters let callers change the source and eligibility after build; the other
         * fields are fixed once built.
         */
        public void setCreateOrderSource(String createOrderSource) {
            this.createOrderSource = createOrderSource;
        }

        public void setBuyEligibility(String buyEligibility) {
            this.buyEligibility = buyEligibility;
        }

        /**
         * Copies every builder field; the lists are assigned by reference, so changing a list
         * passed to the builder after build also changes this request.
         */
        public CheckDoOrderRequest(Builder builder) {
            this.cart_id = builder.cart_id;
            this.restaurant_id = builder.restaurant_id;
            this.address_id = builder.address_id;
            this.shipping_type = builder.shipping_type;
            this.bulk_delivery_sn = builder.bulk_delivery_sn;
            this.cart_item_ids = builder.cart_item_ids;
            this.order_goods = builder.order_goods;
            this.createOrderSource = builder.createOrderSource;
            this.checkPageSource = builder.checkPageSource;
            this.buyEligibility = builder.buyEligibility;
        }

        /**
         * Every setter returns this for chaining; unset ints stay 0 and unset references stay
         * null.
         */
        public static class Builder {
            private String cart_id;
            private String restaurant_id;
            private int address_id;
            private int shipping_type;
            private List<String> cart_item_ids;
            private String bulk_delivery_sn;
            private List<OrderNewUserGoodsEntity> order_goods;
            private String createOrderSource;
            private String checkPageSource;
            private String buyEligibility;

            public Builder setCheckPageSource(String checkPageSource) {
                this.checkPageSource = checkPageSource;
                return this;
            }

            public Builder setCartId(String cart_id) {
                this.cart_id = cart_id;
                return this;
            }

            public Builder setRestaurantId(String restaurant_id) {
                this.restaurant_id = restaurant_id;
                return this;
            }

            public Builder setAddressId(int address_id) {
                this.address_id = address_id;
                return this;
            }

            public Builder setShippingType(int shipping_type) {
                this.shipping_type = shipping_type;
                return this;
            }

            public Builder setCartItems(List<String> cart_item_ids) {
                this.cart_item_ids = cart_item_ids;
                return this;
            }

            public Builder setBulkDeliverySn(String bulk_delivery_sn) {
                this.bulk_delivery_sn = bulk_delivery_sn;
                return this;
            }

            public Builder setOrderNewUserGoodsEntity(List<OrderNewUserGoodsEntity> order_goods) {
                this.order_goods = order_goods;
                return this;
            }

            /**
             * Despite its name, this stores its argument in createOrderSource.
             */
            public Builder setCancelReOrder(String createOrderSource){
                this.createOrderSource = createOrderSource;
                return this;
            }

            public Builder setBuyEligibility(String buyEligibility){
                this.buyEligibility = buyEligibility;
                return this;
            }

            /**
             * May be called more than once; each call makes a new request that shares the same
             * list objects.
             */
            public CheckDoOrderRequest build() {
                return new CheckDoOrderRequest(this);
            }

        }
    }
}
