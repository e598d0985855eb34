/*
 * Models one shopping-cart snapshot: the cart lines, a price and discount summary, bulk-delivery
 * identifiers, an optional alert, recommended goods and a consolidation goods list. Most top-level
 * getters read through priceFavorable and fall back to an empty string, zero, false or null when
 * it is absent, so callers need not check it first. Every class here is Parcelable, and each
 * Parcel constructor reads its fields in exactly the order its writeToParcel writes them, with
 * nested beans restored through their CREATOR or class loader. Cart lines compare and hash by SKU
 * id alone.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.ktx.NumberExtensionForJava;

import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsDetailSpecialTagBean;
import com.ca.jalvabex.model.restaurant.shopcart.CartCouponInfo;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopDiscountButtonBean;
import com.ca.jalvabex.customer.utils.RequestUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * * describe:购物车信息实体类
 */

public class MiniShopCartBean implements Serializable, Parcelable {

    /**
     * Cart lines as received; may be null, which hasGoods, findCardItemCountById and getItemIdList
     * treat as an empty cart.
     */
    private List<CardItemsBean> cartItems;

    /**
     * Price, count and discount summary; nearly every top-level convenience getter delegates to it
     * and supplies a default when it is null.
     */
    private PriceFavorableBean priceFavorable;

    private String bulkDeliverySn;

    private String bulkDeliveryId;

    private AlertMessage alertMessage;

    private RecommendGoodsBean recommendGoods;

    /**
     * Defaults to true; the Parcel constructor overwrites it with the written byte, where 1 means
     * true.
     */
    private boolean isShowAlertMessage = true;

    /**
     * Set only through the setter or the parcel; unlike getRecommendGoods, its getter returns the
     * stored list as is, which may be null.
     */
    private List<GoodsDetailsBean> consolidationGoodsList;

    /**
     * Empty string when there is no price summary; otherwise whatever the summary holds, which may
     * itself be null.
     */
    public String getEstimatedPrice() {
        return priceFavorable != null ? priceFavorable.getEstimatedPrice() : "";
    }

    public List<GoodsDetailsBean> getConsolidationGoodsList() {
        return consolidationGoodsList;
    }

    public void setConsolidationGoodsList(List<GoodsDetailsBean> consolidationGoodsList) {
        this.consolidationGoodsList = consolidationGoodsList;
    }

    /**
     * Needs both a summary and a showEstimated value of exactly 1; a missing summary hides the
     * estimate.
     */
    public boolean isShowEstimated() {
        return priceFavorable != null && priceFavorable.isShowEstimated();
    }

    public void setRecommend(RecommendGoodsBean recommend) {
        recommendGoods = recommend;
    }
    /**
     * Empty title when no recommendation block was set.
     */
    public String getRecommendTitle() {
        return recommendGoods == null ? "" : recommendGoods.getTitle();
    }

    /**
     * A missing block yields a new empty list on each call, so adding to it changes nothing in
     * this bean; when the block is present, the result comes from its getGoods.
     */
    public List<GoodsDetailsBean> getRecommendGoods() {
        return recommendGoods == null ? new ArrayList<>() : recommendGoods.getGoods();
    }

    public RecommendGoodsBean getRecommend() {
        return  recommendGoods;
    }

    /**
     * A titled group of recommended goods; parcels only its title followed by the typed goods
     * list.
     */
    public static class RecommendGoodsBean implements Parcelable {
        private String title;
        private List<GoodsDetailsBean> list;

        public String getTitle() {
            return title;
        }

        /**
         * Returns the stored list itself when present, so changes made by the caller reach the
         * bean; a null list becomes a new empty list that is not stored.
         */
        public List<GoodsDetailsBean> getGoods() {
            return list == null ? new ArrayList<>() : list;
        }

        /**
         * Reads the title before the list to mirror writeToParcel; a list written as null comes
         * back null, which getGoods then hides from callers.
         */
        protected RecommendGoodsBean(Parcel in) {
            title = in.readString();
            list = in.createTypedArrayList(GoodsDetailsBean.CREATOR);
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeTypedList(list);
        }

        public int describeContents() {
            return 0;
        }

        public static final Creator<RecommendGoodsBean> CREATOR = new Creator<RecommendGoodsBean>() {
            @Override
            public RecommendGoodsBean createFromParcel(Parcel in) {
                return new RecommendGoodsBean(in);
            }

            @Override
            public RecommendGoodsBean[] newArray(int size) {
                return new RecommendGoodsBean[size];
            }
        };
    }

    /**
     * Restores fields in the same eight-step order that writeToParcel uses; adding a field means
     * inserting its read and its write at matching positions, or every later field is read from
     * the wrong bytes. Nested beans and lists that were written as null come back as null.
     */
    protected MiniShopCartBean(Parcel in) {
        cartItems = in.createTypedArrayList(CardItemsBean.CREATOR);
        priceFavorable = in.readParcelable(PriceFavorableBean.class.getClassLoader());
        bulkDeliverySn = in.readString();
        bulkDeliveryId = in.readString();
        alertMessage = in.readParcelable(AlertMessage.class.getClassLoader());
        recommendGoods = in.readParcelable(RecommendGoodsBean.class.getClassLoader());
        isShowAlertMessage = in.readByte() != 0;
        consolidationGoodsList = in.createTypedArrayList(GoodsDetailsBean.CREATOR);
    }


    /**
     * Only a settlement status of exactly 1 allows buying; with no summary the cart is treated as
     * not buyable.
     */
    public boolean isCanBuy() {
        return priceFavorable != null && priceFavorable.isCanBuy();
    }

    /**
     * This and the next four getters map summary fields to display names: shipping description as
     * cart fee, final price as price, original price as dash price, discount HTML as top message
     * and discount tag as VIP info; each returns an empty string without a summary.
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

    public String getTopDiscountMessage() {
        return priceFavorable == null ? "" : priceFavorable.getTopDiscountHtml();
    }

    public String getVipInfo() {
        return priceFavorable == null ? "" : priceFavorable.getTopDiscountTag();
    }

    /**
     * Unlike the string getters, a missing summary gives null here, so callers must check the
     * result before use.
     */
    public CartCouponInfo getCartCouponInfo() {
        return priceFavorable == null ? null : priceFavorable.getCardInfo();
    }

    /**
     * Reads totalCount straight from the nested class's private field; the figure comes from the
     * summary, not from summing the counts in cartItems, and is 0 without a summary.
     */
    public int getShopCartCount() {
        return priceFavorable == null ? 0 : priceFavorable.totalCount;
    }

    public void setShowAlertMessage(boolean showAlertMessage) {
        isShowAlertMessage = showAlertMessage;
    }

    public boolean isShowAlertMessage() {
        return isShowAlertMessage;
    }

    /**
     * True when CollectionUtils judges the line list neither null nor empty; it does not look at
     * the counts inside the lines.
     */
    public boolean hasGoods(){
        return !CollectionUtils.checkCollectionEmpty(cartItems);
    }

    /**
     * Returns the live list, possibly null; changes made through it alter this cart.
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

    /**
     * True only when a summary exists, it has a top discount button, and that button's info text
     * is non-empty; a button with empty info does not count.
     */
    public boolean hasConsolidationView() {
        return priceFavorable != null && priceFavorable.getTopDiscountButton()!=null
                && !TextUtils.isEmpty(priceFavorable.getTopDiscountButton().getInfo());
    }

    /**
     * Returns the same button that hasConsolidationView tests, without its non-empty info check.
     */
    public TopDiscountButtonBean getDiscountInfoBean() {
        return priceFavorable != null ? priceFavorable.getTopDiscountButton() : null;
    }

    public void setPriceFavorable(
        PriceFavorableBean priceFavorable) {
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
     * One cart line: SKU identity, prices held as strings, chosen attributes, quantity and
     * appointment data, parcelled field by field in a fixed order.
     */
    public static class CardItemsBean implements Parcelable, Serializable {
        private String itemId;
        private String lastItemId;//上次购物车的itemID
        private String cartId;
        private String skuId;
        private String skuName;
        private String skuPic;
        private String originPrice;
        private String finalPrice;
        /**
         * Boxed so that an absent minimum can be told apart from zero; the parcel carries a
         * presence byte before it.
         */
        private Integer minStartNum ;
        private List<AttrInfosBean> attrInfos;
        private int count;
        private String attributeMessage;
        private String icon;
        private String gTraceId;
        private int isAppoint;
        private int categoryId;
        private List<GoodsDetailIdentityEntity.AppointTimeInfoListBean> appointTimeInfoList;
        private GoodsDetailSpecialTagBean specialTag;
        private String normalTag;
        private String identityCode;

        /**
         * Reads fields in the same order writeToParcel writes them, which differs from the
         * declaration order; the two methods must be changed together.
         */
        protected CardItemsBean(Parcel in) {
            skuId = in.readString();
            skuName = in.readString();
            skuPic = in.readString();
            itemId = in.readString();
            originPrice = in.readString();
            finalPrice = in.readString();
            // A zero presence byte means no minimum was written and no int follows; otherwise the
            // int is read next. Example: a minimum of 2 arrives as byte 1 then int 2, while null
            // arrives as byte 0 alone.
            if (in.readByte() == 0) {
                minStartNum = null;
            } else {
                minStartNum = in.readInt();
            }
            attrInfos = in.createTypedArrayList(AttrInfosBean.CREATOR);
            count = in.readInt();
            attributeMessage = in.readString();
            icon = in.readString();
            cartId = in.readString();
            gTraceId = in.readString();
            isAppoint = in.readInt();
            appointTimeInfoList = in.createTypedArrayList(GoodsDetailIdentityEntity.AppointTimeInfoListBean.CREATOR);
            lastItemId = in.readString();
            categoryId = in.readInt();
            specialTag = in.readParcelable(GoodsDetailSpecialTagBean.class.getClassLoader());
            normalTag = in.readString();
            identityCode = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(skuId);
            dest.writeString(skuName);
            dest.writeString(skuPic);
            dest.writeString(itemId);
            dest.writeString(originPrice);
            dest.writeString(finalPrice);
            // The presence byte goes first so the reader knows whether an int follows; leaving it
            // out would shift every later field by one read.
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
            dest.writeInt(isAppoint);
            dest.writeTypedList(appointTimeInfoList);
            dest.writeString(lastItemId);
            dest.writeInt(categoryId);
            // writeParcelable records null as well as a value, so a missing special tag is
            // restored as null and getSpecialIconUrl then returns an empty string.
            dest.writeParcelable(specialTag, flags);
            dest.writeString(normalTag);
            dest.writeString(identityCode);
        }

        /**
         * Equality uses only the SKU id: against another cart line it compares SKU ids, and
         * against a goods detail it compares this SKU id with that goods id. Two lines with the
         * same SKU but different attributes or counts are equal, and two lines whose SKU ids are
         * both null are equal too, since TextUtils.equals treats two nulls as equal. Any other
         * type gives false.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof GoodsDetailsBean) {
                GoodsDetailsBean goods = (GoodsDetailsBean) obj;
                return TextUtils.equals(this.skuId, goods.getGoodsId());
            }
            if (obj instanceof CardItemsBean) {
                CardItemsBean goods = (CardItemsBean) obj;
                return TextUtils.equals(this.skuId, goods.getSkuId());
            }

            return false;
        }

        /**
         * Hashes the SKU id alone, with 0 for null, which keeps it consistent with equals between
         * cart lines.
         */
        @Override
        public int hashCode() {
            return skuId == null ? 0 : skuId.hashCode();
        }

        public String getIdentityCode() {
            return identityCode;
        }

        /**
         * The result is never null despite the boxed type, because every path returns a primitive;
         * an empty identity code, or one that parses to 0, gives false.
         */
        public Boolean isIntegralGood() {
            boolean isIntegralGood = false;
            if (TextUtils.isEmpty(identityCode)) {
                return false;
            }
            // identityCode is a binary string of flags
            int codeSum = NumberExtensionForJava.INSTANCE.parseToInt(identityCode, 2, 0);
            if (codeSum == 0) {
                return false;
            }

            // bit 0x8000 marks an integral good
            isIntegralGood = (codeSum & 0x8000) == 0x8000;

            // Worked example: a parsed value of 0x8001 has the 0x8000 bit set and gives true,
            // while 0x7FFF lacks it and gives false; no other bit affects the answer.
            return isIntegralGood;
        }

        public String getNormalTag() {
            return normalTag;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getGTraceId() {
            return gTraceId;
        }

        /**
         * Used by the parent's createTypedArrayList to rebuild each cart line from the parcel.
         */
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
         * Builds a line holding only a SKU id, with count 0, a null minimum and null lists;
         * because equals and hashCode rely on the SKU id alone, such an instance can serve as a
         * key for matching lines.
         */
        public CardItemsBean(String skuId) {
            this.skuId = skuId;
        }

        public String getItemId() {
            return itemId;
        }

        public String getLastItemId() {
            return lastItemId;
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
         * Returns the stored value passed through RequestUtils.assembleImageUrl, while the setter
         * and the parcel keep the raw value, so the conversion runs on every read and is never
         * stored.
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

        public void setAttrInfos(
            List<AttrInfosBean> attrInfos) {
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

        /**
         * Like getSkuPic, converts the raw icon on each read; the raw value is what gets
         * parcelled.
         */
        public String getIcon() {
            return RequestUtils.assembleImageUrl(icon);
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Only the value 1 marks an appointment item; 0 or any other code gives false.
         */
        public boolean isAppointTimeGood() {
            return isAppoint == 1;
        }

        /**
         * Returns the live list, which is null when none was parcelled.
         */
        public List<GoodsDetailIdentityEntity.AppointTimeInfoListBean> getAppointTimeInfoList() {
            return appointTimeInfoList;
        }

        /**
         * Empty string when the line has no special tag.
         */
        public String getSpecialIconUrl() {
            return specialTag == null ? "" : specialTag.getSpecialIconUrl();
        }
        public int describeContents() {
            return 0;
        }

        /**
         * One selected attribute group: an attribute id followed by its detail entries, parcelled
         * in that order.
         */
        public static class AttrInfosBean implements Parcelable, Serializable {
           private String attrId;
           private List<AttrDetailBean> attrDetails;


            protected AttrInfosBean(Parcel in) {
                attrId = in.readString();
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
         * One chosen attribute value with its own count; the id is written before the count and
         * read back the same way.
         */
        public static class AttrDetailBean implements Parcelable, Serializable {
           private String id;
           private int count;

           protected AttrDetailBean(Parcel in) {
              id = in.readString();
              count = in.readInt();
           }

           public void writeToParcel(Parcel dest, int flags) {
              dest.writeString(id);
              dest.writeInt(count);
           }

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
     * Fee option used for both pickup and delivery in the price summary; its four fields are
     * parcelled in declaration order, with shippingType as an int.
     */
    public static class PriceFeeBean implements Parcelable{
        private String feeDes;
        private String finalPrice;
        private int shippingType;
        private String savePrice;

        public String getFeeDes() {
            return feeDes;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public int getShippingType() {
            return shippingType;
        }

        public String getSavePrice() {
            return savePrice;
        }

        protected PriceFeeBean(Parcel in) {
            feeDes = in.readString();
            finalPrice = in.readString();
            shippingType = in.readInt();
            savePrice = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(feeDes);
            dest.writeString(finalPrice);
            dest.writeInt(shippingType);
            dest.writeString(savePrice);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PriceFeeBean> CREATOR = new Creator<PriceFeeBean>() {
            @Override
            public PriceFeeBean createFromParcel(Parcel in) {
                return new PriceFeeBean(in);
            }

            @Override
            public PriceFeeBean[] newArray(int size) {
                return new PriceFeeBean[size];
            }
        };
    }

    /**
     * Price and settlement summary for the whole cart; the enclosing bean exposes most of its
     * fields through null-tolerant getters.
     */
    public static class PriceFavorableBean implements Parcelable,Serializable{

        private String shippingFeeDes;//shopCartFee
        private String originPrice;//dashPrice
        private String finalPrice;//price
        /**
         * Read directly by getShopCartCount in the enclosing class as well as through
         * getTotalCount.
         */
        private int totalCount;
        private String topDiscount;
        private String topDiscountHtml;//topDiscountMsg
        private int settlementStatus;//是否可支付 1可支付
        private String topDiscountTag; //vipInfo
        private String topDiscountIcon;
        private CartCouponInfo cardInfo;
        private TopDiscountButtonBean topDiscountButton;
        /**
         * pickupFee and deliveryFee share the PriceFeeBean type and are parcelled back to back,
         * pickup first.
         */
        private PriceFeeBean pickupFee;
        private PriceFeeBean deliveryFee;
        private String showType;//FAN_DEALS Fan bundles样式，其他的复用原来样式
        private String estimatedPrice; // 预计最终价格
        private int showEstimated;//是否展示预计最终价格 0不展示，1展示
        private boolean isFreshShoppingCart;//the cart's discount line changed with this response (top-up query)

        public boolean isFreshShoppingCart() {
            return isFreshShoppingCart;
        }

        /**
         * The comparison is exact and case-sensitive; a null showType gives false.
         */
        public boolean isFanDealsShowType(){
            return TextUtils.equals(showType,"FAN_DEALS");
        }

        public PriceFeeBean getPickupFee() {
            return pickupFee;
        }

        public PriceFeeBean getDeliveryFee() {
            return deliveryFee;
        }

        public void setPickupFee(PriceFeeBean pickupFee) {
            this.pickupFee = pickupFee;
        }

        public void setDeliveryFee(PriceFeeBean deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public TopDiscountButtonBean getTopDiscountButton() {
            return topDiscountButton;
        }

        public void setTopDiscountButton(
            TopDiscountButtonBean topDiscountButton) {
            this.topDiscountButton = topDiscountButton;
        }

        public CartCouponInfo getCardInfo() {
            return cardInfo;
        }

        public String getEstimatedPrice() {
            return estimatedPrice;
        }

        public String getTopDiscountIcon() {
            return topDiscountIcon;
        }

        public void setTopDiscountIcon(String topDiscountIcon) {
            this.topDiscountIcon = topDiscountIcon;
        }

        public boolean isShowEstimated(){
            return  showEstimated==1;
        }

        public boolean isCanBuy(){
            return settlementStatus ==1;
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

        public String getTopDiscountHtml() {
            return topDiscountHtml;
        }

        public void setTopDiscountHtml(String topDiscountHtml) {
            this.topDiscountHtml = topDiscountHtml;
        }

        public int getSettlementStatus() {
            return settlementStatus;
        }

        public void setSettlementStatus(int settlementStatus) {
            this.settlementStatus = settlementStatus;
        }

        public String getTopDiscountTag() {
            return topDiscountTag;
        }

        /**
         * Read order differs from declaration order, with cardInfo after settlementStatus and
         * topDiscountIcon last; it must stay identical to writeToParcel, and a field added to one
         * method must go at the same position in the other.
         */
        protected PriceFavorableBean(Parcel in) {
            shippingFeeDes = in.readString();
            originPrice = in.readString();
            finalPrice = in.readString();
            totalCount = in.readInt();
            topDiscount = in.readString();
            topDiscountHtml = in.readString();
            settlementStatus = in.readInt();
            cardInfo = in.readParcelable(CartCouponInfo.class.getClassLoader());
            topDiscountTag = in.readString();
            topDiscountButton = in.readParcelable(TopDiscountButtonBean.class.getClassLoader());
            pickupFee = in.readParcelable(PriceFeeBean.class.getClassLoader());
            deliveryFee = in.readParcelable(PriceFeeBean.class.getClassLoader());
            showType = in.readString();
            // The fresh-cart flag travels as a single byte, and any non-zero value reads back as
            // true.
            isFreshShoppingCart = in.readByte() != 0;
            estimatedPrice = in.readString();
            showEstimated = in.readInt();
            topDiscountIcon = in.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(shippingFeeDes);
            parcel.writeString(originPrice);
            parcel.writeString(finalPrice);
            parcel.writeInt(totalCount);
            parcel.writeString(topDiscount);
            parcel.writeString(topDiscountHtml);
            parcel.writeInt(settlementStatus);
            parcel.writeParcelable(cardInfo, i);
            parcel.writeString(topDiscountTag);
            parcel.writeParcelable(topDiscountButton, i);
            parcel.writeParcelable(pickupFee, i);
            parcel.writeParcelable(deliveryFee, i);
            parcel.writeString(showType);
            parcel.writeByte((byte) (isFreshShoppingCart ? 1 : 0));
            parcel.writeString(estimatedPrice);
            parcel.writeInt(showEstimated);
            parcel.writeString(topDiscountIcon);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
     * Alert attached to the cart: a numeric code, a type string and a message, parcelled in that
     * order.
     */
    public static class AlertMessage implements Parcelable, Serializable{
        private int code;
        private String alertType;
        private String message;

        protected AlertMessage(Parcel in) {
            code = in.readInt();
            alertType = in.readString();
            message = in.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

            parcel.writeInt(code);
            parcel.writeString(alertType);
            parcel.writeString(message);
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
         * The accessor pair spelled getAlterType and setAlterType reads and writes the alertType
         * field.
         */
        public String getAlterType() {
            return alertType;
        }

        public void setAlterType(String alterType) {
            this.alertType = alterType;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Returns the count of the first non-null line whose SKU id equals skuId, or 0 when the cart
     * is empty or nothing matches. Example: lines SKU A with count 2 and SKU B with count 5 give 5
     * for B and 0 for C; if A appeared twice, only the first A line's count would be returned. A
     * null skuId matches the first line whose SKU id is null.
     */
    public int findCardItemCountById(String skuId) {
        if (CollectionUtils.checkCollectionEmpty(cartItems)) {
            return 0;
        }
        for (CardItemsBean cardItemsBean : cartItems) {
            if (cardItemsBean!=null && TextUtils.equals(cardItemsBean.getSkuId(), skuId)) {
                return cardItemsBean.getCount();
            }
        }
        return 0;
    }

    /**
     * Builds a new list on each call with one entry per cart line in cart order; a line without an
     * item id contributes null, so the size matches the number of lines. A null or empty cart
     * gives an empty list, not null.
     */
    public ArrayList<String> getItemIdList() {
        ArrayList<String> itemIds = new ArrayList<>();
        if (CollectionUtils.checkCollectionEmpty(cartItems)) {
            return itemIds;
        }
        for (MiniShopCartBean.CardItemsBean card : cartItems) {
            itemIds.add(card.getItemId());
        }
        return itemIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the eight parts in the order the Parcel constructor reads them, with the display
        // flag as byte 1 or 0; writeParcelable and writeTypedList both record null, so absent
        // parts survive the round trip as null.
        dest.writeTypedList(cartItems);
        dest.writeParcelable(priceFavorable, flags);
        dest.writeString(bulkDeliverySn);
        dest.writeString(bulkDeliveryId);
        dest.writeParcelable(alertMessage, flags);
        dest.writeParcelable(recommendGoods, flags);
        dest.writeByte((byte) (isShowAlertMessage ? 1 : 0));
        dest.writeTypedList(consolidationGoodsList);
    }

    /**
     * Rebuilds a cart through the protected Parcel constructor; the class declares no other
     * constructor.
     */
    public static final Creator<MiniShopCartBean> CREATOR = new Creator<MiniShopCartBean>() {
        @Override
        public MiniShopCartBean createFromParcel(Parcel in) {
            return new MiniShopCartBean(in);
        }

        @Override
        public MiniShopCartBean[] newArray(int size) {
            return new MiniShopCartBean[size];
        }
    };

}
