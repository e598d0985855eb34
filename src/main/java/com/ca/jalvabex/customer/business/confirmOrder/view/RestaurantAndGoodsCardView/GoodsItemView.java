/*
 * Builds one read-only row of the order confirmation list from a single CartGoods. It inflates
 * layout_item_goods into itself, then fills the image, quantity, name, an attribute line and the
 * price in one pass from the constructor. The type flag picks the row style: 0 shows the goods'
 * selected attributes, while 1 replaces that line with the confirm_order_lagniappe string and
 * tints it in the accent color. GoodsView passes 0 for cart goods and 1 for gift items. Nothing is
 * refreshed afterwards, so a changed CartGoods needs a new view.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view.RestaurantAndGoodsCardView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.manager.EnglishManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;

/**
 * @description 商品项容器
 */
@SuppressLint("ViewConstructor")
public class GoodsItemView extends LinearLayout {
    private Context context;
    private CartGoods cartGoods;
    /**
     * Row style selector. Any value other than 0 or 1 leaves the attribute line as the layout
     * defines it and the price in its default color.
     */
    private int type = 0;

    public GoodsItemView(Context context, CartGoods cartGoods , int type) {
        super(context);
        this.context = context;
        this.cartGoods = cartGoods;
        this.type = type;
        // Runs last so that cartGoods and type are already set when initView reads them.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_goods, this, true);
        //food image
        ImageView ivGoods = view.findViewById(R.id.iv_goods_confirm_order);
        int goodsPlaceHolderImage = EnglishManager.INSTANCE.getGoodsPlaceHolderImage();
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(cartGoods.photo), ivGoods, 2, goodsPlaceHolderImage, goodsPlaceHolderImage);
        //food number
        String numbersStr = "x" + cartGoods.numbers;
        TextView tvNumbers = view.findViewById(R.id.tv_goods_numbers_confirm);
        // Quantities above 1 are highlighted: for 3 the text "x3" is colored and then made bold
        // through the Utils helpers, while 1 stays a plain "x1". The result goes through
        // Html.fromHtml so the helpers' markup is rendered rather than shown as text.
        String html = cartGoods.numbers > 1 ? Utils.setTextColor("#FFAF16", numbersStr) : numbersStr;
        tvNumbers.setText(Html.fromHtml(cartGoods.numbers > 1 ? Utils.setTextBold(html) : html));
        //food name
        TextView tvName = (TextView) view.findViewById(R.id.tv_goods_name_confirm);
        tvName.setText(cartGoods.name);
        //food properties
        TextView tvSelectedAttrs = (TextView) view.findViewById(R.id.tv_goods_selected_attrs_confirm);
        if (type == 0) {
            String selectedAttrs = CartDto.getSelectedAttrs(cartGoods);
            // A null or empty attribute string sets the line to GONE, so it takes no space in the
            // row.
            if (TextUtils.isEmpty(selectedAttrs)){
                tvSelectedAttrs.setVisibility(GONE);
            }else {
                tvSelectedAttrs.setVisibility(VISIBLE);
                tvSelectedAttrs.setText(selectedAttrs);
            }
        } else if (type == 1) {
            tvSelectedAttrs.setVisibility(VISIBLE);
            tvSelectedAttrs.setText(context.getResources().getString(R.string.confirm_order_lagniappe));
            tvSelectedAttrs.setTextColor(getResources().getColor(R.color.color_FFAF16));
        }

        //food price
        TextView tvTotalPrice = (TextView) view.findViewById(R.id.tv_goods_total_price_confirm);
        String price = Utils.roundScale2ToString(cartGoods.price);
        String total = FTApplication.getConfig().getPriceUnit() + price;
        // Gift rows (type 1) show the price in the same accent color as their label line.
        if (type == 1){
            tvTotalPrice.setTextColor(getResources().getColor(R.color.color_FFAF16));
        }
        tvTotalPrice.setText(total);
    }
}
