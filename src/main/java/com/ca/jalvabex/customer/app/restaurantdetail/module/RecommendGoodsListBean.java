/*
 * Holds the recommend response, a title and a goods list, and can be sent through a Parcel;
 * getGoodsUIModule turns the goods into list rows that carry the title as their category name.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.model.good.GoodsDetailsBean;

import java.util.ArrayList;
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
     * The recommended goods as goods rows of the two-column recommend card, left and right in
     * turn. Null goods are skipped; null when there is no list. A new list on each call.
     */
    public List<GoodsListViewTypeBean> getGoodsUIModule() {
        if (list == null) {
            return null;
        }
        List<GoodsListViewTypeBean> rows = new ArrayList<>();
        for (GoodsDetailsBean goods : list) {
            if (goods == null) {
                continue;
            }
            // Placement follows rows.size(), not the loop index, so skipped nulls keep the
            // alternation: goods A, null, B, C give A LEFT, B RIGHT, C LEFT.
            int location = rows.size() % 2 == 0 ? GoodsListViewTypeBean.LEFT : GoodsListViewTypeBean.RIGHT;
            rows.add(GoodsListViewTypeBean.createGoodsItemBean(goods, null, title, location));
        }
        return rows;
    }

    protected RecommendGoodsListBean(Parcel in) {
        // Fields are read in the order writeToParcel writes them, title then list; changing one
        // side alone misreads the parcel.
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
        // Returns 0 because no special contents such as file descriptors are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(list);
    }
}
