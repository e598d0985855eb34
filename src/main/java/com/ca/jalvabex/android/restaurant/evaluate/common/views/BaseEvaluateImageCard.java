/*
 * Abstract card that shows a review's images. Every constructor routes through init, which
 * inflates the subclass's layout into this card and then calls initView. Subclasses therefore only
 * supply a layout id and their own view setup. bindData stores the review, and showImageList later
 * reads it to record a click and open a full-screen viewer over its photos.
 */
package com.ca.jalvabex.android.restaurant.evaluate.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ca.jalvabex.common.ui.glide.ImageLoader;

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.app.evaluate.track.EvaluateTrackUtils;
import com.lxj.xpopup.XPopup;

public abstract class BaseEvaluateImageCard extends LinearLayout {
    RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO;

    public BaseEvaluateImageCard(Context context) {
        super(context);
        init(context);
    }

    public BaseEvaluateImageCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseEvaluateImageCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseEvaluateImageCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Runs from the superclass constructor, so providerLayoutId and initView execute before any
     * subclass field initializers. They must not depend on those fields.
     */
    private void init(Context context){
        // attachToRoot true adds the inflated views as children of this card.
        LayoutInflater.from(context).inflate(providerLayoutId(), this,true);
        initView(context);
    }

    public abstract void initView(Context context);

    public abstract int providerLayoutId();

    public void bindData(RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO){
        this.reviewInfoVosDTO = reviewInfoVosDTO;
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        return super.requestChildRectangleOnScreen(child, rectangle, immediate);
    }

    public void showImageList(int position, ImageView imageView){
        // Before bindData has been called, taps do nothing and no click event is tracked.
        if(reviewInfoVosDTO == null) return;
        EvaluateTrackUtils.restReviewPageImageClick(reviewInfoVosDTO.getRestaurantId());
        // imageView is the source view the viewer opens from, and position selects the starting
        // image in the browse photo list.
        new XPopup.Builder(getContext()).asImageViewer(imageView, position, reviewInfoVosDTO.getBrowsePhotoList(), null, new ImageLoader())
                .show();
    }
}
