/*
 * Backs a restaurant review screen with three independent requests: loading a restaurant's filter
 * options, liking a review and translating a review's content. attachView creates each use case
 * from the view's page lifecycle owner, and the request methods depend on those fields being set.
 * Like and translate results go back to the view with the list position the caller passed in, so
 * the view can update the matching row. Filter failures and empty filter lists both fall back to
 * the empty view, while like and translate failures leave the view unchanged.
 */
package com.ca.jalvabex.customer.app.evaluate.presenter;

import android.text.TextUtils;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.evaluate.RestaurantEvaluateContact;
import com.ca.jalvabex.customer.app.evaluate.usecase.EvaluateFilterUseCase;
import com.ca.jalvabex.customer.app.evaluate.usecase.EvaluateLikeUseCase;
import com.ca.jalvabex.customer.app.evaluate.usecase.EvaluateTranslateUseCase;
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateFilterBean;
import com.ca.jalvabex.customer.app.evaluate.model.EvaluateTranslateBean;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.app.evaluate.usecase.request.EvaluateTranslateRequest;

import java.util.List;

public abstract class RestaurantEvaluatePresenter extends BasePresenter<RestaurantEvaluateContact.View> implements RestaurantEvaluateContact.Presenter {
    /**
     * Set in attachView and null until the view is attached, like the two fields below.
     */
    EvaluateFilterUseCase evaluateFilterUseCase;
    EvaluateLikeUseCase evaluateLikeUseCase;
    EvaluateTranslateUseCase evaluateTranslateUseCase;
    @Override
    public void attachView(RestaurantEvaluateContact.View view) {
        super.attachView(view);
        evaluateFilterUseCase = new EvaluateFilterUseCase(view.getPageLifecycleOwner());
        evaluateLikeUseCase = new EvaluateLikeUseCase(view.getPageLifecycleOwner());
        evaluateTranslateUseCase = new EvaluateTranslateUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void getEvaluateFilter(String uuId) {
        // A null or empty id skips the request entirely, so the view gets no callback at all, not
        // even the empty view.
        if (TextUtils.isEmpty(uuId)) {
            return;
        }
        evaluateFilterUseCase.execute(uuId, new BizResultObserver<List<EvaluateFilterBean>, ExtraData>() {
            @Override
            protected void success(BaseResponse2<List<EvaluateFilterBean>, ExtraData> result) {
                if (getView() == null) {
                    return;
                }
                // A null or empty filter list counts as no data and shows the empty view.
                if (CollectionUtils.checkCollectionEmpty(result.getData())) {
                    getView().showEmptyView();
                    return;
                }
                getView().getEvaluateFilterSuccess(result.getData());
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {
                if (getView() == null) {
                    return;
                }
                // Network errors and business errors are shown the same way as an empty result.
                getView().showEmptyView();
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<List<EvaluateFilterBean>, ExtraData> result) {
                if (getView() == null) {
                    return;
                }
                getView().showEmptyView();
            }
        });
    }

    @Override
    public void requestEvaluateLike(String reviewId, int position) {
        evaluateLikeUseCase.execute(reviewId, new BizResultObserver<Object, ExtraData>() {
            @Override
            protected void success(BaseResponse2<Object, ExtraData> result) {
                if (getView() == null) {
                    return;
                }
                // Only the position is reported back, and the response body is not read.
                getView().evaluateLikeSuccess(position);
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<Object, ExtraData> result) {

            }
        });
    }

    @Override
    public void translateEvaluateContent(EvaluateTranslateRequest translateRequest, int position, List<RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO> types) {
        evaluateTranslateUseCase.execute(translateRequest, new BizResultObserver<EvaluateTranslateBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<EvaluateTranslateBean, ExtraData> result) {
                // A missing translation payload is dropped without telling the view.
                if (getView() == null || result.getData() == null) {
                    return;
                }
                // position ties the translated text to the row that asked for it, since nothing
                // here stops several translations from running at once.
                getView().translateEvaluateSuccess(result.getData(),position);
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<EvaluateTranslateBean, ExtraData> result) {

            }
        });
    }
}
