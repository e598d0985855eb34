package com.ca.jalvabex.customer.app.restaurants.view.adapter.provider;

import android.view.View;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantAdapterListener;
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.manager.RestaurantFeedbackManager;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.NormalRestaurantWidget;
import com.chad.library.adapter.base.BaseViewHolder;

import ca.jalvabex.android.utils.NoDoubleClickListener;

/**
 * Binds NORMAL_RESTAURANT rows. itemView is cast to NormalRestaurantWidget, so the layout root
 * must be that widget. A tap opens the restaurant through the flow click listener; the feedback
 * icon opens the "not interested" panel over the photo, whose choices go to the similar merchant
 * listener.
 */
public class NormalRestaurantItemProvider extends RestaurantListBaseItemProvider<UIModuleBean, NormalRestaurantItemProvider.RestaurantViewHolder> {

    protected SimilarMerchantAdapterListener<RestaurantListItemBean> similarMerchantAdapterListener;

    public void setSimilarMerchantAdapterListener(SimilarMerchantAdapterListener<RestaurantListItemBean> listener) {
        this.similarMerchantAdapterListener = listener;
    }

    @Override
    public int getViewType() {
        return Constants.InformationFlowItemType.NORMAL_RESTAURANT.getTypeValue();
    }

    @Override
    public int getLayoutId() {
        return R.layout.restaurant_list_module_normal_rest_item_layout;
    }

    @Override
    public void convertData(RestaurantViewHolder baseViewHolder, UIModuleBean uiModuleBean, int position) {
        NormalRestaurantModuleBean moduleBean = uiModuleBean.getNormalRestaurantModuleData();
        // Without restaurant data nothing is rebound, as in the other providers.
        if (moduleBean == null || moduleBean.getData() == null) {
            return;
        }
        RestaurantListItemBean data = moduleBean.getData();
        NormalRestaurantWidget widget = (NormalRestaurantWidget) baseViewHolder.itemView;
        // The unfolded state of the tags is kept on the module, so a rebound row keeps it.
        widget.setOnRestaurantTagArrowClick(moduleBean::setSelect);
        widget.setOnRestaurantFeedbackClick(isShowCloseIcon ->
                RestaurantFeedbackManager.getInstance().showEnFeedbackFunctionView(
                        widget.findViewById(R.id.photo_view), data, position, isShowCloseIcon,
                        similarMerchantAdapterListener));
        widget.bindData(moduleBean, getViewType(), position);
        widget.setInformationFlowClickListener(mFlowClickListener);
        widget.setOnInformationFlowClickGioListener(mFlowClickGioListener, position);
        widget.setOnViewAnalyticsListener(restsListViewViewBrowseListener);
        widget.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mFlowClickListener != null) {
                    mFlowClickListener.onRestaurantItemClick(position, data);
                }
                if (mFlowClickGioListener != null) {
                    mFlowClickGioListener.V2HomeAllRestsClick(data, position);
                }
            }
        });
    }

    public static class RestaurantViewHolder extends BaseViewHolder {

        public RestaurantViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RestaurantViewHolder getBaseViewHolder(View view) {
        return new RestaurantViewHolder(view);
    }
}
