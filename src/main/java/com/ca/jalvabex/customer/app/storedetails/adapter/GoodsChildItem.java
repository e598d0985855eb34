package com.ca.jalvabex.customer.app.storedetails.adapter;

import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One selectable option of a goods spec group ({@link GoodsParentItem}): its name and prices,
 * whether it is selected, the group's min and max selection, the group's index and the spec
 * groups it belongs to.
 */
public class GoodsChildItem implements MultiItemEntity {

    private final String mTitle;
    private final String mPrice;
    private final String mPurchasePrice;
    private boolean mIsSelected;
    private final int mMin;
    private final int mMax;
    /**
     * Index of the spec group in the goods' attribute list
     */
    private final int mPosition;
    private final List<GoodsDetailsBean.AttrsBean> mAttrs;
    private final GoodsParentItem goodsParentItem;

    public GoodsChildItem(String title, String price, String purchasePrice, boolean isSelected, int min, int max,
                          int position, List<GoodsDetailsBean.AttrsBean> attrs, GoodsParentItem goodsParentItem) {
        this.mTitle = title;
        this.mPrice = price;
        this.mPurchasePrice = purchasePrice;
        this.mIsSelected = isSelected;
        this.mMin = min;
        this.mMax = max;
        this.mPosition = position;
        this.mAttrs = attrs;
        this.goodsParentItem = goodsParentItem;
    }

    /**
     * Must match the child layout registered in GoodsDetailAdapter.
     */
    @Override
    public int getItemType() {
        return EntityConstants.TYPE_LEVEL_SON;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmPrice() {
        return mPrice;
    }

    public String getmPurchasePrice() {
        return mPurchasePrice;
    }

    public boolean ismIsSelected() {
        return mIsSelected;
    }

    public void setmIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public int getmMin() {
        return mMin;
    }

    public int getmMax() {
        return mMax;
    }

    public int getmPosition() {
        return mPosition;
    }

    public List<GoodsDetailsBean.AttrsBean> getmAttrs() {
        return mAttrs;
    }

    public GoodsParentItem getGoodsParentItem() {
        return goodsParentItem;
    }
}
