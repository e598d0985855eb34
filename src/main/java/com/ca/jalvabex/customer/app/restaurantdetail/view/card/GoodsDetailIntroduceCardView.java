/*
 * Shows a goods item's name and tag chips, and holds a price sub-layout that callers fill through
 * its getter. bindData hides the whole card when given null. Otherwise it shows the card and
 * refreshes the name and tags, but never touches the price. The constructors inflate into this
 * LinearLayout and cache the three child views, so the getters always return those same instances.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailsBean;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.GoodTagsView;

public class GoodsDetailIntroduceCardView extends LinearLayout  {
    private TextView tv_goods_name;
    private GoodTagsView goodsTags;
    private GoodsDetailPriceLayout priceLayout;


    public GoodsDetailIntroduceCardView(Context context) {
        super(context);
        initView(context);
    }

    public GoodsDetailIntroduceCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsDetailIntroduceCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GoodsDetailIntroduceCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * attachToRoot is true, so the three child views are found on this view itself right after
     * inflation.
     */
    private void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.goods_detail_introduce_card_view,this,true);
        tv_goods_name  = findViewById(R.id.tv_goods_name);
        goodsTags = findViewById(R.id.goods_tags_layout);
        priceLayout = findViewById(R.id.goods_price_layout);
    }

    /**
     * Public so the name can be changed alone, without rebinding the tags.
     */
    public void updateGoodsName(String name) {
        tv_goods_name.setText(name);
    }

    public void bindData(GoodsDetailsBean goodsDetailsBean) {
        if (goodsDetailsBean == null) {
            setVisibility(View.GONE);
            return;
        }
        // Visibility is set back to VISIBLE because an earlier null bind may have hidden the card.
        setVisibility(View.VISIBLE);
        updateGoodsName(goodsDetailsBean.getName());
        goodsTags.updateTagView(goodsDetailsBean.getGoodsTags());
    }

    /**
     * bindData does not set the price, so callers update it through this reference.
     */
    public GoodsDetailPriceLayout getGoodsDetailPriceLayout() {
        return priceLayout;
    }

    public GoodTagsView getGoodsTagsLayout() {
        return goodsTags;
    }
}
