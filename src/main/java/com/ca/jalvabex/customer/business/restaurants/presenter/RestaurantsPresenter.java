/*
 * Presenter for the restaurant detail screen: it loads restaurant info, dish categories, goods,
 * bestsellers, reviews and search results, stores them in the shared RestaurantsModel and tells
 * the view to redraw. Restaurant detail and single-dish data arrive through data-manager
 * subscriptions that the constructor sets up, so responses to requestRestaurantDetails and
 * requestSingleDishesData reach those observers. A successful category load chains into the
 * request for the first category's goods. The other loads call OkHttp directly and keep paging
 * state in pageInfoMap or specialGoodsMap. Cart totals are summed from the local database on a
 * worker thread and posted back to the UI thread.
 */
package com.ca.jalvabex.customer.business.restaurants.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.common.utils.DbUtils;

import com.ca.jalvabex.customer.app.storedetails.datamanager.RestaurantDataManager;
import com.ca.jalvabex.customer.app.storedetails.net.StoreDetailsApiDefinition;
import com.ca.jalvabex.customer.app.storedetails.net.request.GoodListRequest;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.EvaluateBean;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsAllWrapper;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RecommendedForYouBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.bean.SpecialGoodsBean;
import com.ca.jalvabex.customer.business.restaurants.RestaurantRequest;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.business.restaurants.datamanager.RestaurantZHDataManager;
import com.ca.jalvabex.customer.business.restaurants.iview.IRestaurantsViewNew;
import com.ca.jalvabex.customer.business.restaurants.model.RestaurantsModel;
import com.ca.jalvabex.customer.business.restaurants.net.RestaurantApi;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 餐馆详情页面委托类
 */
public class RestaurantsPresenter<V extends IRestaurantsViewNew> extends BasePresenter<V> {
    /**
     * Log tag used only by the onRequestTime callbacks, so request durations are grouped apart
     * from the normal TAG logs.
     */
    private static final String QEQUEST_TIME = "餐厅详情请求接口时间";
    /**
     * Cast to Activity when the search loading dialog is shown, and also used to open the database
     * and read the cached user id.
     */
    private Context context;
    private RestaurantApi restaurantApi;
    private RestaurantZHDataManager restaurantZHDataManager;
    private RestaurantsModel restaurantsModel;
    /**
     * Paging links for the bestselling list; while it is null each call loads the first page from
     * the recommend endpoint.
     */
    private Map<String, String> specialGoodsMap;
    /**
     * Paging links from the last search response; a first search clears it and each successful
     * response replaces it.
     */
    private Map<String, String> pageInfoMap = new HashMap<>();
    private GoodsDetailsAllWrapper mGoodsDetailsAllWrapper;
    //为true时仅刷新顶部卡片,否则重新初始化餐厅
    private boolean mIsUpdateStar;

    /**
     * Field initializers such as dataManager run after super(context) but before this body, so
     * dataManager is ready when the category subscription below is added.
     */
    public RestaurantsPresenter(Context context, RestaurantsModel restaurantsModel) {
        super(context);
        this.context = context;
        this.restaurantsModel = restaurantsModel;
        restaurantZHDataManager = new RestaurantZHDataManager(new ApiService());

        //单个菜品数据
        getDetailData();
        //餐厅数据信息
        getRestaurantDetailData();
        // On a non-empty category list the categories are stored, the classify view is built and
        // the first category's goods are requested; an empty or null list only closes the progress
        // dialog.
        addSubscription(dataManager.subscribeToRestaurantCategories(new PublishSubjectObserver<ArrayList<GoodsCategoryBean>>() {
            @Override
            protected void onBusinessError(int code, String message) {
                // Closes the progress dialog so it does not stay open when no goods request
                // follows.
                DialogManager.getInstance().dismissProgressDialog();
            }

            @Override
            protected void success(ArrayList<GoodsCategoryBean> goodsCategoryList) {
                if (goodsCategoryList != null && goodsCategoryList.size() > 0) {
                    restaurantsModel.goodsCategoryList = goodsCategoryList;
                    if (getView() != null) {
                        getView().initClassify();
                    }
                    // The first category is the one shown at open, so its goods load right away;
                    // the goods of later categories are left to other code.
                    GoodsCategoryBean goodsCategoryBean = goodsCategoryList.get(0);
                    requestFirstCategoriesGoods(goodsCategoryBean);
                } else {
                    DialogManager.getInstance().dismissProgressDialog();
                }
            }

            @Override
            protected void onApiError(int code, String message) {
                DialogManager.getInstance().dismissProgressDialog();
            }
        }));
    }

    /**
     * Category data comes from a separate data manager built on the store-details API definition,
     * not from restaurantZHDataManager.
     */
    private RestaurantDataManager dataManager = new RestaurantDataManager(new ApiService().getApiDefinition(StoreDetailsApiDefinition.class));

    //餐厅数据信息
    private void getRestaurantDetailData() {
        // Registers the single observer for restaurant detail responses, so every
        // requestRestaurantDetails call ends here.
        restaurantZHDataManager.subscribeToRestaurantDetail(new PublishSubjectObserver<RestaurantsBean>() {
            @Override
            protected void onBusinessError(int code, String message) {
                // A business error with a message is taken as the restaurant being unavailable:
                // the message is reported and then shown through restaurantSoldOut.
                LogUtils.d(TAG, "请求\"餐厅详情\"数据 --- " + message);
                Map<String, Object> extraInfo = new HashMap<>();
                extraInfo.put("interfaceName", "api/search/{restaurant_type}");
                extraInfo.put("errorCode", code);
                extraInfo.put("error", message);
                SentryMetrics.catchEvent("KEY_CH_DETAIL", "KEY_CH_DETAIL", "onBusinessError", extraInfo);
                // An empty message only reports the error, and no sold-out state is shown.
                if (!TextUtils.isEmpty(message) && getView() != null) {
                    getView().restaurantSoldOut(message);
                }
            }

            @Override
            protected void success(RestaurantsBean restaurantsBean) {
                // A null body is ignored; a non-null one replaces the model's restaurant, which
                // later reads use: search, goods filtering and cart totals.
                if (restaurantsBean != null) {
                    restaurantsModel.restaurantsBean = restaurantsBean;
                    if (getView() != null) {
                        // mIsUpdateStar is set by the latest requestRestaurantDetails call, so a
                        // refresh redraws only the top card instead of rebuilding the page with
                        // its off shipping types.
                        if (mIsUpdateStar) {
                            getView().updateTopCardView();
                        } else {
                            getView().initRestaurants(restaurantsBean.off_shipping_types);
                        }

                    }
                }
            }

            @Override
            protected void onApiError(int code, String message) {
                // API-level failures are logged and reported with the same event key as business
                // errors, but nothing is shown to the user.
                LogUtils.d(TAG, "请求\"餐厅详情\"数据 --- " + message);
                Map<String, Object> extraInfo = new HashMap<>();
                extraInfo.put("interfaceName", "api/search/{restaurant_type}");
                extraInfo.put("errorCode", code);
                extraInfo.put("error", message);
                SentryMetrics.catchEvent("KEY_CH_DETAIL", "KEY_CH_DETAIL", "onBusinessError", extraInfo);
            }
        });

    }

    //单个菜品数据

    private void getDetailData() {
        // Registers the observer for single-dish detail; each result is passed to the view as an
        // extra goods details view.
        restaurantZHDataManager.subscribeToDetail(new PublishSubjectObserver<GoodsDetailsBean>() {
            @Override
            protected void onBusinessError(int code, String message) {
                LogUtils.d(TAG, "单个菜品数据" + "   error--------   " + "请求\"单个菜品数据\"数据 --- " + message);
                Map<String, Object> extraInfo = new HashMap<>();
                extraInfo.put("interfaceName", "api/search/goods/detail");
                extraInfo.put("errorCode", code);
                extraInfo.put("error", message);
                SentryMetrics.catchEvent("KEY_CH_DETAIL", "KEY_CH_DETAIL", "onBusinessError", extraInfo);
            }

            @Override
            protected void success(GoodsDetailsBean goodsDetailsBean) {
                // The result is dropped if the body is null or the view is detached.
                if (goodsDetailsBean != null) {
                    if (getView() != null) {
                        LogUtils.d(TAG, "单个菜品数据" + "   --------   " + "请求\"单个菜品数据\"数据 --- " + goodsDetailsBean.toString());
                        getView().addGoodsDetailsView(goodsDetailsBean);
                    }

                }
            }

            @Override
            protected void onApiError(int code, String message) {
                LogUtils.d(TAG, "单个菜品数据" + "   error--------   " + "请求\"单个菜品数据\"数据 --- " + message);
                Map<String, Object> extraInfo = new HashMap<>();
                extraInfo.put("interfaceName", "api/search/goods/detail");
                extraInfo.put("errorCode", code);
                extraInfo.put("error", message);
                SentryMetrics.catchEvent("KEY_CH_DETAIL", "KEY_CH_DETAIL", "onBusinessError", extraInfo);
            }
        });
    }

    /**
     * Stores the flag first, because the success callback reads mIsUpdateStar when the response
     * comes back.
     */
    public void requestRestaurantDetails(boolean isUpdateStar, String type) {
        mIsUpdateStar = isUpdateStar;
        String url = "restaurants/detail";
        // getView() is used without a null check, so this must be called while the view is
        // attached; shared-delivery restaurants use the bulk endpoint.
        if (getView().isShareDelivery()) {
            url = "bulk_restaurants";
        }

        restaurantZHDataManager.getRestaurantDetail(url, new RestaurantRequest(getView().getRestaurantId()), type);
    }

    //单个菜品数据
    public void requestSingleDishesData(int restaurantId, int goodsId) {
        // Ids are sent as strings with goods id first; the result comes back through the observer
        // set up by getDetailData.
        restaurantZHDataManager.getDetail(String.valueOf(goodsId),String.valueOf(restaurantId));
    }

    //餐厅商品分类
    public void requestGoodsCategories(String type) {
        // The result comes back through the category subscription added in the constructor.
        dataManager.requestRestaurantCategories(getView().getRestaurantId(), type);
    }

    //第一个分类下的菜品
    private void requestFirstCategoriesGoods(final GoodsCategoryBean goodsCategoryBean) {
        // Called only from the category success path, with the first category of the list.
        String url = FTApplication.getApp().getBaseUrl() + "api/search/goods/list";

        // The JSON body carries the restaurant id and category id as strings, plus two empty
        // string fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonParseUtils.parseObjectToJson(new GoodListRequest(String.valueOf(getView().getRestaurantId()), String.valueOf(goodsCategoryBean.id), "", "")));
        OkHttpUtils
                .postForm()
                .url(url)
                .requestBody(requestBody)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int statusCode, String json) {
                        LogUtils.d(TAG, "请求\"第一个分类下的菜品\"数据error --- " + json);
                        DialogManager.getInstance().dismissProgressDialog();
                        if (getView() != null) {
                            // On failure the model still gets an empty list, a null page map and
                            // the category, so the view shows an empty first category instead of
                            // waiting.
                            restaurantsModel.firstCategoriesGoodsMap = null;
                            restaurantsModel.firstCategoriesGoodsList = new ArrayList<>();
                            restaurantsModel.firstGoodsCategoryBean = goodsCategoryBean;
                            getView().initFirstCategoriesGoods();
                        }
                    }

                    @Override
                    public void onSuccess(String json, Headers headers, int statusCode) {
                        LogUtils.d(TAG, "请求\"第一个分类下的菜品\"数据 --- " + json);
                        DialogManager.getInstance().dismissProgressDialog();
                        // An empty body or null headers leaves the model unchanged and calls
                        // nothing on the view, though the dialog is already closed.
                        if (!TextUtils.isEmpty(json) && headers != null) {
                            try {
                                JSONObject object = new JSONObject(json);
                                // Goods are read from data.list; a missing key throws
                                // JSONException and falls into the same empty-list path as a
                                // network failure.
                                JSONObject dataObject = object.getJSONObject("data");
                                JSONArray array = dataObject.getJSONArray("list");
                                ArrayList<GoodsDetailsBean> goodsList = (ArrayList<GoodsDetailsBean>) JsonParseUtils.parseArrayJson(array.toString(), GoodsDetailsBean.class);

                                // Goods are filtered against the current restaurant and this
                                // category before display.
                                ArrayList<GoodsDetailsBean> goodsDetailsBeans = RestaurantGoodsManager.getInstance().getFilterList(goodsList, restaurantsModel.restaurantsBean, goodsCategoryBean);
                                if (getView() != null) {
                                    // Paging links are read from the response headers so the next
                                    // page of this category can be loaded later.
                                    restaurantsModel.firstCategoriesGoodsMap = RequestUtils.parseLinkPageInfo(headers);
                                    restaurantsModel.firstCategoriesGoodsList = goodsDetailsBeans;
                                    restaurantsModel.firstGoodsCategoryBean = goodsCategoryBean;
                                    getView().initFirstCategoriesGoods();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (getView() != null) {
                                    restaurantsModel.firstCategoriesGoodsMap = null;
                                    restaurantsModel.firstCategoriesGoodsList = new ArrayList<>();
                                    restaurantsModel.firstGoodsCategoryBean = goodsCategoryBean;
                                    getView().initFirstCategoriesGoods();
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequestTime(String time) {
                        LogUtils.d(QEQUEST_TIME, "第一个分类下的菜品:" + time);
                    }
                });
    }

    //最新热卖
    public void requestNewBestsellingGoods() {
        String url;
        Map<String, String> map;
        // With stored paging links, the next-page URL is taken from them; an empty URL means no
        // page is left, so the method returns without a request.
        if (specialGoodsMap != null) {
            url = RequestUtils.getLinkNextPageUrl(specialGoodsMap);
            if (TextUtils.isEmpty(url)) {
                return;
            }
        } else {
            url = FTApplication.getApp().getBaseUrl() + "api/search/goods/recommend/new";
        }
        map = new HashMap<>();
        // getView() is used without a null check here, so a view must be attached.
        map.put("restaurantId", String.valueOf(getView().getRestaurantId()));

        OkHttpUtils
                .get()
                .url(url)
                .params(map)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int statusCode, String json) {
                        LogUtils.d(TAG, "请求\"新品热卖\"数据 --error-- " + json);

                    }

                    @Override
                    public void onSuccess(String json, Headers headers, int statusCode) {
                        LogUtils.d(TAG, "请求\"新品热卖\"数据 --- " + json);
                        if (!TextUtils.isEmpty(json)) {
                            RecommendedForYouBean goodsBean = JsonParseUtils.parseObjectJson(json, RecommendedForYouBean.class);
                            List<SpecialGoodsBean> specialGoodsBeanArrayList = new ArrayList<>();
                            List<GoodsDetailsBean> goodsDetailsBeanArrayList = new ArrayList<>();
                            // A null parse, a null data list or an empty one ends the callback
                            // without any view update.
                            if (goodsBean == null) {
                                return;
                            }
                            if (goodsBean.getData() != null) {
                                if (goodsBean.getData().isEmpty()) {
                                    return;
                                }
                            } else {
                                return;
                            }
                            // The type of the first data entry picks the layout: anything other
                            // than "hot" goes to the featured list, "hot" goes to the bestselling
                            // list.
                            if (!"hot".equals(goodsBean.getData().get(0).getType())) {
                                JSONArray array;
                                try {
                                    // Goods of every data entry are flattened, each item is
                                    // filtered, and the surviving items are appended to
                                    // featuredItemsGoodsList, so results add up across calls.
                                    JSONObject object = new JSONObject(json);
                                    array = object.getJSONArray("data");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject goodsObject = array.getJSONObject(i);
                                        JSONArray goodsArray = goodsObject.getJSONArray("goods");
                                        List<GoodsDetailsBean> goodsList = JsonParseUtils.parseArrayJson(goodsArray.toString(), GoodsDetailsBean.class);
                                        for (GoodsDetailsBean goods : goodsList) {
                                            LogUtils.d(TAG,goods.toString());
                                            GoodsDetailsBean filterGoods = RestaurantGoodsManager.getInstance().filterSingleGoods(goods, null);
                                            if (filterGoods != null) {
                                                restaurantsModel.featuredItemsGoodsList.add(filterGoods);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (getView() != null) {
                                    getView().initFeatured();
                                }
                            } else {
                                // For each goods entry i of the first data entry, the raw JSON is
                                // parsed again to get full GoodsDetailsBean objects, and entry i
                                // is paired with detail i.
                                for (int i = 0; i < goodsBean.getData().get(0).getGoods().size(); i++) {
                                    List<RecommendedForYouBean.Data.Goods> goodsBeans = goodsBean.getData().get(0).getGoods();
                                    JSONArray array;
                                    try {
                                        JSONObject object = new JSONObject(json);
                                        array = object.getJSONArray("data");
                                        // This inner loop leaves goodsDetailsBeanArrayList holding
                                        // the goods of the last data entry; with one entry of 3
                                        // goods, each of the 3 passes parses the same array and
                                        // pairs goods[i] with details[i].
                                        for (int j = 0; j < array.length(); j++) {
                                            JSONObject goodsObject = array.getJSONObject(j);
                                            JSONArray goodsArray = goodsObject.getJSONArray("goods");
                                            goodsDetailsBeanArrayList = JsonParseUtils.parseArrayJson(goodsArray.toString(), GoodsDetailsBean.class);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Each special item combines id, restaurant id, style, old
                                    // price, its detail bean and the first entry's type and type
                                    // name.
                                    specialGoodsBeanArrayList.add(new SpecialGoodsBean(goodsBeans.get(i).getId(),
                                            goodsBeans.get(i).getRestaurantId(),
                                            goodsBeans.get(i).getStyle(),
                                            new SpecialGoodsBean.DescBean(goodsBeans.get(i).getOldPrice()),
                                            goodsDetailsBeanArrayList.get(i),
                                            goodsBean.getData().get(0).getType(),
                                            goodsBean.getData().get(0).getTypeName()));
                                }
                                // Only items whose goods pass filterSingleGoods are kept; the
                                // filtered bean replaces the original goods, and the item is
                                // appended to newBestsellingGoodsList.
                                for (SpecialGoodsBean goodsBeans : specialGoodsBeanArrayList) {
                                    if (goodsBeans != null) {
                                        GoodsDetailsBean goods = RestaurantGoodsManager.getInstance().filterSingleGoods(goodsBeans.goods, null);
                                        if (goods != null) {
                                            goodsBeans.goods = goods;
                                            restaurantsModel.newBestsellingGoodsList.add(goodsBeans);
                                        }
                                    }
                                }
                                if (getView() != null) {
                                    getView().initNewBestselling();
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequestTime(String time) {
                        LogUtils.d(QEQUEST_TIME, "新品热卖:" + time);
                    }
                });

    }

    //餐厅评价
    public void requestEvaluateDetails() {
        // pageinfo limit 1 asks for only one review; the total number of reviews comes from the
        // response headers instead.
        String url = FTApplication.getApp().getBaseUrl() + "restaurants/" + getView().getRestaurantId() + "/reviews/list?pageinfo={\"limit\":1}";

        OkHttpUtils
                .get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int statusCode, String json) {
                        LogUtils.d(TAG, "请求\"评价\"数据error --- " + json);
                    }

                    @Override
                    public void onSuccess(String json, Headers headers, int statusCode) {
                        LogUtils.d(TAG, "请求\"评价\"数据 --- " + json);
                        if (!TextUtils.isEmpty(json)) {
                            // The body is parsed as a plain JSON array of reviews, and the header
                            // total is stored next to it for the view.
                            restaurantsModel.evaluateBeanList = JsonParseUtils.parseArrayJson(json, EvaluateBean.class);
                            restaurantsModel.evaluateTotalNumber = RequestUtils.getXTotalCount(headers);
                            if (getView() != null) {
                                getView().updateEvaluate();
                            }
                        }
                    }

                    @Override
                    public void onRequestTime(String time) {
                        LogUtils.d(QEQUEST_TIME, "评价:" + time);
                    }
                });
    }


    /**
     * 搜索菜品
     * @param keywords
     * @param isFirst  第一次搜索 传true.  搜索更多数据 传 false
     */
    public void requestSearchGoods(String keywords, boolean isFirst) {
        // Returns before the dialog is shown if the restaurant has not loaded, because filtering
        // the results needs the restaurant.
        if (restaurantsModel.restaurantsBean == null)
            return;
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));
        String url;
        // A first search clears old paging and builds the URL with a keywords filter, the category
        // segment set to null and the normal page limit.
        if (isFirst) {
            pageInfoMap.clear();
            String keywordsParam = RequestUtils.Builder().put("keywords", keywords).builder();
            url = FTApplication.getApp().getBaseUrl() + "restaurants/" + getView().getRestaurantId() + "/categories/null/goods?filter=" + keywordsParam + "&" + RequestUtils.normalLimit;
        } else {
            // Loading more follows the "next" link from the last response; if there is none, the
            // dialog is closed and nothing is requested.
            url = pageInfoMap.get("next");
            if (TextUtils.isEmpty(url)) {
                DialogManager.getInstance().dismissProgressDialog();
                return;
            }
        }

        OkHttpUtils
                .get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int statusCode, String json) {
                        // Every path after the dialog is shown closes it: a failure, a success, or
                        // the early return when no next page exists.
                        DialogManager.getInstance().dismissProgressDialog();
                        LogUtils.d(TAG, " =====搜索菜品error===== " + json);
                    }

                    @Override
                    public void onSuccess(String json, Headers headers, int statusCode) {
                        DialogManager.getInstance().dismissProgressDialog();
                        if (!TextUtils.isEmpty(json)) {
                            // Paging from this response replaces the old one, so the next call
                            // with isFirst false gets the following page.
                            pageInfoMap = RequestUtils.parseLinkPageInfo(headers);
                            ArrayList<GoodsDetailsBean> goodsDetailsBeanList = (ArrayList<GoodsDetailsBean>) JsonParseUtils.parseArrayJson(json, GoodsDetailsBean.class);
                            ArrayList<GoodsDetailsBean> goodsDetailsBeans = RestaurantGoodsManager.getInstance().getFilterList(goodsDetailsBeanList, restaurantsModel.restaurantsBean, null);
                            LogUtils.d(TAG, " =====搜索菜品===== " + "body:" + json);
                            if (getView() != null) {
                                // isFirst tells the view whether to replace or append, and
                                // isListLoaded tells it whether more pages are left.
                                getView().refreshReachGoodsData(goodsDetailsBeans, isFirst, RequestUtils.isListLoaded(pageInfoMap));
                            }
                        }
                    }

                    @Override
                    public void onRequestTime(String time) {

                    }
                });
    }


    //以数据库中为主，从缓存中获取当前餐馆加入购物车数据。
    public void getCurrentRestaurantsCartGoodsByCache(RestaurantsBean restaurantsBean) {
        // Returns at once with no view attached; the view is checked again after the database
        // work, since it may detach meanwhile.
        if (getView() == null) return;
        // Database queries run on a worker executor; the lambda's return value is an empty string
        // on every path.
        DbUtils.runDbTaskForExcutors(() -> {
            //从缓存获取总数
            double totalPrice;
            int count;
            double totalDashPrice;
            int restaurantId;
            try {
                // If the restaurant id cannot be read, the task ends quietly and the cart view is
                // not refreshed.
                restaurantId = RestaurantsPresenter.this.restaurantsModel.restaurantId;
            } catch (Exception e) {
                return "";
            }
            List<CartGoods> cartGoodsList;
            // Shared-delivery restaurants keep cart goods in their own table, keyed also by the
            // bulk delivery sn; other restaurants use the normal cart table. Both are scoped to
            // the user and the country code.
            if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsModel.restaurantsBean)) {
                cartGoodsList = AppDatabase.getInstance(context).sharedDeliveryCartDao().querySharedDeliverySingleRestaurantsAllCartGoods(CacheManager.getUserId(context), restaurantId, restaurantsModel.restaurantsBean.bulk_delivery.sn, FTApplication.getConfig().getCountryCode());

            } else {
                cartGoodsList = AppDatabase.getInstance(context).cartDao().querySingleRestaurantsAllCartGoods(CacheManager.getUserId(context), restaurantId, FTApplication.getConfig().getCountryCode());
            }
            // Totals start at zero, so an empty or null cart list sends count 0 and prices 0 to
            // the view.
            totalPrice = 0;
            count = 0;
            totalDashPrice = 0.0;

            if (cartGoodsList != null && cartGoodsList.size() > 0) {
                for (CartGoods cartGoods : cartGoodsList) {
                    // totalDashPrice adds rounded unit price times quantity, and totalPrice adds
                    // the CartDto price times quantity; for example, 2 items at 2.50 and 1 at 1.25
                    // give totalDashPrice 6.25 and count 3.
                    double price = Utils.roundUpTwoDecimalPlaces(String.valueOf(cartGoods.price));
                    int numbers = cartGoods.numbers;
                    totalDashPrice += price * numbers;
                    double multipleTotalPrice = CartDto.calculateMultipleTotalPrice(restaurantsModel.restaurantsBean, cartGoods);
                    totalPrice += multipleTotalPrice * numbers;

                    count += cartGoods.numbers;
                }

            }
            if (getView() != null) {
                // Copies into final locals because the Runnable can only capture effectively final
                // values.
                int finalCount = count;
                double finalTotalPrice = totalPrice;
                double finalTotalDashPrice = totalDashPrice;
                ((RestaurantsActivity) getView()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the activity may be detached before the posted
                        // Runnable runs.
                        if (getView() != null) {
                            getView().refreshCartViewData(finalCount, finalTotalPrice, finalTotalDashPrice);
                        }
                    }
                });
            }
         return "";
        });
    }
}
