/*
 * Holds one page of pickup restaurant results: the restaurant items, a next-page flag, a session
 * id, a recommend flag and spell-check data. It can travel in a Parcel through writeToParcel and
 * the CREATOR. The UI module list, marker list and restList string are kept in memory only. They
 * are not written to the Parcel, so a copy rebuilt from a Parcel starts with empty module and
 * marker lists and a null restList.
 */
package com.ca.jalvabex.customer.app.pickupv2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 自提餐厅列表返回
 */
public class PickUpRestaurantsListBean implements Parcelable {
    private List<RestaurantListItemBean> restaurantItems;
    private boolean hasNext;
    private String sessionId;
    private boolean needRecommend;
    private SpellCheckVoBean spellCheckVo;

    //模块化数据
    private transient List<UIModuleBean> uiModuleBeans = new ArrayList<>();
    /**
     * Like the two lists next to it, this field is not written to the Parcel, so it must be set
     * again after a Parcel round trip.
     */
    private transient String restList;
    //地图标点图层
    private transient List<PickUpMarkerBean> markersList = new ArrayList<>();

    /**
     * Must read fields in the exact order writeToParcel writes them: the list, a byte, a string, a
     * byte, then the parcelable. Reordering either side misreads every field that follows.
     */
    protected PickUpRestaurantsListBean(Parcel in) {
        restaurantItems = in.createTypedArrayList(RestaurantListItemBean.CREATOR);
        // A boolean is stored as one byte, 1 or 0, and any non-zero byte reads back as true.
        hasNext = in.readByte() != 0;
        sessionId = in.readString();
        needRecommend = in.readByte() != 0;
        spellCheckVo = in.readParcelable(SpellCheckVoBean.class.getClassLoader());
    }

    public List<RestaurantListItemBean> getRestaurantItems() {
        return restaurantItems;
    }

    public List<UIModuleBean> getUiModuleBeans() {
        return uiModuleBeans;
    }

    /**
     * Replaces the default empty list, and a null passed here stays null.
     */
    public void setUiModuleBeans(List<UIModuleBean> uiModuleBeans) {
        this.uiModuleBeans = uiModuleBeans;
    }

    public List<PickUpMarkerBean> getMarkersList() {
        return markersList;
    }

    /**
     * Replaces the default empty list, and a null passed here is kept as is.
     */
    public void setMarkersList(List<PickUpMarkerBean> markersList) {
        this.markersList = markersList;
    }

    public String getRestList() {
        return restList;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public boolean isNeedRecommend() {
        return needRecommend;
    }

    public void setNeedRecommend(boolean needRecommend) {
        this.needRecommend = needRecommend;
    }

    public void setRestList(String restList) {
        this.restList = restList;
    }

    public void setSpellCheckVo(SpellCheckVoBean spellCheckVo) {
        this.spellCheckVo = spellCheckVo;
    }

    public SpellCheckVoBean getSpellCheckVo() {
        return spellCheckVo;
    }

    /**
     * Used by the Android framework to rebuild instances, and it forwards to the protected Parcel
     * constructor.
     */
    public static final Creator<PickUpRestaurantsListBean> CREATOR = new Creator<PickUpRestaurantsListBean>() {
        @Override
        public PickUpRestaurantsListBean createFromParcel(Parcel in) {
            return new PickUpRestaurantsListBean(in);
        }

        @Override
        public PickUpRestaurantsListBean[] newArray(int size) {
            return new PickUpRestaurantsListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the Parcel constructor's read order field by field.
        parcel.writeTypedList(restaurantItems);
        parcel.writeByte((byte) (hasNext ? 1 : 0));
        parcel.writeString(sessionId);
        parcel.writeByte((byte) (needRecommend ? 1 : 0));
        // Passes the caller's write flags on to the nested spell-check object.
        parcel.writeParcelable(spellCheckVo, i);
    }
}
