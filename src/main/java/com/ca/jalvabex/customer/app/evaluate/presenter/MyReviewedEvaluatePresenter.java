/*
 * Loads the user's own reviews page by page and deletes single reviews, passing the results to the
 * attached view. attachView builds both use cases from the view's page lifecycle owner, so it must
 * run before getMyReviewsEvaluateData or deleteEvaluate. Each callback first checks getView() for
 * null, because a response can arrive after the view has gone. A page request stores the returned
 * session id in the view, sends the data to a first-page or load-more callback, and then updates
 * whether more pages can be loaded.
 */
package com.ca.jalvabex.customer.app.evaluate.presenter;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.evaluate.MyReviewedContact;
import com.ca.jalvabex.customer.app.evaluate.usecase.DeleteEvaluateUseCase;
import com.ca.jalvabex.customer.app.evaluate.usecase.MyReviewsEvaluateUseCase;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.model.restaurant.evaluate.request.MyReviewsEvaluateRequest;

public class MyReviewedEvaluatePresenter extends BasePresenter<MyReviewedContact.View> implements MyReviewedContact.Presenter {

    MyReviewsEvaluateUseCase myReviewsEvaluateUseCase;

    DeleteEvaluateUseCase deleteEvaluateUseCase;

    @Override
    public void attachView(MyReviewedContact.View view) {
        super.attachView(view);
        // Both use cases are bound to the same page lifecycle owner, and these fields stay null
        // until this method runs.
        myReviewsEvaluateUseCase = new MyReviewsEvaluateUseCase(view.getPageLifecycleOwner());
        deleteEvaluateUseCase = new DeleteEvaluateUseCase(view.getPageLifecycleOwner());
    }

    /**
     * The page, session id and order number are packed into one request, and the view passes back
     * the session id it received from an earlier response.
     */
    @Override
    public void getMyReviewsEvaluateData(int page, String sessionId, String orderSn) {
        myReviewsEvaluateUseCase.execute(new MyReviewsEvaluateRequest(page, sessionId, orderSn), new BizResultObserver<RestaurantEvaluateBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<RestaurantEvaluateBean, ExtraData> result) {
                if (getView() == null || result.getData() == null) {
                    return;
                }
                RestaurantEvaluateBean evaluateBean = result.getData();
                // The session id is stored even when the list turns out to be empty, so the next
                // request can still reuse it.
                getView().setSessionId(evaluateBean.getSessionId());
                // An empty or missing view-type list ends paging: an empty page 3, for example,
                // turns load-more off and leaves the items already shown untouched.
                if (CollectionUtils.checkCollectionEmpty(evaluateBean.getViewTypeList())) {
                    getView().isCanLoadMore(false);
                    return;
                }
                // Page 1 replaces the list and later pages append to it, so page 2 goes to
                // loadMoreEvaluateListSuccess.
                if (page == 1) {
                    getView().getEvaluateDataSuccess(evaluateBean);
                } else {
                    getView().loadMoreEvaluateListSuccess(evaluateBean);
                }
                // The server's hasNext flag decides whether the view keeps offering load-more.
                getView().isCanLoadMore(evaluateBean.getHasNext());
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {
                if (getView() == null) {
                    return;
                }
                // Network failures and business failures both show the same error view.
                getView().showErrorView();
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<RestaurantEvaluateBean, ExtraData> result) {
                if (getView() == null) {
                    return;
                }
                getView().showErrorView();
            }
        });
    }

    @Override
    public void deleteEvaluate(String evaluateId, int position) {
        deleteEvaluateUseCase.execute(evaluateId, new BizResultObserver<Object, ExtraData>() {
            @Override
            protected void success(BaseResponse2<Object, ExtraData> result) {
                if (getView() == null) {
                    return;
                }
                // position is the caller's list index, handed back so the view can act on that
                // row; the failure callbacks report nothing to the view.
                getView().deleteEvaluateSuccess(position);
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<Object, ExtraData> result) {

            }
        });
    }

}
