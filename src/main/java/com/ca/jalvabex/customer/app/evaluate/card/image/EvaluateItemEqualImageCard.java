/*
 * Shows the first two attachments of a review in two equal slots. The left slot shows index 0 and
 * the right slot shows index 1, and each tap opens the viewer at that same index. The code only
 * checks that the list is not empty before reading both entries, so this card should be used only
 * for reviews with at least two attachments. With a single attachment, get(1) throws
 * IndexOutOfBoundsException.
 */
package com.ca.jalvabex.customer.app.evaluate.card.image;

import android.content.Context;
import android.util.AttributeSet;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;

import java.util.List;

public class EvaluateItemEqualImageCard extends BaseEvaluateImageCard {

    private GlideImageView ivEvaluateImgLeft;
    private GlideImageView ivEvaluateImgRight;

    public EvaluateItemEqualImageCard(Context context) {
        super(context);
    }

    public EvaluateItemEqualImageCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateItemEqualImageCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EvaluateItemEqualImageCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    int providerLayoutId() {
        return R.layout.restaurant_evaluate_item_equal_image_card;
    }

    @Override
    void initView(Context context) {
        ivEvaluateImgLeft = findViewById(R.id.iv_evaluate_img_left);
        ivEvaluateImgRight = findViewById(R.id.iv_evaluate_img_right);
    }

    @Override
    public void bindData(RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO) {
        // Stores the review before the listeners are attached, so a tap opens the viewer on this
        // review.
        super.bindData(reviewInfoVosDTO);
        if(reviewInfoVosDTO != null && !CollectionUtils.checkCollectionEmpty(reviewInfoVosDTO.getAttachmentsVoList())){
            // Restores visibility after an earlier bind with no attachments hid the card.
            setVisibility(VISIBLE);
            List<RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO> attachmentsVoList = reviewInfoVosDTO.getAttachmentsVoList();
            // A null entry is loaded as an empty URL instead of calling getUrl on it.
            ivEvaluateImgLeft.loadImageByUrl(attachmentsVoList.get(0) == null ? "" : attachmentsVoList.get(0).getUrl());
            ivEvaluateImgLeft.setOnClickListener(view -> {
                showImageList(0);
            });
            // The right slot reads index 1, which is why at least two attachments are required.
            ivEvaluateImgRight.loadImageByUrl(attachmentsVoList.get(1) == null ? "" : attachmentsVoList.get(1).getUrl());
            ivEvaluateImgRight.setOnClickListener(view -> {
                showImageList(1);
            });
        }else{
            setVisibility(GONE);
        }
    }
}
