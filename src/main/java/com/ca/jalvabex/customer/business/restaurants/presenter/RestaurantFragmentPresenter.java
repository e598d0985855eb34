/*
 * Drives a restaurant page by keeping a shared RestaurantFragmentModel in step with network
 * results and pushing changes to the attached view. On construction it subscribes to the data
 * manager's stream of category goods pages. Each page that reports another page triggers the next
 * request, and otherwise marks its category as finished. The page is then filtered and appended to
 * the model's allGoodsMap on a single background thread, after which the view refreshes its lists.
 * Separately, public methods start use cases for collecting, coupons, store offers, coupon receipt
 * and detail refresh, and each observer touches the view only while one is attached.
 */
package com.ca.jalvabex.customer.business.restaurants.presenter;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.ReceiveCouponBean;
import com.ca.jalvabex.customer.app.storedetails.entity.StoreOffersInfoBean;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsAllWrapper;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.RestaurantRequest;
import com.ca.jalvabex.customer.business.restaurants.datamanager.RestaurantZHDataManager;
import com.ca.jalvabex.customer.business.restaurants.iview.IRestaurantFragment;
import com.ca.jalvabex.customer.business.restaurants.model.RestaurantFragmentModel;
import com.ca.jalvabex.customer.business.restaurants.net.RestaurantApi;
import com.ca.jalvabex.customer.business.restaurants.usecase.AvailableCouponsCase;
import com.ca.jalvabex.customer.business.restaurants.usecase.AvailableCouponsRequest;
import com.ca.jalvabex.customer.business.restaurants.usecase.CancelCollectRestaurantCase;
import com.ca.jalvabex.customer.business.restaurants.usecase.CollectRestaurantCase;
import com.ca.jalvabex.customer.business.restaurants.usecase.CollectRestaurantRequest;
import com.ca.jalvabex.customer.business.restaurants.usecase.ReceiveCouponCase;
import com.ca.jalvabex.customer.business.restaurants.usecase.ReceiveCouponRequest;
import com.ca.jalvabex.customer.business.restaurants.usecase.RestaurantDetailCase;
import com.ca.jalvabex.customer.business.restaurants.usecase.RestaurantDetailRequest;
import com.ca.jalvabex.customer.business.restaurants.usecase.StoreOffersCase;
import com.ca.jalvabex.customer.business.restaurants.usecase.StoreOffersRequest;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RestaurantFragmentPresenter<V extends IRestaurantFragment> extends BasePresenter<V> {

    private Context context;
    /**
     * Shared page state that this presenter reads and writes: restaurantsBean, mission_sn,
     * rTraceId, allGoodsMap, goodsCategoryList and the per-category paging flags.
     */
    private RestaurantFragmentModel restaurantFragmentModel;

    /**
     * Both sends the category goods requests and publishes their results to the observer
     * subscribed in the constructor.
     */
    private RestaurantZHDataManager restaurantZHDataManager;
    private RestaurantApi restaurantApi;
    private volatile HashMap<String, Boolean> hasNexts = new HashMap<>();
    private final List<GoodsDetailsBeanTidy> goods = new ArrayList<>();
    private volatile boolean allRequestSucceed = true;
    /**
     * Runs the page merges one at a time, in the order the pages arrived.
     */
    private static final ExecutorService MERGE_EXECUTOR = Executors.newSingleThreadExecutor();

    private GoodsCategoryBean mGoodsCategoryBean;
    /**
     * Latest page received per category, keyed by the category id as a string;
     * requestCategoriesGoods reads it to continue paging with that page's session id and sorts.
     */
    private HashMap<String, GoodsDetailsAllWrapper> mGoodsDetailsAllWrapper = new HashMap<>();
    private static final String QEQUEST_TIME = "餐厅详情大图、小图，请求接口时间";
    /**
     * ReceiveCouponObserver treats this business error code specially by asking the view to reload
     * store offers.
     */
    private final int GET_FAILED = 1204;

    /**
     * The subscription is made here, before any request, so every page requested later reaches
     * handleCategoryLimitedGoods; addSubscription ties it to this presenter.
     */
    public RestaurantFragmentPresenter(Context context, RestaurantFragmentModel restaurantFragmentModel) {
        super(context);
        this.context = context;
        this.restaurantFragmentModel = restaurantFragmentModel;
        restaurantZHDataManager = new RestaurantZHDataManager(new ApiService());
        addSubscription(restaurantZHDataManager.subscribeToGetLimitedCategoryGoods(handleCategoryLimitedGoods()));
    }

    /**
     * 处理“限定分类”下的菜品
     */
    private PublishSubjectObserver<GoodsDetailsAllWrapper> handleCategoryLimitedGoods() {
        // Runs once for each page the data manager publishes; a page is dropped unless it has a
        // category and a non-empty string form.
        return new PublishSubjectObserver<GoodsDetailsAllWrapper>() {
            @Override
            protected void success(GoodsDetailsAllWrapper o) {
                DialogManager.getInstance().dismissProgressDialog();
                if (o != null && o.getGoodsCategoryBean() != null && !TextUtils.isEmpty(o.toString())) {

                    LogUtils.d(TAG, "请求\"分类下的菜品\"数据 --- " + o);

                    // Example: category id 12 is stored under "12", the same key
                    // requestCategoriesGoods looks up.
                    String id = o.getGoodsCategoryBean() != null ? String.valueOf(o.getGoodsCategoryBean().id) : "";
                    // Must come before the next-page request below, since that request reads this
                    // entry for the session id and sorts.
                    mGoodsDetailsAllWrapper.put(id, o);

                    //有下一页，继续请求；没有下一页，标记该分类加载完毕；然后对数据作过滤并刷新列表
                    if (o.getGoodsDetail() != null && o.getGoodsDetail().isHasNext()) {
                        // Asks for the next page of the same category while this page is still
                        // being merged, so loading and merging overlap.
                        requestCategoriesGoods(restaurantFragmentModel.restaurantsBean, o.getGoodsCategoryBean());
                    } else {
                        //数据加载完毕标示
                        restaurantFragmentModel.setCoursesTypesPagingMap(o.getGoodsCategoryBean().name);
                    }
                    //处理数据
                    final GoodsDetailsAllWrapper wrapper = o;
                    // Filtering and merging leave the callback and run on MERGE_EXECUTOR, so pages
                    // of a category are appended in the order they arrived.
                    MERGE_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            // getGoodsDetailList returns an empty list when the page has no goods,
                            // so a category is still registered in allGoodsMap.
                            assembleAndFilterGoodsDetails(wrapper.getGoodsCategoryBean(), getGoodsDetailList(wrapper));
                        }
                    });
                }
            }

            // On either error the dialog is closed and paging for that category stops, because no
            // next request is sent and the category is not marked finished.
            @Override
            protected void onBusinessError(int retCode, String message) {
                DialogManager.getInstance().dismissProgressDialog();
            }

            @Override
            protected void onApiError(int retCode, String message) {
                DialogManager.getInstance().dismissProgressDialog();
            }
        };
    }

    /**
     * 取出分类下的菜品列表
     */
    private ArrayList<GoodsDetailsBean> getGoodsDetailList(GoodsDetailsAllWrapper o) {
        // Starting with an empty list means the caller gets an empty list when the wrapper, its
        // detail or its bean list is null, or when the JSON is empty.
        ArrayList<GoodsDetailsBean> goodsDetailsBeans = new ArrayList<>();
        if (o != null && o.getGoodsDetail() != null && o.getGoodsDetail().getGoodsDetailsBeans() != null) {
            // The goods are written to JSON and read back as a list of GoodsDetailsBean, the
            // element type the filter and allGoodsMap use.
            String objencryptStr = JsonParseUtils.parseObjectToJson(o.getGoodsDetail().getGoodsDetailsBeans());
            if (!TextUtils.isEmpty(objencryptStr)) {
                goodsDetailsBeans = (ArrayList<GoodsDetailsBean>) JsonParseUtils.parseArrayJson(objencryptStr, GoodsDetailsBean.class);
            }
        }
        return goodsDetailsBeans;
    }

    /**
     * 取某一分类下的菜单
     */
    public void requestCategoriesGoods(RestaurantsBean mRestaurantsBean, GoodsCategoryBean o) {
        // A missing entry means this is the category's first page.
        GoodsDetailsAllWrapper wrapper = mGoodsDetailsAllWrapper.get(String.valueOf(o.id));
        String missionId = RestaurantManager.getInstance().getDeliveryMissionSn(restaurantFragmentModel.mission_sn);
        // The request id is the restaurant id with the delivery mission string appended, for
        // example 88 and "-7" give "88-7"; requestRestaurantDetail builds it the same way.
        String restaurantId = mRestaurantsBean.id + missionId;
        // The first page goes out with an empty session id and sorts; later pages send back the
        // values from the stored previous page.
        if (wrapper == null) {//存在,获取sessionId、Sorts,不存在直接请求，
            restaurantZHDataManager.requestLimitedCategoriesGoods(restaurantId, "", "", "", o);
        } else {
            restaurantZHDataManager.requestLimitedCategoriesGoods(restaurantId, "", wrapper.getGoodsDetail().getSessionId(), wrapper.getGoodsDetail().getSorts(), o);
        }
    }

    /**
     * @param goodsDetailsBeans 对餐厅菜品，作过滤、分类
     */
    private synchronized void assembleAndFilterGoodsDetails(GoodsCategoryBean goodsCategoryBean, ArrayList<GoodsDetailsBean> goodsDetailsBeans) {
        //并对菜品作过滤
        List<GoodsDetailsBean> filterList = RestaurantGoodsManager.getInstance().getFilterList(goodsDetailsBeans, restaurantFragmentModel.restaurantsBean, goodsCategoryBean);
        // If the category already holds goods, the filtered page is appended to that list;
        // otherwise the filtered page becomes the entry. Example: 10 stored goods plus a page that
        // filters down to 4 leaves 14.
        List<GoodsDetailsBean> goodsDetailsBeanList = restaurantFragmentModel.allGoodsMap.get(goodsCategoryBean.id);
        if (goodsDetailsBeanList != null && goodsDetailsBeanList.size() != 0) {
            goodsDetailsBeanList.addAll(filterList);
            filterList = goodsDetailsBeanList;
        }
        // Put in both cases, so a category with no earlier goods gains an entry.
        restaurantFragmentModel.allGoodsMap.put(goodsCategoryBean.id, filterList);

        if (getView() != null) {
            //刷新菜品列表
            getView().refreshGoodsList();
        }
        // The category list is rebuilt from the model after every merge, so the classify list
        // below reflects the newly added goods.
        restaurantFragmentModel.goodsCategoryList = restaurantFragmentModel.getGoodsCategoryList();

        if (getView() != null) {
            //刷新 属于餐厅的"限定分类"下的第一级分类
            getView().refreshGoodsClassifyList();
        }

        //刷新指标器
        if (restaurantFragmentModel.isCoursesTypesPagingLoaded() && getView() != null) {
            // The indicator is rebuilt only after the model reports every paged category as
            // loaded, not after each page.
            getView().updateMagicIndicatorView();
        }
    }

    /**
     * 收藏操作
     */
    private class CollectOptionObserver extends BizResultObserver<Void, ExtraData> {
        /**
         * Every outcome of collect and uncollect is ignored, so the view gets no update from
         * either call.
         */
        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<Void, ExtraData> response) {

        }

        @Override
        protected void success(BaseResponse2<Void, ExtraData> response) {

        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {

        }
    }

    /**
     * 可用优惠券列表
     */
    private class AvailableCouponsObserver extends BizResultObserver<List<CouponsBeanNew>, ExtraData> {
        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<List<CouponsBeanNew>, ExtraData> response) {
            if (getView() != null) {
                getView().dismissLoading();
            }
        }

        @Override
        protected void success(BaseResponse2<List<CouponsBeanNew>, ExtraData> response) {
            if (getView() != null) {
                getView().dismissLoading();
                // An empty or missing list only hides the loading indicator; the coupon dialog
                // opens only when there is at least one coupon.
                if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                    getView().pullUpCouponDialog(response.getData());
                }
            }
        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (getView() != null) {
                getView().dismissLoading();
            }
        }
    }

    /**
     * 商家优惠列表
     */
    private class StoreOffersObserver extends BizResultObserver<StoreOffersInfoBean, ExtraData> {
        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<StoreOffersInfoBean, ExtraData> response) {
            if (getView() != null) {
                getView().dismissLoading();
            }
        }

        @Override
        protected void success(BaseResponse2<StoreOffersInfoBean, ExtraData> response) {
            if (getView() != null) {
                getView().dismissLoading();
                if (response != null && response.getData() != null) {
                    // The dialog gets both the card list and the count reported by the server.
                    getView().pullUpStoreOffersDialog(response.getData().getCards(), response.getData().getCount());
                }
            }
        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (getView() != null) {
                getView().dismissLoading();
            }
        }
    }

    /**
     * 领取优惠
     */
    private class ReceiveCouponObserver extends BizResultObserver<ReceiveCouponBean, ExtraData> {
        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<ReceiveCouponBean, ExtraData> response) {
            if (getView() != null) {
                // Shows the server's message for every business error; isBizCommonToast below
                // returns false for all codes.
                CusToast.showToast(message);
                // On GET_FAILED the view reloads store offers instead of this observer dismissing
                // the loading indicator.
                if (code == GET_FAILED) {
                    getView().requestStoreOffers();
                } else {
                    getView().dismissLoading();
                }
            }
        }

        @Override
        protected void success(BaseResponse2<ReceiveCouponBean, ExtraData> response) {
            if (getView() != null) {
                getView().dismissLoading();
                if (response != null && response.getData() != null) {
                    // The success toast and the offers refresh happen only when the response
                    // carries data; otherwise loading is just dismissed.
                    CusToast.showToast(context.getResources().getString(R.string.restaurant_getSuccess));
                    getView().refreshSpecialOffersView(response.getData());
                }
            }
        }

        @Override
        protected boolean isBizCommonToast(int code) {
            return false;
        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (getView() != null) {
                getView().dismissLoading();
            }
        }
    }


    /**
     * 刷新餐厅信息
     */
    private class RestaurantDetailObserver extends BizResultObserver<RestaurantsBean, ExtraData> {
        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<RestaurantsBean, ExtraData> response) {
            if (getView() != null) {
                getView().dismissLoading();
            }
        }

        @Override
        protected void success(BaseResponse2<RestaurantsBean, ExtraData> response) {
            if (getView() != null) {
                getView().dismissLoading();
                if (response != null && response.getData() != null) {
                    // The store offers dialog is closed before the discounts view is redrawn with
                    // the refreshed restaurant.
                    getView().dismissStoreOffersDialog();
                    getView().refreshDiscountsView(response.getData());
                }
            }
        }

        @Override
        protected void onApiError(int code, String message, Throwable e) {
            if (getView() != null) {
                getView().dismissLoading();
            }
        }
    }

    /**
     * 收藏、取消收藏餐厅
     */
    public void collectRestaurant(RestaurantsBean restaurantsBean) {
        // Nothing is sent for a null restaurant or when no view is attached; collect and cancel
        // send the same id and wechat_id pair.
        if (restaurantsBean != null && getView() != null) {
            new CollectRestaurantCase(getView().getPageLifecycleOwner()).execute(
                    new CollectRestaurantRequest(restaurantsBean.id, restaurantsBean.wechat_id), new CollectOptionObserver());
        }
    }

    public void cancelCollectRestaurant(RestaurantsBean restaurantsBean) {
        if (restaurantsBean != null && getView() != null) {
            new CancelCollectRestaurantCase(getView().getPageLifecycleOwner()).execute(
                    new CollectRestaurantRequest(restaurantsBean.id, restaurantsBean.wechat_id), new CollectOptionObserver());
        }
    }

    /**
     * 查看可用优惠券
     */
    public void requestAvailableCouponsList(int restaurantId, boolean is_bulk, List<String> couponIds) {
        // Requires an attached view, because getView() is used directly to get the lifecycle owner
        // for the use case.
        new AvailableCouponsCase(getView().getPageLifecycleOwner()).execute(
                new AvailableCouponsRequest.Builder()
                        .setRestaurantId(restaurantId)
                        .setIs_bulk(is_bulk)
                        .setCouponIds(couponIds)
                        .build(),
                new AvailableCouponsObserver());
    }

    /**
     * 查看商家优惠
     */
    public void requestStoreOffersList(int restaurantId, boolean is_bulk) {
        // is_bulk is passed on as the shared-delivery flag of the request; like
        // requestAvailableCouponsList, this needs an attached view.
        new StoreOffersCase(getView().getPageLifecycleOwner()).execute(
                new StoreOffersRequest.Builder().setRestaurantId(restaurantId).isSharedDeliveryRestaurant(is_bulk).build(), new StoreOffersObserver());
    }

    /**
     * 领取优惠
     */
    public void requestReceiveCoupon(ReceiveCouponRequest request) {
        // The caller builds the request, and ReceiveCouponObserver decides between a toast, a
        // store offers reload or a view refresh.
        new ReceiveCouponCase(getView().getPageLifecycleOwner()).execute(request, new ReceiveCouponObserver());
    }

    /**
     * 刷新餐厅信息
     */
    public void requestRestaurantDetail() {
        // Without a restaurant the method returns before the loading dialog is shown, so nothing
        // is left to dismiss.
        if (restaurantFragmentModel.restaurantsBean == null) {
            return;
        }
        if (getView() != null) {
            getView().showLoadingDialog();
        }

        // The use case is bound to the view's lifecycle owner, so this line also needs an attached
        // view.
        RestaurantDetailCase detailCase = new RestaurantDetailCase(getView().getPageLifecycleOwner());

        // Shared-delivery restaurants use "api/search/bulk_restaurants" and all others use
        // "api/search/restaurants/detail".
        String restaurantType = RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantFragmentModel.restaurantsBean) ?
                "bulk_restaurants" : "restaurants/detail";

        String missionId = RestaurantManager.getInstance().getDeliveryMissionSn(restaurantFragmentModel.mission_sn);
        String restaurantId = restaurantFragmentModel.restaurantsBean.id + missionId;

        // The trace id comes from the model, and RestaurantDetailObserver applies the result to
        // the discounts view.
        detailCase.execute(new RestaurantDetailRequest.Builder()
                        .setRestaurantRequest(new RestaurantRequest(restaurantId))
                        .setRestaurantType(restaurantType)
                        .setTraceId(restaurantFragmentModel.rTraceId).build(),
                new RestaurantDetailObserver());
    }

}
