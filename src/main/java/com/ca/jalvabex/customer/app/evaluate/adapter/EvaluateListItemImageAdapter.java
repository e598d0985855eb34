/*
 * Binds one review attachment per grid cell. The attachment list goes to the library adapter with
 * a fixed cell layout, and each cell's image view loads that attachment's URL.
 */
package com.ca.jalvabex.customer.app.evaluate.adapter;

import android.text.TextUtils;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluateListItemImageAdapter extends BaseQuickAdapter<RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO, BaseViewHolder> {

    public EvaluateListItemImageAdapter(List<RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO> data) {
        super(R.layout.evaluate_list_item_image_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO itemData) {
        // Null items and items whose URL is null or empty are left unbound, since
        // TextUtils.isEmpty treats both the same way.
        if (itemData != null && !TextUtils.isEmpty(itemData.getUrl())) {
            GlideImageView imgView = holder.getView(R.id.iv_evaluate_img);
            imgView.loadImageByUrl(itemData.getUrl());
        }
    }

}
