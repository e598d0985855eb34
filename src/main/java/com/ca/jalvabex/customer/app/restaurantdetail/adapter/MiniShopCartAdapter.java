/*
 * Binds each cart line of the restaurant mini cart into a row with a top spacer, picture, tag,
 * name, attributes, prices and a plus/minus stepper. Taps on the stepper go through
 * GoodsPurchaseView to the single OnGoodsItemClickListener, which receives the bound item, and the
 * adapter itself changes no counts. setCanEditGoods and setOnGoodsItemClickListener are read at
 * bind time, so they affect rows bound afterwards.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.GoodsPurchaseView;
import com.ca.jalvabex.domain.logic.request.RequestUtils;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import java.util.List;

/**
 * 餐厅详情页，迷你购物车页的适配器
 */

public class MiniShopCartAdapter extends BaseQuickAdapter<MiniShopCartBean.CardItemsBean, BaseViewHolder> {

    /**
     * Read on every bind to show or hide the right-hand arrow icon of each row; defaults to true.
     */
    private boolean isCanEditGoods = true; //商品属性是否可编辑
    /**
     * Receives the plus and minus taps from every row's stepper.
     */
    private OnGoodsItemClickListener mListener;

    public interface OnGoodsItemClickListener {
        /**
         * startCoordinates are passed on unchanged from the stepper's plus tap.
         */
        void onPlusGoodsClick(MiniShopCartBean.CardItemsBean item, int[] startCoordinates);

        void onMinusGoodsClick(MiniShopCartBean.CardItemsBean item);
    }

    public MiniShopCartAdapter(Context mContext, List<MiniShopCartBean.CardItemsBean> data) {
        super(R.layout.item_mini_cart, data);
    }

    public void setCanEditGoods(boolean isCanEditGoods) {
        this.isCanEditGoods = isCanEditGoods;
    }

    public void setOnGoodsItemClickListener(OnGoodsItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MiniShopCartBean.CardItemsBean item) {
        if (item == null) {
            return;
        }
        //顶部多余空间
        int layoutPosition = helper.getLayoutPosition();

        View viewTop = helper.itemView.findViewById(R.id.view_top);
        // Only the row at layout position 0 shows the spacer; the else branch is needed because a
        // recycled row may still have it visible.
        if (layoutPosition == 0) {
            viewTop.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
        }

        GlideImageView ivGoodsPic = (GlideImageView) helper.itemView.findViewById(R.id.iv_goods_pic);
        GlideImageView ivGoodTag = (GlideImageView) helper.itemView.findViewById(R.id.iv_goods_tag);
        AppCompatTextView tvAppointTimeTag = helper.getView(R.id.tv_appoint_time_tag);
        GoodsPurchaseView view_mini_plus_mimus_goods = helper.itemView.findViewById(R.id.cus_plus_minus_view);
        // A null count is shown as 0 rather than unboxed, which would throw.
        Integer count = item.getCount();
        int shoppingCartCount = count == null ? 0 : count;
        view_mini_plus_mimus_goods.setNormalPlusGoodsModeWithCount(shoppingCartCount);
        // A new listener is set on each bind, so taps report the item bound now and not one from
        // an earlier use of this recycled view; the attribute and sold-out callbacks do nothing
        // here.
        view_mini_plus_mimus_goods.setOnGoodsPurchaseViewClickListener(new GoodsPurchaseView.OnGoodsPurchaseViewClickListener() {
            @Override
            public void onPlusGoods(int currentCount, int[] startCoordinates) {
                mListener.onPlusGoodsClick(item, startCoordinates);
            }

            @Override
            public void onMinusGoods(int currentCount) {
                mListener.onMinusGoodsClick(item);
            }

            @Override
            public void onChooseGoodsAttribute(int[] startCoordinates) {

            }

            @Override
            public void onGoodsSellOut() {

            }
        });


        //商品图片
        if (!TextUtils.isEmpty(item.getSkuPic())) {
            // Both the loading and the failure image are the goods placeholder; the pic value goes
            // through RequestUtils.assembleImageUrl before loading, and an empty value shows the
            // placeholder without any request.
            ivGoodsPic.setErrorHolder(R.mipmap.ph_goods).setPlaceHolder(R.mipmap.ph_goods)
                    .loadImageByUrl(RequestUtils.assembleImageUrl(item.getSkuPic()));
        } else {
            ivGoodsPic.setImageResource(R.mipmap.ph_goods);
        }

        // Appointment-time goods show the text tag and never the icon; other goods show the icon
        // only when its URL is non-empty.
        if (item.isAppointTimeGood()) {
            tvAppointTimeTag.setVisibility(View.VISIBLE);
            ivGoodTag.setVisibility(View.GONE);
        } else {
            tvAppointTimeTag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getIcon())) {
                ivGoodTag.setVisibility(View.VISIBLE);
                ivGoodTag.loadImageByUrl(
                        RequestUtils.assembleImageUrl(item.getIcon()));
            } else {
                ivGoodTag.setVisibility(View.GONE);
            }
        }

        AppCompatTextView tvGoodsTag = helper.itemView.findViewById(R.id.tv_goods_attr);
        helper.setText(R.id.tv_goods_name, item.getSkuName());
        //商品属性
        if (!TextUtils.isEmpty(item.getAttributeMessage())) {
            tvGoodsTag.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_goods_attr, item.getAttributeMessage());
        } else {
            tvGoodsTag.setVisibility(View.GONE);
        }

        ((ImageView) helper.getView(R.id.iv_right_mini_cart)).setVisibility(isCanEditGoods ? View.VISIBLE : View.GONE);

        //商品价格
        helper.setText(R.id.tv_mini_cart_final_price, item.getFinalPrice());
        boolean isOriginPriceEmpty = TextUtils.isEmpty(item.getOriginPrice());
        // The final price is drawn in one fixed color for every row.
        helper.setTextColor(R.id.tv_mini_cart_final_price,
                mContext.getResources().getColor(R.color.common_color_FB4E44));
        AppCompatTextView tvOriginPrice = helper.itemView.findViewById(R.id.tv_mini_cart_origin_price);
        if (!isOriginPriceEmpty) {
            // OR-ing keeps the paint's other flags while adding the strike-through.
            tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //给原价设置删除线
            tvOriginPrice.setText(item.getOriginPrice());
        } else {
            // With no origin price the view is emptied rather than hidden.
            tvOriginPrice.setText("");
        }
    }


}
