/*
 * Shows the restaurant name, optionally led by a "preferred" icon, and a status prompt view below
 * it. initData sets the name container's clickability, renders the name and hands the module to
 * the prompt view. The module is stored as the name TextView's tag, so the click-listener setter
 * and a posted runnable can read the current module. When discount text exists, a runnable posted
 * after layout measures the free width and re-renders the name with the discount appended if the
 * name already wraps or enough space remains.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalvabex.android.common.StringExtensionKt;
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantNameAndLogoCardModule;
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.prompt.RestaurantStatusPromptView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * 餐厅的名称或者logo，营业状态提示
 */
public class RestaurantNameAndLogoCardView extends ConstraintLayout {

    private RestaurantStatusPromptView mPromptView;
    private AppCompatTextView mRestaurantName;
    private View mNameContainer;
    /**
     * One shared instance, so removeCallbacks can cancel a pending run from an earlier bind or on
     * detach.
     */
    private final DiscountTextRunnable discountTextRunnable = new DiscountTextRunnable();
    /**
     * A value in dp, converted with dip2px before it is compared with pixel widths.
     */
    private final int SAGETY_CLEARANCE = 28;

    public RestaurantNameAndLogoCardView(Context context) {
        super(context);
        initView(context);
    }

    public RestaurantNameAndLogoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RestaurantNameAndLogoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RestaurantNameAndLogoCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.restaurant_detail_name_logo_layout, this, true);
        mRestaurantName = findViewById(R.id.restaurant_name_tv);
        mNameContainer = findViewById(R.id.restaurant_name_container);
        mPromptView = findViewById(R.id.status_view);
    }

    public void initData(RestaurantNameAndLogoCardModule module) {
        // Clickable only when the restaurant is preferred and a listener is already set.
        // setOnPreferredMerchantClickListener makes the same check from the other side, so either
        // call order gives the same result.
        mNameContainer.setClickable(module.isPreferredRestaurant() && mNameContainer.hasOnClickListeners());
        mNameContainer.setFocusable(mNameContainer.isClickable());

        initRestaurantNameView(module);

        mPromptView.bindDataWithRestaurant(module);
    }

    /**
     * setOnClickListener itself makes a view clickable, so setClickable must come after it. Before
     * initData the tag is not a module, so the container stays unclickable until data is bound.
     */
    public void setOnPreferredMerchantClickListener(OnClickListener listener) {
        mNameContainer.setOnClickListener(listener);
        Object tag = mRestaurantName.getTag();
        mNameContainer.setClickable(
                listener != null && tag instanceof RestaurantNameAndLogoCardModule
                        && ((RestaurantNameAndLogoCardModule) tag).isPreferredRestaurant());
        mNameContainer.setFocusable(mNameContainer.isClickable());
    }

    public void setStatusPromptGone() {
        mPromptView.setVisibility(View.GONE);
    }

    public void singleUpdatePromptView(RestaurantNameAndLogoCardModule module) {
        mPromptView.bindDataWithRestaurant(module);
    }

    public void singleUpdateCountDownTimerView(long data) {
        mPromptView.updateCountDownView(data);
    }

    private void initRestaurantNameView(RestaurantNameAndLogoCardModule module) {
        // Cancels a run still queued from an earlier bind, so at most one is pending.
        mRestaurantName.removeCallbacks(discountTextRunnable);
        mRestaurantName.setTag(module);

        // The runnable may have lowered maxLines to 1 on an earlier bind, so each bind resets it
        // to 2.
        mRestaurantName.setMaxLines(2);
        bindRestaurantNameText(module, false);

        // post() runs after the text has been laid out, so the runnable sees real widths and line
        // counts.
        if (StringExtensionKt.isNotNullOrEmptyOrBlank(module.getRestaurantDiscountText())) {
            // 如果有满减优惠信息，则显示
            mRestaurantName.post(discountTextRunnable);
        }
    }

    private void bindRestaurantNameText(RestaurantNameAndLogoCardModule module, boolean showDiscount) {
        SpannableStringBuilder textStr = new SpannableStringBuilder();
        if (module.getRestaurantName() != null) {
            textStr.append(module.getRestaurantName());
        }
        if (showDiscount && module.getRestaurantDiscountText() != null) {
            textStr.append(module.getRestaurantDiscountText());
        }

        // The content description is built from the text before the leading space is inserted. The
        // space at index 0 is then covered by a 20x20dp icon span.
        if (module.isPreferredRestaurant()) {
            mRestaurantName.setContentDescription(new SpannableStringBuilder(
                    getContext().getString(R.string.restaurant_preferred))
                    .append("\u00A0").append(textStr).toString());
            textStr.insert(0, "\u00A0");
            CustomImageSpan imageSpan = new CustomImageSpan(getContext(), R.drawable.ic_restaurant_preferred_service,
                    Utils.dip2px(getContext(), 20), Utils.dip2px(getContext(), 20), 0, Utils.dip2px(getContext(), 4));
            textStr.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            mRestaurantName.setContentDescription(null);
        }
        mRestaurantName.setText(textStr);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a queued discount run from touching the view after it leaves the window.
        mRestaurantName.removeCallbacks(discountTextRunnable);
        super.onDetachedFromWindow();
    }

    private class DiscountTextRunnable implements Runnable {

        @Override
        public void run() {
            Object tag = mRestaurantName.getTag();
            if (tag instanceof RestaurantNameAndLogoCardModule) {
                // 检查文本内容展示完成以及是否展示的下满减文本
                RestaurantNameAndLogoCardModule module = (RestaurantNameAndLogoCardModule) tag;
                // Free width beside the name. For example, a 360px container with 16px padding on
                // each side and a 250px name leaves 78px.
                int restaurantContentWidth = mNameContainer.getWidth() - mNameContainer.getPaddingStart()
                        - mNameContainer.getPaddingEnd() - mRestaurantName.getWidth();

                int lineCount = mRestaurantName.getLineCount();
                // The name is held to its current line count, at least 1, so appending the
                // discount does not add lines. A one-line name stays on one line.
                mRestaurantName.setMaxLines(Math.max(1, lineCount));

                // At a density of 2, 28dp is 56px, so 78px of free space appends the discount. A
                // name that already wraps gets the discount regardless of the width.
                if (lineCount > 1 || restaurantContentWidth > Utils.dip2px(getContext(), SAGETY_CLEARANCE)) {
                    // 已多行显示，或单行剩余空间大于安全间距时，追加满减文本
                    bindRestaurantNameText(module, true);
                }
            }
        }
    }
}
