/*
 * Holds one option group in the expandable dish list: an id, a title, min and max choice counts, a
 * flag, a selected state and a rule state, with the group's children kept by
 * AbstractExpandableItem. getItemType and getLevel both return TYPE_LEVEL_PARENT, which selects
 * the parent layout and marks the group as the top level when it expands. GoodsDetailAdapter reads
 * the counts and the rule state to build and colour the group's explain text.
 */
package com.ca.jalvabex.customer.app.storedetails.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GoodsParentItem extends AbstractExpandableItem<GoodsChildItem> implements MultiItemEntity {

    private String mId;
    private String mTitle;
    /**
     * In GoodsDetailAdapter's selectExplain, an mMin above zero makes the group required, and zero
     * or below makes it optional with mMax as the cap.
     */
    private int mMin;
    private int mMax;
    private boolean mIsSelect;
    private int flag;

    /**
     * GoodsDetailAdapter colours the explain text grey when this is true and red when it is false.
     */
    private boolean mIsRule;

    public boolean ismIsRule() {
        return mIsRule;
    }

    public void setmIsRule(boolean mIsRule) {
        this.mIsRule = mIsRule;
    }

    public boolean ismIsSelect() {
        return mIsSelect;
    }

    public void setmIsSelect(boolean mIsSelect) {
        this.mIsSelect = mIsSelect;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public GoodsParentItem(String id, String title, int min, int max, int flag, boolean mIsSelect, boolean mIsRule) {
        mId = id;
        mTitle = title;
        mMin = min;
        mMax = max;
        this.flag = flag;
        this.mIsSelect = mIsSelect;
        this.mIsRule = mIsRule;
    }

    @Override
    public int getItemType() {
        return EntityConstants.TYPE_LEVEL_PARENT;
    }

    public String getmId() {
        return mId;
    }

    public int getmMin() {
        return mMin;
    }

    public void setmMin(int mMin) {
        this.mMin = mMin;
    }

    public int getmMax() {
        return mMax;
    }

    public void setmMax(int mMax) {
        this.mMax = mMax;
    }

    @Override
    public int getLevel() {
        return EntityConstants.TYPE_LEVEL_PARENT;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

}
