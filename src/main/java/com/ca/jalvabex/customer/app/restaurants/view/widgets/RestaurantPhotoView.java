/*
 * Builds a restaurant photo card. The constructors inflate an outer layout and then a separate
 * media layout into its FrameLayout container, both chosen by overridable hooks. The host calls
 * the show methods per item, and most set visibility on both branches so a reused view drops
 * earlier state. The top-right corner holds a feedback reason or a tag label. The status area
 * shows a business prompt or a mask with title and reason lines.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInfoEntity.ETAInfo.RightCornerTagBean;

/**
 * 一个含 Photo 的容器，同时显示 Logo、标签、促销及营业状态遮罩
 */
public class RestaurantPhotoView extends RelativeLayout {
    /**
     * Root of the media layout; it is inflated without a parent and then added to
     * fl_media_container.
     */
    protected View mediaViews;
    protected GlideImageView mPhotoView;
    private GlideImageView mLogoView;
    private View mMaskView;
    private TextView mMarkTitleView;
    private TextView mMarkReasonView;

    private TextView tvRightLabel;
    private TextView tvPromotion;
    protected TextView mRestaurantBusinessMaskView;

    protected ConstraintLayout feedbackUnlikeParentView;
    protected TextView feedbackUnlikeReasonView;

    public RestaurantPhotoView(Context context) {
        super(context);
        initView(context);
    }

    public RestaurantPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RestaurantPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RestaurantPhotoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Runs from every constructor, so getLayoutId and getMediaViewsLayout are called while a
     * subclass is still being built; overrides must not read the subclass's own fields, which are
     * not yet initialized.
     */
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mLogoView = findViewById(R.id.logo_view);
        mMaskView = findViewById(R.id.mask_iv);

        mMarkTitleView = findViewById(R.id.mark_title_view);
        mMarkReasonView = findViewById(R.id.mark_reason_view);

        tvRightLabel = findViewById(R.id.tv_right_label);
        tvPromotion = findViewById(R.id.tv_promotion);
        mRestaurantBusinessMaskView = findViewById(R.id.restaurant_business_prompt_mask_view);

        feedbackUnlikeReasonView = findViewById(R.id.tv_feedback_unlike_reason);
        feedbackUnlikeParentView = findViewById(R.id.cl_feedback_unlike_reason);
        /**
         * 处理照片及相关资源的加载
         * */
        initMediaContainer();
    }

    /**
     * 处理照片及相关资源的加载
     */
    private void initMediaContainer() {
        // Inflated with a null root, so the media layout's own root params are dropped and addView
        // gives it FrameLayout's default params, which fill the container.
        mediaViews = inflate(getContext(), getMediaViewsLayout(), null);
        FrameLayout mediaContainer = findViewById(R.id.fl_media_container);
        // Searched in mediaViews rather than this view because the media layout is not attached
        // until the next line; a subclass media layout without photo_image leaves mPhotoView null.
        mPhotoView = mediaViews.findViewById(R.id.photo_image);
        mediaContainer.addView(mediaViews);
    }

    protected int getMediaViewsLayout() {
        return R.layout.restaurant_photo_widget_layout_image_item;
    }

    protected int getLayoutId() {
        return R.layout.restaurant_photo_widget_layout;
    }

    /**
     * 显示照片
     *
     * @param photo 照片地址
     */
    public void showRestaurantPhoto(String photo) {
        // Loading is skipped when mPhotoView is null. The request is sized to 124dp high and the
        // window width minus 30dp: if dip2px uses 3px per dp, a 1080px window gives 990px by
        // 372px.
        if (null != mPhotoView) {
            mPhotoView.setErrorHolder(R.drawable.middle_placeholder)
                    .setPlaceHolder(R.drawable.middle_placeholder)
                    .setOverrideHeight(Utils.dip2px(getContext(), 124.0F))
                    .setOverrideWith(Utils.getWindowWidth(getContext()) - Utils.dip2px(getContext(), 30.0F))
                    .loadThumbnail(photo);
        }
    }

    /**
     * 显示 Logo
     *
     * @param logo Logo 地址
     */
    public void showRestaurantLogo(String logo) {
        if (TextUtils.isEmpty(logo)) {
            mLogoView.setVisibility(GONE);
        } else {
            mLogoView.setVisibility(VISIBLE);
            mLogoView.setPlaceHolder(0).setErrorHolder(0).loadThumbnail(logo);
        }
    }

    /**
     * @param cornerTagBean 右上角标签
     */
    public void showRestaurantRightLabel(RightCornerTagBean cornerTagBean) {
        if (null == cornerTagBean) {
            tvRightLabel.setVisibility(GONE);
        } else {
            tvRightLabel.setVisibility(VISIBLE);
            tvRightLabel.setText(cornerTagBean.getText());
            // Color.parseColor throws IllegalArgumentException when the text color is not a
            // parseable color string.
            tvRightLabel.setTextColor(Color.parseColor(cornerTagBean.getTextColor()));
            tvRightLabel.setBackgroundResource(getRightLabelBackground(cornerTagBean.getType()));
        }
    }

    /**
     * 展示反馈用户不喜欢的理由
     * */
    public void showFeedbackUnlikeReason(String userUnlikeReason){
        // Only shows the panel; it is hidden again only by the other branch of
        // showRestaurantRightView.
        feedbackUnlikeParentView.setVisibility(VISIBLE);
        feedbackUnlikeReasonView.setText(userUnlikeReason);
        tvRightLabel.setVisibility(GONE);
    }

    /**
     * 如果用户有反馈说不喜欢这个卡片，收到理由 则展示 卡片反馈的内容，不显示右上角的标签；
     * */
    public void showRestaurantRightView(String userUnlikeReason,RightCornerTagBean cornerTagBean){
        // Needs both the global feedback switch and a non-empty reason; with the switch off, a set
        // reason is ignored and the tag label decides the corner.
        if (ApplicationMemory.getInstance().isOpenFeedback() && !TextUtils.isEmpty(userUnlikeReason)){
            showFeedbackUnlikeReason(userUnlikeReason);
        }else{
            feedbackUnlikeParentView.setVisibility(GONE);
            showRestaurantRightLabel(cornerTagBean);
        }
    }

    /**
     * 右上角标签类型对应的背景, type值为:1:新店,2:独家合作,4:拼单团餐,其余使用默认背景
     */
    private int getRightLabelBackground(int type) {
        int background;
        if (1 == type) {
            background = R.drawable.ic_restaurant_new_store;
        } else if (2 == type) {
            background = R.drawable.ic_restaurant_exclusive_store;
        } else if (4 == type) {
            background = R.drawable.ic_restaurant_group_delivery;
        } else {
            // Any other type, such as 0 or 3, gets this default background.
            background = R.drawable.ic_restaurant_point_delivery;
        }
        return background;
    }


    /**
     * title和mask 的显示
     */
    public void showRestaurantMarkView(RestaurantStatusEntity statusEntity) {
        // Null hides both overlays and leaves the title and reason lines inside the mask as they
        // were.
        if (null == statusEntity) {
            mMaskView.setVisibility(GONE);
            mRestaurantBusinessMaskView.setVisibility(GONE);
            return;
        }

        // When shouldCommitOrder() is true, only the business prompt can show, and only with a
        // non-empty title. When it is false, the mask shows, and its title and reason lines appear
        // only for non-empty text.
        final boolean isStoreClosed = statusEntity.shouldCommitOrder();
        final String title = statusEntity.getTitle();
        if (isStoreClosed) {
            if (!TextUtils.isEmpty(title)) {
                mRestaurantBusinessMaskView.setVisibility(VISIBLE);
                mMaskView.setVisibility(GONE);
                mRestaurantBusinessMaskView.setText(title);
            } else {
                mRestaurantBusinessMaskView.setVisibility(GONE);
                mMaskView.setVisibility(GONE);
            }
        } else {
            mRestaurantBusinessMaskView.setVisibility(GONE);
            mMaskView.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(title)) {
                mMarkTitleView.setVisibility(GONE);
            } else {
                mMarkTitleView.setVisibility(VISIBLE);
                mMarkTitleView.setText(title);
            }

            final String desc = statusEntity.getDesc();
            if (TextUtils.isEmpty(desc)) {
                mMarkReasonView.setVisibility(GONE);
            } else {
                mMarkReasonView.setVisibility(VISIBLE);
                mMarkReasonView.setText(desc);
            }
        }
    }

    /**
     * Null or empty input hides the text, so a reused view does not keep an earlier promotion.
     */
    public void showPromotion(String promotion) {
        if (TextUtils.isEmpty(promotion)) {
            tvPromotion.setVisibility(GONE);
        } else {
            tvPromotion.setVisibility(VISIBLE);
            tvPromotion.setText(promotion);
        }
    }
}
