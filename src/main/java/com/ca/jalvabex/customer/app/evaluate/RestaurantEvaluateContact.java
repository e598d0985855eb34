package com.ca.jalvabex.customer.app.evaluate;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.evaluate.model.EvaluateTranslateBean;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.app.evaluate.usecase.request.EvaluateTranslateRequest;
import com.ca.jalvabex.customer.app.evaluate.usecase.request.RestaurantEvaluateLisRequest;
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateFilterBean;

import java.util.List;

/**
 * 商家评价列表：筛选项、评价列表（分页）、点赞和翻译
 */
public interface RestaurantEvaluateContact {

    interface View extends IView {

        /**
         * The owner the presenter's use cases follow (the page itself).
         */
        LifecycleOwner getPageLifecycleOwner();

        String getRestaurantId();

        String getSn();

        String getRTraceId();

        int getShippingType();

        /**
         * The page's cart and ordering state, which the review rows need to add liked goods to the
         * cart: cart id, whether an order can be placed now, the message shown when it cannot,
         * and the restaurant's state.
         */
        String getCartId();

        boolean isCouldCommitOrder();

        String getDisableMessage();

        int getRestaurantState();

        void getEvaluateFilterSuccess(List<EvaluateFilterBean> data);

        void getEvaluateListSuccess(RestaurantEvaluateBean data);

        void loadMoreEvaluateListSuccess(RestaurantEvaluateBean data);

        void isCanLoadMore(boolean canLoadMore);

        void evaluateLikeSuccess(int position);

        void translateEvaluateSuccess(EvaluateTranslateBean data, int position);

        /**
         * Nothing to show: no filter, no review or a failed request. Each page overrides one of
         * the two forms; the other hands over to it.
         */
        default void showEmptyView() {
            showEmptyView(true);
        }

        default void showEmptyView(boolean isEmpty) {
            if (isEmpty) {
                showEmptyView();
            }
        }

        void showErrorView();
    }

    interface Presenter extends IPresenter<View> {

        /**
         * @param uuId restaurant whose review filters are loaded
         */
        void getEvaluateFilter(String uuId);

        void getEvaluateList(RestaurantEvaluateLisRequest request);

        void loadMoreEvaluateList(RestaurantEvaluateLisRequest request);

        void requestEvaluateLike(String reviewId, int position);

        void translateEvaluateContent(EvaluateTranslateRequest translateRequest, int position,
                                      List<RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO> types);
    }
}
