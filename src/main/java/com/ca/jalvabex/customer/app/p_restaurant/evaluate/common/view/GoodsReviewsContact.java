package com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean;
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.GoodsEvaluateListRequest;

import java.util.List;

/**
 * Contract between a goods' review list and its presenter.
 */
public interface GoodsReviewsContact {

    interface GoodsReviewsFragmentView extends IView {
        void showEmptyView();

        void showServerErrorView();

        /** The first page of reviews. */
        void updateGoodsReviews(List<RestaurantEvaluateViewTypeBean> list);

        void appendGoodsReviews(List<RestaurantEvaluateViewTypeBean> list);

        /** Load-more finished; canLoadMore tells whether another page can be loaded. */
        void loadMoreEnd(boolean canLoadMore);
    }

    interface GoodsReviewsFgtPresenter extends IPresenter<GoodsReviewsFragmentView> {
        void queryGoodsReviewsList(GoodsEvaluateListRequest evaluateRequest);

        void loadMoreGoodsReviews(GoodsEvaluateListRequest evaluateRequest);

        /** The page the next request asks for. */
        int getPageNum();
    }
}
