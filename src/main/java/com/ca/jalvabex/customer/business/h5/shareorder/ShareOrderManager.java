/*
 * Fetches a share link for an order and, when it arrives, shows a share dialog for it.
 * getShareOrderLink stores the context and starts a lifecycle-bound request; GetShareOrderObserver
 * passes the returned bean to initShareOrderWindow, which converts it to a ShareModel and opens
 * FTShareDialog on the activity's fragment manager. The stored context is shared by these steps,
 * so a second call before the first answers replaces it for both.
 */
package com.ca.jalvabex.customer.business.h5.shareorder;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.ShareOrderLinkBean;
import com.ca.jalvabex.customer.app.orderdetail.usecase.GetShareOrderLinkUseCase;
import com.ca.jalvabex.customer.app.p_restaurant.marketing.ShareInfoBeanFactory;
import com.jalvabex.ca.share.FTShareDialog;
import com.jalvabex.ca.share.OnShareItemClickListener;
import com.jalvabex.ca.share.model.ShareItemBean;
import com.jalvabex.ca.share.model.ShareModel;

import jalvabex.common.android.prompt.toast.FTToast;

/**
 * 分享订单
 */
public class ShareOrderManager {

    private GetShareOrderLinkUseCase mGetShareOrderUseCase;
    private Context context;

    /**
     * Does nothing unless the context is a LifecycleOwner, which the use case is built with; a new
     * use case is created on each call.
     */
    public void getShareOrderLink(Context context, String orderSn) {
        this.context = context;
        if (context instanceof LifecycleOwner) {
            mGetShareOrderUseCase = new GetShareOrderLinkUseCase((LifecycleOwner) context);
            mGetShareOrderUseCase.execute(new GetShareOrderLinkUseCase.GetShareOrderLinkRequest(orderSn), new GetShareOrderObserver());
        }
    }

    /**
     * Only success is handled: business and API errors are ignored, so the user sees nothing when
     * the link cannot be fetched.
     */
    private class GetShareOrderObserver extends BizResultObserver<ShareOrderLinkBean, ExtraData> {
        @Override
        protected void success(BaseResponse2<ShareOrderLinkBean, ExtraData> result) {
            if (result == null) {
                return;
            }
            initShareOrderWindow(result.getData());
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<ShareOrderLinkBean, ExtraData> result) {

        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {

        }
    }

    private void initShareOrderWindow(ShareOrderLinkBean shareInfoBean) {
        if (shareInfoBean == null) {
            return;
        }
        // The dialog needs a FragmentActivity's fragment manager, so any other context ends here
        // without showing anything.
        if (context == null || !(context instanceof FragmentActivity)) {
            return;
        }
        // A null result from the conversion also ends the flow without a dialog.
        ShareModel shareModel = ShareInfoBeanFactory.INSTANCE.convert(shareInfoBean);
        if (shareModel == null) {
            return;
        }

        FTShareDialog dialog = new FTShareDialog();
        dialog.setOnShareItemClickListener(new OnShareItemClickListener() {
            @Override
            public void onShareSuccess(ShareItemBean shareItemBean) {
                //Copy
                if ("copy".equalsIgnoreCase(shareItemBean.getPlatform())) {
                    // Only the copy platform, in any letter case, gets a confirmation toast; other
                    // successful shares show nothing.
                    FTToast.INSTANCE.showToast(context, context.getString(R.string.share_copiedLink));
                }
            }

            @Override
            public void onShareFail(ShareItemBean shareItemBean, int i, String errMsg) {
                // Failures show the error message passed to onShareFail as a toast.
                FTToast.INSTANCE.showToast(context, errMsg);
            }

            @Override
            public void onShareComplete(ShareItemBean shareItemBean) {

            }

            @Override
            public void onShareStart(ShareItemBean shareItemBean) {

            }

            @Override
            public void onShareIntercept(ShareItemBean shareItemBean) {

            }
        });
        dialog.showShareDialog(((FragmentActivity) context).getSupportFragmentManager(), shareModel, null, 0);
    }

}
