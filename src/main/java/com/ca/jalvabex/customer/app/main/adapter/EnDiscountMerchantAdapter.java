/*
 * Binds restaurant entries to discount-merchant cards showing a top-rounded photo, the name, a
 * numeric rating with a light or dark star, an HTML shipping-fee line and a flow of tag labels.
 * Edge spacers are toggled by comparing the layout position with the list size captured at
 * construction. The nested tag adapter turns each label into a rounded, coloured TextView for the
 * TagFlowLayout.
 */
package com.ca.jalvabex.customer.app.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.kit.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class EnDiscountMerchantAdapter extends BaseQuickAdapter<RestaurantBean, BaseViewHolder> {
    /**
     * List size read once in the constructor; convert takes this minus one as the last position.
     */
    private int dataSize;
    private Context context;
    /**
     * Ratings at or above this value get the light star.
     */
    private final double RATE_STAR_SUPERIOR = 4.5;

    public EnDiscountMerchantAdapter(Context context, @NonNull List<RestaurantBean> data) {
        super(R.layout.item_discout_merchant_en, data);
        this.dataSize = data.size();
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RestaurantBean item) {
        // Spacers are set before the null check, so even an empty item gets its edges. setGone's
        // flag is true for the left spacer only at position 0 and for the right spacer only at the
        // last position, e.g. positions 0 and 4 in a five-item list.
        int position = helper.getLayoutPosition();
        //向左偏移间隙
        helper.setGone(R.id.v_left_discout_merchant, position == 0);
        //向右偏移间隙
        helper.setGone(R.id.v_right_discout_merchant, position == (dataSize-1));

        if (item == null) {
            return;
        }
        RoundedImageView ivPhoto = helper.getView(R.id.iv_photo_discout_merchant);
        // 图片
        GlideUtils.getInstance().LoadContextShowTopRoundBitmap(
                RequestUtils.assembleImageUrl(item.photo),
                ivPhoto, 8,R.mipmap.ph_250_130_en,R.mipmap.ph_250_130_en);

        // 店铺名称
        helper.setText(R.id.tv_name_discout_merchant_en, item.name);

        // 星级
        helper.setText(R.id.tv_rate_discout_merchant, String.valueOf(item.rate));
        // A rating of 4.5 shows the light star; 4.4 shows the dark one.
        if (item.rate >= RATE_STAR_SUPERIOR) {
            helper.setImageResource(R.id.iv_rate_discout_merchant, R.mipmap.ic_star_light);
        } else {
            helper.setImageResource(R.id.iv_rate_discout_merchant, R.mipmap.ic_star_dark);
        }

        // 配送费
        helper.setText(R.id.tv_shipping_fee_discout_merchant, Html.fromHtml(item.shippingTypeFee()));

        // 标签
        TagFlowLayout tfl = helper.getView(R.id.tfl_label_discout_merchant);
        // Feature labels come first, followed by the regular labels; duplicates across the two
        // lists are kept.
        List<RestaurantBean.LabelItem> labels = new ArrayList<>();
        labels.addAll(item.getFeatureLabels()); //特色标签
        labels.addAll(item.getLabelList());
        // A fresh tag adapter is created on every bind.
        RestaurantTagAdapter mAdapter = new RestaurantTagAdapter(labels);
        tfl.setAdapter(mAdapter);
        tfl.setOnTagClickListener((view, position1, parent) -> false);
    }

    @SuppressLint("InflateParams")
    private static class RestaurantTagAdapter extends TagAdapter<RestaurantBean.LabelItem>{
        public RestaurantTagAdapter(List<RestaurantBean.LabelItem> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, RestaurantBean.LabelItem item) {
            // Inflated without a parent, so layout params declared on the layout's root are not
            // applied.
            TextView tagView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_list_item_tag_item_layout, null);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Corners are 4dp, converted to pixels for this context.
            gradientDrawable.setCornerRadius(
                    Utils.dip2px(parent.getContext(),4));
            gradientDrawable.setColor(item.getBGColor());
            tagView.setTextColor(item.getTextColor());

            int strokeColor = item.getStrokeColor();
            // A stroke colour of 0 means no border; any other colour draws a 1dp outline.
            if(strokeColor != 0){
                gradientDrawable.setStroke(Utils.dip2px(1),strokeColor);
            }

            tagView.setText(item.name);
            tagView.setBackground(gradientDrawable);
            return tagView;
        }
    }
}
