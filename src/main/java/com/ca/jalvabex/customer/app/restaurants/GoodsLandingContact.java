/*
 * Declares the contract between the discount and new-user goods landing page and its presenter.
 * The view hands the presenter the request inputs (session id, next page number, shipping type,
 * link and landing styling) and receives the results: the first page replaces the list, later
 * pages are appended and close with onLoadMoreEnd, failures go to showErrorView and server notices
 * go to showAlertMessage. The presenter offers three entry points: first page, next page and
 * refresh.
 */
package com.ca.jalvabex.customer.app.restaurants;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.restaurants.model.GoodsLandingPageBean;
import com.ca.jalvabex.customer.app.restaurants.usecase.GoodsLandingUseCase;

/**
 * 折扣商品 / 新人专享落地页（SimpleGoodsLandingPageActivity）
 */
public interface GoodsLandingContact {

    interface View extends IView {

        /**
         * Session id sent with a next-page request; GoodsLandingPageBean.getSessionId carries the
         * value for it.
         */
        String getSessionId();

        /**
         * 下一次请求的页码，从 1 开始
         */
        int getPage();

        int getShippingType();

        String getLink();

        String getLandingTitle();

        String getLandingSubTitle();

        String getLandingBgUrl();

        String getLandingStatusColor();

        String getLandingStyle();

        /**
         * 第一页数据，替换列表
         */
        void updateView(GoodsLandingPageBean goodsLandingPageBean);

        void moveToTop();

        /**
         * 加载更多，追加列表数据
         */
        void updateViewLoadMore(GoodsLandingPageBean goodsLandingPageBean);

        void showErrorView();

        /**
         * 为 null 或 code 为 0 时不提示
         */
        void showAlertMessage(GoodsLandingPageBean.AlertMessageBean alertMessageBean);

        void startToMainActivity();

        GoodsLandingUseCase.Request createRequest();

        /**
         * @param isEnd true 没有更多数据
         */
        void onLoadMoreEnd(boolean isEnd);

        Context getPageContext();

        LifecycleOwner getPageLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {

        /**
         * 请求第一页
         */
        void getGoodsLandingData();

        /**
         * 请求下一页并追加
         */
        void loadMoreGoodsLandingData();

        /**
         * 自动刷新：页面已重置页码与 sessionId，重新请求第一页
         */
        void refreshGoodsLandingData();
    }
}
