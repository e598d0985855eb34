/*
 * Binds a horizontal row of brand logos, each loaded as a rounded, center-cropped image with a
 * 75×75 placeholder. The spacer views at the ends are hidden on the first and last items, judged
 * against the item count taken when the adapter was built.
 */
package com.ca.jalvabex.customer.business.customTemplates.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ListTemplate.BrandRecommendBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrandRecommendAdapter extends BaseQuickAdapter<BrandRecommendBean.ValueBean.DetailBean, BaseViewHolder> {
    private Context context;
    /**
     * Taken once in the constructor, so the last-item check uses the list size as it was then.
     */
    private int dataSize;

    public BrandRecommendAdapter(Context context, @NonNull List<BrandRecommendBean.ValueBean.DetailBean> data) {
        super(R.layout.item_home_brand_recommend, data);
        this.context = context;
        this.dataSize = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandRecommendBean.ValueBean.DetailBean item) {
        int position = helper.getLayoutPosition();
        // Example: with 5 brands, position 0 hides the left spacer and position 4 hides the right
        // one; a single brand hides both.
        if (position == 0) {
            helper.setGone(R.id.v_left_brand, true);
        } else {
            helper.setGone(R.id.v_left_brand, false);
        }
        if (position == dataSize - 1) {
            helper.setGone(R.id.v_right_brand, true);
        } else {
            helper.setGone(R.id.v_right_brand, false);
        }
        ImageView ivBrandPhoto = helper.getView(R.id.iv_brand_photo);
        // Corner radius 4, with the same 75×75 placeholder passed for both image slots.
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.logo.url),
                ivBrandPhoto, 4, PictureUtils.getPlaceholderPic(75, 75),
                PictureUtils.getPlaceholderPic(75, 75));
    }

}
