/*
 * Binds each collected RestaurantBean to an item_my_collect row. The shipping fee is rendered from
 * HTML, then the name is set and the photo is loaded through GlideUtils with a 71 by 37
 * placeholder. Finally it sets the visibility of a take-away label and a divider.
 */
package com.ca.jalvabex.customer.business.searchRestaurant.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyCollectAdapter extends BaseQuickAdapter<RestaurantBean,BaseViewHolder> {

    private Context context;

    public MyCollectAdapter(Context context,@NonNull List<RestaurantBean> collectList){
        super(R.layout.item_my_collect,collectList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RestaurantBean item) {
        // A null entry returns early and leaves the recycled row showing its previous data.
        if(item == null){
            return;
        }
        // An empty or null fee sets empty text instead of going through Html.fromHtml.
        helper.setText(R.id.tv_carriage_collect,
                !TextUtils.isEmpty(item.shippingFee) ? Html.fromHtml(item.shippingFee) : "");
        helper.setText(R.id.tv_name_collect,item.name);
        ImageView ivRestaurant = helper.getView(R.id.iv_restuarant_collect);
        GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(item.photo),ivRestaurant,
                                                   PictureUtils.getPlaceholderPic(71, 37),
                                                   PictureUtils.getPlaceholderPic(71, 37));
        // Both visibilities depend on isByOneself being 1, and the divider also needs a non-empty
        // shippingTypeFee().
        helper.setGone(R.id.tv_take_way_collect, item.isByOneself == 1);
        helper.setGone(R.id.v_line_collect,item.isByOneself == 1 && !TextUtils.isEmpty(item.shippingTypeFee()));
    }
}
