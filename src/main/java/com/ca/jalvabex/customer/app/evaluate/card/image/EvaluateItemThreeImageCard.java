/*
 * Shows the first three attachments of a review, one in the left slot and two stacked on the
 * right. Each slot opens the viewer at the index it displays. Only emptiness is checked before
 * reading indices 0 to 2, so this card should be bound only to reviews with at least three
 * attachments. With fewer, get(1) or get(2) throws IndexOutOfBoundsException, and any attachments
 * past the third are not shown on the card.
 */
package com.ca.jalvabex.customer.app.evaluate.card.image;

import android.content.Context;
import android.util.AttributeSet;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;

import java.util.List;

public class EvaluateItemThreeImageCard extends BaseEvaluateImageCard {

    private GlideImageView ivEvaluateImgLeft;
    private GlideImageView ivEvaluateImgRightTop;
    private GlideImageView ivEvaluateImgRightBottom;

    public EvaluateItemThreeImageCard(Context context) {
        super(context);
    }

    public EvaluateItemThreeImageCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateItemThreeImageCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EvaluateItemThreeImageCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    int providerLayoutId() {
        return R.layout.restaurant_evaluate_item_three_image_card;
    }

    @Override
    void initView(Context context) {
        ivEvaluateImgLeft = findViewById(R.id.iv_evaluate_img_left);
        ivEvaluateImgRightTop = findViewById(R.id.iv_evaluate_img_right_top);
        ivEvaluateImgRightBottom = findViewById(R.id.iv_evaluate_img_right_bottom);
    }

    @Override
    public void bindData(RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO) {
        // Stores the review first so the tap listeners set below open the viewer on it.
        super.bindData(reviewInfoVosDTO);
        if(reviewInfoVosDTO != null && !CollectionUtils.checkCollectionEmpty(reviewInfoVosDTO.getAttachmentsVoList())){
            // Undoes the GONE left by an earlier bind that had no attachments.
            setVisibility(VISIBLE);
            List<RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO> attachmentsVoList = reviewInfoVosDTO.getAttachmentsVoList();
            // Index 0 goes to the left slot, and a null entry loads an empty URL rather than
            // calling getUrl on null.
            ivEvaluateImgLeft.loadImageByUrl(attachmentsVoList.get(0) == null ? "" : attachmentsVoList.get(0).getUrl());
            ivEvaluateImgLeft.setOnClickListener(view -> {
                showImageList(0);
            });
            // Index 1 goes to the upper right slot, and its tap opens the viewer at position 1.
            ivEvaluateImgRightTop.loadImageByUrl(attachmentsVoList.get(1) == null ? "" : attachmentsVoList.get(1).getUrl());
            ivEvaluateImgRightTop.setOnClickListener(view -> {
                showImageList(1);
            });
            // Index 2 goes to the lower right slot. This read is the reason three attachments are
            // needed.
            ivEvaluateImgRightBottom.loadImageByUrl(attachmentsVoList.get(2) == null ? "" : attachmentsVoList.get(2).getUrl());
            ivEvaluateImgRightBottom.setOnClickListener(view -> {
                showImageList(2);
            });
        }else{
            setVisibility(GONE);
        }
    }
}
