/*
 * Binds one goods entry of a department store detail list into an item_three_case row: a sold-out
 * overlay, a rounded photo, goods and shop names, price and unit. The price text is the currency
 * unit from the app config followed by the raw price, so "$" and 12.5 show "$12.5".
 * BaseQuickAdapter calls convert for each visible position, so each branch sets its view both ways
 * to clear state left by a recycled row.
 */
package com.ca.jalvabex.customer.business.functionModule.DepartmentStore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.ThreeCaseBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * desc : 百货广场商品详情
 */

public class ThreeCaseAdapter extends BaseQuickAdapter<ThreeCaseBean.ValueBean.DetailBean, BaseViewHolder> {

    public ThreeCaseAdapter(Context context, @NonNull List<ThreeCaseBean.ValueBean.DetailBean> goodsCategoriesFirst) {
        super(R.layout.item_three_case, goodsCategoriesFirst);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeCaseBean.ValueBean.DetailBean item) {
        // A null entry returns early and leaves the row showing whatever it was last bound with.
        if (item == null) {
            return;
        }
        // 售完
        if (item.saleStatus == 0 || item.isSoldOut()) {
            // The overlay appears when saleStatus is 0 or isSoldOut() reports true; the VdsAgent
            // call after each setVisibility passes the same new visibility to the GrowingIO SDK.
            View soldOut = helper.getView(R.id.rl_sold_out);
            soldOut.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(soldOut, View.VISIBLE);
        } else {
            View soldOut = helper.getView(R.id.rl_sold_out);
            soldOut.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(soldOut, View.GONE);
        }

        ImageView ivGoods = helper.getView(R.id.iv_goods_photo_three_case);
        // The photo path is first turned into a full URL; the same 111 by 111 placeholder is given
        // for both image arguments, with a corner value of 4.
        GlideUtils.getInstance().LoadContextRoundBitmap(RequestUtils.assembleImageUrl(item.photo), ivGoods, 4, PictureUtils.getPlaceholderPic(111,111), PictureUtils.getPlaceholderPic(111,111));

        helper.setText(R.id.tv_goods_name_three_case,item.name);
        helper.setText(R.id.tv_restaurant_name_three_case, item.restaurantName);

        //价格
        helper.setText(R.id.tv_new_price_three_case, FTApplication.getConfig().getPriceUnit() + item.price);
        //单位
        if(!TextUtils.isEmpty(item.unit)){
            // A unit such as "kg" is shown as "/kg" after the price.
            helper.setText(R.id.tv_unit_three_case,"/"+item.unit);
        } else {
            // An empty or null unit clears the text so a recycled row does not keep another item's
            // unit.
            helper.setText(R.id.tv_unit_three_case, "");
        }
    }
}
