/*
 * Holds the five display strings of one drying sheet list entry and lets Android pass it between
 * components as a Parcelable. The parcel constructor reads the fields in the same fixed order that
 * writeToParcel writes them. CREATOR is the hook the framework uses to rebuild instances and
 * arrays from a Parcel.
 */
package com.ca.jalvabex.customer.app.dryingsheet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DryingSheetBean implements Parcelable {

    private String followCntDesc;
    private String goodsInfo;
    private String goodsImage;
    private String restaurantName;
    private String orderCreatedAt;

    /**
     * A Parcel stores values without field names. Reordering or adding a field on only one side
     * would shift every later string into the wrong field.
     */
    protected DryingSheetBean(Parcel in) {
        followCntDesc = in.readString();
        goodsInfo = in.readString();
        goodsImage = in.readString();
        restaurantName = in.readString();
        orderCreatedAt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(followCntDesc);
        dest.writeString(goodsInfo);
        dest.writeString(goodsImage);
        dest.writeString(restaurantName);
        dest.writeString(orderCreatedAt);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks this static field up by name when unparcelling. newArray only allocates, so
     * every slot starts as null.
     */
    public static final Creator<DryingSheetBean> CREATOR = new Creator<DryingSheetBean>() {
        @Override
        public DryingSheetBean createFromParcel(Parcel in) {
            return new DryingSheetBean(in);
        }

        @Override
        public DryingSheetBean[] newArray(int size) {
            return new DryingSheetBean[size];
        }
    };

    public String getFollowCntDesc() {
        return followCntDesc;
    }

    public void setFollowCntDesc(String followCntDesc) {
        this.followCntDesc = followCntDesc;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getOrderCreatedAt() {
        return orderCreatedAt;
    }

    public void setOrderCreatedAt(String orderCreatedAt) {
        this.orderCreatedAt = orderCreatedAt;
    }
}
