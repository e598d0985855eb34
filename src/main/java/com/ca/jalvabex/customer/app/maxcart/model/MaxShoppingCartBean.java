/*
 * Holds one page of the max shopping cart: the items, a flag for whether a next page exists, the
 * session id that names the query batch, and the page number. It implements Parcelable so that a
 * page can be passed between Android components. The Parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.ca.jalvabex.customer.app.maxcart.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MaxShoppingCartBean implements Parcelable {

    /**
     * 是否支持加载更多
     */
    private boolean hasNext;
    /**
     * 标识查询批次
     */
    private String sessionId;
    /**
     * 数据列表
     */
    private List<MaxShoppingCartItemBean> items;
    /**
     * Page number of this batch of results.
     */
    private int pageNum;

    public boolean isHasNext() {
        return hasNext;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public List<MaxShoppingCartItemBean> getItems() {
        return items;
    }


    /**
     * Reads fields in the order writeToParcel writes them: hasNext, sessionId, pageNum, then
     * items. Reordering only one side would corrupt every field that follows.
     */
    protected MaxShoppingCartBean(Parcel in) {
        // A boolean is stored as a byte, with 1 for true and 0 for false.
        hasNext = in.readByte() != 0;
        sessionId = in.readString();
        pageNum = in.readInt();
        // When a null list was written, this yields null rather than an empty list.
        items = in.createTypedArrayList(MaxShoppingCartItemBean.CREATOR);
    }

    public static final Creator<MaxShoppingCartBean> CREATOR = new Creator<MaxShoppingCartBean>() {
        @Override
        public MaxShoppingCartBean createFromParcel(Parcel in) {
            return new MaxShoppingCartBean(in);
        }

        @Override
        public MaxShoppingCartBean[] newArray(int size) {
            return new MaxShoppingCartBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are contained.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (hasNext ? 1 : 0));
        dest.writeString(sessionId);
        dest.writeInt(pageNum);
        dest.writeTypedList(items);
    }
}
