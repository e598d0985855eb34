/*
 * Binds a list of merchant image paths to item_merchant_picture rows, toggles the edge spacers and
 * a divider by position, and loads each image with rounded corners through GlideUtils.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import ca.jalvabex.common.ui.glide.GlideUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MechantPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private Context context;

    public MechantPictureAdapter(Context context, List<String> data) {
        super(R.layout.item_merchant_picture, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {

        // Position 0 gives the left spacer one flag and every later row the other. On the last row
        // the right spacer and the divider swap flags, so in a one-item list position 0 takes both
        // the first-row and last-row settings.
        int pos = helper.getLayoutPosition();

        if (pos == 0) {
            helper.setGone(R.id.v_left_picture, true);
        } else {
            helper.setGone(R.id.v_left_picture, false);
        }

        if (pos == getData().size() - 1) {
            helper.setGone(R.id.v_right_picture, true);
            helper.setGone(R.id.v_divider_picture, false);
        } else {
            helper.setGone(R.id.v_right_picture, false);
            helper.setGone(R.id.v_divider_picture, true);
        }


        // RequestUtils turns the item into a full URL. The corner radius is 4, and ph_goods is
        // passed for both trailing drawable arguments.
        ImageView imageView = helper.getView(R.id.iv_merchant_picture);
        GlideUtils.getInstance().loadRoundRadiusBitmap(
                helper.itemView.getContext(),
                RequestUtils.assembleImageUrl(item),
                imageView,
                4,
                R.mipmap.ph_goods,
                R.mipmap.ph_goods);
    }
}
