/*
 * Contract between the max shopping cart screen and its presenter. The presenter loads the cart
 * page by page using a page number and a session id. It can also clear the whole cart, or clear a
 * single mini cart using a request and a trace id. Results go back to the screen through the View
 * callbacks.
 */
package com.ca.jalvabex.customer.app.maxcart;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartBean;
import com.ca.jalvabex.customer.app.maxcart.usecase.request.ClearShopCartRequest;

public interface MaxShoppingCartContact {

    interface View extends IView {
        FragmentActivity getPageActivity();

        LifecycleOwner getPageLifecycleOwner();

        void queryFirstPageMaxCartSuccess(MaxShoppingCartBean data);

        void queryNextPageMaxCartSuccess(MaxShoppingCartBean data);

        void loadMoreFail();

        void loadMoreEnd(boolean noMoreData);

        void clearMaxCartSuccess();

        void clearMiniCartSuccess(String tranceId);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * sessionId names the query batch, in the same way as the sessionId field of
         * MaxShoppingCartBean.
         */
        void queryFirstPageMaxCart(int pageNum, String sessionId);

        void queryNextPageMaxCart(int pageNum, String sessionId);

        void clearMaxCart();

        void clearMiniCart(ClearShopCartRequest request, String traceId);
    }


}
