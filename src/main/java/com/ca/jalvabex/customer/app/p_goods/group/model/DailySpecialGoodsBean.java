/*
 * Moves one card and its nested StoreInfo across Parcel boundaries: each class writes its fields
 * in a fixed order and its protected constructor reads them back in the same order. Boolean fields
 * go through writeValue and readValue so an absent flag stays null, and the getters expose those
 * flags as primitives. Strings and nested objects are returned as stored.
 */
package com.ca.jalvabex.customer.app.p_goods.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.model.good.GoodsDetailsBean;

/**
 * 每日特价多商品风格里的一张卡片（DailySpecialActivityBean.list）：活动标题、副标题、第三标题，
 * 卡片的商品 detail，到店核销活动的门店 storeInfo，以及点击卡片的跳转 moreLink。
 * isDianPingModel 的卡片按到店核销样式画，isFlashSaleMode 的按抢购样式画，其余按普通活动样式。
 * 字段名即接口字段名（同包 Java 模型的写法）；接口未在代码里出现，名字按调用方读取的属性取。
 */
public class DailySpecialGoodsBean implements Parcelable {

    private String title; //活动标题
    private Boolean titleIsPic; //标题是否以 logo 图片展示
    private String subTitle; //副标题（html）
    private String simplifySubTitle; //简版副标题
    private String thirdTitleText; //第三标题
    private String moreLink; //点击卡片的跳转链接
    private Boolean isDianPingModel; //到店核销活动
    private Boolean isFlashSaleMode; //抢购活动
    private GoodsDetailsBean detail; //商品
    private StoreInfo storeInfo; //到店核销的门店

    /**
     * Reads in exactly the order writeToParcel writes; changing a field in one without the other
     * shifts every later read onto the wrong field.
     */
    protected DailySpecialGoodsBean(Parcel in) {
        title = in.readString();
        // readValue restores the boxed Boolean, so a null written by writeValue comes back as null
        // rather than false.
        titleIsPic = (Boolean) in.readValue(Boolean.class.getClassLoader());
        subTitle = in.readString();
        simplifySubTitle = in.readString();
        thirdTitleText = in.readString();
        moreLink = in.readString();
        isDianPingModel = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isFlashSaleMode = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // A null written by writeParcelable reads back as null, so cards without detail or
        // storeInfo survive the round trip.
        detail = in.readParcelable(GoodsDetailsBean.class.getClassLoader());
        storeInfo = in.readParcelable(StoreInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeValue(titleIsPic);
        dest.writeString(subTitle);
        dest.writeString(simplifySubTitle);
        dest.writeString(thirdTitleText);
        dest.writeString(moreLink);
        dest.writeValue(isDianPingModel);
        dest.writeValue(isFlashSaleMode);
        // writeParcelable records the class name ahead of the fields, which lets the reader find
        // the GoodsDetailsBean or StoreInfo CREATOR.
        dest.writeParcelable(detail, flags);
        dest.writeParcelable(storeInfo, flags);
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the contents.
        return 0;
    }

    /**
     * The Parcelable framework finds CREATOR by name through reflection, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<DailySpecialGoodsBean> CREATOR = new Creator<DailySpecialGoodsBean>() {
        @Override
        public DailySpecialGoodsBean createFromParcel(Parcel in) {
            return new DailySpecialGoodsBean(in);
        }

        @Override
        public DailySpecialGoodsBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new DailySpecialGoodsBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public Boolean getTitleIsPic() {
        return titleIsPic;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSimplifySubTitle() {
        return simplifySubTitle;
    }

    public String getThirdTitleText() {
        return thirdTitleText;
    }

    public String getMoreLink() {
        return moreLink;
    }

    /**
     * 空值按 false
     */
    public boolean isDianPingModel() {
        // Boolean.TRUE.equals avoids unboxing, which would throw on a null field.
        return Boolean.TRUE.equals(isDianPingModel);
    }

    /**
     * 空值按 false
     */
    public boolean isFlashSaleMode() {
        return Boolean.TRUE.equals(isFlashSaleMode);
    }

    public GoodsDetailsBean getDetail() {
        return detail;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    /**
     * 到店核销活动的门店：名称、图片、底部文案、是否显示左上角标，点击门店图片的跳转 restaurantLink。
     */
    public static class StoreInfo implements Parcelable {

        private String storeName; //门店名称
        private String photoUrl; //门店图片
        private String bottomText; //图片底部文案
        private Boolean hasTopCornerMarker; //是否显示角标
        private String restaurantLink; //门店跳转链接

        /**
         * Uses the same read order as StoreInfo.writeToParcel below: name, photo, bottom text,
         * marker flag, link.
         */
        protected StoreInfo(Parcel in) {
            storeName = in.readString();
            photoUrl = in.readString();
            bottomText = in.readString();
            // The boxed read keeps a missing corner-marker flag null until getHasTopCornerMarker
            // maps it to false.
            hasTopCornerMarker = (Boolean) in.readValue(Boolean.class.getClassLoader());
            restaurantLink = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(storeName);
            dest.writeString(photoUrl);
            dest.writeString(bottomText);
            dest.writeValue(hasTopCornerMarker);
            dest.writeString(restaurantLink);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by name like the outer CREATOR, and used by readParcelable when the outer class
         * reads storeInfo.
         */
        public static final Creator<StoreInfo> CREATOR = new Creator<StoreInfo>() {
            @Override
            public StoreInfo createFromParcel(Parcel in) {
                return new StoreInfo(in);
            }

            @Override
            public StoreInfo[] newArray(int size) {
                return new StoreInfo[size];
            }
        };

        public String getStoreName() {
            return storeName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getBottomText() {
            return bottomText;
        }

        /**
         * 空值按 false
         */
        public boolean getHasTopCornerMarker() {
            return Boolean.TRUE.equals(hasTopCornerMarker);
        }

        public String getRestaurantLink() {
            return restaurantLink;
        }
    }
}
