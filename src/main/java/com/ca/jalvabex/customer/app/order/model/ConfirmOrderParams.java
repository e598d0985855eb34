/*
 * Carries the inputs of the confirm-order screen (restaurant, cart, shipping choice, pickup point,
 * address and trace ids) as one Parcelable value. Only createOrderSource has a setter, so every
 * other field is fixed once built. Instances are made through the nested Builder, which hands
 * itself to the private constructor, or rebuilt from a Parcel by CREATOR. getShippingType,
 * getShippingTypeIndex and isSupportSelfPickup all resolve against supportShippingTypes, so a
 * requested type outside that list maps onto its first entry or onto index 0. The three address
 * predicates compare addressType with fixed strings.
 */
package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.model.address.PickupPointsBean;
import com.ca.jalvabex.model.common.RestaurantType;
import com.ca.jalvabex.model.order.create.ShippingTypeTabInfo;

import java.util.List;

public class ConfirmOrderParams implements Parcelable {
    //店铺id
    private String restaurantId;
    //店铺sn码
    private String sn;
    //配送方式
    private int shippingType;
    //是否支持更改配送方式，null标识不支持
    private List<ShippingTypeTabInfo> supportShippingTypes;
    //合单id
    private String burkDeliveryId;
    //购物车id
    private String cartId;
    // 请求唯一id
    private String rTraceId;
    // 请求唯一id
    private String gTraceId;
    //自提点bean
    private PickupPointsBean pickupPointsBean;
    //店铺类型
    private int restaurantType;
    //默认地址类型
    private String addressType;
    //订单来源
    private String createOrderSource;
    //地址id
    private int addressId = -1;
    //下单会话id
    private String placeOrderSessionId;

    /**
     * Copies every Builder field one to one. Builder.addressId starts at 0 and is copied here, so
     * a built instance holds 0 rather than the field's -1 initializer unless setAddressId was
     * called.
     */
    private ConfirmOrderParams(Builder builder) {
        restaurantId = builder.restaurantId;
        sn = builder.sn;
        shippingType = builder.shippingType;
        supportShippingTypes = builder.supportShippingTypes;
        burkDeliveryId = builder.burkDeliveryId;
        cartId = builder.cartId;
        rTraceId = builder.rTraceId;
        gTraceId = builder.gTraceId;
        pickupPointsBean = builder.pickupPointsBean;
        restaurantType = builder.restaurantType;
        addressType = builder.addressType;
        createOrderSource = builder.createOrderSource;
        addressId = builder.addressId;
        placeOrderSessionId = builder.placeOrderSessionId;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, and adding, removing or
     * reordering a field on one side alone shifts every later read. writeTypedList writes a null
     * supportShippingTypes as a -1 length, and createTypedArrayList turns that back into null,
     * which the shipping-type methods treat as empty.
     */
    protected ConfirmOrderParams(Parcel in) {
        restaurantId = in.readString();
        sn = in.readString();
        shippingType = in.readInt();
        supportShippingTypes = in.createTypedArrayList(ShippingTypeTabInfo.CREATOR);
        burkDeliveryId = in.readString();
        cartId = in.readString();
        rTraceId = in.readString();
        gTraceId = in.readString();
        pickupPointsBean = in.readParcelable(PickupPointsBean.class.getClassLoader());
        restaurantType = in.readInt();
        addressType = in.readString();
        createOrderSource = in.readString();
        addressId = in.readInt();
        placeOrderSessionId = in.readString();
    }

    public static final Creator<ConfirmOrderParams> CREATOR = new Creator<ConfirmOrderParams>() {
        @Override
        public ConfirmOrderParams createFromParcel(Parcel in) {
            return new ConfirmOrderParams(in);
        }

        @Override
        public ConfirmOrderParams[] newArray(int size) {
            return new ConfirmOrderParams[size];
        }
    };

    public String getPlaceOrderSessionId() {
        return placeOrderSessionId;
    }

    public int getAddressId() {
        return addressId;
    }

    public int getRestaurantType() {
        return restaurantType;
    }

    public PickupPointsBean getPickupPointsBean() {
        return pickupPointsBean;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getSn() {
        return sn;
    }

    /**
     * 支持的配送方式为空时直接返回shippingType；
     * 否则shippingType在支持列表中时返回shippingType，不在时返回列表中第一个配送方式
     */
    public int getShippingType() {
        if (CollectionUtils.checkCollectionEmpty(supportShippingTypes)) {
            return shippingType;
        }
        for (ShippingTypeTabInfo shippingTypeInfo : supportShippingTypes) {
            if (shippingTypeInfo.getShippingType() == shippingType) {
                return shippingType;
            }
        }
        // This is the fallback when shippingType is not offered. With supported types [1, 0] and
        // shippingType 2, the loop finds no match and 1 is returned. With shippingType 0, the loop
        // returns 0 at the second entry.
        return supportShippingTypes.get(0).getShippingType();
    }

    /**
     * Finds the position of the given type in supportShippingTypes and skips null entries. It
     * returns 0 when the list is null or empty and also when no entry matches. For example, with
     * types [1, 0] a request for 0 gives 1, while a request for 5 gives 0, the same as a request
     * for 1.
     */
    public int getShippingTypeIndex(int shippingType) {
        if (CollectionUtils.checkCollectionEmpty(supportShippingTypes)) {
            return 0;
        }
        for (int i = 0; i < supportShippingTypes.size(); i++) {
            if (supportShippingTypes.get(i) != null && supportShippingTypes.get(i).getShippingType() == shippingType) {
                return i;
            }
        }
        return 0;
    }

    /**
     * True when self pickup (shipping type 0) is among the supported shipping types; an empty
     * list supports nothing. Null entries are skipped.
     */
    public boolean isSupportSelfPickup() {
        if (CollectionUtils.checkCollectionEmpty(supportShippingTypes)) {
            return false;
        }
        for (ShippingTypeTabInfo shippingTypeInfo : supportShippingTypes) {
            if (shippingTypeInfo != null && shippingTypeInfo.getShippingType() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * These three checks compare addressType with exact, case-sensitive strings. A null or
     * unlisted addressType makes all of them false, and at most one of them can be true at a time.
     */
    public boolean isShareDeliveryBurkAddress() {
        return "bulk".equals(addressType);
    }

    public boolean isBatchDeliveryAddress() {
        return "BulkAddress".equals(addressType);
    }

    public boolean isPointDeliveryAddress() {
        return "SHOP_POINTED_DELIVERY".equals(addressType);
    }

    public List<ShippingTypeTabInfo> getSupportShippingTypes() {
        return supportShippingTypes;
    }

    public String getBurkDeliveryId() {
        return burkDeliveryId;
    }

    public String getCartId() {
        return cartId;
    }

    /**
     * The getters keep the field spelling. The matching Builder setters are setTraceId, which sets
     * rTraceId, and setgTraceId.
     */
    public String getrTraceId() {
        return rTraceId;
    }

    public String getgTraceId() {
        return gTraceId;
    }

    public String getCreateOrderSource(){
        return createOrderSource;
    }

    /**
     * This is the one setter on the outer class, so createOrderSource can change after build. The
     * value is written to the Parcel, so a receiver only sees it if it is set before parcelling.
     */
    public void setCreateOrderSource(String createOrderSource) {
        this.createOrderSource = createOrderSource;
    }

    public String getAddressType() {
        return addressType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(restaurantId);
        dest.writeString(sn);
        dest.writeInt(shippingType);
        dest.writeTypedList(supportShippingTypes);
        dest.writeString(burkDeliveryId);
        dest.writeString(cartId);
        dest.writeString(rTraceId);
        dest.writeString(gTraceId);
        // flags are passed through only here. PickupPointsBean is read back with its own class
        // loader in the Parcel constructor.
        dest.writeParcelable(pickupPointsBean, flags);
        dest.writeInt(restaurantType);
        dest.writeString(addressType);
        dest.writeString(createOrderSource);
        dest.writeInt(addressId);
        dest.writeString(placeOrderSessionId);
    }

    /**
     * Collects the values for ConfirmOrderParams, and each setter returns the builder for
     * chaining. Unset fields stay null or 0, except restaurantType, which defaults to the TAKE_OUT
     * value. Each build call makes a new instance that shares the same supportShippingTypes list
     * and pickupPointsBean references.
     */
    public static class Builder {
        private String restaurantId;
        private String sn;
        private int shippingType;
        private List<ShippingTypeTabInfo> supportShippingTypes;
        private String burkDeliveryId;
        private String cartId;
        private String rTraceId;
        private String gTraceId;
        private PickupPointsBean pickupPointsBean;
        private int restaurantType = RestaurantType.TAKE_OUT.getValue();
        private String addressType;
        private String createOrderSource;
        private int addressId;
        private String placeOrderSessionId;

        public Builder setPlaceOrderSessionId(String placeOrderSessionId) {
            this.placeOrderSessionId = placeOrderSessionId;
            return this;
        }

        public Builder setRestaurantType(int restaurantType) {
            this.restaurantType = restaurantType;
            return this;
        }

        public Builder setPickupPointsBean(PickupPointsBean pickupPointsBean) {
            this.pickupPointsBean = pickupPointsBean;
            return this;
        }

        public Builder setRestaurantId(String restaurantId) {
            this.restaurantId = restaurantId;
            return this;
        }

        public Builder setAddressId(int addressId) {
            this.addressId = addressId;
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

        public Builder setSupportShippingTypes(List<ShippingTypeTabInfo> supportShippingTypes) {
            this.supportShippingTypes = supportShippingTypes;
            return this;
        }

        public Builder setBurkDeliveryId(String burkDeliveryId) {
            this.burkDeliveryId = burkDeliveryId;
            return this;
        }

        public Builder setCartId(String cartId) {
            this.cartId = cartId;
            return this;
        }

        /**
         * Sets rTraceId. gTraceId is set separately through setgTraceId.
         */
        public Builder setTraceId(String rTraceId) {
            this.rTraceId = rTraceId;
            return this;
        }

        public Builder setgTraceId(String gTraceId) {
            this.gTraceId = gTraceId;
            return this;
        }

        public Builder setAddressType(String addressType) {
            this.addressType = addressType;
            return this;
        }

        public Builder setCreateOrderSource(String createOrderSource) {
            this.createOrderSource = createOrderSource;
            return this;
        }

        /**
         * Passes this builder to the private constructor, which copies the values, so setter calls
         * made afterwards do not reach an instance already built.
         */
        public ConfirmOrderParams build(){
            return new ConfirmOrderParams(this);
        }
    }

}
