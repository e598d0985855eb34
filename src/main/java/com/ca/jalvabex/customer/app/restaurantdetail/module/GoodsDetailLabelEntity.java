/*
 * Carries a bottom-bar label set, one rules tag plus a list of tags, across Parcels. The rules tag
 * is nested with writeParcelable, while the list uses writeTypedList and is rebuilt through
 * StyleTagsBean.CREATOR. The constructor and the writer must both keep rules first and the list
 * second.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description: 底边栏 标签实体类
 */

public class GoodsDetailLabelEntity implements Parcelable {
    /**
     * 底边栏 规则标签
     */
    private final StyleTagsBean rules;

    /**
     * 底边栏 标签列表
     */
    private final List<StyleTagsBean> tags;

    protected GoodsDetailLabelEntity(Parcel in) {
        this.rules = in.readParcelable(StyleTagsBean.class.getClassLoader());
        // A list written as null comes back null, so getTags can return null.
        this.tags = in.createTypedArrayList(StyleTagsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.rules, flags);
        dest.writeTypedList(this.tags);
    }

    public static final Parcelable.Creator<GoodsDetailLabelEntity> CREATOR = new Parcelable.Creator<GoodsDetailLabelEntity>() {
        @Override
        public GoodsDetailLabelEntity createFromParcel(Parcel source) {
            return new GoodsDetailLabelEntity(source);
        }

        @Override
        public GoodsDetailLabelEntity[] newArray(int size) {
            return new GoodsDetailLabelEntity[size];
        }
    };

    public StyleTagsBean getRules() {
        return rules;
    }

    public List<StyleTagsBean> getTags() {
        return tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
