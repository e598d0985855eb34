/*
 * Holds one shop entry of a listing, with its labels, goods, ads and tags, and turns its raw
 * fields into the strings a list row shows. The shipping helpers branch on displayType and on
 * whether the app language is English, read through CacheManager and FTApplication, so the same
 * object yields different text per language. The bean moves between components as a Parcel, using
 * one fixed field order in both the constructor and writeToParcel, or through Java serialization;
 * the nested label and goods types travel inside it. convertOldModel and convertHelpMeBuyBean copy
 * a subset of fields into the RestaurantsBean and HelpMeBuyBean types.
 */
package com.ca.jalvabex.customer.app.Restaurant.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.HelpMeBuyBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RestaurantBean implements Serializable, Parcelable {

    /**
     * A restaurantStatus equal to this value makes isRestaurantBusinessState true; every other
     * value makes it false.
     */
    private static final int NORMAL_STATUE = 0;

    /**
     * Compared case-sensitively against kind by isHelpMeBuy and isRestaurant; a kind that matches
     * neither makes both false.
     */
    private static final String TYPE_MARKET = "Market";
    private static final String TYPE_RESTAURANT = "Restaurant";

    public int id;


    public String name;
    public String photo;
    public String kind;
    public String wechatId;
    public double rate;
    public int restaurantStatus;
    public String restaurantErrorStatus;
    public String restaurantErrorStatusReason;
    public String shippingFee;
    public List<LabelItem> labelList;
    public List<LabelItem> featureLabels;
    public LabelItem efficiencyLevel;
    public LabelItem coverLable;
    public String distance;
    public List<GoodsItem> goodsList;
    public String marketUrl;
    public int listStyle;
    public String logo;
    public List<HelpMeBuyBean.AdsBean> ads;
    public List<HelpMeBuyBean.TagsBean> tags;
    public String preferShippingType;
    
    public String rTraceId;
    public int isByOneself;

    public int displayType;
    public String expectedDeliverTime;
    public String docDesc;
    /**
     * Parceled as a byte and reported by getDataSource as the string 1 or 0.
     */
    public boolean newThought;

    public String getDataSource(){
        return newThought ? "1" : "0";
    }

    /**
     * Leaves every field at its Java default, so the lists stay null until set; the list getters
     * below cover that case.
     */
    public RestaurantBean() {
    
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a field added to one side but not
     * the other would shift every later read.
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
        // readArrayList rebuilds the elements written by writeList using the given class loader;
        // the resulting untyped ArrayList is assigned to the typed field.
        labelList = in.readArrayList(LabelItem.class.getClassLoader());
        featureLabels = in.readArrayList(LabelItem.class.getClassLoader());
        // readParcelable gives back null when null was written, so efficiencyLevel and coverLable
        // may arrive null.
        efficiencyLevel = in.readParcelable(LabelItem.class.getClassLoader());
        coverLable = in.readParcelable(LabelItem.class.getClassLoader());
        distance = in.readString();
        goodsList = in.readArrayList(GoodsItem.class.getClassLoader());
        marketUrl = in.readString();
        listStyle = in.readInt();
        logo = in.readString();
        ads = in.readArrayList(HelpMeBuyBean.AdsBean.class.getClassLoader());
        tags = in.readArrayList(HelpMeBuyBean.TagsBean.class.getClassLoader());
        preferShippingType = in.readString();
        rTraceId = in.readString();
        isByOneself = in.readInt();
        displayType = in.readInt();
        expectedDeliverTime = in.readString();
        docDesc = in.readString();
        newThought = in.readByte() != 0;
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeString(kind);
        dest.writeString(wechatId);
        dest.writeDouble(rate);
        dest.writeInt(restaurantStatus);
        dest.writeString(restaurantErrorStatus);
        dest.writeString(restaurantErrorStatusReason);
        dest.writeString(shippingFee);
        // writeList writes each element through writeValue, so LabelItem goes as a Parcelable and
        // GoodsItem, which is only Serializable, goes as a serialized object.
        dest.writeList(labelList);
        dest.writeList(featureLabels);
        dest.writeParcelable(efficiencyLevel, 0);
        dest.writeParcelable(coverLable, 0);
        dest.writeString(distance);
        dest.writeList(goodsList);
        dest.writeString(marketUrl);
        dest.writeInt(listStyle);
        dest.writeString(logo);
        dest.writeList(ads);
        dest.writeList(tags);
        dest.writeString(preferShippingType);
        dest.writeString(rTraceId);
        dest.writeInt(isByOneself);
        dest.writeInt(displayType);
        dest.writeString(expectedDeliverTime);
        dest.writeString(docDesc);

        dest.writeByte((byte) (newThought ? 1 : 0));
    }

    /**
     * Goods entry shown under a shop; it is not Parcelable and relies on Java serialization, both
     * on its own and inside the parent's parcel.
     */
    public static class GoodsItem implements Serializable {

        public String id;
        public String name;
        public String price;
        public String dashPrice;
        public String photo;


        /**
         * Returns 0 for a null or empty id and otherwise parses it, so "12" gives 12; a
         * non-numeric id such as "a1" throws NumberFormatException to the caller.
         */
        public int getIntGoodsId() {
            if (TextUtils.isEmpty(id)) {
                return 0;
            }
            return Integer.valueOf(id);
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
         * Prefixes the configured price unit, so a null price becomes the unit followed by the
         * text null.
         */
        public String getFormatPrice(String price){
            return FTApplication.getConfig().getPriceUnit() + price;
        }

        /**
         * These getters return the formatted string, while the public price and dashPrice fields
         * keep the raw value.
         */
        public String getPrice() {
            return getFormatPrice(price);
        }

        public String getDashPrice() {
            return getFormatPrice(dashPrice);
        }
    }


    /**
     * Coloured tag; code defaults to -1 unless set or read from a parcel, and chScore is set only
     * through constructors or a parcel.
     */
    public static class LabelItem implements Serializable, Parcelable {

        public String name;
        public String textColor;
        public String bgColor;
        public String borderColor;
        public int code = -1;
        private boolean chScore;

        /**
         * The field order here must stay in step with writeToParcel below.
         */
        protected LabelItem(Parcel in) {
            name = in.readString();
            textColor = in.readString();
            bgColor = in.readString();
            borderColor = in.readString();
            code = in.readInt();
            chScore = in.readByte() != 0;
        }


        public LabelItem(String name, String textColor, String bgColor) {
            this.name = name;
            this.textColor = textColor;
            this.bgColor = bgColor;
        }

        public LabelItem(String name, String textColor, String bgColor, boolean chScore) {
            this.name = name;
            this.textColor = textColor;
            this.bgColor = bgColor;
            this.chScore = chScore;
        }

        /**
         * Leaves bgColor null, so getBGColor receives null.
         */
        public LabelItem(String name, String textColor, boolean chScore) {
            this.name = name;
            this.textColor = textColor;
            this.chScore = chScore;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(textColor);
            dest.writeString(bgColor);
            dest.writeString(borderColor);
            dest.writeInt(code);
            dest.writeByte((byte) (chScore ? 1 : 0));
        }

        public boolean isChScore() {
            return chScore;
        }


        /**
         * Turns the stored colour string into an int through Utils.getColor; getBGColor and
         * getStrokeColor do the same for the other two strings.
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

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<LabelItem> CREATOR = new Creator<LabelItem>() {
            @Override
            public LabelItem createFromParcel(Parcel source) {
                return new LabelItem(source);
            }

            @Override
            public LabelItem[] newArray(int size) {
                return new LabelItem[size];
            }
        };

        @Override
        public String toString() {
            return "LabelItem{" +
                    "name='" + name + '\'' +
                    ", textColor='" + textColor + '\'' +
                    ", bgColor='" + bgColor + '\'' +
                    '}';
        }
    }


    @Override
    public String toString() {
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
     * 获取真实的id值
     */
    public int getIntRestId() {
        // id is already an int, so no parsing happens here, unlike GoodsItem.getIntGoodsId.
        return id;
    }


    public boolean isHelpMeBuy() {
        return TYPE_MARKET.equals(kind);
    }

    public boolean isRestaurant() {
        return TYPE_RESTAURANT.equals(kind);
    }

    public boolean isRestaurantBusinessState() {
        return restaurantStatus == NORMAL_STATUE;
    }

    /**
     * Each of these three getters returns a fresh empty list when its field is null, so adding to
     * that result stores nothing in the bean; a non-null list is returned as is.
     */
    public List<GoodsItem> getGoodsList() {
        return goodsList == null ? new ArrayList<GoodsItem>() : goodsList;
    }

    public List<LabelItem> getLabelList() {
        return labelList == null ? new ArrayList<LabelItem>() : labelList;
    }

    public List<LabelItem> getFeatureLabels() {
        return featureLabels == null ? new ArrayList<LabelItem>() : featureLabels;
    }

    /**
     * Returns empty for displayType 0, 3, 4, 10, 12, 13 and 20, and whenever the app language is
     * English; otherwise it returns the raw expectedDeliverTime, which may be null.
     */
    public String shippingTypeExpectedDeliverTime() {
        if (displayType == 0 || displayType == 10
                || displayType == 20 || displayType == 3
                || displayType == 4 || displayType == 12
                || displayType == 13) {
            return "";
        }

        if (CacheManager.isEnglishLanguage(FTApplication.getApp())) {
            return "";
        }
        return expectedDeliverTime;
    }
    public String shippingTypeFee() {

        // Outside English the text comes only from docDesc, with null mapped to empty, and
        // displayType is not consulted.
        if(!CacheManager.isEnglishLanguage(FTApplication.getApp())){
            return docDesc == null ? "" : docDesc;
        }

        if (displayType == 0) {
            //针对 0 类型，shippingTypeFee 显示 distance
            return distance == null ? "" : distance;
        }

        // For 10, 20, 3, 4, 12 and 13 the raw shippingFee is returned, which, unlike the other
        // branches, may be null.
        if (displayType == 10 || displayType == 20) {
            return shippingFee;
        }
        if (displayType == 3 || displayType == 4) {
            return shippingFee;
        }

        if (displayType == 12 || displayType == 13) {
            return shippingFee;
        }


        // Other displayType values join fee and delivery time with a bullet, so fee "5" and time
        // "30 min" give "5 • 30 min"; either one alone appears without the separator, and both
        // empty give the empty string.
        String str = "";
        if (!TextUtils.isEmpty(shippingFee)) {
            str += shippingFee;
        }

        if (!TextUtils.isEmpty(expectedDeliverTime) && CacheManager.isEnglishLanguage(FTApplication.getApp())) {
            if (!TextUtils.isEmpty(str)) {
                str += " • ";
            }
            str += expectedDeliverTime;
        }




        return str;
    }

    /**
     * Only displayType 3, 4, 10, 12, 13 and 20 yield a distance here, with null mapped to empty;
     * in English, displayType 0 gets its distance from shippingTypeFee instead.
     */
    public String shippingTypeDistance() {


        if (displayType == 3 || displayType == 4) {
            return distance == null ? "" : distance;
        }

        if (displayType == 10 || displayType == 20) {
            return distance == null ? "" : distance;
        }
        if (displayType == 12 || displayType == 13) {
            return distance == null ? "" : distance;
        }

        return "";
    }

    /**
     * Copies only id, name and listStyle; every other RestaurantsBean field keeps its default.
     */
    public RestaurantsBean convertOldModel() {
        RestaurantsBean restaurantsBean = new RestaurantsBean();
        restaurantsBean.id = getIntRestId();
        restaurantsBean.name = this.name;
        restaurantsBean.list_style = this.listStyle;
        return restaurantsBean;

    }

    public HelpMeBuyBean convertHelpMeBuyBean() {
        HelpMeBuyBean helpMeBuyBean = new HelpMeBuyBean();
        // id is assigned before the parse so it survives a failure; if wechatId is null or not a
        // whole number, parseInt throws NumberFormatException, which is printed and swallowed, and
        // wechat_id is not assigned.
        try {
            helpMeBuyBean.id = this.id;
            helpMeBuyBean.wechat_id = Integer.parseInt(wechatId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        helpMeBuyBean.name = this.name;
        helpMeBuyBean.logo = this.logo;
        // The ads and tags lists are shared by reference with this bean, not copied.
        helpMeBuyBean.ads = this.ads;
        helpMeBuyBean.tags = this.tags;
        return helpMeBuyBean;
    }


    /**
     * Its parcel order is name, textColor, bgColor, kept the same in the constructor and
     * writeToParcel.
     */
    public static class EfficiencyLevel implements   Serializable, Parcelable {
        /**
         * name : 标签名称
         * textColor : 字体颜色
         * bgColor : 背景颜色
         */

        public String name;
        public String textColor;
        public String bgColor;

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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(textColor);
            dest.writeString(bgColor);

        }

    }
}
