/*
 * Runs a paged keyword search over one store's goods and shows the results with each item's cart
 * quantity filled in. searchGoods stores the restaurant and keyword, clears the paging cursor and
 * calls loadGoods. loadGoods sends the request through the data manager. Results come back
 * asynchronously to StoreSearchObserver, which the constructor subscribed. The observer saves the
 * next cursor, merges cart counts from the local database and then either replaces or appends the
 * view's list. refreshShopCarNumber repeats that cart merge for a list the view already holds.
 */
package com.ca.jalvabex.customer.app.storedetails.presenter;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.common.utils.DbUtils;

import com.ca.jalvabex.customer.app.storedetails.contact.StoreSearchContact;
import com.ca.jalvabex.customer.app.storedetails.datamanager.StoreDetailsDataManager;
import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.manager.StoreDetailsManager;
import com.ca.jalvabex.customer.app.storedetails.net.request.StoreSearchRequest;
import com.ca.jalvabex.customer.app.storedetails.net.response.StoreSearchResponse;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.manager.CacheManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SearchGoodsPresenter extends BasePresenter<StoreSearchContact.View> implements StoreSearchContact.Presenter {

    public static final String TAG = "SearchGoodsPresenter";

    private final StoreDetailsDataManager dataManager;
    /**
     * The restaurant and keyword are set by searchGoods and reused by every later loadGoods call,
     * which fetches the following pages.
     */
    private RestaurantsBeanTidy restaurantsBeanTidy;
    private String keyword;
    /**
     * sessionId and sorts form the paging cursor. When both are empty, the next request is a first
     * page. Otherwise they hold the values from the last successful response.
     */
    private String sessionId;
    private String sorts;

    @Inject
    public SearchGoodsPresenter(StoreDetailsDataManager dataManager) {
        // The search observer is subscribed once per presenter instance, here in the constructor.
        // Every search response, for any page, arrives through that single observer.
        this.dataManager = dataManager;
        // 初始化监听
        addSubscription(dataManager.subscribeToSearchGoods(new StoreSearchObserver()));
    }

    @Override
    public void searchGoods(RestaurantsBeanTidy restaurantsBeanTidy, String keyword) {
        this.restaurantsBeanTidy = restaurantsBeanTidy;
        this.keyword = keyword;
        // Clearing both cursor values makes the request a first page. loadGoods then shows the
        // loading page, and the response replaces the list instead of appending to it.
        sessionId = "";
        sorts = "";
        loadGoods();
    }

    @Override
    public void loadGoods() {
        // Until searchGoods has supplied a restaurant, there is nothing to search, so the call is
        // a no-op.
        if (restaurantsBeanTidy == null) {
            return;
        }
        restaurantsBeanTidy.list_style = 1;
        // The full loading page is shown only for a first page. Later pages leave the current list
        // on screen while they load.
        if (TextUtils.isEmpty(sessionId) && TextUtils.isEmpty(sorts) && getView() != null) {
            getView().showLoadPage();
        }
        // The call returns nothing. The outcome is delivered to StoreSearchObserver.
        dataManager.searchGoods(new StoreSearchRequest(restaurantsBeanTidy.id, keyword, sessionId, this.sorts));
    }

    /**
     * 刷新购物车数量
     */
    @Override
    public void refreshShopCarNumber(Context context, int restaurantId, List<GoodsDetailsBeanTidy> list) {
        // A null context, or a null or empty list, returns before any database work is started.
        if (context == null || list == null || list.isEmpty()) {
            return;
        }
        // The first lambda queries the cart and updates the beans in place. The second lambda
        // refreshes the adapter afterwards. The returned empty string is not used.
        Disposable disposable = DbUtils.runDbTaskForRxJava(
                () -> {
                    List<CartGoods> cartGoodsList = AppDatabase.getInstance(context)
                            .cartDao().querySingleRestaurantsAllCartGoods(CacheManager.getUserId(context), restaurantId, FTApplication.getConfig().getCountryCode());
                    // 修改商品列表数量
                    if (cartGoodsList != null && !cartGoodsList.isEmpty()) {
                        for (GoodsDetailsBeanTidy bean : list) {
                            if (bean != null) {
                                // The count is zeroed and then summed over every cart row with a
                                // matching id. For example, two rows for item 7 holding 2 and 1
                                // give numbers = 3. If the cart query returns no rows, the
                                // existing counts are left unchanged.
                                bean.numbers = 0;
                                for (CartGoods cartGoods : cartGoodsList) {
                                    if (bean.id == cartGoods.id) {
                                        bean.numbers += cartGoods.numbers;
                                    }
                                }
                            }
                        }
                    }
                    return "";
                },
                success -> {
                    // The view may have detached while the database task ran.
                    if (getView() != null) {
                        getView().refreshAdapter();
                    }
                }
        );
        addSubscription(disposable);
    }

    private class StoreSearchObserver extends PublishSubjectObserver<StoreSearchResponse> {

        @Override
        protected void success(StoreSearchResponse response) {

            // An empty or missing list, or a presenter that has no restaurant, shows the empty
            // page even when this is a later page. The cursor is not updated in that case.
            if (response == null || response.list == null || response.list.isEmpty() || restaurantsBeanTidy == null) {
                if (getView() == null) {
                    return;
                }
                getView().showEmptyPage();
                return;
            }

            // Whether this response is a first page is taken from the request's values before they
            // are replaced. The new values are saved before the database task runs, and the next
            // loadGoods() continues from them.
            final boolean firstPage = TextUtils.isEmpty(sessionId) && TextUtils.isEmpty(sorts);
            sessionId = response.sessionId;
            sorts = response.sorts;

            // The data-manager step and the cart merge run inside the task. The view is only
            // touched from the success callback.
            Disposable disposable = DbUtils.runDbTaskForRxJava(
                    () -> {

                        // 处理数据
                        StoreDetailsManager.getInstance().resetGoodsDetailsListData(restaurantsBeanTidy, response.list);

                        // The application context is used because the observer holds no context of
                        // its own.
                        List<CartGoods> cartGoodsList = AppDatabase.getInstance(FTApplication.getApp())
                                .cartDao().querySingleRestaurantsAllCartGoods(CacheManager.getUserId(FTApplication.getApp()), restaurantsBeanTidy.id, FTApplication.getConfig().getCountryCode());

                        // 修改商品列表数量
                        if (cartGoodsList != null && !cartGoodsList.isEmpty()) {
                            for (GoodsDetailsBeanTidy bean : response.list) {
                                if (bean != null) {
                                    bean.numbers = 0;
                                    for (CartGoods cartGoods : cartGoodsList) {
                                        if (bean.id == cartGoods.id) {
                                            bean.numbers += cartGoods.numbers;
                                        }
                                    }
                                }
                            }
                        }

                        return "";
                    },
                    success -> {
                        if (getView() != null) {
                            getView().showContentPage();
                            getView().refreshAdapter();
                            // The list is appended when the request continued from an earlier
                            // page. A first page replaces the list.
                            if (!firstPage) {
                                getView().appendGoodsList(response.list);
                            } else {
                                getView().setGoodsList(response.list);
                            }
                            // Load-more is marked finished exactly when the response reports no
                            // further page.
                            getView().loadMoreEnd(!response.hasNext);
                        }
                    }
            );
            addSubscription(disposable);
        }

        @Override
        protected void onApiError(int code, String msg) {
            if (getView() != null) {
                // On an API error the cursor is left untouched, so calling loadGoods again retries
                // the same page.
                getView().showServerErrorPage();
            }
        }

        @Override
        protected void onBusinessError(int code, String msg) {
            if (getView() != null) {
                // Business errors are handled the same way as API errors: the server error page is
                // shown and the cursor stays unchanged.
                getView().showServerErrorPage();
            }
        }

    }

}
