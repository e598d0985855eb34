/*
 * Holds the fields that recommend modules of the information flow share. Subclasses fill them in
 * their own convert methods, straight from an InformationModuleBean, and read them back through
 * the getters here. The Parcelable methods write and read the fields in one fixed sequence, so an
 * instance can travel in a Parcel. A subclass extends that sequence by calling super first and
 * then appending its own fields, as RecommendRestaurantModuleBean does.
 */
package com.ca.jalvabex.customer.app.restaurants.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;

/**
 * Note : 推荐模块的公共部分: type, style, title row, background, the "more" entry and the tracking
 * data of a recommend module of the information flow. Parcel order follows the field order.
 */
public class RecommendModuleBean implements Parcelable {

    protected String type;
    /**
     * 0 dark text on a light background, otherwise light text
     */
    protected int style;
    protected String title;
    protected String subTitle;
    protected String iconUrl;
    protected String bgUrl;
    /**
     * Source of getMoreText and getMoreLink; it may be null when the module has no "more" entry.
     */
    protected InformationModuleBean.MoreEntity moreEntity;
    protected long timestamp;
    protected String business;
    protected InformationModuleBean.DataTrackingBean dataTracking;

    public RecommendModuleBean() {

    }

    public String getType() {
        return type;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public InformationModuleBean.MoreEntity getMoreEntity() {
        return moreEntity;
    }

    /**
     * The "more" entry's text, null without one.
     */
    public String getMoreText() {
        return moreEntity == null ? null : moreEntity.getTitle();
    }

    /**
     * Follows the same null rule as getMoreText and yields the entry's link.
     */
    public String getMoreLink() {
        return moreEntity == null ? null : moreEntity.getLink();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getBusiness() {
        return business;
    }

    public InformationModuleBean.DataTrackingBean getDataTracking() {
        return dataTracking;
    }

    /**
     * Must read in exactly the sequence that writeToParcel writes. Swapping two reads, for example
     * the style int and a String, would shift every later value.
     */
    protected RecommendModuleBean(Parcel in) {
        type = in.readString();
        style = in.readInt();
        title = in.readString();
        subTitle = in.readString();
        iconUrl = in.readString();
        bgUrl = in.readString();
        // A null written by writeParcelable reads back as null, so a module without a "more" entry
        // survives the round trip.
        moreEntity = in.readParcelable(InformationModuleBean.MoreEntity.class.getClassLoader());
        timestamp = in.readLong();
        business = in.readString();
        dataTracking = in.readParcelable(InformationModuleBean.DataTrackingBean.class.getClassLoader());
    }

    /**
     * The write sequence is the read sequence of the Parcel constructor, so any new field has to
     * be added at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(style);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(iconUrl);
        dest.writeString(bgUrl);
        dest.writeParcelable(moreEntity, flags);
        dest.writeLong(timestamp);
        dest.writeString(business);
        dest.writeParcelable(dataTracking, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Creates only the base type. Subclasses declare their own CREATOR, so unparcelling through
     * them keeps the subclass and its extra fields.
     */
    public static final Creator<RecommendModuleBean> CREATOR = new Creator<RecommendModuleBean>() {
        @Override
        public RecommendModuleBean createFromParcel(Parcel in) {
            return new RecommendModuleBean(in);
        }

        @Override
        public RecommendModuleBean[] newArray(int size) {
            return new RecommendModuleBean[size];
        }
    };
}
