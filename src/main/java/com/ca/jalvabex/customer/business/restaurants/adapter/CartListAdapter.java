/*
 * Binds each cart line (CartGoods) to a cart row and picks either a priced, editable layout or an
 * error layout from the item's error code. Prices use the configured currency unit and the shop's
 * discount rules from RestaurantManager, RestaurantGoodsManager and CartDto, so the
 * RestaurantsBean passed in must describe the cart's restaurant. Rows never change the cart
 * themselves. Quantity changes, the add-animation start point and deletions all go to the
 * CartListAdapterListener, together with the row's layout position at click time.
 */
package com.ca.jalvabex.customer.business.restaurants.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils;
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.view.CusPlusMinusView;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.manager.EnglishManager;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description: 购物车列表
 */

public class CartListAdapter extends BaseQuickAdapter<CartGoods,BaseViewHolder>{
    /**
     * Used only to read the string resources for the error and price-change labels.
     */
    private Context context;
    /**
     * Shop whose shipping type and discount settings decide which price is shown. convert
     * dereferences it on the normal-item path without a null check and also hands it to each row's
     * counter view.
     */
    private RestaurantsBean restaurantsBean;
    /**
     * Receives every row action and is called without a null check, so it must be non-null before
     * the first tap.
     */
    private CartListAdapterListener listener;

    public CartListAdapter(List<CartGoods> data, RestaurantsBean restaurantsBean, Context context, CartListAdapterListener listener) {
        // BaseQuickAdapter renders every entry of data with item_restaurants_cart_list.
        super(R.layout.item_restaurants_cart_list, data);
        this.context = context;
        this.restaurantsBean = restaurantsBean;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, CartGoods item) {
        // A null entry returns early, so the recycled row keeps whatever it showed for its
        // previous item.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_goods_name_goods, item.name);

        ImageView ivGoodsPhoto = helper.getView(R.id.iv_goods_photo_goods_cart_list);
        // The relative photo path becomes a full URL through RequestUtils, and the same goods
        // placeholder is passed for both placeholder arguments.
        int goodsPlaceHolderImage = EnglishManager.INSTANCE.getGoodsPlaceHolderImage();
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.photo), ivGoodsPhoto, 3,goodsPlaceHolderImage,goodsPlaceHolderImage);

        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price_cart_list);
        TextView tvGoodsDashPrice = helper.getView(R.id.tv_goods_dash_price_cart_list);
        TextView tvGoodsRedError = helper.getView(R.id.tv_goods_red_error_cart_list);
        TextView tvGoodsGrayError = helper.getView(R.id.tv_goods_gray_error_cart_list);

        // Code 2, anything below 1 and anything above 7 take the priced layout, while codes 1 and
        // 3 to 7 take the error layout. In BaseQuickAdapter, setGone(id, true) shows a view and
        // false sets it GONE, so this hides the error block and shows the price block. Both error
        // labels are cleared first because rows are recycled.
        if (item.error == 2 || item.error < 1 || item.error > 7){//正常商品及未知状态
            helper.setGone(R.id.rl_cart_goods_error_cart_list, false);
            helper.setGone(R.id.rl_price_layout_cart_list,true);
            tvGoodsRedError.setVisibility(View.GONE);
            tvGoodsGrayError.setVisibility(View.GONE);
            // Code 2 shows the old dash_price struck through, a red price-change notice and the
            // current price, and it hides the attribute line.
            if (item.error == 2){
                helper.setGone(R.id.tv_goods_attrs_cart_list, false);
                tvGoodsDashPrice.setVisibility(View.VISIBLE);
                tvGoodsDashPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(item.dash_price));
                // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, and OR-ing it in keeps the view's other
                // paint flags.
                tvGoodsDashPrice.setPaintFlags(tvGoodsDashPrice.getPaintFlags() | 16);
                tvGoodsRedError.setVisibility(View.VISIBLE);
                tvGoodsRedError.setText(context.getResources().getString(R.string.merchant_changePrice));
                tvGoodsGrayError.setVisibility(View.GONE);
                tvGoodsPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(item.price));
            }else {
                //attributes代表规格标签  如果有则显示 没有则隐藏
                String selectedAttrs = CartDto.getSelectedAttrs(item);
                // A null or empty attribute string hides the label, so a recycled row never keeps
                // another item's attributes.
                if (TextUtils.isEmpty(selectedAttrs)) {
                    helper.setGone(R.id.tv_goods_attrs_cart_list, false);
                } else {
                    helper.setGone(R.id.tv_goods_attrs_cart_list, true);
                    helper.setText(R.id.tv_goods_attrs_cart_list, selectedAttrs);
                }
                // When the shop's own discount applies to its preferred shipping type, the plain
                // price is shown. Otherwise the price comes from
                // CartDto.calculateMultipleTotalPrice for this shop and item, formatted with the
                // currency unit.
                if (RestaurantManager.getInstance().isSelfDiscount(restaurantsBean,restaurantsBean.preferShippingType)) {
                    tvGoodsPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(item.price));
                } else {
                    String strTotalPrice = Utils.roundScale2ToString(String.valueOf(CartDto.calculateMultipleTotalPrice(restaurantsBean, item)));
                    tvGoodsPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(strTotalPrice));
                }
                //划线原价
                String goodOutdatedPrice = RestaurantGoodsManager.getInstance().getGoodOutdatedPrice(restaurantsBean,String.valueOf(item.price),item.dash_price);
                // The crossed-out original price appears only when the manager returns one and the
                // shop shows menu discounts. Otherwise the view is hidden so it cannot keep a
                // previous row's value.
                if (!TextUtils.isEmpty(goodOutdatedPrice) && RestaurantManager.getInstance().isShowMenuDiscount(restaurantsBean)){
                    tvGoodsDashPrice.setVisibility(View.VISIBLE);
                    tvGoodsDashPrice.setText(goodOutdatedPrice);
                    TextPaint goodsDashPricePaint = tvGoodsDashPrice.getPaint();
                    goodsDashPricePaint.setFlags(goodsDashPricePaint.getFlags() | 16);
                }else {
                    tvGoodsDashPrice.setVisibility(View.GONE);
                }
            }

        }else if (item.error == 1){//商品已下架
            // Each error code swaps the price block for the error block, with a gray label from
            // its own string and a delete prompt. Codes 3, 6 and 7 use identical strings.
            helper.setGone(R.id.rl_cart_goods_error_cart_list, true);
            helper.setGone(R.id.rl_price_layout_cart_list,false);
            tvGoodsRedError.setVisibility(View.GONE);
            tvGoodsGrayError.setVisibility(View.VISIBLE);
            tvGoodsGrayError.setText(context.getResources().getString(R.string.merchant_soldOut));
            helper.setText(R.id.tv_other_error_cart_list,context.getResources().getString(R.string.merchant_soldOutPleaseDelete));
        }else if (item.error == 5){//超出购买限制
            helper.setGone(R.id.rl_cart_goods_error_cart_list, true);
            helper.setGone(R.id.rl_price_layout_cart_list,false);
            tvGoodsRedError.setVisibility(View.GONE);
            tvGoodsGrayError.setVisibility(View.VISIBLE);
            tvGoodsGrayError.setText(context.getResources().getString(R.string.merchant_beyondPurchasing));
            helper.setText(R.id.tv_other_error_cart_list,context.getResources().getString(R.string.merchant_lostEfficacyPleaseDelete));
        }else if (item.error == 4){//库存不足
            helper.setGone(R.id.rl_cart_goods_error_cart_list, true);
            helper.setGone(R.id.rl_price_layout_cart_list,false);
            tvGoodsRedError.setVisibility(View.GONE);
            tvGoodsGrayError.setVisibility(View.VISIBLE);
            tvGoodsGrayError.setText(context.getResources().getString(R.string.merchant_understock));
            helper.setText(R.id.tv_other_error_cart_list,context.getResources().getString(R.string.merchant_lostEfficacyPleaseDelete));
        }else if (item.error == 3){//商品已失效
            helper.setGone(R.id.rl_cart_goods_error_cart_list, true);
            helper.setGone(R.id.rl_price_layout_cart_list,false);
            tvGoodsRedError.setVisibility(View.GONE);
            tvGoodsGrayError.setVisibility(View.VISIBLE);
            tvGoodsGrayError.setText(context.getResources().getString(R.string.merchant_lostEfficacy));
            helper.setText(R.id.tv_other_error_cart_list,context.getResources().getString(R.string.merchant_lostEfficacyPleaseDelete));
        }else if (item.error == 6){//商品已失效
            helper.setGone(R.id.rl_cart_goods_error_cart_list, true);
            helper.setGone(R.id.rl_price_layout_cart_list,false);
            tvGoodsRedError.setVisibility(View.GONE);
            tvGoodsGrayError.setVisibility(View.VISIBLE);
            tvGoodsGrayError.setText(context.getResources().getString(R.string.merchant_lostEfficacy));
            helper.setText(R.id.tv_other_error_cart_list,context.getResources().getString(R.string.merchant_lostEfficacyPleaseDelete));
        }else if (item.error == 7){//商品已失效
            helper.setGone(R.id.rl_cart_goods_error_cart_list, true);
            helper.setGone(R.id.rl_price_layout_cart_list,false);
            tvGoodsRedError.setVisibility(View.GONE);
            tvGoodsGrayError.setVisibility(View.VISIBLE);
            tvGoodsGrayError.setText(context.getResources().getString(R.string.merchant_lostEfficacy));
            helper.setText(R.id.tv_other_error_cart_list,context.getResources().getString(R.string.merchant_lostEfficacyPleaseDelete));
        }
        // Only codes 0 and 2 get a working counter. Every other code gets the delete handler
        // instead, including out-of-range values such as 8 or -1, which still show the price
        // layout.
        if (item.error == 0 || item.error == 2){//正常商品
            CusPlusMinusView cusPlusMinusView = helper.getView(R.id.cus_plus_minus_view);
            cusPlusMinusView.setRestaurantsBean(restaurantsBean);
            // The counter receives the shop, the current quantity and the item's rules. It then
            // gets a new listener that replaces the one from this view's previous binding.
            cusPlusMinusView.setCount(item.numbers);
            cusPlusMinusView.setRules(item);
            cusPlusMinusView.setOnCountChangedListener(new CusPlusMinusView.CountChangedListener() {
                @Override
                public void onPlusBtnClick(int movePath, int[] location) {
                    // getLayoutPosition is read at tap time, so the reported position matches
                    // where the row sits now, even if rows moved after binding.
                    listener.onPlusOrMinusBtnClickCallback(movePath, item, helper.getLayoutPosition());

                    //传递位置 执行动画
                    listener.onSetAnim(location);

                    //growingIO
                    if (restaurantsBean != null) {
                        // Sends an add-to-cart analytics event with the shop id, the goods id and
                        // the fixed value "4". It is skipped when no shop is set.
                        FireBaseUtils.initGrowingIo(FireBaseEventTracker.clickAddToCart(restaurantsBean.id,item.id, "4"));
                    }
                }
                @Override
                public void onMinusBtnClick(int movePath) {
                    // Minus uses the same callback as plus and passes movePath through unchanged,
                    // with no animation and no analytics event.
                    listener.onPlusOrMinusBtnClickCallback(movePath, item, helper.getLayoutPosition());
                }
            });
        }else {//商品已下架+已失效等
            // Error rows offer only deletion, which is left to the listener using the position
            // read at tap time.
            helper.getView(R.id.iv_cart_goods_delete_cart_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteBtnClickCallback(item, helper.getLayoutPosition());
                }
            });
        }
    }

    /**
     * Implemented by the host. Count changes and deletions carry the CartGoods and its layout
     * position, and onSetAnim receives the location array reported by the counter's plus button.
     */
    public interface  CartListAdapterListener {
        void onPlusOrMinusBtnClickCallback(int num, CartGoods cartGoods, int position);
        void onDeleteBtnClickCallback(CartGoods cartGoods,int position);
        void onSetAnim(int[] point);
    }
}
