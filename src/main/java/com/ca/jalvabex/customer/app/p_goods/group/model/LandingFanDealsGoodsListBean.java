/*
 * Carries one page of landing goods as a Parcelable: the Parcel constructor reads list, hasNext
 * and sessionId in the same order writeToParcel writes them, and CREATOR is the hook Android uses
 * to rebuild it. There are only getters, so nothing outside the Parcel path changes a field here.
 */
package com.ca.jalvabex.customer.app.p_goods.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.model.good.GoodsDetailsBean;

import java.util.List;

/**
 * 团好饭落地页商品列表的一页：商品 list，是否还有下一页 hasNext，以及分页会话 sessionId
 * （加载更多时原样带回）。字段名即接口字段名（同包 LandingFanDealsSearchGoodsResultBean 的写法）。
 */
public class LandingFanDealsGoodsListBean implements Parcelable {

    private List<GoodsDetailsBean> list; //商品列表
    /**
     * Boxed so a missing value stays null; writeValue and readValue carry that null across a
     * Parcel, which a primitive boolean could not.
     */
    private Boolean hasNext; //是否还有下一页
    private String sessionId; //分页会话id

    protected LandingFanDealsGoodsListBean(Parcel in) {
        // Must read in writeToParcel's order; a null list written by writeTypedList comes back as
        // null, not as an empty list.
        list = in.createTypedArrayList(GoodsDetailsBean.CREATOR);
        hasNext = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sessionId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeValue(hasNext);
        dest.writeString(sessionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LandingFanDealsGoodsListBean> CREATOR = new Creator<LandingFanDealsGoodsListBean>() {
        @Override
        public LandingFanDealsGoodsListBean createFromParcel(Parcel in) {
            return new LandingFanDealsGoodsListBean(in);
        }

        @Override
        public LandingFanDealsGoodsListBean[] newArray(int size) {
            return new LandingFanDealsGoodsListBean[size];
        }
    };

    public List<GoodsDetailsBean> getList() {
        return list;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    public String getSessionId() {
        return sessionId;
    }
}
