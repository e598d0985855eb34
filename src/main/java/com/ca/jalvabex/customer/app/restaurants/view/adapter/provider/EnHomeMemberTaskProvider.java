package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;

import com.ca.jalvabex.android.vip.home.card.HomeVipCardLayout;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.model.vip.HomeMemberTaskInfoBean;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds VIP_TASK rows ("membershipOrderTask"): the member order-task card (HomeVipCardLayout, the
 * layout root). The row's data is the HomeMemberTaskInfoBean the home blocks carry; any other data
 * hides the card (HomeVipCardLayout hides itself on null).
 */
public class EnHomeMemberTaskProvider extends RestaurantListBaseItemProvider<UIModuleBean, BaseViewHolder> {

    @Override
    public int getViewType() {
        return Constants.InformationFlowItemType.VIP_TASK.getTypeValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.restaurant_list_module_vip_task_item_layout;
    }

    @Override
    public void convertData(BaseViewHolder holder, UIModuleBean uiModuleBean, int position) {
        Object data = uiModuleBean.getData();
        ((HomeVipCardLayout) holder.itemView).updateViewWithData(
                data instanceof HomeMemberTaskInfoBean ? (HomeMemberTaskInfoBean) data : null);
    }

    @Override
    public BaseViewHolder getBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }
}
