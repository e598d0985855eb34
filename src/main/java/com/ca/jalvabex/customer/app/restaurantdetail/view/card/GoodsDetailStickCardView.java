/*
 * Draws a header row in one of two modes. The first is an attribute header: the attribute's name,
 * a description colored by its error flag, and a selected-count label. The second is a single
 * plain title for a recommendation section. updateView and updateRecommendTitle each set the
 * visibility of all four text views, so one instance can switch between modes when reused. In
 * attribute mode, the attribute id is also stored as this view's own tag.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity;
import com.ca.jalvabex.customer.base.FTApplication;

public class GoodsDetailStickCardView extends RelativeLayout {

    private TextView tvTitle;

    private TextView tvDesc;

    private TextView tvSelected;

    private TextView mSingleTitle;

    public GoodsDetailStickCardView(Context context) {
        super(context);
        initView(context);
    }

    public GoodsDetailStickCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsDetailStickCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GoodsDetailStickCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_goods_detail_attr_title_layout, this, true);

        tvTitle = findViewById(R.id.tv_attr_title);
        tvDesc = findViewById(R.id.tv_attr_desc);
        tvSelected = findViewById(R.id.tv_select_count);
        mSingleTitle = findViewById(R.id.single_title);
    }

    public void updateView(GoodsDetailAttrEntity goodsDetailAttrEntity) {

        // A null entity leaves whatever the view showed before, including the old tag.
        if (goodsDetailAttrEntity == null) {
            return;
        }
        // The tag holds the attribute id, readable from outside through getTag.
        setTag(goodsDetailAttrEntity.getId());
        tvTitle.setVisibility(VISIBLE);
        tvDesc.setVisibility(VISIBLE);
        tvTitle.setText(goodsDetailAttrEntity.getName());
        tvDesc.setText(goodsDetailAttrEntity.getOptionalName());
        // The description turns the color_FB4E44 resource when the entity's error flag is set and
        // color_666666 otherwise. Resources come from the application, not this view's context.
        tvDesc.setTextColor(FTApplication.getApp().getResources().getColor(goodsDetailAttrEntity.isShowErrorDesc() ? R.color.color_FB4E44 : R.color.color_666666));
        // The checked count is formatted into the string resource, for example 2 checked items
        // fill its placeholder with 2.
        tvSelected.setText(String.format(FTApplication.getApp().getResources().getString(R.string.goods_detail_attr_selected_count),
                goodsDetailAttrEntity.getCheckedCount()));
        // INVISIBLE rather than GONE, so a count of 0 still reserves the label's space and the row
        // keeps its layout.
        tvSelected.setVisibility(goodsDetailAttrEntity.getCheckedCount() > 0 ? View.VISIBLE : View.INVISIBLE);

        mSingleTitle.setVisibility(GONE);
    }

    public void updateRecommendTitle(String title) {
        tvTitle.setVisibility(GONE);
        tvDesc.setVisibility(GONE);
        // INVISIBLE keeps the label's space in the RelativeLayout, unlike the title and
        // description, which are removed with GONE.
        tvSelected.setVisibility(INVISIBLE);

        mSingleTitle.setVisibility(VISIBLE);
        mSingleTitle.setText(title);
    }
}
