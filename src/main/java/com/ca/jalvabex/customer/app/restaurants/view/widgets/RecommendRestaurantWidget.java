/*
 * Shows a horizontal module of recommended restaurants inside an information flow, with an
 * optional trailing "more" cell. bindDataUpdateView keeps the module's tracking data and business
 * string. createInformationAdapter builds an inner adapter over the module's restaurant list and
 * more entity. Each restaurant card fills its photo, logo, corner mark, status mask, rating info,
 * name and tags. Clicks on any cell go to the inherited flow listeners, together with feedPosition
 * and the tracking values that were last stored.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.common.ui.widgets.RestaurantListTagFlowPackUpAdapterEn;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.common.utils.TagsBeanConvertUtils;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity;
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendRestaurantModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.basic.InformationFlowModuleWidget;

import java.util.List;

/**
 * @Description 推荐餐馆小窗口
 */
public class RecommendRestaurantWidget extends InformationFlowModuleWidget<RecommendRestaurantModuleBean> {

    /**
     * Set only by bindDataUpdateView and read inside the click lambdas when a click happens, so a
     * click reports the values of the most recently bound module, not the ones present when the
     * cell was bound.
     */
    private InformationModuleBean.DataTrackingBean dataTracking;
    private String business;

    public RecommendRestaurantWidget(Context context) {
        super(context);
    }

    public RecommendRestaurantWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendRestaurantWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecommendRestaurantWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bindDataUpdateView(RecommendRestaurantModuleBean data) {
        // The superclass binding runs first; a null module then returns early, leaving
        // dataTracking and business at their previous values.
        super.bindDataUpdateView(data);
        if (data == null) {
            return;
        }
        dataTracking = data.getDataTracking();
        business = data.getBusiness();
    }

    @Override
    protected RecyclerView.Adapter createInformationAdapter(RecommendRestaurantModuleBean data) {
        // The adapter keeps the list reference it is given, so data must be non-null here and its
        // list is read live on every count and bind.
        return new RecommendRestaurantAdapter(data.getRestaurantList(), data.getMoreEntity());
    }

    /**
     * Positions 0 to size-1 map to restaurants, and position size is the "more" cell when hasMore
     * is true; getItemViewType, getItemCount and onBindViewHolder all rely on this layout.
     */
    private class RecommendRestaurantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int NORMAL_ITEM_TYPE = 1;
        private static final int MORE_TYPE = 2;

        private List<RestaurantListItemBean> mRestaurantList;
        private InformationModuleBean.MoreEntity moreEntity;

        public RecommendRestaurantAdapter(List<RestaurantListItemBean> mRestaurantList, InformationModuleBean.MoreEntity moreEntity) {
            this.mRestaurantList = mRestaurantList;
            this.moreEntity = moreEntity;
        }

        /**
         * The "more" cell needs both a non-null entity and a non-empty title; an entity whose
         * title is "" or null adds no extra cell.
         */
        private boolean hasMore() {
            return moreEntity != null && !TextUtils.isEmpty(moreEntity.getTitle());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType comes from getItemViewType; every value except MORE_TYPE inflates a
            // restaurant card.
            if (viewType == MORE_TYPE) {
                return new MoreViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.common_recommend_more_item_layout, parent, false));
            }
            return new RestaurantHolder(LayoutInflater.from(getContext()).inflate(R.layout.common_recommend_restaurant_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RestaurantHolder) {
                // position indexes the list directly, which is valid because the only extra cell
                // comes after the last restaurant.
                RestaurantListItemBean bean = mRestaurantList.get(position);
                RestaurantHolder restaurantHolder = (RestaurantHolder) holder;
                restaurantHolder.bindRestaurantView(bean);
                // The listener is replaced on every bind and captures this bean, so a recycled
                // holder reports the item it currently shows.
                holder.itemView.setOnClickListener(view -> {
                    if (mFlowClickListener != null) {
                        mFlowClickListener.onRecommendRestaurantItemClick(feedPosition, bean);
                    }
                    if (mFlowClickGioListener != null) {
                        mFlowClickGioListener.V2HomeRestsCompoClick(bean, dataTracking, business, feedPosition);
                    }
                });
            } else if (holder instanceof MoreViewHolder) {
                ((MoreViewHolder) holder).bindMoreView(moreEntity.getTitle());
                // moreEntity is non-null here because a MoreViewHolder is only created for
                // MORE_TYPE, which requires hasMore.
                holder.itemView.setOnClickListener(view -> {
                    if (mFlowClickListener != null) {
                        mFlowClickListener.onRecommendMoreClick(Constants.InformationFlowItemType.RECOMMEND_RESTAURANT.getTypeName(), moreEntity.getLink());
                    }
                    if (mFlowClickGioListener != null) {
                        mFlowClickGioListener.V2HomeMoreCompoClick(business);
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Without a more cell every position is a restaurant card; with 3 restaurants and a
            // titled more entity, positions 0 to 2 are restaurants and position 3 is MORE_TYPE.
            if (!hasMore()) {
                return NORMAL_ITEM_TYPE;
            }
            if (position == mRestaurantList.size()) {
                return MORE_TYPE;
            }
            return NORMAL_ITEM_TYPE;
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero items even when a more entity exists, so a lone
            // "more" cell is never shown.
            if (CollectionUtils.checkCollectionEmpty(mRestaurantList)) {
                return 0;
            }
            return mRestaurantList.size() + (hasMore() ? 1 : 0);
        }

        protected class RestaurantHolder extends RecyclerView.ViewHolder {
            //餐馆图片
            private GlideImageView mPhotoView;
            //Logo
            private GlideImageView mLogoView;
            //角标
            private TextView mCornerMarkView;
            //店名
            private TextView mRestaurantNameView;
            //评分
            private RestaurantInformationView mRestaurantInfoView;
            //标签
            private MaterialTagFlowLayout mRestaurantTagLayout;
            //餐厅不能外卖的状态
            private View mMaskView;
            private TextView mMaskTitleView;
            private TextView mMaskDescView;
            //餐厅判断外卖条件，显示的文本
            private TextView mRestaurantBusinessView;

            public RestaurantHolder(View itemView) {
                super(itemView);
                mPhotoView = itemView.findViewById(R.id.photo_view);
                mLogoView = itemView.findViewById(R.id.logo_view);
                mCornerMarkView = itemView.findViewById(R.id.corner_mark);
                mRestaurantNameView = itemView.findViewById(R.id.restaurant_name_view);
                mRestaurantInfoView = itemView.findViewById(R.id.restaurant_info_view);
                mRestaurantTagLayout = itemView.findViewById(R.id.tag_flow_layout);
                mMaskView = itemView.findViewById(R.id.mask_iv);
                mMaskTitleView = itemView.findViewById(R.id.mark_title_view);
                mMaskDescView = itemView.findViewById(R.id.mark_reason_view);
                mRestaurantBusinessView = itemView.findViewById(R.id.restaurant_business_prompt_mask_view);
            }

            /**
             * Each part hides or fills its own views on every bind, so nothing from a recycled
             * card's previous restaurant carries over.
             */
            protected void bindRestaurantView(RestaurantListItemBean data) {
                bindRestaurantPhotoView(data.getHeadBanner());
                bindCornerMarkView(data.getCornerMark());
                bindRestaurantLogoView(data.getRestaurantLogo());
                bindRestaurantMarkView(data.getRestaurantStatusEntity());
                bindRestaurantInfoView(data);
                bindRestaurantNameView(data.getRestaurantNameCompat(getContext()));
                bindRestaurantLabelView(data);
            }

            /**
             * There are four outcomes. A null entity hides both the mask and the prompt. An
             * orderable status with a title shows only the prompt text. An orderable status
             * without a title hides both. A status that cannot take orders shows the mask, and its
             * title and desc lines are each hidden when empty.
             */
            protected void bindRestaurantMarkView(RestaurantStatusEntity entity) {
                if (entity == null) {
                    mMaskView.setVisibility(GONE);
                    mRestaurantBusinessView.setVisibility(GONE);
                    return;
                }
                boolean shouldCommitOrder = entity.shouldCommitOrder();
                String title = entity.getTitle();
                if (shouldCommitOrder) {
                    if (!TextUtils.isEmpty(title)) {
                        mRestaurantBusinessView.setVisibility(VISIBLE);
                        mMaskView.setVisibility(GONE);
                        mRestaurantBusinessView.setText(title);
                    } else {
                        mRestaurantBusinessView.setVisibility(GONE);
                        mMaskView.setVisibility(GONE);
                    }
                } else {
                    mRestaurantBusinessView.setVisibility(GONE);
                    mMaskView.setVisibility(VISIBLE);
                    //先处理title和desc
                    if (TextUtils.isEmpty(title)) {
                        mMaskTitleView.setVisibility(GONE);
                    } else {
                        mMaskTitleView.setVisibility(VISIBLE);
                        mMaskTitleView.setText(title);
                    }
                    String desc = entity.getDesc();
                    if (TextUtils.isEmpty(desc)) {
                        mMaskDescView.setVisibility(GONE);
                    } else {
                        mMaskDescView.setVisibility(VISIBLE);
                        mMaskDescView.setText(desc);
                    }
                }
            }

            /**
             * The same placeholder is shown while loading and when loading fails, so a missing or
             * broken banner URL still fills the card.
             */
            private void bindRestaurantPhotoView(String headBanner) {
                mPhotoView.setPlaceHolder(R.drawable.middle_placeholder)
                        .setErrorHolder(R.drawable.middle_placeholder)
                        .loadThumbnail(headBanner);
            }

            //餐馆Logo
            private void bindRestaurantLogoView(String logoImage) {
                // An empty logo URL hides the view instead of loading, so a recycled card does not
                // keep the previous restaurant's logo.
                if (TextUtils.isEmpty(logoImage)) {
                    mLogoView.setVisibility(GONE);
                } else {
                    mLogoView.setVisibility(VISIBLE);
                    mLogoView
                            .setPlaceHolder(0)
                            .setErrorHolder(0)
                            .loadThumbnail(logoImage);
                }
            }

            private void bindCornerMarkView(String cornerMark) {
                // The view is hidden when there is no mark text, and it is made visible again
                // before setting text, because holders are reused.
                if (TextUtils.isEmpty(cornerMark)) {
                    mCornerMarkView.setVisibility(GONE);
                } else {
                    mCornerMarkView.setVisibility(VISIBLE);
                    mCornerMarkView.setText(cornerMark);
                }
            }

            private void bindRestaurantNameView(CharSequence restaurantName) {
                mRestaurantNameView.setText(restaurantName);
            }

            private void bindRestaurantInfoView(RestaurantListItemBean data) {
                // Rating, ETA-logo flag and state label are passed together to the composite info
                // view, which renders all three.
                mRestaurantInfoView.updateView(data.getRestaurantRate(), data.isShowETALogo(), data.getRestaurantStateLabel());
            }

            private void bindRestaurantLabelView(RestaurantListItemBean data) {
                List<StyleTagsBean> beanList = data.getTagList();
                // A null or empty tag list hides the layout; otherwise a new tag adapter is built
                // on every bind from the converted tag beans.
                if (CollectionUtils.checkCollectionEmpty(beanList)) {
                    mRestaurantTagLayout.setVisibility(GONE);
                } else {
                    mRestaurantTagLayout.setVisibility(VISIBLE);
                    mRestaurantTagLayout.setTagFlowAdapter(new RestaurantListTagFlowPackUpAdapterEn(TagsBeanConvertUtils.INSTANCE.styleTagsBeanConvertToTagsBean(beanList)), -1);
                }
            }
        }

        /**
         * Holds the single trailing cell, whose text is the more entity's title.
         */
        protected class MoreViewHolder extends RecyclerView.ViewHolder {
            private TextView mMoreText;

            public MoreViewHolder(View itemView) {
                super(itemView);
                mMoreText = itemView.findViewById(R.id.more_text_view);
            }

            protected void bindMoreView(String title) {
                mMoreText.setText(title);
            }
        }
    }

}
