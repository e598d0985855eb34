/*
 * Binds the RECOMMEND_LINE rows of the restaurant list. The adapter takes the view type and layout
 * from this provider and builds a LineViewHolder, which adds one RecommendLineWidget to the
 * inflated container. On each bind, convertData hands that widget the row's recommend line module
 * data, the view type and the position.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;
import android.view.ViewGroup;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RecommendLineWidget;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds RECOMMEND_LINE rows (the divider before the recommendations). The row layout is an empty
 * container into which each holder adds one RecommendLineWidget.
 */
public class RecommendLineItemProvider extends RestaurantListBaseItemProvider<UIModuleBean, RecommendLineItemProvider.LineViewHolder> {

    @Override
    public int getViewType() {
        return Constants.InformationFlowItemType.RECOMMEND_LINE.getTypeValue();
    }

    @Override
    public int getLayoutId() {
        // This is the same empty container layout that SearchEmptyItemProvider uses; the content
        // comes from the widget each holder adds.
        return R.layout.restaurant_list_module_search_empty_item_layout;
    }

    @Override
    public void convertData(LineViewHolder holder, UIModuleBean uiModuleBean, int position) {
        // Whatever getRecommendLineModuleData returns, null included, goes straight to the
        // holder's widget. A recycled holder rebinds the same widget instance.
        holder.lineWidget.bindData(uiModuleBean.getRecommendLineModuleData(), getViewType(), position);
    }

    @Override
    public LineViewHolder getBaseViewHolder(View view) {
        return new LineViewHolder(view);
    }

    public static class LineViewHolder extends BaseViewHolder {
        final RecommendLineWidget lineWidget;

        public LineViewHolder(View itemView) {
            super(itemView);
            // Each row gets exactly one widget because it is built in the holder constructor;
            // adding it in convertData would stack a new widget on every rebind. The cast needs
            // the layout root to be a ViewGroup.
            lineWidget = new RecommendLineWidget(itemView.getContext());
            ((ViewGroup) itemView).addView(lineWidget,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
