package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;
import android.view.ViewGroup;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Registers RECOMMEND_CATEGORY rows ("category") in RestaurantListAdapter. Nothing builds a module bean
 * for this type (UIModuleBean has no category getter), so a row of this type is collapsed rather than
 * shown empty.
 */
public class RecommendCategoryItemProvider extends RestaurantListBaseItemProvider<UIModuleBean, BaseViewHolder> {

    @Override
    public int getViewType() {
        return Constants.InformationFlowItemType.RECOMMEND_CATEGORY.getTypeValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.restaurant_list_module_empty_row_item_layout;
    }

    @Override
    public void convertData(BaseViewHolder holder, UIModuleBean uiModuleBean, int position) {
        // UIModuleBean offers no module data of this type, so the row takes no space.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null) {
            params.height = 0;
            holder.itemView.setLayoutParams(params);
        }
        holder.itemView.setVisibility(View.GONE);
    }

    @Override
    public BaseViewHolder getBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }
}
