/*
 * Holds a restaurant shopping cart: the list of cart lines, a price summary, an optional alert
 * message and bulk-delivery identifiers. The cart's own summary getters read through to
 * PriceFavorableBean and return "" or 0 when it is absent, so callers need no null check on the
 * summary itself. Each nested bean implements both Parcelable and Serializable, and each Parcel
 * constructor reads fields in exactly the order its writeToParcel writes them. Cart lines compare
 * equal by skuId alone, and skuId is also the key findCardItemCountById searches by.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.utils.RequestUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart itself is only Serializable; it is the nested beans that can also travel through a
 * Parcel.
 */
public class RestaurantShopCartBean implements Serializable{
    private AlertMessage alertMessage;
    private String bulkDeliverySn;
    private String bulkDeliveryId;
    private List<CardItemsBean> cartItems;//购物车商品列表
    private PriceFavorableBean priceFavorable;
    /**
     * Starts out true, so the alert is shown unless a caller turns it off through
     * setShowAlertMessage.
     */
    private boolean isShowAlertMessage=true;//true：展示异常提示消息弹窗

    /**
     * Returns false when there is no price summary, so a cart without one can never be settled;
     * otherwise it is decided by settlementStatus.
     */
    public boolean isCanBuy() {
        return priceFavorable != null && priceFavorable.isCanBuy();
    }

    /**
     * This and the next three getters return an empty string when priceFavorable is null; a
     * summary that is present can still hand back a null field.
     */
    public String getShopCartFee() {
        return priceFavorable == null ? "" : priceFavorable.getShippingFeeDes();
    }

    public String getPrice() {
        return priceFavorable == null ? "" : priceFavorable.getFinalPrice();
    }

    public String getDashPrice() {
        return priceFavorable == null ? "" : priceFavorable.getOriginPrice();
    }

    public String getMemberDerateFreight() {
        return priceFavorable == null ? "" : priceFavorable.getMemberDerateFreight();
    }

    /**
     * Taken from the summary's totalCount rather than summed over cartItems, so it is 0 without a
     * summary even when cartItems has entries.
     */
    public int getShopCartCount() {
        return priceFavorable == null ? 0 : priceFavorable.getTotalCount();
    }

    public void setShowAlertMessage(boolean showAlertMessage) {
        isShowAlertMessage = showAlertMessage;
    }

    public boolean isShowAlertMessage() {
        return isShowAlertMessage;
    }

    /**
     * The negation of the CollectionUtils emptiness check on cartItems.
     */
    public boolean hasGoods(){
        return !CollectionUtils.checkCollectionEmpty(cartItems);
    }

    /**
     * Hands out the stored list itself, so changes the caller makes to it change this cart.
     */
    public List<CardItemsBean> getCardItems() {
        return cartItems;
    }

    public void setCardItems(List<CardItemsBean> cardItems) {
        this.cartItems = cardItems;
    }

    public AlertMessage getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(AlertMessage alertMessage) {
        this.alertMessage = alertMessage;
    }

    public PriceFavorableBean getPriceFavorable() {
        return priceFavorable;
    }

    public void setPriceFavorable(PriceFavorableBean priceFavorable) {
        this.priceFavorable = priceFavorable;
    }

    public String getBulkDeliverySn() {
        return bulkDeliverySn;
    }

    public void setBulkDeliverySn(String bulkDeliverySn) {
        this.bulkDeliverySn = bulkDeliverySn;
    }

    public String getBulkDeliveryId() {
        return bulkDeliveryId;
    }

    public void setBulkDeliveryId(String bulkDeliveryId) {
        this.bulkDeliveryId = bulkDeliveryId;
    }

    /**
     * Builds a new list on every call, in cart order, with one itemId per cart line; two SKUs of
     * the same item add that itemId twice. When the cart has no lines the result is an empty list,
     * not null.
     */
    public ArrayList<String> getItemIdList() {
        ArrayList<String> itemArrayList = new ArrayList<>();
        if (CollectionUtils.checkCollectionEmpty(cartItems)) {
            return itemArrayList;
        }
        for (CardItemsBean item : cartItems) {
            itemArrayList.add(item.getItemId());
        }
        return itemArrayList;
    }

    /**
     * 获取SkuId对应的商品数量
     */
    public int findCardItemCountById(String skuId) {
        // Returns the count of the first line whose skuId matches, and 0 when nothing matches.
        // Example: lines {sku "a", count 2} and {sku "b", count 3} give 3 for "b" and 0 for "c".
        if (CollectionUtils.checkCollectionEmpty(cartItems)) {
            return 0;
        }
        for (CardItemsBean item : cartItems) {
            // Null entries are skipped. TextUtils.equals treats two nulls as equal, so a null
            // skuId matches a line whose skuId is also null.
            if (item != null && TextUtils.equals(item.getSkuId(), skuId)) {
                return item.getCount();
            }
        }
        return 0;
    }

    /**
     * 购物车列表展示的数据
     */
    public static class PriceFavorableBean implements Parcelable,Serializable {

        /**
         * The price fields are kept as display strings, not numbers, and are passed on as
         * received.
         */
        private String shippingFeeDes;
        private String originPrice;
        private String finalPrice;
        private int totalCount;
        private String topDiscount;//节省的金额
        private int settlementStatus;//可否结算(1:能结算 0:不能结算)
        private String memberDerateFreight;//会员减免配送费

        /**
         * Only the exact value 1 allows settlement; 0 or any other value gives false.
         */
        public boolean isCanBuy() {
            return settlementStatus == 1;
        }

        public String getShippingFeeDes() {
            return shippingFeeDes;
        }

        public void setShippingFeeDes(String shippingFeeDes) {
            this.shippingFeeDes = shippingFeeDes;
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

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public String getTopDiscount() {
            return topDiscount;
        }

        public void setTopDiscount(String topDiscount) {
            this.topDiscount = topDiscount;
        }

        public int getSettlementStatus() {
            return settlementStatus;
        }

        public void setSettlementStatus(int settlementStatus) {
            this.settlementStatus = settlementStatus;
        }

        public String getMemberDerateFreight() {
            return memberDerateFreight;
        }

        public void setMemberDerateFreight(String memberDerateFreight) {
            this.memberDerateFreight = memberDerateFreight;
        }

        /**
         * Reads a string, string, string, int, string, int, string, mirroring writeToParcel.
         * Reordering either side shifts every later field and corrupts the result.
         */
        protected PriceFavorableBean(Parcel in) {
            shippingFeeDes = in.readString();
            originPrice = in.readString();
            finalPrice = in.readString();
            totalCount = in.readInt();
            topDiscount = in.readString();
            settlementStatus = in.readInt();
            memberDerateFreight = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(shippingFeeDes);
            dest.writeString(originPrice);
            dest.writeString(finalPrice);
            dest.writeInt(totalCount);
            dest.writeString(topDiscount);
            dest.writeInt(settlementStatus);
            dest.writeString(memberDerateFreight);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this to rebuild instances from a Parcel; newArray only allocates an array
         * of nulls of the given size.
         */
        public static final Creator<PriceFavorableBean> CREATOR = new Creator<PriceFavorableBean>() {
            @Override
            public PriceFavorableBean createFromParcel(Parcel in) {
                return new PriceFavorableBean(in);
            }

            @Override
            public PriceFavorableBean[] newArray(int size) {
                return new PriceFavorableBean[size];
            }
        };
    }

    /**
     * One cart line for a single SKU: its ids, name, picture, prices, chosen attributes and
     * quantity.
     */
    public static class CardItemsBean implements Parcelable ,Serializable{

        private String cartId;
        private String itemId;
        private String skuId;
        private String skuName;
        private String skuPic;
        private String originPrice;
        private String finalPrice;
        /**
         * Boxed so that "not provided" stays null; the parcel code carries that as a presence byte
         * ahead of the value.
         */
        private Integer minStartNum;
        private List<AttrInfosBean> attrInfos;
        private int count;
        private String attributeMessage;
        private String icon;

        /**
         * The read order is not the declaration order: skuId comes first and cartId and gTraceId
         * come last. It must stay the exact mirror of writeToParcel.
         */
        protected CardItemsBean(Parcel in) {
            skuId = in.readString();
            skuName = in.readString();
            skuPic = in.readString();
            itemId = in.readString();
            originPrice = in.readString();
            finalPrice = in.readString();
            // A flag byte of 0 means null and no int follows; any other value means the int comes
            // next.
            if (in.readByte() == 0) {
                minStartNum = null;
            } else {
                minStartNum = in.readInt();
            }
            // AttrInfosBean.CREATOR rebuilds each element; writeTypedList in writeToParcel is its
            // counterpart.
            attrInfos = in.createTypedArrayList(AttrInfosBean.CREATOR);
            count = in.readInt();
            attributeMessage = in.readString();
            icon = in.readString();
            cartId = in.readString();
            gTraceId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(skuId);
            dest.writeString(skuName);
            dest.writeString(skuPic);
            dest.writeString(itemId);
            dest.writeString(originPrice);
            dest.writeString(finalPrice);
            // Writes the presence byte the constructor checks, 0 for null and 1 followed by the
            // value.
            if (minStartNum == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(minStartNum);
            }
            dest.writeTypedList(attrInfos);
            dest.writeInt(count);
            dest.writeString(attributeMessage);
            dest.writeString(icon);
            dest.writeString(cartId);
            dest.writeString(gTraceId);
        }

        @Override
        public int describeContents() {
            return 0;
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

        /**
         * Equality depends on skuId alone, so prices, count and attributes are ignored.
         * List.contains, indexOf and remove therefore treat two lines with the same SKU as the
         * same line.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj instanceof CardItemsBean) {
                CardItemsBean temp = (CardItemsBean) obj;
                return TextUtils.equals(this.skuId, temp.getSkuId());
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Kept consistent with equals: both use only skuId, and a null skuId hashes to 0,
            // matching TextUtils.equals, which treats two nulls as equal.
            return skuId == null ? 0 : skuId.hashCode();
        }

        public String getGTraceId() {
            return gTraceId;
        }

        /**
         * Has no setter; within this class only the Parcel constructor assigns it.
         */
        private String gTraceId;

        /**
         * Sets only skuId, which is all that equals and hashCode look at, so such an instance can
         * serve as a lookup key against real cart lines.
         */
        public CardItemsBean(String skuId) {
            this.skuId = skuId;
        }


        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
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

        /**
         * Returns RequestUtils.assembleImageUrl(skuPic) rather than the stored value, while
         * setSkuPic stores its argument unchanged; getIcon and setIcon follow the same pattern.
         */
        public String getSkuPic() {
            return RequestUtils.assembleImageUrl(skuPic);
        }

        public void setSkuPic(String skuPic) {
            this.skuPic = skuPic;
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

        public Integer getMinStartNum() {
            return minStartNum;
        }

        public void setMinStartNum(Integer minStartNum) {
            this.minStartNum = minStartNum;
        }

        public List<AttrInfosBean> getAttrInfos() {
            return attrInfos;
        }

        public void setAttrInfos(List<AttrInfosBean> attrInfos) {
            this.attrInfos = attrInfos;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getAttributeMessage() {
            return attributeMessage;
        }

        public void setAttributeMessage(String attributeMessage) {
            this.attributeMessage = attributeMessage;
        }

        public String getIcon() {
            return RequestUtils.assembleImageUrl(icon);
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * One chosen attribute of a cart line: an attribute id and its detail entries, parceled as
         * a string followed by a typed list.
         */
        public static class AttrInfosBean implements Parcelable ,Serializable{

            private String attrId;
            private List<AttrDetailBean> attrDetails;

            protected AttrInfosBean(Parcel in) {
                attrId = in.readString();
                // Must stay in the same order as writeToParcel, with the id string first and then
                // the list.
                attrDetails = in.createTypedArrayList(AttrDetailBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(attrId);
                dest.writeTypedList(attrDetails);
            }

            @Override
            public int describeContents() {
                return 0;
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

        }

        /**
         * One attribute detail, an id and a count, parceled in that order.
         */
        public static class AttrDetailBean implements Parcelable ,Serializable{

            private String id;
            private int count;

            protected AttrDetailBean(Parcel in) {
                id = in.readString();
                count = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeInt(count);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<AttrDetailBean> CREATOR = new Creator<AttrDetailBean>() {
                @Override
                public AttrDetailBean createFromParcel(Parcel in) {
                    return new AttrDetailBean(in);
                }

                @Override
                public AttrDetailBean[] newArray(int size) {
                    return new AttrDetailBean[size];
                }
            };

        }
    }

    /**
     * A server alert with a code, a message and a type. It is parceled as code, alertType,
     * message, which is not the declaration order, and both sides must keep that order.
     */
    public static class AlertMessage implements Parcelable,Serializable{
        private int code;
        private String message;
        private String alertType;

        protected AlertMessage(Parcel in) {
            code = in.readInt();
            alertType = in.readString();
            message = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(code);
            dest.writeString(alertType);
            dest.writeString(message);
        }

        @Override
        public int describeContents() {
            return 0;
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

        /**
         * getAlterType and setAlterType read and write the alertType field.
         */
        public String getAlterType() {
            return alertType;
        }

        public void setAlterType(String alterType) {
            this.alertType = alterType;
        }
    }
}
