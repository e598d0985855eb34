/*
 * Sends an add or reduce change for one item to the mini cart and returns the updated
 * MiniShopCartBean. Callers build a MiniCartAddGoodsRequest through its Builder and pick the
 * direction with setAddType or setReduceType. getObserver sends the whole request as the body and
 * passes the two trace ids as separate arguments. Those trace ids are transient, so Gson leaves
 * them out of the body. The request is also Parcelable, and the parcel carries the body fields but
 * not the trace ids.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

public class QueryMiniCartAddGoodsUseCase extends CheckLoginUseCase<QueryMiniCartAddGoodsUseCase.MiniCartAddGoodsRequest, MiniShopCartBean, ExtraData> {

    public QueryMiniCartAddGoodsUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Returning false tells the base class not to show a loading indicator for this request.
     */
    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected Observable<BaseResponse2<MiniShopCartBean, ExtraData>> getObserver(MiniCartAddGoodsRequest bean) {
        // bean is both the request body and the source of the two trace arguments. Because those
        // fields are transient, these arguments are the only way the trace ids reach the call.
        return FTRetrofitClientV3.INSTANCE.getService(ChRestaurantApiService.class).miniCartAddGoods(bean, bean.getTraceId(), bean.getGTraceId());
    }

    public static class MiniCartAddGoodsRequest extends BaseRequest implements Parcelable {


        /**
         * SerializedName fixes the Gson key to "pursuitSessionId" regardless of later field
         * renames.
         */
        @SerializedName("pursuitSessionId")
        private String pursuitSessionId;

        public String getPursuitSessionId() {
            return pursuitSessionId;
        }

        /**
         * Android's Parcelable contract requires this CREATOR. createFromParcel delegates to the
         * protected Parcel constructor, and newArray allocates an array of the given size filled
         * with nulls.
         */
        public static final Creator<MiniCartAddGoodsRequest> CREATOR = new Creator<MiniCartAddGoodsRequest>() {
            @Override
            public MiniCartAddGoodsRequest createFromParcel(Parcel in) {
                return new MiniCartAddGoodsRequest(in);
            }

            @Override
            public MiniCartAddGoodsRequest[] newArray(int size) {
                return new MiniCartAddGoodsRequest[size];
            }
        };

        /**
         * Copies every builder field, trace ids included. Setters called on the Builder after
         * build do not affect a request already built.
         */
        public MiniCartAddGoodsRequest(Builder builder) {
            itemId = builder.itemId;
            count = builder.count;
            cartId = builder.cartId;
            pursuitSessionId = builder.pursuitSessionId;
            rTraceId = builder.rTraceId;
            gTraceId = builder.gTraceId;
            shoppingCartType = builder.shoppingCartType;
            showType = builder.showType;
            institutionId = builder.institutionId;
            deliveryStartTime = builder.deliveryStartTime;
            deliveryEndTime = builder.deliveryEndTime;
            restaurantId = builder.restaurantId;
            shippingType = builder.shippingType;
        }

        public String getTraceId() {
            return rTraceId;
        }

        public String getGTraceId() {
            return gTraceId;
        }

        private String itemId;
        /**
         * count is boxed, but writeToParcel unboxes it through writeInt, so it must be non-null
         * before the request is parceled. readInt always restores a non-null value.
         */
        private Integer count;
        private String cartId;

        /**
         * Being transient keeps rTraceId out of the Gson body, and the parcel code skips it as
         * well. It leaves the request only through getTraceId, and gTraceId is handled the same
         * way through getGTraceId.
         */
        private transient String rTraceId;

        private transient String gTraceId;

        // 是否是添加/减商品的购物车请求 add/reduce
        private String shoppingCartType;
        private String showType;
        private String institutionId;
        private String deliveryStartTime;
        private String deliveryEndTime;
        private String restaurantId;
        /**
         * shippingType is boxed so it can stay null. The parcel code writes it with writeValue and
         * reads it with readValue, so a null survives the round trip.
         */
        private Integer shippingType;

        public String getCartId() {
            return cartId;
        }

        public Integer getCount() {
            return count;
        }

        public String getInstitutionId() {
            return institutionId;
        }

        public String getDeliveryEndTime() {
            return deliveryEndTime;
        }

        public String getDeliveryStartTime() {
            return deliveryStartTime;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public Integer getShippingType() {
            return shippingType;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Changing one method
         * without the other shifts every later value, for example reading restaurantId into
         * deliveryEndTime. The trace ids are not read, so they are null on a request rebuilt from
         * a parcel.
         */
        protected MiniCartAddGoodsRequest(Parcel in) {
            itemId = in.readString();
            count = in.readInt();
            cartId = in.readString();
            shoppingCartType = in.readString();
            showType = in.readString();
            institutionId = in.readString();
            deliveryStartTime = in.readString();
            deliveryEndTime = in.readString();
            restaurantId = in.readString();
            shippingType = (Integer) in.readValue(Integer.class.getClassLoader());
            pursuitSessionId = in.readString();
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here defines the parcel layout, starting with itemId and ending with
         * pursuitSessionId.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(itemId);
            dest.writeInt(count);
            dest.writeString(cartId);
            dest.writeString(shoppingCartType);
            dest.writeString(showType);
            dest.writeString(institutionId);
            dest.writeString(deliveryStartTime);
            dest.writeString(deliveryEndTime);
            dest.writeString(restaurantId);
            dest.writeValue(shippingType);
            dest.writeString(pursuitSessionId);
        }


        /**
         * Each setter returns this builder for chaining. Fields never set stay null, and build
         * works with no setter called at all.
         */
        public static class Builder {

            private String pursuitSessionId;
            private String itemId;
            private Integer count;
            private String cartId;
            private String shoppingCartType;
            private String rTraceId;
            private String gTraceId;
            private String showType;
            private String institutionId;
            private String deliveryStartTime;
            private String deliveryEndTime;
            private String restaurantId;
            private Integer shippingType;

            public Builder setPursuitSessionId(String pursuitSessionId) {
                this.pursuitSessionId = pursuitSessionId;
                return this;
            }

            public Builder setGTraceId(String gTraceId) {
                this.gTraceId = gTraceId;
                return this;
            }

            /**
             * logId becomes rTraceId, which getObserver sends as the first trace argument.
             */
            public Builder setTraceId(String logId) {
                this.rTraceId = logId;
                return this;
            }

            public Builder setItemId(String itemId) {
                this.itemId = itemId;
                return this;
            }

            public Builder setCount(Integer count) {
                this.count = count;
                return this;
            }

            public Builder setCartId(String cartId) {
                this.cartId = cartId;
                return this;
            }

            /**
             * setAddType and setReduceType write the same field, so whichever is called last wins.
             * If neither is called, shoppingCartType stays null.
             */
            public Builder setAddType() {
                this.shoppingCartType = "add";
                return this;
            }

            public Builder setReduceType() {
                this.shoppingCartType = "reduce";
                return this;
            }

            public Builder setShowType(String showType) {
                this.showType = showType;
                return this;
            }

            public Builder setInstitutionId(String institutionId) {
                this.institutionId = institutionId;
                return this;
            }

            public Builder setDeliveryStartTime(String deliveryStartTime) {
                this.deliveryStartTime = deliveryStartTime;
                return this;
            }

            public Builder setDeliveryEndTime(String deliveryEndTime) {
                this.deliveryEndTime = deliveryEndTime;
                return this;
            }

            public Builder setRestaurantId(String restaurantId) {
                this.restaurantId = restaurantId;
                return this;
            }

            public Builder setShippingType(Integer shippingType) {
                this.shippingType = shippingType;
                return this;
            }

            /**
             * Each call creates a new request from the builder's current values.
             */
            public MiniCartAddGoodsRequest build() {
                return new MiniCartAddGoodsRequest(this);
            }
        }
    }
}
