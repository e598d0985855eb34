/*
 * Holds one restaurant entry (name, images, status, labels, goods, shipping info) and moves it
 * between components by Java serialization or by Parcel. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. Check methods turn the integer restaurantStatus and
 * the kind string into booleans for display, and the list getters substitute empty lists for null.
 * Nested LabelItem parcels its own fields including tagType, while GoodsItem is only Serializable
 * and prefixes its prices with the configured price unit.
 */
package com.ca.jalvabex.customer.app.restaurants.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RestaurantBean implements Serializable, Parcelable {
    /**
     * Values of restaurantStatus that the check methods compare against.
     */
    private static final int NORMAL_STATUE = 0;
    private static final int CLOSE_STATUE = 1;
    private static final int REST_STATUE = 2;
    private static final int BUSY_STATUE = 3;
    private static final int BEYOND_DELIVERY_STATUE = 4;

    /**
     * 代购店 标记 0否 1是
     */
    private static final int AGENT_BUY = 1;
    /**
     * 市场 market
     */
    private static final String TYPE_MARKET = "Market";
    /**
     * kind is matched exactly and case-sensitively against these two strings; a null kind makes
     * both isHelpMeBuy and isRestaurant false.
     */
    private static final String TYPE_RESTAURANT = "Restaurant";

    public int id;
    public String name;
    public String photo;
    public String kind;
    public double rate;
    public int restaurantStatus;
    public String restaurantErrorStatus;
    public String restaurantErrorStatusReason;
    public String wechatId;
    public String shippingFee;
    public List<LabelItem> labelList;
    public List<LabelItem> featureLabels;
    public LabelItem efficiencyLevel;
    public LabelItem coverLable;
    public String distance;
    public String marketUrl;
    public String logo;
    public String rTraceId;

    /*             0: 不
                        1-配送
                        2-自取                */
    public int isByOneself;

    /**
     * shippingTypeDistance returns distance only for a fixed set of these values.
     */
    public int displayType;
    public String expectedDeliverTime;
    public String shippingType;

    //首页信息流模块样式：1： 卡片整体  2：纯图片模式
    public int listStyle;

    //附近自取
    public List<GoodsItem> goodsList;

    /**
     * 招商店标记
     */
    public boolean newThought;

    /**
     * 餐厅 是否参与 快速配送
     */
    public Integer isExpress;

    /**
     * Compared against AGENT_BUY by isAgentBuyRestaurant; it has no setter here, and unparceling
     * fills it.
     */
    private int agentBuy;

    public int isSupportPrime;
    //首页搜索列表成员横幅逻辑：0:不展示  1展示
    public int showPrime;

    /**
     * True only when agentBuy equals 1; the default 0 gives false.
     */
    public boolean isAgentBuyRestaurant() {
        return agentBuy == AGENT_BUY;
    }

    //  当餐厅状态为 2 时显示
    public String docDesc;

    public String getRestaurantErrorStatus() {
        return restaurantErrorStatus;
    }

    public String getRestaurantErrorStatusReason() {
        return restaurantErrorStatusReason;
    }

    /**
     * Maps newThought to the string "1" when true and "0" when false.
     */
    public String getDataSource() {
        return newThought ? "1" : "0";
    }

    public RestaurantBean() {
        super();
    }

    /**
     * Required by Parcelable; Android looks it up by this exact name to rebuild single beans and
     * arrays.
     */
    public static final Creator<RestaurantBean> CREATOR = new Creator<RestaurantBean>() {
        @Override
        public RestaurantBean createFromParcel(Parcel in) {
            return new RestaurantBean(in);
        }

        @Override
        public RestaurantBean[] newArray(int size) {
            return new RestaurantBean[size];
        }
    };

    /**
     * Reads fields in the same order and with the same types as writeToParcel. Adding, removing or
     * reordering a field on one side without the other shifts every later read. Lists come back as
     * ArrayLists, and a list written as null comes back null.
     */
    protected RestaurantBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        photo = in.readString();
        kind = in.readString();
        wechatId = in.readString();
        rate = in.readDouble();
        restaurantStatus = in.readInt();
        restaurantErrorStatus = in.readString();
        restaurantErrorStatusReason = in.readString();
        shippingFee = in.readString();
        labelList = in.readArrayList(LabelItem.class.getClassLoader());
        featureLabels = in.readArrayList(LabelItem.class.getClassLoader());
        efficiencyLevel = in.readParcelable(LabelItem.class.getClassLoader());
        coverLable = in.readParcelable(LabelItem.class.getClassLoader());
        distance = in.readString();
        // GoodsItem is not Parcelable, so its elements travel inside the list as Serializable
        // values.
        goodsList = in.readArrayList(GoodsItem.class.getClassLoader());
        marketUrl = in.readString();
        listStyle = in.readInt();
        logo = in.readString();
        shippingType = in.readString();
        rTraceId = in.readString();
        isByOneself = in.readInt();
        displayType = in.readInt();
        expectedDeliverTime = in.readString();
        docDesc = in.readString();
        // Boolean stored as one byte, 1 for true.
        newThought = in.readByte() != 0;
        // A null isExpress is written as 0. After unparceling it
        // is never null.
        isExpress = in.readInt();
        agentBuy = in.readInt();
        isSupportPrime = in.readInt();
        showPrime = in.readInt();
    }

    /**
     * The flags argument is not used; nested labels are written with flags 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(photo);
        parcel.writeString(kind);
        parcel.writeString(wechatId);
        parcel.writeDouble(rate);
        parcel.writeInt(restaurantStatus);
        parcel.writeString(restaurantErrorStatus);
        parcel.writeString(restaurantErrorStatusReason);
        parcel.writeString(shippingFee);
        parcel.writeList(labelList);
        parcel.writeList(featureLabels);
        parcel.writeParcelable(efficiencyLevel, 0);
        parcel.writeParcelable(coverLable, 0);
        parcel.writeString(distance);
        parcel.writeList(goodsList);
        parcel.writeString(marketUrl);
        parcel.writeInt(listStyle);
        parcel.writeString(logo);
        parcel.writeString(shippingType);
        parcel.writeString(rTraceId);
        parcel.writeInt(isByOneself);
        parcel.writeInt(displayType);
        parcel.writeString(expectedDeliverTime);
        parcel.writeString(docDesc);
        parcel.writeByte((byte) (newThought ? 1 : 0));
        parcel.writeInt(isExpress == null ? 0 : isExpress);
        parcel.writeInt(agentBuy);
        parcel.writeInt(isSupportPrime);
        parcel.writeInt(showPrime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIntRestId() {
        return id;
    }

    /**
     * Never returns null. A missing list yields a new empty list that is not stored, so adding to
     * it does not change the bean.
     */
    public List<GoodsItem> getGoodsList() {
        return goodsList == null ? new ArrayList<>() : goodsList;
    }

    /**
     * Same null fallback as getGoodsList.
     */
    public List<LabelItem> getLabelList() {
        return labelList == null ? new ArrayList<>() : labelList;
    }

    /**
     * Same null fallback as getGoodsList.
     */
    public List<LabelItem> getFeatureLabels() {
        return featureLabels == null ? new ArrayList<>() : featureLabels;
    }

    public boolean isHelpMeBuy() {
        return TYPE_MARKET.equals(kind);
    }

    public boolean isRestaurant() {
        return TYPE_RESTAURANT.equals(kind);
    }

    /**
     * True only for status 0.
     */
    public boolean isRestaurantBusinessState() {
        return restaurantStatus == NORMAL_STATUE;
    }

    /**
     * True only for status 2, the same status the docDesc comment refers to.
     */
    public boolean isShowRestaurantTimeIcon() {
        return restaurantStatus == REST_STATUE;
    }

    public boolean isBeyondDelivery() {
        return BEYOND_DELIVERY_STATUE == restaurantStatus;
    }

    /**
     * True for every status except 0, so closed, resting, busy and beyond-delivery beans all get
     * the cover.
     */
    public boolean isShowCoverLayout() {
        return restaurantStatus != NORMAL_STATUE;
    }

    /**
     * Returns distance, or "" when it is null, only for displayType 3, 4, 10, 12, 13 or 20; every
     * other type gets "". For example, displayType 4 with distance "1.2km" returns "1.2km", while
     * displayType 1 returns "".
     */
    public String shippingTypeDistance() {
        if ((displayType == 3 || displayType == 4 || displayType == 10 ||
                displayType == 20 || displayType == 12 || displayType == 13)) {
            return distance == null ? "" : distance;
        } else {
            return "";
        }
    }


    @Override
    public String toString() {
        // Covers only some fields; featureLabels, coverLable and the fields declared after
        // goodsList are not included.
        return "RestaurantBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", photo='" + photo + '\'' +
                ", kind='" + kind + '\'' +
                ", wechatId='" + wechatId + '\'' +
                ", rate=" + rate +
                ", restaurantStatus=" + restaurantStatus +
                ", restaurantErrorStatus='" + restaurantErrorStatus + '\'' +
                ", restaurantErrorStatusReason='" + restaurantErrorStatusReason + '\'' +
                ", shippingFee='" + shippingFee + '\'' +
                ", labelList=" + labelList +
                ", efficiencyLevel=" + efficiencyLevel +
                ", distance='" + distance + '\'' +
                ", goodsList=" + goodsList +
                '}';
    }

    /**
     * A label with text, background and border colour strings, a code, a chScore flag and a
     * tagType, where tagType 1 marks a member label.
     */
    public static class LabelItem implements Serializable, Parcelable {
        public String name;
        public String textColor;
        public String bgColor;
        //边框颜色
        public String borderColor;

        /**
         * Stays -1 unless assigned directly or read from a parcel.
         */
        public int code = -1;
        private boolean chScore;

        /**
         * Leaves name and all colours null and code at -1.
         */
        public LabelItem(int tagType) {
            this.tagType = tagType;
        }

        public LabelItem(String name, String textColor, String bgColor) {
            this.name = name;
            this.textColor = textColor;
            this.bgColor = bgColor;
        }

        /**
         * needGetScore is stored as chScore.
         */
        public LabelItem(String name, String textColor, String bgColor,boolean needGetScore){
            this.name = name;
            this.textColor = textColor;
            this.bgColor = bgColor;
            this.chScore = needGetScore;
        }

        /**
         * bgColor stays null with this constructor.
         */
        public LabelItem(String name, String textColor, boolean chScore) {
            this.name = name;
            this.textColor = textColor;
            this.chScore = chScore;
        }

        /**
         * Mirrors writeToParcel field by field, with tagType read last.
         */
        protected LabelItem(Parcel in) {
            name = in.readString();
            textColor = in.readString();
            bgColor = in.readString();
            borderColor = in.readString();
            code = in.readInt();
            chScore = in.readByte() != 0;
            tagType = in.readInt();
        }

        public static final Creator<LabelItem> CREATOR = new Creator<LabelItem>() {
            @Override
            public LabelItem createFromParcel(Parcel in) {
                return new LabelItem(in);
            }

            @Override
            public LabelItem[] newArray(int size) {
                return new LabelItem[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(textColor);
            dest.writeString(bgColor);
            dest.writeString(borderColor);
            dest.writeInt(code);
            dest.writeByte((byte) (chScore ? 1 : 0));
            dest.writeInt(tagType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        //成员标签类型
        private int tagType;
        public static final int MEMBERTAGTYPE = 1;

        public boolean isChScore() {
            return chScore;
        }

        /**
         * Each colour getter converts its string through Utils.getColor on every call; nothing is
         * cached.
         */
        public int getTextColor() {
            return Utils.getColor(textColor);
        }

        public int getBGColor() {
            return Utils.getColor(bgColor);
        }

        public int getStrokeColor() {
            return Utils.getColor(borderColor);
        }

        public int getTagType() {
            return tagType;
        }

        public void setTagType(int tagType) {
            this.tagType = tagType;
        }

        public boolean isShowMember() {
            //成员显示
            return tagType == MEMBERTAGTYPE;
        }

        @Override
        public String toString() {
            return "LabelItem{" +
                    "name='" + name + '\'' +
                    ", textColor='" + textColor + '\'' +
                    ", bgColor='" + bgColor + '\'' +
                    '}';
        }
    }

    /**
     * Serializable only, not Parcelable; prices are kept as raw strings and the getters prefix
     * them.
     */
    public static class GoodsItem implements Serializable {
        public String id;
        public String gTraceId;
        public String name;
        public String price;
        public String dashPrice;
        public String photo;


        public String getgTraceId() {
            return gTraceId;
        }

        /**
         * Returns 0 for a null or empty id, and otherwise parses it with Integer.valueOf, which
         * throws NumberFormatException for non-numeric text; for example, "12" gives 12 and ""
         * gives 0.
         */
        public int getIntGoodsId() {
            return TextUtils.isEmpty(id) ? 0 : Integer.valueOf(id);
        }

        @Override
        public String toString() {
            return "GoodsItem{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", price='" + price + '\'' +
                    ", dashPrice='" + dashPrice + '\'' +
                    ", photo='" + photo + '\'' +
                    '}';
        }

        /**
         * Prefixes the price unit from the application config; a null price is concatenated as the
         * text "null".
         */
        public String getFormatPrice(String price) {
            return FTApplication.getConfig().getPriceUnit() + price;
        }

        /**
         * Returns the formatted string, not the raw field; read price directly when the number
         * alone is needed.
         */
        public String getPrice() {
            return getFormatPrice(price);
        }

        public String getDashPrice() {
            return getFormatPrice(dashPrice);
        }
    }

    /**
     * Parcels name, textColor and bgColor in that order, and can only be built from a Parcel.
     */
    public static class EfficiencyLevel implements Serializable, Parcelable {
        public String name;
        public String textColor;
        public String bgColor;

        protected EfficiencyLevel(Parcel in) {
            name = in.readString();
            textColor = in.readString();
            bgColor = in.readString();
        }

        public static final Creator<EfficiencyLevel> CREATOR = new Creator<EfficiencyLevel>() {
            @Override
            public EfficiencyLevel createFromParcel(Parcel in) {
                return new EfficiencyLevel(in);
            }

            @Override
            public EfficiencyLevel[] newArray(int size) {
                return new EfficiencyLevel[size];
            }
        };

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeString(textColor);
            parcel.writeString(bgColor);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getTextColor() {
            return Utils.getColor(textColor);
        }

        public int getBGColor() {
            return Utils.getColor(bgColor);
        }

        @Override
        public String toString() {
            return "EfficiencyLevel{" +
                    "name='" + name + '\'' +
                    ", textColor='" + textColor + '\'' +
                    ", bgColor='" + bgColor + '\'' +
                    '}';
        }
    }
}
