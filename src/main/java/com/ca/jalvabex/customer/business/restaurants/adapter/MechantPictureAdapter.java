/*
 * Shows restaurant photos in a row, one per item. Each URL is built with
 * RequestUtils.assembleImageUrl and loaded through GlideUtils as a rounded, center-cropped bitmap.
 * Spacer and divider views are toggled by whether the item is first, last or in between.
 */
package com.ca.jalvabex.customer.business.restaurants.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.manager.EnglishManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MechantPictureAdapter extends BaseQuickAdapter<RestaurantsBean.ResPhotosBean, BaseViewHolder> {

    private Context context;

    public MechantPictureAdapter(Context context, List<RestaurantsBean.ResPhotosBean> data) {
        super(R.layout.item_merchant_picture, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RestaurantsBean.ResPhotosBean item) {

        // The first item passes true for the left spacer and every other item passes false. The
        // last item passes true for the right spacer and false for the divider, and the others
        // pass the opposite values.
        int position = helper.getLayoutPosition();
        if(position == 0) {
            helper.setGone(R.id.v_left_picture,true);
        } else {
            helper.setGone(R.id.v_left_picture,false);
        }
        if(position == getData().size() - 1) {
            helper.setGone(R.id.v_right_picture,true);
            helper.setGone(R.id.v_divider_picture,false);
        } else {
            helper.setGone(R.id.v_right_picture,false);
            helper.setGone(R.id.v_divider_picture,true);
        }

        ImageView ivPicture = helper.getView(R.id.iv_merchant_picture);
        int placeholderImage = EnglishManager.INSTANCE.getGoodsPlaceHolderImage();
        // The same placeholder, taken from EnglishManager, is passed for both image slots, with 4
        // as the corner argument.
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.url), ivPicture, 4, placeholderImage, placeholderImage);
    }
}
