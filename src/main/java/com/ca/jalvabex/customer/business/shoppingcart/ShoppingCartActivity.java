/*
 * Screen that shows the shopping cart by placing a ShoppingCartFragment into its layout's
 * container. Callers open it through startShoppingCartActivity; initView builds a fresh fragment
 * and puts it in, while initData and the click callback are empty here, so the cart logic sits in
 * the fragment.
 */
package com.ca.jalvabex.customer.business.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.business.shoppingcart.fragment.ShoppingCartFragment;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseActivity {

    private FrameLayout flContainer;

    /**
     * 跳转至购物车页面
     * @param context context
     */
    public static void startShoppingCartActivity(Context context) {
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initView() {
        setShoppingCartFragment();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNotFastClickCallBack(View view) {
    }

    private void setShoppingCartFragment() {
        ShoppingCartFragment shoppingCartFragment = ShoppingCartFragment.newInstance();
        // replace rather than add, so running this again swaps out any fragment already in the
        // container instead of stacking a second cart on top.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container_shopping_cart, shoppingCartFragment)
                .commit();
    }
}
