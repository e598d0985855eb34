/*
 * Builds the home screen from several server streams. attachView subscribes one observer per
 * data-manager stream, and the request methods only start fetches whose results arrive later
 * through those observers. The keyword-and-template observer hands the zipped result to
 * addHotKeywordsView and then addChTemplateView. addChTemplateView re-reads each template block as
 * JSON, switches on its "type" value and appends a matching view, divider and tracking event to
 * the view. Popular cities, coupons and areas are stored as JSON in CacheManager, and cities are
 * shown from that cache before the network result arrives.
 */
package com.ca.jalvabex.customer.app.home.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.common.datamanager.RestaurantListDataManager;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.app.chrestaurant.datamanager.ChRestaurantDataManager;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChCategoryListWrapper;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.home.HomeEventTracker;
import com.ca.jalvabex.customer.app.home.datamanager.ChHomeDataManager;
import com.ca.jalvabex.customer.app.home.injection.module.ChHomeTemplateWrapper;
import com.ca.jalvabex.customer.app.home.model.ChHomeKeyword;
import com.ca.jalvabex.customer.app.home.view.BigAndSmallBannerView;
import com.ca.jalvabex.customer.app.home.view.DiscountView;
import com.ca.jalvabex.customer.app.home.view.EntranceView;
import com.ca.jalvabex.customer.app.home.view.HomeBigBanner;
import com.ca.jalvabex.customer.app.home.view.HomeMiddleBanner;
import com.ca.jalvabex.customer.app.home.view.HotKeywordsView;
import com.ca.jalvabex.customer.app.home.view.HotWeekView;
import com.ca.jalvabex.customer.app.home.view.TimeDivisionView;
import com.ca.jalvabex.customer.app.home.view.WelfareView;
import com.ca.jalvabex.customer.app.main.datamanager.MainDataManager;
import com.ca.jalvabex.customer.app.main.entity.EnSeparatorBean;
import com.ca.jalvabex.customer.app.main.entity.HomeTemplateBean;
import com.ca.jalvabex.customer.app.main.presenter.ConsumerObserver;
import com.ca.jalvabex.customer.app.main.presenter.ConsumerUtils;
import com.ca.jalvabex.customer.app.main.view.EnSeparatorView;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AreasBean;
import com.ca.jalvabex.customer.bean.BigAndSmallBannerBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.DiscountBean;
import com.ca.jalvabex.customer.bean.EntranceBeanV2;
import com.ca.jalvabex.customer.bean.ListTemplate.AdvertBannerBeanV2;
import com.ca.jalvabex.customer.bean.NearByRestaurantsBean;
import com.ca.jalvabex.customer.bean.PopularCitiesBean;
import com.ca.jalvabex.customer.bean.PopularCommodityBean;
import com.ca.jalvabex.customer.bean.TimeDivisionRestaurantsBean;
import com.ca.jalvabex.customer.bean.WelfareBean;
import com.ca.jalvabex.customer.dao.cities.CityEntity;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CityListManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.Utils;

import io.reactivex.Notification;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class HomePresenter extends BasePresenter<HomeContact.View> implements HomeContact.Presenter {
    /**
     * Used to create every block view and inflate layouts, and passed to CacheManager when coupons
     * and areas are stored.
     */
    protected Context context;
    protected final MainDataManager mainDataManager;
    protected final RestaurantListDataManager restaurantListDataManager;
    /**
     * Source of the zipped hot-keyword and template stream that the whole home layout is built
     * from.
     */
    protected ChHomeDataManager chHomeDataManager;
    /**
     * Requests and streams the category restaurant list that a "nearby" template block asks for.
     */
    protected ChRestaurantDataManager chRestaurantDataManager;

    /**
     * Called by HomePresenter_Factory, which passes one value from each provider in this argument
     * order.
     */
    @Inject
    public HomePresenter(Context context,
                         MainDataManager mainDataManager,
                         RestaurantListDataManager restaurantListDataManager,
                         ChHomeDataManager chHomeDataManager,
                         ChRestaurantDataManager chRestaurantDataManager) {
        this.context = context;
        this.mainDataManager = mainDataManager;
        this.restaurantListDataManager = restaurantListDataManager;
        this.chHomeDataManager = chHomeDataManager;
        this.chRestaurantDataManager = chRestaurantDataManager;
    }

    @Override
    public void attachView(HomeContact.View view) {
        // The parent attach runs first so that getView() is already set when a subscribed stream
        // delivers its first result.
        super.attachView(view);
        attachSubscriptions();
    }

    /**
     * The request methods below only start fetches, and their results reach the presenter through
     * these observers. A result is only handled if its stream was subscribed here, which happens
     * on attach.
     */
    protected void attachSubscriptions() {
        // The zipped keyword and template result drives the main layout through
        // KeywordAndTemplatePublishSubjectObserver.
        addSubscription(chHomeDataManager.subscribeToKeywordAndTemplate(new KeywordAndTemplatePublishSubjectObserver()));
        addSubscription(mainDataManager.subscribeToPopularCities(new PopularCitiesConsumer()));
        addSubscription(mainDataManager.subscribeToGlobalCoupons(globalCouponsConsumer));
        addSubscription(mainDataManager.subscribeToAreas(areasConsumer));
        // This template's blocks go to the view as they are and are not turned into views here.
        addSubscription(mainDataManager.getEnHomeTemplateInterface().subscribeToEnHomeTemplate(new EnHomeTemplateObserver()));
        addSubscription(chRestaurantDataManager.subscribeToCategoryList(new CategoryRestaurantsResponseSubjectObserver()));
    }

    @Override
    public void zipKeywordAndTemplate() {
        // Both requests are created here and given to the data manager together, so keywords and
        // template arrive as one wrapper and render in a single pass.
        chHomeDataManager.zipKeywordAndTemplate(chHomeDataManager.requestHotKeyword(),
                chHomeDataManager.requestTemplate());
    }

    @Override
    public void requestPopularCities() {
        // Cache first: cached cities are shown at once, and the fetched list only reaches the view
        // if the cache was empty. On first launch the cache is empty, so no callback happens here,
        // and PopularCitiesConsumer later shows the fetched list and caches it. On later launches
        // the cached list is shown here, and the response only refreshes the cache for next time.
        List<CityEntity> popularCities = getCityEntitiesCache();
        if (popularCities != null && !popularCities.isEmpty() && getView() != null) {
            getView().onPopularCitiesCallback(popularCities);
        }
        mainDataManager.requestPopularCities();
    }

    @Override
    public void requestEnTemplate() {
        mainDataManager.getEnHomeTemplateInterface().requestEnHomeTemplate();
    }

    @Override
    public void requestCategoryRestaurants(ChScreeningRequest request) {
        // The result arrives in CategoryRestaurantsResponseSubjectObserver, which passes the
        // wrapper's request and cuisines back to the view.
        chRestaurantDataManager.requestCategoryList(request);
    }

    @Override
    public void requestGlobalCoupons() {
        // The result is only written to the cache by globalCouponsConsumer, and nothing is shown.
        mainDataManager.requestGlobalCoupons();
    }

    @Override
    public void requestAreas() {
        mainDataManager.requestAreas();
    }

    /**
     * Reads the stored JSON through the application context and converts it. Callers treat a null
     * or empty result as no cache.
     */
    protected List<CityEntity> getCityEntitiesCache() {
        String popularCitiesStr =
                CacheManager.getPopularCities(FTApplication.getApp());
        return CityListManager.convertPopularCitiesData(popularCitiesStr);
    }

    /**
     * Runs before the template blocks are added, so the keyword row ends up above them. It is
     * skipped when the list is empty or no view is attached.
     */
    protected void addHotKeywordsView(List<ChHomeKeyword> hotKeywordsList) {
        if (hotKeywordsList == null || hotKeywordsList.isEmpty() || getView() == null) {
            return;
        }
        HotKeywordsView hotKeywordsView = new HotKeywordsView(context);
        hotKeywordsView.initData(hotKeywordsList, getView());
        // The impression event carries the keyword list serialized as JSON.
        HomeEventTracker.getInstance().
                sendHomeSearchKeywordViewEvent(JsonParseUtils.parseObjectToJson(ChHomeKeyword.getKeywordList(hotKeywordsList)));
        getView().addChTemplateView(hotKeywordsView);
    }

    /**
     * Each block has no fixed type, so it is serialized to JSON, and its "type" value picks the
     * bean class to re-parse it into. An unknown type falls to default and the loop goes on. For
     * the blocks entrance, foo, homeBanner with empty detail and discount, the entrance view is
     * added, foo is ignored, homeBanner returns and discount is never rendered.
     */
    protected void addChTemplateView(List<Object> chTemplateList) {
        if (chTemplateList == null || chTemplateList.isEmpty() || getView() == null) {
            return;
        }
        // A block that fails validation stops rendering of the remaining blocks
        for (Object object : chTemplateList) {
            // The JSON string is used twice: once to read the "type" key and once to parse the
            // typed bean for that case.
            String jsonObjectStr = JsonParseUtils.parseObjectToJson(object);
            switch (JsonParseUtils.getValueByKeyFromJson(jsonObjectStr, "type")) {
                case "entrance":
                    EntranceBeanV2 entranceBeanV2 = JsonParseUtils.parseObjectJson(jsonObjectStr, EntranceBeanV2.class);
                    // Only type and value are checked here, so an entrance block whose detail is
                    // empty still reaches initData.
                    if (entranceBeanV2 == null || entranceBeanV2.type == null || entranceBeanV2.value == null) {
                        return;
                    }
                    EntranceView entranceView = new EntranceView(context);
                    // The entrance view is put inside its own WRAP_CONTENT LinearLayout, and only
                    // that container is added to the view.
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    entranceView.initData(entranceBeanV2.value.detail, getView().getIView());
                    linearLayout.addView(entranceView);
                    getView().addChTemplateView(linearLayout);
                    break;
                case "homeBanner":
                    AdvertBannerBeanV2 homeAdvertBannerBeanV2 = JsonParseUtils.parseObjectJson(jsonObjectStr, AdvertBannerBeanV2.class);
                    if (homeAdvertBannerBeanV2 == null || homeAdvertBannerBeanV2.value == null || homeAdvertBannerBeanV2.value.detail == null || homeAdvertBannerBeanV2.value.detail.isEmpty()) {
                        return;
                    }
                    HomeBigBanner homeBigBanner = new HomeBigBanner(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 12 dp top margin, converted to pixels for the screen density by
                    // Utils.dip2px.
                    layoutParams.setMargins(0, Utils.dip2px(context, 12), 0, 0);
                    homeBigBanner.setLayoutParams(layoutParams);
                    homeBigBanner.initData(homeAdvertBannerBeanV2, getView().getIView());
                    // The banner impression event sends the URL types and URLs of the same banners
                    // just bound to the view.
                    HomeEventTracker.getInstance().sendHomeBigBannerViewEvent(homeAdvertBannerBeanV2.value.getBannerUrlTypeList(),
                            homeAdvertBannerBeanV2.value.getBannerUrlList());
                    getView().addChTemplateView(homeBigBanner);
                    break;
                case "minutePeriod":
                    TimeDivisionRestaurantsBean timeDivisionRestaurantsBean = JsonParseUtils.parseObjectJson(jsonObjectStr, TimeDivisionRestaurantsBean.class);
                    if (timeDivisionRestaurantsBean == null || timeDivisionRestaurantsBean.value == null || timeDivisionRestaurantsBean.value.detail == null
                            || timeDivisionRestaurantsBean.value.detail.isEmpty()) {
                        return;
                    }
                    TimeDivisionView timeDivisionView = new TimeDivisionView(context);
                    timeDivisionView.initData(timeDivisionRestaurantsBean, getView().getIView());
                    HomeEventTracker.getInstance()
                            .sendHomeTimeslotRecRestsViewEvent(timeDivisionRestaurantsBean.value.timesLot,
                                    JsonParseUtils.parseObjectToJson(timeDivisionRestaurantsBean.value.getResIDList()));
                    // A fresh divider goes in above this block. Only the minutePeriod, activity,
                    // discount, popularCommodity and nearby cases add one. Entrance, banners and
                    // welfare do not.
                    getView().addChTemplateView(addDividerView());
                    getView().addChTemplateView(timeDivisionView);
                    break;
                case "middleBanner":
                    AdvertBannerBeanV2 homeMiddleBannerBeanV2 = JsonParseUtils.parseObjectJson(jsonObjectStr, AdvertBannerBeanV2.class);
                    if (homeMiddleBannerBeanV2 == null || homeMiddleBannerBeanV2.value == null || homeMiddleBannerBeanV2.value.detail == null || homeMiddleBannerBeanV2.value.detail.isEmpty()) {
                        return;
                    }
                    HomeMiddleBanner homeMiddleBanner = new HomeMiddleBanner(context);
                    LinearLayout.LayoutParams middleBannerLayoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Same 12 dp top spacing as the big banner.
                    middleBannerLayoutParams.setMargins(0, Utils.dip2px(context, 12), 0, 0);
                    homeMiddleBanner.setLayoutParams(middleBannerLayoutParams);
                    homeMiddleBanner.initData(homeMiddleBannerBeanV2, getView().getIView());
                    HomeEventTracker.getInstance().sendHomeMiddleBannerViewEvent(homeMiddleBannerBeanV2.value.getBannerUrlTypeList(),
                            homeMiddleBannerBeanV2.value.getBannerUrlList());
                    getView().addChTemplateView(homeMiddleBanner);
                    break;
                case "activity":
                    BigAndSmallBannerBean activityBeanV2 = JsonParseUtils.parseObjectJson(jsonObjectStr, BigAndSmallBannerBean.class);
                    if (activityBeanV2 == null || activityBeanV2.value == null || activityBeanV2.value.detail == null || activityBeanV2.value.detail.isEmpty()) {
                        return;
                    }
                    LinearLayout linearLayout1 = new LinearLayout(context);
                    linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    BigAndSmallBannerView bigAndSmallBannerView = new BigAndSmallBannerView(context);
                    // The banner view fills its WRAP_CONTENT container, which is the view actually
                    // added.
                    bigAndSmallBannerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    bigAndSmallBannerView.initData(activityBeanV2.value.detail, getView().getIView());
                    linearLayout1.addView(bigAndSmallBannerView);
                    HomeEventTracker.getInstance().
                            sendHomePromotionBannerViewEvent(activityBeanV2.value.getUrlTypeList(),
                                    activityBeanV2.value.getUrlList());
                    getView().addChTemplateView(addDividerView());
                    getView().addChTemplateView(linearLayout1);
                    break;
                case "discount":
                    DiscountBean discountBean = JsonParseUtils.parseObjectJson(jsonObjectStr, DiscountBean.class);
                    if (discountBean == null
                            || discountBean.value == null
                            || discountBean.value.detail == null
                            || discountBean.value.detail.isEmpty()) {
                        return;
                    }
                    DiscountView discountView = new DiscountView(context);
                    discountView.initData(discountBean, getView().getIView());
                    HomeEventTracker.getInstance()
                            .sendHomeLatestDealsViewEvent(JsonParseUtils.parseObjectToJson(discountBean.value.getRestIdList()),
                                    JsonParseUtils.parseObjectToJson(discountBean.value.getGoodsIDList()));
                    getView().addChTemplateView(addDividerView());
                    getView().addChTemplateView(discountView);
                    break;
                case "welfare":
                    WelfareBean welfareBean = JsonParseUtils.parseObjectJson(jsonObjectStr, WelfareBean.class);
                    // All of these must hold: a value, a non-empty detail list, a non-null first
                    // entry and non-empty text. Only that first entry's text is shown.
                    if (welfareBean != null
                            && welfareBean.getValue() != null
                            && welfareBean.getValue().getDetail() != null
                            && !welfareBean.getValue().getDetail().isEmpty()
                            && welfareBean.getValue().getDetail().get(0) != null
                            && !TextUtils.isEmpty(welfareBean.getValue().getDetail().get(0).getText())) {
                        WelfareView welfareView = new WelfareView(context);
                        // On click, the coupons screen opens when the inner view is present, and
                        // the click event is logged either way.
                        welfareView.initData(welfareBean.getValue().getDetail().get(0).getText(), () -> {
                            if (getView().getIView() != null) {
                                getView().getIView().goToDisplayCouponsActivity();
                            }
                            GrowingIOUtils.initGrowingIo(GioBaseEventTracker.homeOffersReminderClick());
                        });
                        getView().addChTemplateView(welfareView);
                        // A white separator built from EnSeparatorBean follows the welfare view.
                        EnSeparatorView enSeparatorView=new EnSeparatorView(context);
                        EnSeparatorBean enSeparatorBean=new EnSeparatorBean(new EnSeparatorBean.ValueBean("#FFFFFF",15));
                        enSeparatorView.initData(enSeparatorBean);
                        getView().addChTemplateView(enSeparatorView);
                        // The impression event is logged once each time a welfare block is
                        // rendered.
                        GrowingIOUtils.initGrowingIo(GioBaseEventTracker.homeOffersReminderView());
                    } else {
                        return;
                    }
                    break;
                case "popularCommodity":
                    PopularCommodityBean popularCommodityBean = JsonParseUtils.parseObjectJson(jsonObjectStr, PopularCommodityBean.class);
                    if (popularCommodityBean == null
                            || popularCommodityBean.value == null
                            || popularCommodityBean.value.detail == null
                            || popularCommodityBean.value.detail.isEmpty()) {
                        return;
                    }
                    HotWeekView hotWeekView = new HotWeekView(context);
                    hotWeekView.initData(popularCommodityBean, getView().getIView());
                    HomeEventTracker.getInstance()
                            .sendHomeWeeklyPopularViewEvent(JsonParseUtils.parseObjectToJson(popularCommodityBean.value.getRestIDList()),
                                    JsonParseUtils.parseObjectToJson(popularCommodityBean.value.getGoodsIDList()));
                    getView().addChTemplateView(addDividerView());
                    getView().addChTemplateView(hotWeekView);
                    break;
                case "nearby":
                    NearByRestaurantsBean nearByRestaurantsBean = JsonParseUtils.parseObjectJson(jsonObjectStr, NearByRestaurantsBean.class);
                    // Only value is checked. The restaurant list itself is not built here but
                    // after the category request below returns.
                    if (nearByRestaurantsBean == null || nearByRestaurantsBean.value == null) {
                        return;
                    }
                    getView().addChTemplateView(addDividerView());
                    // Inflated with a null parent and added on its own, after the divider and
                    // before the restaurant list.
                    View titleView = LayoutInflater.from(context).inflate(R.layout.layout_nearby, null);
                    getView().addChTemplateView(titleView);
                    // This goes through the view, which is expected to call
                    // requestCategoryRestaurants. The response then comes back through
                    // CategoryRestaurantsResponseSubjectObserver.
                    getView().requestCategoryRestaurants(nearByRestaurantsBean.value.req);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inflates a new divider on each call, because one View can only have one parent and several
     * blocks need a divider.
     */
    private View addDividerView() {
        return LayoutInflater.from(context).inflate(R.layout.layout_home_divider, null);
    }

    /**
     * Passes the notification to ConsumerUtils with an observer whose success stores the cards as
     * JSON. context is read when success runs, so it is already set by the constructor even though
     * this field is initialized first.
     */
    protected Consumer<Notification<Response<List<CouponsBean.CardBean>>>> globalCouponsConsumer = notification -> ConsumerUtils.getInstance().getConsumer(notification, new ConsumerObserver<List<CouponsBean.CardBean>>() {
        @Override
        public void success(List<CouponsBean.CardBean> data) {
            CacheManager.setCouponsBeanList(context, JsonParseUtils.parseObjectToJson(data));
        }
    });

    /**
     * Same pattern as the coupons consumer, for the area list. Nothing is sent to the view.
     */
    protected Consumer<Notification<Response<List<AreasBean>>>> areasConsumer = notification -> ConsumerUtils.getInstance().getConsumer(notification, new ConsumerObserver<List<AreasBean>>() {
        @Override
        public void success(List<AreasBean> data) {
            CacheManager.setAreasBeanList(context, JsonParseUtils.parseObjectToJson(data));
        }
    });

    /**
     * Completes the cache-first flow started in requestPopularCities.
     */
    private class PopularCitiesConsumer extends PublishSubjectObserver<PopularCitiesBean> {


        @Override
        protected void success(PopularCitiesBean popularCitiesBean) {
            if (popularCitiesBean == null) {
                return;
            }

            // The same JSON string is shown (when there is no cache) and stored, so the view and
            // the cache see identical data.
            String newPopularCities = JsonParseUtils.parseObjectToJson(popularCitiesBean);
            // The cache must be read before the write below overwrites it. Otherwise it would
            // never look empty, and a first launch would never show cities.
            List<CityEntity> popularCities = getCityEntitiesCache();
            if (popularCities == null || popularCities.isEmpty()) {
                if (getView() != null) {
                    getView().onPopularCitiesCallback(CityListManager.convertPopularCitiesData(newPopularCities));
                }
            }
            CacheManager.setPopularCities(FTApplication.getApp(), newPopularCities);
        }

        /**
         * Errors are ignored, so any cached list stays on screen and in the cache.
         */
        @Override
        protected void onApiError(int code, String message) {

        }

        @Override
        protected void onBusinessError(int code, String message) {

        }
    }

    /**
     * Every outcome ends the refresh indicator. A null bean, a business error and an API error all
     * send null to the view, which is left to handle the empty case.
     */
    private class EnHomeTemplateObserver extends PublishSubjectObserver<HomeTemplateBean> {
        @Override
        protected void success(HomeTemplateBean homeTemplateBean) {
            if (getView() == null) {
                return;
            }
            getView().setRefreshingEnd();
            if (homeTemplateBean == null) {
                getView().sendHomeTemplateJson(null);
            } else {
                getView().sendHomeTemplateJson(homeTemplateBean.blocks);
            }
        }

        @Override
        protected void onBusinessError(int code, String message) {
            if (getView() == null) {
                return;
            }
            getView().setRefreshingEnd();
            getView().sendHomeTemplateJson(null);
        }

        @Override
        protected void onApiError(int code, String message) {
            if (getView() == null) {
                return;
            }
            getView().setRefreshingEnd();
            getView().sendHomeTemplateJson(null);
        }
    }

    /**
     * Renders the main layout once per zipped result and switches to the server error page when no
     * usable template arrives.
     */
    protected class KeywordAndTemplatePublishSubjectObserver extends PublishSubjectObserver<ChHomeTemplateWrapper> {

        @Override
        protected void success(ChHomeTemplateWrapper chHomeTemplateWrapper) {
            if (getView() == null) {
                return;
            }

            // Refreshing ends before validation, so both the error path and the success path stop
            // it.
            getView().setRefreshingEnd();
            // An empty template counts as a server error even when keywords came back.
            if (chHomeTemplateWrapper == null
                    || chHomeTemplateWrapper.getTemplate() == null
                    || chHomeTemplateWrapper.getTemplate().getBlocks() == null
                    || chHomeTemplateWrapper.getTemplate().getBlocks().isEmpty()) {
                getView().dismissLoading();
                getView().showServerErrorPage();
                return;
            }
            // Keywords are optional, and a missing list still lets the template render.
            if (chHomeTemplateWrapper.getChHomeKeywordList() != null) {
                addHotKeywordsView(chHomeTemplateWrapper.getChHomeKeywordList());
            }
            addChTemplateView(chHomeTemplateWrapper.getTemplate().getBlocks());
            // Reported even when addChTemplateView stopped early on an invalid block.
            getView().showTemplateSuccess();
        }

        @Override
        protected void onBusinessError(int code, String message) {
            onFail(code, message);
        }

        @Override
        protected void onApiError(int code, String message) {
            onFail(code, message);
        }

        /**
         * Shared by business and API errors. It shows the error page, ends refreshing and
         * dismisses loading, and does nothing without a view.
         */
        protected void onFail(int code, String message) {
            if (getView() != null) {
                getView().showServerErrorPage();
                getView().setRefreshingEnd();
                getView().dismissLoading();
            }
        }
    }

    /**
     * Hands a category result back to the view for building the restaurant list. Errors only
     * dismiss loading and show no error page, so the rest of the home screen stays as it is.
     */
    protected class CategoryRestaurantsResponseSubjectObserver extends PublishSubjectObserver<ChCategoryListWrapper> {

        @Override
        protected void success(ChCategoryListWrapper wrapper) {
            if (getView() == null) {
                return;
            }
            if (wrapper != null) {
                // Loading is left for the view to dismiss once it has built the list from this
                // request and cuisine data.
                getView().requestRestaurantsList(wrapper.request, wrapper.cuisines);
            } else {
                getView().dismissLoading();
            }
        }

        @Override
        protected void onBusinessError(int code, String message) {
            onFail(code, message);
        }

        @Override
        protected void onApiError(int code, String message) {
            onFail(code, message);
        }

        protected void onFail(int code, String message) {
            if (getView() != null) {
                getView().dismissLoading();
            }
        }
    }
}
