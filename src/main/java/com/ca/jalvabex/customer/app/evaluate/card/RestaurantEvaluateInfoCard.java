/*
 * Renders one restaurant review as a card: the author's avatar, name and time, a star rating with
 * its caption, author identity tags and the highlighted review text. The layout is inflated and
 * its child views are looked up once, at construction. bindData then fills them from a review
 * object and may be called again with another review. Each optional part is shown or hidden on
 * every bind, so a reused card keeps no visibility from the previous review. Identity tags are
 * drawn by an inner adapter that builds and styles each label itself.
 */
package com.ca.jalvabex.customer.app.evaluate.card;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.android.widgets.ratingbar.ScaleRatingBar;
import ca.jalvabex.common.ui.glide.GlideUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.List;

/**
 * @Description 评论的信息 :评论内容、评论的分数、评论类型
 */
public class RestaurantEvaluateInfoCard extends ConstraintLayout {

    /**
     * Child views from the inflated layout, all assigned in initView before any bindData call
     * reads them.
     */
    private TextView tvUser, tvTime, tvScoreDescribe, tvEvaluateContent;
    private ImageView ivUser, ivGoodIcon;

    private ScaleRatingBar rbEvaluateScore;

    private MaterialTagFlowLayout tagListFlow;

    public RestaurantEvaluateInfoCard(Context context) {
        super(context);
        initView(context);
    }

    public RestaurantEvaluateInfoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RestaurantEvaluateInfoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RestaurantEvaluateInfoCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * Inflates with attachToRoot true so the layout's views become children of this card; every
     * constructor calls this, so the fields are set before bindData runs.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.restaurant_evaluate_item_info_card, this, true);
        ivUser = findViewById(R.id.iv_user);
        ivGoodIcon = findViewById(R.id.iv_good_icon);
        tvUser = findViewById(R.id.tv_user);
        tvTime = findViewById(R.id.tv_time);
        tvScoreDescribe = findViewById(R.id.tv_score_describe);
        tvEvaluateContent = findViewById(R.id.tv_evaluate_content);
        // Lets clickable spans inside the highlighted review text receive taps; without it the
        // spans would display but not respond.
        tvEvaluateContent.setMovementMethod(LinkMovementMethod.getInstance());
        rbEvaluateScore = findViewById(R.id.rb_evaluate_score);

        tagListFlow = findViewById(R.id.tag_list_flow);
    }


    /**
     * A null review hides the whole card and returns early; otherwise the card is made visible
     * again, since an earlier null bind may have hidden it.
     */
    public void bindData(RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO) {
        if (reviewInfoVosDTO == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        ivGoodIcon.setVisibility(reviewInfoVosDTO.isTop() ? VISIBLE : GONE);
        GlideUtils.getInstance().loadCircleBitmap(getContext(), RequestUtils.assembleImageUrl(reviewInfoVosDTO.getAuthorAvatar()), ivUser, R.mipmap.icon_user_header_evalaute_defalult, R.mipmap.icon_user_header_evalaute_defalult);
        tvUser.setText(reviewInfoVosDTO.getAuthorName());
        tvTime.setText(reviewInfoVosDTO.getCreatedAt());
        // intValue drops any fractional part, so the bar only receives whole numbers; a rate of
        // 4.5 would be shown as 4.
        rbEvaluateScore.setRating(reviewInfoVosDTO.getRate().intValue());
        tvScoreDescribe.setText(reviewInfoVosDTO.getRateComment());

        // The check covers a null list and an empty list alike; a new adapter is created on each
        // bind so the tags always match the current review.
        if (CollectionUtils.checkCollectionEmpty(reviewInfoVosDTO.getAuthorIdentityList())) {
            tagListFlow.setVisibility(GONE);
        } else {
            OptionsTagAdapter mAdapter = new OptionsTagAdapter(reviewInfoVosDTO.getAuthorIdentityList());
            tagListFlow.setTagFlowAdapter(mAdapter, -1);
            tagListFlow.setVisibility(VISIBLE);
        }
        // TextUtils.isEmpty treats null and zero-length content the same, so the text view is
        // hidden in both cases.
        SpannableStringBuilder evaluateContent = reviewInfoVosDTO.getRestaurantHighLightContent();
        if (TextUtils.isEmpty(evaluateContent)) {
            tvEvaluateContent.setVisibility(GONE);
        } else {
            tvEvaluateContent.setVisibility(VISIBLE);
            tvEvaluateContent.setText(evaluateContent);
        }
    }


    /**
     * Builds one TextView per author identity, taking its text colour, fill colour and optional
     * border from that entry.
     */
    private class OptionsTagAdapter extends MaterialTagFlowLayout.TagFlowAdapter {
        private final List<RestaurantEvaluateBean.ReviewInfoVosDTO.AuthorIdentityListDTO> optionList;

        public OptionsTagAdapter(List<RestaurantEvaluateBean.ReviewInfoVosDTO.AuthorIdentityListDTO> authorIdentityList) {
            this.optionList = authorIdentityList;
        }


        @Override
        public View onCreateView(Context context, MaterialTagFlowLayout convertView, int position) {
            // Inflated without a parent, so the view gets no layout params from the flow layout at
            // inflation time.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_evaluate_user_tag_item_layout, null);
            textView.setText(optionList.get(position).getContent());

            textView.setTextColor(optionList.get(position).getTextColor());
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(optionList.get(position).getBgColor());
            gradientDrawable.setCornerRadius(Utils.dip2px(getContext(), 4.0F));

            int borderColor = optionList.get(position).getBorderColor();
            // A border colour of 0 draws no stroke; any other value adds a 1dp outline in that
            // colour.
            if (borderColor != 0) {
                gradientDrawable.setStroke(Utils.dip2px(1.0F), borderColor);
            }

            textView.setBackground(gradientDrawable);
            return textView;
        }

        @Override
        public void onBindView(View view, int position) {

        }

        @Override
        public int getCount() {
            // A null list counts as no tags rather than failing.
            return optionList == null ? 0 : optionList.size();
        }
    }

}
