/*
 * Renders special-goods cards in a row. Each card shows edge spacers by position, a photo, a name,
 * a label, a current price and a struck-through old price, plus a plus-sign button. The button
 * reports the goods and a centered window point to HotSaleAdapterClickListener. Prices come from
 * one of three branches, tried in order: a restaurant-wide menu discount, then goods that have
 * dash_price, then a fallback through getGoodOutdatedPrice. The discount checks depend on the
 * restaurant bean's preferShippingType, and the menu discount also uses its disc_off_rules.
 */
package com.ca.jalvabex.customer.business.restaurants.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.bean.SpecialGoodsBean;
import com.ca.jalvabex.customer.manager.EnglishManager;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.BigDecimalUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpecialGoodsAdapter extends BaseQuickAdapter<SpecialGoodsBean, BaseViewHolder> {

    private Context context;
    private RestaurantsBean restaurantsBean;
    /**
     * Called directly when the plus sign is tapped, so it must be non-null by then.
     */
    private HotSaleAdapterClickListener listener;

    public SpecialGoodsAdapter(Context context, RestaurantsBean restaurantsBean, List<SpecialGoodsBean> data, HotSaleAdapterClickListener listener) {
        super(R.layout.item_hot_sale, data);
        this.context = context;
        this.restaurantsBean = restaurantsBean;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialGoodsBean goodsDetailsBean) {

        // The first and last cards pass different spacer and divider flags from the middle ones,
        // as in the photo adapter.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            helper.setGone(R.id.v_left_special, true);
        } else {
            helper.setGone(R.id.v_left_special, false);
        }
        if (position == getData().size() - 1) {
            helper.setGone(R.id.v_right_special, true);
            helper.setGone(R.id.v_divider_special, false);
        } else {
            helper.setGone(R.id.v_right_special, false);
            helper.setGone(R.id.v_divider_special, true);
        }

        // A missing goods returns after only the spacers are set, so a recycled holder keeps the
        // photo, text, prices and click handler from its earlier binding.
        GoodsDetailsBean item = goodsDetailsBean.goods;
        if (item == null) {
            return;
        }

        ImageView ivPhoto = helper.getView(R.id.iv_photo_special_goods);
        int placeholderImage = EnglishManager.INSTANCE.getGoodsPlaceHolderImage();
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.photo), ivPhoto, 4,
                placeholderImage, placeholderImage);
        helper.setText(R.id.tv_name_special_goods, item.name);
        TextView tvGoodsMark = helper.getView(R.id.tv_mark_specail_good);

        // A label type from the manager, zero or more, wins over style. Otherwise style 1 to 4
        // picks the label, and any other style clears the label view.
        int goodsType = RestaurantGoodsManager.getInstance().getSpecialGoodsTypes(item.is_appoint, item.arrived_at, item.badges);
        if (goodsType >= 0) {
            RestaurantGoodsManager.getInstance().setGoodsLabel(context, tvGoodsMark, goodsType);
        } else {
            if (goodsDetailsBean.style == 1) {
                tvGoodsMark.setText(context.getResources().getString(R.string.restaurant_specail_goods_reduce));
                tvGoodsMark.setBackgroundResource(R.drawable.bg_good_label_preference);
                tvGoodsMark.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            } else if (goodsDetailsBean.style == 2) {
                tvGoodsMark.setText(context.getResources().getString(R.string.restaurant_specail_goods_new));
                tvGoodsMark.setBackgroundResource(R.drawable.bg_good_label_new);
                tvGoodsMark.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            } else if (goodsDetailsBean.style == 3) {
                tvGoodsMark.setText(context.getResources().getString(R.string.restaurant_specail_goods_hot));
                tvGoodsMark.setBackgroundResource(R.drawable.bg_good_label_hot_sale);
                tvGoodsMark.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            } else if (goodsDetailsBean.style == 4) {
                tvGoodsMark.setText(context.getResources().getString(R.string.restaurant_specail_goods_recommend));
                tvGoodsMark.setBackgroundResource(R.drawable.bg_good_label_recommend);
                tvGoodsMark.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            } else {
                tvGoodsMark.setText("");
                // Clearing the background resource removes the label's look, but the text colour
                // stays as the previous binding left it.
                tvGoodsMark.setBackgroundResource(0);
            }
        }

        TextView tvPrice = helper.getView(R.id.tv_price_special_goods);
        TextView tvDashPrice = helper.getView(R.id.tv_dash_price_special_goods);
        // 存在商品打折活动
        if (RestaurantManager.getInstance().isMenuDiscount(restaurantsBean, restaurantsBean.preferShippingType)) {
            // With a menu discount, the full price is struck through and the current price comes
            // from getDiscountedPrice using disc_off_rules.off. An empty price shows "0" in both
            // views.
            tvDashPrice.setVisibility(View.VISIBLE);
            tvDashPrice.setText(FTApplication.getConfig().getPriceUnit() + (TextUtils.isEmpty(item.price) ? "0" : Utils.roundScale2ToString(item.price)));
            // 显示中间通过的横线
            tvDashPrice.getPaint().setFlags(tvDashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice.setText(FTApplication.getConfig().getPriceUnit()
                    + (!TextUtils.isEmpty(item.price) ? Utils.roundScale2ToString(RestaurantGoodsManager.getInstance().getDiscountedPrice(String.valueOf(item.price), restaurantsBean.disc_off_rules.off)) : "0"));
        } else if(item.dash_price != null && !item.dash_price.isEmpty()) {
            // When the restaurant's own discount applies, only the current price is shown.
            // Otherwise desc.old_price, if present, is rounded to 2 places and struck through.
            if(RestaurantManager.getInstance().isSelfDiscount(restaurantsBean, restaurantsBean.preferShippingType)) {
                tvPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(item.price));
                tvDashPrice.setVisibility(View.GONE);
            } else {
                tvPrice.setText(FTApplication.getConfig().getPriceUnit()
                        + (!TextUtils.isEmpty(item.price) ? Utils.roundScale2ToString(item.price) : "0"));
                if(goodsDetailsBean.desc != null && !TextUtils.isEmpty(goodsDetailsBean.desc.old_price)) {
                    // The old price is rounded to 2 places by BigDecimalUtils and then formatted
                    // again to scale 2.
                    String beforeDashPrice = FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(BigDecimalUtils.round(goodsDetailsBean.desc.old_price, 2));
                    tvDashPrice.setVisibility(View.VISIBLE);
                    tvDashPrice.setText(beforeDashPrice);
                    // 显示中间通过的横线
                    tvDashPrice.getPaint().setFlags(tvDashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tvDashPrice.setVisibility(View.GONE);
                }
            }
        } else {
            // goods desc field to determine whether to discount
            String dashPrice = RestaurantGoodsManager.getInstance().getGoodOutdatedPrice(restaurantsBean, item.price, goodsDetailsBean.desc != null? goodsDetailsBean.desc.old_price:"");
            // The returned string is shown as it is, without the price unit that the other
            // branches prepend. It stays hidden whenever the restaurant's own discount applies,
            // even if it is non-empty.
            if(!TextUtils.isEmpty(dashPrice) && !RestaurantManager.getInstance().isSelfDiscount(restaurantsBean, restaurantsBean.preferShippingType)) {
                tvDashPrice.setVisibility(View.VISIBLE);
                tvDashPrice.setText(dashPrice);
                // 显示中间通过的横线
                tvDashPrice.getPaint().setFlags(tvDashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvDashPrice.setVisibility(View.GONE);
            }
            // goodsDetailsBean.goods is the same object as item, which was already checked for
            // null above.
            tvPrice.setText(FTApplication.getConfig().getPriceUnit()
                    + (!TextUtils.isEmpty(goodsDetailsBean.goods.price) ? Utils.roundScale2ToString(goodsDetailsBean.goods.price) : "0"));
        }

        // A View keeps one click listener, so the setOnClickListener call below replaces any
        // listener that addOnClickListener put on this view.
        helper.addOnClickListener(R.id.iv_plus_sign_special);
        ImageView ivPlusSign = helper.getView(R.id.iv_plus_sign_special);
        ivPlusSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                ivPlusSign.getLocationInWindow(location);
                // Example: a 48 px icon with 12 dp equal to 36 px gives an offset of (48 - 36) / 2
                // = 6, so the point is the top-left of a 12 dp square centered in the icon.
                location[0] += (ivPlusSign.getWidth() - Utils.dip2px(context, 12)) / 2;
                location[1] += (ivPlusSign.getHeight() - Utils.dip2px(context, 12)) / 2;
                // Passes the inner GoodsDetailsBean, not the SpecialGoodsBean wrapper.
                listener.onPlusSingClickCallback(item, location);
            }
        });
    }

    /**
     * Receives the tapped goods and a window point worked out from the plus-sign icon's position
     * and size.
     */
    public interface HotSaleAdapterClickListener {
        void onPlusSingClickCallback(GoodsDetailsBean goodsDetailsBean, int[] location);
    }
}
