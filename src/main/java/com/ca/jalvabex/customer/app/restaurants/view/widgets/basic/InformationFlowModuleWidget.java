/*
 * Builds a recommendation module card: a header with a background image, an icon, a title, a
 * subtitle, a time view and a "more" entry, above a horizontal list of items. Subclasses pick the
 * bean type and supply the list adapter. initViews looks up every child view and configures the
 * list; bindDataUpdateView then pushes a bean's fields into the header and installs the subclass's
 * adapter. A style value of 0 picks the 222222 or 333333 text colour resources, and any other
 * value picks FFFFFF. The view fields are only set once initViews has run, so the update methods
 * depend on that order.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets.basic;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.NewUserTimeView;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration.RecommendInformationItemDecoration;

public abstract class InformationFlowModuleWidget<T extends RecommendModuleBean> extends BasicRelativeModuleWidget<T> {
    /**
     * These view references are assigned in initViews and stay null until it runs.
     */
    protected GlideImageView mWidgetBGView;
    protected GlideImageView mWidgetIconView;
    protected TextView mTitleView;
    protected TextView mSubTitleView;
    protected View mMoreLayout;
    protected TextView mMoreTextView;
    protected ImageView mMoreArrowView;
    protected NewUserTimeView newUserTimeView;
    protected RecyclerView mInformationList;

    protected ConstraintLayout titleLayout;

    public InformationFlowModuleWidget(Context context) {
        super(context);
    }

    public InformationFlowModuleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InformationFlowModuleWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InformationFlowModuleWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int providerLayoutId() {
        // The layout must contain every id looked up in initViews; otherwise findViewById returns
        // null and the later update calls fail on it.
        return R.layout.common_recommend_information_module_layout;
    }

    @Override
    protected void initParentViewConfig() {
        super.initParentViewConfig();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mWidgetBGView = findViewById(R.id.background_view);
        mWidgetIconView = findViewById(R.id.icon_view);
        mTitleView = findViewById(R.id.title_view);
        mSubTitleView = findViewById(R.id.sub_title_view);
        mMoreLayout = findViewById(R.id.more_layout);
        mMoreTextView = findViewById(R.id.more_text_view);
        mMoreArrowView = findViewById(R.id.more_arrow_view);
        newUserTimeView = findViewById(R.id.time_view);
        mInformationList = findViewById(R.id.recommend_list);
        titleLayout = findViewById(R.id.title_layout);

        // List setup runs only after the list view has been found; subclasses can override
        // initInformationListView to change the layout manager or the spacing.
        initInformationListView(mInformationList);
    }

    protected void initInformationListView(RecyclerView mInformationList) {
        // Items scroll sideways in a single row.
        mInformationList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is off, so this list does not join a parent's nested scroll.
        mInformationList.setNestedScrollingEnabled(false);
        // Fixed size tells RecyclerView that adapter content changes do not alter its own size, so
        // it can skip re-measuring.
        mInformationList.setHasFixedSize(true);
        mInformationList.setFocusable(false);
        int itemDecorationCount = mInformationList.getItemDecorationCount();
        // The decoration is added only when none is present, so running this setup again on the
        // same list does not stack extra spacing.
        if (itemDecorationCount <= 0) {
            mInformationList.addItemDecoration(new RecommendInformationItemDecoration(getContext(), 12, 12, 10));
        }
    }

    @Override
    protected void bindDataUpdateView(T dataMode) {
        super.bindDataUpdateView(dataMode);
        // Header views are refreshed from the bean before the list adapter is rebuilt.
        updateTitleViews(dataMode);
        updateInformationView(dataMode);
    }

    /**
     * Because this is final, subclasses change single update steps rather than the sequence;
     * dataMode must be non-null, since a getter is called on it for each step.
     */
    protected final void updateTitleViews(@NonNull T dataMode) {
        updateWidgetsBackground(dataMode.getBgUrl());
        updateWidgetsLogoIcon(dataMode.getIconUrl());
        updateTitleView(dataMode.getTitle(), dataMode.getStyle());
        updateSubTitleView(dataMode.getSubTitle(), dataMode.getStyle());
        updateTimeView(dataMode.getTimestamp(), dataMode.getStyle());
        updateMoreTextView(dataMode.getType(), dataMode.getMoreText(), dataMode.getStyle(), dataMode.getMoreLink(), dataMode.getBusiness());
    }

    protected void updateWidgetsBackground(String bgUrl) {
        // A null or empty URL hides the background, so an image from an earlier bind is not left
        // showing.
        if (TextUtils.isEmpty(bgUrl)) {
            mWidgetBGView.setVisibility(View.GONE);
        } else {
            mWidgetBGView.setVisibility(View.VISIBLE);
            // Placeholder and error holder are both set to 0 before the thumbnail is loaded.
            mWidgetBGView.setPlaceHolder(0).setErrorHolder(0).loadThumbnail(bgUrl);
        }
    }

    protected void updateTitleView(CharSequence text, int style) {
        // An empty title leaves the previously set text in place, but the colour is still updated
        // from style.
        if (!TextUtils.isEmpty(text)) {
            mTitleView.setText(text);
        }
        boolean darkTheme = style == 0;
        mTitleView.setTextColor(getResources().getColor(darkTheme ? R.color.common_color_222222 : R.color.common_color_FFFFFF));
    }

    /**
     * 更新次标题
     */
    protected void updateSubTitleView(CharSequence subTitle, int style) {
        // Returning early skips the colour update, so a hidden subtitle keeps whatever colour it
        // had.
        if (TextUtils.isEmpty(subTitle)) {
            mSubTitleView.setVisibility(View.GONE);
            return;
        }
        mSubTitleView.setVisibility(View.VISIBLE);
        mSubTitleView.setText(subTitle);
        boolean darkTheme = style == 0;
        mSubTitleView.setTextColor(getResources().getColor(darkTheme ? R.color.common_color_333333 : R.color.common_color_FFFFFF));
    }

    protected void updateTimeView(long currentTime, int style) {
        // Only visibility depends on the timestamp: zero or negative hides the view and any
        // positive value shows it. Neither the value nor style is passed on to the view here.
        if (currentTime <= 0) {
            newUserTimeView.setVisibility(View.GONE);
        } else {
            newUserTimeView.setVisibility(View.VISIBLE);
        }
    }

    protected void updateMoreTextView(String type, String moreText, int style, String moreLink, String business) {
        // Without "more" text the entry is hidden and the title row becomes non-clickable. This
        // clears any listener left by an earlier bind, since the same view may be bound again with
        // new data.
        if (TextUtils.isEmpty(moreText)) {
            mMoreLayout.setVisibility(View.GONE);
            titleLayout.setOnClickListener(null);
            titleLayout.setClickable(false);
            return;
        }
        mMoreLayout.setVisibility(View.VISIBLE);
        mMoreTextView.setText(moreText);
        boolean darkTheme = style == 0;

        mMoreTextView.setTextColor(getResources().getColor(darkTheme ? R.color.common_color_222222 : R.color.common_color_FFFFFF));

        // Tapping the more entry forwards moreLink even when it is empty, while the title row
        // below forwards only a non-empty link. Both send business to the second listener when one
        // is set.
        mMoreLayout.setOnClickListener(view -> {
            if (mFlowClickListener != null) {
                mFlowClickListener.onRecommendMoreClick(moreLink);
            }
            if (mFlowClickGioListener != null)
                mFlowClickGioListener.V2HomeMoreCompoClick(business);
        });
        titleLayout.setOnClickListener(view -> {
            if (mFlowClickListener != null && !TextUtils.isEmpty(moreLink))
                mFlowClickListener.onRecommendMoreClick(moreLink);
            if (mFlowClickGioListener != null)
                mFlowClickGioListener.V2HomeMoreCompoClick(business);
        });
        // The arrow is selected for any non-zero style and unselected for style 0.
        mMoreArrowView.setSelected(!darkTheme);
    }


    protected void updateWidgetsLogoIcon(String iconUrl) {
        // Same rule as the background: a null or empty URL hides the icon, otherwise it is shown
        // and loaded.
        if (TextUtils.isEmpty(iconUrl)) {
            mWidgetIconView.setVisibility(View.GONE);
        } else {
            mWidgetIconView.setVisibility(View.VISIBLE);
            mWidgetIconView.setPlaceHolder(0).setErrorHolder(0).loadThumbnail(iconUrl);
        }
    }

    protected void updateInformationView(T dataMode) {
        // A null adapter from the subclass leaves the list's current adapter in place rather than
        // clearing it.
        RecyclerView.Adapter inforAdapter = createInformationAdapter(dataMode);
        if (inforAdapter == null) {
            return;
        }
        mInformationList.setAdapter(inforAdapter);
    }

    /**
     * Called on every bind with the new bean; returning null keeps the previous adapter.
     */
    abstract protected RecyclerView.Adapter createInformationAdapter(@NonNull T dataMode);
}
