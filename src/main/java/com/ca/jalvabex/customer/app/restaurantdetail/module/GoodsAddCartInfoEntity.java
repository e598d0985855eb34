/*
 * Holds the add-to-cart text and an optional attribute flag, and hasAttributes turns that flag
 * into a yes/no answer. The boxed flag travels through a Parcel behind a presence byte, so null
 * survives the trip.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加入购物车的相关信息
 */
public class GoodsAddCartInfoEntity implements Parcelable {
    private String addCartDesc;
    private Integer hasAttrs;

    public String getAddCartDesc() {
        return addCartDesc;
    }

    //商品是否有属性
    public boolean hasAttributes() {
        // True only when hasAttrs is exactly 1; null or any other number gives false. The null
        // check comes first because unboxing null would throw.
        return hasAttrs != null && hasAttrs == 1;
    }

    protected GoodsAddCartInfoEntity(Parcel in) {
        addCartDesc = in.readString();
        // A presence byte of 0 means null was written and no int follows; otherwise the next int
        // is the flag.
        if (in.readByte() == 0) {
            hasAttrs = null;
        } else {
            hasAttrs = in.readInt();
        }
    }

    public static final Creator<GoodsAddCartInfoEntity> CREATOR = new Creator<GoodsAddCartInfoEntity>() {
        @Override
        public GoodsAddCartInfoEntity createFromParcel(Parcel in) {
            return new GoodsAddCartInfoEntity(in);
        }

        @Override
        public GoodsAddCartInfoEntity[] newArray(int size) {
            return new GoodsAddCartInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addCartDesc);
        // For example, null writes only byte 0, while a value of 1 writes byte 1 and then int 1,
        // matching the read order in the Parcel constructor.
        if (hasAttrs == null) {
            dest.writeByte((byte) 0);
        }else{
            dest.writeByte((byte) 1);
            dest.writeInt(hasAttrs);
        }
    }
}
