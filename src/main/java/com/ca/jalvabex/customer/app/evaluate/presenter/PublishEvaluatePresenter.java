/*
 * Loads the review form configuration for an order and runs a two-step publish. checkEvaluateData
 * first validates the request on the server and, only when that succeeds, calls submitEvaluate
 * with the same request. All three use cases are created in attachView from the view's page
 * lifecycle owner, and the publish and validation use cases share one OrderApiRepository instance.
 * Validation failures with VALID_CODE go to the view together with the original request, and the
 * base observer's common handling is switched off only for that code. Each callback that touches
 * the view returns early once the view is detached.
 */
package com.ca.jalvabex.customer.app.evaluate.presenter;

import android.text.TextUtils;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.evaluate.PublishEvaluateContact;
import com.ca.jalvabex.customer.app.evaluate.usecase.QueryEvaluateConfigUseCase;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository;
import com.ca.jalvabex.domain.orders.PublishEvaluateUseCase;
import com.ca.jalvabex.domain.orders.PublishEvaluateValidUseCase;
import com.ca.jalvabex.model.order.detail.EvaluateSaveValidModel;
import com.ca.jalvabex.model.order.evaluate.EvaluateSuccessBean;
import com.ca.jalvabex.model.order.evaluate.PublishEvaluateBean;
import com.ca.jalvabex.model.order.evaluate.SubmitEvaluateRequest;

import jalvabex.common.android.prompt.toast.FTToast;

public class PublishEvaluatePresenter extends BasePresenter<PublishEvaluateContact.View> implements PublishEvaluateContact.Presenter {

    QueryEvaluateConfigUseCase queryEvaluateConfigUseCase;

    PublishEvaluateUseCase publishEvaluateUseCase;
    /**
     * Created along with the presenter and passed to both order use cases, so the two share one
     * repository instance.
     */
    OrderApiRepository repository = new OrderApiRepository();

    private PublishEvaluateValidUseCase mPublishEvaluateValidUseCase;
    /**
     * Business error code that the validation step hands to the view instead of leaving it to the
     * observer's common handling.
     */
    private static final int VALID_CODE = 3003;

    @Override
    public void attachView(PublishEvaluateContact.View view) {
        super.attachView(view);
        // The use case fields are null until this runs, so the view must be attached before any
        // request method is called.
        queryEvaluateConfigUseCase = new QueryEvaluateConfigUseCase(view.getPageLifecycleOwner());
        publishEvaluateUseCase = new PublishEvaluateUseCase(view.getPageLifecycleOwner(), repository);
        mPublishEvaluateValidUseCase = new PublishEvaluateValidUseCase(view.getPageLifecycleOwner(), repository);
    }

    @Override
    public void getPublishEvaluateConfig(String orderSn, String businessType) {

        // orderSn and businessType are wrapped in the use case's own request type.
        QueryEvaluateConfigUseCase.EvaluateConfigRequest request = new QueryEvaluateConfigUseCase.EvaluateConfigRequest(orderSn, businessType);
        queryEvaluateConfigUseCase.execute(request, new BizResultObserver<PublishEvaluateBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<PublishEvaluateBean, ExtraData> result) {
                if (getView() == null) {
                    return;
                }
                // A success response that carries no data is treated as a failure and shows the
                // error view.
                if (result.getData() == null) {
                    getView().showErrorView();
                    return;
                }
                getView().getConfigDataSuccess(result.getData());
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {
                if (getView() == null) {
                    return;
                }
                getView().showErrorView();
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<PublishEvaluateBean, ExtraData> result) {
                if (getView() == null) {
                    return;
                }
                getView().showErrorView();
            }
        });
    }

    @Override
    public void submitEvaluate(SubmitEvaluateRequest submitEvaluateRequest) {
        // A null request is ignored and no network call is made.
        if (submitEvaluateRequest == null) {
            return;
        }
        publishEvaluateUseCase.execute(submitEvaluateRequest, new BizResultObserver<EvaluateSuccessBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<EvaluateSuccessBean, ExtraData> result) {
                if (getView() == null || result.getData() == null) {
                    return;
                }

                // A non-empty alert message is shown as a toast with the application context
                // before the view is told the publish succeeded.
                if (!TextUtils.isEmpty(result.getData().getAlertMsg())) {
                    FTToast.INSTANCE.showToast(FTApplication.getApp(), result.getData().getAlertMsg());
                }

                getView().publishEvaluateSuccess(result.getData());
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {
            }

            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<EvaluateSuccessBean, ExtraData> result) {
            }

        });
    }


    /**
     * 发布评价有效性检测
     */
    @Override
    public void checkEvaluateData(SubmitEvaluateRequest submitEvaluateRequest) {
        // Validation runs first, and a null request stops here before either network call is made.
        if (submitEvaluateRequest == null) {
            return;
        }
        mPublishEvaluateValidUseCase.execute(submitEvaluateRequest, new BizResultObserver<EvaluateSaveValidModel, ExtraData>() {
            @Override
            protected void success(BaseResponse2<EvaluateSaveValidModel, ExtraData> result) {
                if (getView() == null) {
                    return;
                }
                // Passing validation triggers the real publish with the unchanged request, which
                // makes checkEvaluateData the entry point for a full submit.
                submitEvaluate(submitEvaluateRequest);
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {

            }


            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<EvaluateSaveValidModel, ExtraData> result) {

                if (getView() == null) {
                    return;
                }

                // Only VALID_CODE reaches the view, along with the server's validation model and
                // the request, so the user can correct the review and resend it; other business
                // codes leave the view unchanged here.
                if (code == VALID_CODE) {
                    getView().displayPublishEvaluateValidError(result.getData(), submitEvaluateRequest);
                }
            }

            @Override
            protected boolean isBizCommonToast(int code) {
                return code != VALID_CODE;
            }
        });
    }

}
