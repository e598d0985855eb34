/*
 * Declares the mini shopping cart contract, which the restaurant detail contract also extends. The
 * View builds both cart request objects itself, through getShopCartRequest and
 * getClearShopCartRequest. It receives the outcome as a MiniShopCartBeanWrapper or as one of
 * several error dialogs. The Presenter takes a prepared cart request plus a flag that says whether
 * loading should be shown.
 */
package com.ca.jalvabex.customer.app.restaurantdetail;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryClearShopCartUseCase;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryMiniShopCartUseCase;
import com.ca.jalvabex.model.good.MiniShopCartBean;

public interface RestaurantMiniCartContact {

    interface View extends IView {

        Context getPageContext();

        LifecycleOwner getPageLifecycleOwner();

        QueryMiniShopCartUseCase.RestaurantShopCartRequest getShopCartRequest(int shippingType);

        QueryClearShopCartUseCase.ClearShopCartRequest getClearShopCartRequest();

        void resetRestaurantPage(int shippingType);

        void updateMiniShopCart(MiniShopCartBeanWrapper resultBean);

        /**
         * Bulk errors carry an int code alongside the message, unlike the other error dialogs.
         */
        void showBulkErrorStatusDialog(String message, int code);

        void showMiniShopCartError(MiniShopCartBean.AlertMessage alertMessage);

        void showNormalErrorDialog(String title,String message);

        void showRestaurantDisableDialog(String message);

        void showActivityLoading();

        void dismissActivityLoading();

        void showToast(String msg);

        int getSelectedShippingType();
    }

    interface Presenter extends IPresenter<View> {

        void requestMiniShopCart(QueryMiniShopCartUseCase.RestaurantShopCartRequest shopCartRequest,
                                 boolean isNeedShowLoading);

        /**
         * 上报迷你购物车变更的事件
         * @param change
         */
        void reportMiniShopChangeMetric(String change);
    }
}
