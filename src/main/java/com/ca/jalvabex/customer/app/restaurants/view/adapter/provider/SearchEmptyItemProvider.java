/*
 * Binds SEARCH_EMPTY rows and forwards every widget's reset taps to one listener held by the
 * provider. Each holder built by getBaseViewHolder adds its own SearchEmptyWidget and wires that
 * widget's reset callback to the provider's resetClickListener field. convertData then only passes
 * the row's search empty module data with the view type and position. The callback reads the field
 * on each tap, so all holders share whichever listener was set last.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;
import android.view.ViewGroup;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.SearchEmptyWidget;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds SEARCH_EMPTY rows (nothing found; with filters on, a reset button). The row layout is an
 * empty container into which each holder adds one SearchEmptyWidget.
 */
public class SearchEmptyItemProvider extends RestaurantListBaseItemProvider<UIModuleBean, SearchEmptyItemProvider.SearchEmptyViewHolder> {

    private SearchEmptyWidget.OnSearchEmptyResetClickListener resetClickListener;

    /**
     * Read at click time, so it can be set before or after rows are bound.
     */
    public void setOnSearchEmptyResetClickListener(SearchEmptyWidget.OnSearchEmptyResetClickListener listener) {
        this.resetClickListener = listener;
    }

    @Override
    public int getViewType() {
        return Constants.InformationFlowItemType.SEARCH_EMPTY.getTypeValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.restaurant_list_module_search_empty_item_layout;
    }

    @Override
    public void convertData(SearchEmptyViewHolder holder, UIModuleBean uiModuleBean, int position) {
        holder.emptyWidget.bindData(uiModuleBean.getSearchEmptyModuleData(), getViewType(), position);
    }

    @Override
    public SearchEmptyViewHolder getBaseViewHolder(View view) {
        return new SearchEmptyViewHolder(view);
    }

    /**
     * This is an inner, non-static class so that the reset lambda can read the enclosing
     * provider's resetClickListener; each holder therefore keeps a reference to its provider.
     */
    public class SearchEmptyViewHolder extends BaseViewHolder {
        final SearchEmptyWidget emptyWidget;

        public SearchEmptyViewHolder(View itemView) {
            super(itemView);
            emptyWidget = new SearchEmptyWidget(itemView.getContext());
            ((ViewGroup) itemView).addView(emptyWidget,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            emptyWidget.setOnSearchEmptyResetClickListener(() -> {
                // A reset tap made while no listener is set does nothing.
                if (resetClickListener != null) {
                    resetClickListener.onResetButtonClick();
                }
            });
        }
    }
}
