/*
 * Renders the lower part of a review card: the restaurant's reply, a translate toggle label, the
 * like state and count, and a list of recommended goods that opens a goods link on tap. initView
 * inflates the layout once, looks up the child views and attaches the list's item decoration.
 * bindData then fills those views from a review and can run again for another review. Optional
 * sections are shown or hidden on each bind, so reused cards carry nothing over. Taps on a
 * recommended item are passed to a shared click helper.
 */
package com.ca.jalvabex.customer.app.evaluate.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.adapter.RecommendGoodsAdapter;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.app.evaluate.utils.EvaluateGoodsClickUtils;
import com.ca.jalvabex.customer.widget.RemoveVerticalLastItemDecoration;

/**
 * @Description 评论的其他信息 ： 推荐的商品、点赞等
 */
public class RestaurantEvaluateOtherInfoCard extends LinearLayout {

    /**
     * Kept from initView so bindData can build the list's layout manager.
     */
    private Context context;

    private TextView tvRestaurantReply, tvRestaurantTitle, tvTranslate, tvRecommend, tvLikeNum;

    private RelativeLayout rlLayoutLike;

    private RecyclerView rvRecommendGoods;
    private LottieAnimationView lottieLike;
    private LinearLayout llRestaurant;
    private ImageView ivLike;

    public RestaurantEvaluateOtherInfoCard(Context context) {
        super(context);
        initView(context);
    }

    public RestaurantEvaluateOtherInfoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RestaurantEvaluateOtherInfoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RestaurantEvaluateOtherInfoCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.restaurant_evaluate_item_other_card, this, true);
        tvRestaurantReply = findViewById(R.id.tv_restaurant_reply);
        tvRestaurantTitle = findViewById(R.id.tv_restaurant_title);
        tvTranslate = findViewById(R.id.tv_translate);
        tvRecommend = findViewById(R.id.tv_recommend);
        rlLayoutLike = findViewById(R.id.rl_layout_like);
        ivLike = findViewById(R.id.iv_like);
        lottieLike = findViewById(R.id.lottie_like);
        llRestaurant = findViewById(R.id.ll_restaurant);
        rvRecommendGoods = findViewById(R.id.rv_recommend_goods);
        // Added once here rather than in bindData, because each addItemDecoration call stacks
        // another decoration and repeated binds would apply it again and again.
        RemoveVerticalLastItemDecoration removeVerticalLastItemDecoration = new RemoveVerticalLastItemDecoration(getContext(), 10);
        rvRecommendGoods.addItemDecoration(removeVerticalLastItemDecoration);
        tvLikeNum = findViewById(R.id.tv_like_num);

    }

    public void bindData(RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO) {
        // A null review hides the whole card; a non-null one makes it visible again in case an
        // earlier bind hid it.
        if (reviewInfoVosDTO == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The reply block appears only when owner comment info exists, but its title and text are
        // read from separate getters on the review.
        if (reviewInfoVosDTO.getOwnerCommentInfo() != null) {
            llRestaurant.setVisibility(VISIBLE);
            tvRestaurantTitle.setText(reviewInfoVosDTO.getRestaurantReplyTitle());
            tvRestaurantReply.setText(reviewInfoVosDTO.getRestaurantReply());
        } else {
            llRestaurant.setVisibility(GONE);
        }

        // Visibility and label come from two different getters: when getShowTranslate is true the
        // label offers to switch back, otherwise it offers to translate.
        tvTranslate.setVisibility(reviewInfoVosDTO.isShowTranslate() ? VISIBLE : GONE);
        tvTranslate.setText(reviewInfoVosDTO.getShowTranslate() ? getResources().getString(R.string.evaluate_translate_back_text) : getResources().getString(R.string.evaluate_translate_text));
        // The selected state follows whether the current user has liked this review.
        ivLike.setSelected(reviewInfoVosDTO.isByMeLike());
        if (reviewInfoVosDTO.isByMeLike()) {
            ivLike.setSelected(true);
        }else {
            ivLike.setSelected(false);
        }
        // Concatenating with an empty string turns the count into text, so 12 becomes "12" and
        // setText does not read the number as a string resource id.
        tvLikeNum.setText( reviewInfoVosDTO.getUp()+"" );
        // A null or empty goods list hides both the heading and the list.
        if (CollectionUtils.checkCollectionEmpty(reviewInfoVosDTO.getLikeGoodsList())) {
            tvRecommend.setVisibility(GONE);
            rvRecommendGoods.setVisibility(GONE);
        } else {
            tvRecommend.setVisibility(VISIBLE);
            rvRecommendGoods.setVisibility(VISIBLE);
            // A new layout manager and adapter are built on each bind; nested scrolling is off so
            // the list scrolls with its parent instead of on its own.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rvRecommendGoods.setNestedScrollingEnabled(false);
            rvRecommendGoods.setHasFixedSize(true);
            rvRecommendGoods.setFocusable(false);
            rvRecommendGoods.setLayoutManager(linearLayoutManager);
            RecommendGoodsAdapter adapter = new RecommendGoodsAdapter(reviewInfoVosDTO.getLikeGoodsList());
            // The listener reads the list again at click time and checks that the position lies
            // within it. It ignores entries that are null or have no goods link, and passes the
            // others to the click helper tagged "recommend".
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (CollectionUtils.checkPositionInCollection(reviewInfoVosDTO.getLikeGoodsList(), position)) {
                    RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO goodBean = reviewInfoVosDTO.getLikeGoodsList().get(position);
                    if (goodBean != null && !TextUtils.isEmpty(goodBean.getGoodsLink())) {
                        EvaluateGoodsClickUtils.getInstance().goodsClickCallBack(goodBean,"recommend");
                    }
                }
            });
            rvRecommendGoods.setAdapter(adapter);

        }

    }
}
