/*
 * Base adapter for mixed-type goods lists, where each row's view type is the int returned by
 * GoodsListViewTypeBean.getType(). Both constructors register one row-click wrapper that ignores
 * rows other than types 3 and 4 and passes the goods data to the OnGoodsItemClickListener. A
 * second wrapper forwards child-view events to the OnGoodsViewClickListener. Both wrappers read
 * the outer listener when the click happens, so listeners can be set or replaced after
 * construction and any null listener simply drops the event. couldCommitOrder is a flag that
 * subclasses read through couldCommitOrder().
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter;

import android.content.Context;
import android.view.View;

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper;

import java.util.List;

public abstract class BasicGoodsListAdapter extends MultipleItemRvAdapterWrapper<GoodsListViewTypeBean> {

    /**
     * Created once and registered in both constructors. It looks up mItemClickListener on every
     * click instead of capturing it.
     */
    private final ItemClickListenerWrapper mClickListener = new ItemClickListenerWrapper();
    /**
     * Subclasses can hand this fixed object to their row views. It overrides seven callbacks,
     * while the banner and coupon callbacks keep the interface's empty defaults and so never reach
     * mGoodsViewClickListener.
     */
    protected final GoodsItemViewClickListenerWrapper mGoodsItemViewClickListener = new GoodsItemViewClickListenerWrapper();

    protected OnGoodsItemClickListener mItemClickListener;
    private OnGoodsViewClickListener mGoodsViewClickListener;

    /**
     * Starts as true and stays so unless the boolean constructor or setCouldCommitOrder sets it.
     */
    private boolean couldCommitOrder = true;

    public BasicGoodsListAdapter() {
        // The adapter is created with no data list.
        super(null);
        setOnItemClickListener(mClickListener);
    }

    public BasicGoodsListAdapter(boolean couldCommitOrder) {
        super(null);
        this.couldCommitOrder = couldCommitOrder;
        setOnItemClickListener(mClickListener);
    }

    protected final boolean couldCommitOrder() {
        return couldCommitOrder;
    }

    public void setCouldCommitOrder(boolean couldCommitOrder) {
        this.couldCommitOrder = couldCommitOrder;
    }

    @Override
    protected int getViewType(GoodsListViewTypeBean goodsListViewTypeBean) {
        // The returned int picks the row layout. Types 3 and 4 are the only ones the row-click
        // wrapper treats as goods rows.
        return goodsListViewTypeBean.getType();
    }

    /**
     * Recommend item 点击事件
     */
    public interface OnGoodsItemClickListener {

        void onGoodsItemClick(Context context, GoodsDetailsBean goodsData);

    }

    public void setOnGoodsItemClickListener(OnGoodsItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    public void setOnGoodsViewClickListener(OnGoodsViewClickListener listener) {
        mGoodsViewClickListener = listener;
    }

    private class ItemClickListenerWrapper implements OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (mItemClickListener == null) {
                return;
            }
            // A null item is skipped before getType is called.
            GoodsListViewTypeBean goodsTypeBean = getItem(position);
            if (goodsTypeBean == null) return;
            // 仅商品类型的条目响应点击
            if (goodsTypeBean.getType() != 3 && goodsTypeBean.getType() != 4) {
                return;
            }
            GoodsDetailsBean data = goodsTypeBean.getGoodsData();
            // A goods-type row with no goods data is also ignored.
            if (data == null) return;
            // The tapped view supplies the context, so the listener needs no context held by the
            // adapter.
            mItemClickListener.onGoodsItemClick(view.getContext(), data);
        }
    }

    private class GoodsItemViewClickListenerWrapper implements OnGoodsViewClickListener {
        @Override
        public void onGoodsAddClick(View view, GoodsDetailsBean data, int position, int[] location) {
            if (mGoodsViewClickListener != null) {
                mGoodsViewClickListener.onGoodsAddClick(view, data, position, location);
            }
        }

        @Override
        public void onGoodsReduceClick(View view, GoodsDetailsBean data, int position) {
            if (mGoodsViewClickListener != null) {
                mGoodsViewClickListener.onGoodsReduceClick(view, data, position);
            }
        }

        @Override
        public void onGoodsAttributesClick(View view, GoodsDetailsBean data, int position, int[] location) {
            if (mGoodsViewClickListener != null) {
                mGoodsViewClickListener.onGoodsAttributesClick(view, data, position, location);
            }
        }

        @Override
        public void onGoodsAppointTimeClick(GoodsDetailsBean data) {
            if (mGoodsViewClickListener != null) {
                mGoodsViewClickListener.onGoodsAppointTimeClick(data);
            }
        }

        @Override
        public void onGoodsItemViewClick(View view, GoodsDetailsBean data, int position, int[] location) {
            if (mGoodsViewClickListener != null) {
                mGoodsViewClickListener.onGoodsItemViewClick(view, data, position, location);
            }
        }

        @Override
        public void onNoOnSaleExpandItemClick(View view, List<GoodsListViewTypeBean> data, int position, boolean isExpanded) {
            if (mGoodsViewClickListener != null) {
                mGoodsViewClickListener.onNoOnSaleExpandItemClick(view, data, position, isExpanded);
            }
        }

        @Override
        public void onSkipToRankingListClick(String tagId, GoodsDetailsBean data) {
            if (mGoodsViewClickListener != null) {
                mGoodsViewClickListener.onSkipToRankingListClick(tagId, data);
            }
        }
    }

    /**
     * Builds an adapter for a given sn value.
     */
    public interface Factory {
        BasicGoodsListAdapter create(String sn);
    }

}
