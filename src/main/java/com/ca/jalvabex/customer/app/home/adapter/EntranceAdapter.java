/*
 * Binds entrance tiles, each showing one picture and a title. An item whose type is "1" uses the
 * big image view with a 45 by 45 placeholder. Any other type, including null, uses the small image
 * view with a 25 by 25 placeholder. The unused view is set to GONE so a recycled holder never
 * shows both.
 */
package com.ca.jalvabex.customer.app.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.EntranceBeanV2;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EntranceAdapter extends BaseQuickAdapter<EntranceBeanV2.ValueBean.DetailBean, BaseViewHolder> {


    private Context context;
    private static final String BIG_PHOTO = "1";
    private static final String SMALL_PHOTO = "0";

    public EntranceAdapter (Context context, @NonNull List<EntranceBeanV2.ValueBean.DetailBean> data) {
        super(R.layout.item_entrance_big_and_small, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntranceBeanV2.ValueBean.DetailBean item) {
        // A null item returns before anything is set, so both image views and the title keep what
        // a recycled holder last showed.
        if (item == null) {
            return;
        }
        ImageView bigEntrance = (ImageView) helper.getView(R.id.iv_entrance_big);
        ImageView smallEntrance = (ImageView) helper.getView(R.id.iv_entrance_small);
        helper.getLayoutPosition();
        // TextUtils.equals accepts a null type without throwing, so an item with no type takes the
        // small-picture branch.
        if (TextUtils.equals(BIG_PHOTO, item.type)) {//大图
            bigEntrance.setVisibility(View.VISIBLE);
            smallEntrance.setVisibility(View.GONE);
            GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.url), bigEntrance, 4,
                PictureUtils.getPlaceholderPic(45,45),PictureUtils.getPlaceholderPic(45,45));
        } else {//小图
            bigEntrance.setVisibility(View.GONE);
            smallEntrance.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.url), smallEntrance, 4,
                PictureUtils.getPlaceholderPic(25,25),PictureUtils.getPlaceholderPic(25,25));
        }
        helper.setText(R.id.tv_entrance, item.title);
    }

}
