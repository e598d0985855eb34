/*
 * Holds one page of fan deals search results and rebuilds it from a Parcel. The constructor reads
 * the typed result list, hasNext, sessionId and link in the order writeToParcel writes them. Each
 * list item is rebuilt through the CREATOR of LandingFanDealsSearchResultListBean.
 */
package com.ca.jalvabex.customer.app.p_goods.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 好饭商品搜索结果一页：结果列表、是否还有下一页、分页用的 sessionId
 */
public class LandingFanDealsSearchGoodsResultBean implements Parcelable {

    private List<LandingFanDealsSearchResultListBean> list; //结果列表
    /**
     * Boxed Boolean, so it can be null when absent; callers must null-check it before unboxing.
     */
    private Boolean hasNext; //是否还有下一页
    private String sessionId; //分页会话id
    private String link; //横幅标题的跳转链接

    protected LandingFanDealsSearchGoodsResultBean(Parcel in) {
        list = in.createTypedArrayList(LandingFanDealsSearchResultListBean.CREATOR);
        hasNext = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sessionId = in.readString();
        // link is read last because writeToParcel writes it last; a new field must go at the same
        // position in both methods, or every later read shifts.
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeValue(hasNext);
        dest.writeString(sessionId);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LandingFanDealsSearchGoodsResultBean> CREATOR = new Creator<LandingFanDealsSearchGoodsResultBean>() {
        @Override
        public LandingFanDealsSearchGoodsResultBean createFromParcel(Parcel in) {
            return new LandingFanDealsSearchGoodsResultBean(in);
        }

        @Override
        public LandingFanDealsSearchGoodsResultBean[] newArray(int size) {
            return new LandingFanDealsSearchGoodsResultBean[size];
        }
    };

    public List<LandingFanDealsSearchResultListBean> getList() {
        return list;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getLink() {
        return link;
    }
}
