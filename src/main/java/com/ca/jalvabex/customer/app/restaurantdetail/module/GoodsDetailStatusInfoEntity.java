/*
 * Holds a dish's status code with a title and description, sent across Parcels with a presence
 * byte so a missing code stays null. Two checks test the code for 53 and 54, and a null or any
 * other code makes both false. getGoodsStatus turns a null code into 0.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 菜品状态不可点实体类
 */

public class GoodsDetailStatusInfoEntity implements Parcelable {
    /**
     * 状态码：
     * 53售罄
     * 54可添加购物车
     */
    private final Integer goodsStatus;

    /**
     * 状态描述
     */
    private final String desc;

    /**
     * 状态标题
     */
    private final String title;

    protected GoodsDetailStatusInfoEntity(Parcel in) {
        // A 0 byte means null; otherwise an int follows, matching writeToParcel.
        if (in.readByte() == 0) {
            this.goodsStatus = null;
        } else {
            this.goodsStatus = in.readInt();
        }
        this.desc = in.readString();
        this.title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.goodsStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.goodsStatus);
        }
        dest.writeString(this.desc);
        dest.writeString(this.title);
    }

    public static final Parcelable.Creator<GoodsDetailStatusInfoEntity> CREATOR = new Parcelable.Creator<GoodsDetailStatusInfoEntity>() {
        @Override
        public GoodsDetailStatusInfoEntity createFromParcel(Parcel source) {
            return new GoodsDetailStatusInfoEntity(source);
        }

        @Override
        public GoodsDetailStatusInfoEntity[] newArray(int size) {
            return new GoodsDetailStatusInfoEntity[size];
        }
    };

    public Integer getGoodsStatus() {
        // Typed Integer, but never returns null.
        return goodsStatus == null ? 0 : goodsStatus;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelOut() {
        // The null check comes first, so comparing with 53 never unboxes a null Integer.
        return goodsStatus != null && goodsStatus == 53;
    }

    public boolean isCanAddCart() {
        return goodsStatus != null && goodsStatus == 54;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
