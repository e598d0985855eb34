/*
 * Builds the dynamic department-store page. The constructor subscribes to template-home,
 * template-category and category-detail streams, and later calls such as requestModularTemplate
 * and requestGoodsCategoriesDetail start requests whose results arrive through those
 * subscriptions. Home data is converted into a HomeTemplateBean, and each block is turned back
 * into JSON and dispatched by its type to build a view that is added to the attached screen.
 * Banner and three-case views are recorded in the shared DepartmentStoreTemplateModel so the
 * resume and pause calls can reach them. The current theme decides whether banner clicks and
 * displays go to MerchandiseEventTracker, and home and category failures are logged and reported
 * to SentryMetrics.
 */
package com.ca.jalvabex.customer.business.functionModule.DepartmentStore.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.app.home.api.ChHomeApiDefinition;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.ListTemplate.AdvertBannerBean;
import com.ca.jalvabex.customer.bean.ListTemplate.HomeTemplateBean;
import com.ca.jalvabex.customer.bean.ListTemplate.NavigationImageBean;
import com.ca.jalvabex.customer.bean.ListTemplate.SeparatorBean;
import com.ca.jalvabex.customer.bean.ListTemplate.SingleBannerBean;
import com.ca.jalvabex.customer.bean.ListTemplate.TitleBean;
import com.ca.jalvabex.customer.bean.RestaurantsListBean;
import com.ca.jalvabex.customer.bean.ThreeCaseBean;
import com.ca.jalvabex.customer.business.customTemplates.iview.BannerClickListener;
import com.ca.jalvabex.customer.business.customTemplates.view.SeparatorView;
import com.ca.jalvabex.customer.business.customTemplates.view.SmallBanner;
import com.ca.jalvabex.customer.business.customTemplates.view.StoreBigBanner;
import com.ca.jalvabex.customer.business.customTemplates.view.ThreeCaseView;
import com.ca.jalvabex.customer.business.customTemplates.view.TitleView;
import com.ca.jalvabex.customer.business.fresh.FreshViewFactory;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.datamanager.ChFreshHomeDataManager;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.iview.IDepartmentStoreTemplateView;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.model.DepartmentStoreTemplateModel;
import com.ca.jalvabex.customer.business.gioTracker.MerchandiseEventTracker;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DepartmentStoreTemplateViewPresenter<V extends IDepartmentStoreTemplateView> extends BasePresenter<V> {

    private Context context;
    /**
     * Shared with the screen; this presenter fills its view maps, and onResumeBanner and
     * onPauseBanner read them back.
     */
    private DepartmentStoreTemplateModel departmentStoreTemplateModel;
    private ChHomeApiDefinition chHomeApiDefinition;
    private ChFreshHomeDataManager chFreshHomeDataManager;
    /**
     * Set by setTheme or requestModularTemplate. Click and browse tracking only fires when it
     * equals "generalMerchandise".
     */
    private String theme;

    public DepartmentStoreTemplateViewPresenter(Context context, DepartmentStoreTemplateModel departmentStoreTemplateModel) {
        super(context);
        this.context = context;
        this.departmentStoreTemplateModel = departmentStoreTemplateModel;
        chFreshHomeDataManager = new ChFreshHomeDataManager(new ApiService());
        // All three subscriptions are registered here, before any request method can run, so that
        // results from later obtain calls have an observer waiting.
        getTemplateHomeData();
        getTemplateCategoryData();
        initOberverData();
    }

    /**
     * 更新主题
     * @param theme
     */
    public void setTheme(String theme) {
        // Changes only the tracking checks. It does not start a new request.
        this.theme = theme;
    }

    /**
     * 请求商品分类详情数据
     * @param theme
     */
    public void requestGoodsCategoriesDetail(String theme) {
        // The outcome arrives through the detail observer in initOberverData, which dismisses the
        // progress dialog on success and on both error paths.
        chFreshHomeDataManager.obtainTemplateCategoryDetail(theme);
    }

    // 获取返回数据
    private void initOberverData() {
        // 订阅模板首页分类详情数据
        addSubscription(chFreshHomeDataManager.subscribeToTemplateCategoryDetail(new PublishSubjectObserver<Object>() {

            @Override
            protected void success(Object data) {
                // Dismissed before the null checks, so the dialog closes even when the payload is
                // empty or the view has gone.
                DialogManager.getInstance().dismissProgressDialog();
                if (data != null && getView() != null)
                    getView().getDepartCategoryDetail(JsonParseUtils.parseObjectToJson(data));
            }

            @Override
            protected void onBusinessError(int errorCode, String errorMessage) {
                DialogManager.getInstance().dismissProgressDialog();
            }

            @Override
            protected void onApiError(int errorCode, String errorMessage) {
                DialogManager.getInstance().dismissProgressDialog();
            }
        }));

    }

    /**
     * Subscribes to the template-category stream. On success it logs the data and converts it to a
     * HomeTemplateBean with a Gson round trip; on either error it logs and reports to
     * SentryMetrics.
     */
    private void getTemplateCategoryData() {
        // 订阅模板首页类别数据
        chFreshHomeDataManager.subscribeToTemplateCategory(new PublishSubjectObserver<Object>() {

            @Override
            protected void success(Object data) {
                LogUtils.d(TAG, "请求\"百货首页\"数据 --- " + data);
                Gson gson = new Gson();
                // Serializing the untyped result to JSON and reading it back lets Gson map
                // whatever structure the stream produced onto the typed bean.
                HomeTemplateBean homeTemplateBean = gson.fromJson(gson.toJson(data), HomeTemplateBean.class);
            }

            @Override
            protected void onBusinessError(int errorCode, String errorMessage) {
                LogUtils.d(TAG, "请求\"百货首页\"数据 --- " + errorMessage);
                Map<String, Object> extras = new HashMap<String, Object>();
                extras.put("interfaceName", "api/search/template");
                extras.put("errorCode", errorCode);
                extras.put("error", errorMessage);
                SentryMetrics.catchEvent("KEY_CH_DETAIL", "KEY_CH_DETAIL", "onBusinessError", extras);
            }

            @Override
            protected void onApiError(int errorCode, String errorMessage) {
                LogUtils.d(TAG, "请求\"百货首页\"数据 --- " + errorMessage);
                Map<String, Object> extras = new HashMap<String, Object>();
                extras.put("interfaceName", "api/search/template");
                extras.put("errorCode", errorCode);
                extras.put("error", errorMessage);
                SentryMetrics.catchEvent("KEY_CH_DETAIL", "KEY_CH_DETAIL", "onBusinessError", extras);
            }


        });

    }

    /**
     * The success path here is the only one that feeds the page: each home result is turned into a
     * bean and passed to processDepartmentModular.
     */
    private void getTemplateHomeData() {
            // 订阅模板首页数据
            chFreshHomeDataManager.subscribeToTemplateHome(new PublishSubjectObserver<Object>() {

                @Override
                protected void success(Object data) {
                    LogUtils.d(TAG, "请求\"百货首页\"数据 --- " + data);
                    Gson gson = new Gson();
                    HomeTemplateBean homeTemplateBean = gson.fromJson(gson.toJson(data), HomeTemplateBean.class);
                    // 处理模版数据
                    processDepartmentModular(homeTemplateBean);
                }

                @Override
                protected void onBusinessError(int errorCode, String errorMessage) {
                    LogUtils.d(TAG, "请求\"百货首页\"数据 --- " + errorMessage);
                    // Both error paths send the same report, with the interface name, the numeric
                    // code and the message as extras.
                    Map<String, Object> extras = new HashMap<String, Object>();
                    extras.put("interfaceName", "api/search/template");
                    extras.put("errorCode", errorCode);
                    extras.put("error", errorMessage);
                    SentryMetrics.catchEvent("KEY_CH_DETAIL", "KEY_CH_DETAIL", "onBusinessError", extras);
                }

                @Override
                protected void onApiError(int errorCode, String errorMessage) {
                    LogUtils.d(TAG, "请求\"百货首页\"数据 --- " + errorMessage);
                    Map<String, Object> extras = new HashMap<String, Object>();
                    extras.put("interfaceName", "api/search/template");
                    extras.put("errorCode", errorCode);
                    extras.put("error", errorMessage);
                    SentryMetrics.catchEvent("KEY_CH_DETAIL", "KEY_CH_DETAIL", "onBusinessError", extras);
                }


            });

    }
    /**
     * One listener is shared by every banner view. It first forwards the cid and link to the
     * screen, then records a tracking event by banner type: "bigBanner" and "singleBanner" both
     * count as big-banner clicks, "smallBanner" counts as a small-banner click, and other types
     * send nothing.
     */
    private BannerClickListener bannerClickListener = new BannerClickListener() {
        @Override
        public void onBannerClick(String type, String cid, String link) {
            if (getView() != null) {
                getView().onBannerClick(cid, link);
            }
            if(TextUtils.equals(theme, "generalMerchandise")) {
                MerchandiseEventTracker merchandiseEventTracker = MerchandiseEventTracker.Companion.getInstance();
                if( TextUtils.equals(type, "bigBanner") || TextUtils.equals(type, "singleBanner")) {
                    merchandiseEventTracker.sendBannerClickEvent(MerchandiseEventTracker.Events.MERCHANDISE_BIG_BANNER_CLICK.getMark(), cid);
                } else if (TextUtils.equals(type, "smallBanner")) {
                    merchandiseEventTracker.sendBannerClickEvent(MerchandiseEventTracker.Events.MERCHANDISE_SMALL_BANNER_CLICK.getMark(), cid);
                }
            }
        }
    };
    /**
     * 分发数据
     *
     * @param data
     */
    public void dispatchDataTemplate(String data) {
        // Locks on the presenter so that two dispatches cannot add views or change the model maps
        // at the same time.
        synchronized (this) {
            if (getView() == null) return;
            // A switch on a String throws NullPointerException if this lookup returns null, so
            // each block is expected to carry a type.
            String type = JsonParseUtils.getValueByKeyFromJson(data, "type");
            switch (type) {
                case "bigBanner":
                    AdvertBannerBean storeBigBanner = JsonParseUtils.parseObjectJson(data, AdvertBannerBean.class);
                    if (storeBigBanner == null) return;
                    StoreBigBanner storeBigBannerView = new StoreBigBanner(context);
                    getView().addView(storeBigBannerView);
                    storeBigBannerView.initData(storeBigBanner);
                    storeBigBannerView.setListener(bannerClickListener);
                    // Stored so the banner's rotation can be resumed and paused with the screen.
                    departmentStoreTemplateModel.storeBigBannerViewMap.put(storeBigBanner.cid, storeBigBannerView);
                    sendBannerBrowseEvent("bigBanner", storeBigBanner);
                    break;
                case "smallBanner":
                    AdvertBannerBean smallBanner = JsonParseUtils.parseObjectJson(data, AdvertBannerBean.class);
                    if (smallBanner == null) return;
                    SmallBanner smallBannerView = new SmallBanner(context);
                    smallBannerView.initData(smallBanner);
                    smallBannerView.setListener(bannerClickListener);
                    getView().addView(smallBannerView);
                    departmentStoreTemplateModel.smallBannerViewMap.put(smallBanner.cid, smallBannerView);
                    sendBannerBrowseEvent("smallBanner", smallBanner);
                    break;
                case "title":
                    // 标题
                    TitleBean titleBean = JsonParseUtils.parseObjectJson(data, TitleBean.class);
                    // A title block without a value object adds nothing.
                    if (titleBean == null || titleBean.value == null) return;
                    TitleView titleView = new TitleView(context);
                    titleView.initData(titleBean.value.title);
                    getView().addView(titleView);
                    break;
                case "separator":
                    //分隔符
                    SeparatorBean separatorBean = JsonParseUtils.parseObjectJson(data, SeparatorBean.class);
                    if (separatorBean == null) return;
                    SeparatorView separatorView = new SeparatorView(context);
                    separatorView.initData(separatorBean);
                    getView().addView(separatorView);
                    break;

                case "threeCase":
                    ThreeCaseBean threeCaseBean = JsonParseUtils.parseObjectJson(data, ThreeCaseBean.class);
                    // At least three detail entries are required. For example, a block with two
                    // details returns here and adds no view.
                    if (threeCaseBean == null || threeCaseBean.value == null || threeCaseBean.value.detail == null ||
                            threeCaseBean.value.detail.size() < 3)
                        return;
                    // Copies the block-level shipping type into each detail so every item carries
                    // it on its own.
                    for (ThreeCaseBean.ValueBean.DetailBean detailBean : threeCaseBean.value.detail) {
                        detailBean.preferShippingType = threeCaseBean.value.preferShippingType;
                    }

                    ThreeCaseView threeCaseView = new ThreeCaseView(context);
                    threeCaseView.initData(threeCaseBean.value.preferShippingType, threeCaseBean.value.detail, threeCaseBean.value.getTitle());
                    getView().addView(threeCaseView);
                    // Unlike banners, three-case views are not touched by onResumeBanner or
                    // onPauseBanner.
                    departmentStoreTemplateModel.threeCaseViewMap.put(threeCaseBean.cid, threeCaseView);

                    // Runs after the view is attached and registered, with the same detail list
                    // that initData received.
                    threeCaseView.updateThreeCase(threeCaseBean.value.detail);
                    break;

                case "restaurantsList":
                    RestaurantsListBean restaurantsListBean = JsonParseUtils.parseObjectJson(data, RestaurantsListBean.class);
                    if (restaurantsListBean == null || restaurantsListBean.value == null) return;
                    // No view is built here; the screen gets the request parameters and builds the
                    // store list itself.
                    getView().initRestaurantsListView(restaurantsListBean.value.req);
                    break;
                case "navigationImage":
                    NavigationImageBean navigationImageBean = JsonParseUtils.parseObjectJson(data, NavigationImageBean.class);
                    // Missing value or detail data is skipped silently rather than ending the
                    // dispatch.
                    if (navigationImageBean != null && navigationImageBean.value != null && navigationImageBean.value.detail != null) {
                        getView().addNavigationView(navigationImageBean.value.detail.url);
                    }
                    break;
                case "singleBanner":
                    SingleBannerBean singleBannerBean = JsonParseUtils.parseObjectJson(data, SingleBannerBean.class);
                    if (singleBannerBean != null && singleBannerBean.value != null && singleBannerBean.value.detail != null) {
                        // Built by the factory with the shared click listener. It is not stored in
                        // the model, so no browse event is sent and no resume or pause reaches it.
                        View view = FreshViewFactory.getInstance().createSingleImageView(context, singleBannerBean, bannerClickListener);
                        getView().addView(view);
                    }
                    break;
                // Unknown block types are ignored.
                default:
                    break;
            }
        }
    }

    /**
     * Sends a banner view event only under the "generalMerchandise" theme. "singleBanner" would
     * map to the big-banner event, though dispatchDataTemplate only calls this with "bigBanner" or
     * "smallBanner".
     */
    private void sendBannerBrowseEvent(String type, AdvertBannerBean bannerBean) {
        if(TextUtils.equals(theme, "generalMerchandise")) {
            if( TextUtils.equals(type, "bigBanner") || TextUtils.equals(type, "singleBanner")) {
                MerchandiseEventTracker.Companion.getInstance().sendBannerBrowseEvent(MerchandiseEventTracker.Events.MERCHANDISE_BIG_BANNER_VIEW.getMark(), bannerBean);
            } else if (TextUtils.equals(type, "smallBanner")) {
                MerchandiseEventTracker.Companion.getInstance().sendBannerBrowseEvent(MerchandiseEventTracker.Events.MERCHANDISE_SMALL_BANNER_VIEW.getMark(), bannerBean);
            }
        }

    }

    /**
     * Resumes every registered big and small banner, skipping null map values.
     */
    public void onResumeBanner() {
        Collection<StoreBigBanner> storeBigBannersList = departmentStoreTemplateModel.storeBigBannerViewMap.values();
        for (StoreBigBanner bigBanner : storeBigBannersList) {
            if(bigBanner != null) {
                bigBanner.onResumeBanner();
            }
        }
        Collection<SmallBanner> smallBannerList = departmentStoreTemplateModel.smallBannerViewMap.values();
        for (SmallBanner smallBanner : smallBannerList) {
            if(smallBanner != null) {
                smallBanner.onResumeBanner();
            }
        }
    }
    /**
     * The pause counterpart of onResumeBanner, covering the same two maps.
     */
    public void onPauseBanner() {
        Collection<StoreBigBanner> storeBigBannersList = departmentStoreTemplateModel.storeBigBannerViewMap.values();
        for (StoreBigBanner bigBanner : storeBigBannersList) {
            if(bigBanner != null) {
                bigBanner.onPauseBanner();
            }
        }

        Collection<SmallBanner> smallBannerList = departmentStoreTemplateModel.smallBannerViewMap.values();
        for (SmallBanner smallBanner : smallBannerList) {
            if(smallBanner != null) {
                smallBanner.onPauseBanner();
            }
        }
    }


    /**
     * 已获取后台数据对模块化数据进行处理
     * @param homeTemplateBean
     */
    private void processDepartmentModular(HomeTemplateBean homeTemplateBean) {
        // A null bean, null blocks or an empty block list hides the dynamic components. Otherwise
        // they are shown first and each block is dispatched in order.
        if (homeTemplateBean == null || homeTemplateBean.blocks == null || homeTemplateBean.blocks.size() == 0) {
            if(getView() != null)
                getView().isShowUiComponents(false);
        } else {
            if(getView() != null)
                getView().isShowUiComponents(true);
            Gson gson = new Gson();
            // Null blocks are skipped. For example, blocks [title, null, bigBanner] lead to two
            // dispatch calls, the title first.
            for (Object o : homeTemplateBean.blocks) {
                if(o != null) {
                    String json = gson.toJson(o);
                    dispatchDataTemplate(json);
                }
            }
        }
    }


    /**
     * 请求模块化布局数据
     */

    public void requestModularTemplate(String theme) {
        // Stored before the early return, so tracking uses the new theme even when no request is
        // made.
        this.theme = theme;
        //超市模版需要手动判断
        if("departmentStore".equals(theme) && (FTApplication.getConfig().getHomePageStyle() != 1)) {
            if(getView() != null)
                getView().isShowUiComponents(false);
            return;
        }
        // The result returns through the home subscription from getTemplateHomeData, which parses
        // it and builds the page.
        chFreshHomeDataManager.obtainTemplateHome(theme);
    }

    /**
     * 跳转到横幅位置对应的link
     * @param link
     */
    private void gotoLink(String link){
        // Hands the link to LinkSkipActivityManager together with this presenter's context and the
        // fixed string "1".
        LinkSkipActivityManager.getInstance().skipActivity(context, link, String.valueOf(1));
    }

}
