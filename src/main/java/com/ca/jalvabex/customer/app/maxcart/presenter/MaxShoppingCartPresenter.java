/*
 * Drives the large shopping cart screen: it turns view actions into network use cases and relays
 * their results back to the attached view. attachView must run first, because it builds the three
 * use cases from the view's lifecycle owner, and every action method calls through them.
 * First-page and next-page queries share one use case but send replies to separate observers.
 * Clearing one restaurant's cart uses a fresh observer for each call, so the reply can name the
 * cart id.
 */
package com.ca.jalvabex.customer.app.maxcart.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.maxcart.MaxShoppingCartContact;
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartBean;
import com.ca.jalvabex.customer.app.maxcart.usecase.ClearMaxShoppingCartUseCase;
import com.ca.jalvabex.customer.app.maxcart.usecase.ClearShopCartUseCase;
import com.ca.jalvabex.customer.app.maxcart.usecase.QueryMaxCartUseCase;
import com.ca.jalvabex.customer.app.maxcart.usecase.request.ClearShopCartRequest;
import com.ca.jalvabex.customer.app.maxcart.usecase.request.QueryMaxCartRequest;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantShopCartBean;

public class MaxShoppingCartPresenter extends BasePresenter<MaxShoppingCartContact.View> implements MaxShoppingCartContact.Presenter {

    /**
     * These stay null until attachView runs, and the action methods use them without a null check.
     */
    private ClearMaxShoppingCartUseCase clearMaxCartUseCase;
    private QueryMaxCartUseCase queryMaxCartUseCase;
    private ClearShopCartUseCase clearShopCartUseCase;

    @Override
    public void attachView(MaxShoppingCartContact.View view) {
        super.attachView(view);
        // Each use case is tied to the view's lifecycle owner, so a view must be attached before
        // any request is made.
        clearMaxCartUseCase = new ClearMaxShoppingCartUseCase(view.getPageLifecycleOwner());
        queryMaxCartUseCase = new QueryMaxCartUseCase(view.getPageLifecycleOwner());
        clearShopCartUseCase = new ClearShopCartUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void detachView() {
    }

    /**
     * This one instance serves every first-page query. A success with null data is dropped without
     * a view callback. Both error paths report loadMoreFail, the same callback the next-page
     * observer uses on failure.
     */
    BizResultObserver<MaxShoppingCartBean, ExtraData> queryFirstPageMaxCartObserver = new BizResultObserver<MaxShoppingCartBean, ExtraData>() {
        @Override
        protected void success(BaseResponse2<MaxShoppingCartBean, ExtraData> result) {
            // Each callback checks getView() for null before touching the view, so a reply that
            // arrives with no view attached is ignored.
            if (getView() != null) {
                if (result != null && result.getData() != null) {
                    getView().queryFirstPageMaxCartSuccess(result.getData());
                }
            }
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<MaxShoppingCartBean, ExtraData> result) {
            if (getView() != null) {
                getView().loadMoreFail();
            }
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            if (getView() != null) {
                getView().loadMoreFail();
            }
        }
    };

    /**
     * Mirrors the first-page observer but hands data to queryNextPageMaxCartSuccess, so the view
     * can tell a later page from the first one.
     */
    BizResultObserver<MaxShoppingCartBean, ExtraData> queryNextPageMaxCartObserver = new BizResultObserver<MaxShoppingCartBean, ExtraData>() {
        @Override
        protected void success(BaseResponse2<MaxShoppingCartBean, ExtraData> result) {
            if (getView() != null) {
                if (result != null && result.getData() != null) {
                    getView().queryNextPageMaxCartSuccess(result.getData());
                }
            }
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<MaxShoppingCartBean, ExtraData> result) {
            if (getView() != null) {
                getView().loadMoreFail();
            }
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            if (getView() != null) {
                getView().loadMoreFail();
            }
        }
    };

    /**
     * Clear-all replies carry no data (Void). Only success reaches the view; business and API
     * errors produce no view callback.
     */
    BizResultObserver<Void, ExtraData> clearMaxCartObserver = new BizResultObserver<Void, ExtraData>() {
        @Override
        protected void success(BaseResponse2<Void, ExtraData> result) {
            if (getView() != null) {
                getView().clearMaxCartSuccess();
            }
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<Void, ExtraData> result) {

        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {

        }
    };

    @Override
    public void clearMiniCart(ClearShopCartRequest request, String cartId) {
        // A new observer is made for each call so it can capture cartId; several clears in flight
        // each report their own id.
        clearShopCartUseCase.execute(request, new deleteShoppingCardObserver(cartId));
    }

    @Override
    public void clearMaxCart() {
        // The clear-all API call takes no parameters, so null is passed as the request.
        clearMaxCartUseCase.execute(null, clearMaxCartObserver);
    }

    @Override
    public void queryFirstPageMaxCart(int page, String sessionId) {
        // Builds the request from the caller's page number and session id. For example, page 1
        // with session "s" yields pageNum 1, sessionId "s".
        QueryMaxCartRequest request = new QueryMaxCartRequest.Builder()
                .setPageNum(page)
                .setSessionId(sessionId)
                .build();
        queryMaxCartUseCase.execute(request, queryFirstPageMaxCartObserver);
    }

    @Override
    public void queryNextPageMaxCart(int page, String sessionId) {
        QueryMaxCartRequest request = new QueryMaxCartRequest.Builder()
                .setPageNum(page)
                .setSessionId(sessionId)
                .build();
        // Turns off the loading indicator before fetching a later page. The flag is set on the
        // same use case instance that queryFirstPageMaxCart also uses.
        queryMaxCartUseCase.setShowLoading(false);
        queryMaxCartUseCase.execute(request, queryNextPageMaxCartObserver);
    }

    /**
     * Holds the cart id given to clearMiniCart, so success can report which cart was cleared. Its
     * error callbacks do nothing.
     */
    class deleteShoppingCardObserver extends BizResultObserver<RestaurantShopCartBean, ExtraData> {
        private String cartId;

        public deleteShoppingCardObserver(String cartId) {
            this.cartId = cartId;
        }

        @Override
        protected void success(BaseResponse2<RestaurantShopCartBean, ExtraData> result) {
            if (getView() != null) {
                getView().clearMiniCartSuccess(cartId);
            }
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<RestaurantShopCartBean, ExtraData> result) {

        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {

        }
    }

}
