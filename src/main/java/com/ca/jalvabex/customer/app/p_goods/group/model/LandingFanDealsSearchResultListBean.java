/*
 * Wraps one search result that carries either a fan deal goods or a seckill product, told apart by
 * the integer type. isFanDealsType and isFlashSaleType compare type with the constants 1 and 4, so
 * any other value matches neither check. Both payloads go into the Parcel and come back out in the
 * same order, whichever type is set.
 */
package com.ca.jalvabex.customer.app.p_goods.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.model.good.GoodsDetailsBean;

/**
 * 好饭搜索结果的一项：泛卡商品（fanDeal）或秒杀商品（flashSale），由 type 区分
 */
public class LandingFanDealsSearchResultListBean implements Parcelable {

    private static final int TYPE_FAN_DEALS = 1;
    private static final int TYPE_FLASH_SALE = 4;

    private int type; //1 泛卡商品，4 秒杀商品
    private GoodsDetailsBean fanDeal; //泛卡商品
    private ProductListBean flashSale; //秒杀商品

    protected LandingFanDealsSearchResultListBean(Parcel in) {
        type = in.readInt();
        // readParcelable returns null when writeParcelable was given null, so the payload that
        // does not match type comes back as null.
        fanDeal = in.readParcelable(GoodsDetailsBean.class.getClassLoader());
        flashSale = in.readParcelable(ProductListBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(fanDeal, flags);
        dest.writeParcelable(flashSale, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LandingFanDealsSearchResultListBean> CREATOR = new Creator<LandingFanDealsSearchResultListBean>() {
        @Override
        public LandingFanDealsSearchResultListBean createFromParcel(Parcel in) {
            return new LandingFanDealsSearchResultListBean(in);
        }

        @Override
        public LandingFanDealsSearchResultListBean[] newArray(int size) {
            return new LandingFanDealsSearchResultListBean[size];
        }
    };

    public int getType() {
        return type;
    }

    public GoodsDetailsBean getFanDeal() {
        return fanDeal;
    }

    public ProductListBean getFlashSale() {
        return flashSale;
    }

    /**
     * For example, type 1 gives true here and false in isFlashSaleType, while type 2 gives false
     * in both.
     */
    public boolean isFanDealsType() {
        return type == TYPE_FAN_DEALS;
    }

    public boolean isFlashSaleType() {
        return type == TYPE_FLASH_SALE;
    }
}
