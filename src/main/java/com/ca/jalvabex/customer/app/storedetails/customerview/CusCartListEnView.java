/*
 * Cart list view for one store that checks the local cart database before it opens the cart. When
 * a cart item changes, it either writes that item or clears the store's whole cart, then pushes
 * the item to the activity's shared MerchantInfoModel. Database work goes through
 * DbUtils.runDbTaskForExcutors: the first lambda does the work, and the second receives its
 * result.
 */
package com.ca.jalvabex.customer.app.storedetails.customerview;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import ca.jalvabex.common.utils.DbUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.manager.StoreDetailsManager;
import com.ca.jalvabex.customer.app.storedetails.observer.MerchantInfoModel;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.restaurants.view.CusCartListView;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.widget.dialog.CusToast;

import java.util.List;

@SuppressLint("ViewConstructor")
public class CusCartListEnView extends CusCartListView {

    private Context context;
    private MerchantInfoModel merchantInfoModel;
    private RestaurantsBeanTidy restaurantsBean;

    public CusCartListEnView(Context context, RestaurantsBeanTidy restaurantsBean, CusCartListView.CartListViewListener cartListViewListener) {
        super(context, restaurantsBean, cartListViewListener);
        this.context = context;
        this.restaurantsBean = restaurantsBean;

        // The model is only fetched when the context is an AppCompatActivity, so it is shared with
        // other views of the same activity; for any other context it stays null and change
        // notifications are skipped.
        if (context instanceof AppCompatActivity) {
            merchantInfoModel = ViewModelProviders.of(((AppCompatActivity) context)).get(MerchantInfoModel.class);
        }
    }

    @Override
    public void onRightClickCallback() {
        // Loads this user's cart rows for this store and the configured country code; a null or
        // empty result counts as an empty cart.
        DbUtils.runDbTaskForExcutors(() -> {
            List<CartGoods> list = AppDatabase.getInstance(context)
                    .cartDao().querySingleRestaurantsAllCartGoods(CacheManager.getUserId(context), restaurantsBean.id, FTApplication.getConfig().getCountryCode());
            return list != null && !list.isEmpty();
        }, haveGoods -> {
            if (haveGoods) {
                super.onRightClickCallback();
            } else {
                // An empty cart shows a toast instead of opening the cart list.
                CusToast.showToast(getResources().getString(R.string.store_detail_shop_car_empty));
            }
        });
    }

    /**
     * 修改商品列表时，更新底部购物车的显示
     */
    @Override
    protected void changeCartGoods(CartGoods cartGoods) {
        GoodsDetailsBeanTidy goodsDetailsBeanTidy = StoreDetailsManager.getInstance().convertGoodsDetailsBeanToCartGoods(cartGoods);

        // Zero or more updates the single item, so a count of 0 still goes through
        // updateCartGoods; a negative count, for example -1, clears the store's whole cart
        // instead.
        if (cartGoods.numbers >= 0) {
            CartDto.updateCartGoods(null, goodsDetailsBeanTidy, restaurantsBean, orderId -> {
                if (merchantInfoModel != null) {
                    merchantInfoModel.goodsDetailsObservable(goodsDetailsBeanTidy);
                }
            });
        } else {
            //清空购物车数据
            DbUtils.runDbTaskForExcutors(() -> {
                // Shared-delivery stores are cleared by store id together with the bulk delivery
                // sn; other stores are cleared by id alone.
                if (restaurantsBean.isSharedDeliveryRestaurant()) {
                    CartDto.deleteSharedDeliveryCurrentRestaurantsAllGoods(restaurantsBean.id, restaurantsBean.bulk_delivery.sn);
                } else {
                    CartDto.deleteCurrentRestaurantsAllGoods(restaurantsBean.id);
                }
                // The empty string only carries control to the callback, so the model is notified
                // after the deletion has run.
                return "";
            }, (String result) -> {
                if (merchantInfoModel != null) {
                    merchantInfoModel.goodsDetailsObservable(goodsDetailsBeanTidy);
                }
            });
        }
    }
}
