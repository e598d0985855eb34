/*
 * Binds one restaurant entry with a row of recommended dishes: the restaurant name, photo
 * overlays, rating information, a collapsible tag row and a three-column grid of dishes.
 * bindDataUpdateView receives the module bean and hides the whole widget when the bean is null.
 * Otherwise it passes the inner RestaurantListItemBean to one init method per section. Clicks
 * leave through listeners that are not declared in this class: a tap on the widget reports the
 * restaurant with feedPosition, and a tap on a dish reports that dish with the restaurant id. The
 * tag row's expanded state starts from the bean's isSelect flag, the arrow then toggles it
 * locally, and each new state is reported through OnRestaurantTagArrowClick.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.flowlayout.MaterialFlowLayout;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.common.ui.widgets.RestaurantListTagFlowPackUpAdapterEn;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.common.utils.TagsBeanConvertUtils;
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantGoodsModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.basic.BasicLinearModuleWidget;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration.RecommendInformationItemDecoration;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.model.restaurant.detail.MoreEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个餐厅，推荐部分展示几条餐品数据的组合控件
 */
public class NormalRestaurantGoodsWidget extends BasicLinearModuleWidget<NormalRestaurantGoodsModuleBean> {

    /**
     * Child views are looked up once in initViews and stay null until it has run. Every bind
     * method writes into them, so initViews must come before any bind.
     */
    protected RestaurantPhotoView mPhotoView;
    protected TextView mRestaurantNameView;
    protected MaterialTagFlowLayout mRestaurantTagLayout;
    protected ImageView mTagArrowView;
    protected RestaurantInformationView mInformationView;
    protected RecyclerView mGoodsListView;
    protected RecommendInformationItemDecoration decoration;

    public NormalRestaurantGoodsWidget(@NonNull Context context) {
        super(context);
    }

    public NormalRestaurantGoodsWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalRestaurantGoodsWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NormalRestaurantGoodsWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Receives the state the tag arrow is about to take on each tap. It may be null, in which case
     * only the local toggle happens.
     */
    private OnRestaurantTagArrowClick onRestaurantTagArrowClick;

    public void setOnRestaurantTagArrowClick(OnRestaurantTagArrowClick onRestaurantTagArrowClick) {
        this.onRestaurantTagArrowClick = onRestaurantTagArrowClick;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mPhotoView = findViewById(R.id.photo_view);
        mRestaurantNameView = findViewById(R.id.restaurant_name_tv);
        mRestaurantTagLayout = findViewById(R.id.tag_flow_layout);
        mTagArrowView = findViewById(R.id.tag_arrow_iv);
        mInformationView = findViewById(R.id.restaurant_info_view);
        // 餐品列表，不参与嵌套滚动
        initGoodsListView();
        // A tap anywhere on the widget reports the restaurant item (data.getData()) with
        // feedPosition to each listener that is set. Before the first bind getData() is null and
        // the tap does nothing.
        setOnClickListener(v -> {
            NormalRestaurantGoodsModuleBean data = getData();
            if (data != null) {
                if (mFlowClickListener != null) {
                    mFlowClickListener.onRestaurantItemClick(feedPosition, data.getData());
                }
                if (mFlowClickGioListener != null) {
                    mFlowClickGioListener.V2HomeAllRestsClick(data.getData(), feedPosition);
                }
            }
        });
    }

    private void initGoodsListView() {
        mGoodsListView = findViewById(R.id.goods_list_view);
        mGoodsListView.setNestedScrollingEnabled(false);
        // Three columns, so for example five dishes fill one row and two cells of a second row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        // Every cell gets a 10dp right offset, the last cell in each row included, and zero on the
        // other sides. It is added here once rather than on bind, because each addItemDecoration
        // call adds another decoration.
        mGoodsListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, Utils.dip2px(getContext(), 10.0F), 0);
            }
        });
        mGoodsListView.setLayoutManager(manager);
    }


    @Override
    protected int providerLayoutId() {
        return R.layout.common_normal_restaurant_goods_module_layout;
    }


    @Override
    protected void bindDataUpdateView(NormalRestaurantGoodsModuleBean moduleBean) {
        super.bindDataUpdateView(moduleBean);
        // A null bean hides the whole widget instead of leaving the previous restaurant on screen.
        // The next non-null bind makes it visible again.
        if (moduleBean == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The inner item is used without a null check from here on, so a non-null module bean must
        // carry non-null data.
        RestaurantListItemBean data = moduleBean.getData();
        initRestaurantName(data.getRestaurantNameCompat(getContext()));
        initRestaurantPhoto(data);
        initRestaurantInfoView(data);
        initTagFlowLayout(data, moduleBean.isSelect());
        initGoodsListLayout(data.getGoodsList(), data.getMoreEntity(), data.getRestaurantId());
    }


    /**
     * Forwards the rating, ETA logo flag, state label and preferred flag in one call. Unlike the
     * other init methods this one is protected, so a subclass can replace this section.
     */
    protected void initRestaurantInfoView(RestaurantListItemBean data) {
        mInformationView.updateView(data.getRestaurantRate(), data.isShowETALogo(), data.getRestaurantStateLabel(),
                data.showRestaurantPreferred());
    }

    private void initRestaurantName(CharSequence restaurantName) {
        mRestaurantNameView.setText(restaurantName);
    }


    /**
     * Each call fills one part of the photo view: the banner, the logo, the top-right view built
     * from the user's unlike reason and the right corner tag, the promotion, and the status mark.
     */
    private void initRestaurantPhoto(RestaurantListItemBean data) {
        mPhotoView.showRestaurantPhoto(data.getHeadBanner());
        mPhotoView.showRestaurantLogo(data.getRestaurantLogo());
        mPhotoView.showRestaurantRightView(data.getUserUnlikeReason(), data.getRightCornerTag());
        mPhotoView.showPromotion(data.getPromoteType());
        mPhotoView.showRestaurantMarkView(data.getRestaurantStatusEntity());
    }

    /**
     * 使用通用的组合控件来实现
     */
    private void initTagFlowLayout(RestaurantListItemBean data, boolean isSelected) {
        List<StyleTagsBean> tagList = data.getTagList();
        // With no tags, both the row and its arrow are hidden. When tags exist, this method never
        // sets the arrow visible directly; only the invalidation callback below does that.
        if (CollectionUtils.checkCollectionEmpty(tagList)) {
            mRestaurantTagLayout.setVisibility(GONE);
            mTagArrowView.setVisibility(GONE);
            return;
        }
        // Order matters here. The listener is first told the state the arrow is about to take.
        // Then minLines is chosen from the current state, then the selection flips. For example, a
        // selected (expanded) arrow reports false, sets 1 line and becomes unselected; an
        // unselected one reports true and sets Integer.MAX_VALUE.
        mTagArrowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRestaurantTagArrowClick != null) {
                    onRestaurantTagArrowClick.onRestaurantTagArrowClick(!v.isSelected());
                }
                mRestaurantTagLayout.setMinLines(v.isSelected() ? 1 : Integer.MAX_VALUE);
                mTagArrowView.setSelected(!v.isSelected());
            }
        });
        // Starts from the bean's isSelect flag. The setMinLines call below is made to agree with
        // it: Integer.MAX_VALUE when selected, 1 otherwise.
        mTagArrowView.setSelected(isSelected);
        // After the flow layout recomputes, the arrow is shown whenever isLayoutUseGone is true.
        // Otherwise it becomes INVISIBLE, keeping its space, when minLines is at most 1, and
        // VISIBLE above that.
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

        // Tags are converted from StyleTagsBean to the adapter's bean type, and a fresh adapter is
        // attached on every bind.
        RestaurantListTagFlowPackUpAdapterEn adapter = new RestaurantListTagFlowPackUpAdapterEn(TagsBeanConvertUtils.INSTANCE.styleTagsBeanConvertToTagsBean(tagList));
        mRestaurantTagLayout.setTagFlowAdapter(adapter, -1);
    }


    // ---------------------------------------餐品列表控制逻辑开始-------------------------------------------------------------------

    /**
     * 使用recycleView实现，使用GridLayout
     */
    private class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        //普通餐品Item
        private static final int NORMAL_ITEM_TYPE = 1;
        //更多Item
        private static final int MORE_TYPE = 2;

        /**
         * This list is the adapter's own: setData clears and refills it. Later adds or removes on
         * the caller's list therefore do not reach the grid.
         */
        private final List<GoodsDetailsBean> goodsListData = new ArrayList<>();
        /**
         * Kept from the last setData call. restId is passed back with every dish click.
         */
        private MoreEntity moreEntity;
        private String restId;

        /**
         * A null or empty list leaves the grid with zero items. notifyDataSetChanged redraws every
         * cell because the whole list may have been replaced.
         */
        public void setData(List<GoodsDetailsBean> data, MoreEntity moreEntity, String restId) {
            goodsListData.clear();
            if (!CollectionUtils.checkCollectionEmpty(data)) {
                goodsListData.addAll(data);
            }
            this.moreEntity = moreEntity;
            this.restId = restId;
            notifyDataSetChanged();
        }

        private boolean hasMore() {
            return moreEntity != null && !TextUtils.isEmpty(moreEntity.getTitle());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates the dish cell layout for any view type, so every holder created here is a
            // GoodsHolder.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.common_normal_restaurant_goods_module_item_layout, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return NORMAL_ITEM_TYPE;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof GoodsHolder) {
                ((GoodsHolder) holder).bindData(position);
                // The click handler captures the position used at bind time. On a tap it looks the
                // dish up in goodsListData and passes position, dish and restId to
                // mFlowClickListener, if one is set.
                holder.itemView.setOnClickListener(view -> {
                    if (mFlowClickListener != null) {
                        mFlowClickListener.onRecommendGoodsItemClick(position, goodsListData.get(position), restId);
                    }
                });
            } else if (holder instanceof MoreViewHolder) {
                ((MoreViewHolder) holder).bindMoreView(moreEntity.getTitle());
                holder.itemView.setOnClickListener(view -> {
                    if (mFlowClickListener != null) {
                        mFlowClickListener.onRecommendMoreClick(moreEntity.getLink());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The count equals the number of dishes, and an empty list gives 0.
            if (CollectionUtils.checkCollectionEmpty(goodsListData)) {
                return 0;
            }
            return goodsListData.size();
        }

        protected class MoreViewHolder extends RecyclerView.ViewHolder {

            private TextView mMoreText;

            public MoreViewHolder(View itemView) {
                super(itemView);
                // Expects a more_text_view inside the inflated item.
                mMoreText = itemView.findViewById(R.id.more_text_view);
            }


            protected void bindMoreView(String moreText) {
                mMoreText.setText(moreText);

            }
        }

        public class GoodsHolder extends RecyclerView.ViewHolder {


            protected GlideImageView mPhotoView;
            protected TextView mGoodsName;
            protected TextView mPriceView;
            protected TextView mDashPriceView;

            public GoodsHolder(View itemView) {
                super(itemView);
                mPhotoView = itemView.findViewById(R.id.goods_photo);
                mGoodsName = itemView.findViewById(R.id.goods_name);
                mPriceView = itemView.findViewById(R.id.price_view);
                mDashPriceView = itemView.findViewById(R.id.dash_price_view);
            }

            public void bindData(int index) {
                // A null entry returns before any view is set, leaving whatever the holder showed
                // last.
                GoodsDetailsBean detailsBean = goodsListData.get(index);
                if (detailsBean == null) {
                    return;
                }
                // The same goods placeholder is shown while the image loads and when loading
                // fails.
                mPhotoView.setPlaceHolder(R.mipmap.ph_goods).setErrorHolder(R.mipmap.ph_goods).loadThumbnail(detailsBean.getPhoto());

                mGoodsName.setText(detailsBean.getName());
                mPriceView.setText(detailsBean.getDisplayPrice());
                // The dashed price is cleared when getPrice() is empty and otherwise shows
                // getDisplayDashPrice(). Clearing it on every bind keeps a reused cell from
                // showing the previous dish's value.
                if (TextUtils.isEmpty(detailsBean.getPrice())) {
                    mDashPriceView.setText("");
                } else {
                    mDashPriceView.setText(detailsBean.getDisplayDashPrice());
                }
            }


        }
    }

    private void initGoodsListLayout(List<GoodsDetailsBean> list, MoreEntity moreEntity, String restId) {
        // With no dishes the grid is hidden. Each non-empty bind creates a new adapter and
        // attaches it, replacing any earlier one.
        if (CollectionUtils.checkCollectionEmpty(list)) {
            mGoodsListView.setVisibility(GONE);
            return;
        }
        mGoodsListView.setVisibility(VISIBLE);
        GoodsListAdapter adapter = new GoodsListAdapter();
        adapter.setData(list, moreEntity, restId);
        mGoodsListView.setAdapter(adapter);
    }

    // ---------------------------------------餐品列表控制逻辑结束-------------------------------------------------------------------


}
