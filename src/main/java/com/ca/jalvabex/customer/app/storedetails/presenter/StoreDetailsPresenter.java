/*
 * Loads a restaurant's details and goods categories for the store details view. attachView
 * subscribes an observer to the data manager's detail stream. requestStoreDetails shows the
 * loading page and asks the data manager for the detail. The observer then passes the detail and
 * category list to the view, or shows the server error page on an API or business error.
 */
package com.ca.jalvabex.customer.app.storedetails.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.app.storedetails.datamanager.RestaurantDataManager;
import com.ca.jalvabex.customer.app.storedetails.ipresenter.IStoreDetailsPresenter;
import com.ca.jalvabex.customer.app.storedetails.iview.IStoreDetailsView;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.bean.RestaurantBeanWrapper;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StoreDetailsPresenter extends BasePresenter<IStoreDetailsView> implements IStoreDetailsPresenter {

    private final RestaurantDataManager dataManager;

    @Inject
    public StoreDetailsPresenter(RestaurantDataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(IStoreDetailsView mvpView) {
        super.attachView(mvpView);
        // The subscription is made on attach rather than in the constructor. Each call to
        // attachView adds one more subscription through addSubscription.
        addSubscription(dataManager.subscribeToGetRestaurantDetail(handleRestaurantDetail()));
    }

    @Override
    public void requestStoreDetails(int restaurantId, String lat, String lng) {
        if (getView() != null) {
            getView().showLoadPage();
        }
        // The numeric id is sent as a string. The response does not return here; it reaches the
        // observer built by handleRestaurantDetail.
        dataManager.requestRestaurantDetail(String.valueOf(restaurantId), lat, lng);
    }

    private PublishSubjectObserver<RestaurantBeanWrapper> handleRestaurantDetail() {
        return new PublishSubjectObserver<RestaurantBeanWrapper>() {
            @Override
            protected void success(RestaurantBeanWrapper bean) {
                // A null result or a detached view drops the response without any view update.
                if (bean == null || getView() == null) {
                    return;
                }
                ArrayList<GoodsCategoryBean> list = bean.getRestaurantCategory();
                getView().requestStoreDetailSuccess(bean.getRestaurantDetail(), list);
            }

            @Override
            protected void onBusinessError(int code, String msg) {
                showReload(code, msg);
            }

            @Override
            protected void onApiError(int code, String msg) {
                showReload(code, msg);
            }

            @Override
            protected void onErrorToast(String msg) {
                // A toast-type error message is passed to the view's error-state handler instead
                // of switching to the error page.
                if (getView() != null) {
                    getView().restaurantErrorState(msg);
                }
            }
        };
    }

    /**
     * The code and message are not used here. Both error callbacks end on the same server error
     * page.
     */
    private void showReload(int code, String msg) {
        if (getView() != null) {
            getView().showServerErrorPage();
        }
    }

}
