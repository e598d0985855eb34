/*
 * Describes the restaurant shown alongside a dish: identifiers, shipping values, images, order
 * status, discount tags, rating, arrival and distance text. Every field travels through a Parcel
 * in one fixed order shared by the constructor and writeToParcel, and rate is the only field with
 * a presence byte. Image getters pass the stored value through RequestUtils.assembleImageUrl
 * instead of returning it as stored. Status and discount getters fall back to fixed defaults when
 * their nested entity is missing.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ca.jalvabex.customer.utils.RequestUtils;

import java.util.ArrayList;

/**
 * @Description: 餐厅信息实体类
 */

public class GoodsDetailRestaurantInfoEntity implements Parcelable {
    /**
     * 商家id
     */
    private final String restaurantId;

    /**
     * 配送方式
     */
    private final String shippingType;

    /**
     * 购物车id
     */
    private final String cartId;


    /**
     * 餐厅Logo
     */
    private final String logo;

    /**
     * 商家名称
     */
    private final String restaurantName;

    /**
     * 配送费
     */
    private final String shippingFee;

    /**
     * 配送费
     */
    private final String dashShippingFee;

    /**
     * 餐厅海报图
     */
    private final String restaurantPhoto;

    /**
     * 追踪中心 id
     */
    private final String rTraceId;

    /**
     * 商家可下单状态
     */
    private final RestaurantStatusEntity restaurantsStatus;

    /**
     * 商家logo
     */
    private final String restaurantLogo;


    /**
     * 餐厅活动标签
     */
    private final RestaurantDiscountInfoEntity discountInfo;
    /**
     * 评分
     */
    private Double rate;
    /**
     * 预计送达时间
     */
    private String etaTimeStr;
    /**
     * 和用户的距离
     */
    private String distanceDesc;
    /**
     * 优惠活动描述
     */
    private final String storeFavourableLabel;
    /**
     * 商家小图
     */
    private final String restaurantMiniPhoto;
    /**
     * 餐厅空闲状态
     */
    private String restaurantStateLabel;
    /**
     * The read order must mirror writeToParcel exactly: ten strings and two nested entities
     * interleaved, then rate, then five more strings.
     */
    protected GoodsDetailRestaurantInfoEntity(Parcel in) {
        this.restaurantId = in.readString();
        this.shippingType = in.readString();
        this.cartId = in.readString();
        this.logo = in.readString();
        this.restaurantName = in.readString();
        this.shippingFee = in.readString();
        this.dashShippingFee = in.readString();
        this.restaurantPhoto = in.readString();
        this.rTraceId = in.readString();
        this.restaurantsStatus = in.readParcelable(RestaurantStatusEntity.class.getClassLoader());
        this.restaurantLogo = in.readString();
        this.discountInfo = in.readParcelable(RestaurantDiscountInfoEntity.class.getClassLoader());
        // A 0 byte means rate was null when written; otherwise a double follows.
        if (in.readByte() == 0) {
            this.rate = null;
        } else {
            this.rate = in.readDouble();
        }
        this.etaTimeStr = in.readString();
        this.distanceDesc = in.readString();
        this.storeFavourableLabel = in.readString();
        this.restaurantMiniPhoto = in.readString();
        this.restaurantStateLabel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.restaurantId);
        dest.writeString(this.shippingType);
        dest.writeString(this.cartId);
        dest.writeString(this.logo);
        dest.writeString(this.restaurantName);
        dest.writeString(this.shippingFee);
        dest.writeString(this.dashShippingFee);
        dest.writeString(this.restaurantPhoto);
        dest.writeString(this.rTraceId);
        dest.writeParcelable(this.restaurantsStatus, flags);
        dest.writeString(this.restaurantLogo);
        dest.writeParcelable(this.discountInfo, flags);
        // Writes the presence byte that the constructor checks before reading the double.
        if (this.rate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.rate);
        }
        dest.writeString(this.etaTimeStr);
        dest.writeString(this.distanceDesc);
        dest.writeString(this.storeFavourableLabel);
        dest.writeString(this.restaurantMiniPhoto);
        dest.writeString(this.restaurantStateLabel);
    }

    public static final Parcelable.Creator<GoodsDetailRestaurantInfoEntity> CREATOR = new Parcelable.Creator<GoodsDetailRestaurantInfoEntity>() {
        @Override
        public GoodsDetailRestaurantInfoEntity createFromParcel(Parcel source) {
            return new GoodsDetailRestaurantInfoEntity(source);
        }

        @Override
        public GoodsDetailRestaurantInfoEntity[] newArray(int size) {
            return new GoodsDetailRestaurantInfoEntity[size];
        }
    };

    public String getRestaurantStateLabel() {
        return restaurantStateLabel;
    }

    /**
     * Returns the assembled image address, not the stored logo value.
     */
    public String getLogo() {
        return RequestUtils.assembleImageUrl(logo);
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getShippingType() {
        return shippingType;
    }

    /**
     * Reads the same cartId field as getCartId.
     */
    public String getCardId() {
        return cartId;
    }

    public String getCartId() {
        return cartId;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public String getRestaurantPhoto() {
        return RequestUtils.assembleImageUrl(restaurantPhoto);
    }

    public String getrTraceId() {
        return rTraceId;
    }

    public String getDashShippingFee() {
        return dashShippingFee;
    }

    public String getRestaurantLogo() {
        return RequestUtils.assembleImageUrl(restaurantLogo);
    }

    /**
     * 可否下单
     *
     * @return true 可以下单，false 不可以下单
     */
    public boolean couldCommitOrder() {
        // A missing status entity does not block ordering, so null gives true. Otherwise
        // RestaurantStatusEntity decides.
        return restaurantsStatus == null || restaurantsStatus.shouldCommitOrder();
    }

    /**
     * 不可下单提示语
     *
     * @return 提示语
     */
    public String getCommitOrderMsg() {
        // Returns an empty string rather than null when the status entity is missing.
        return restaurantsStatus == null ? "" : restaurantsStatus.getCommitOrderToast();
    }

    /**
     * 商家状态栏标题
     *
     * @return 标题
     */
    public String getRestaurantStatusTitle() {
        // Uses the same empty-string fallback as getCommitOrderMsg when there is no status entity.
        return restaurantsStatus == null ? "" : restaurantsStatus.getTitle();
    }


    public ArrayList<Integer> getRestaurantTags() {
        // Builds a new empty list on each call when discountInfo is missing, so changes a caller
        // makes to that list are not kept.
        return discountInfo == null ? new ArrayList<>() : discountInfo.getRestaurantTags();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public double getRate() {
        // Null maps to 0, so a missing rating reads the same as a rating of 0.
        return rate == null ? 0 : rate;
    }

    public String getEtaTimeStr() {
        return etaTimeStr;
    }

    public String getDistanceDesc() {
        return distanceDesc;
    }

    public String getStoreFavourableLabel() {
        return storeFavourableLabel;
    }

    public String getRestaurantMiniPhoto() {
        return RequestUtils.assembleImageUrl(restaurantMiniPhoto);
    }

    /**
     * Picks the first non-empty assembled image in the order mini photo, logo, photo, and returns
     * the photo even when it is empty. The chosen getter runs twice, once for the check and once
     * for the return, so assembleImageUrl is called again. For example, an empty mini photo with a
     * logo set returns the assembled logo.
     */
    public String getFanDealsDetailRestaurantIcon(){
        if(!TextUtils.isEmpty(getRestaurantMiniPhoto())){
            return getRestaurantMiniPhoto();
        }else if(!TextUtils.isEmpty(getRestaurantLogo())){
            return getRestaurantLogo();
        }
        return getRestaurantPhoto();

    }
}
