/*
 * Binds the cart's three-level list of merchant rows, the goods rows under them and a price row,
 * choosing a layout per item type and filling it in convert. The adapter keeps no cart state of
 * its own: every edit or selection flag it draws is read from the entity objects, and every tap
 * except expand and collapse goes to the CartAdapterChangedListener given at construction. A
 * change therefore only appears after the entities are updated and the rows are bound again.
 */
package com.ca.jalvabex.customer.business.shoppingcart.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.shoppingcart.CartGoodsItemLevel1;
import com.ca.jalvabex.customer.business.shoppingcart.CartPriceItemLevel2;
import com.ca.jalvabex.customer.business.shoppingcart.CartRestaurantItemLevel0;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 购物车数据展示Adapter
 */
public class CartExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each entity's getItemType returns one of these keys, and the constructor maps each key to
     * its row layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    private CartAdapterChangedListener listener;

    /**
     * listener is called without a null check by every click handler below, so it must not be
     * null.
     */
    public CartExpandableItemAdapter(List<MultiItemEntity> data, CartAdapterChangedListener listener) {
        super(data);
        this.listener = listener;
        addItemType(TYPE_LEVEL_0, R.layout.item_cart_level_0_restaurant);
        addItemType(TYPE_LEVEL_1, R.layout.item_cart_level_1_goods);
        addItemType(TYPE_LEVEL_2, R.layout.item_cart_level_2_price);

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {

        // Switches on the holder's view type rather than on the item, relying on each entity's
        // getItemType to match its class so the casts below hold.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final CartRestaurantItemLevel0 lv0 = (CartRestaurantItemLevel0) item;
                //购物车 处于编辑状态的 选择商家的选中标识
                ImageView ivSelectLevel0 = holder.getView(R.id.iv_select_level_0_cart);
                // In edit mode the merchant's mark shows selected or normal from isSelected;
                // outside edit mode it is hidden, but its click listener is still attached.
                if (lv0.isEdit) {
                    ivSelectLevel0.setVisibility(View.VISIBLE);
                    if (lv0.isSelected) {
                        ivSelectLevel0.setImageResource(R.mipmap.ic_cart_flag_selected);
                    } else {
                        ivSelectLevel0.setImageResource(R.mipmap.ic_cart_flag_normal);
                    }
                } else {
                    ivSelectLevel0.setVisibility(View.GONE);
                }
                //选中/非选中 商家的点击监听
                ivSelectLevel0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onLevel0Selected(lv0);
                    }
                });
                // The goods-type count is left blank in English; otherwise the number of child
                // rows from getSubItemsSize fills the format string, so a merchant with 3 goods
                // rows passes 3.
                String typesFood = CacheManager.isEnglishLanguage(mContext) ? "" :
                        String.format(mContext.getString(R.string.cart_types_of_goods),lv0.getSubItemsSize());
                holder.setText(R.id.tv_restaurant_name_cart, lv0.name)
                        .setText(R.id.tv_goods_item_count_cart, typesFood);
                //购物车中商家的Logo
                ImageView ivRestaurantLogoCart = (ImageView) holder.getView(R.id.iv_restaurants_photo_cart);
                // Loads the merchant logo from the assembled URL, with the same placeholder for
                // loading and for error.
                GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(lv0.photo), ivRestaurantLogoCart,
                        PictureUtils.getPlaceholderPic(37,20), PictureUtils.getPlaceholderPic(37,20));
                //是否展开商品列表
                holder.setImageResource(R.id.iv_expand_flag_cart,lv0.isExpanded() ?
                        R.mipmap.ic_arrow_cart_up : R.mipmap.ic_arrow_cart_down);

                // Tapping the arrow area toggles the group; the arrow icon set above reflects
                // isExpanded at bind time.
                holder.getView(R.id.ll_expand_flag_layout_cart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position is read at click time, not captured at bind, because
                        // expanding or collapsing another group shifts this row's index.
                        int pos = holder.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                // A tap elsewhere on the row reports only the merchant id.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onLevel0Click(lv0.id);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final CartGoodsItemLevel1 lv1 = (CartGoodsItemLevel1) item;
                // The goods row is drawn entirely from this CartGoods; its error field is a status
                // code that picks the badges and buttons below.
                CartGoods mCartGoods = lv1.cartGoods;
                //购物车商品名称
                holder.setText(R.id.tv_goods_name_cart, mCartGoods.name);

                //购物车 商品的价格显示
                TextView tvGoodsPrice = (TextView) holder.getView(R.id.tv_goods_price_cart);
                // Shows the price unit, a space, then the price rounded to two decimals by
                // roundScale2ToString.
                tvGoodsPrice.setText(FTApplication.getConfig().getPriceUnit()+" "
                        + Utils.roundScale2ToString(mCartGoods.price));
                //购物车 商品的份数显示
                holder.setText(R.id.tv_goods_number_cart,
                        String.format(mContext.getString(R.string.cart_copies), mCartGoods.numbers));
                //购物车 商品的图片
                ImageView ivGoodsPhotoLevel1 = (ImageView) holder.getView(R.id.iv_goods_photo_cart);
                GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(mCartGoods.photo), ivGoodsPhotoLevel1,
                        PictureUtils.getPlaceholderPic(76,67), PictureUtils.getPlaceholderPic(76,67));
                //购物车 编辑状态的 选中标识 以及加减号标识

                //检测error 状态
                int checked = mCartGoods.error;
                final RelativeLayout plusMinusLayout = (RelativeLayout) holder.getView(R.id.rl_minus_plus_layout_cart);
                final ImageView ivSelected = (ImageView) holder.getView(R.id.iv_select_level_1_cart);
                if (lv1.isEdit) {
                    // Codes 1, 3, 6 and 7 hide the quantity buttons even in edit mode, so those
                    // goods can be selected but not changed in amount; the same four codes show
                    // the gray error text below.
                    if (checked == 1 || checked == 3 || checked == 6 || checked == 7) {
                        plusMinusLayout.setVisibility(View.GONE);
                    } else {
                        plusMinusLayout.setVisibility(View.VISIBLE);
                        // Plus and minus listeners are set only in this branch; when the layout is
                        // hidden a reused holder may keep older listeners, but they cannot be
                        // tapped while the layout is gone.
                        holder.getView(R.id.iv_minus_sign_cart).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onMinusBtnClick(lv1);
                            }
                        });
                        holder.getView(R.id.iv_plus_sign_cart).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onPlusBtnClick(lv1);
                            }
                        });
                    }
                    // The selection mark shows in edit mode whatever the error code, and its click
                    // listener, reporting the row to onLevel1Selected, is attached in both modes.
                    ivSelected.setVisibility(View.VISIBLE);
                    if(lv1.isSelected) {
                        ivSelected.setImageResource(R.mipmap.ic_cart_flag_selected);
                    }else {
                        ivSelected.setImageResource(R.mipmap.ic_cart_flag_normal);
                    }
                } else {
                    // Outside edit mode both the buttons and the mark are hidden.
                    plusMinusLayout.setVisibility(View.GONE);
                    ivSelected.setVisibility(View.GONE);
                }
                //购物车选中/未被选中商品的点击监听
               ivSelected.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       listener.onLevel1Selected(lv1);
                   }
               });
                //商品售罄时展示的提示
                TextView tvGoodsNotCellTip = (TextView) holder.getView(R.id.tv_goods_not_sell_tip_cart);
                LinearLayout llGoodsDescLayout =(LinearLayout)holder.getView(R.id.ll_goods_desc_layout_cart);
                //原价 价格渲染的地方
                TextView tvGoodsDashPrice = (TextView) holder.getView(R.id.tv_goods_dash_price_cart);
                //红色的商品错误提示，如改价、库存不足、超出限购
                TextView tvGoodsRedError = (TextView) holder.getView(R.id.tv_goods_red_error_cart);
                //灰色状态的商品错误，也就是售罄，失效等类型的错误
                TextView tvGoodsGrayError = (TextView) holder.getView(R.id.tv_goods_gray_error_cart);
                // Each branch sets every one of these views, because holders are reused across
                // rows and any view left alone would keep the previous row's state. Code 1 shows
                // gray sold-out text plus the not-for-sale tip and hides the description; 2 shows
                // red changed-price text, the struck-through original price and colors the price
                // color_FA4F45; 3, 6 and 7 show gray lost-efficacy text; 4 red understock text; 5
                // red beyond-purchasing text; any other code shows no badge.
                if (checked == 1) {
                    tvGoodsDashPrice.setVisibility(View.GONE);
                    tvGoodsPrice.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tvGoodsRedError.setVisibility(View.GONE);
                    tvGoodsGrayError.setVisibility(View.VISIBLE);
                    tvGoodsGrayError.setText(mContext.getResources().getString(R.string.merchant_soldOut));
                    tvGoodsNotCellTip.setVisibility(View.VISIBLE);
                    llGoodsDescLayout.setVisibility(View.GONE);
                } else if (checked == 2) {
                    tvGoodsDashPrice.setVisibility(View.VISIBLE);
                    tvGoodsDashPrice.setText(FTApplication.getConfig().getPriceUnit()
                            + Utils.roundScale2ToString(mCartGoods.origin_price));
                    // The OR keeps the view's existing paint flags while adding strike-through;
                    // the flag stays set on a reused view, but that view is hidden in every other
                    // branch.
                    tvGoodsDashPrice.setPaintFlags(tvGoodsDashPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvGoodsPrice.setTextColor(mContext.getResources().getColor(R.color.color_FA4F45));
                    tvGoodsRedError.setVisibility(View.VISIBLE);
                    tvGoodsRedError.setText(mContext.getResources().getString(R.string.merchant_changePrice));
                    tvGoodsGrayError.setVisibility(View.GONE);
                    tvGoodsNotCellTip.setVisibility(View.GONE);
                    llGoodsDescLayout.setVisibility(View.VISIBLE);
                } else if (checked == 3) {
                    tvGoodsDashPrice.setVisibility(View.GONE);
                    tvGoodsPrice.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tvGoodsRedError.setVisibility(View.GONE);
                    tvGoodsGrayError.setVisibility(View.VISIBLE);
                    tvGoodsGrayError.setText(mContext.getResources().getString(R.string.merchant_lostEfficacy));
                    tvGoodsNotCellTip.setVisibility(View.GONE);
                    llGoodsDescLayout.setVisibility(View.VISIBLE);
                } else if (checked == 4) {
                    tvGoodsDashPrice.setVisibility(View.GONE);
                    tvGoodsPrice.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tvGoodsRedError.setVisibility(View.VISIBLE);
                    tvGoodsRedError.setText(mContext.getResources().getString(R.string.merchant_understock));
                    tvGoodsGrayError.setVisibility(View.GONE);
                    tvGoodsNotCellTip.setVisibility(View.GONE);
                    llGoodsDescLayout.setVisibility(View.VISIBLE);
                } else if (checked == 5) {
                    tvGoodsDashPrice.setVisibility(View.GONE);
                    tvGoodsPrice.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tvGoodsRedError.setVisibility(View.VISIBLE);
                    tvGoodsRedError.setText(mContext.getResources().getString(R.string.merchant_beyondPurchasing));
                    tvGoodsGrayError.setVisibility(View.GONE);
                    tvGoodsNotCellTip.setVisibility(View.GONE);
                    llGoodsDescLayout.setVisibility(View.VISIBLE);
                } else if (checked == 6) {
                    tvGoodsDashPrice.setVisibility(View.GONE);
                    tvGoodsPrice.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tvGoodsRedError.setVisibility(View.GONE);
                    tvGoodsGrayError.setVisibility(View.VISIBLE);
                    tvGoodsGrayError.setText(mContext.getResources().getString(R.string.merchant_lostEfficacy));
                    tvGoodsNotCellTip.setVisibility(View.GONE);
                    llGoodsDescLayout.setVisibility(View.VISIBLE);
                } else if (checked == 7) {
                    tvGoodsDashPrice.setVisibility(View.GONE);
                    tvGoodsPrice.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tvGoodsRedError.setVisibility(View.GONE);
                    tvGoodsGrayError.setVisibility(View.VISIBLE);
                    tvGoodsGrayError.setText(mContext.getResources().getString(R.string.merchant_lostEfficacy));
                    tvGoodsNotCellTip.setVisibility(View.GONE);
                    llGoodsDescLayout.setVisibility(View.VISIBLE);
                } else {
                    tvGoodsPrice.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    tvGoodsDashPrice.setVisibility(View.GONE);
                    tvGoodsRedError.setVisibility(View.GONE);
                    tvGoodsGrayError.setVisibility(View.GONE);
                    tvGoodsNotCellTip.setVisibility(View.GONE);
                    llGoodsDescLayout.setVisibility(View.VISIBLE);
                }

                // The attribute line is hidden when getSelectedAttrs gives null or an empty
                // string, and shown with that text otherwise.
                String attrsShow = CartDto.getSelectedAttrs(mCartGoods);
                TextView tvSelectedAttrs = (TextView) holder.getView(R.id.tv_selected_attrs_goods);
                if(TextUtils.isEmpty(attrsShow)){
                    tvSelectedAttrs.setVisibility(View.GONE);
                }else {
                    tvSelectedAttrs.setVisibility(View.VISIBLE);
                    tvSelectedAttrs.setText(attrsShow);
                }
                //商品是每组第一个时显示顶部分割线
                holder.getView(R.id.v_goods_divider_top_cart).setVisibility(lv1.isFirst?View.VISIBLE:View.GONE);
                //商品是每组最后一个时显示底部分割线
                holder.getView(R.id.v_goods_divider_bottom_cart).setVisibility(lv1.isLast?View.VISIBLE:View.GONE);

                break;
            case TYPE_LEVEL_2:
                // The price row compares the total against limitPrice, converted to double with 0
                // passed as the fallback.
                final CartPriceItemLevel2 lv2 = (CartPriceItemLevel2) item;
                //订单总额
                holder.setText(R.id.tv_goods_total_price_cart,
                        FTApplication.getConfig().getPriceUnit()
                + Utils.roundScale2ToString(lv2.totalPrice));
                //未达到起送价时显示还差的金额，否则显示去结算
                TextView tvSettlementAccounts = (TextView) holder.getView(R.id.tv_settle_accounts_cart);
                TextView tvLimitPriceCart = (TextView)holder.getView(R.id.tv_limit_price_cart);
                // Example: limitPrice "20" and totalPrice 15.5 give 4.5, which is above 0, so the
                // settle button hides and needToSend shows the unit followed by 4.5 rounded to two
                // decimals; a total of exactly 20 gives 0, which is not above 0, so settlement is
                // offered.
                if(Utils.convertToDouble(lv2.limitPrice,0) - lv2.totalPrice>0){
                    tvSettlementAccounts.setVisibility(View.GONE);
                    tvLimitPriceCart.setVisibility(View.VISIBLE);
                    tvLimitPriceCart.setText(String.format(mContext.getString(R.string.merchant_needToSend)
                            ,FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(
                                    Utils.convertToDouble(lv2.limitPrice, 0) - lv2.totalPrice)));
                }else {
                    tvSettlementAccounts.setVisibility(View.VISIBLE);
                    // The settlement listener is attached only when the minimum is met, and
                    // reports the price row's rId.
                    tvSettlementAccounts.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onLevel2SettlementClick(lv2.rId);
                        }
                    });
                    tvLimitPriceCart.setVisibility(View.GONE);
                }
                break;
                default:
                    break;
        }
    }

    /**
     * Callbacks for every tap the adapter does not handle itself; the adapter never changes the
     * entities, so any change to selection, edit state or quantities has to be made by the
     * implementer.
     */
    public interface CartAdapterChangedListener{

        /**
         * Tap on a merchant's selection mark; passes the row object so its isSelected and its
         * children can be updated.
         */
        void onLevel0Selected(CartRestaurantItemLevel0 lv0);
        /**
         * Tap anywhere else on a merchant row; only its id is passed.
         */
        void onLevel0Click(int rId);

        /**
         * Tap on a goods row's selection mark, reachable only while that mark is visible in edit
         * mode.
         */
        void onLevel1Selected(CartGoodsItemLevel1 lv1);
        /**
         * Quantity buttons, attached only in edit mode for goods whose error code is not 1, 3, 6
         * or 7.
         */
        void onMinusBtnClick(CartGoodsItemLevel1 lv1);
        void onPlusBtnClick(CartGoodsItemLevel1 lv1);

        /**
         * Settle tap from a price row whose total has reached the minimum; receives that row's
         * rId.
         */
        void onLevel2SettlementClick(int rId);

    }
}
