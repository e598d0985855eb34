/*
 * Drives a restaurant list screen with full refresh, load-more paging and a combined
 * list-plus-filter load, all going through ChRestaurantDataManager. The constructor subscribes
 * three observers, one each for refresh, load-more and the combined result, and each maps its
 * outcome to view states: content, reset page when empty, server error, or load-more end and
 * failure. List and screening observables can be obtained separately, then passed to
 * zipListAndScreen for the joined load. refreshRestaurantList does not call the data manager
 * itself; it hands off to the view.
 */
package com.ca.jalvabex.customer.app.chrestaurant.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.Restaurant.common.module.RestaurantData;
import com.ca.jalvabex.customer.app.chrestaurant.contact.ChRestaurantListContact;
import com.ca.jalvabex.customer.app.chrestaurant.datamanager.ChRestaurantDataManager;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChRestaurantScreenWrapper;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ChRestaurantListPresenter extends BasePresenter<ChRestaurantListContact.View> implements ChRestaurantListContact.Presenter {

    private final ChRestaurantDataManager dataManager;

    @Inject
    public ChRestaurantListPresenter(ChRestaurantDataManager dataManager) {
        this.dataManager = dataManager;
        // Subscribing in the constructor puts the observers in place before any request method can
        // be called.
        addSubscription(dataManager.subscribeToRefreshRestaurantList(new RefreshPublishSubjectObserver()));
        addSubscription(dataManager.subscribeToLoadRestaurantList(new LoadPublishSubjectObserver()));
        addSubscription(dataManager.subscribeToListAndScreen(new RestaurantListAndScreenPublishSubjectObserver()));
    }

    @Override
    public void refreshRestaurantList(ChScreeningRequest request, boolean showLoadingPage) {
        if (showLoadingPage && getView() != null) {
            getView().showLoadPage();
        }
        if (getView() != null) {
            getView().requestRefreshList();
        }

    }

    @Override
    public void loadMoreRestaurantList(ChScreeningRequest request) {
        dataManager.loadRestaurantList(request);
    }


    @Override
    public Observable<BaseResponse<ChScreeningResponse>> requestScreenObservable(ChScreeningRequest request) {
        // Returns the observable instead of delivering to an observer, so the caller can pass it
        // on to zipListAndScreen.
        return dataManager.requestScreen(request);
    }

    @Override
    public void zipListAndScreen(Observable<BaseResponse<RestaurantData>> restaurantListObservable,
                                 Observable<BaseResponse<ChScreeningResponse>> screenObservable) {
        dataManager.zipListAndScreen(restaurantListObservable,screenObservable);
    }

    @Override
    public void requestOnlyRestaurant(ChScreeningRequest request) {
        // Refreshes the list alone, without fetching screening options.
        dataManager.refreshRestaurantList(request);
    }

    @Override
    public Observable<BaseResponse<RestaurantData>> requestRestaurantList(ChScreeningRequest request) {
        return dataManager.refreshRestaurantListObservable(request);
    }

    /**
     * Static base for the list observers: both error kinds funnel into the abstract onFail, and
     * the empty success lets subclasses call super.success with no effect.
     */
    private static abstract class RestaurantListPublishSubjectObserver extends PublishSubjectObserver<RestaurantData> {

        @Override
        protected void onBusinessError(int businessCode, String message) {
            onFail(businessCode, message);
        }

        @Override
        protected void onApiError(int code, String message) {
            onFail(code, message);
        }

        protected abstract void onFail(int code, String message);


        @Override
        protected void success(RestaurantData restaurantData) {

        }
    }

    private class RestaurantListAndScreenPublishSubjectObserver extends PublishSubjectObserver<ChRestaurantScreenWrapper> {

        @Override
        protected void onBusinessError(int businessCode, String message) {
            onFail(businessCode, message);
        }

        @Override
        protected void onApiError(int code, String message) {
            onFail(code, message);
        }

        @Override
        protected void success(ChRestaurantScreenWrapper wrapper) {
            if (wrapper == null) {
                return;
            }
            if (getView() != null) {
                // Content is shown before the emptiness check, so the reset page sits on top of it
                // when there are no results.
                getView().showContentPage();
                // A null RestaurantData, a null list or a zero-size list all count as empty; the
                // screening response is then not applied at all.
                if (wrapper.restaurantData == null || wrapper.restaurantData.list == null || wrapper.restaurantData.list.size() == 0) {
                    getView().showResetPage();
                } else {
                    RestaurantData data = wrapper.restaurantData;
                    getView().showContentPage();
                    // The default request is reset from the screening response before the same
                    // response refreshes the filter UI, then the list and paging state follow.
                    getView().resetDefaultRequest(wrapper.screeningResponse);
                    getView().refreshScreen(wrapper.screeningResponse);
                    getView().setListData(data.sessionId, data.list);
                    // hasNext is inverted: when hasNext is false, loadMoreEnd(true) marks that no
                    // further pages exist.
                    getView().loadMoreEnd(!data.hasNext);
                    getView().zipRequestSuccess();
                }
            }
        }

        /**
         * Any failure of the combined load replaces the screen with the server error page.
         */
        protected void onFail(int code, String message) {
            if (getView() != null) {
                getView().showServerErrorPage();
            }
        }
    }

    public class RefreshPublishSubjectObserver extends RestaurantListPublishSubjectObserver {

        @Override
        protected void success(RestaurantData data) {
            super.success(data);
            if (getView() == null) {
                return;
            }
            getView().showContentPage();
            // A null payload and an empty list both lead to the reset page, after the content page
            // has been shown.
            if (data == null) {
                getView().showResetPage();
                return;
            }
            if (data.list == null || data.list.size() == 0) {
                getView().showResetPage();
                return;
            }
            getView().setListData(data.sessionId, data.list);
            getView().loadMoreEnd(!data.hasNext);
        }

        @Override
        protected void onFail(int code, String message) {
            if (getView() != null) {
                getView().showServerErrorPage();
            }
        }
    }


    public class LoadPublishSubjectObserver extends RestaurantListPublishSubjectObserver {

        @Override
        protected void success(RestaurantData data) {
            super.success(data);
            if (getView() == null) {
                return;
            }
            getView().showContentPage();
            // An empty page only ends paging, so items already loaded stay in place instead of
            // switching to the reset page.
            if (data == null || data.list == null || data.list.isEmpty()) {
                getView().loadMoreEnd(true);

            } else {
                // Paging state is set before the new page is appended to the current list.
                getView().loadMoreEnd(!data.hasNext);
                getView().addListData(data.sessionId, data.list);
            }
        }

        @Override
        protected void onFail(int code, String message) {
            if (getView() != null) {
                // A failed page keeps the loaded content and only marks the load-more as failed.
                getView().loadMoreFail();
            }
        }
    }


}
