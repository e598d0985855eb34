/*
 * Binds restaurant cards for a time-based list: name, rounded photo with a fixed placeholder, a
 * fee line rendered from HTML, and a flow of label tags. Each bind builds a fresh tag adapter from
 * the item's label list through getTagAdapter, which subclasses can override. RestaurantTagAdapter
 * inflates one TextView per label and paints it with a newly built rounded background.
 */
package com.ca.jalvabex.customer.app.home.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.bean.TimeDivisionRestaurantsBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TimeDivisionAdapter extends BaseQuickAdapter<TimeDivisionRestaurantsBean.ValueBean.DetailBean,BaseViewHolder> {

    /**
     * The context argument is not stored; the list may be null.
     */
    public TimeDivisionAdapter(Context context, @Nullable List<TimeDivisionRestaurantsBean.ValueBean.DetailBean> restaurantList) {
        super(R.layout.item_time_division_restaurant, restaurantList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeDivisionRestaurantsBean.ValueBean.DetailBean item) {
        // A null item returns before any view is touched, so a recycled holder keeps the previous
        // card's contents.
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_time_restaurant_title , item.name);//餐厅名称
        ImageView imagePhoto = (ImageView) helper.getView(R.id.iv_time_restaurant_image); //餐厅照片
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(
            RequestUtils.assembleImageUrl(item.photo) , imagePhoto , 4 , R.mipmap.hg_time_division, R.mipmap.hg_time_division);
        // The fee text is parsed as HTML. When it is null, the view is cleared.
        if (item.docDesc != null) {
            helper.setText(R.id.tv_distribution_fee,Html.fromHtml(item.docDesc));  //配送费文案
        } else {
            helper.setText(R.id.tv_distribution_fee, "");
        }
        // A new tag adapter is set on every bind, built from this item's labelList.
        TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.tag_list_flow);
        tagFlowLayout.setIsNoDistance(true);
        tagFlowLayout.setAdapter(getTagAdapter(item.labelList));
    }


    /**
     * Protected hook that returns the tag adapter for a label list; by default it wraps the list
     * in RestaurantTagAdapter.
     */
    protected TagAdapter<RestaurantBean.LabelItem> getTagAdapter(List<RestaurantBean.LabelItem> labelList){
        return new RestaurantTagAdapter(labelList);
    }

    protected static class RestaurantTagAdapter extends TagAdapter<RestaurantBean.LabelItem>{

        public RestaurantTagAdapter(List<RestaurantBean.LabelItem> data) {
            super(data);
        }

        @Override
        public View getView(FlowLayout parent, int position, RestaurantBean.LabelItem item) {
            // Each tag is inflated with no parent, so every call produces a new TextView rather
            // than reusing one.
            TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.time_division_item_tag_item_layout,null);
            // The background is a new GradientDrawable per tag, with 2 dp corners and the label's
            // background color; the text takes the label's text color.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(Utils.dip2px(parent.getContext(),2f));
            gradientDrawable.setColor(item.getBGColor());
            textView.setTextColor(item.getTextColor());
            int lineColor = item.getStrokeColor();
            // A stroke color of 0, fully transparent in ARGB, means no border; any other value
            // draws a 1 dp border in that color.
            if (lineColor != 0) {
                gradientDrawable.setStroke(Utils.dip2px(1f),lineColor);
            }
            textView.setText(item.name);
            textView.setBackground(gradientDrawable);
            return textView;
        }
    }
}
