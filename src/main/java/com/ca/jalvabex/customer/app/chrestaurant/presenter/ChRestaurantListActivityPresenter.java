/*
 * Presents the cuisine category list and recommended goods for an activity, sending requests
 * through ChRestaurantDataManager and handing results to the view. Requests return nothing here;
 * results come back later to PublishSubjectObserver subclasses registered in advance. The
 * recommend observer is registered in the constructor and the category observer in attachView. A
 * category request shows a loading indicator that the category observer dismisses on success or on
 * either kind of error.
 */
package com.ca.jalvabex.customer.app.chrestaurant.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.app.chrestaurant.contact.ChRestaurantListActivityContact;
import com.ca.jalvabex.customer.app.chrestaurant.datamanager.ChRestaurantDataManager;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChCategoryListWrapper;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChRecommendResponse;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;

import java.util.List;

import javax.inject.Inject;

public class ChRestaurantListActivityPresenter extends BasePresenter<ChRestaurantListActivityContact.View> implements ChRestaurantListActivityContact.Presenter{

    private final ChRestaurantDataManager dataManager;
    /**
     * Holds the data manager used for the category list, while dataManager serves recommended
     * goods.
     */
    private final ChRestaurantDataManager chRestaurantDataManager;



    @Inject
    public ChRestaurantListActivityPresenter(ChRestaurantDataManager dataManager, ChRestaurantDataManager chRestaurantDataManager) {
        this.dataManager = dataManager;
        this.chRestaurantDataManager = chRestaurantDataManager;
        // Registered once at construction, before any view exists, so the observer checks
        // getView() before touching the screen.
        dataManager.subscribeToRecommendGoods(new RecommendGoodsPublishSubjectObserver());
    }
    @Override
    public void attachView(ChRestaurantListActivityContact.View view) {
        super.attachView(view);
        // Registered on each attach and tracked through addSubscription in the base presenter.
        addSubscription(chRestaurantDataManager.subscribeToCategoryList(new CategoryRestaurantsResponseSubjectObserver()));
    }

    @Override
    public void requestCategoryRestaurants(ChScreeningRequest request) {
        if (null != getView()) {
            // The loading indicator stays up until CategoryRestaurantsResponseSubjectObserver
            // reaches success or onFail.
            getView().showLoading();
        }
        chRestaurantDataManager.requestCategoryList(request);
    }

    @Override
    public void requestRecommendGoods(String shippingType) {
        dataManager.requestRecommendGoods(shippingType);
    }
    /**
     * 分类列表Subject观察者
     */
    protected class CategoryRestaurantsResponseSubjectObserver extends PublishSubjectObserver<ChCategoryListWrapper> {
        @Override
        protected void onBusinessError(int businessCode, String message) {
            onFail(businessCode, message);
        }

        @Override
        protected void success(ChCategoryListWrapper data) {
            // A null payload returns after calling dismissLoading.
            if (getView() == null) {
                return;
            }
            getView().dismissLoading();
            if (data == null) {
                return;
            }
            // Chains the category result into the restaurant list load, handing the view the
            // request and cuisines carried by the wrapper.
            getView().requestRestaurantsList(data.request, data.cuisines);
        }

        @Override
        protected void onApiError(int code, String message) {
            onFail(code, message);
        }

        /**
         * Business and API errors both end here; the code and message are ignored and only the
         * loading indicator is dismissed.
         */
        protected void onFail(int code, String message) {
            if (getView() != null) {
                getView().dismissLoading();
            }
        }
    }

    private class RecommendGoodsPublishSubjectObserver extends PublishSubjectObserver<List<ChRecommendResponse>>{
        @Override
        protected void onBusinessError(int businessCode, String message) {
            onFail(businessCode, message);
        }
        @Override
        protected void success(List<ChRecommendResponse> data) {
            // A null or empty list leaves the view untouched, so previously shown recommendations
            // stay on screen.
            if (data!=null&&!data.isEmpty()){
                if (null != getView()) {
                    getView().refreshRecommendGoods(data);
                }
            }
        }
        @Override
        protected void onApiError(int code, String message) {
            onFail(code, message);
        }
        /**
         * Failures of the recommend request change nothing on screen.
         */
        protected void onFail(int code, String message) {

        }
    }

}
