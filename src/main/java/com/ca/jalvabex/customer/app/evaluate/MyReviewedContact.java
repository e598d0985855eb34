package com.ca.jalvabex.customer.app.evaluate;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;

/**
 * 我的评价：评价列表（分页）和删除评价
 */
public interface MyReviewedContact {

    interface View extends IView {

        /**
         * The owner the presenter's use cases follow (the page itself).
         */
        LifecycleOwner getPageLifecycleOwner();

        /**
         * The session id of the last page loaded, sent back with the next page request.
         */
        void setSessionId(String sessionId);

        /**
         * The first page, replacing the shown list.
         */
        void getEvaluateDataSuccess(RestaurantEvaluateBean data);

        /**
         * A later page, appended to the shown list.
         */
        void loadMoreEvaluateListSuccess(RestaurantEvaluateBean data);

        void isCanLoadMore(boolean canLoadMore);

        /**
         * @param position the row of the deleted review, as passed to deleteEvaluate
         */
        void deleteEvaluateSuccess(int position);

        void showErrorView();
    }

    interface Presenter extends IPresenter<View> {

        /**
         * @param page      1 for the first page
         * @param sessionId the session id of the previous page, if any
         * @param orderSn   the order whose reviews are listed, if any
         */
        void getMyReviewsEvaluateData(int page, String sessionId, String orderSn);

        void deleteEvaluate(String evaluateId, int position);
    }
}
