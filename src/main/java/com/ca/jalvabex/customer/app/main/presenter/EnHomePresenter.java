/*
 * Presenter for the home screen. It feeds the view a template, popular cities, global coupons and
 * areas. attachView subscribes one consumer per data stream from MainDataManager, and the request
 * methods only trigger loads, so results arrive through those subscriptions. Coupon and area
 * results are only written to CacheManager as JSON. Popular cities are shown from cache first and
 * refreshed from the network, and the template result always ends the view's refresh state.
 */
package com.ca.jalvabex.customer.app.main.presenter;

import android.content.Context;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.app.Restaurant.common.datamanager.RestaurantListDataManager;
import com.ca.jalvabex.customer.app.main.datamanager.MainDataManager;
import com.ca.jalvabex.customer.app.main.entity.HomeTemplateBean;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AreasBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.PopularCitiesBean;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CityListManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;

import io.reactivex.Notification;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class EnHomePresenter extends BasePresenter<IEnHomeView> implements IEnHomePresenter {
    private final MainDataManager mainDataManager;
    private final RestaurantListDataManager restaurantListDataManager;
    private Context context;
    @Inject
    public EnHomePresenter(Context context,
                           MainDataManager mainDataManager,RestaurantListDataManager restaurantListDataManager){
        this.context = context;
        this.mainDataManager = mainDataManager;
        this.restaurantListDataManager = restaurantListDataManager;
    }

    /**
     * Subscriptions are added after super.attachView so that the results they deliver can reach
     * getView(). Requests made before attaching have no subscriber here to receive their results.
     */
    @Override
    public void attachView(IEnHomeView view) {
        super.attachView(view);
        addSubscription(mainDataManager.getEnHomeTemplateInterface().subscribeToEnHomeTemplate(new EnHomeTemplateObserver()));
        addSubscription(mainDataManager.subscribeToPopularCities(new PopularCitiesConsumer()));
        addSubscription(mainDataManager.subscribeToGlobalCoupons(getGlobalCouponsConsumer));
        addSubscription(mainDataManager.subscribeToAreas(areasConsumer));
    }

    @Override
    public void requestEnTemplate() {
        mainDataManager.getEnHomeTemplateInterface().requestEnHomeTemplate();
    }

    @Override
    public void requestGlobalCoupons() {
        mainDataManager.requestGlobalCoupons();
    }

    @Override
    public void requestAreas() {
        mainDataManager.requestAreas();
    }

    /**
     * Cached cities are shown at once when present. The network request still runs, and its result
     * updates the cache through PopularCitiesConsumer.
     */
    @Override
    public void requestPopularCities() {
        List<CityEntity> cities = getCityEntitiesCache();
        if (cities != null && !cities.isEmpty() && getView() != null) {
            getView().onPopularCitiesCallback(cities);
        }
        mainDataManager.requestPopularCities();
    }

    /**
     * Reads the popular-cities JSON from CacheManager on each call and converts it to CityEntity
     * objects.
     */
    private List<CityEntity> getCityEntitiesCache() {
        List<CityEntity> cityEntities = CityListManager.convertPopularCitiesData(CacheManager.getPopularCities(FTApplication.getApp()));
        return cityEntities;
    }

    /**
     * Only success writes the coupons list to the cache as JSON. Errors fall through to
     * ConsumerObserver's empty hooks and are ignored.
     */
    private Consumer<Notification<Response<List<CouponsBean.CardBean>>>> getGlobalCouponsConsumer = new Consumer<Notification<Response<List<CouponsBean.CardBean>>>>() {
        @Override
        public void accept(Notification<Response<List<CouponsBean.CardBean>>> listNotification) {
            ConsumerUtils.getInstance().getConsumer(listNotification, new ConsumerObserver<List<CouponsBean.CardBean>>(){
                @Override
                public void success(List<CouponsBean.CardBean> cardBeans) {
                    CacheManager.setCouponsBeanList(context, JsonParseUtils.parseObjectToJson(cardBeans));
                }
            });
        }
    };
    /**
     * Works the same way as the coupons consumer: a successful areas list is stored as JSON, and
     * failures are dropped.
     */
    private Consumer<Notification<Response<List<AreasBean>>>> areasConsumer = new Consumer<Notification<Response<List<AreasBean>>>>() {
        @Override
        public void accept(Notification<Response<List<AreasBean>>> listNotification) {
            ConsumerUtils.getInstance().getConsumer(listNotification, new ConsumerObserver<List<AreasBean>>(){
                @Override
                public void success(List<AreasBean> areasBeans) {
                    CacheManager.setAreasBeanList(context, JsonParseUtils.parseObjectToJson(areasBeans));
                }
            });

        }
    };

    /**
     * Handles popular-cities results. The view is updated from the network only when the cache was
     * empty, because otherwise requestPopularCities has already shown the cached list.
     */
    private class PopularCitiesConsumer extends PublishSubjectObserver<PopularCitiesBean> {

        @Override
        protected void success(PopularCitiesBean popularCitiesBeanResponse) {
            if (popularCitiesBeanResponse == null) {
                return;
            }
            String cachePopularCitiesDataJsonStr = JsonParseUtils.parseObjectToJson(popularCitiesBeanResponse);
            // The cache is read before setPopularCities overwrites it below; reversing these steps
            // would make the emptiness check always see the new data.
            List<CityEntity> citiesCaches = getCityEntitiesCache();
            if ((citiesCaches == null || citiesCaches.isEmpty()) && getView() != null) {
                getView().onPopularCitiesCallback(CityListManager.convertPopularCitiesData(cachePopularCitiesDataJsonStr));
            }

            // The fresh response is always cached, so the next requestPopularCities shows it
            // straight away.
            CacheManager.setPopularCities(FTApplication.getApp(), cachePopularCitiesDataJsonStr);

        }

        /**
         * API and business errors are ignored, so the view keeps whatever cached cities it already
         * shows.
         */
        @Override
        protected void onApiError(int errorCode, String errorMessage) {
        }

        @Override
        protected void onBusinessError(int errorCode, String errorMessage) {
        }
    }


    /**
     * Every outcome (success, business error or API error) ends the refresh state and sends blocks
     * to the view; a null list tells the view no template is available.
     */
    private class EnHomeTemplateObserver extends PublishSubjectObserver<HomeTemplateBean> {

        @Override
        protected void success(HomeTemplateBean responseInfo) {
            if (getView() == null) {
                return;
            }
            getView().setRefreshingEnd();
            if(responseInfo == null) {
                getView().sendHomeTemplateJson(null);
            } else {
                getView().sendHomeTemplateJson(responseInfo.blocks);
            }

        }
        @Override
        protected void onBusinessError(int errorCode, String errorMessage) {
            if (getView() == null) {
                return;
            }
            getView().setRefreshingEnd();
            getView().sendHomeTemplateJson (null);

        }

        @Override
        protected void onApiError(int errorCode, String errorMessage) {
            if (getView() == null) {
                return;
            }
            getView().setRefreshingEnd();
            getView().sendHomeTemplateJson (null);

        }
    }

}
