/*
 * Renders a small recommended-restaurants feed module as a RecyclerView of restaurant cards,
 * followed by one trailing more cell when the module's more entry has a non-empty title. The base
 * widget binds the module through bindDataUpdateView, which here also keeps the tracking data and
 * business string, and gets its adapter from createInformationAdapter. A restaurant click sends
 * the bean to the flow listener, and the bean, tracking data, business and feedPosition to the
 * tracking listener. A more click sends the link and the business.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendRestaurantModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.basic.InformationFlowModuleWidget;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.List;

public class RecommendRestaurantSmallWidget extends InformationFlowModuleWidget<RecommendRestaurantModuleBean> {

    /**
     * Both fields are read inside click lambdas at click time, so they reflect the latest non-null
     * bind. Binding a null module leaves their old values in place.
     */
    private InformationModuleBean.DataTrackingBean dataTracking;
    private String business;

    public RecommendRestaurantSmallWidget(Context context) {
        super(context);
    }

    public RecommendRestaurantSmallWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendRestaurantSmallWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecommendRestaurantSmallWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bindDataUpdateView(RecommendRestaurantModuleBean data) {
        super.bindDataUpdateView(data);
        // The base bind runs first even for a null module; only the two field updates are skipped.
        if (data == null) {
            return;
        }
        dataTracking = data.getDataTracking();
        business = data.getBusiness();
    }

    @Override
    protected RecyclerView.Adapter createInformationAdapter(RecommendRestaurantModuleBean data) {
        // The adapter keeps the list and more entity it is given, and nothing in this widget
        // replaces them afterwards.
        return new RecommendRestaurantSmallAdapter(data.getRestaurantList(), data.getMoreEntity());
    }

    private class RecommendRestaurantSmallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int NORMAL_ITEM_TYPE = 1;
        private static final int MORE_TYPE = 2;

        private List<RestaurantListItemBean> mRestaurantList;

        private InformationModuleBean.MoreEntity moreEntity;

        public RecommendRestaurantSmallAdapter(List<RestaurantListItemBean> restaurantList,
                                               InformationModuleBean.MoreEntity moreEntity) {
            super();
            this.mRestaurantList = restaurantList;
            this.moreEntity = moreEntity;
        }

        /**
         * A more entity with a null or empty title counts as absent, so it neither adds an item
         * nor changes any view type.
         */
        private boolean hasMore() {
            return moreEntity != null && !TextUtils.isEmpty(moreEntity.getTitle());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == MORE_TYPE) {
                return new MoreViewHolder(LayoutInflater.from(getContext())
                        .inflate(R.layout.common_recommend_more_small_item_layout, viewGroup, false));
            } else {
                return new RestaurantHolder(LayoutInflater.from(getContext())
                        .inflate(R.layout.common_recommend_restaurant_small_item_layout, viewGroup, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof RestaurantHolder) {
                // A RestaurantHolder is only created for positions below the list size, which
                // keeps this get in range.
                RestaurantListItemBean bean = mRestaurantList.get(position);
                ((RestaurantHolder) viewHolder).bindRestaurantView(bean);
                viewHolder.itemView.setOnClickListener(v -> {
                    if (mFlowClickListener != null) {
                        mFlowClickListener.onRecommendRestaurantItemClick(feedPosition, bean);
                    }
                    if (mFlowClickGioListener != null) {
                        mFlowClickGioListener.V2HomeRestsCompoSmallClick(bean, dataTracking, business, feedPosition);
                    }
                });
            } else if (viewHolder instanceof MoreViewHolder) {
                ((MoreViewHolder) viewHolder).bindMoreView(moreEntity.getTitle());
                viewHolder.itemView.setOnClickListener(v -> {
                    if (mFlowClickListener != null) {
                        mFlowClickListener.onRecommendMoreClick(Constants.InformationFlowItemType.RECOMMEND_RESTAURANT_SMALL.getTypeName(), moreEntity.getLink());
                    }
                    if (mFlowClickGioListener != null) {
                        mFlowClickGioListener.V2HomeMoreCompoClick(business);
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // When a more cell exists, the position equal to the list size holds it. For example,
            // 4 restaurants and a titled more entity give cards at positions 0 to 3 and the more
            // cell at 4.
            if (!hasMore()) {
                return NORMAL_ITEM_TYPE;
            } else {
                if (position == mRestaurantList.size()) {
                    return MORE_TYPE;
                } else {
                    return NORMAL_ITEM_TYPE;
                }
            }
        }

        @Override
        public int getItemCount() {
            // An empty or absent list gives zero items, which hides the more cell even when it has
            // a title.
            if (CollectionUtils.checkCollectionEmpty(mRestaurantList)) {
                return 0;
            }
            return mRestaurantList.size() + (hasMore() ? 1 : 0);
        }


        protected class MoreViewHolder extends RecyclerView.ViewHolder {

            private TextView mMoreText;

            public MoreViewHolder(View itemView) {
                super(itemView);
                mMoreText = itemView.findViewById(R.id.more_text_view);
            }

            protected void bindMoreView(String moreText) {
                mMoreText.setText(moreText);
            }
        }

        /**
         * Restaurant card holder. Its views are looked up once and rebound each time the holder is
         * reused.
         */
        protected class RestaurantHolder extends  RecyclerView.ViewHolder{

            private GlideImageView mPhotoView;
            private TextView mRestaurantNameView;
            private RestaurantInformationView mRestaurantInfoView;
            private TextView mRestaurantLabel;

            public RestaurantHolder(View itemView) {
                super(itemView);
                mPhotoView = itemView.findViewById(R.id.photo_view);
                mRestaurantNameView = itemView.findViewById(R.id.restaurant_name_view);
                mRestaurantInfoView = itemView.findViewById(R.id.restaurant_info_view);
                mRestaurantLabel = itemView.findViewById(R.id.restaurant_label);
            }

            /**
             * Photo, info row, name and label are bound in turn from the same bean.
             */
            protected void bindRestaurantView(RestaurantListItemBean data) {
                bindRestaurantPhotoView(data.getHeadBanner());
                bindRestaurantInfoView(data);
                bindRestaurantNameView(data.getRestaurantNameCompat(getContext()));
                bindRestaurantLabelView(data);
            }

            private void bindRestaurantPhotoView(String photoUrl) {
                // One placeholder drawable covers both loading and load failure.
                mPhotoView.setPlaceHolder(R.drawable.middle_placeholder)
                        .setErrorHolder(R.drawable.middle_placeholder)
                        .loadThumbnail(photoUrl);
            }


            private void bindRestaurantNameView(CharSequence restaurantName) {
                mRestaurantNameView.setText(restaurantName);
            }

            private void bindRestaurantInfoView(RestaurantListItemBean data) {
                // This widget always passes false as the second argument.
                mRestaurantInfoView.updateView(data.getRestaurantRate(), false, data.getRestaurantSimpleLabel());
            }

            private void bindRestaurantLabelView(RestaurantListItemBean data) {
                // A left label with a name takes priority over the corner mark. Each branch sets
                // the label's visibility because holders are recycled.
                if (data.getLeftLabel() != null && !TextUtils.isEmpty(data.getLeftLabel().getName())) {
                    mRestaurantLabel.setVisibility(View.VISIBLE);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(data.getLeftLabel().getBGColor());
                    float radius = Utils.dip2px(6);
                    // GradientDrawable radii come in x/y pairs for top-left, top-right,
                    // bottom-right and bottom-left. The four leading zeros keep the top corners
                    // square, so only the bottom two are rounded by 6 dp.
                    gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
                    int storkeColor = data.getLeftLabel().getStrokeColor();
                    // A color int of 0 is fully transparent, so the 1 dp border is drawn only for
                    // a non-zero stroke color.
                    if (storkeColor != 0) {
                        gradientDrawable.setStroke(Utils.dip2px(1), storkeColor);
                    }
                    mRestaurantLabel.setBackground(gradientDrawable);
                    mRestaurantLabel.setTextColor(data.getLeftLabel().getTextColor());
                    // The label name is parsed as HTML, so markup in it is rendered instead of
                    // shown as literal text.
                    mRestaurantLabel.setText(Html.fromHtml(data.getLeftLabel().getName()));
                } else {
                    // Fallback: a non-empty corner mark is shown with a fixed color resource for
                    // the text and a fixed drawable background.
                    if (! TextUtils.isEmpty(data.getCornerMark())) {
                        mRestaurantLabel.setVisibility(View.VISIBLE);
                        mRestaurantLabel.setTextColor(getResources().getColor(R.color.color_FFDC00));
                        mRestaurantLabel.setBackgroundResource(R.drawable.bg_angle_6_gray_down);
                        mRestaurantLabel.setText(data.getCornerMark());
                    } else {
                        // With neither a named left label nor a corner mark, the label view is
                        // hidden.
                        mRestaurantLabel.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
