/*
 * Draws the info row of a restaurant card: either a score or a preferred badge, a speed icon, an
 * HTML label, and a dot between the score group and the icon-and-label group. updateView sets each
 * part's visibility from its arguments, then works out the dot's visibility and the whole row's
 * visibility from the children's resulting state.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.widget.ScoreView;

public class RestaurantInformationView extends LinearLayout {

    private ScoreView mScoreView;

    private LinearLayout mPreferredView;

    private ImageView mSpeedIcon;

    private TextView mDividerPointOne;

    private TextView tvLabelInfo;

    public RestaurantInformationView(Context context) {
        super(context);
        initView(context);
    }

    public RestaurantInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RestaurantInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RestaurantInformationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates the row layout into this view and finds its children. Every constructor calls it,
     * so the children exist before updateView can run.
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.common_restaurant_information_view_layout, this, true);
        mScoreView = findViewById(R.id.score_view);
        mPreferredView = findViewById(R.id.restaurant_preferred);
        mSpeedIcon = findViewById(R.id.speed_icon);
        mDividerPointOne = findViewById(R.id.point_divider_one);
        // The score number takes its colour from a colour-state-list resource and is drawn without
        // bold.
        mScoreView.setScoreNumberColor(getResources().getColorStateList(R.color.restaurant_score_text_color_selector));
        mScoreView.setScoreNumBoldStyle(false);
        tvLabelInfo = findViewById(R.id.label_info);
    }

    /**
     * Without a preferred flag the badge stays hidden and the score shows.
     */
    public void updateView(double score, boolean showSpeed, String labelInfo) {
        updateView(score, showSpeed, labelInfo, false);
    }

    /**
     * The preferred badge takes the score's place: when showPreferred is true the score is hidden
     * whatever its value.
     */
    public void updateView(double score, boolean showSpeed, String labelInfo, boolean showPreferred) {
        //Score is shown only when it is greater than 0
        if (showPreferred) {
            mPreferredView.setVisibility(VISIBLE);
            mScoreView.setVisibility(GONE);
        } else {
            mPreferredView.setVisibility(GONE);
            mScoreView.setScoreNumber(score);
            // Double.compare returns 1 only when score is greater than 0, so 4.5 shows while 0 or
            // a negative score hides. A NaN score also compares as greater and shows.
            mScoreView.setVisibility(Double.compare(score, 0) == 1 ? VISIBLE : GONE);
        }
        //Speed icon display
        mSpeedIcon.setVisibility(showSpeed ? VISIBLE : GONE);
        //Label display
        if (!TextUtils.isEmpty(labelInfo)){
            // The label is parsed as HTML, so any markup in it is rendered instead of being shown
            // as text.
            tvLabelInfo.setText(Html.fromHtml(labelInfo));
            tvLabelInfo.setVisibility(VISIBLE);
        } else {
            tvLabelInfo.setVisibility(GONE);
        }
        //Whether the divider point should be displayed
            boolean showAllScore = mScoreView.getVisibility() == VISIBLE || mPreferredView.getVisibility() == VISIBLE;
            boolean showSpeedIcon = mSpeedIcon.getVisibility() == VISIBLE || tvLabelInfo.getVisibility() == VISIBLE;
            mDividerPointOne.setVisibility(showSpeedIcon && showAllScore ? VISIBLE : GONE);
            setVisibility((showAllScore || showSpeedIcon || mDividerPointOne.getVisibility() == VISIBLE) ? VISIBLE : GONE);
    }
}
