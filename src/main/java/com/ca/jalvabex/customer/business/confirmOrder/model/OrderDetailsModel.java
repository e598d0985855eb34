/*
 * Wraps an order's details and, optionally, an OrderPatchBean, and derives the tip choices and tip
 * description from that patch. setOrderPatchBean is the only method that turns isPatchOrder on;
 * the one-argument constructor and of() leave it false. The tip lookups fall back to an empty list
 * or null whenever any link in the patch to tips_info chain is missing. As a Parcelable it writes
 * two flag bytes around the two nested beans, and the Parcel constructor reads them back in that
 * same order.
 */
package com.ca.jalvabex.customer.business.confirmOrder.model;

import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.app.order.model.OrderTipEntity;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.OrderPatchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * description:订单详情实体类
 */

public class OrderDetailsModel implements Parcelable {
    public OrderDetailsBean orderDetailsBean;
    public OrderPatchBean orderPatchBean;
    /**
     * 是不是价款分开支付
     */
    public boolean isPriceSpreadPay = false;
    private boolean isPatchOrder = false;//是否是补款订单 默认false

    public OrderDetailsModel() {

    }

    /**
     * Order must match writeToParcel: flag byte, details bean, patch bean, flag byte; any non-zero
     * byte reads as true.
     */
    protected OrderDetailsModel(Parcel in) {
        isPriceSpreadPay = in.readByte() != 0;
        orderDetailsBean = in.readParcelable(OrderDetailsBean.class.getClassLoader());
        orderPatchBean = in.readParcelable(OrderPatchBean.class.getClassLoader());
        isPatchOrder = in.readByte() != 0;
    }

    public static final Creator<OrderDetailsModel> CREATOR = new Creator<OrderDetailsModel>() {
        @Override
        public OrderDetailsModel createFromParcel(Parcel in) {
            return new OrderDetailsModel(in);
        }

        @Override
        public OrderDetailsModel[] newArray(int size) {
            return new OrderDetailsModel[size];
        }
    };

    public OrderDetailsModel(OrderDetailsBean orderDetailsBean) {
        this.orderDetailsBean = orderDetailsBean;
    }

    public OrderPatchBean getOrderPatchBean() {
        return orderPatchBean;
    }

    /**
     * Sets isPatchOrder even when the argument is null, so a null call still reports a patch order
     * afterwards.
     */
    public void setOrderPatchBean(OrderPatchBean orderPatchBean) {
        this.orderPatchBean = orderPatchBean;
        isPatchOrder = true;
    }

    public boolean isPatchOrder() {
        return isPatchOrder;
    }

    /**
     * Returns the patch's tip list only if every link exists and CollectionUtils does not report
     * it empty; otherwise it returns a fresh empty ArrayList, so callers never receive null.
     */
    public List<OrderTipEntity.TipItemEntity> getTipItemList() {
        if (getOrderPatchBean() != null
                && getOrderPatchBean().tips_info != null
                && getOrderPatchBean().tips_info.getTips_list() != null
                && !CollectionUtils.checkCollectionEmpty(getOrderPatchBean().tips_info.getTips_list())) {
            return getOrderPatchBean().tips_info.getTips_list();
        }
        return new ArrayList<>();
    }

    /**
     * Returns null for an empty list or an index CollectionUtils rejects, so callers must
     * null-check before using the item.
     */
    public OrderTipEntity.TipItemEntity getTipItem(int tipsIndex) {
        List<OrderTipEntity.TipItemEntity> tipItemList = getTipItemList();
        if (CollectionUtils.checkCollectionEmpty(tipItemList)) {
            return null;
        }

        if (!CollectionUtils.checkPositionInCollection(tipItemList, tipsIndex)) {
            return null;
        }
        return tipItemList.get(tipsIndex);
    }

    /**
     * Walks patch, tips_info, tips_icon_desc and desc in turn, returning null at the first missing
     * step.
     */
    public OrderTipEntity.ProvinceInfoEntity.DescBean getTipsInfoDesc() {
        if (this.getOrderPatchBean() == null) {
            return null;
        }
        OrderTipEntity info_show = getOrderPatchBean().tips_info;
        if (null == info_show) return null;
        OrderTipEntity.ProvinceInfoEntity tipsInfo = info_show.getTips_icon_desc();
        if (tipsInfo == null) {
            return null;
        }
        if (tipsInfo.getDesc() == null) {
            return null;
        }
        return tipsInfo.getDesc();

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isPriceSpreadPay ? 1 : 0));
        dest.writeParcelable(orderDetailsBean, flags);
        dest.writeParcelable(orderPatchBean, flags);
        dest.writeByte((byte) (isPatchOrder ? 1 : 0));
    }

    /**
     * Gives the same result as the one-argument constructor, with both flags and the patch set
     * explicitly, so the model never counts as a patch order.
     */
    public static OrderDetailsModel of(OrderDetailsBean bean){
        OrderDetailsModel orderDetailsModel = new OrderDetailsModel();
        orderDetailsModel.orderDetailsBean = bean;
        orderDetailsModel.orderPatchBean = null;
        orderDetailsModel.isPriceSpreadPay = false;
        orderDetailsModel.isPatchOrder = false;
        return orderDetailsModel;
    }
}
