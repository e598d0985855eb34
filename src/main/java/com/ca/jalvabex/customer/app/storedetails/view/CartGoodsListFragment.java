/*
 * Fragment for a cart goods list, tied to CartGoodsListPresenter through BaseFragment; its
 * injection, layout, data and view hooks do nothing, and it declares a callback for closing the
 * cart list.
 */
package com.ca.jalvabex.customer.app.storedetails.view;

import android.view.View;

import ca.jalvabex.common.base.view.BaseFragment;

import com.ca.jalvabex.customer.app.storedetails.iview.ICartGoodsListView;
import com.ca.jalvabex.customer.app.storedetails.presenter.CartGoodsListPresenter;

public class CartGoodsListFragment extends
        BaseFragment<CartGoodsListPresenter> implements ICartGoodsListView {

    @Override
    protected void inject() {

    }

    @Override
    protected int provideLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {

    }

    /**
     * Hosts implement this to react when the cart list is closed; nothing in this class calls it.
     */
    public interface CartGoodsListListener{
        void onCartListCloseClick();
    }
}
