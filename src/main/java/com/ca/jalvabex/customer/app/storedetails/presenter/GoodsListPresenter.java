/*
 * Presenter for a restaurant's goods list page. It loads every category's goods through paged
 * network requests, five categories per round. When a round finishes, it merges the goods with
 * cart quantities from the local database, sorts them by category order, hands them to the view
 * and starts the next round until every category has been requested. attachView registers the
 * observers for category goods, hot sells, collect actions and restaurant fetches with the data
 * manager, so the matching request methods only start requests. Cart totals, single-good counts
 * and the category sidebar are computed off the main thread, while the coupon, offer and detail
 * calls use lifecycle-bound use cases.
 */
package com.ca.jalvabex.customer.app.storedetails.presenter;

import android.content.Context;
import android.util.Pair;

import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.net.observer.PublishSubjectObserver;
import ca.jalvabex.common.utils.DbUtils;
import ca.jalvabex.common.utils.ThreadUtils;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.datamanager.RestaurantDataManager;
import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.NewBestSellingBean;
import com.ca.jalvabex.customer.app.storedetails.entity.ReceiveCouponBean;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.ShopCarCountEntity;
import com.ca.jalvabex.customer.app.storedetails.entity.StoreOffersInfoBean;
import com.ca.jalvabex.customer.app.storedetails.ipresenter.IGoodsListPresenter;
import com.ca.jalvabex.customer.app.storedetails.iview.IGoodsListView;
import com.ca.jalvabex.customer.app.storedetails.net.request.StoreDetailRequest;
import com.ca.jalvabex.customer.app.storedetails.net.usecase.RestaurantDetailCase;
import com.ca.jalvabex.customer.app.storedetails.net.usecase.RestaurantDetailRequest;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsAllWrapper;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsWrapper;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.usecase.AvailableCouponsCase;
import com.ca.jalvabex.customer.business.restaurants.usecase.AvailableCouponsRequest;
import com.ca.jalvabex.customer.business.restaurants.usecase.ReceiveCouponCase;
import com.ca.jalvabex.customer.business.restaurants.usecase.ReceiveCouponRequest;
import com.ca.jalvabex.customer.business.restaurants.usecase.StoreOffersCase;
import com.ca.jalvabex.customer.business.restaurants.usecase.StoreOffersRequest;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.BigDecimalUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

/**
 * desc   : 商品列表页全局数据处理 Presenter
 */
@Singleton
public class GoodsListPresenter extends BasePresenter<IGoodsListView> implements IGoodsListPresenter {

    /**
     * Number of categories requested together in one round; requestMaxSameTime slices the category
     * list by this step.
     */
    private static final int MAX_REQUEST_SAME_TIME = 5;

    /**
     * Injected source of all paged goods, hot sell, collect and restaurant requests; its results
     * come back through the observers subscribed in attachView.
     */
    private final RestaurantDataManager dataManager;

    public static final String       TAG    = "GoodsListPresenter";

    @Inject
    public GoodsListPresenter(RestaurantDataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Each subscription below pairs one data manager result stream with its handler, and
     * addSubscription keeps it in the presenter's subscription set. A result from a request method
     * such as requestHotSells or requestRestaurant reaches the view only through the matching
     * handler registered here.
     */
    @Override
    public void attachView(IGoodsListView view) {
        super.attachView(view);
        //按照分类拉取商品列表结果监听
        addSubscription(dataManager.subscribeToGetLimitedCategoryGoods(handleCategoryLimitedGoods()));

        //获取热卖商品结果监听
        addSubscription(dataManager.subscribeToGetHotSells(handleHotSells()));

        //收藏餐厅监听
        addSubscription(dataManager.subscribeToGetRestaurantCollect(this::handleCollect));

        //取消收藏餐厅监听
        addSubscription(dataManager.subscribeToCancelRestaurantCollect(this::handleCancelCollect));

        //拉取餐厅信息监听
        addSubscription(dataManager.subscribeToGetRestaurant(handleRestaurant()));
    }

    /**
     * @desc 拉热销商品
     */
    @Override
    public void requestHotSells(RestaurantsBeanTidy restaurantsBean) {
        // A null restaurant sends no request, so the hot sells handler is not called for this
        // call.
        if (restaurantsBean == null) {
            return;
        }
        // The two trailing arguments are passed as null; the result arrives in handleHotSells.
        dataManager.requestHotSells(restaurantsBean, null, null);
    }

    /********************根据分类拉取分页商品列表************************/
    private RestaurantsBeanTidy    restaurantsBean;
    /**
     * Ordered category list from the last requestCategoryGoods call; its order decides the sort
     * order of loaded goods and the slices each round requests.
     */
    private List<GoodsCategoryBean> categories;
    /**
     * Maps a category id to the CategoryBean that sortGoodsAndRefresh attaches to each loaded
     * good; entries are added on each requestCategoryGoods call.
     */
    private HashMap<Integer, GoodsDetailsBean.CategoryBean> category = new HashMap<>();
    /**
     * Keyed by category id as a string: presence means the category has been requested, and the
     * value tells whether more pages are pending. Its size is compared with categories to decide
     * whether another round is needed.
     */
    private volatile HashMap<String, Boolean> hasNexts = new HashMap<>();
    /**
     * Becomes false when any category answers without goods details, and is reported to the view
     * once all categories are done.
     */
    private volatile boolean                  allRequestSucceed = true;
    /**
     * Index into categories where the next round starts; requestMaxSameTime advances it by the
     * step as it slices.
     */
    private                 int          position         = 0;
    /**
     * Goods collected in the current round only; cleared at the start of each round and filled by
     * the category page handler.
     */
    private final           List<GoodsDetailsBeanTidy> goods            = new ArrayList<>();
    //记录发送请求时间和收到请求返回时间，超过5秒上报事件
    private                 long         requestTime      = 0L;
    /**
     * Stays 0 until the first round after clear() is delivered, which makes the slow-load event
     * fire at most once per requestCategoryGoods call.
     */
    private                 long         responseTime     = 0L;

    /**
     * @desc 开始请求分类商品
     */
    @Override
    public void requestCategoryGoods(RestaurantsBeanTidy restaurantsBean, ArrayList<GoodsCategoryBean> categories) {
        // The arguments are stored before validation, so a later round or cart total uses these
        // values even when this call returns early.
        this.restaurantsBean = restaurantsBean;
        this.categories = categories;
        // With no restaurant or no categories there is nothing to load, so the page goes straight
        // to its content state.
        if (this.restaurantsBean == null || this.categories == null || this.categories.isEmpty()) {
            if (getView() != null) getView().showContentPage();
            return;
        }

        // Builds the id-to-CategoryBean lookup used later to tag each good with its category.
        for (GoodsCategoryBean c : this.categories) {
            category.put(c.id, new GoodsDetailsBean.CategoryBean(c.id, c.name));
        }

        if (getView() != null) getView().showLoadPage();

        // Resets position, pending flags, the success flag and the first-response time so loading
        // restarts from the first category.
        clear();

        // Starts the first round; later rounds are chained from sortGoodsAndRefresh through
        // requestNextRound.
        requestMaxSameTime();
    }

    /**
     * Resets only round state; categories and restaurantsBean were already set by the caller.
     */
    private void clear() {
        position = 0;
        hasNexts.clear();
        allRequestSucceed = true;
        responseTime = 0L;
    }

    /**
     * @desc 从当前位置开始分step为一组请求
     */
    private void requestMaxSameTime() {
        //记录网络发送请求时间
        requestTime = System.currentTimeMillis();
        // Each round starts from an empty goods list, so loadPartFinished receives only this
        // round's goods.
        goods.clear();

        List<GoodsCategoryBean> temp = categories;

        // In the subList call, the start index reads position before the += advances it, and the
        // end is clamped to the list size. With 12 categories, the rounds take [0,5), [5,10) and
        // [10,12); after the third round position is 15.
        int step = MAX_REQUEST_SAME_TIME;

        //分页分类滑动列表请求
        List<GoodsCategoryBean> requestCategory = temp.subList(position, (position += step) > temp.size() ? temp.size() : position);

        // Every category in the slice gets its first page request with empty session and sort
        // values.
        for (GoodsCategoryBean b : requestCategory) {
            requestCategoryLimitedGoods(String.valueOf(b.id), "", "");
            // Marking the category as pending keeps isAllCategoriesLoaded false until its last
            // page arrives.
            hasNexts.put(String.valueOf(b.id), true);
        }
    }

    /**
     * @desc 请求分页分类滑动列表
     */
    private void requestCategoryLimitedGoods(String categoryId, String sessionId, String sorts) {
        dataManager.requestLimitedCategoriesGoods(restaurantsBean, categoryId, sessionId, sorts);
    }

    /**
     * Handles one page of one category. It records whether more pages follow, collects the goods,
     * and either requests the next page or, when nothing in hasNexts is still pending, finishes
     * the round.
     */
    private PublishSubjectObserver<GoodsDetailsAllWrapper> handleCategoryLimitedGoods() {
        return new PublishSubjectObserver<GoodsDetailsAllWrapper>() {

            @Override
            protected void success(GoodsDetailsAllWrapper wrapper) {
                // A null wrapper is ignored entirely. A wrapper without goods details counts as a
                // finished but failed category, so the round can still complete.
                if (wrapper == null || wrapper.getGoodsDetail() == null) {
                    if (wrapper != null) {
                        // Clearing the pending flag for the failed category lets the round end
                        // without its goods.
                        hasNexts.put(wrapper.getCategoryId(), false);

                        // The flag stays false for the rest of this load and is passed to
                        // categoriesLoadedFinished.
                        allRequestSucceed = false;

                        // The round can end here when the failed category was the last one still
                        // pending.
                        if (isAllCategoriesLoaded())
                            sortGoodsAndRefresh(wrapper.getRestaurantId());
                    }

                    return;
                }

                GoodsDetailsWrapper b = wrapper.getGoodsDetail();

                // Overwrites the pending flag with the server's answer, so a category stays
                // pending across its pages until the last one.
                hasNexts.put(wrapper.getCategoryId(), b.isHasNext());

                List<GoodsDetailsBeanTidy> gs = b.getGoodsDetailsBeans();
                if (gs != null && !gs.isEmpty()) {
                    // Pages are appended in arrival order; sortGoodsAndRefresh later groups them
                    // by category order.
                    goods.addAll(gs);
                }

                // The session id and sorts from this page are passed back to fetch the following
                // page of the same category.
                if (b.isHasNext()) {
                    //本分类下的商品还未拉取完, 继续请求
                    requestCategoryLimitedGoods(wrapper.getCategoryId(), b.getSessionId(), b.getSorts());
                } else {
                    //当前分类下已全部获取结束
                    // 全部分类分页商品列表拉取结束
                    if (isAllCategoriesLoaded())
                        sortGoodsAndRefresh(wrapper.getRestaurantId());
                }
            }

            // On an error the page shows its server error state, and no next page or round is
            // requested from this handler.
            @Override
            protected void onBusinessError(int code, String message) {
                showReload();
            }

            @Override
            protected void onApiError(int code, String message) {
                showReload();
            }
        };
    }

    /**
     * @desc 对结果进行排序，定位
     */
    private void sortGoodsAndRefresh(String restaurantId) {
        // Runs the cart lookup as a database task, then sorts and tags the goods, then delivers
        // them on the main thread. Delivery is followed by requestNextRound, so rounds run one
        // after another.
        addSubscription(DbUtils
                .runDbTaskToObservable(() -> {
                    List<CartGoods> cartGoodsList = AppDatabase
                            .getInstance(FTApplication.getApp())
                            .cartDao()
                            .querySingleRestaurantsAllCartGoods(CacheManager.getUserId(FTApplication.getApp()), restaurantsBean.id, FTApplication.getConfig().getCountryCode());
                    // Cart quantities are copied into the goods only when the cart has rows for
                    // this restaurant. Each good's count is reset and then summed over all cart
                    // rows with the same id, so two rows of 1 and 2 give 3.
                    if (cartGoodsList != null && !cartGoodsList.isEmpty()) {
                        //更新goods的number;
                        for (GoodsDetailsBeanTidy goodsDetailsBeanTidy : goods) {
                            if (goodsDetailsBeanTidy != null) {
                                goodsDetailsBeanTidy.numbers = 0;
                                for (CartGoods cartGoods : cartGoodsList) {
                                    if (goodsDetailsBeanTidy.id == cartGoods.id) {
                                        goodsDetailsBeanTidy.numbers += cartGoods.numbers;
                                    }
                                }
                            }

                        }
                    }
                    // The shared goods list itself is passed along and sorted in place.
                    return goods;
                })
                .map(list -> {
                    // Collections.sort is stable, so goods of the same category keep their page
                    // order. A good whose category is not in categories gets index -1 from
                    // indexOf(null) and sorts first.
                    Collections.sort(list.get(), (v1, v2) -> {
                        GoodsCategoryBean ci1 = searchCategoryItem(v1.category_id);
                        GoodsCategoryBean ci2 = searchCategoryItem(v2.category_id);
                        return Integer.compare(categories.indexOf(ci1), categories.indexOf(ci2));
                    });

                    for (GoodsDetailsBeanTidy b : list.get()) {
                        // Attaches the CategoryBean built in requestCategoryGoods; an id missing
                        // from that map leaves the field null.
                        b.category = category.get(b.category_id);
                    }

                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Even when the view is gone, requestNextRound still runs after this block, so
                    // loading continues.
                    if (getView() != null) {
                        getView().loadPartFinished(result.get());

                        // 第一次加载完毕, 钉点
                        if (responseTime == 0L) {
                            // The time is taken only for the first delivered round after clear().
                            // requestTime was set at the start of that same round.
                            responseTime = System.currentTimeMillis();
                            // For example, a request sent at 1000 ms and answered at 7200 ms gives
                            // 6200 ms, which is above 5000 ms, so the event is sent with the
                            // restaurant id.
                            if (responseTime - requestTime > 5000L) {
                                //超过5秒，上报事件
                                Map map = new HashMap<>();
                                map.put("restaurantId", restaurantId);
                                SentryMetrics.catchEvent("ENRestaurantDetail_GoodsList_FirstFive",
                                        "ENRestaurantDetail_GoodsList_FirstFive",
                                        "EN_前5个分类菜品请求时长" + (responseTime - requestTime) + "豪秒", map);
                            }
                        }

                    }

                    // Chains the next round, or reports completion once every category has been
                    // requested.
                    requestNextRound(restaurantId);
                }));
    }

    /**
     * Linear lookup by id; returns null when no category has the id, which the sort comparator
     * turns into index -1.
     */
    private GoodsCategoryBean searchCategoryItem(int categoryId) {
        for (GoodsCategoryBean i : categories) {
            if (categoryId == i.id) {
                return i;
            }
        }

        return null;
    }

    /**
     * @desc 进行下一次step-request
     */
    private void requestNextRound(String restaurantId) {
        // Every requested category keeps its key in hasNexts, so equal sizes mean the last slice
        // has been requested and answered. The view then learns whether any category failed.
        if (categories.size() == hasNexts.size()) {
            if (getView() != null) {
                getView().categoriesLoadedFinished(allRequestSucceed);
            }

        } else {
            requestMaxSameTime();
        }
    }

    /**
     * @desc 检测是否所有分类加载完毕
     */
    private boolean isAllCategoriesLoaded() {
        // Returns true only when no value is true, so an empty map also counts as fully loaded.
        // The loop stops at the first pending category.
        boolean temp = false;
        Collection<Boolean> set = hasNexts.values();
        for (Boolean b : set) {
            temp = b;
            if (temp)
                break;
        }

        return !temp;
    }
    /********************根据分类拉取分页商品列表................结束************************/

    /**
     * @desc 热销商品结果监听
     */
    private PublishSubjectObserver<ArrayList<NewBestSellingBean>> handleHotSells() {
        // Hot sells are passed to the view as received; errors are ignored and the view is left
        // unchanged.
        return new PublishSubjectObserver<ArrayList<NewBestSellingBean>>() {

            @Override
            protected void success(ArrayList<NewBestSellingBean> response) {
                if (getView() != null) {
                    getView().addHotSells(response);
                }
            }

            @Override
            protected void onBusinessError(int code, String message) {
            }

            @Override
            protected void onApiError(int code, String message) {
            }
        };
    }

    /**
     * Shared by the category page error callbacks to switch the page to its server error state.
     */
    private void showReload() {
        if (getView() != null) getView().showServerErrorPage();
    }


    /****************查询某展示一家餐厅下面所有菜品********************/
    @Override
    public void getCurrentRestaurantsCartGoodsByCache(List<CartGoods> cartGoods) {
        // Computes the cart count and two totals on the database executor and delivers them to the
        // view on the main thread. Both totals start at 0.00, with scale 2.
        addSubscription(
                Observable.create((ObservableOnSubscribe<ShopCarCountEntity>) e -> {
                    int totalCount = 0;
                    BigDecimal val = new BigDecimal("0");
                    //购物车的总金额
                    BigDecimal totalValue = val.setScale(2, BigDecimal.ROUND_UP);
                    //折扣后的总金额(未使用优惠券)
                    BigDecimal totalDashValue = new BigDecimal("0").setScale(2, BigDecimal.ROUND_UP);
                    // Example: a row with price 3.50 and numbers 2 adds 7.00 to the undiscounted
                    // total and 2 to the count. The discounted total adds the price from
                    // calculateMultipleTotalPrice for the current restaurantsBean times the same
                    // numbers.
                    if (cartGoods != null && !cartGoods.isEmpty()) {
                        for (CartGoods goods :
                                cartGoods) {
                            //菜品单价乘以数量
                            totalDashValue = totalDashValue.add(BigDecimalUtils.mul(
                                    String.valueOf(goods.price),
                                    String.valueOf(goods.numbers)
                            ));
                            //该菜品(主菜品)打完折扣的价格,加上该菜品(主菜品+辅菜品)所有辅选单打完折扣的(满减后)总额(需要*该菜品numbers),也就是该菜品的总额
                            totalValue = totalValue.add(BigDecimalUtils.mul(
                                    String.valueOf(CartDto.calculateMultipleTotalPrice(
                                            restaurantsBean,
                                            goods)),
                                    String.valueOf(goods.numbers)
                            ));//最终总总添加起来就是购物车的总额。
                            //商品数量
                            totalCount += goods.numbers;
                        }
                    }
                    // A null or empty cart still emits a count of 0 and both totals as 0.0, so the
                    // view is cleared rather than left stale.
                    e.onNext(new ShopCarCountEntity(
                            totalCount,
                            totalValue.doubleValue(),
                            totalDashValue.doubleValue()
                    ));
                    e.onComplete();
                })
                        .subscribeOn(Schedulers.from(ThreadUtils.getDBExecutor()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            if (getView() != null && result != null) {
                                getView().refreshCartViewData(result.getCount(), result.getTotalPrice(), result.getTotalDashPrice());
                            }
                        })
        );
    }

    @Override
    public void querySingleGoodNum(final Context context, final int goodId, List<GoodsDetailsBeanTidy> goodsDetailsBeanTidyList) {
        // Runs on the database executor. It sums the cart numbers of every row for this good
        // across its attribute variants and finds the good's index in the given list. Both values
        // reach the view as a Pair of (count, position).
        addSubscription(
                Observable.just(goodId)
                        .map(new Function<Integer, Pair<Integer, Integer>>() {
                            @Override
                            public Pair<Integer, Integer> apply(Integer integer) throws Exception {

                                // Every cart row for this good, user and country code is returned,
                                // one per attribute combination.
                                List<CartGoods> cartGoodsList = AppDatabase
                                        .getInstance(context)
                                        .cartDao()
                                        .querySingleGoodsCountForAttrs(CacheManager.getUserId(context), goodId, FTApplication.getConfig().getCountryCode());
                                LogUtils.d("size", cartGoodsList.size() + "");
                                // Example: rows with numbers 1 and 2 give numSum 3.
                                int numSum = 0;
                                for (CartGoods cartGoods :
                                        cartGoodsList) {
                                    numSum += cartGoods.numbers;
                                }
                                // The first non-null item with a matching id wins. If no item
                                // matches, position stays 0, the same value as a match at index 0.
                                int position = 0;
                                for (int i = 0; i < goodsDetailsBeanTidyList.size(); i++) {
                                    if (goodsDetailsBeanTidyList.get(i) != null && goodsDetailsBeanTidyList.get(i).id == goodId) {
                                        position = i;
                                        break;
                                    }
                                }
                                return new Pair<>(numSum, position);
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Pair<Integer, Integer>>>() {
                            @Override
                            public ObservableSource<? extends Pair<Integer, Integer>> apply(Throwable throwable) throws Exception {
                                return null;
                            }
                        })
                        .subscribeOn(Schedulers.from(ThreadUtils.getDBExecutor()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            if (getView() != null && result != null) {
                                getView().refreshSingleGoodNum(result.first, result.second);
                            }
                        })
        );
    }

    /****************查询某展一家餐厅下面所有菜品................结束********************/


    /****************获取分类列表数据********************/
    @Override
    public void getGoodsCategoryList(List<GoodsDetailsBeanTidy> goodsDetailsBeanTidyList) {
        // Rebuilds the category sidebar from the currently shown goods. It groups consecutive
        // goods with the same category id into one entry carrying that run's item count, then
        // delivers the list on the main thread.
        addSubscription(
                //在io中处理数据
                Observable.create((ObservableOnSubscribe<List<GoodsCategoryBean>>) e -> {
                    /**
                     * 主要做双指针处理，条件判断，如果分类id不一致退出之前分类循环
                     * 另外考虑到列表滚动到最后一个item的时候无法退出循环，所以最后一个分类在循环结束后单独计算
                     */
                    List<GoodsCategoryBean> temps = new ArrayList<>();
                    // An empty or null list emits an empty category list, which the subscriber
                    // ignores.
                    if (goodsDetailsBeanTidyList != null && !goodsDetailsBeanTidyList.isEmpty()) {
                        //临时分类id
                        int addingCateId = 0;
                        // Name of the run being counted; it is empty when the good has no attached
                        // CategoryBean.
                        String addingCateName = "";
                        int addingCateCount = 0;
                        // Null items are skipped and do not count toward any run. A category id of
                        // 0 is treated as "no run started yet".
                        for (int i = 0; i < goodsDetailsBeanTidyList.size(); i++) {
                            if (goodsDetailsBeanTidyList.get(i) != null) {
                                // The first good of a run is not counted at its own step. Instead,
                                // the good that ends the run adds the missing one before the run
                                // is closed.
                                if (addingCateId == 0) {
                                    addingCateId = goodsDetailsBeanTidyList.get(i).category_id;
                                    addingCateName = goodsDetailsBeanTidyList.get(i).category == null ? "" : goodsDetailsBeanTidyList.get(i).category.name;
                                } else {
                                    // Trace with ids [7,7,9]: i=1 counts 1, and i=2 counts 2 and
                                    // then closes run 7 with 2. Run 9 starts at count 0 and is
                                    // closed after the loop with 0+1.
                                    addingCateCount++;
                                    // Goods of the same category that are not adjacent produce
                                    // separate entries, because only a change of id closes a run.
                                    if (addingCateId != goodsDetailsBeanTidyList.get(i).category_id) {
                                        temps.add(new GoodsCategoryBean(addingCateId, addingCateName, addingCateCount));
                                        addingCateId = goodsDetailsBeanTidyList.get(i).category_id;
                                        addingCateName = goodsDetailsBeanTidyList.get(i).category == null ? "" : goodsDetailsBeanTidyList.get(i).category.name;
                                        addingCateCount = 0;
                                    }
                                }
                            }
                        }
                        // The last run never meets a different id inside the loop, so it is added
                        // here. The +1 accounts for its first item.
                        if (addingCateId != 0) {
                            temps.add(new GoodsCategoryBean(addingCateId, addingCateName, addingCateCount + 1));
                        }
                    }
                    // Emits the grouped list once; the subscriber copies it into a new ArrayList
                    // before passing it to the view.
                    e.onNext(temps);
                    e.onComplete();
                })
                        .onErrorResumeNext(observer -> {
                            if (getView() != null)
                                getView().updateClassifyView(new ArrayList<>());
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(categories -> {
                            // An empty list leaves the sidebar unchanged; only the error path
                            // sends an empty list to the view.
                            if (getView() != null && categories != null && !categories.isEmpty())
                                getView().updateClassifyView(new ArrayList<>(categories));
                        }));
    }

    /****************获取分类列表数据................结束********************/
    /**
     * 收藏餐厅 ...
     */
    @Override
    public void requestCollect(String restaurantId, String traceId) {
        // The result goes to handleCollect, which the subscription in attachView set up.
        dataManager.requestRestaurantCollect(restaurantId, traceId);
    }

    /**
     * 取消收藏 ...
     */
    @Override
    public void requestCancelCollect(String restaurantId) {
        // The cancel request passes the "restaurant" type; its result goes to handleCancelCollect.
        dataManager.requestCancelRestaurantCollect(restaurantId, COLLECT_RESTAURANT);
    }

    //商品收藏或取消收藏结果监听
    private static final String     COLLECT_RESTAURANT     = "restaurant";
    private void handleCollect(Notification<Response<String>> rsp) {
    }

    private void handleCancelCollect(Notification<Response<String>> rsp) {
    }

    /**
     * @desc 获取餐厅车
     */
    @Override
    public void requestRestaurant(String time, String traceId) {
        dataManager.requestRestaurant(time, traceId);
    }

    /**
     * With a restaurant it moves the view on to checkout; with a null result or an error it only
     * restores the content page. Error toasts are routed to restaurantErrorState.
     */
    private PublishSubjectObserver<RestaurantsBeanTidy> handleRestaurant() {
        return new PublishSubjectObserver<RestaurantsBeanTidy>() {
            @Override
            protected void onBusinessError(int code, String message) {
                if (getView() != null)
                    getView().showContentPage();
            }

            @Override
            protected void success(RestaurantsBeanTidy bean) {
                if (getView() != null) {
                    if (bean != null) {
                        getView().clickCheckOut(bean);
                    } else {
                        getView().showContentPage();
                    }
                }
            }

            @Override
            protected void onApiError(int code, String message) {
                if (getView() != null)
                    getView().showContentPage();
            }

            // Passes the error text to the view's restaurant error state instead of a plain toast.
            @Override
            protected void onErrorToast(String message) {
                if (getView() != null)
                    getView().restaurantErrorState(message);
            }
        };
    }

    //每次点击领取优惠券
    @Override
    public void requestReceiveCoupon(Context context, ReceiveCouponRequest request) {
        // The use case is bound to the view's lifecycle owner; the context is kept only for the
        // success string and toast.
        new ReceiveCouponCase(getView().getPageLifecycleOwner()).execute(request, new ReceiveCouponObserver(context));
    }

    /**
     * On success it closes the loading dialog, shows a success toast and refreshes the offers with
     * the received coupon. Business errors show their own message.
     */
    private class ReceiveCouponObserver extends BizResultObserver<ReceiveCouponBean, ExtraData> {
        private Context context;

        public ReceiveCouponObserver(Context context) {
            this.context = context;
        }

        @Override
        protected void success(BaseResponse2<ReceiveCouponBean, ExtraData> response) {
            if (getView() != null) {
                getView().dismissCustomLoadingDialog();
                if (response != null && response.getData() != null) {
                    CusToast.showToast(context.getResources().getString(R.string.restaurant_getSuccess));
                    getView().refreshSpecialOffersView(response.getData());
                }
            }
        }

        /**
         * Returns false for every code, so onBusinessError below shows each message itself with
         * CusToast.
         */
        @Override
        protected boolean isBizCommonToast(int code) {
            //此处码值需要提示 不隐藏
            return false;
        }

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<ReceiveCouponBean, ExtraData> response) {
            if (getView() != null) {
                CusToast.showToast(message);
                // For GET_FAILED the offers are requested again through the view, and the loading
                // dialog is left open here. Other codes close it.
                if (code == GET_FAILED) {
                    getView().requestStoreOffers();
                } else {
                    getView().dismissCustomLoadingDialog();
                }
            }
        }

        @Override
        protected void onApiError(int code, String message, Throwable throwable) {
            if (getView() != null) {
                getView().dismissCustomLoadingDialog();
            }
        }
    }

    /**
     * Business error code compared in ReceiveCouponObserver.onBusinessError.
     */
    private final int GET_FAILED = 1204;

    //获取优惠列表 优惠券接口
    @Override
    public void requestStoreOffersList(int restaurantsId, boolean isSharedDeliveryRestaurant) {
        // The request carries the restaurant id and the shared-delivery flag; StoreOffersObserver
        // handles the result.
        new StoreOffersCase(getView().getPageLifecycleOwner()).execute(new StoreOffersRequest.Builder()
                .setRestaurantId(restaurantsId).isSharedDeliveryRestaurant(isSharedDeliveryRestaurant).build(), new StoreOffersObserver());
    }

    /**
     * Every outcome closes the loading dialog; only a success with data opens the offers dialog
     * with its cards and count.
     */
    private class StoreOffersObserver extends BizResultObserver<StoreOffersInfoBean, ExtraData> {
        @Override
        protected void success(BaseResponse2<StoreOffersInfoBean, ExtraData> response) {
            if (getView() != null) {
                getView().dismissCustomLoadingDialog();
                if (response != null && response.getData() != null) {
                    getView().pullUpStoreOffersDialog(response.getData().getCards(), response.getData().getCount());
                }
            }
        }

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<StoreOffersInfoBean, ExtraData> response) {
            if (getView() != null) {
                getView().dismissCustomLoadingDialog();
            }
        }

        @Override
        protected void onApiError(int code, String message, Throwable throwable) {
            if (getView() != null) {
                getView().dismissCustomLoadingDialog();
            }
        }
    }

    //获取可用优惠列表 优惠券接口
    @Override
    public void requestAvailableCouponsList(int restaurantsId, boolean isBulk, List<String> CouponIds) {
        // The request carries the restaurant id, the bulk flag and the coupon ids;
        // AvailableCouponsObserver handles the result.
        new AvailableCouponsCase(getView().getPageLifecycleOwner()).execute(new AvailableCouponsRequest
                .Builder()
                .setRestaurantId(restaurantsId)
                .setIs_bulk(isBulk)
                .setCouponIds(CouponIds)
                .build(), new AvailableCouponsObserver());
    }

    /**
     * Every outcome restores the content page; the coupon dialog opens only for a non-empty list.
     */
    private class AvailableCouponsObserver extends BizResultObserver<List<CouponsBeanNew>, ExtraData> {
        @Override
        protected void success(BaseResponse2<List<CouponsBeanNew>, ExtraData> response) {
            if (getView() != null) {
                getView().showContentPage();
                if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                    getView().pullUpCouponDialog(response.getData());
                }
            }
        }

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<List<CouponsBeanNew>, ExtraData> response) {
            if (getView() != null) {
                getView().showContentPage();
            }
        }

        @Override
        protected void onApiError(int code, String message, Throwable throwable) {
            if (getView() != null) {
                getView().showContentPage();
            }
        }
    }

    //获取餐厅详情信息
    @Override
    public void requestRestaurantDetail(RestaurantsBeanTidy bean, String traceId) {
        // A null restaurant sends nothing and leaves the page as it is; otherwise the loading page
        // shows until RestaurantDetailObserver answers.
        if (bean == null) return;
        if (getView() != null) getView().showLoadPage();
        // The id is sent as a string inside a StoreDetailRequest, together with the trace id.
        new RestaurantDetailCase(getView().getPageLifecycleOwner()).execute(
                new RestaurantDetailRequest.Builder().setStoreDetailRequest(new StoreDetailRequest(String.valueOf(bean.id))).setTraceId(traceId).build(),
                new RestaurantDetailObserver());
    }

    /**
     * Every outcome restores the content page; only a success with data closes the offers dialog
     * and refreshes the discount area.
     */
    private class RestaurantDetailObserver extends BizResultObserver<RestaurantsBean, ExtraData> {

        @Override
        protected void success(BaseResponse2<RestaurantsBean, ExtraData> response) {
            if (getView() != null) {
                getView().showContentPage();
                if (response != null && response.getData() != null) {
                    // The offers dialog is closed before the discounts are refreshed from the new
                    // restaurant data.
                    getView().dismissStoreOffersDialog();
                    getView().refreshDiscountsView(response.getData());
                }
            }
        }

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<RestaurantsBean, ExtraData> response) {
            if (getView() != null) {
                getView().showContentPage();
            }
        }

        @Override
        protected void onApiError(int code, String message, Throwable throwable) {
            if (getView() != null) {
                getView().showContentPage();
            }
        }
    }
}
