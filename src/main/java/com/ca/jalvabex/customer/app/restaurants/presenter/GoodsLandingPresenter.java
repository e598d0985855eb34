package com.ca.jalvabex.customer.app.restaurants.presenter;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurants.GoodsLandingContact;
import com.ca.jalvabex.customer.app.restaurants.model.GoodsLandingPageBean;
import com.ca.jalvabex.customer.app.restaurants.usecase.GoodsLandingUseCase;

/**
 * 折扣商品 / 新人专享落地页 presenter. Every request is built by the view (createRequest), which
 * carries the session id and page of the previous response, so pages continue one session.
 */
public class GoodsLandingPresenter extends BasePresenter<GoodsLandingContact.View> implements GoodsLandingContact.Presenter {

    private GoodsLandingUseCase goodsLandingUseCase;

    @Override
    public void attachView(GoodsLandingContact.View view) {
        super.attachView(view);
        // Bound to the page's lifecycle owner; every request needs attachView to have run first.
        goodsLandingUseCase = new GoodsLandingUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void getGoodsLandingData() {
        if (getView() == null) {
            return;
        }
        goodsLandingUseCase.execute(getView().createRequest(), new GoodsLandingObserver());
    }

    @Override
    public void loadMoreGoodsLandingData() {
        if (getView() == null) {
            return;
        }
        goodsLandingUseCase.execute(getView().createRequest(), new GoodsLandingLoadMoreObserver());
    }

    @Override
    public void refreshGoodsLandingData() {
        // The page has already reset its page number and session, so this is a first-page request.
        getGoodsLandingData();
    }

    /**
     * First page: an alert from the server is shown first; no goods shows the error view.
     */
    public class GoodsLandingObserver extends BizResultObserver<GoodsLandingPageBean, ExtraData> {

        @Override
        protected void success(BaseResponse2<GoodsLandingPageBean, ExtraData> data) {
            if (getView() == null) {
                return;
            }
            GoodsLandingPageBean bean = data.getData();
            if (bean != null) {
                getView().showAlertMessage(bean.getAlertMessage());
            }
            if (bean == null || CollectionUtils.checkCollectionEmpty(bean.getGoodsList())) {
                getView().showErrorView();
                getView().onLoadMoreEnd(true);
                return;
            }
            getView().moveToTop();
            getView().updateView(bean);
            getView().onLoadMoreEnd(false);
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<GoodsLandingPageBean, ExtraData> data) {
            if (getView() == null) {
                return;
            }
            getView().showErrorView();
            getView().onLoadMoreEnd(true);
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            if (getView() == null) {
                return;
            }
            getView().showErrorView();
            getView().onLoadMoreEnd(true);
        }
    }

    /**
     * Next page: an empty page or a failure ends loading more, and nothing is appended.
     */
    public class GoodsLandingLoadMoreObserver extends BizResultObserver<GoodsLandingPageBean, ExtraData> {

        @Override
        protected void success(BaseResponse2<GoodsLandingPageBean, ExtraData> data) {
            if (getView() == null) {
                return;
            }
            GoodsLandingPageBean bean = data.getData();
            if (bean == null || CollectionUtils.checkCollectionEmpty(bean.getGoodsList())) {
                getView().onLoadMoreEnd(true);
                return;
            }
            getView().updateViewLoadMore(bean);
            getView().onLoadMoreEnd(false);
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<GoodsLandingPageBean, ExtraData> data) {
            if (getView() != null) {
                getView().onLoadMoreEnd(true);
            }
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            if (getView() != null) {
                getView().onLoadMoreEnd(true);
            }
        }
    }
}
