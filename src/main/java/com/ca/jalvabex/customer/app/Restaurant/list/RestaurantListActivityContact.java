/*
 * Pairs the view and presenter contracts for the restaurant list screen. The presenter opens
 * search or the cart from the view's activity and reports the cart state back through
 * updateShoppingState.
 */
package com.ca.jalvabex.customer.app.Restaurant.list;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import java.util.ArrayList;

public interface RestaurantListActivityContact {

    interface View extends IView {
        FragmentActivity getPageActivity();

        /**
         * Receives true when the cart count is above zero, and the activity uses it as the cart
         * icon's selected state.
         */
        void updateShoppingState(boolean isNull);
    }

    interface Presenter extends IPresenter<View> {

        void startSearchActivity(FragmentActivity pageActivity, ArrayList<String> mCharacterIdList,
                                 String shippingType, String searchType);

        void startShoppingCarActivity(FragmentActivity pageActivity);

        /**
         * 购物车有商品显示状态
         */
        void requestShoppingProducts(Context ctx);
    }

}
