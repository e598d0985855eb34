/*
 * Asks the server for a restaurant's detail attributes for one shipping type and hands the result
 * to the attached view. attachView must run before the other two methods, because it creates the
 * use case they both call. A request reads the restaurant id, sn and trace id from the view and
 * shows a loading indicator only when the use case asks for one. On success it updates the view
 * and caches the bean in the use case, keyed by the shipping type as a string. The observer
 * returns false from its toast and server-error checks and leaves its error callbacks empty.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantParentContact;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantSentryMetrics;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailAttributeBean;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.QueryRestaurantDetailAttributeRequest;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.RestaurantDetailAttributeUseCase;

public class RestaurantParentPresenter extends BasePresenter<RestaurantParentContact.View>
        implements RestaurantParentContact.Presenter {

    /**
     * Bound to the lifecycle owner of the presenter; null until attachView runs.
     */
    private RestaurantDetailAttributeUseCase restaurantDetailAttributeUseCase;

    @Override
    public void attachView(RestaurantParentContact.View view) {
        super.attachView(view);
        // Created again on each attach, so each new view gets a use case tied to the current
        // lifecycle owner.
        restaurantDetailAttributeUseCase = new RestaurantDetailAttributeUseCase(getLifecycleOwnerCompat());
    }

    @Override
    public void requestRestaurantDetailAttribute(int shipping) {
        // Without a view there is no restaurant id, sn or trace id to build the request from, so
        // nothing is sent and no loading is shown.
        if (getView() == null) {
            return;
        }

        // The shipping type as a string is the cache key throughout, e.g. shipping 12 becomes "12"
        // both here and in setDetailAttributeCacheBean.
        if (restaurantDetailAttributeUseCase.needShowLoading(String.valueOf(shipping))) {
            getView().showActivityLoading();
        }
        QueryRestaurantDetailAttributeRequest request = new QueryRestaurantDetailAttributeRequest(getView().getRestaurantId(),
                String.valueOf(shipping),
                getView().getSnByShippingType(shipping),
                getView().getRTraceId());
        restaurantDetailAttributeUseCase.execute(request,
                new BizResultObserver<RestaurantDetailAttributeBean, ExtraData>() {
                    @Override
                    protected void success(BaseResponse2<RestaurantDetailAttributeBean, ExtraData> result) {
                        // The view may detach while the request is in flight, so it is checked
                        // again here; the view is updated even when the data is null.
                        if (getView() != null) {
                            getView().updateRestaurantDetailAttribute(result.getData());
                        }
                        // Only non-null data is cached and reported, so a null result never
                        // replaces a cached bean.
                        if (result.getData() != null) {
                            restaurantDetailAttributeUseCase.setDetailAttributeCacheBean(String.valueOf(shipping),
                                    result.getData());
                            // Reports the request's id and shipping type with the cart id from the
                            // response.
                            RestaurantSentryMetrics.Companion.getInstance().reportEnRestaurantDetailCardIdEmpty(request.getId(), request.getShippingType(), result.getData().getCartId());
                        }

                    }

                    @Override
                    protected void onFinish() {
                        if (getView() != null) {
                            getView().dismissActivityLoading();
                        }
                        super.onFinish();
                    }

                    // These overrides return false for every toast and server-error check and do
                    // nothing in the error callbacks, so this screen shows no error feedback for
                    // the attribute call.
                    @Override
                    protected boolean isServerError(Throwable e) {
                        return false;
                    }

                    @Override
                    protected void onApiError(int errorCode, String errorMsg, Throwable e) {

                    }

                    @Override
                    protected boolean isErrorToast(int errorCode) {
                        return false;
                    }

                    @Override
                    protected boolean isBizCommonToast(int code) {
                        return false;
                    }

                    @Override
                    protected void onBusinessError(int code, String msg, BaseResponse2<RestaurantDetailAttributeBean, ExtraData> t) {

                    }
                });
    }

    @Override
    public void clearRestaurantDetailAttribute() {
        // Needs attachView to have run, since it uses the use case created there.
        restaurantDetailAttributeUseCase.clearCache();
    }
}
