package com.ca.jalvabex.customer.app.evaluate.model.viewtype;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;

public class RestaurantEvaluateViewTypeBean {

    public static final int IMG_GRID_1 = 1;
    public static final int IMG_GRID_2 = 2;
    public static final int IMG_GRID_3 = 3;
    public static final int IMG_GRID_9 = 9;
    /** The folded-reviews entry (ChRestaurantEvaluateListAdapter.TYPE_FOLDED_EVALUATE), which opens the folded reviews. */
    public static final int FOLDED = 10;

    private int type;

    private RestaurantEvaluateBean.ReviewInfoVosDTO data;

    /**
     * data must be non-null. An entry that folds other reviews (collectReviewIds) is FOLDED;
     * otherwise a null or empty attachment list maps to IMG_GRID_1, 1 to 3 attachments map to
     * their count, and 4 or more map to IMG_GRID_9.
     */
    public RestaurantEvaluateViewTypeBean(RestaurantEvaluateBean.ReviewInfoVosDTO data) {
        if (!CollectionUtils.checkCollectionEmpty(data.getCollectReviewIds())) {
            this.type = FOLDED;
        } else if (CollectionUtils.checkCollectionEmpty(data.getAttachmentsVoList())) {
            this.type = IMG_GRID_1;
        }else if (data.getAttachmentsVoList().size() > 3) {
            this.type = IMG_GRID_9;
        } else {
            this.type = data.getAttachmentsVoList().size();
        }
        this.data = data;
    }

    public RestaurantEvaluateViewTypeBean(int type, RestaurantEvaluateBean.ReviewInfoVosDTO data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public RestaurantEvaluateBean.ReviewInfoVosDTO getData() {
        return data;
    }
}
