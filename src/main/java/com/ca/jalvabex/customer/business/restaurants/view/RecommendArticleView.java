/*
 * Shows recommended articles as inflated rows inside a LinearLayout. When there are two or more
 * articles, it first shows only the first one and makes the "more" toggle visible. articleShowList
 * holds the rows to show, and setRecommendArticleView appends one row per entry, so the toggle
 * clears the container before rebuilding it. Tapping a row opens the article's url through
 * LinkSkipActivityManager.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ArticleBean;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendArticleView extends BaseRestaurantsView {
    private LinearLayout llRecommendArticle;
    private LinearLayout llMoreArticle;
    private TextView tvMoreArticle;
    private ImageView ivArrowArticle;
    // item 全部展示
    private boolean isUnfoldArticle;
    /**
     * The full list from initData, kept so the toggle can switch between the first item and all
     * items.
     */
    private List<ArticleBean> articleBeanList;
    private List<ArticleBean> articleShowList = new ArrayList<>();

    public RecommendArticleView(Context context) {
        super(context);
    }

    public RecommendArticleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendArticleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecommendArticleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_recommend_article;
    }

    @Override
    protected void initView(View rootView) {
        llRecommendArticle = rootView.findViewById(R.id.ll_recommend_article);
        llMoreArticle = rootView.findViewById(R.id.ll_more_article);
        llMoreArticle.setOnClickListener(this);
        tvMoreArticle = rootView.findViewById(R.id.tv_more_article);
        ivArrowArticle = rootView.findViewById(R.id.iv_arrow_article);
    }

    /**
     * With 3 articles, only the first is shown and the toggle is visible. With 1 article, that
     * article is shown and there is no toggle. With null, no rows are shown.
     */
    public void initData(List<ArticleBean> articleBeanList) {
        this.articleBeanList = articleBeanList;
        if (articleBeanList != null && articleBeanList.size() > 1) {
            articleShowList.add(articleBeanList.get(0));
            llMoreArticle.setVisibility(VISIBLE);
        } else {
            if (articleBeanList != null) {
                articleShowList.addAll(articleBeanList);
            }
            llMoreArticle.setVisibility(GONE);
        }
        setRecommendArticleView();
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        switch (v.getId()) {
            case R.id.ll_more_article:
                // The collapse branch can call get(0) because the toggle is only visible when the
                // list has more than one article.
                if (isUnfoldArticle) {
                    isUnfoldArticle = false;
                    articleShowList.clear();
                    articleShowList.add(articleBeanList.get(0));
                    // The existing rows are removed first because setRecommendArticleView appends
                    // rows and does not replace them.
                    llRecommendArticle.removeAllViews();
                    tvMoreArticle.setText(context.getResources().getString(R.string.restaurant_moreArticles));
                    ivArrowArticle.setImageResource(R.mipmap.ic_arrow_black_down);
                } else {
                    isUnfoldArticle = true;
                    articleShowList.clear();
                    articleShowList.addAll(articleBeanList);
                    llRecommendArticle.removeAllViews();
                    tvMoreArticle.setText(context.getResources().getString(R.string.restaurant_pakeUpAll));
                    ivArrowArticle.setImageResource(R.mipmap.ic_arrow_black_up);
                }
                setRecommendArticleView();
                break;
            default:
                break;
        }
    }

    private void setRecommendArticleView() {
        int position = 0;
        for (ArticleBean articleBean : articleShowList) {
            // Every row except the last shows its divider; for example, 3 rows get true, true and
            // false.
            View view = getRecommendArticleView(articleBean, position == articleShowList.size() - 1 ? false : true);
            llRecommendArticle.addView(view);
            position++;
        }
    }

    private View getRecommendArticleView(ArticleBean articleBean, boolean setVisibility) {
        // The row is inflated with no parent, so its root layout params from XML are not applied,
        // and addView gives it the container's default params.
        View recommendArticle = inflate(context, R.layout.item_recommend_article, null);
        TextView tvContent = recommendArticle.findViewById(R.id.tv_content_recommend_article);
        tvContent.setText(articleBean.title);
        ImageView ivShow = recommendArticle.findViewById(R.id.iv_show_recommend_article);
        // The image URL is built from article_image, and the same placeholder picture is passed
        // for both the loading and the failure cases.
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(articleBean.article_image), ivShow, 4, PictureUtils.getPlaceholderPic(70, 60), PictureUtils.getPlaceholderPic(70, 60));
        if (setVisibility) {
            recommendArticle.findViewById(R.id.v_line_article).setVisibility(VISIBLE);
        } else {
            recommendArticle.findViewById(R.id.v_line_article).setVisibility(GONE);
        }
        recommendArticle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's listener captures its own article, so a tap opens that article's url.
                LinkSkipActivityManager.getInstance().skipActivity(context, articleBean.url, String.valueOf(1));
            }
        });
        return recommendArticle;
    }
}
