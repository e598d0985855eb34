/*
 * Loads the data behind the home screen and hands it to the attached view. It fetches global
 * coupons, contact numbers, business areas, the home layout template and three kinds of restaurant
 * list. Results go into the shared HomeCommonModel, and most raw responses are also stored through
 * CacheManager. Every request is built against the presenter's requestCallList. Each callback
 * checks getView() before using it, because responses can arrive after the view has gone. The
 * template path first looks for a sticky HomeAdvertEvent and only goes to the network when that
 * event holds no template.
 */
package com.ca.jalvabex.customer.business.home.presenter;

import com.ca.jalvabex.customer.manager.CityListManager;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AreasBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.ListTemplate.HomeTemplateBean;
import com.ca.jalvabex.customer.bean.RestaurantListBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.gioTracker.HomepageEventTracker;
import com.ca.jalvabex.customer.business.home.CommonApiManager;
import com.ca.jalvabex.customer.business.home.iview.IHomeCommonView;
import com.ca.jalvabex.customer.business.home.model.HomeCommonModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.events.HomeAdvertEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * V is tied to IHomeCommonView so that every callback used here (template dispatch, restaurant
 * fill, error cities) can be called on getView() without casts.
 */
public class HomeCommonPresenter<V extends IHomeCommonView> extends BasePresenter<V> {

    /**
     * Used for cache reads and writes, and cast to Activity when the template has to be requested,
     * so it must be an Activity whenever initHomeTemplate can reach the network path.
     */
    private Context context;
    /**
     * Shared state filled by the callbacks and emptied by clearData; the view side is expected to
     * read the parsed lists from here.
     */
    private HomeCommonModel homeCommonModel;

    public HomeCommonPresenter(Context context, HomeCommonModel homeCommonModel) {
        super(context);
        this.context = context;
        this.homeCommonModel = homeCommonModel;
    }

    /**
     * Caches the raw response, then parses it into model.couponsBeanList and asks the view to
     * refresh the recommended restaurants. A failure is only logged, and an empty body is ignored,
     * so the previous list stays in place in both cases.
     */
    public void requestGlobalCoupons() {
        Map<String, Object> params = new HashMap<>();
        // The page info is sent as a JSON text value built by string concatenation, giving
        // {"limit":99}.
        params.put("pageinfo", "{\"limit\":" + 99 + "}");
        String url = FTApplication.getApp().getBaseUrl() + "global_cards";
        GetBuilder builder = OkHttpUtils.get().url(url).params(params).headers(RequestUtils.assembleRequestHeaders());
        // The call is built with the presenter's requestCallList, the same list used by every
        // request in this class.
        builder.build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int code, String error) {
                LogUtils.d(TAG, "餐厅的   --------   请求\"全局优惠券\"数据 ---error--- " + error);
            }

            @Override
            public void onSuccess(String json, Headers headers, int i) {
                if (!TextUtils.isEmpty(json)) {
                    // The cache gets the unparsed body, while the model gets the parsed CardBean
                    // list on the next lines.
                    CacheManager.setCouponsBeanList(context, json);
                    LogUtils.d(TAG, "餐厅的   --------   请求\"全局优惠券\"数据 --- " + json);
                    homeCommonModel.couponsBeanList = JsonParseUtils.parseArrayJson(json, CouponsBean.CardBean.class);
                    if (getView() != null) {
                        getView().updateRecommendRestaurantsData();
                    }
                }
            }
        });

    }

    /**
     * Only stores the contacts response in the cache. It touches neither the model nor the view,
     * so readers must take the value from CacheManager.
     */
    public void requestServiceTel() {
        String url = FTApplication.getApp().getBaseUrl() + "settings/contacts";
        GetBuilder builder = OkHttpUtils.get().url(url).headers(RequestUtils.assembleRequestHeaders());

        builder.build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int code, String error) {
                LogUtils.d(TAG, "餐厅的   --------   请求\"饭团相关电话信息\"数据 ---error--- " + error);
            }

            @Override
            public void onSuccess(String json, Headers headers, int i) {
                if (!TextUtils.isEmpty(json)) {
                    CacheManager.setServiceTel(context, json);
                    LogUtils.d(TAG, "餐厅的   --------   请求\"饭团相关电话信息\"数据 --- " + json);
                }
            }
        });
    }

    /**
     * Follows the same pattern as requestGlobalCoupons but fills model.areasBeanList. Both methods
     * end in updateRecommendRestaurantsData, so running both can refresh the view twice, in
     * whichever order the responses arrive.
     */
    public void requestAreas() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageinfo", "{\"limit\":" + 99 + "}");
        String url = FTApplication.getApp().getBaseUrl() + "areas";
        GetBuilder builder = OkHttpUtils.get().url(url).params(params).headers(RequestUtils.assembleRequestHeaders());

        builder.build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int code, String error) {
                LogUtils.d(TAG, "商圈列表  --------   请求\"商圈列表\"数据 ----error--- " + error);
            }

            @Override
            public void onSuccess(String json, Headers headers, int i) {
                if (!TextUtils.isEmpty(json)) {
                    CacheManager.setAreasBeanList(context, json);
                    LogUtils.d(TAG, "商圈列表  --------   请求\"商圈列表\"数据 --- " + json);
                    homeCommonModel.areasBeanList = JsonParseUtils.parseArrayJson(json, AreasBean.class);
                    if (getView() != null) {
                        getView().updateRecommendRestaurantsData();
                    }
                }
            }
        });
    }

    public void initHomeTemplate() {
        // removeStickyEvent returns the event and also removes it from EventBus, so only the first
        // call after it is posted can use it. A later call finds nothing and requests the template
        // from the server. The result is stored on the model even when it is null.
        homeCommonModel.homeAdvertEvent = EventBus.getDefault().removeStickyEvent(HomeAdvertEvent.class);
        if (homeCommonModel.homeAdvertEvent != null && homeCommonModel.homeAdvertEvent.homeTemplateBean != null) {
            processHomeTemplate(homeCommonModel.homeAdvertEvent.homeTemplateBean);
        } else {
            requestHomeTemplate();
        }
    }

    private void requestHomeTemplate() {
        // The loading dialog needs an Activity; with any other Context this cast throws before the
        // request is sent.
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));
        // "home" selects the home page template. The request-time callback is left empty because
        // only the template result is used.
        CommonApiManager.INSTANCE.requestModularTemplate("home", requestCallList, new CommonApiManager.CommonApiListener() {
            @Override
            public void onRequestTime(@NotNull String requestTime) {

            }

            @Override
            public void onModularCallback(@Nullable HomeTemplateBean homeTemplateBean) {
                // The dialog is dismissed before processing, so it also closes when the callback
                // delivers a null template.
                DialogManager.getInstance().dismissProgressDialog();
                processHomeTemplate(homeTemplateBean);
            }
        });
    }

    /**
     * The tracking event and settingNotice run on every call. After that there are three outcomes:
     * with a non-empty block list, each block is sent to the view in order; with null or empty
     * blocks, one empty string is dispatched; with a null bean, the view gets endLoadingData
     * followed by homeTemplateFailed.
     */
    private void processHomeTemplate(HomeTemplateBean bean) {
        //埋点
        HomepageEventTracker.Companion.getInstance().sendHomePageBrowseEvent(); //埋点

        if (getView() != null) {
            getView().settingNotice();
        }

        if (bean != null) {
            if (bean.blocks != null && bean.blocks.size() > 0) {
                List<Object> blocks = bean.blocks;
                Gson gson = new Gson();
                // Blocks are untyped objects, so each one is serialized back to JSON text and the
                // view parses it by its own rules. For example, two blocks lead to two
                // dispatchDataTemplate calls.
                for (Object map : blocks) {
                    if (getView() != null) {
                        getView().dispatchDataTemplate(gson.toJson(map));
                    }
                }
            } else {
                if (getView() != null) {
                    // The empty string tells the view that the template arrived but holds no
                    // blocks. This is different from the null-bean failure branch.
                    getView().dispatchDataTemplate("");
                }
            }
        } else {
            if (getView() != null) {
                getView().endLoadingData();
                getView().homeTemplateFailed();
            }
        }
    }

    /**
     * Returns at once with no view attached. The filter asks for index order, the given shipping
     * type and the selected coordinates, and the page holds 30 items. characterName becomes a path
     * segment after "areas/null/character/".
     */
    public void requestPopularRestaurantsData(String characterName, int type, String link, String filterMethod) {
        if (getView() == null) {
            return;
        }
        String filter = RequestUtils.Builder()
                .put("order", "index").put("shippingType", filterMethod)
                .put("latitude", FTApplication.getConfig().getSelectedLatitude())
                .put("longitude", FTApplication.getConfig().getSelectedLongitude()).builder();
        String pageInfo = RequestUtils.Builder().put("limit", 30).builder();
        // The filter and page info strings are appended straight into the query string instead of
        // being passed as builder params like in the methods above.
        String url = FTApplication.getApp().getBaseUrl() + "areas/null/character/" + characterName + "/restaurants?filter=" + filter + "&pageinfo=" + pageInfo;
        LogUtils.d("餐厅列表", "热门餐厅url：" + url);
        GetBuilder builder = OkHttpUtils.get().url(url).headers(RequestUtils.assembleRequestHeaders());
        builder.build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int code, String error) {
                LogUtils.d(TAG, "请求\"餐厅列表：热门餐厅\"数据 error == " + e.toString());
                if (getView() != null) {
                    // On failure the view still gets a list, an empty one carrying the same type,
                    // link and filterMethod, so the slot for this type is filled instead of
                    // waiting. An empty success body, by contrast, produces no callback.
                    RestaurantListBean restaurantListBean = new RestaurantListBean(type, new ArrayList<>());
                    getView().fillRecommendRestaurantsData(restaurantListBean, link, type, filterMethod);
                }
            }

            @Override
            public void onSuccess(String json, Headers headers, int i) {
                if (!TextUtils.isEmpty(json)) {
                    List<RestaurantsBean> popularList = JsonParseUtils.parseArrayJson(json, RestaurantsBean.class);
                    LogUtils.d(TAG, "请求\"餐厅列表：热门餐厅\"数据 body == " + json);
                    if (getView() != null) {
                        RestaurantListBean restaurantListBean = new RestaurantListBean(type, popularList);
                        getView().fillRecommendRestaurantsData(restaurantListBean, link, type, filterMethod);
                    }
                }
            }

            @Override
            public void onRequestTime(@NotNull String time) {
            }
        });
    }

    /**
     * Same flow and failure handling as the popular list, but the filter holds only shippingType
     * and no coordinates. The endpoint is recommends/related/restaurants with a page limit of 30.
     */
    public void requestRecommendRestaurantsData(String characterName, int type, String link, String filterMethod) {
        if (getView() == null) {
            return;
        }
        String filter = RequestUtils.Builder().put("shippingType", filterMethod).builder();
        String pageInfo = RequestUtils.Builder().put("limit", 30).builder();
        String url = FTApplication.getApp().getBaseUrl() + "recommends/related/restaurants?filter=" + filter + "&pageinfo=" + pageInfo;
        LogUtils.d("餐厅列表", "推荐餐厅url：" + url);
        GetBuilder builder = OkHttpUtils.get().url(url).headers(RequestUtils.assembleRequestHeaders());
        builder.build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int code, String error) {
                LogUtils.d(TAG, "请求\"餐厅列表：推荐餐厅\"数据 error == " + e.toString());
                if (getView() != null) {
                    RestaurantListBean restaurantListBean = new RestaurantListBean(type, new ArrayList<>());
                    getView().fillRecommendRestaurantsData(restaurantListBean, link, type, filterMethod);
                }
            }

            @Override
            public void onSuccess(String json, Headers headers, int i) {
                if (!TextUtils.isEmpty(json)) {
                    List<RestaurantsBean> recommendList = JsonParseUtils.parseArrayJson(json, RestaurantsBean.class);
                    LogUtils.d(TAG, "请求\"餐厅列表：推荐餐厅\"数据 body == " + json);
                    if (getView() != null) {
                        RestaurantListBean restaurantListBean = new RestaurantListBean(type, recommendList);
                        getView().fillRecommendRestaurantsData(restaurantListBean, link, type, filterMethod);
                    }
                }
            }

            @Override
            public void onRequestTime(@NotNull String time) {
            }
        });
    }

    /**
     * Orders by distance from the selected coordinates, with keywords set to the two-character
     * text '' and "null" in both the area and character path segments. Unlike the two methods
     * above, it sends the request even with no view attached; only the callbacks check for the
     * view.
     */
    public void requestShortestDistanceRestaurantsData(int type, String link, String filterMethod) {
        String filter =
                RequestUtils.Builder()
                        .put("keywords", "''").put("shippingType", filterMethod)
                        .put("order", "distance").put("latitude", FTApplication.getConfig().getSelectedLatitude())
                        .put("longitude", FTApplication.getConfig().getSelectedLongitude()).builder();
        String pageInfo = RequestUtils.Builder().put("limit", 30).builder();
        String url = FTApplication.getApp().getBaseUrl() + "areas/null/character/null/restaurants?filter=" + filter + "&pageinfo=" + pageInfo;
        LogUtils.d("餐厅列表", "距离最近餐厅url：" + url);
        GetBuilder builder = OkHttpUtils.get().url(url).headers(RequestUtils.assembleRequestHeaders());
        builder.build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int code, String error) {
                LogUtils.d(TAG, "餐厅列表：餐厅距离最近 error == " + error);
                if (getView() != null) {
                    RestaurantListBean restaurantListBean = new RestaurantListBean(type, new ArrayList<>());
                    getView().fillRecommendRestaurantsData(restaurantListBean, link, type, filterMethod);
                }
            }

            @Override
            public void onSuccess(String json, Headers headers, int i) {
                if (!TextUtils.isEmpty(json)) {
                    LogUtils.d(TAG, "餐厅列表：餐厅距离最近 body == " + json);
                    List<RestaurantsBean> shortestDistanceList = JsonParseUtils.parseArrayJson(json, RestaurantsBean.class);
                    if (getView() != null) {
                        RestaurantListBean restaurantListBean = new RestaurantListBean(type, shortestDistanceList);
                        getView().fillRecommendRestaurantsData(restaurantListBean, link, type, filterMethod);
                    }
                }
            }

            @Override
            public void onRequestTime(@NotNull String time) {
            }
        });
    }

    /**
     * 服务不可用页的热门城市：取缓存的热门城市
     */
    public void requestPopularCities() {
        if (getView() != null) {
            // No network call: the cached popular cities are converted by CityListManager and
            // passed to the service-unavailable page.
            getView().initHomeErrorPopularCities(CityListManager.convertPopularCitiesData(CacheManager.getPopularCities(context)));
        }
    }

    /**
     * Empties six model collections in place, skipping any that are null. Any code holding the
     * same list instances sees them emptied. Coupons, areas and the advert event on the model are
     * left as they are.
     */
    public void clearData() {
        if (homeCommonModel.weekHotList != null) homeCommonModel.weekHotList.clear();
        if (homeCommonModel.discountList != null) homeCommonModel.discountList.clear();
        if (homeCommonModel.restaurantsList != null) homeCommonModel.restaurantsList.clear();
        if (homeCommonModel.restaurantFragments != null) homeCommonModel.restaurantFragments.clear();
        if (homeCommonModel.restaurantTagNameList != null)
            homeCommonModel.restaurantTagNameList.clear();
        if (homeCommonModel.restaurantList != null) homeCommonModel.restaurantList.clear();
    }

}
