/*
 * Shows only the first attachment of a review as a single large image, and tapping it opens the
 * viewer at position 0. The card hides itself when the review is null or has no attachments, and
 * any further attachments are not shown here.
 */
package com.ca.jalvabex.customer.app.evaluate.card.image;

import android.content.Context;
import android.util.AttributeSet;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;

import java.util.List;

public class EvaluateItemBigImageCard extends BaseEvaluateImageCard {

    private GlideImageView glideImageView;

    public EvaluateItemBigImageCard(Context context) {
        super(context);
    }

    public EvaluateItemBigImageCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateItemBigImageCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EvaluateItemBigImageCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    int providerLayoutId() {
        return R.layout.restaurant_evaluate_item_big_image_card;
    }

    @Override
    void initView(Context context) {
        glideImageView = findViewById(R.id.iv_evaluate_img);
    }

    @Override
    public void bindData(RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO) {
        // Called first so the stored review is already in place for showImageList when the image
        // is tapped.
        super.bindData(reviewInfoVosDTO);
        if(reviewInfoVosDTO != null && !CollectionUtils.checkCollectionEmpty(reviewInfoVosDTO.getAttachmentsVoList())){
            // Needed because an earlier bind with no attachments leaves the card GONE.
            setVisibility(VISIBLE);
            List<RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO> attachmentsVoList = reviewInfoVosDTO.getAttachmentsVoList();
            // A null first entry loads an empty URL rather than calling getUrl on null.
            glideImageView.loadImageByUrl(attachmentsVoList.get(0) == null ? "" : attachmentsVoList.get(0).getUrl());
            // The listener is set again on every bind, and showImageList reads the stored review
            // at tap time, so a tap always uses the latest review.
            glideImageView.setOnClickListener(view -> {
                showImageList(0);
            });
        }else{
            setVisibility(GONE);
        }
    }
}
