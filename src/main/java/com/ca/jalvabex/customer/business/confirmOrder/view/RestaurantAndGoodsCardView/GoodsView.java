/*
 * Confirm-order card that lists the order's goods and any gift items, each as a GoodsItemView row.
 * setLayoutId names the card layout, and initView looks up the goods and gifts containers in the
 * view it receives. Both fill methods use those cached containers, so they depend on initView
 * having run first. Each fill method clears its container before adding rows, so calling it again
 * rebuilds the list instead of appending duplicates.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view.RestaurantAndGoodsCardView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.business.confirmOrder.view.BaseConfirmOrderView;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import java.util.ArrayList;

public class GoodsView extends BaseConfirmOrderView {

    private LinearLayout llGoods;
    private LinearLayout llGifts;

    public GoodsView(Context context) {
        super(context);
    }

    public GoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public GoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View view) {
        llGoods = view.findViewById(R.id.ll_goods_confirm_order);
        llGifts = view.findViewById(R.id.ll_gifts_confirm_order);
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

    public void initGoodsView(ConfirmOrderModel confirmOrderModel) {
        // cartGoodsList.size() is read before the loop, so the model's list must be non-null here.
        LogUtils.d("initGoodsView", confirmOrderModel.cartGoodsList.size() + "  ");
        llGoods.setVisibility(VISIBLE);
        llGoods.removeAllViews();
        for (CartGoods cartGoods : confirmOrderModel.cartGoodsList
        ) {
            // Null entries are skipped rather than rendered, so the number of rows can be lower
            // than the logged size.
            if (cartGoods != null) {
                GoodsItemView goodsItemView = new GoodsItemView(context, cartGoods, 0);
                llGoods.addView(goodsItemView);
            }
        }
    }

    public void initGiftsLayout(ConfirmOrderModel confirmOrderModel) {
        llGifts.removeAllViews();
        ArrayList<CartGoods> cartGoods = confirmOrderModel.getDataConvertModel().giftsCartGoods;
        // A null or empty gift list hides the whole gifts container. Otherwise each gift becomes a
        // type-1 row and the container is made visible.
        if (cartGoods != null && cartGoods.size() > 0) {
            for (CartGoods goods : cartGoods
            ) {
                GoodsItemView goodsItemView = new GoodsItemView(context, goods, 1);
                llGifts.addView(goodsItemView);
            }
            llGifts.setVisibility(VISIBLE);
        } else {
            llGifts.setVisibility(GONE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_goods_confirm_order;
    }
}
