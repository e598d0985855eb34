package com.ca.jalvabex.customer.app.p_goods.detail.view.adapter;

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean;
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener;

import java.util.List;

/**
 * What the goods ranking list needs from its adapter, the Chinese and the English one alike.
 */
public interface GoodsRankingListBaseAdapter {

    void setGoodsViewClickListener(OnGoodsViewClickListener listener);

    /**
     * Replaces the rows shown.
     */
    void updateGoodsListData(List<GoodsListViewTypeBean> goodsListBean);

    /**
     * The rows currently held, for updating counts from the shop cart.
     */
    List<GoodsListViewTypeBean> getGoodsListData();

    void notifyDataSetChanged();
}
