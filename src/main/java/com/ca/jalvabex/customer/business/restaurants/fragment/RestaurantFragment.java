/*
 * Builds and drives the restaurant detail page: the header card, status bar, discounts, hot sales,
 * featured items, the category strip and the goods list. The host activity feeds data in through
 * the public update methods, while requests for category goods, coupons, store offers and
 * favourites go through a presenter that is created lazily and shares this fragment's model
 * object. Presenter callbacks may arrive off the main thread, so the list and category refreshes
 * post their view work through runOnUiThread. App bar offset and state changes animate the top
 * status bar, toggle the category shadow and show or hide the shared-delivery countdown. `context`
 * is cast to Activity, and sometimes to RestaurantsActivity, so the host must be that activity.
 */
package com.ca.jalvabex.customer.business.restaurants.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.dialog.ChooseCouponDialog;
import com.ca.jalvabex.customer.app.storedetails.dialog.StoreOffersDialog;
import com.ca.jalvabex.customer.app.storedetails.entity.ReceiveCouponBean;
import com.ca.jalvabex.customer.app.storedetails.entity.StoreOffersBean;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.bean.SpecialGoodsBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.business.restaurants.iview.IRestaurantFragment;
import com.ca.jalvabex.customer.business.restaurants.listener.AppBarStateChangeListener;
import com.ca.jalvabex.customer.business.restaurants.model.RestaurantFragmentModel;
import com.ca.jalvabex.customer.business.restaurants.presenter.RestaurantFragmentPresenter;
import com.ca.jalvabex.customer.business.restaurants.usecase.ReceiveCouponRequest;
import com.ca.jalvabex.customer.business.restaurants.view.DiscountsView;
import com.ca.jalvabex.customer.business.restaurants.view.FeaturedItemsView;
import com.ca.jalvabex.customer.business.restaurants.view.GoodsClassifyView;
import com.ca.jalvabex.customer.business.restaurants.view.GoodsListView;
import com.ca.jalvabex.customer.business.restaurants.view.HotSaleView;
import com.ca.jalvabex.customer.business.restaurants.view.SharedDeliveryTimeView;
import com.ca.jalvabex.customer.business.restaurants.view.TopBusinessInformationCardView;
import com.ca.jalvabex.customer.business.restaurants.view.TopStutasBarView;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.manager.AnimationManager;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.LoginUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.popupwindow.GoodsClassifyPopupWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RestaurantFragment extends BaseFragment implements IRestaurantFragment<RestaurantFragmentPresenter> {
    /**
     * Created with the fragment and passed to the presenter, so the presenter and this fragment
     * work on the same restaurant, category and goods state.
     */
    private RestaurantFragmentModel restaurantFragmentModel = new RestaurantFragmentModel();
    private RestaurantFragmentPresenter restaurantFragmentPresenter;
    private AppBarLayout appBarRestaurant;
    private TopStutasBarView topStutasBarView;
    private TopBusinessInformationCardView topBusinessInformationCardView;
    private DiscountsView discountsView;
    private FeaturedItemsView featuredItemsView;
    /**
     * Replaced with a new popup on every "more" click; refreshGoodsClassifyList refreshes
     * whichever popup was created last.
     */
    private GoodsClassifyPopupWindow goodsClassifyPopupWindow;
    private SharedDeliveryTimeView sharedDeliveryTimeView;
    private HotSaleView hotSaleView;
    private GoodsClassifyView goodsClassifyView;
    private GoodsListView goodsListView;
    private LinearLayout llGoodsClassify;
    /**
     * Created on the first offers result and reused after that, so later results only replace its
     * id, list and type.
     */
    private StoreOffersDialog storeOffersDialog;
    /**
     * Login state captured in initData; onResume compares it with the current state to detect a
     * login or logout made on another screen.
     */
    private boolean isLogin;

    /**
     * The three keys written here are the same keys initData reads back from savedInstanceState.
     */
    public static RestaurantFragment newInstance(RestaurantsBean data, String mission_sn, String rTraceId) {
        RestaurantFragment fragment = new RestaurantFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_RESTAURANTS_DATA", data);
        bundle.putString("KEY_RESTAURANTS_MISSION_SN", mission_sn);
        bundle.putString("KEY_RESTAURANTS_TRACE_ID", rTraceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Configures the status bar for the full-screen layout before the views are looked up; the
        // top status bar view draws over that area.
        NotchTools.getFullScreenTools().setStatusBar((Activity) context, null, false);
        topStutasBarView = view.findViewById(R.id.v_top_status_bar);
        topStutasBarView.setTopStutasBarViewListener(topStutasBarViewListener);
        topBusinessInformationCardView = view.findViewById(R.id.v_top_business_infromation);
        discountsView = view.findViewById(R.id.v_discounts);
        featuredItemsView = view.findViewById(R.id.v_featured_items);
        hotSaleView = view.findViewById(R.id.v_hot_sale);
        goodsClassifyView = view.findViewById(R.id.v_goods_classify);
        goodsListView = view.findViewById(R.id.v_goods_list);
        goodsListView.setGoodsListViewListener(goodsListViewListener);

        sharedDeliveryTimeView = view.findViewById(R.id.v_shared_delivery_time);
        appBarRestaurant = view.findViewById(R.id.app_bar_restaurant);
        appBarRestaurant.addOnOffsetChangedListener(appBarListener);
        llGoodsClassify = view.findViewById(R.id.ll_goods_classify);
        // Keeps the category area at least one visible screen minus 70dp tall so any category can
        // be scrolled to the top; e.g. a 2000px visible height at density 3 gives 2000 - 210 =
        // 1790px.
        int minimumHeight = ScreenUtil.getAppShowHeight(context) - Utils.dip2px(context, 70F);
        llGoodsClassify.setMinimumHeight(minimumHeight);
    }

    @Override
    protected void initData(Bundle savedInstanceState, Bundle arguments) {
        // The model is filled from restored state only; on a first creation it stays empty until
        // the activity calls updateView.
        if (savedInstanceState != null) {
            //初始化餐厅基本信息数据
            restaurantFragmentModel.restaurantsBean = savedInstanceState.getParcelable("KEY_RESTAURANTS_DATA");
            //初始化mission sn
            restaurantFragmentModel.mission_sn = savedInstanceState.getString("KEY_RESTAURANTS_MISSION_SN");
            //初始化埋点需要的traceid
            restaurantFragmentModel.rTraceId = savedInstanceState.getString("KEY_RESTAURANTS_TRACE_ID");
            if (restaurantFragmentModel.restaurantsBean != null) {
                //初始化餐厅信息基本数据
                topBusinessInformationCardView.initData(restaurantFragmentModel.restaurantsBean);
            }
        }
        // This value is compared with the current state in onResume.
        isLogin = CacheManager.isLogin(context);
    }

    /**
     * Handles both the collapse state of the header and its continuous scroll offset.
     */
    AppBarLayout.OnOffsetChangedListener appBarListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            // This is re-evaluated on every state change, so the countdown view stops being
            // touched once the shared-delivery window ends.
            boolean isSharedDeliveryRestaurant = RestaurantManager.getInstance().isSharedDeliveryNotEnded(restaurantFragmentModel.restaurantsBean);
            // When the header is expanded, the category strip has no shadow and the countdown
            // stays hidden.
            if (state == State.EXPANDED) {
                if (goodsClassifyView != null) {
                    goodsClassifyView.setIvClassifyShadowVisibility(false);
                }
                if (isSharedDeliveryRestaurant) {
                    sharedDeliveryTimeView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(sharedDeliveryTimeView, View.GONE);
                }
            } else if (state == State.COLLAPSED) {
                if (goodsClassifyView != null) {
                    goodsClassifyView.setIvClassifyShadowVisibility(true);
                }
                if (isSharedDeliveryRestaurant) {
                    AnimationManager.startAnimFadeIn(context, sharedDeliveryTimeView, 100, null);
                }
            } else {
                if (goodsClassifyView != null) {
                    goodsClassifyView.setIvClassifyShadowVisibility(false);
                }
                if (isSharedDeliveryRestaurant) {
                    sharedDeliveryTimeView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(sharedDeliveryTimeView, View.GONE);
                }
            }
        }

        @Override
        public void onVerticalOffsetChanged(int verticalOffset) {
            if (topStutasBarView != null) {
                double v = Math.abs(verticalOffset);
                int statusHeight = NotchTools.getFullScreenTools().getStatusHeight(((Activity) context).getWindow()) + Utils.dip2px(context, 45F);
                // e.g. a 72px status bar plus 135px (45dp at density 3) gives 207. An offset of
                // -100 calls rollNormalView(1 - 100/207 ≈ 0.52), and an offset of -300 calls
                // rollSlideView((300 - 207)/207 ≈ 0.45).
                if (v < statusHeight) {
                    topStutasBarView.rollNormalView(1.0F - (float) v / statusHeight);
                } else {
                    // The slide fraction is not clamped; it goes above 1 once the offset exceeds
                    // twice the threshold.
                    topStutasBarView.rollSlideView((float) (v - statusHeight) / statusHeight);
                }
            }
        }
    };

    /**
     * Handles the buttons in the top status bar.
     */
    private TopStutasBarView.TopStutasBarViewListener topStutasBarViewListener = new TopStutasBarView.TopStutasBarViewListener() {
        @Override
        public void finish() {
            ((Activity) context).finish();
        }

        @Override
        public void search() {
            // Search stays disabled until restaurant data has arrived. The cast that follows
            // requires the host to be RestaurantsActivity.
            if (restaurantFragmentModel.restaurantsBean == null) {
                return;
            }
            ((RestaurantsActivity) context).addOrRemoveGoodsSearchView();
        }

        @Override
        public void collect() {
            // The presenter receives the bean as it is, even when it is still null.
            getRestaurantFragmentPresenter().collectRestaurant(restaurantFragmentModel.restaurantsBean);
        }

        @Override
        public void cancelCollect() {
            getRestaurantFragmentPresenter().cancelCollectRestaurant(restaurantFragmentModel.restaurantsBean);
        }
    };

    /**
     * Both the strip items and the popup items end in moveLocation, so they scroll the list and
     * collapse the header in the same way.
     */
    private GoodsClassifyView.GoodsClassifyViewListener goodsClassifyViewListener = new GoodsClassifyView.GoodsClassifyViewListener() {
        @Override
        public void clickMoreCallBack() {
            if (restaurantFragmentModel == null) {
                return;
            }
            // The popup marks the current category, which the goods list reports for the active
            // single or grouped list mode.
            goodsClassifyPopupWindow = new GoodsClassifyPopupWindow(context);
            goodsClassifyPopupWindow.showPopupWindow(goodsClassifyView, restaurantFragmentModel.goodsCategoryList, goodsListView.getClassifyName(
                    restaurantFragmentModel.isSingleGoods()), new GoodsClassifyPopupWindow.GoodsClassifyPopupWindowListener() {
                @Override
                public void onItemClickCallBack(String name) {
                    moveLocation(name);
                }
            });
            // The tracking event needs the restaurant id, so it is skipped before data has loaded;
            // the popup has already been shown by then.
            if (restaurantFragmentModel.restaurantsBean == null) {
                return;
            }
            // 餐厅详情埋点
            StoreDetailsEventTracker.Companion.getInstance().sendIconClickEvent(StoreDetailsEventTracker.Events.GOODS_CATEGORIES_ICON_CLICK.getMark(), restaurantFragmentModel.restaurantsBean.id);
        }

        @Override
        public void clickItemCallBack(String name) {
            moveLocation(name);
        }
    };

    /**
     * Keeps the category strip in step with the goods list: when the list scrolls into a category,
     * its name is mapped back to a strip index.
     */
    private GoodsListView.GoodsListViewListener goodsListViewListener = new GoodsListView.GoodsListViewListener() {
        @Override
        public void moveToPosition(String name) {
            if (restaurantFragmentModel.goodsCategoryList == null) {
                return;
            }
            // A linear scan that selects the first category whose name matches. Null entries are
            // skipped but still count as positions, so the index lines up with the strip built
            // from the same list.
            for (int i = 0; i < restaurantFragmentModel.goodsCategoryList.size(); i++) {
                if (restaurantFragmentModel.goodsCategoryList.get(i) == null) {
                    continue;
                }
                // TextUtils.equals treats two null names as equal, so a null name matches a
                // nameless category.
                if (TextUtils.equals(restaurantFragmentModel.goodsCategoryList.get(i).name, name)) {
                    goodsClassifyView.moveToPosition(i);
                    return;
                }
            }
        }
    };

    /**
     * 更新整个view
     */
    public void updateView(RestaurantsBean restaurantsData) {
        // The bean is stored first because every step below reads it from the model rather than
        // from the parameter.
        restaurantFragmentModel.restaurantsBean = restaurantsData;
        updateTopCardView(restaurantFragmentModel.restaurantsBean);
        discountsView.initData(restaurantFragmentModel.restaurantsBean, this);
        topStutasBarView.updateData(restaurantFragmentModel.restaurantsBean);
        // This must run after the bean is stored, because it decides from the model whether to arm
        // the countdown.
        updateSharedDeliveryView();
        if (restaurantFragmentModel.restaurantsBean != null) {
            // 餐厅详情埋点
            StoreDetailsEventTracker.Companion.getInstance()
                    .sendPageBrowseEvent(restaurantFragmentModel.restaurantsBean.id);
        }
    }

    /**
     * 拼桌更新view
     */
    private void updateSharedDeliveryView() {
        // Non-shared-delivery restaurants get no countdown and no expiry listener.
        if (!RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantFragmentModel.restaurantsBean)) {
            return;
        }
        // The countdown is filled in only while the window is open, but the expiry listener below
        // is registered for any shared-delivery restaurant.
        if (RestaurantManager.getInstance().isSharedDeliveryNotEnded(restaurantFragmentModel.restaurantsBean)) {
            sharedDeliveryTimeView.initData(restaurantFragmentModel.restaurantsBean);
        }
        // When the header card signals that the display needs refreshing, the page switches to its
        // ended state on the UI thread.
        topBusinessInformationCardView.setRefreshDisplayListener(new TopBusinessInformationCardView.RefreshDisplayListener() {
            @Override
            public void refreshDisplay() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status 1 is written locally so that later checks on this bean see the
                        // changed state without another request.
                        if (restaurantFragmentModel.restaurantsBean.bulk_delivery != null) {
                            restaurantFragmentModel.restaurantsBean.bulk_delivery.status = 1;
                        }
                        goodsListView.sharedDeliveryRefreshAllList(restaurantFragmentModel.isSingleGoods());
                        sharedDeliveryTimeView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(sharedDeliveryTimeView, View.GONE);
                        // The minimum height is recomputed with the shared-delivery flag false,
                        // matching the height used for a page without a countdown.
                        llGoodsClassify.setMinimumHeight(RestaurantManager.getInstance().getMinitHeight(context, false));
                        ((RestaurantsActivity) context).sharedDeliveryrHideAddButton();
                    }
                });
            }
        });
    }

    /**
     * 更新餐厅信息卡片控件
     */
    public void updateTopCardView(RestaurantsBean restaurantsBean) {
        // The model is also updated here, so this method can be called on its own before
        // updateView.
        restaurantFragmentModel.restaurantsBean = restaurantsBean;
        if (restaurantFragmentModel.restaurantsBean != null) {
            topBusinessInformationCardView.initData(restaurantFragmentModel.restaurantsBean);
        }
    }

    /**
     * 更新热销
     */
    public void updateHotSaleView(List<SpecialGoodsBean> hotSalesList, RestaurantsActivity.GoodsAdapterClickListener listener) {
        // The restaurant passed here is whatever the model holds now, so updateView or
        // updateTopCardView should run first.
        hotSaleView.initData(restaurantFragmentModel.restaurantsBean, hotSalesList, listener);
    }

    /**
     * 更新特色推荐
     */
    public void updateFeaturedItemsView(List<GoodsDetailsBean> recommendationList, RestaurantsActivity.GoodsAdapterClickListener listener) {
        featuredItemsView.initData(restaurantFragmentModel.restaurantsBean, recommendationList, listener);
    }

    /**
     * 初始化分页标题
     */
    public void initMagicIndicatorView(List<GoodsCategoryBean> goodsCategoryList) {
        // The category list is stored before the goods map is built, and the strip is bound to the
        // same list, so strip indexes match model indexes.
        restaurantFragmentModel.goodsCategoryList = goodsCategoryList;
        restaurantFragmentModel.setAllGoodsMap(goodsCategoryList);
        goodsClassifyView.initData(goodsCategoryList, goodsClassifyViewListener);
        // Paging state is set up after the map exists and before the first category's goods are
        // cached.
        restaurantFragmentModel.initCoursesTypesPagingMap();
    }

    /**
     * 更新第一次加载的商品数据
     */
    public void updateFirstCategoritesGoodsList(Map<String, String> coursesTypesPagingMap, List<GoodsDetailsBean> allList, GoodsCategoryBean firstCategoryBean, RestaurantsActivity.GoodsAdapterClickListener listener) {
        // The minimum height is chosen by whether the shared-delivery window is still open, since
        // the countdown takes extra space below the top bar.
        boolean sharedDeliveryNotEnded = RestaurantManager.getInstance().isSharedDeliveryNotEnded(restaurantFragmentModel.restaurantsBean);
        int minitHeight = RestaurantManager.getInstance().getMinitHeight(context, sharedDeliveryNotEnded);
        llGoodsClassify.setMinimumHeight(minitHeight);
        if (sharedDeliveryNotEnded) {
            // The cast requires the countdown view's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sharedDeliveryTimeView.getLayoutParams();
            // The top margin equals the status bar plus the 45dp top bar, the same height the
            // offset listener uses, so the countdown sits just under the bar.
            layoutParams.setMargins(0, NotchTools.getFullScreenTools().getStatusHeight(((Activity) context).getWindow()) + Utils.dip2px(context, 45F), 0, 0);
            sharedDeliveryTimeView.setLayoutParams(layoutParams);
        }
        goodsListView.initData(restaurantFragmentModel.restaurantsBean, restaurantFragmentModel.isSingleGoods(), allList, listener);
        // 请求一遍所有分类的商品
        circulationRequestCategoriesGoods();
        // The first category arrives with its goods already loaded, so it is cached rather than
        // requested again.
        cacheFirstCategoriesGoods(coursesTypesPagingMap, allList, firstCategoryBean);
    }

    public void initEvaluateAndAnnouncement(int evaluateNumber, String notice) {
        if (topBusinessInformationCardView != null) {
            topBusinessInformationCardView.initEvaluateAndAnnouncement(evaluateNumber, notice);
        }
    }

    /**
     * 商品列表根据分页大小是否请求所有分类的商品
     */
    private void cacheFirstCategoriesGoods(Map<String, String> coursesTypesPagingMap, List<GoodsDetailsBean> allList, GoodsCategoryBean firstCategoryBean) {
        // Without a first category there is nothing to cache or page.
        if (firstCategoryBean == null) {
            return;
        }
        // The goods and their paging info are stored under the first category's id.
        restaurantFragmentModel.allGoodsMap.put(firstCategoryBean.id, allList);
        restaurantFragmentModel.fullPageInfoMap.put(firstCategoryBean.id, coursesTypesPagingMap);
        // The category list and the flat goods list are then rebuilt from the model so both
        // include the cached first category.
        restaurantFragmentModel.goodsCategoryList = restaurantFragmentModel.getGoodsCategoryList();
        restaurantFragmentModel.allGoodsDetails = restaurantFragmentModel.getAllCurrentGoodsDetails();
        // RequestUtils decides from the paging map whether every page has arrived. If not, the
        // presenter is asked for the rest; otherwise the page count is recorded under the category
        // name.
        boolean isListLoaded = RequestUtils.isListLoaded(coursesTypesPagingMap);
        if (!isListLoaded) {
            getRestaurantFragmentPresenter().requestCategoriesGoods(restaurantFragmentModel.restaurantsBean, firstCategoryBean);
        } else {
            //缓存上次加载的分页数
            restaurantFragmentModel.setCoursesTypesPagingMap(firstCategoryBean.name);
        }
    }

    /**
     * 循环请求商品类别商品信息
     */
    private void circulationRequestCategoriesGoods() {
        if (restaurantFragmentModel.goodsCategoryList == null) {
            return;
        }
        // Starts at index 1 because index 0 is the first category, which cacheFirstCategoriesGoods
        // handles. One request is sent per remaining category, including null entries.
        for (int i = 1; i < restaurantFragmentModel.goodsCategoryList.size(); i++) {
            GoodsCategoryBean goodsCategoryBean = restaurantFragmentModel.goodsCategoryList.get(i);
            getRestaurantFragmentPresenter().requestCategoriesGoods(restaurantFragmentModel.restaurantsBean, goodsCategoryBean);
        }
    }

    /**
     * 清除所有购物数量
     */
    public void clearGoodsListNumber() {
        // Nothing to clear before the first goods list has been built.
        if (restaurantFragmentModel.allGoodsDetails == null) {
            return;
        }
        // Counts are reset on the model's goods objects, and the list is then rebuilt and redrawn.
        for (GoodsDetailsBean goodsDetailsBean : restaurantFragmentModel.allGoodsDetails) {
            goodsDetailsBean.numbers = 0;
        }
        refreshGoodsList();
    }

    /**
     * 清除特色推荐数量
     */
    public void clearFeaturedItemsNumber() {
        if (featuredItemsView != null) {
            featuredItemsView.clearGoodsNumber();
        }
    }

    /**
     * 清除热销数量
     */
    public void clearHotSaleNumber() {
        if (hotSaleView != null) {
            hotSaleView.clearGoodsNumber();
        }
    }

    /**
     * 购物车数据回显，改变对应商品数量
     */
    public void refreshSingleItemGoods(CartGoods cartGoods, GoodsDetailsBean goodsDetailsBean) {
        // The cart item is matched to a row index in the flattened goods list, and only that row
        // is refreshed instead of the whole list.
        int positionByGoodsListData = RestaurantManager.getInstance().getPositionByGoodsListData(cartGoods, restaurantFragmentModel.allGoodsDetails);
        goodsListView.refreshSingleItemGoods(restaurantFragmentModel.isSingleGoods(), goodsDetailsBean, positionByGoodsListData);
    }

    /**
     * The flat goods list is rebuilt on the calling thread, and the view update is posted to the
     * UI thread, so the call is usable from presenter callbacks.
     */
    @Override
    public void refreshGoodsList() {
        //购物车数据回显，改变对应商品数量
        restaurantFragmentModel.allGoodsDetails = restaurantFragmentModel.getAllCurrentGoodsDetails();
        ((Activity) context).runOnUiThread(() -> {
            if (goodsListView != null) {
                goodsListView.updateGoodsList(restaurantFragmentModel.isSingleGoods(), restaurantFragmentModel.allGoodsDetails);
            }
        });
    }

    /**
     * Does nothing if the popup has never been opened.
     */
    @Override
    public void refreshGoodsClassifyList() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (goodsClassifyPopupWindow != null) {
                    goodsClassifyPopupWindow.refreshClassifyAdapter(restaurantFragmentModel.goodsCategoryList);
                }
            }
        });
    }

    /**
     * Rebinds the strip on the UI thread to the model's current category list, for example after
     * the presenter has changed it.
     */
    @Override
    public void updateMagicIndicatorView() {
        if (goodsClassifyView != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goodsClassifyView.initData(restaurantFragmentModel.goodsCategoryList, goodsClassifyViewListener);
                }
            });
        }
    }

    /**
     * Sends the coupon ids already held on the bean, which refreshSpecialOffersView keeps up to
     * date.
     */
    @Override
    public void requestAvailableCoupons() {
        if (restaurantFragmentModel.restaurantsBean != null) {
            showLoading();
            // A loading dialog is shown before the call.
            getRestaurantFragmentPresenter().requestAvailableCouponsList(restaurantFragmentModel.restaurantsBean.id, RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantFragmentModel.restaurantsBean), restaurantFragmentModel.restaurantsBean.couponIds);
        }
    }

    @Override
    public void requestStoreOffers() {
        if (restaurantFragmentModel.restaurantsBean != null) {
            showLoading();
            getRestaurantFragmentPresenter().requestStoreOffersList(restaurantFragmentModel.restaurantsBean.id, RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantFragmentModel.restaurantsBean));
        }
    }

    @Override
    public void requestReceiveCoupon(int cardId) {
        // Logged-out users are sent to login, with a slide-up animation, and no request is made.
        // Coming back to the page with a changed login state triggers a reload in onResume.
        if (!CacheManager.isLogin(context)) {
            LoginUtils.initLogin(context,0,false);
            ((Activity) context).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
            return;
        }
        // Requests are only sent once restaurant data is present.
        if (restaurantFragmentModel.restaurantsBean != null) {
            showLoading();
            ReceiveCouponRequest receiveCouponRequest = new ReceiveCouponRequest.Builder().
                    setCardId(cardId).setRestaurantId(restaurantFragmentModel.restaurantsBean.id).
                    isSharedDeliveryRestaurant(RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantFragmentModel.restaurantsBean)).build();
            getRestaurantFragmentPresenter().requestReceiveCoupon(receiveCouponRequest);
        }
    }

    @Override
    public void pullUpCouponDialog(List<CouponsBeanNew> couponsBeanList) {
        // A new dialog is built on each call.
        new ChooseCouponDialog(context, couponsBeanList).showDialog();
    }

    @Override
    public void pullUpStoreOffersDialog(List<StoreOffersBean> storeOfferBeanList, int type) {
        if (restaurantFragmentModel.restaurantsBean != null) {
            // Description tags are only passed when the dialog is created; on reuse only the id,
            // list and type are replaced.
            if (storeOffersDialog == null) {
                // A coupon chosen inside the dialog goes back through requestReceiveCoupon, so the
                // login check applies there too.
                storeOffersDialog = new StoreOffersDialog(context, String.valueOf(restaurantFragmentModel.restaurantsBean.id), storeOfferBeanList, type, restaurantFragmentModel.restaurantsBean.desc_tags, cardId -> requestReceiveCoupon(cardId));
            } else {
                storeOffersDialog.initData(String.valueOf(restaurantFragmentModel.restaurantsBean.id), storeOfferBeanList, type);
            }
            storeOffersDialog.showDialog();
        }
    }

    @Override
    public void refreshSpecialOffersView(ReceiveCouponBean data) {
        if (discountsView != null) {
            discountsView.refreshView(data);
        }
        if (storeOffersDialog != null) {
            storeOffersDialog.updateCouponList(data);
        }
        // The bean's coupon ids are replaced in place with the ids in the response, so the next
        // available-coupons request sends them.
        if (restaurantFragmentModel.restaurantsBean != null && data != null) {
            if (restaurantFragmentModel.restaurantsBean.couponIds == null) {
                restaurantFragmentModel.restaurantsBean.couponIds = new ArrayList<>();
            }
            restaurantFragmentModel.restaurantsBean.couponIds.clear();
            // A null id list on the response is replaced with an empty one, which leaves the bean
            // with no coupon ids.
            if (data.getCouponIds() == null) {
                data.setCouponIds(new ArrayList<>());
            }
            restaurantFragmentModel.restaurantsBean.couponIds.addAll(data.getCouponIds());
        }
    }

    @Override
    public void refreshDiscountsView(RestaurantsBean restaurantsBean) {
        if (discountsView != null) {
            discountsView.initData(restaurantsBean, this);
        }
    }

    @Override
    public void dismissStoreOffersDialog() {
        if (storeOffersDialog != null) {
            storeOffersDialog.dismissDialog();
        }
    }

    /**
     * The fragment itself is the lifecycle owner the presenter gets through this interface.
     */
    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_restaurants;
    }

    /**
     * The goods list scrolls to the chosen category, and the header then collapses so the list
     * starts below the pinned strip.
     */
    private void moveLocation(String name) {
        goodsListView.moveToClassifyPosition(restaurantFragmentModel.isSingleGoods(), name);
        setAppBarExpanded();
    }

    /**
     * setExpanded(false) collapses the app bar, despite the method's name.
     */
    public void setAppBarExpanded() {
        if (appBarRestaurant != null) {
            appBarRestaurant.setExpanded(false);
        }
    }

    public RestaurantFragmentPresenter getRestaurantFragmentPresenter() {
        // Created on first use with the shared model, and the view is attached before the
        // presenter is returned.
        if (restaurantFragmentPresenter == null) {
            restaurantFragmentPresenter = new RestaurantFragmentPresenter(context, restaurantFragmentModel);
            restaurantFragmentPresenter.attachView(this);

        }
        return restaurantFragmentPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A login or logout while this page was hidden refreshes the cached flag and reloads the
        // restaurant details, for example after requestReceiveCoupon sends the user to login.
        if (isLogin != CacheManager.isLogin(context)) {
            isLogin = CacheManager.isLogin(context);
            getRestaurantFragmentPresenter().requestRestaurantDetail();
        }
    }
}
