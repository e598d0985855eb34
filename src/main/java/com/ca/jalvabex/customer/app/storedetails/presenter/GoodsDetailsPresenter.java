/*
 * Presents goods details. loadGoodsDetail shows the loading page and asks the data manager for the
 * goods. The answer comes back as an Rx Notification through the subscription that attachView
 * registers, and handleGoodsDetailResult turns it into a success or failure call on the view. So
 * attachView has to run before loadGoodsDetail for the view to hear back. The plus, minus and
 * add-to-cart handlers each call checkCouldAddToShippingCart first and return when it is false.
 */
package com.ca.jalvabex.customer.app.storedetails.presenter;

import android.view.View;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.storedetails.datamanager.GoodsDetailsDataManager;
import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.ipresenter.IGoodsDetailsPresenter;
import com.ca.jalvabex.customer.app.storedetails.iview.IGoodsDetailsView;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import io.reactivex.Notification;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

/**
 * 商品详情
 */
@Singleton
public class GoodsDetailsPresenter extends BasePresenter<IGoodsDetailsView> implements IGoodsDetailsPresenter {

    public static final String TAG = "GoodsDetailsPresenter";

    /**
     * Used both for the request and for the subscription made in attachView; the presenter is a
     * singleton, so the same manager serves each attached view.
     */
    private final GoodsDetailsDataManager dataManager;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private List<CartGoods> mCartGoodsList;

    @Inject
    public GoodsDetailsPresenter(GoodsDetailsDataManager splashDataManager) {
        this.dataManager = splashDataManager;
    }

    @Override
    public void attachView(IGoodsDetailsView baseView) {
        super.attachView(baseView);
        addSubscription(dataManager.subscribeToGoodsDetail(notification -> handleGoodsDetailResult(notification)));
    }

    /**
     * handle goods detail result
     *
     * @param notification 返回的通知
     */
    private void handleGoodsDetailResult(Notification<Response<BaseResponse<GoodsDetailsBeanTidy>>> notification) {
        try {
            // When no view is attached, the notification is dropped entirely, errors included.
            if (getView() == null) {
                return;
            }
            if (notification.isOnNext()) {
                BaseResponse<GoodsDetailsBeanTidy> bodyData = notification.getValue().body();
                // A missing HTTP body, as Retrofit gives for a non-2xx response, is reported with
                // the failure message "data is null" instead of reaching getData.
                if (bodyData == null) {
                    getView().requestGoodsDetailFailed("data is null");
                    return;
                }

                // getData is passed on as is, so a body whose data is null still counts as
                // success.
                getView().requestGoodsDetailSuccess(bodyData.getData());

            } else if (notification.isOnError()) {
                LogUtils.d("error", notification.getError().getMessage());
                if (getView() != null) {
                    getView().requestGoodsDetailFailed(notification.getError().getMessage());
                }
            }
        } catch (Exception e) {
            // Any exception while handling, such as one thrown by a view callback, is logged and
            // reported as a failure with its message.
            LogUtils.d("error", e.getMessage());
            getView().requestGoodsDetailFailed(e.getMessage());
        }

    }

    /**
     * Once disposed, the CompositeDisposable disposes anything added later at once; exceptions are
     * printed and swallowed.
     */
    public void onDestroy() {
        try {
            mCompositeDisposable.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadGoodsDetail(String goodsId, String sessionId, RestaurantsBeanTidy mRestaurants) {
        if (getView() != null) {
            getView().showLoadingPage();
        }
        dataManager.requestLogin(goodsId, sessionId, mRestaurants);
    }

    @Override
    public void loadShippingCartGoodsInfo(int storeId, String storeName) {

    }

    @Override
    public void onPlusClick(View view, int num) {
        if (!checkCouldAddToShippingCart(num)) {
            return;
        }
    }


    @Override
    public void onMinusClick(View view, int num) {
        if (!checkCouldAddToShippingCart(num)) {
            return;
        }
    }

    @Override
    public void onAddShippingCartClick(View view, GoodsDetailsBean goodsDetailsBean, RestaurantsBean mResultsBean) {
        if (!checkCouldAddToShippingCart(goodsDetailsBean.numbers)) {
            return;
        }
    }

    @Override
    public boolean checkCouldAddToShippingCart(int num) {
        return false;
    }
}
