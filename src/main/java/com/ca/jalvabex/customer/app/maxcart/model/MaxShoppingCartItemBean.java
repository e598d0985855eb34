/*
 * Models one restaurant's group in a shopping cart as an Android Parcelable bean, with the
 * restaurant's identity, shipping options, price strings, promotions, an alert and a list of item
 * beans. The outer class and each nested class write their fields in writeToParcel and read them
 * back in a protected Parcel constructor, which their CREATOR calls. A Parcel carries no field
 * names, so each reader must consume fields in the same order and with the same types its writer
 * used. Nested lists and objects are rebuilt through the element class's own CREATOR. A few
 * getters turn raw codes into booleans or defaults instead of returning the stored field.
 */
package com.ca.jalvabex.customer.app.maxcart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsDetailSpecialTagBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.CheckDoOrderBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailIdentityEntity;
import com.ca.jalvabex.model.common.RestaurantType;

import java.util.List;

/**
 * In the shown code an instance is created only from a Parcel; apart from that, its fields change
 * only through the setters.
 */
public class MaxShoppingCartItemBean implements Parcelable {
    private List<CardItemsBean> cartItems;
    private String restaurantId;
    private String restaurantName;
    private String restaurantPic;
    private String shippingType;
    /**
     * Integer codes for the shipping options; isSupportPickup looks for the code 0 in this list.
     */
    private List<Integer> shippingTypes;
    private List<CheckDoOrderBean.ShippingTypeTabInfo> shippingTypesTableInfo;
    private String distributionMode;
    /**
     * Primitive int, so it reads as 0 until it is set.
     */
    private int settlementStatus;
    private String originPrice;
    private String finalPrice;
    private String preferentialCopywriter;
    private String feeFromTaxes;
    private String shippingFeeDes;
    private String cartId;
    private String rTraceId;
    private List<PromotionItem> promotion;
    private String bulkDeliveryId;
    private String bulkDeliverySn;
    private AlertMessage alertMessage;
    private String restLink;
    /**
     * Compared only against RestaurantType.FRESH's value in isSuperMarket.
     */
    private int storeType;
    /**
     * Boxed so that "not set" (null) can be told apart from any real code; getRestaurantType
     * substitutes a default for null, and the parcel code writes a presence byte for it.
     */
    private Integer restaurantType;
    private String addressType;

    public String getRestLink() {
        return restLink;
    }

    /**
     * @return Max的超市
     */
    public boolean isSuperMarket() {
        // Returns true only when storeType equals the FRESH constant's value exactly; no other
        // RestaurantType value counts.
        return storeType == RestaurantType.FRESH.getValue();
    }

    public int getRestaurantType() {
        // A null field falls back to TAKE_OUT's value instead of failing on unboxing. For example,
        // a field of 3 returns 3, while an unset field returns RestaurantType.TAKE_OUT.getValue().
        return restaurantType == null ? RestaurantType.TAKE_OUT.getValue() : restaurantType;
    }

    public boolean isSupportPickup() {
        // A null list gives false instead of a NullPointerException. contains(0) boxes 0 to an
        // Integer and compares with equals, so [1, 0] gives true and [1, 2] gives false.
        return getShippingTypes() != null && getShippingTypes().contains(0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field has to be added
     * at the same position in both methods, or every read after it picks up the wrong bytes.
     */
    protected MaxShoppingCartItemBean(Parcel in) {
        cartItems = in.createTypedArrayList(CardItemsBean.CREATOR);
        restaurantId = in.readString();
        restaurantName = in.readString();
        restaurantPic = in.readString();
        shippingType = in.readString();
        // writeList stores each element with a type tag, and readArrayList uses that tag to
        // rebuild the elements as Integers; the class loader is passed for any tagged types that
        // need one.
        shippingTypes = in.readArrayList(Integer.class.getClassLoader());
        shippingTypesTableInfo = in.createTypedArrayList(CheckDoOrderBean.ShippingTypeTabInfo.CREATOR);
        distributionMode = in.readString();
        settlementStatus = in.readInt();
        originPrice = in.readString();
        finalPrice = in.readString();
        preferentialCopywriter = in.readString();
        feeFromTaxes = in.readString();
        shippingFeeDes = in.readString();
        cartId = in.readString();
        rTraceId = in.readString();
        // createTypedArrayList reads the count written by writeTypedList and then builds each
        // element with PromotionItem.CREATOR.
        promotion = in.createTypedArrayList(PromotionItem.CREATOR);
        bulkDeliveryId = in.readString();
        bulkDeliverySn = in.readString();
        alertMessage = in.readParcelable(AlertMessage.class.getClassLoader());
        restLink = in.readString();
        storeType = in.readInt();

        // Matches the presence byte that writeToParcel puts before restaurantType: 0 means null
        // and no int follows, any other value means an int follows. Without the byte a null could
        // not be written, and the read of addressType would be shifted.
        if (in.readByte() == 0) {
            restaurantType = null;
        } else {
            restaurantType = in.readInt();
        }
        addressType= in.readString();
    }

    /**
     * Android finds this static field by name when it rebuilds the bean, for example through
     * createTypedArrayList or readParcelable. It passes the work on to the Parcel constructor.
     */
    public static final Creator<MaxShoppingCartItemBean> CREATOR = new Creator<MaxShoppingCartItemBean>() {
        @Override
        public MaxShoppingCartItemBean createFromParcel(Parcel in) {
            return new MaxShoppingCartItemBean(in);
        }

        @Override
        public MaxShoppingCartItemBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, as the Creator contract
            // requires.
            return new MaxShoppingCartItemBean[size];
        }
    };

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    /**
     * Reads the same cartItems field as getCardItems, so both getters return the same list.
     */
    public List<CardItemsBean> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<CardItemsBean> cartItems) {
        this.cartItems = cartItems;
    }

    public String getBulkDeliveryId() {
        return bulkDeliveryId;
    }

    public void setBulkDeliveryId(String bulkDeliveryId) {
        this.bulkDeliveryId = bulkDeliveryId;
    }

    public String getBulkDeliverySn() {
        return bulkDeliverySn;
    }

    public void setBulkDeliverySn(String bulkDeliverySn) {
        this.bulkDeliverySn = bulkDeliverySn;
    }

    /**
     * getCardItems and setCardItems share the cartItems field with getCartItems and setCartItems,
     * so a write through either setter is seen by both getters.
     */
    public List<CardItemsBean> getCardItems() {
        return cartItems;
    }

    public void setCardItems(List<CardItemsBean> cardItems) {
        this.cartItems = cardItems;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public AlertMessage getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(AlertMessage alertMessage) {
        this.alertMessage = alertMessage;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getRestaurantPic() {
        return restaurantPic;
    }

    public void setRestaurantPic(String restaurantPic) {
        this.restaurantPic = restaurantPic;
    }

    public String getShippingType() {
        return shippingType;
    }

    public void setShippingType(String shippingType) {
        this.shippingType = shippingType;
    }

    public String getDistributionMode() {
        return distributionMode;
    }

    public void setDistributionMode(String distributionMode) {
        this.distributionMode = distributionMode;
    }

    public int getSettlementStatus() {
        return settlementStatus;
    }

    public void setSettlementStatus(int settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getPreferentialCopywriter() {
        return preferentialCopywriter;
    }

    public void setPreferentialCopywriter(String preferentialCopywriter) {
        this.preferentialCopywriter = preferentialCopywriter;
    }

    public String getFeeFromTaxes() {
        return feeFromTaxes;
    }

    public void setFeeFromTaxes(String feeFromTaxes) {
        this.feeFromTaxes = feeFromTaxes;
    }

    public String getShippingFeeDes() {
        return shippingFeeDes;
    }

    public void setShippingFeeDes(String shippingFeeDes) {
        this.shippingFeeDes = shippingFeeDes;
    }

    public List<Integer> getShippingTypes() {
        return shippingTypes;
    }

    public void setShippingTypes(List<Integer> shippingTypes) {
        this.shippingTypes = shippingTypes;
    }

    public List<CheckDoOrderBean.ShippingTypeTabInfo> getShippingTypesTableInfo() {
        return shippingTypesTableInfo;
    }

    public void setShippingTypesTableInfo(List<CheckDoOrderBean.ShippingTypeTabInfo> shippingTypesTableInfo) {
        this.shippingTypesTableInfo = shippingTypesTableInfo;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    /**
     * The lowercase r after get keeps the accessor name matched to the field rTraceId.
     */
    public String getrTraceId() {
        return rTraceId;
    }

    public void setrTraceId(String rTraceId) {
        this.rTraceId = rTraceId;
    }

    public List<PromotionItem> getPromotion() {
        return promotion;
    }

    public void setPromotion(List<PromotionItem> promotion) {
        this.promotion = promotion;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList writes a null list as a count of -1, and createTypedArrayList turns that
        // back into null, so an absent list stays null after a round trip.
        parcel.writeTypedList(cartItems);
        parcel.writeString(restaurantId);
        parcel.writeString(restaurantName);
        parcel.writeString(restaurantPic);
        parcel.writeString(shippingType);
        parcel.writeList(shippingTypes);
        parcel.writeTypedList(shippingTypesTableInfo);
        parcel.writeString(distributionMode);
        parcel.writeInt(settlementStatus);
        parcel.writeString(originPrice);
        parcel.writeString(finalPrice);
        parcel.writeString(preferentialCopywriter);
        parcel.writeString(feeFromTaxes);
        parcel.writeString(shippingFeeDes);
        parcel.writeString(cartId);
        parcel.writeString(rTraceId);
        parcel.writeTypedList(promotion);
        parcel.writeString(bulkDeliveryId);
        parcel.writeString(bulkDeliverySn);
        // writeParcelable writes the class name before the contents, which lets readParcelable
        // rebuild the object with the given class loader; a null alertMessage is written as a null
        // marker and read back as null.
        parcel.writeParcelable(alertMessage, i);
        parcel.writeString(restLink);
        parcel.writeInt(storeType);
        // Writes the presence byte that the Parcel constructor checks: 0 alone for null, or 1
        // followed by the int value.
        if (restaurantType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(restaurantType);
        }
        parcel.writeString(addressType);
    }


    /**
     * Holds one item in the cart group. In the shown code it is built only from a Parcel, and
     * specialTag is final, so the constructor sets it once and nothing changes it later.
     */
    public static class CardItemsBean implements Parcelable {


        private String skuId;
        private String skuName;
        private String skuPic;
        private String itemId;
        private String originPrice;
        private String finalPrice;
        private String count;
        private String attributeMessage;
        private String icon;

        private String gTraceId;
        /**
         * Still written and read in the parcel code even though it is deprecated, so it keeps its
         * place in the field order; removing it from one side only would shift every field after
         * it.
         */
        @Deprecated
        private String goodsLink;

        /**
         * 判断商品是否是预约时间的字段
         */
        private int isAppoint;
        /**
         * Rebuilt through AppointTimeInfoListBean.CREATOR; it has a getter but no setter.
         */
        private List<GoodsDetailIdentityEntity.AppointTimeInfoListBean> appointTimeInfoList;

        @Deprecated
        public String getGoodsLink() {
            return goodsLink;
        }

        private List<AttrInfosBean> attrInfos;
        /**
         * Because it is final, the constructor must assign it on every path, and it has no setter.
         */
        private final GoodsDetailSpecialTagBean specialTag;
        private String normalTag;

        /***************
         * Normal Tag
         ****************/
        public String getNormalTag() {
            return normalTag;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getSkuPic() {
            return skuPic;
        }

        public void setSkuPic(String skuPic) {
            this.skuPic = skuPic;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
        }

        public List<AttrInfosBean> getAttrInfos() {
            return attrInfos;
        }

        public void setAttrInfos(List<AttrInfosBean> attrInfos) {
            this.attrInfos = attrInfos;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getAttributeMessage() {
            return attributeMessage;
        }

        public void setAttributeMessage(String attributeMessage) {
            this.attributeMessage = attributeMessage;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Pairs an attribute group id with a list of attribute ids.
         */
        public static class AttrInfosBean implements Parcelable {
            private String attrId;
            private List<Integer> attributeId;

            public String getAttrId() {
                return attrId;
            }

            public void setAttrId(String attrId) {
                this.attrId = attrId;
            }

            public List<Integer> getAttributeId() {
                return attributeId;
            }

            public void setAttributeId(List<Integer> attributeId) {
                this.attributeId = attributeId;
            }

            /**
             * Reads back the one string that writeToParcel writes, in the same position.
             */
            protected AttrInfosBean(Parcel in) {
                attrId = in.readString();
            }

            public static final Creator<AttrInfosBean> CREATOR = new Creator<AttrInfosBean>() {
                @Override
                public AttrInfosBean createFromParcel(Parcel in) {
                    return new AttrInfosBean(in);
                }

                @Override
                public AttrInfosBean[] newArray(int size) {
                    return new AttrInfosBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(attrId);
            }
        }


        /**
         * Reads the item's fields in the same order as writeToParcel writes them, from skuId
         * through normalTag; the two methods must change together.
         */
        protected CardItemsBean(Parcel in) {
            skuId = in.readString();
            skuName = in.readString();
            skuPic = in.readString();
            itemId = in.readString();
            originPrice = in.readString();
            finalPrice = in.readString();
            count = in.readString();
            attributeMessage = in.readString();
            icon = in.readString();
            gTraceId = in.readString();
            goodsLink = in.readString();
            isAppoint = in.readInt();
            appointTimeInfoList = in.createTypedArrayList(GoodsDetailIdentityEntity.AppointTimeInfoListBean.CREATOR);
            // A null specialTag written by writeParcelable comes back as null here, and
            // getSpecialIconUrl handles that case.
            specialTag = in.readParcelable(GoodsDetailSpecialTagBean.class.getClassLoader());
            normalTag = in.readString();
        }

        public String getgTraceId() {
            return gTraceId;
        }

        public boolean isAppointTimeGood() {
            // Only the value 1 counts, so 0, 2 or any other code gives false.
            return isAppoint == 1;
        }

        public String getSpecialIconUrl() {
            // Returns an empty string instead of null when no special tag was parcelled, so
            // callers get a non-null string whenever specialTag is null.
            return specialTag == null ? "" : specialTag.getSpecialIconUrl();
        }

        public List<GoodsDetailIdentityEntity.AppointTimeInfoListBean> getAppointTimeInfoList() {
            return appointTimeInfoList;
        }

        public static final Creator<CardItemsBean> CREATOR = new Creator<CardItemsBean>() {
            @Override
            public CardItemsBean createFromParcel(Parcel in) {
                return new CardItemsBean(in);
            }

            @Override
            public CardItemsBean[] newArray(int size) {
                return new CardItemsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(skuId);
            parcel.writeString(skuName);
            parcel.writeString(skuPic);
            parcel.writeString(itemId);
            parcel.writeString(originPrice);
            parcel.writeString(finalPrice);
            parcel.writeString(count);
            parcel.writeString(attributeMessage);
            parcel.writeString(icon);
            parcel.writeString(gTraceId);
            parcel.writeString(goodsLink);
            parcel.writeInt(isAppoint);
            // A null appointTimeInfoList is written as a count of -1 and read back as null.
            parcel.writeTypedList(appointTimeInfoList);
            parcel.writeParcelable(specialTag, i);
            parcel.writeString(normalTag);
        }
    }

    /**
     * One promotion line in the cart group, made of a name, a discount amount string and an icon,
     * all carried as three strings.
     */
    public static class PromotionItem implements Parcelable {
        private String name;
        private String discountPrice;//优惠金额
        private String icon;

        /**
         * Reads name, discountPrice and icon in the order writeToParcel writes them; all three are
         * strings, so swapping two of them would not throw an error, it would just put the values
         * in the wrong fields.
         */
        protected PromotionItem(Parcel in) {
            name = in.readString();
            discountPrice = in.readString();
            icon = in.readString();
        }

        public static final Creator<PromotionItem> CREATOR = new Creator<PromotionItem>() {
            @Override
            public PromotionItem createFromParcel(Parcel in) {
                return new PromotionItem(in);
            }

            @Override
            public PromotionItem[] newArray(int size) {
                return new PromotionItem[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(discountPrice);
            dest.writeString(icon);
        }
    }

    /**
     * An alert attached to the cart group, made of an int code, an alert type string and a message
     * string.
     */
    public static class AlertMessage implements Parcelable {
        private int code;
        private String alterType;
        private String message;

        /**
         * Reads the int code first and then the two strings, in the same order as writeToParcel.
         * Because code is an int, a mismatch with the write order would misread the raw bytes
         * rather than the values.
         */
        protected AlertMessage(Parcel in) {
            code = in.readInt();
            alterType = in.readString();
            message = in.readString();
        }

        public static final Creator<AlertMessage> CREATOR = new Creator<AlertMessage>() {
            @Override
            public AlertMessage createFromParcel(Parcel in) {
                return new AlertMessage(in);
            }

            @Override
            public AlertMessage[] newArray(int size) {
                return new AlertMessage[size];
            }
        };

        /**
         * Writes the same sequence the Parcel constructor reads: the code as an int, then
         * alterType, then message.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(code);
            parcel.writeString(alterType);
            parcel.writeString(message);
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getAlterType() {
            return alterType;
        }

        public void setAlterType(String alterType) {
            this.alterType = alterType;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }
    }
}
