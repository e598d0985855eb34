package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.model.good.GoodsDetailsBean;

import java.util.List;

/**
 * 商品详情的推荐商品列表数据
 */

public class RecommendGoodsListBean implements Parcelable {

    private List<GoodsDetailsBean> list; //推荐商品列表
    private String title; //标题

    public List<GoodsDetailsBean> getGoodsList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reads title and then the list. This order must match writeToParcel exactly, or the fields
     * are misread.
     */
    protected RecommendGoodsListBean(Parcel in) {
        title = in.readString();
        list = in.createTypedArrayList(GoodsDetailsBean.CREATOR);
    }

    public static final Creator<RecommendGoodsListBean> CREATOR = new Creator<RecommendGoodsListBean>() {
        @Override
        public RecommendGoodsListBean createFromParcel(Parcel in) {
            return new RecommendGoodsListBean(in);
        }

        @Override
        public RecommendGoodsListBean[] newArray(int size) {
            return new RecommendGoodsListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, title then list, is the contract with the Parcel constructor above.
        dest.writeString(title);
        dest.writeTypedList(list);
    }
}
