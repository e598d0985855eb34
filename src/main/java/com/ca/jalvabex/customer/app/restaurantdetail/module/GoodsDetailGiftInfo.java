/*
 * Parcelable holder for a single goods type code, in which 0 marks the main goods.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsDetailGiftInfo implements Parcelable {
    private final int goodsType;

    /**
     * Reads the one int that writeToParcel writes.
     */
    protected GoodsDetailGiftInfo(Parcel in) {
        goodsType = in.readInt();
    }

    public static final Creator<GoodsDetailGiftInfo> CREATOR = new Creator<GoodsDetailGiftInfo>() {
        @Override
        public GoodsDetailGiftInfo createFromParcel(Parcel in) {
            return new GoodsDetailGiftInfo(in);
        }

        @Override
        public GoodsDetailGiftInfo[] newArray(int size) {
            return new GoodsDetailGiftInfo[size];
        }
    };

    /*
     商品类型：0 主品
    */
    public int getGoodsType() {
        return goodsType;
    }
    /**
     * Any value other than 0 counts as not the main goods.
     */
    public boolean isMainGoods(){
       return goodsType == 0;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay the only field written, so that it matches the single read in the Parcel
        // constructor.
        dest.writeInt(goodsType);
    }
}
