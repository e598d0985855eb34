/*
 * Builds a review's image cards. Each constructor inflates the layout chosen by the subclass into
 * this LinearLayout and then lets the subclass look up its child views, so both abstract hooks run
 * inside super() before any subclass field initializers. Because of that, subclass fields assigned
 * in initView must not have initializers of their own, or those would overwrite them once super()
 * returns. bindData keeps the review so that a later tap can reach showImageList. showImageList
 * records a click event with the restaurant id and opens a full-screen viewer at the tapped index.
 */
package com.ca.jalvabex.customer.app.evaluate.card.image;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;
import ca.jalvabex.common.ui.glide.ImageLoader;

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.app.evaluate.track.EvaluateTrackUtils;

public abstract class BaseEvaluateImageCard extends LinearLayout {

    /**
     * Review from the latest bindData call, read when a tap happens; it stays null until a review
     * is bound.
     */
    RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO;

    public BaseEvaluateImageCard(Context context) {
        super(context);
        init(context);
    }

    public BaseEvaluateImageCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseEvaluateImageCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseEvaluateImageCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        return super.requestChildRectangleOnScreen(child, rectangle, immediate);
    }

    private void init(Context context) {
        // Attaching to this card makes the inflated views its children, so this must run before
        // initView, whose findViewById calls search them.
        LayoutInflater.from(context).inflate(providerLayoutId(),this,true);
        initView(context);
    }

    /**
     * 子类提供各自的布局
     */
    abstract int providerLayoutId();

    /**
     * 初始化布局中的控件
     */
    abstract void initView(Context context);

    /**
     * 绑定数据
     */
    public void bindData(RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO){
        this.reviewInfoVosDTO = reviewInfoVosDTO;
    }

    /**
     * 图片点击，打开图片
     */
    public void showImageList(int selectedPosition){
        // A tap before any review is bound, or after binding null, does nothing.
        if(reviewInfoVosDTO == null){
            return;
        }
        EvaluateTrackUtils.restReviewPageImageClick(reviewInfoVosDTO.getRestaurantId());
        // selectedPosition indexes getBrowsePhotoList, but subclasses pass indices of the
        // attachment list they display, so the two lists must be in the same order.
        new XPopup.Builder(getContext())
                .asImageViewer(null, selectedPosition, reviewInfoVosDTO.getBrowsePhotoList(), null, new ImageLoader())
                .show();
    }
}
