/*
 * Variant of RecommendGoodsWidget whose adapter overwrites every card's click to report the small
 * goods component. createInformationAdapter supplies SmallGoodsListAdapter, which lets
 * GoodsListAdapter bind each position first and then replaces the item view's click listener.
 * Goods positions open the goods and report V2HomeGoodsCompoSmallClick; the position after them
 * opens the "more" link. Both paths use the flow listeners and feedPosition.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendGoodsModuleBean;
import com.ca.jalvabex.model.good.GoodsDetailsBean;

import java.util.List;

/**
 * The small-picture variant of {@link RecommendGoodsWidget}: the same goods cards and trailing
 * "more" tile, but taps are reported as the small goods component (V2HomeGoodsCompoSmallClick and
 * the RECOMMEND_GOODS_SMALL type name for "more").
 */
public class RecommendGoodsSmallWidget extends RecommendGoodsWidget {

    public RecommendGoodsSmallWidget(Context context) {
        super(context);
    }

    public RecommendGoodsSmallWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendGoodsSmallWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecommendGoodsSmallWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected RecyclerView.Adapter createInformationAdapter(RecommendGoodsModuleBean data) {
        return new SmallGoodsListAdapter(data);
    }

    /**
     * Binds the cards like the big widget, then replaces each card's click with the small
     * component's report.
     */
    protected class SmallGoodsListAdapter extends GoodsListAdapter {

        private final List<GoodsDetailsBean> goodsList;
        private final InformationModuleBean.MoreEntity moreEntity;
        private final String business;

        public SmallGoodsListAdapter(RecommendGoodsModuleBean data) {
            // The same goods list and more entity are passed up and kept here, so positions here
            // match those of the base adapter; the hidden-plus flag and true go to
            // GoodsListAdapter unchanged.
            super(data.getMoreEntity(), data.getGoodsList(), data.isHiddenPlusIcon(), true);
            this.goodsList = data.getGoodsList();
            this.moreEntity = data.getMoreEntity();
            this.business = data.getBusiness();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // super binds first, so the listeners set below replace the base adapter's clicks
            // rather than being replaced by them.
            super.onBindViewHolder(viewHolder, position);
            // The "more" tile, when present, is the position right after the last goods card.
            if (goodsList != null && position < goodsList.size()) {
                // Example: with three goods, positions 0 to 2 land here and position 3 goes to the
                // more branch; a null list sends every position to that branch.
                GoodsDetailsBean bean = goodsList.get(position);
                viewHolder.itemView.setOnClickListener(v -> {
                    if (mFlowClickListener != null) {
                        // The goods' own restaurant id is passed, together with the row's feed
                        // position rather than the card's index in the list.
                        mFlowClickListener.onRecommendGoodsItemClick(feedPosition, bean, bean.getRestaurantId());
                    }
                    if (mFlowClickGioListener != null) {
                        mFlowClickGioListener.V2HomeGoodsCompoSmallClick(bean, business, feedPosition);
                    }
                });
            } else if (moreEntity != null) {
                // When there is no more entity, a position past the goods keeps whatever click
                // listener the base adapter gave it.
                viewHolder.itemView.setOnClickListener(v -> {
                    if (mFlowClickListener != null) {
                        mFlowClickListener.onRecommendMoreClick(
                                Constants.InformationFlowItemType.RECOMMEND_GOODS_SMALL.getTypeName(), moreEntity.getLink());
                    }
                    if (mFlowClickGioListener != null) {
                        mFlowClickGioListener.V2HomeMoreCompoClick(business);
                    }
                });
            }
        }
    }
}
