/*
 * Shows a goods item's large photo and, for items flagged as appointment-time goods, a tappable
 * row that opens a dialog listing the appointment times. Each constructor inflates the layout into
 * this view and caches the image view. bindData then loads the photo and wires the row. The photo
 * is loaded at most once per view: the loaded URL is kept in the image view's tag, and later calls
 * find the tag set and do nothing.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import ca.jalvabex.android.utils.NoDoubleClickListener;
import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailsBean;
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodsAppointTimeDialog;
import com.ca.jalvabex.customer.utils.ScreenUtil;

public class GoodsDetailBigImageCardView extends RelativeLayout {
    private GlideImageView ivGoodsImg;

    public GoodsDetailBigImageCardView(Context context) {
        super(context);
        initView(context);
    }

    public GoodsDetailBigImageCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoodsDetailBigImageCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public GoodsDetailBigImageCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's children children of this view, so
     * findViewById on this view finds the image.
     */
    private void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.goods_detail_big_image_card_view, this,true);
        ivGoodsImg = findViewById(R.id.iv_goods_img);
    }

    public void bindData(GoodsDetailsBean goodsDetailsBean) {
        updateGoodsPhoto(goodsDetailsBean.getPhoto());
        // The row is looked up on every bind rather than cached. It is hidden with GONE for other
        // goods, but the click listener is set either way.
        LinearLayout layoutAppointTime = findViewById(R.id.ll_appoint_time);
        layoutAppointTime.setVisibility(goodsDetailsBean.isAppointTimeGood() ? VISIBLE : GONE);
        layoutAppointTime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The time list is read from the bean at tap time, not at bind time.
                GoodsAppointTimeDialog dialog = new GoodsAppointTimeDialog(getContext(), goodsDetailsBean.getGoodsIdentity().getAppointTimeInfo().getAppointTimeInfoList());
                dialog.showDialog();
            }
        });
    }

    public void updateGoodsPhoto(String photo) {
        // A null tag or a tag that is not a String counts as nothing loaded yet.
        String currentPhotoUrl = ivGoodsImg.getTag() != null && ivGoodsImg.getTag() instanceof String ?
                (String)ivGoodsImg.getTag() : "";
        // Loads only when nothing was loaded before and the new URL is non-empty. A second call
        // with a different URL leaves the first image in place. An empty URL loads nothing and
        // leaves the tag unset, so a later non-empty URL still loads.
        if (TextUtils.isEmpty(currentPhotoUrl) && !TextUtils.isEmpty(photo)) {
            // Error and placeholder images are the same resource. The request is sized to the full
            // screen width and to 282 dp in pixels, for example about 846 pixels tall at a density
            // of 3.
            ivGoodsImg.setErrorHolder(R.mipmap.ph_goods)
                    .setPlaceHolder(R.mipmap.ph_goods)
                    .setOverrideWith(ScreenUtil.getScreenWidthPx(getContext()))
                    .setOverrideHeight(Utils.dip2px(getContext(), 282.0f))
                    .loadImageByUrl(photo);
            // Setting the tag marks this view as loaded, which blocks every later load.
            ivGoodsImg.setTag(photo);
        }
    }
}
