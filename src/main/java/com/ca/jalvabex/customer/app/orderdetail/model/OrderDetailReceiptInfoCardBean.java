/*
 * Holds the receipt card of an order detail: a title, a total price, a discount total, and four
 * lists of row objects. The lists are pickup rows, goods, settlement lines and discounts. Every
 * type here is Parcelable, and each constructor that takes a Parcel must read fields in exactly
 * the order that the matching writeToParcel writes them. The outer bean delegates each list to its
 * element type's CREATOR, and DiscountsItem in turn nests a DiscountsItemDescEntity. No setters
 * exist on any of these types, so a parcelled instance is read-only to callers.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.order.model.GoodsStandingType;

import java.util.List;

public class OrderDetailReceiptInfoCardBean implements Parcelable {
    private String title;
    private String totalPrice;
    private List<PickupCardItemBean> contents;
    private List<GoodsItem> goods;
    private List<SettlementInfoItem> settlementInfo;
    private List<DiscountsItem> discounts;
    private String discountsPrice;

    /**
     * Reads the three strings first and then contents, goods, settlementInfo and discounts,
     * mirroring writeToParcel. Swapping any two reads shifts every later field, so both methods
     * must change together. createTypedArrayList gives null when a null list was written, so each
     * list getter can return null.
     */
    protected OrderDetailReceiptInfoCardBean(Parcel in) {
        title = in.readString();
        totalPrice = in.readString();
        discountsPrice = in.readString();
        contents = in.createTypedArrayList(PickupCardItemBean.CREATOR);
        goods = in.createTypedArrayList(GoodsItem.CREATOR);
        settlementInfo = in.createTypedArrayList(SettlementInfoItem.CREATOR);
        discounts = in.createTypedArrayList(DiscountsItem.CREATOR);
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and to size arrays when a typed array
     * of these beans is read.
     */
    public static final Creator<OrderDetailReceiptInfoCardBean> CREATOR = new Creator<OrderDetailReceiptInfoCardBean>() {
        @Override
        public OrderDetailReceiptInfoCardBean createFromParcel(Parcel in) {
            return new OrderDetailReceiptInfoCardBean(in);
        }

        @Override
        public OrderDetailReceiptInfoCardBean[] newArray(int size) {
            return new OrderDetailReceiptInfoCardBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(totalPrice);
        dest.writeString(discountsPrice);
        // writeTypedList stores only each element's own fields, not its class name, so the reader
        // must name the element type through its CREATOR, as the constructor does.
        dest.writeTypedList(contents);
        dest.writeTypedList(goods);
        dest.writeTypedList(settlementInfo);
        dest.writeTypedList(discounts);
    }

    public String getTitle() {
        return title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Returns the contents field, the pickup title and value rows.
     */
    public List<PickupCardItemBean> getContentList() {
        return contents;
    }

    public List<GoodsItem> getGoods() {
        return goods;
    }

    public List<SettlementInfoItem> getSettlementInfo() {
        return settlementInfo;
    }

    public List<DiscountsItem> getDiscounts() {
        return discounts;
    }
    public String getDiscountsPrice() {
        return discountsPrice;
    }

    /**
     * Tests the discounts list, not the discountsPrice string: a null or empty list gives false,
     * and one item gives true even when discountsPrice is null.
     */
    public boolean hasDiscountsPrice() {
        return discounts != null && discounts.size() > 0;
    }

    /**
     * A title and value pair; it is parcelled as title then value.
     */
    public static class PickupCardItemBean implements Parcelable {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        protected PickupCardItemBean(Parcel in) {
            title = in.readString();
            value = in.readString();
        }

        public static final Creator<PickupCardItemBean> CREATOR = new Creator<PickupCardItemBean>() {
            @Override
            public PickupCardItemBean createFromParcel(Parcel in) {
                return new PickupCardItemBean(in);
            }

            @Override
            public PickupCardItemBean[] newArray(int size) {
                return new PickupCardItemBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(value);
        }
    }

    /**
     * One purchased item. All fields are final and assigned only in the Parcel constructor, which
     * must read in the same order as writeToParcel writes.
     */
    public static class GoodsItem implements Parcelable {
        private final String goodsName;
        private final int goodsCount;
        private final String goodsPrice;
        private final String goodsAttrs;
        private final int goodsType;
        private final String integralDesc;

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsCount() {
            return goodsCount;
        }
        /**
         * Prefixes the count with "X": a count of 3 gives "X3", and 0 gives "X0".
         */
        public String getGoods_count_str() {
            return "X" + goodsCount;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsAttrs() {
            return goodsAttrs;
        }

        public int getGoodsType() {
            return goodsType;
        }

        /**
         * Compares against the literal 0, while the other type checks compare against
         * GoodsStandingType values.
         */
        public boolean isMainGoods() {
            return goodsType == 0;
        }

        /**
         * True when goodsType equals either the CARDS or the GIFT type number from
         * GoodsStandingType.
         */
        public boolean isGiftGoods() {
            return (goodsType == GoodsStandingType.CARDS.getType() || goodsType == GoodsStandingType.GIFT.getType());
        }

        public boolean isVip() {
            return goodsType == GoodsStandingType.VIP.getType();
        }
        public String getIntegralDesc() {
            return integralDesc;
        }

        /**
         * Reads two ints between the strings, following the write order name, count, price, attrs,
         * type, integralDesc.
         */
        protected GoodsItem(Parcel in) {
            goodsName = in.readString();
            goodsCount = in.readInt();
            goodsPrice = in.readString();
            goodsAttrs = in.readString();
            goodsType = in.readInt();
            integralDesc = in.readString();
        }

        public static final Creator<GoodsItem> CREATOR = new Creator<GoodsItem>() {
            @Override
            public GoodsItem createFromParcel(Parcel in) {
                return new GoodsItem(in);
            }

            @Override
            public GoodsItem[] newArray(int size) {
                return new GoodsItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goodsName);
            dest.writeInt(goodsCount);
            dest.writeString(goodsPrice);
            dest.writeString(goodsAttrs);
            dest.writeInt(goodsType);
            dest.writeString(integralDesc);
        }
    }

    /**
     * A settlement line of title and amount, parcelled in that order.
     */
    public static class SettlementInfoItem implements Parcelable {
        private String title;
        private String amount;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        protected SettlementInfoItem(Parcel in) {
            title = in.readString();
            amount = in.readString();
        }

        public static final Creator<SettlementInfoItem> CREATOR = new Creator<SettlementInfoItem>() {
            @Override
            public SettlementInfoItem createFromParcel(Parcel in) {
                return new SettlementInfoItem(in);
            }

            @Override
            public SettlementInfoItem[] newArray(int size) {
                return new SettlementInfoItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(amount);
        }
    }

    /**
     * A discount line whose optional description is a nested Parcelable entity.
     */
    public static class DiscountsItem implements Parcelable{
        private String title;
        private String amount;
        private DiscountsItemDescEntity desc;
        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        protected DiscountsItem(Parcel in) {
            title = in.readString();
            amount = in.readString();
            // writeParcelable records the class name, or a null marker, so a null desc reads back
            // as null; the class loader lets that name be resolved.
            desc = in.readParcelable(DiscountsItemDescEntity.class.getClassLoader());
        }

        public static final Creator<DiscountsItem> CREATOR = new Creator<DiscountsItem>() {
            @Override
            public DiscountsItem createFromParcel(Parcel in) {
                return new DiscountsItem(in);
            }

            @Override
            public DiscountsItem[] newArray(int size) {
                return new DiscountsItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(amount);
            dest.writeParcelable(desc,flags);
        }
        /**
         * Gives an empty string when desc is missing; otherwise it gives desc's title, which may
         * itself be null.
         */
        public String getDesc() {
            return desc == null ? "" : desc.getTitle();
        }
    }
    /**
     * Description attached to a discount line, holding a title and a button text, parcelled in
     * that order.
     */
    public static class DiscountsItemDescEntity implements Parcelable{
        private String title;
        private String button;

        public String getTitle() {
            return title;
        }

        public String getButton() {
            return button;
        }

        protected DiscountsItemDescEntity(Parcel in) {
            title = in.readString();
            button = in.readString();
        }

        public static final Creator<DiscountsItemDescEntity> CREATOR = new Creator<DiscountsItemDescEntity>() {
            @Override
            public DiscountsItemDescEntity createFromParcel(Parcel in) {
                return new DiscountsItemDescEntity(in);
            }

            @Override
            public DiscountsItemDescEntity[] newArray(int size) {
                return new DiscountsItemDescEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(button);
        }
    }

}
