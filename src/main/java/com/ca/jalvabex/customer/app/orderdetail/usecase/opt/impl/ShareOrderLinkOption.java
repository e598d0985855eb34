/*
 * Fetches a share link for one order and, once it arrives, shows a share dialog for it. start
 * stores the context and option model, then runs GetShareOrderLinkUseCase with the order number.
 * The inner observer hands the returned bean to initSharePopupWindow, which converts it to a
 * ShareModel and opens FTShareDialog on the activity's fragment manager. The dialog's listener
 * reads the stored model for tracking and the stored context for toasts, so start must set both
 * fields before any callback runs.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.ShareOrderLinkBean;
import com.ca.jalvabex.customer.app.orderdetail.usecase.GetShareOrderLinkUseCase;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOption;
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOptionModel;
import com.ca.jalvabex.customer.app.p_restaurant.marketing.ShareInfoBeanFactory;
import com.ca.jalvabex.customer.app.p_restaurant.marketing.ShareInfoManager;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.jalvabex.ca.share.FTShareDialog;
import com.jalvabex.ca.share.OnShareItemClickListener;
import com.jalvabex.ca.share.model.ShareItemBean;
import com.jalvabex.ca.share.model.ShareModel;

import jalvabex.common.android.prompt.toast.FTToast;

/**
 * Order option whose model carries the order number and shipping type, used for the link request
 * and for the share tracking event.
 */
public class ShareOrderLinkOption extends OrderOption<ShareOrderLinkOption.ShareOrderLinkOptionModel> {

    private GetShareOrderLinkUseCase mGetShareOrderLinkUseCase;
    /**
     * Kept from start so the async observer and the dialog callbacks can reach the activity.
     */
    private Context context;
    private ShareOrderLinkOptionModel mOptionModel;

    @Override
    public void start(Context context, ShareOrderLinkOptionModel model, OrderOption.OnOrderOptionListener listener) {
        this.context = context;
        mOptionModel = model;
        // The context is cast to LifecycleOwner, so start throws ClassCastException if given a
        // context that is not one, such as an application context.
        mGetShareOrderLinkUseCase = new GetShareOrderLinkUseCase((LifecycleOwner) context);
        // The request carries only the order number; the result arrives later in
        // GetShareOrderObserver.
        mGetShareOrderLinkUseCase.execute(new GetShareOrderLinkUseCase.GetShareOrderLinkRequest(model.orderNo), new GetShareOrderObserver());
    }

    private class GetShareOrderObserver extends BizResultObserver<ShareOrderLinkBean, ExtraData> {

        @Override
        protected void success(BaseResponse2<ShareOrderLinkBean, ExtraData> response) {
            // A null response ends the flow quietly and no dialog is shown.
            if (response == null) {
                return;
            }
            initSharePopupWindow(response.getData());
        }

        /**
         * Business and API errors have empty bodies, so a failed request shows nothing to the
         * user.
         */
        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<ShareOrderLinkBean, ExtraData> response) {
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable e) {
        }
    }

    private void initSharePopupWindow(ShareOrderLinkBean shareOrderLinkBean) {
        // Besides a null bean, the dialog needs a FragmentActivity for its fragment manager; any
        // other context drops the share without notice.
        if (shareOrderLinkBean == null || context == null || !(context instanceof FragmentActivity)) {
            return;
        }
        // When the factory returns null, nothing is shown.
        ShareModel shareModel = ShareInfoBeanFactory.INSTANCE.convert(shareOrderLinkBean);
        if (shareModel == null) {
            return;
        }
        FTShareDialog shareDialog = new FTShareDialog();
        shareDialog.setOnShareItemClickListener(new OnShareItemClickListener() {
            @Override
            public void onShareStart(ShareItemBean shareItemBean) {
                // Records which channel was picked, using the order number and shipping type from
                // the model saved in start.
                OrderEventTracker.Companion.getInstance().sendShareOrderPopupWindowClickEvent(
                        mOptionModel.orderNo,
                        mOptionModel.shippingType,
                        ShareInfoManager.Companion.convertShareChannel(shareItemBean)
                );
            }

            @Override
            public void onShareSuccess(ShareItemBean shareItemBean) {
                // Only the copy platform gets a confirmation toast; the comparison ignores case,
                // so "COPY" matches too.
                if ("copy".equalsIgnoreCase(shareItemBean.getPlatform())) {
                    FTToast.INSTANCE.showToast(context, context.getResources().getString(R.string.share_copiedLink));
                }
            }

            @Override
            public void onShareFail(ShareItemBean shareItemBean, int errorCode, String errorMsg) {
                FTToast.INSTANCE.showToast(context, errorMsg);
            }

            @Override
            public void onShareComplete(ShareItemBean shareItemBean) {

            }

            @Override
            public void onShareIntercept(ShareItemBean shareItemBean) {
            }
        });
        shareDialog.showShareDialog(((FragmentActivity) context).getSupportFragmentManager(), shareModel, null, 0);
    }

    /**
     * Holds the values one share run needs; the constructor sets activityType to "GROUP" for every
     * instance.
     */
    public static class ShareOrderLinkOptionModel extends OrderOptionModel {

        private String orderNo;
        private String activityType;
        private int shippingType;

        public ShareOrderLinkOptionModel(String orderNo, int shippingType) {
            this.orderNo = orderNo;
            this.activityType = "GROUP";
            this.shippingType = shippingType;
        }
    }
}
