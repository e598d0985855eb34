/*
 * Order detail card that shows a title, a description and a fixed row of three preview slots.
 * bindData stores the bean, fills in the texts and rebuilds the row. Each preview becomes an
 * equally weighted photo cell and any unused slots become empty placeholders of the same width.
 * When there are more than three previews, the third cell gets an overlay text built from the
 * total photo count. Tapping a photo opens BrowsePictureActivity with the bean's converted photo
 * list and the index of the slot that was tapped.
 */
package com.ca.jalvabex.customer.app.orderdetail.view.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.LinearLayoutCompat;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailProductPhotoCardBean;
import com.ca.jalvabex.customer.bean.OrderPhotoBean;
import com.ca.jalvabex.customer.business.evaluate.activity.BrowsePictureActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情照片card
 *
 */
public class OrderDetailProductPhotoCard extends LinearLayout {

    private TextView mTitleView;
    private TextView mDeliveryDesc;
    private LinearLayoutCompat mPhotoListLayout;
    /**
     * Assigned in bindData before the row is built, because getPhotoItemView and the click
     * handlers read it for the photo count and the full photo list.
     */
    private OrderDetailProductPhotoCardBean data;

    public OrderDetailProductPhotoCard(Context context) {
        super(context);
        initViews(context);
    }

    public OrderDetailProductPhotoCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderDetailProductPhotoCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderDetailProductPhotoCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    protected void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.order_detail_delivery_product_photo_card_layout, this, true);
        mTitleView = rootView.findViewById(R.id.title);
        mDeliveryDesc = rootView.findViewById(R.id.desc);
        mPhotoListLayout = rootView.findViewById(R.id.photo_list_layout);
    }

    public void bindData(OrderDetailProductPhotoCardBean data) {
        if (data == null) {
            setVisibility(GONE);
            VdsAgent.onSetViewVisibility(this, GONE);
            return;
        } else {
            setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(this, VISIBLE);
        }
        this.data = data;
        mTitleView.setText(data.getTitle());
        mDeliveryDesc.setText(data.getDes());
        initPreviewPhotoList(data);
    }

    private void initPreviewPhotoList(OrderDetailProductPhotoCardBean data) {
        List<OrderDetailProductPhotoCardBean.PhotoItem> previewPhotos = data.getPreviewPhotos();
        // When the helper reports the list as empty, the row is hidden and its old cells stay in
        // place, unseen, until the next non-empty bind.
        if (CollectionUtils.checkCollectionEmpty(previewPhotos)) {
            mPhotoListLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mPhotoListLayout, GONE);
            return;
        } else {
            mPhotoListLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mPhotoListLayout, VISIBLE);
        }
        // Removing the old cells first keeps a rebind from appending a second set of slots.
        mPhotoListLayout.removeAllViews();
        final int previewPhotoSize = previewPhotos.size();
        // Always three slots. For example, 2 previews give two photos and one placeholder, and 5
        // previews give three photos with the overlay on the third; a null item is skipped, so
        // that row ends up with fewer cells, each of them wider.
        for (int i = 0; i < 3; i++) {
            if (i >= previewPhotoSize) {
                View planItemView = getPlanItemView();
                mPhotoListLayout.addView(planItemView);
            } else {
                OrderDetailProductPhotoCardBean.PhotoItem item = previewPhotos.get(i);
                if (item != null) {
                    // The overlay goes only on the last slot, and only when previews remain beyond
                    // the three that are shown.
                    View itemView = getPhotoItemView(item, i, previewPhotoSize > 3 && i == 2);
                    mPhotoListLayout.addView(itemView);
                }
            }
        }
    }

    /***
     * 预览照片不足三张时，填充占位view
     */
    private View getPlanItemView() {
        // Uses the same item layout as a photo so the placeholder matches its size; it is inflated
        // without a parent, so the layout params are set below.
        View planHolderItemView = LayoutInflater.from(getContext()).inflate(R.layout.order_detail_delivery_product_photo_card_item_layout, null);
        // Zero width with weight 1 splits the row equally among however many cells are added.
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        planHolderItemView.setLayoutParams(params);
        TextView holderView = planHolderItemView.findViewById(R.id.shadow_view);
        holderView.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(holderView, GONE);
        return planHolderItemView;
    }

    private View getPhotoItemView(OrderDetailProductPhotoCardBean.PhotoItem item, int position, boolean hasShadow) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.order_detail_delivery_product_photo_card_item_layout, null);
        GlideImageView photoView = itemView.findViewById(R.id.photo);
        TextView shadowView = itemView.findViewById(R.id.shadow_view);
        shadowView.setVisibility(hasShadow ? VISIBLE : GONE);
        VdsAgent.onSetViewVisibility(shadowView, hasShadow ? VISIBLE : GONE);
        // The text is set even when the overlay is hidden; its number comes from getPhotoCount,
        // not from the size of the preview list.
        shadowView.setText(getResources().getString(R.string.runErrand_sheet, data.getPhotoCount()));
        photoView.setPlaceHolder(R.mipmap.common_goods_default_icon)
                .setErrorHolder(R.mipmap.common_goods_default_icon)
                .loadImageByUrl(item.getUrl());
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        itemView.setLayoutParams(params);
        itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The full list is built at click time from the stored bean; the position passed along
            // is the slot index, 0 to 2.
            ArrayList<OrderPhotoBean> mPhotoList = data.convert();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_EVALUATE_PHOTO_POSITION", position);
            bundle.putBoolean("KEY_EVALUATE_PHOTO_FROM_ORDER", true);
            bundle.putParcelableArrayList("KEY_EVALUATE_PHOTO_LIST", mPhotoList);
            Intent intent = new Intent(getContext(), BrowsePictureActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
            ((Activity) getContext()).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
        });
        return itemView;
    }
}
