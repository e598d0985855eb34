/*
 * Binds one restaurant entry in its plain form: name, photo overlays, rating information, an
 * optional feedback icon, a collapsible tag row, and a background chosen by the feedback setting.
 * bindDataUpdateView takes the inner RestaurantListItemBean from the module bean and calls one
 * init method per section. The tag row's expanded state starts from the bean's isSelect flag. Taps
 * on the whole tag area toggle that state locally and report it through OnRestaurantTagArrowClick,
 * while the feedback icon reports through OnRestaurantFeedbackClick.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.utils.NoDoubleClickListener;
import ca.jalvabex.android.widgets.flowlayout.MaterialFlowLayout;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.common.ui.widgets.RestaurantListTagFlowPackUpAdapterEn;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.common.utils.TagsBeanConvertUtils;
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.basic.BasicLinearModuleWidget;

import java.util.HashMap;
import java.util.List;

/**
 * 餐厅展示的普通布局
 */
public class NormalRestaurantWidget extends BasicLinearModuleWidget<NormalRestaurantModuleBean> {

    /**
     * Child views are resolved in initViews and stay null until it runs. tagFlowView is the
     * container that receives tag taps, and feedbackView is the feedback icon.
     */
    protected RestaurantPhotoView mPhotoView;
    protected TextView mRestaurantNameView;
    protected MaterialTagFlowLayout mRestaurantTagLayout;
    protected ImageView mTagArrowView;
    protected RestaurantInformationView mInformationView;
    protected ConstraintLayout tagFlowView;
    protected ImageView feedbackView;

    public NormalRestaurantWidget(@NonNull Context context) {
        super(context);
    }

    public NormalRestaurantWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalRestaurantWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NormalRestaurantWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Receives the state the tag arrow is about to take on each accepted tap. It may be null.
     */
    private OnRestaurantTagArrowClick onRestaurantTagArrowClick;

    public void setOnRestaurantTagArrowClick(OnRestaurantTagArrowClick onRestaurantTagArrowClick) {
        this.onRestaurantTagArrowClick = onRestaurantTagArrowClick;
    }

    /**
     * Told, on a feedback icon tap, which of the two icons was showing. It may be null.
     */
    private OnRestaurantFeedbackClick onRestaurantFeedbackClick;

    public void setOnRestaurantFeedbackClick(OnRestaurantFeedbackClick onRestaurantFeedbackClick) {
        this.onRestaurantFeedbackClick = onRestaurantFeedbackClick;
    }

    protected HashMap<String, Boolean> mTagArrows = new HashMap<>();


    @Override
    protected int providerLayoutId() {
        return R.layout.common_normal_restaurant_module_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mPhotoView = findViewById(R.id.photo_view);
        mRestaurantNameView = findViewById(R.id.restaurant_name_tv);
        mRestaurantTagLayout = findViewById(R.id.tag_flow_layout);
        mTagArrowView = findViewById(R.id.tag_arrow_iv);
        mInformationView = findViewById(R.id.restaurant_info_view);
        tagFlowView = findViewById(R.id.tag_flow_view);
        feedbackView = findViewById(R.id.restaurant_feedback_iv);
    }


    @Override
    protected void bindDataUpdateView(NormalRestaurantModuleBean moduleBean) {
        super.bindDataUpdateView(moduleBean);

        // Neither the module bean nor its data is checked for null, so both must be non-null when
        // bound.
        RestaurantListItemBean data = moduleBean.getData();
        initRestaurantName(data.getRestaurantNameCompat(getContext()));
        initFeedback(data.isOpenFeedback(), data.isShowFeedbackCloseIcon());
        initRestaurantPhoto(data);
        initRestaurantInfoView(data);
        initTagFlowLayout(data, moduleBean.isSelect());
        initBackground(data.isOpenFeedback());
    }

    private void initRestaurantInfoView(RestaurantListItemBean data) {
        mInformationView.updateView(data.getRestaurantRate(), data.isShowETALogo(), data.getRestaurantStateLabel(),
                data.showRestaurantPreferred());
    }

    private void initRestaurantName(CharSequence restaurantName) {
        mRestaurantNameView.setText(restaurantName);
    }

    /**
     * Both flags are Boolean and are unboxed, so null values throw here. With feedback open, the
     * icon is the grey close icon when showFeedbackCloseIcon is true and the grey more icon
     * otherwise.
     */
    private void initFeedback(Boolean isOpenFeedback, Boolean defaultShowDislikeReasonsView) {
        if (isOpenFeedback) {
            feedbackView.setVisibility(VISIBLE);
            feedbackView.setImageResource(defaultShowDislikeReasonsView ? R.drawable.common_icon_close_grey : R.drawable.common_icon_more_gray);
            // NoDoubleClickListener filters repeated taps. The callback receives the same flag
            // that picked the icon, so the receiver knows whether the close icon or the more icon
            // was tapped.
            feedbackView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (onRestaurantFeedbackClick != null) {
                        onRestaurantFeedbackClick.showFeedbackView(defaultShowDislikeReasonsView);
                    }
                }
            });
        } else {
            feedbackView.setVisibility(GONE);
        }
    }

    protected void initRestaurantPhoto(RestaurantListItemBean data) {
        mPhotoView.showRestaurantPhoto(data.getHeadBanner());
        mPhotoView.showRestaurantLogo(data.getRestaurantLogo());
        mPhotoView.showRestaurantRightView(data.getUserUnlikeReason(), data.getRightCornerTag());
        mPhotoView.showPromotion(data.getPromoteType());
        mPhotoView.showRestaurantMarkView(data.getRestaurantStatusEntity());
    }


    private void initBackground(Boolean openFeedback) {
        // Uses the same flag as the feedback icon: plain white when feedback is open, the ripple
        // drawable otherwise.
        setBackgroundResource(openFeedback ? R.drawable.bg_white : R.drawable.ripple_restaurant_item_big);
    }

    /**
     * 使用通用的组合控件来实现
     */
    private void initTagFlowLayout(RestaurantListItemBean data, boolean isSelected) {
        List<StyleTagsBean> tagList = data.getTagList();
        // With no tags, both the row and its arrow are hidden. When tags exist, only the
        // invalidation callback below makes the arrow visible again.
        if (CollectionUtils.checkCollectionEmpty(tagList)) {
            mRestaurantTagLayout.setVisibility(GONE);
            mTagArrowView.setVisibility(GONE);
            return;
        }
        // A tap anywhere on the tag container acts only while the arrow is VISIBLE, so a one-line
        // row whose arrow is INVISIBLE does not toggle. The listener gets the state about to be
        // set. minLines then collapses to 1 from selected or expands to Integer.MAX_VALUE from
        // unselected, and the selection flips last.
        tagFlowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTagArrowView.getVisibility() == VISIBLE) {
                    if (onRestaurantTagArrowClick != null) {
                        onRestaurantTagArrowClick.onRestaurantTagArrowClick(!mTagArrowView.isSelected());
                    }
                    mRestaurantTagLayout.setMinLines(mTagArrowView.isSelected() ? 1 : Integer.MAX_VALUE);
                    mTagArrowView.setSelected(!mTagArrowView.isSelected());
                }
            }
        });
        // Starts from the bean's isSelect flag. The setMinLines call below is set to agree with
        // it: Integer.MAX_VALUE when selected, 1 otherwise.
        mTagArrowView.setSelected(isSelected);
        // After each recompute the arrow is VISIBLE when isLayoutUseGone is true. Otherwise it is
        // INVISIBLE for minLines of 1 or less, which also disables the container tap, and VISIBLE
        // above that.
        mRestaurantTagLayout.setOnInvalidateFlowLayoutListener2(new MaterialFlowLayout.OnInvalidateFlowLayoutListener2() {
            @Override
            public void onInvalidated(int minLines, boolean isLayoutUseGone) {
                if (isLayoutUseGone) {
                    mTagArrowView.setVisibility(VISIBLE);
                } else {
                    mTagArrowView.setVisibility(minLines <= 1 ? INVISIBLE : VISIBLE);
                }
            }
        });
        mRestaurantTagLayout.setVisibility(VISIBLE);
        mRestaurantTagLayout.setMinLines(isSelected ? Integer.MAX_VALUE : 1, false);

        // Tags are converted to the adapter's bean type, and a new adapter is attached on every
        // bind.
        RestaurantListTagFlowPackUpAdapterEn adapter = new RestaurantListTagFlowPackUpAdapterEn(TagsBeanConvertUtils.INSTANCE.styleTagsBeanConvertToTagsBean(tagList));
        mRestaurantTagLayout.setTagFlowAdapter(adapter, -1);
    }

}
