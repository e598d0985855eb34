/*
 * Parcelable row of the offers list. The constructor takes all five fields, and a Parcel restores
 * them in the order writeToParcel writes them. moreItemData nests further rows of this same class,
 * which are written and read through CREATOR. After construction only couponItem can change.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.storeoffers;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantDiscountInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the restaurant offers list. {@link #getType()} is the adapter view type: 1 coupon,
 * 3 gift pack and 5 VIP coupon rows carry {@link #getCouponItem()}; a discount row carries
 * {@link #getDiscountItem()}; 6 is the "more" row whose {@link #getMoreItemData()} are the rows
 * it expands to.
 */
public class StoreOffersViewTypeBean implements Parcelable {

    private final int type;
    private final String title;
    /**
     * Not final, because updateCouponItemData replaces it.
     */
    private StoreOffersBean couponItem;
    private final RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo discountItem;
    private final List<StoreOffersViewTypeBean> moreItemData;

    public StoreOffersViewTypeBean(int type, String title, StoreOffersBean couponItem,
                                   RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo discountItem,
                                   List<StoreOffersViewTypeBean> moreItemData) {
        this.type = type;
        this.title = title;
        this.couponItem = couponItem;
        this.discountItem = discountItem;
        this.moreItemData = moreItemData;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    protected StoreOffersViewTypeBean(Parcel in) {
        type = in.readInt();
        title = in.readString();
        couponItem = in.readParcelable(StoreOffersBean.class.getClassLoader());
        discountItem = in.readParcelable(RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo.class.getClassLoader());
        // A leading int flag tells a null list (0) from a present one (1), so null and empty lists
        // both come back as they were written.
        if (in.readInt() == 0) {
            moreItemData = null;
        } else {
            moreItemData = new ArrayList<>();
            // Nested rows are rebuilt through the same CREATOR, one level at a time.
            in.readTypedList(moreItemData, CREATOR);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        // writeParcelable records each object's class name, and the reading constructor needs the
        // class loaders to resolve it; a null coupon or discount is written and read back as null.
        dest.writeParcelable(couponItem, flags);
        dest.writeParcelable(discountItem, flags);
        if (moreItemData == null) {
            dest.writeInt(0);
        } else {
            // Must match the flag check in the reading constructor: 1 means a list follows.
            dest.writeInt(1);
            dest.writeTypedList(moreItemData);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoreOffersViewTypeBean> CREATOR = new Creator<StoreOffersViewTypeBean>() {
        @Override
        public StoreOffersViewTypeBean createFromParcel(Parcel in) {
            return new StoreOffersViewTypeBean(in);
        }

        @Override
        public StoreOffersViewTypeBean[] newArray(int size) {
            return new StoreOffersViewTypeBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public StoreOffersBean getCouponItem() {
        return couponItem;
    }

    /** Puts the refreshed coupon (e.g. after it was received) in place of this row's coupon. */
    public void updateCouponItemData(StoreOffersBean couponItem) {
        this.couponItem = couponItem;
    }

    public RestaurantDiscountInfoEntity.DiscountDescInfo.DescInfo getDiscountItem() {
        return discountItem;
    }

    public List<StoreOffersViewTypeBean> getMoreItemData() {
        return moreItemData;
    }
}
