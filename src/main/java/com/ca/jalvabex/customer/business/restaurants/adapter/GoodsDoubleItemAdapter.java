/*
 * Binds each goods of one row into a cell by emptying the cell's FrameLayout and adding a freshly
 * built item view. isTemplateGoods chooses TemplateGoodsItemView or GoodsItemView, and both are
 * passed 1 as their third argument, where GoodsSingleAdapter passes 0. Only GoodsItemView receives
 * the list type.
 */
package com.ca.jalvabex.customer.business.restaurants.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.business.restaurants.view.GoodsItemView;
import com.ca.jalvabex.customer.business.restaurants.view.TemplateGoodsItemView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsDoubleItemAdapter extends BaseQuickAdapter<GoodsDetailsBean, BaseViewHolder> {

    private Context context;
    private boolean isTemplateGoods;
    private RestaurantsBean restaurantsBean;
    private RestaurantsActivity.GoodsAdapterClickListener listener;
    private String listType;

    public GoodsDoubleItemAdapter(Context context, RestaurantsBean restaurantsBean, boolean isTemplateGoods, List<GoodsDetailsBean> resData,
                                  RestaurantsActivity.GoodsAdapterClickListener listener) {
        super(R.layout.layout_restautant_good, resData);
        this.context = context;
        this.restaurantsBean = restaurantsBean;
        this.isTemplateGoods = isTemplateGoods;
        this.listener = listener;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsBean goodsDetailsBean) {

        // A null goods returns before the frame is emptied, so a recycled cell keeps showing
        // whatever view it held before.
        if(goodsDetailsBean == null) {
            return;
        }

        FrameLayout frameLayout = helper.getView(R.id.fl_restaurant_good);
        // Holders are recycled, so without this step a new item view would be stacked on top of
        // the old one.
        frameLayout.removeAllViews();
        if(isTemplateGoods) {
            // The layout position passed here is the position inside this row's grid, not in the
            // outer list.
            TemplateGoodsItemView goodsItemView = new TemplateGoodsItemView(context, restaurantsBean, 1, goodsDetailsBean, helper.getLayoutPosition(), listener);
            frameLayout.addView(goodsItemView);
        } else {
            GoodsItemView goodsItemView = new GoodsItemView(context, restaurantsBean, 1, goodsDetailsBean, helper.getLayoutPosition(), listener, listType);
            frameLayout.addView(goodsItemView);
        }
    }
}
