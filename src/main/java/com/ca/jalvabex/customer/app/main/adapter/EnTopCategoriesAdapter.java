/*
 * Binds top-category entries to cells that show a rounded, center-cropped image from the assembled
 * URL. Spacers at each side are toggled by position against the list size taken at construction.
 */
package com.ca.jalvabex.customer.app.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.entity.EnTopCategoriesBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EnTopCategoriesAdapter extends BaseQuickAdapter<EnTopCategoriesBean.ValueBean.DetailBean, BaseViewHolder> {

    /**
     * List size from the constructor; the last position is dataSize - 1.
     */
    private int dataSize;

    public EnTopCategoriesAdapter(Context context, @NonNull List<EnTopCategoriesBean.ValueBean.DetailBean> data) {
        super(R.layout.item_top_categories_en, data);
        this.dataSize = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, EnTopCategoriesBean.ValueBean.DetailBean item) {
        // Runs before the null check, with setGone's flag true for the left spacer at position 0
        // and for the right spacer at the last position.
        int position = helper.getLayoutPosition();
        //居左
        helper.setGone(R.id.v_left_top_categories, position == 0);
        //居右
        helper.setGone(R.id.v_right_top_categories, position == (dataSize-1));

        if (item == null) {
            return;
        }

        ImageView ivPhoto = helper.getView(R.id.iv_photo_top_categories);

        // Rounded with radius 4, with the ph_375_220_en placeholder passed for both drawable
        // arguments.
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(
                RequestUtils.assembleImageUrl(item.url),
                ivPhoto, 4,R.mipmap.ph_375_220_en,R.mipmap.ph_375_220_en);

    }

}
