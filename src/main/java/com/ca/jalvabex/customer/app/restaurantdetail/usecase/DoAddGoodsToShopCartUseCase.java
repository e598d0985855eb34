/*
 * Sends an add-to-cart call for a restaurant item and returns a response carrying a
 * MiniShopCartBean. Callers fill AddGoodsToCartRequest through its Builder and pass it to the use
 * case. getObserver then hands the request to GoodsDetailApi.addGoodsToShopCart as the body, with
 * its two trace ids as separate arguments. The request is also Parcelable so it can move between
 * Android components. Its AttributeItem and AttributeValueItem types contain each other, so chosen
 * attributes form a tree that parcels recursively. The loading flag belongs to each instance and
 * starts as true.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail.api.GoodsDetailApi;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;

import java.util.List;

/**
 * Relies on CheckLoginUseCase for running the call and supplies only the network Observable and
 * the loading flag; DoUpdateShopCartUseCase reuses the same request type.
 */
public class DoAddGoodsToShopCartUseCase extends CheckLoginUseCase<DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest, MiniShopCartBean, ExtraData> {
    /**
     * isShowLoading reports true until setShowLoading(false) is called, and the value then holds
     * for every later execution on this same instance.
     */
    private boolean showLoading = true;

    public DoAddGoodsToShopCartUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public boolean isShowLoading() {
        return showLoading;
    }

    @Override
    protected Observable<BaseResponse2<MiniShopCartBean, ExtraData>> getObserver(AddGoodsToCartRequest request) {
        // The call is built anew on each execution from the shared Retrofit client. The trace ids
        // go as their own arguments because they are transient, so Gson leaves them out of the
        // body.
        return FTRetrofitClientV3.INSTANCE.getService(GoodsDetailApi.class).addGoodsToShopCart(request, request.getTraceId(), request.getGTraceId());
    }


    /**
     * Body for both the add and the update cart calls. Build it with Builder; after build, only
     * setFanDealsGoodShowType changes it.
     */
    public static class AddGoodsToCartRequest extends BaseRequest implements Parcelable {
        private String cartId;
        private String restaurantId;
        private int shippingType;
        private String bulkDeliverySn;
        private String skuId;
        private List<AttributeItem> attrInfos;
        private Integer count;
        private String bulkDeliveryId;
        /**
         * transient keeps both trace ids out of the Gson body. They are also not written to the
         * Parcel, so a request recreated from a Parcel has null trace ids.
         */
        private transient String rTraceId;
        private transient String gTraceId;
        private String itemId;
        private String goodsIdentityCode;
        private String shoppingCartType;
        private String showType;
        private String couponId;
        private String institutionId;
        private String deliveryStartTime;
        private String deliveryEndTime;
        /**
         * The annotation names the same key as the field, so renaming the Java field will not
         * change the JSON key.
         */
        @SerializedName("pursuitSessionId")
        private String pursuitSessionId;

        public String getPursuitSessionId() {
            return pursuitSessionId;
        }

        /**
         * Values are copied by reference, so attrInfos is the same List object the builder held,
         * and changing that list after build changes the request. The builder's goodsIdentityType
         * lands in goodsIdentityCode, the name used in the body.
         */
        private AddGoodsToCartRequest(Builder builder) {
            cartId = builder.cartId;
            pursuitSessionId = builder.pursuitSessionId;
            restaurantId = builder.restaurantId;
            shippingType = builder.shippingType;
            bulkDeliverySn = builder.bulkDeliverySn;
            skuId = builder.skuId;
            attrInfos = builder.attrInfos;
            count = builder.count;
            bulkDeliveryId = builder.bulkDeliveryId;
            rTraceId = builder.rTraceId;
            gTraceId = builder.gTraceId;
            itemId = builder.itemId;
            goodsIdentityCode = builder.goodsIdentityType;
            shoppingCartType = builder.shoppingCartType;
            showType = builder.showType;
            couponId = builder.couponId;
            institutionId = builder.institutionId;
            deliveryStartTime = builder.deliveryStartTime;
            deliveryEndTime = builder.deliveryEndTime;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getSkuId() {
            return skuId;
        }

        /**
         * Overrides the showType the builder set. For example, a request built with
         * setShowType("X") serializes showType as FAN_DEALS after this call, and any later
         * parceling carries the new value too.
         */
        public void setFanDealsGoodShowType() {
            showType = "FAN_DEALS";
        }

        public String getTraceId() {
            return rTraceId;
        }

        public String getGTraceId() {
            return gTraceId;
        }

        public int getShippingType() {
            return shippingType;
        }

        public String getCartId() {
            return cartId;
        }

        public String getRestaurantId() {
            return restaurantId;
        }

        public String getGoodsIdentityCode() {
            return goodsIdentityCode;
        }

        public Integer getCount() {
            return count;
        }

        public String getBulkDeliverySn() {
            return bulkDeliverySn;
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

        /**
         * Parcelable requires this; Android uses it to recreate single requests and arrays of them
         * from a Parcel.
         */
        public static final Creator<AddGoodsToCartRequest> CREATOR = new Creator<AddGoodsToCartRequest>() {
            @Override
            public AddGoodsToCartRequest createFromParcel(Parcel in) {
                return new AddGoodsToCartRequest(in);
            }

            @Override
            public AddGoodsToCartRequest[] newArray(int size) {
                return new AddGoodsToCartRequest[size];
            }
        };

        /**
         * Reads fields in exactly the order writeToParcel writes them. Parcel stores no field
         * names, so adding or moving a field on only one side shifts every later read. The trace
         * ids are not read because they are never written.
         */
        protected AddGoodsToCartRequest(Parcel in) {
            cartId = in.readString();
            restaurantId = in.readString();
            shippingType = in.readInt();
            bulkDeliverySn = in.readString();
            skuId = in.readString();
            // writeTypedList marks a null list and createTypedArrayList returns null for that
            // mark, so a missing attrInfos stays null.
            attrInfos = in.createTypedArrayList(AttributeItem.CREATOR);
            // Parceled as a value, so a null count comes back as null.
            count = (Integer) in.readValue(Integer.class.getClassLoader());
            bulkDeliveryId = in.readString();
            itemId = in.readString();
            goodsIdentityCode = in.readString();
            shoppingCartType = in.readString();
            showType = in.readString();
            couponId = in.readString();
            institutionId = in.readString();
            deliveryStartTime = in.readString();
            deliveryEndTime = in.readString();
            pursuitSessionId = in.readString();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here defines the byte layout that the Parcel constructor reads back; keep
            // the two in step.
            dest.writeString(cartId);
            dest.writeString(restaurantId);
            dest.writeInt(shippingType);
            dest.writeString(bulkDeliverySn);
            dest.writeString(skuId);
            // Each element writes itself through AttributeItem.writeToParcel, which recurses into
            // its attrDetails.
            dest.writeTypedList(attrInfos);
            dest.writeValue(count);
            dest.writeString(bulkDeliveryId);
            dest.writeString(itemId);
            dest.writeString(goodsIdentityCode);
            dest.writeString(shoppingCartType);
            dest.writeString(showType);
            dest.writeString(couponId);
            dest.writeString(institutionId);
            dest.writeString(deliveryStartTime);
            dest.writeString(deliveryEndTime);
            dest.writeString(pursuitSessionId);
        }

        /**
         * Mutable collector whose setters return this for chaining. build can be called more than
         * once, giving separate requests that still share the attrInfos list. Unset fields stay
         * null, and shippingType stays 0.
         */
        public static class Builder {
            private String cartId;
            private String restaurantId;
            private int shippingType;
            private String bulkDeliverySn;
            private String skuId;
            private List<AttributeItem> attrInfos;
            private Integer count;
            private String bulkDeliveryId;
            private String rTraceId;
            private String gTraceId;
            private String itemId;
            private String goodsIdentityType;
            private String shoppingCartType;
            private String showType;
            private String couponId;
            private String institutionId;
            private String deliveryStartTime;
            private String deliveryEndTime;
            private String pursuitSessionId;

            public Builder setPursuitSessionId(String pursuitSessionId) {
                this.pursuitSessionId = pursuitSessionId;
                return this;
            }

            /**
             * Kept under this name here but copied into the request's goodsIdentityCode field.
             */
            public Builder setGoodsIdentityType(String goodsIdentityType) {
                this.goodsIdentityType = goodsIdentityType;
                return this;
            }

            public Builder setGTraceId(String traceId) {
                gTraceId = traceId;
                return this;
            }


            public Builder setRTraceId(String traceId) {
                rTraceId = traceId;
                return this;
            }

            public Builder setBulkDeliveryId(String deliveryId) {
                bulkDeliveryId = deliveryId;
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


            public Builder setRestaurantId(String restaurantId) {
                this.restaurantId = restaurantId;
                return this;
            }


            public Builder setShippingType(int shippingType) {
                this.shippingType = shippingType;
                return this;
            }


            /**
             * Writes the same field as setBulkDeliverySn, so whichever of the two is called last
             * wins.
             */
            public Builder setSn(String sn) {
                this.bulkDeliverySn = sn;
                return this;
            }


            public Builder setSkuId(String skuId) {
                this.skuId = skuId;
                return this;
            }


            public Builder setAttrInfos(List<AttributeItem> attrInfos) {
                this.attrInfos = attrInfos;
                return this;
            }


            public Builder setItemId(String itemId) {
                this.itemId = itemId;
                return this;
            }

            public Builder setBulkDeliverySn(String bulkDeliverySn) {
                this.bulkDeliverySn = bulkDeliverySn;
                return this;
            }

            /**
             * setAddType and setReduceType both write shoppingCartType, so the later call wins. If
             * neither is called, the field stays null.
             */
            public Builder setAddType() {
                shoppingCartType = "add";
                return this;
            }

            public Builder setReduceType() {
                shoppingCartType = "reduce";
                return this;
            }

            public Builder setShowType(String showType) {
                this.showType = showType;
                return this;
            }

            public Builder setCouponId(String couponId) {
                this.couponId = couponId;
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

            // Getters let Kotlin callers assign these fields as properties (x = ...) inside apply/run.
            public String getPursuitSessionId() {
                return pursuitSessionId;
            }

            public String getCartId() {
                return cartId;
            }

            public String getGoodsIdentityType() {
                return goodsIdentityType;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getSn() {
                return bulkDeliverySn;
            }

            public String getRestaurantId() {
                return restaurantId;
            }

            public int getShippingType() {
                return shippingType;
            }

            public String getRTraceId() {
                return rTraceId;
            }

            public String getGTraceId() {
                return gTraceId;
            }

            public AddGoodsToCartRequest build() {
                return new AddGoodsToCartRequest(this);
            }

        }


        /**
         * One attribute choice: an id, its chosen values and a type. A value can itself hold
         * AttributeItem lists, so the tree can nest to any depth, and parceling recurses the same
         * way.
         */
        public static class AttributeItem implements Parcelable {

            private String attrId;

            private List<AttributeValueItem> attrDetails;
            private String type;

            /**
             * Reads attrId, attrDetails and type, the same order writeToParcel writes them.
             */
            protected AttributeItem(Parcel in) {
                attrId = in.readString();
                attrDetails = in.createTypedArrayList(AttributeValueItem.CREATOR);
                type = in.readString();
            }

            public static final Creator<AttributeItem> CREATOR = new Creator<AttributeItem>() {
                @Override
                public AttributeItem createFromParcel(Parcel in) {
                    return new AttributeItem(in);
                }

                @Override
                public AttributeItem[] newArray(int size) {
                    return new AttributeItem[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(attrId);
                dest.writeTypedList(attrDetails);
                dest.writeString(type);
            }

            public AttributeItem(String arrtId, List<AttributeValueItem> attrDetails, String type) {
                this.attrId = arrtId;
                this.attrDetails = attrDetails;
                this.type = type;

            }
        }

        /**
         * One chosen value of an attribute, with a quantity and optional sub-attributes.
         */
        public static class AttributeValueItem implements Parcelable {
            private String id;
            private Integer count;

            private List<AttributeItem> attrInfos;


            protected AttributeValueItem(Parcel in) {
                id = in.readString();
                // Read as a primitive and boxed, so count is never null after unparceling.
                count = in.readInt();
                attrInfos = in.createTypedArrayList(AttributeItem.CREATOR);
            }

            public static final Creator<AttributeValueItem> CREATOR = new Creator<AttributeValueItem>() {
                @Override
                public AttributeValueItem createFromParcel(Parcel in) {
                    return new AttributeValueItem(in);
                }

                @Override
                public AttributeValueItem[] newArray(int size) {
                    return new AttributeValueItem[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeInt(count);
                dest.writeTypedList(attrInfos);
            }

            public AttributeValueItem(String id, Integer count, List<AttributeItem> attrInfos) {
                this.id = id;
                this.count = count;
                this.attrInfos = attrInfos;
            }
        }

    }
}
