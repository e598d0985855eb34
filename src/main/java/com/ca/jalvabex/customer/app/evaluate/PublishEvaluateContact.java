package com.ca.jalvabex.customer.app.evaluate;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.model.order.detail.EvaluateSaveValidModel;
import com.ca.jalvabex.model.order.evaluate.EvaluateSuccessBean;
import com.ca.jalvabex.model.order.evaluate.PublishEvaluateBean;
import com.ca.jalvabex.model.order.evaluate.SubmitEvaluateRequest;

/**
 * 发布评价：加载评价配置、发布前有效性检测、发布
 */
public interface PublishEvaluateContact {

    interface View extends IView {

        /**
         * The presenter builds its use cases on this owner in attachView.
         */
        LifecycleOwner getPageLifecycleOwner();

        void getConfigDataSuccess(PublishEvaluateBean data);

        /**
         * The config could not be loaded (request failed or came back without data).
         */
        void showErrorView();

        void publishEvaluateSuccess(EvaluateSuccessBean data);

        /**
         * The draft failed the server's check (code 3003). data may be null; request is the draft
         * that was checked, so the page can send it again after the user confirms.
         */
        void displayPublishEvaluateValidError(EvaluateSaveValidModel data, SubmitEvaluateRequest request);
    }

    interface Presenter extends IPresenter<View> {

        void getPublishEvaluateConfig(String orderSn, String businessType);

        void submitEvaluate(SubmitEvaluateRequest submitEvaluateRequest);

        void checkEvaluateData(SubmitEvaluateRequest submitEvaluateRequest);
    }
}
