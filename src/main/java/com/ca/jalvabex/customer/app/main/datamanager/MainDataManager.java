/*
 * Singleton source of home-screen network data. Each requestX method gets a Retrofit service,
 * obtains an Observable for one endpoint and passes it to the inherited publish along with that
 * endpoint's own PublishSubject. The matching subscribeToX attaches a listener to the same
 * subject. Results travel as Notification values, which can hold either a value or an error. A
 * PublishSubject replays nothing to late subscribers, so subscribe before calling the request
 * whose result you need.
 */
package com.ca.jalvabex.customer.app.main.datamanager;

import ca.jalvabex.common.net.datamanager.BaseDataManager;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.main.entity.HomeTemplateBean;
import com.ca.jalvabex.customer.app.main.entity.PrimeRulesBean;
import com.ca.jalvabex.customer.app.main.net.MainApiDefinition;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AreasBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.InviteFriendsBean;
import com.ca.jalvabex.customer.bean.PopularCitiesBean;
import com.ca.jalvabex.customer.bean.RegionBean;
import com.ca.jalvabex.customer.bean.TabBarThemeBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.refactor.net.ApiService;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class MainDataManager extends BaseDataManager implements EnHomeTemplateInterface{

    /**
     * There is one final subject per endpoint, and every subscriber of that endpoint shares it.
     */
    private final PublishSubject<Notification<BaseResponse<HomeTemplateBean>>> enTemplatePublishSubject = PublishSubject.create();
    /**
     * Subjects typed with retrofit2 Response keep the full HTTP response, including status and
     * headers. They are read with plain Consumers, while the BaseResponse subjects for the
     * template and popular cities are read with PublishSubjectObserver.
     */
    private final PublishSubject<Notification<Response<TabBarThemeBean>>> tabBarThemePublishSubject = PublishSubject.create();
    private final PublishSubject<Notification<BaseResponse<PopularCitiesBean>>> popularCitiesPublisSubject = PublishSubject.create();
    private final PublishSubject<Notification<Response<InviteFriendsBean>>> inviteFriendsPublisSubject = PublishSubject.create();
    private final PublishSubject<Notification<Response<List<ShippingAddress>>>> shippingAddressPublisSubject = PublishSubject.create();
    private final PublishSubject<Notification<Response<PrimeRulesBean>>> primeRulesPublisSubject = PublishSubject.create();
    private final PublishSubject<Notification<Response<List<CouponsBean.CardBean>>>> globalCouponsPublisSubject = PublishSubject.create();
    private final PublishSubject<Notification<Response<List<AreasBean>>>> areasPublisSubject = PublishSubject.create();
    private final PublishSubject<Notification<Response<List<RegionBean>>>> regionPublisSubject = PublishSubject.create();

    @Inject
    public MainDataManager(ApiService apiService) {

    }

    @Override
    public void requestEnHomeTemplate() {
        // The service is looked up from the client singleton on every request rather than being
        // held in a field.
        MainApiDefinition definition = FTRetrofitClient.getInstance().getService(MainApiDefinition.class);
        Observable<BaseResponse<HomeTemplateBean>> observable =
                definition.requestEnTemplate("home");
        // The literal "home" is passed as the template argument, and the result goes to
        // enTemplatePublishSubject for subscribeToEnHomeTemplate listeners.
        publish(observable, enTemplatePublishSubject);
    }

    @Override
    public Disposable subscribeToEnHomeTemplate(PublishSubjectObserver<HomeTemplateBean> publishSubjectObserver) {
        // Disposing the returned Disposable detaches only this observer; the subject stays
        // available to other subscribers.
        return subscribe(enTemplatePublishSubject, publishSubjectObserver);
    }

    public void requestTabBarTheme(){
        MainApiDefinition definition = FTRetrofitClient.getInstance().getService(MainApiDefinition.class);
        Observable<Response<TabBarThemeBean>> observable = definition.requestTabBarTheme();
        publish(observable,tabBarThemePublishSubject);
    }
    public Disposable subscribeToTabBarTheme(Consumer<Notification<Response<TabBarThemeBean>>> onNext) {
        return subscribe(tabBarThemePublishSubject, onNext);
    }

    public void requestRegion(){
        MainApiDefinition definition = FTRetrofitClient.getInstance().getService(MainApiDefinition.class);
        Observable<Response<List<RegionBean>>> observable = definition.requestRegion();
        publish(observable,regionPublisSubject);
    }
    public Disposable subscribeToRegion(Consumer<Notification<Response<List<RegionBean>>>> onNext) {
        return subscribe(regionPublisSubject, onNext);
    }

    /**
     * Unlike the other requests, this one builds its service with getAnyService against the
     * resource URL from FTApplication's config, not through getService.
     */
    public void requestPopularCities(){
        MainApiDefinition definition = FTRetrofitClient.getInstance()
                .getAnyService(FTApplication.getConfig().getResourceUrl(),MainApiDefinition.class);
        Observable<BaseResponse<PopularCitiesBean>> observable = definition.requestPopularCities();
        publish(observable,popularCitiesPublisSubject);
    }

    /**
     * Uses PublishSubjectObserver, matching the BaseResponse-wrapped subject, the same as the home
     * template.
     */
    public Disposable subscribeToPopularCities(PublishSubjectObserver<PopularCitiesBean> observer) {
        return subscribe(popularCitiesPublisSubject, observer);
    }

    public void requestInviteFriends(){
        MainApiDefinition definition = FTRetrofitClient.getInstance().getService(MainApiDefinition.class);
        Observable<Response<InviteFriendsBean>> observable = definition.requestInviteFriends();
        publish(observable, inviteFriendsPublisSubject);
    }
    public Disposable subscribeToInviteFriends(Consumer<Notification<Response<InviteFriendsBean>>> onNext){
        return subscribe(inviteFriendsPublisSubject, onNext);
    }

    public void requestShippingAddress() {
        MainApiDefinition definition = FTRetrofitClient.getInstance().getService(MainApiDefinition.class);
        // The filter is sent as the raw JSON string {"limit":99}. Global coupons and areas send
        // the same string, so changing the limit means editing all three requests.
        Observable<Response<List<ShippingAddress>>> observable = definition.requestShippingAddress("{\"limit\":99}");
        publish(observable, shippingAddressPublisSubject);
    }

    public Disposable subscribeToShippingAddress(Consumer<Notification<Response<List<ShippingAddress>>>> onNext) {
        return subscribe(shippingAddressPublisSubject, onNext);
    }

    public void requestPrimeRules(){
        MainApiDefinition definition = FTRetrofitClient.getInstance().getService(MainApiDefinition.class);
        Observable<Response<PrimeRulesBean>> observable = definition.requestPrimeRules();
        publish(observable, primeRulesPublisSubject);
    }
    public Disposable subscribeToPrimeRules(Consumer<Notification<Response<PrimeRulesBean>>> onNext) {
        return subscribe(primeRulesPublisSubject, onNext);
    }

    public void requestGlobalCoupons() {
        MainApiDefinition definition = FTRetrofitClient.getInstance().getService(MainApiDefinition.class);
        Observable<Response<List<CouponsBean.CardBean>>> observable = definition.requestGlobalCoupons("{\"limit\":99}");
        publish(observable, globalCouponsPublisSubject);
    }
    public Disposable subscribeToGlobalCoupons(Consumer<Notification<Response<List<CouponsBean.CardBean>>>> onNext) {
        return subscribe(globalCouponsPublisSubject, onNext);
    }

    public void requestAreas(){
        MainApiDefinition definition = FTRetrofitClient.getInstance().getService(MainApiDefinition.class);
        Observable<Response<List<AreasBean>>> observable = definition.requestAreasBean("{\"limit\":99}");
        publish(observable, areasPublisSubject);
    }
    public Disposable subscribeToAreas(Consumer<Notification<Response<List<AreasBean>>>> onNext) {
        return subscribe(areasPublisSubject, onNext);
    }

    /**
     * Returns this same singleton typed as EnHomeTemplateInterface, so callers see only the
     * template request and subscribe pair.
     */
    public EnHomeTemplateInterface getEnHomeTemplateInterface() {
        return this;
    }
}
