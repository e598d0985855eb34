/*
 * Loads, deletes and filters the user's shipping addresses, and keeps a local database copy in
 * step with the server. requestShippingAddress may first show cached rows for the current user and
 * country, then fetches up to 99 addresses from the server and replaces both the model's full list
 * and the cache. A delete goes to the server first and is copied to the model and the cache only
 * on success. Results land in shippingAddressModel.shippingAddressListAll and the view is told to
 * refresh. The filter methods take a list and return new lists, leaving their input unchanged.
 */
package com.ca.jalvabex.customer.business.shippingAddress.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.shippingAddress.iview.IShippingAddressView;
import com.ca.jalvabex.customer.business.shippingAddress.model.ShippingAddressModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.dao.address.ShippingAddressDao;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.EnterOrderManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusLoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Headers;

public class ShippingAddressPresenter<V extends IShippingAddressView> extends BasePresenter<V> {

    private Context context;
    private ShippingAddressModel shippingAddressModel;

    public ShippingAddressPresenter(Context context, ShippingAddressModel shippingAddressModel) {
        super(context);
        this.context = context;
        this.shippingAddressModel = shippingAddressModel;
    }

    /**
     * The load has two phases: a synchronous cache read may refresh the view at once, and the
     * server response later overwrites the same list and refreshes it again.
     */
    public void requestShippingAddress() {
        String countryCode = FTApplication.getConfig().getCountryCode();
        /*共享配送店铺不读取本地缓存*/
        if (!RestaurantManager.getInstance().isSharedDeliveryRestaurant((shippingAddressModel.restaurantsBean))) {
            queryShippingAddressCache(countryCode);
        }
        String url;
        // A non-empty sn adds a bulk_delivery_sn filter to the query. Otherwise all of the user's
        // addresses are requested, capped at 99 by the page limit.
        if (!TextUtils.isEmpty(shippingAddressModel.sn)) {
            String filter =
                    RequestUtils.Builder().put("bulk_delivery_sn", shippingAddressModel.sn)
                            .builder();
            url =
                    FTApplication.getApp().getBaseUrl() + "addresses?pageinfo" +
                            "={\"limit\":99}&filter=" + filter;
        } else {
            url =
                    FTApplication.getApp().getBaseUrl() + "addresses?pageinfo" +
                            "={\"limit\":99}";
        }
        OkHttpUtils.get().url(url).headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int errorCode, String errorMessage) {
                // A failure only shows a toast, so the list keeps whatever the cache step put into
                // it.
                CusToast.showToast(errorMessage);
            }

            @Override
            public void onSuccess(String response, Headers headers, int code) {
                LogUtils.d(TAG, "收货地址:" + response);
                List<ShippingAddress> shippingAddressList = JsonParseUtils.parseArrayJson(response, ShippingAddress.class);
                // A null parse result leaves both the list and the cache untouched.
                if (shippingAddressList != null) {
                    shippingAddressModel.shippingAddressListAll.clear();
                    shippingAddressModel.shippingAddressListAll.addAll(shippingAddressList);
                    // The view may be detached by the time the response arrives. The cache is
                    // still written either way.
                    if (getView() != null) {
                        getView().refreshShippingAddressList();
                    }
                    // The cache write starts after the view refresh and runs on its own thread, so
                    // the UI does not wait for it.
                    insertShippingAddressList(shippingAddressList, countryCode);
                }
            }
        });
    }

    private void queryShippingAddressCache(String countryCode) {
        LogUtils.d(TAG, "CacheManager.getUserId(context)   " + CacheManager.getUserId(context));
        // The DAO query runs on the caller's thread and is keyed by the current user id and
        // country code.
        List<ShippingAddress> shippingAddressList = AppDatabase.getInstance(context).shippingAddressDao().queryShippingAddress(CacheManager.getUserId(context), countryCode);
        if (shippingAddressList != null) {
            shippingAddressModel.shippingAddressListAll.clear();
            shippingAddressModel.shippingAddressListAll.addAll(shippingAddressList);
            // The full list is cleared even when the cache is empty. The view is refreshed only
            // when there are cached rows, so it does not redraw an empty list before the server
            // replies.
            if (getView() != null && shippingAddressModel.shippingAddressListAll.size() > 0) {
                getView().refreshShippingAddressList();
            }
        }
    }

    /**
     * True only when a restaurant is set and its is_by_oneself flag equals 1.
     */
    public boolean containByMyself() {
        return shippingAddressModel.restaurantsBean != null && shippingAddressModel.restaurantsBean.is_by_oneself == 1;
    }

    /**
     * 删除收货地址
     */
    public void requestDeleteAddress(int id) {
        // The loading dialog is dismissed in both callbacks.
        CusLoadingDialog.showLoading(context );
        String url = FTApplication.getApp().getBaseUrl() + "addresses/" + id;
        OkHttpUtils.delete().url(url).headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int errorCode, String errorMessage) {
                CusLoadingDialog.dismissLoading();
                CusToast.showToast(errorMessage);
            }

            @Override
            public void onSuccess(String response, Headers headers, int code) {
                CusLoadingDialog.dismissLoading();
                // If the view is gone when the delete succeeds, neither the model nor the cache is
                // updated.
                if (getView() != null) {
                    // Iterator.remove allows removal during traversal without a
                    // ConcurrentModificationException. Every entry with a matching id is removed
                    // from the model and the cache, with one view refresh per match.
                    Iterator<ShippingAddress> it = shippingAddressModel.shippingAddressListAll.iterator();
                    while (it.hasNext()) {
                        ShippingAddress s = it.next();
                        if (s.id == id) {
                            it.remove();
                            deleteShippingAddress(s);
                            getView().refreshShippingAddressList();
                        }
                    }
                }
            }
        });
    }

    private void deleteShippingAddress(ShippingAddress shippingAddress) {
        // The row is matched by user, the country code read now from the config, and the id cast
        // to int.
        AppDatabase.getInstance(context).shippingAddressDao().deleteShippingAddress(CacheManager.getUserId(context), FTApplication.getConfig().getCountryCode(), (int) shippingAddress.id);
    }

    private void insertShippingAddressList(final List<ShippingAddress> shippingAddressList, final String countryCode) {
        // A new thread is started on each call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty server list returns early, so the old cache is kept rather than wiped.
                if (shippingAddressList == null || shippingAddressList.size() == 0) {
                    return;
                }
                for (ShippingAddress shippingAddress : shippingAddressList) {
                    // The model's full list holds these same objects, so they get the country code
                    // too, set from this background thread.
                    shippingAddress.countryCode = countryCode;
                }
                ShippingAddressDao shippingAddressDao = AppDatabase.getInstance(context).shippingAddressDao();
                // Deleting and then inserting replaces all of this user's cached rows for the
                // country with the fresh list.
                shippingAddressDao.deleteAllShippingAddress(CacheManager.getUserId(context), countryCode);
                shippingAddressDao.insert(shippingAddressList);
            }
        }).start();

    }

    /**
     * Partitions the input, keeping its order. With isBeyondArea true it returns the addresses out
     * of range, and with false the ones in range. For example, A is in range and B is beyond: true
     * gives [B], false gives [A].
     */
    public List<ShippingAddress> getShippingAddressList(List<ShippingAddress> shippingAddressListAll, RestaurantsBean restaurantsBean, boolean isBeyondArea) {
        List<ShippingAddress> shippingAddressList = new ArrayList<>();
        for (ShippingAddress shippingAddress : shippingAddressListAll) {
            if (isBeyondArea(shippingAddress, restaurantsBean)) {
                if (isBeyondArea) {
                    shippingAddressList.add(shippingAddress);
                }
            } else {
                if (!isBeyondArea) {
                    shippingAddressList.add(shippingAddress);
                }
            }
        }
        return shippingAddressList;
    }

    /**
     * 筛选wechat_id与当前配置相同的地址
     */
    public List<ShippingAddress> getSameAreaShippingAddressList(List<ShippingAddress> shippingAddressListAll) {
        List<ShippingAddress> shippingAddressList = new ArrayList<>();
        for (ShippingAddress shippingAddress : shippingAddressListAll) {
            // The config's wechat id is read again for each address. Matching entries keep their
            // input order.
            if (FTApplication.getConfig().getWechatId() == shippingAddress.wechat_id) {
                shippingAddressList.add(shippingAddress);
            }
        }
        return shippingAddressList;
    }

    /**
     * 检测是否超区
     */
    public boolean isBeyondArea(ShippingAddress shippingAddress, RestaurantsBean restaurantsBean) {
        // For shared-delivery restaurants the server's in_range flag decides, and 0 means beyond.
        // Other restaurants use EnterOrderManager's delivery-area check.
        if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean)) {
            return shippingAddress.in_range == 0;
        } else {
            return EnterOrderManager.INSTANCE.isBeyondDeliveryArea(shippingAddress
                    , restaurantsBean);
        }
    }

}
