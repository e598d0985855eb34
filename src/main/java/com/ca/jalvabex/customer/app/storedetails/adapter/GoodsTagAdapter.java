/*
 * Turns each label item into a tag view for a flow layout: an inflated TextView whose rounded
 * background is built in code from the item's colours. One LayoutParams instance passed in is
 * applied to every tag, and a MATCH_PARENT width makes each tag take a whole row.
 */
package com.ca.jalvabex.customer.app.storedetails.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;

import java.util.List;

/**
 * 商品的标签adapter
 */
public class GoodsTagAdapter extends TagAdapter<RestaurantBean.LabelItem> {

    /**
     * Shared by every view this adapter creates, so margins and width apply to all tags alike.
     */
    private final FrameLayout.LayoutParams layoutParams;

    public GoodsTagAdapter(List<RestaurantBean.LabelItem> datas, FrameLayout.LayoutParams layoutParams) {
        super(datas);
        this.layoutParams = layoutParams;
    }


    @Override
    public View getView(FlowLayout parent, int position, RestaurantBean.LabelItem item) {
        //直接定义一个TextView作为我们的样式，也可以定义其他样式
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_list_item_tag_item_layout, null);
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadius(Utils.dip2px(parent.getContext(), 4));
        shapeDrawable.setColor(item.getBGColor());
        int strokeColor = item.getStrokeColor();
        // A colour int of 0 is fully transparent, so a zero stroke colour draws no border.
        if (strokeColor != 0) {
            shapeDrawable.setStroke(Utils.dip2px(1), strokeColor);
        }
        tv.setTextColor(item.getTextColor());
        tv.setText(item.name);
        tv.setBackground(shapeDrawable);
        //整行显示标签
        if (layoutParams.width == FrameLayout.LayoutParams.MATCH_PARENT) {
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            frameLayout.addView(tv, params);
            frameLayout.setLayoutParams(layoutParams);
            return frameLayout;
        }
        // Inflating with a null parent drops the layout's root params, so they are set explicitly
        // here.
        tv.setLayoutParams(layoutParams);
        return tv;
    }

}
