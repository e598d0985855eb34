/*
 * Maps the business error codes from add-to-cart and update-cart calls onto handlers that
 * subclasses must supply. onBusinessError sorts each code into goods, restaurant, category-limit,
 * bulk or disabled-restaurant groups, and falls back to a toast for any other code.
 * isBizCommonToast returns false for exactly the same set of codes, so those codes reach only
 * their specific handler and not the common toast. Any code added to or removed from one method
 * must be changed in the other too.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.usecase.observer;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.common.R;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.model.good.MiniShopCartBean;

/**
 * 添加到购物车和更新购物车监测，异常处理
 */
public abstract class AddGoodsToCartBaseObserver extends BizResultObserver<MiniShopCartBean, ExtraData> {
    private Context context;

    public AddGoodsToCartBaseObserver(Context context) {
        this.context = context;
    }

    public AddGoodsToCartBaseObserver() {
    }

    @Override
    protected void onBusinessError(int errCode, String errMsg, BaseResponse2<MiniShopCartBean, ExtraData> response) {
        // Goods-level errors are the only group that also calls requestMiniShopCart, so the cart
        // can be reloaded after a rejected change. That call does nothing unless a subclass
        // overrides it.
        if (errCode == 70103 || errCode == 70106 || errCode == 70107 || errCode == 70108
                || errCode == 70109 || errCode == 70110 || errCode == 70111) {
            //商品异常，同时刷新购物车
            showGoodsError(errMsg);
            requestMiniShopCart();
        } else if (errCode == 70101 || errCode == 70102 || errCode == 70104 || errCode == 70112) {
            //商铺异常
            showRestaurantError(errMsg);
        } else if (errCode == 70105) {
            // 商品分类 选购商品数量
            showBeyondCategoryLimitError(errMsg);
        } else if (errCode == 70115 || errCode == 70116 || errCode == 70117 || errCode == 70118) {
            // Four codes share this handler, so the code is passed on to let the subclass tell
            // them apart.
            showBulkError(errMsg, errCode);
        } else if (errCode == 70120) {
            showRestaurantDisableStatusError(errMsg);
        } else {
            // TextUtils.isEmpty is true for both null and "", so either case shows the common
            // server error string instead of a blank toast.
            showToast(TextUtils.isEmpty(errMsg) ? BaseApplication.getApplication().getString(R.string.common_server_error) : errMsg);
        }
    }

    //返回true时显示通用Toast，返回false时由本类自行处理
    @Override
    protected boolean isBizCommonToast(int bizStatusCode) {
        // Returns false for each code that onBusinessError routes to a handler. For example, 70105
        // gives false and so gets no common toast, while 70119 gives true and gets one.
        return bizStatusCode != 70103
                && bizStatusCode != 70106
                && bizStatusCode != 70108
                && bizStatusCode != 70109
                && bizStatusCode != 70110
                && bizStatusCode != 70107

                && bizStatusCode != 70101
                && bizStatusCode != 70102
                && bizStatusCode != 70104
                && bizStatusCode != 70112
                //商品分类 选购商品数量
                && bizStatusCode != 70105

                && bizStatusCode != 70111

                && bizStatusCode != 70115
                && bizStatusCode != 70116
                && bizStatusCode != 70117
                && bizStatusCode != 70118

                && bizStatusCode != 70120;
    }

    protected abstract void showGoodsError(String errMsg);

    protected abstract void showRestaurantError(String errMsg);

    protected abstract void showBeyondCategoryLimitError(String errMsg);

    protected abstract void showBulkError(String errMsg, int errCode);

    protected abstract void showRestaurantDisableStatusError(String errMsg);

    /**
     * Empty hook that is called only from the goods-error branch. Subclasses override it to
     * refresh the cart.
     */
    protected void requestMiniShopCart() {
    };

}
