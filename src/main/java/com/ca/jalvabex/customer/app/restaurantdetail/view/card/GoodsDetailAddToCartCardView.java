/*
 * Bottom bar of a goods detail screen, holding one action button and a price area. bindData takes
 * the first state that matches: null data hides the bar. Sold-out, shared-delivery errors, and
 * goods that cannot be ordered each show the sold-out background, hide the prices and return
 * early. Otherwise the label depends on sourceType, and taps go to OnAddToCartClickListener.
 * updateView fills the prices separately from bindData and hides the dash price when it equals the
 * sell price.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.good.GoodsDetailsBean;

import jalvabex.common.android.prompt.toast.FTToast;

public class GoodsDetailAddToCartCardView extends LinearLayout {
    private ConstraintLayout goodsAddToCardLayout;
    protected TextView tvGoodsDetailAddCard;
    protected ConstraintLayout goodsDetailCardPriceLayout;
    protected TextView tvGoodsDetailSellPrice;
    protected TextView tvGoodsDetailDashPrice;

    protected TextView tvDashInfo;

    /**
     * Read when a tap happens, so it can be set after bindData; while it is null, taps on the
     * active button do nothing.
     */
    private OnAddToCartClickListener onAddToCartClickListener;

    public GoodsDetailAddToCartCardView(Context context) {
        super(context);
        initView(context);
    }

    public GoodsDetailAddToCartCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsDetailAddToCartCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GoodsDetailAddToCartCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Called by every constructor so the child views are cached before bindData or updateView can
     * run.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.goods_detail_bottom_card_view,this,true);

        goodsAddToCardLayout = findViewById(R.id.goods_add_to_card_layout);
        tvGoodsDetailAddCard = findViewById(R.id.tv_goods_detail_add_card);
        goodsDetailCardPriceLayout = findViewById(R.id.goods_detail_card_price_layout);
        tvGoodsDetailSellPrice = findViewById(R.id.tv_goods_detail_sell_price);
        tvGoodsDetailDashPrice = findViewById(R.id.tv_goods_detail_dash_price);
        tvDashInfo = findViewById(R.id.dash_info_tv);
    }

    public void bindData(GoodsDetailsBean data, int sourceType) {
        if (data == null) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        //商品售罄状态
        if (data.getGoodsStatusInfo() != null && data.getGoodsStatusInfo().isSelOut()) {
            tvGoodsDetailAddCard.setText(getResources().getString(R.string.goods_soldout));//售罄
            goodsAddToCardLayout.setBackgroundResource(R.drawable.bg_good_details_sold_out);
            goodsDetailCardPriceLayout.setVisibility(GONE);
            goodsAddToCardLayout.setOnClickListener(null);
            return;
        }
        //bulk售罄状态
        if (data.isBulkRestaurant() && data.getBulk().isBulkError()) {
            if (data.getBulk().isBulkEnd()) {
                tvGoodsDetailAddCard.setText(getResources().getString(R.string.restaurant_sharedDelivery_endedInfo));//shared delivery活动结束
            } else if (data.getBulk().isBulkOrdered()) {
                tvGoodsDetailAddCard.setText(getResources().getString(R.string.restaurant_sharedDelivery_soldOutInfo));//shared delivery活动完成
            } else {
                tvGoodsDetailAddCard.setText(getResources().getString(R.string.restaurant_sharedDelivery_notAvalibe));//不提供shared delivery
            }
            goodsAddToCardLayout.setBackgroundResource(R.drawable.bg_good_details_sold_out);
            goodsDetailCardPriceLayout.setVisibility(GONE);
            goodsAddToCardLayout.setOnClickListener(null);
            return;
        }
        // Unlike the sold-out states, a listener stays attached here, and a tap shows
        // getCommitOrderMessage as a toast.
        if (!data.shouldCommitOrder()) {
            tvGoodsDetailAddCard.setText(data.getCommitTitle());
            goodsAddToCardLayout.setBackgroundResource(R.drawable.bg_good_details_sold_out);
            goodsDetailCardPriceLayout.setVisibility(GONE);
            goodsAddToCardLayout.setOnClickListener(v -> FTToast.INSTANCE.showToast(v.getContext(), data.getCommitOrderMessage()));
            return;
        }
        // 2 shows the update label, 3 shows buy-now and the dash info text, and any other value,
        // including 0, shows add-to-cart.
        if (sourceType ==2) {
            tvGoodsDetailAddCard.setText(getResources().getString(R.string.goods_update_to_cart));//update cart
        } else  if (sourceType ==3) {
            tvGoodsDetailAddCard.setText(getResources().getString(R.string.new_people_goods_detail_buy_now));//buy now
            tvDashInfo.setVisibility(VISIBLE);
        }  else {
            tvGoodsDetailAddCard.setText(getResources().getString(R.string.goods_addtocart));//add cart
        }
        // Restored because each of the early-return branches above hides the price area.
        goodsDetailCardPriceLayout.setVisibility(VISIBLE);
        goodsAddToCardLayout.setOnClickListener(v -> {
            if (onAddToCartClickListener != null) {
                onAddToCartClickListener.onClick();
            }
        });
    }

    public void setOnAddToCartClickListener(OnAddToCartClickListener onAddToCartClickListener) {
        this.onAddToCartClickListener = onAddToCartClickListener;
    }
    public interface OnAddToCartClickListener {
        void onClick();
    }

    /**
     * TextUtils.equals also treats two nulls as equal. Example: "5.00" and "5.00" hides the dash
     * price, while "5.00" and "6.00" shows it. tvDashInfo is left untouched.
     */
    public void updateView(String totalPrice, String totalDashPrice){
        tvGoodsDetailSellPrice.setText(totalPrice);
        tvGoodsDetailDashPrice.setText(totalDashPrice);
        if (TextUtils.equals(totalPrice, totalDashPrice)) {
            tvGoodsDetailDashPrice.setVisibility(GONE);
        } else {
            tvGoodsDetailDashPrice.setVisibility(VISIBLE);
        }
    }
    /**
     * The same price comparison also decides whether the extra dash info line is shown, so both
     * lines appear or hide together.
     */
    public void updateView(String totalPrice, String totalDashPrice, String newUserDashPrice){
        tvGoodsDetailSellPrice.setText(totalPrice);
        tvGoodsDetailDashPrice.setText(totalDashPrice);
        tvDashInfo.setText(newUserDashPrice);
        if (TextUtils.equals(totalPrice, totalDashPrice)) {
            tvGoodsDetailDashPrice.setVisibility(GONE);
            tvDashInfo.setVisibility(GONE);
        } else {
            tvGoodsDetailDashPrice.setVisibility(VISIBLE);
            tvDashInfo.setVisibility(VISIBLE);
        }
    }
}
