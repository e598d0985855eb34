/*
 * Binds recommended dish entries to cards showing a top-rounded photo, the name, a unit-prefixed
 * price, an optional struck-through former price and the restaurant name. Edge spacers are toggled
 * by comparing each position with the list size captured at construction.
 */
package com.ca.jalvabex.customer.app.main.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.entity.EnRecommendedDishesBean;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.widget.StrickTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.kit.roundedimageview.RoundedImageView;

import java.util.List;

public class EnRecommendedDishesAdapter extends BaseQuickAdapter<EnRecommendedDishesBean.ValueBean.DetailBean, BaseViewHolder> {
    /**
     * Stays 0 when the constructor receives a null list, so no position then matches the last-item
     * test against -1.
     */
    private int dataSize;

    public EnRecommendedDishesAdapter(Context context, @NonNull List<EnRecommendedDishesBean.ValueBean.DetailBean> data) {
        super(R.layout.item_recommended_dishes_en, data);
        if (data != null) {
            this.dataSize = data.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, EnRecommendedDishesBean.ValueBean.DetailBean item) {
        // Spacers are set before the null check; setGone's flag is true for the left one at
        // position 0 and for the right one at dataSize - 1.
        int position = helper.getLayoutPosition();
        //居左
        helper.setGone(R.id.v_left_recommended_dishes, position == 0);
        //居右
        helper.setGone(R.id.v_right_recommended_dishes, position == (dataSize-1));
        // A null dish keeps whatever the recycled card showed before.
        if (item == null) {
            return;
        }
        RoundedImageView ivPhoto = helper.getView(R.id.iv_photo_recommended_dishes);
        // 图片
        GlideUtils.getInstance().LoadContextShowTopRoundBitmap(
                RequestUtils.assembleImageUrl(item.photo),
                ivPhoto, 8,R.mipmap.ph_250_130_en,R.mipmap.ph_250_130_en);
        //菜品名
        helper.setText(R.id.tv_name_recommended_dishes_en, item.name);

        //价格
        helper.setText(R.id.tv_price_recommended_dishes, FTApplication.getConfig().getPriceUnit()+ item.price);

        //删除线价格
        StrickTextView tvDashPrice = helper.getView(R.id.tv_dash_price_recommended_dishes);
        // A null or empty dash price clears the strike-through text.
        if(!TextUtils.isEmpty(item.dashPrice)){
            // The config's price unit is prepended as text; e.g. a unit "$" and a dash price
            // "12.5" show "$12.5".
            tvDashPrice.setText(FTApplication.getConfig().getPriceUnit() + item.dashPrice);
        } else {
            tvDashPrice.setText("");
        }

        //餐厅
        helper.setText(R.id.tv_restaurant_name_recommended_dishes, item.restaurantName);

    }

}
