/*
 * View-presenter contract of the review-success page. The presenter queries tip-refund data by
 * order number, and the view shows the refund card, the refund option dialog or a system
 * notification prompt.
 */
package com.ca.jalvabex.customer.app.evaluate;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.model.order.detail.RefundTipsApplyModel;
import com.ca.jalvabex.model.order.detail.RefundTipsOptionModel;

/**
 * 评价成功页：退还小费卡片、退还小费选项弹窗、系统通知弹窗
 */
public interface EvaluateSuccessContact {

    interface View extends IView {

        LifecycleOwner getPageLifecycleOwner();

        /**
         * data is null when the query failed or returned nothing; the card renders either way.
         */
        void showEvaluateRefundTipCardView(RefundTipsApplyModel data);

        void showRefundTipOptionDialog(RefundTipsOptionModel data);

        void showSystemNotificationDialog();
    }

    interface Presenter extends IPresenter<View> {

        void queryEvaluateRefundTipApplyInfo(String orderSn);

        void queryOrderRefundTipInfo(String orderSn);
    }
}
