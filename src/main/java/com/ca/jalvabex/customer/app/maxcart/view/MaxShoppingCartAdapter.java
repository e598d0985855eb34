/*
 * Binds each cart entry into one card row: convert fills the restaurant header, delivery line,
 * price block and checkout button, then rebuilds two child LinearLayouts with one freshly inflated
 * view per goods entry and one per promotion entry. Clicks on the header, checkout button, delete
 * icon and each goods view go to the one listener given to setListener. BaseQuickAdapter reuses
 * row views, so most branches set a view in both states (visible and gone, struck and plain) so
 * that values from an earlier item do not carry over. The settlement status picks one of two price
 * layouts.
 */
package com.ca.jalvabex.customer.app.maxcart.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartItemBean;
import com.ca.jalvabex.customer.app.p_goods.common.widgets.GoodsSpecialIconWidget;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Row adapter over MaxShoppingCartItemBean; each row's views come from layout_max_cart_item,
 * passed to the base class in the constructor.
 */
public class MaxShoppingCartAdapter extends BaseQuickAdapter<MaxShoppingCartItemBean, BaseViewHolder> {

    /**
     * Callbacks for row clicks; the adapter holds one implementation at a time.
     */
    public interface MaxCartItemClickListener {

        void onRestaurantClick(MaxShoppingCartItemBean bean);

        /**
         * The restaurant id, cart id, shipping type and trace id all come from the parent cart
         * entry; only the last argument is the clicked goods entry.
         */
        void onGoodsClick(String restaurantId, String cartId, String shippingType, String rTraceId, MaxShoppingCartItemBean.CardItemsBean bean);

        /**
         * Only the cart id is passed, not the whole entry.
         */
        void onDeleteClick(String cartId);

        void onCheckOutClick(MaxShoppingCartItemBean bean);
    }

    /**
     * Used to read resources, convert dp to pixels and inflate the goods and promotion child
     * views.
     */
    private Context mContext;

    /**
     * The click handlers read this field when a click happens, not when the row is bound, so a
     * listener set after binding still receives clicks on rows already shown.
     */
    private MaxCartItemClickListener mListener;

    public void setListener(MaxCartItemClickListener listener) {
        mListener = listener;
    }

    public MaxShoppingCartAdapter(Context context, List<MaxShoppingCartItemBean> data) {
        super(R.layout.layout_max_cart_item, data);

        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MaxShoppingCartItemBean item) {
        // Views are looked up on every bind through findViewById rather than held by the holder.
        GlideImageView ivRestaurantPic = helper.itemView.findViewById(R.id.iv_restaurant_pic);
        TextView tvRestaurantName = helper.itemView.findViewById(R.id.tv_restaurant_name);
        TextView tvDelivery = helper.itemView.findViewById(R.id.tv_delivery);
        TextView tvPreferentialAmount = helper.itemView.findViewById(R.id.tv_preferential_amount);
        LinearLayout llPriceView = helper.itemView.findViewById(R.id.ll_price_view);
        TextView tvCheckout = helper.itemView.findViewById(R.id.tv_checkout);
        TextView tvOriginPrice = helper.itemView.findViewById(R.id.tv_origin_price);
        TextView tvFinalPrice = helper.itemView.findViewById(R.id.tv_final_price);
        View layoutRestaurant = helper.itemView.findViewById(R.id.layout_restaurant);
        ImageView ivDelete = helper.itemView.findViewById(R.id.iv_delete);
        LinearLayout llPromotion = helper.itemView.findViewById(R.id.ll_promotion);
        LinearLayout layoutGoodsList = helper.itemView.findViewById(R.id.layout_goods_list);
        LinearLayout llFinalPriceView = helper.itemView.findViewById(R.id.ll_final_price_view);
        View viewGoodsListLine = helper.itemView.findViewById(R.id.view_goods_list_line);
        String deliveryInfo = "";

        // An empty or null picture path shows the placeholder; otherwise RequestUtils turns the
        // path into a full URL for the image view to load.
        if (TextUtils.isEmpty(item.getRestaurantPic())) {
            ivRestaurantPic.setImageResource(R.mipmap.ph_goods);
        } else {
            ivRestaurantPic.loadImageByUrl(RequestUtils
                    .assembleImageUrl(item.getRestaurantPic()));
        }

        if (TextUtils.isEmpty(item.getDistributionMode())) {
            deliveryInfo = "";
        } else {
            // The localized label and the mode are joined with no separator added here.
            deliveryInfo = mContext.getResources()
                    .getString(R.string.max_cart_shipping_type) + item.getDistributionMode();
        }
        tvDelivery.setText(deliveryInfo);
        tvRestaurantName.setText(TextUtils.isEmpty(item.getRestaurantName()) ? "" : item.getRestaurantName());

        //商家点击
        layoutRestaurant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRestaurantClick(item);
            }
        });

        //购物车去结算
        tvCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCheckOutClick(item);
            }
        });

        //删除点击
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDeleteClick(item.getCartId());
            }
        });


        //商品信息列表
        if (item.getCardItems() != null && item.getCardItems().size() > 0) {
            // Set visible here because a recycled row may have had the list hidden by its layout
            // state.
            layoutGoodsList.setVisibility(View.VISIBLE);
            // The parent entry's ids are passed down so each goods view's click can report them
            // with the goods entry.
            initGoodsListInfo(item.getCartId(), item.getCardItems(), layoutGoodsList, item.getRestaurantId(), item.getrTraceId(), item.getShippingType());
        } else {
            // Drops goods views left from an earlier item bound to this recycled row.
            layoutGoodsList.removeAllViews();
        }

        // The divider line appears only together with the promotion list.
        if (item.getPromotion() != null && item.getPromotion().size() > 0) {
            viewGoodsListLine.setVisibility(View.VISIBLE);
            llPromotion.setVisibility(View.VISIBLE);
            initPromotionInfo(item.getPromotion(), llPromotion);
        } else {
            viewGoodsListLine.setVisibility(View.GONE);
            llPromotion.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getPreferentialCopywriter())) {
            tvPreferentialAmount.setVisibility(View.VISIBLE);
            tvPreferentialAmount.setText(item.getPreferentialCopywriter());
        } else {
            tvPreferentialAmount.setVisibility(View.GONE);
        }

        // Status 1 shows the checkout button. The final price's top margin is 11dp when an origin
        // price is shown and 18dp when it is not; e.g. an empty origin price hides that text and
        // keeps 18dp.
        if (item.getSettlementStatus() == 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llFinalPriceView.getLayoutParams();
            layoutParams.setMargins(0, Utils.dip2px(mContext, 18.0F), 0, 0);
            tvCheckout.setVisibility(View.VISIBLE);
            tvFinalPrice.setText(item.getFinalPrice());
            if (!TextUtils.isEmpty(item.getOriginPrice())) {
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText(item.getOriginPrice());
                // Strikes through the original price. The flag is added to the paint's existing
                // flags rather than replacing them.
                tvOriginPrice.setPaintFlags(tvOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                layoutParams.setMargins(0, Utils.dip2px(mContext, 11.0F), 0, 0);
            } else {
                tvOriginPrice.setVisibility(View.GONE);
                layoutParams.setMargins(0, Utils.dip2px(mContext, 18.0F), 0, 0);
            }
            // Reassigning the params makes the margin change take effect in layout.
            llFinalPriceView.setLayoutParams(layoutParams);
        } else {
            {
                // The casts rely on llPriceView sitting in a ConstraintLayout and llFinalPriceView
                // in a LinearLayout; other parents throw ClassCastException.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llPriceView.getLayoutParams();
                layoutParams.rightMargin = Utils.dip2px(mContext, 15.0F);
                llPriceView.setLayoutParams(layoutParams);
            }
            tvCheckout.setVisibility(View.GONE);
            tvFinalPrice.setText(item.getFinalPrice());
            tvOriginPrice.setVisibility(View.VISIBLE);
            // AND with the inverted flag removes only the strike-through, since this recycled row
            // may have been struck through by an earlier status 1 item.
            tvOriginPrice.setPaintFlags(tvOriginPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // The shipping fee description takes precedence over the origin price in this slot,
            // and neither is struck through here.
            if (!TextUtils.isEmpty(item.getShippingFeeDes())) {
                tvOriginPrice.setText(item.getShippingFeeDes());
            } else {
                tvOriginPrice.setText(item.getOriginPrice());
            }
        }
    }


    /**
     * Clears and refills the goods container; null entries are skipped, so the view count can be
     * lower than the list size. Each click handler captures the parent ids and its own bean.
     */
    private void initGoodsListInfo(String cartId, List<MaxShoppingCartItemBean.CardItemsBean> goodsList, LinearLayout llGoods,
                                   String restaurantId, String rTraceId, String shippingType) {
        llGoods.removeAllViews();

        for (MaxShoppingCartItemBean.CardItemsBean bean : goodsList) {
            if (bean == null) {
                continue;
            }
            View view = getGoodsInfoItem(bean);
            if (view != null) {
                view.setOnClickListener(v -> {
                    // A missing listener makes the click do nothing.
                    if (mListener != null) {
                        mListener.onGoodsClick(restaurantId, cartId, shippingType, rTraceId, bean);
                    }
                });
                llGoods.addView(view);
            }
        }
    }


    /**
     * Inflates a new view on every call, with no reuse of views from earlier binds; returns null
     * only for a null bean.
     */
    private View getGoodsInfoItem(MaxShoppingCartItemBean.CardItemsBean bean) {
        if (bean == null) {
            return null;
        }
        // With a null root the inflated layout's root view is returned unattached, and the caller
        // attaches it with addView.
        View contentView = LayoutInflater.from(mContext)
                .inflate(R
                        .layout.layout_max_cart_goods_item, null, true);
        GlideImageView ivGoods = contentView.findViewById(R.id.iv_goods);
        GlideImageView ivGoodsTag = contentView.findViewById(R.id.iv_goods_tag);
        TextView tvAppointTimeTag = contentView.findViewById(R.id.tv_appoint_time_tag);
        TextView tvGoodsName = contentView.findViewById(R.id.tv_goods_name);
        TextView tvGoodsTag = contentView.findViewById(R.id.tv_goods_tag);
        TextView tvGoodsCount = contentView.findViewById(R.id.tv_goods_count);
        StrickTextView tvGoodsOriginPrice = contentView.findViewById(R.id.tv_goods_origin_price);
        TextView tvGoodsFinalPrice = contentView.findViewById(R.id.tv_goods_final_price);
        GoodsSpecialIconWidget specialIconWidget = contentView.findViewById(R.id.goods_special_icon);
        TextView tvGoodsIntegral = contentView.findViewById(R.id.tv_goods_integral);


        if (!TextUtils.isEmpty(bean.getNormalTag())) {
            tvGoodsIntegral.setVisibility(View.VISIBLE);
            tvGoodsIntegral.setText(bean.getNormalTag());
        } else {
            tvGoodsIntegral.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getSkuPic())) {
            ivGoods.setImageResource(R.mipmap.ph_goods);
        } else {
            ivGoods.loadImageByUrl(RequestUtils
                    .assembleImageUrl(bean.getSkuPic()));
        }

        // An appointment-time goods entry shows the text tag and hides the icon tag even when an
        // icon URL exists.
        if (bean.isAppointTimeGood()) {
            tvAppointTimeTag.setVisibility(View.VISIBLE);
            ivGoodsTag.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(bean.getIcon())) {
                ivGoodsTag.setVisibility(View.VISIBLE);
                ivGoodsTag.loadImageByUrl(RequestUtils
                        .assembleImageUrl(bean.getIcon()));
            } else {
                ivGoodsTag.setVisibility(View.GONE);
            }
        }


        tvGoodsName.setText(bean.getSkuName());

        boolean hasOriginPrice = !TextUtils.isEmpty(bean.getOriginPrice());
        // The final price color is set on every inflate.
        tvGoodsFinalPrice.setTextColor(mContext.getResources()
                .getColor(R.color.common_color_FB4E44));
        tvGoodsFinalPrice.setText(bean.getFinalPrice());
        // The count is prefixed with "x", so a count of 3 shows "x3".
        tvGoodsCount.setText("x" + bean.getCount());

        if (hasOriginPrice) {
            tvGoodsOriginPrice.setVisibility(View.VISIBLE);
            tvGoodsOriginPrice.setText(bean.getOriginPrice());
        } else {
            tvGoodsOriginPrice.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(bean.getAttributeMessage())) {
            tvGoodsTag.setVisibility(View.VISIBLE);
            tvGoodsTag.setText(bean.getAttributeMessage());
        } else {
            tvGoodsTag.setVisibility(View.GONE);
        }

        // The special-icon URL value is passed as it stands, with no empty check here.
        specialIconWidget.bindData(bean.getSpecialIconUrl());

        return contentView;
    }


    /**
     * Clears and refills the promotion container; null items yield no view and are skipped.
     */
    private void initPromotionInfo(List<MaxShoppingCartItemBean.PromotionItem> promotionItems, LinearLayout llPromotion) {
        llPromotion.removeAllViews();
        for (MaxShoppingCartItemBean.PromotionItem promotionItem : promotionItems) {
            View view = getPromotionInfoItem(promotionItem);
            if (view != null) {
                llPromotion.addView(view);
            }
        }
    }

    private View getPromotionInfoItem(MaxShoppingCartItemBean.PromotionItem promotionItem) {
        if (promotionItem == null) {
            return null;
        }
        View contentView = LayoutInflater.from(mContext)
                .inflate(R
                        .layout.item_promotion_info, null, true);

        GlideImageView ivPromotion = contentView.findViewById(R.id.iv_promotion);
        // When the icon is empty the image view keeps whatever the inflated layout gives it.
        if (!TextUtils.isEmpty(promotionItem.getIcon())) {
            ivPromotion.loadImageByUrl(RequestUtils
                    .assembleImageUrl(promotionItem.getIcon()));
        }
        TextView tvPromotionName = contentView.findViewById(R.id.tv_promotion_name);
        tvPromotionName.setText(promotionItem.getName());

        TextView tvPromotionPrice = contentView.findViewById(R.id.tv_promotion_price);
        tvPromotionPrice.setText(promotionItem.getDiscountPrice());
        return contentView;
    }
}
