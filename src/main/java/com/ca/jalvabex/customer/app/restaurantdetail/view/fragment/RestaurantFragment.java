/*
 * Shows one restaurant's goods list for a single shipping type. A header above the list holds
 * recommended goods and an optional spacer. Taps on goods lead to a detail page, an attribute
 * picker, a cart add or reduce request, or a coupon exchange. Ids, trace ids, shipping type and
 * flags travel in the argument bundle that newInstance writes, and getters read them back under
 * the same keys. A RestaurantViewModel scoped to the host activity is fetched in onAttach;
 * initView reads the restaurant bean from it, and its LiveData feeds cart-driven list refreshes
 * and scroll requests back into the views. When the auto-purchase flag is set, the first loaded
 * goods batch that holds the target good posts a delayed runnable that scrolls to that good and
 * adds it to the cart.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.obsever.FTLoginResultObserver;
import ca.jalvabex.android.metrics.SentryMetricsV2;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.android.restaurant.gooddetail.extension.GoodsDetailExtensionKtxKt;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker;
import com.ca.jalvabex.customer.app.p_goods.attributes.view.GoodsAttributesRoute;
import com.ca.jalvabex.customer.app.p_goods.common.extension.GoodsExtensionKtxKt;
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsRankingListPageModel;
import com.ca.jalvabex.customer.app.p_goods.detail.view.GoodsRankingListActivity;
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.RestaurantCouponExchangeGoodsDialog;
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ProductCouponBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.ExchangeGoodsRequest;
import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantFragmentContact;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributeUIModel;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListScrollBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper;
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.AddGoodToMiniShopSuccess;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.RestaurantViewModel;
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.RestaurantFragmentPresenter;
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsDetailV2Activity;
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2.OnGoodsItemViewClickListener;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.OnScrollCategoryChangedListener;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantGoodsListViewEn;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantGoodsRecommendListViewEn;
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantGoodsRecommendListViewEnModel;
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog;
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeModel;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantReportTracker;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean;
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean;
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean;
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean;

import jalvabex.common.android.prompt.toast.FTToast;
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RestaurantFragment extends MyBaseFragment<RestaurantFragmentPresenter> implements RestaurantFragmentContact.View {

    /**
     * Argument key for the flag read by isJustWatched. The flag gates the category message toast
     * and the jump to the "-4" position in moveToJustWatched.
     */
    protected static final String KEY_JUST_WATCHED = "key_just_watched";

    /**
     * 自动添加商品需要延时等待的时间
     */
    protected static final Long ADD_GOOD_DELAY = 300L;

    /**
     * Read from the shared view model in initView. checkCouldAddToCart, skipGoodsDetailActivity
     * and the list setup call couldCommitOrder on it directly, so they must only run once initView
     * has found a bean.
     */
    protected ChRestaurantDetailBean restaurantBean;
    /**
     * Null until the presenter delivers categories. Each delivery replaces it with a fresh list
     * that has null entries dropped and that is also pushed to the view model.
     */
    protected List<GoodsCategoryBean> categoryBeanList;

    /**
     * Found in the inflated header during initView; it stays null if initView returned early for
     * lack of restaurant data.
     */
    protected RestaurantGoodsRecommendListViewEn mRecommendGoodsCardViewEn;
    /**
     * The main goods list, which also hosts the header and footer views; it is set in initView and
     * stays null when no restaurant bean is available.
     */
    protected RestaurantGoodsListViewEn mGoodsListCardViewEn;

    /**
     * Created lazily on the first auto-purchase match and reused afterwards; onDestroyView removes
     * it from the handler and drops it.
     */
    protected AutomaticPurchaseGoodDelayRunnable automaticPurchaseGoodDelayRunnable;
    /**
     * Bound to the main looper, so the delayed automatic add runs on the UI thread where the list
     * views can be touched.
     */
    private final Handler automaticPurchaseGoodHandler = new Handler(Looper.getMainLooper());

    /**
     * Obtained with requireActivity() as owner, so every fragment of the same activity that asks
     * for this class gets the same instance and state.
     */
    protected RestaurantViewModel restaurantViewModel;

    /**
     * One listener instance handed to the goods list for all item taps; see
     * OnGoodsItemViewClickListenerImpl.
     */
    private final OnGoodsItemViewClickListener onGoodsItemViewClickListener = new OnGoodsItemViewClickListenerImpl();

    /**
     * Passed to the login flow and to the goods detail page. A successful login reloads the whole
     * page through the view model; a cancelled login does nothing.
     */
    protected FTLoginResultObserver loginCallback = new FTLoginResultObserver() {
        @Override
        public void loginSuccess() {
            resetRestaurantPage();
        }

        @Override
        public void loginCancel() {

        }
    };

    /**
     * Overload without a pursuit session id; it passes null, so getPursuitSessionId later returns
     * null.
     */
    public static RestaurantFragment newInstance(String goodId, String sn, String rTraceId, String gTraceId,
            int shippingType, boolean justWatched, boolean isModifyMode, boolean isAutomaticPurchaseGood,
            String automaticPurchaseSuccessToast) {
        return newInstance(goodId, sn, rTraceId, gTraceId, shippingType, justWatched, isModifyMode, isAutomaticPurchaseGood, automaticPurchaseSuccessToast, null);
    }

    /**
     * Every parameter goes into the argument bundle so it survives fragment re-creation, and the
     * getters below read it back. "key_automatic_purchase" is later set to false once the target
     * good is found, which limits the automatic add to a single attempt.
     */
    public static RestaurantFragment newInstance(String goodId, String sn, String rTraceId, String gTraceId,
            int shippingType, boolean justWatched, boolean isModifyMode, boolean isAutomaticPurchaseGood, String automaticPurchaseSuccessToast, String pursuitSessionId) {
        RestaurantFragment fragment = new RestaurantFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_good_id", goodId);
        bundle.putString("key_r_trace_id", rTraceId);
        bundle.putString("key_g_trace_id", gTraceId);
        bundle.putString("key_sn", sn);
        bundle.putInt("key_shipping_type", shippingType);
        bundle.putBoolean(KEY_JUST_WATCHED, justWatched);
        bundle.putBoolean("restaurant_mode", isModifyMode);
        bundle.putBoolean("key_automatic_purchase", isAutomaticPurchaseGood);
        bundle.putString("key_automatic_purchase_success_toast", automaticPurchaseSuccessToast);
        bundle.putString("pursuitSessionId", pursuitSessionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IPresenter.Factory<RestaurantFragmentPresenter> createFactory() {
        // Supplies the presenter factory as a constructor reference.
        return RestaurantFragmentPresenter::new;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.restaurant_detail_fragment_layout;
    }

    @Override
    protected void inject() {

    }

    /**
     * The view model has to exist before initView, which reads the restaurant bean from it, so it
     * is created here as soon as the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initViewModel();
    }

    @Override
    protected void initView(View root) {

        // Registered before the null check, so exchange results from the coupon dialog are still
        // received when no restaurant data is available.
        initExchangeGoodsResultListener();
        restaurantBean = restaurantViewModel.getRestaurantDetailData();
        // Without restaurant data no header, list or page-view report is set up, and the card
        // fields stay null.
        if (restaurantBean == null) {
            return;
        }

        // Inflating against the list's parent with attachToRoot false gives the header matching
        // layout params without adding it to that parent; the goods list view takes it as its
        // header instead.
        View headerView = getLayoutInflater().inflate(R.layout.restaurant_detail_discount_header_layout,
                (ViewGroup) root.findViewById(R.id.goods_list_view_en).getParent(),
                false);

        initHeaderEmptyView(headerView);
        initRecommendGoodsView(headerView);

        // The list receives the header and a blank footer, plus a scroll listener that keeps the
        // view model's selected category in step.
        initGoodsListView(root, headerView, getFooterView());

        // The page-view report runs only after the views are built and carries the restaurant id,
        // the restaurant trace id and the shipping type.
        RestaurantReportTracker.INSTANCE.reportPageView(getRestaurantId(), getRTraceId(), getShippingType());
    }

    @Override
    protected void initData() {
        // Starts both presenter loads one after the other; nothing here orders their results
        // relative to each other.
        getSupportPresenter().requestHotRecommendGoodsList();
        getSupportPresenter().requestGoodsCategoryList();
    }

    /**
     * Builds a blank, full-width footer that is 121 dp tall, converted to pixels with
     * Utils.dip2px.
     */
    private View getFooterView() {
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 121.0F)));
        return view;
    }

    /**
     * Gate used before cart and detail actions. A guest starts login with loginCallback and gets
     * false. A logged-in user gets the bean's couldCommitOrder for the current shipping type. When
     * ordering is blocked and a toast text exists it is shown; an empty text gives false silently.
     * Needs restaurantBean to be set once the user is logged in.
     */
    protected boolean checkCouldAddToCart() {
        if (!UserInfoHolder.getmInstance().isLogin()) {
            FTLoginUnifyManager.getInstance().startLogin(getContext(), loginCallback);
            return false;
        }
        boolean couldCommitOrder = restaurantBean.couldCommitOrder(getShippingType());
        String commitOrderToast = restaurantBean.getCommitOrderToast(getShippingType());
        if (!couldCommitOrder && !TextUtils.isEmpty(commitOrderToast)) {
            FTToast.INSTANCE.showToast(mContext, commitOrderToast);
        }
        return couldCommitOrder;
    }

    protected void initHeaderEmptyView(View headerView) {
        View emptyView = headerView.findViewById(R.id.restaurant_header_empty_view);
        // The spacer shows only when the bean lists more than one entry for this shipping type;
        // two entries give VISIBLE, while one or none give GONE.
        emptyView.setVisibility(restaurantBean != null && restaurantBean.getShippingTypeDocsList(getShippingType()).size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Wires the recommended-goods card. Item taps report a details click with type "2" and open
     * the detail page, which applies its own cart gate.
     */
    protected void initRecommendGoodsView(View headerView) {
        mRecommendGoodsCardViewEn = headerView.findViewById(R.id.recommend_goods_card);

        mRecommendGoodsCardViewEn.setOnGoodsItemViewClickListener(new RestaurantGoodsRecommendListViewEn.OnGoodsItemViewClickListener() {
            @Override
            public void onItemClick(GoodsDetailsBean bean) {
                GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.goodsDetailsClick(getRestaurantId(),
                        bean.getGoodsId(), bean.getSourceType(), "2", "0"));
                skipGoodsDetailActivity(bean);
            }

            @Override
            public void onPlusSignClick(GoodsDetailsBean bean, int[] locations) {
                // The plus sign is gated first. Goods with attributes open the picker with no
                // coupon and the tap location; all other goods are added directly and an add click
                // is reported with type "3".
                boolean couldAdd = checkCouldAddToCart();
                if (!couldAdd) {
                    return;
                }

                if (bean.isHasGoodsAttribute()) {
                    skipGoodsDetailAttributeActivity(bean, "", locations);
                } else {
                    getSupportPresenter().addAddGoodsToShopCartRequest(bean, bean.getResolvedGeneralKey(), locations, "", null);
                    GrowingIOUtils.initGrowingIo(RestaurantGioEventTracker.goodsAddClick(getRestaurantId(),
                            bean.getGoodsId(), bean.getSourceType(), "3", bean.isFanDealsGoods() ? 1 : 0));
                }
            }

            @Override
            public void onMinusSignClick(GoodsDetailsBean bean) {
                boolean couldAdd = checkCouldAddToCart();
                if (!couldAdd) {
                    return;
                }

                // Goods with attributes send no reduce request from here; only the mini cart
                // display is refreshed.
                if (bean.isHasGoodsAttribute()) {
                    restaurantViewModel.updateDisplayMiniCartData();
                } else {
                    getSupportPresenter().reduceGoodsToShopCartRequest(bean);
                }
            }
        });
    }

    protected void initGoodsListView(View root, View headerView, View footerView) {
        mGoodsListCardViewEn = root.findViewById(R.id.goods_list_view_en);
        // The list is told whether ordering is allowed. On scroll, the category of the first
        // visible item becomes the selected category, and the adapter position and pixel offset
        // are stored in the view model.
        mGoodsListCardViewEn.initView(headerView, footerView, restaurantBean.couldCommitOrder(getShippingType()), new OnScrollCategoryChangedListener() {
            @Override
            public void onScroll(RecyclerView recyclerView, int firstViewAdapterPosition, String categoryName, int firstViewOffset) {
                restaurantViewModel.scrollToSelectedCategory(categoryName);

                GoodsListScrollBean goodsListScrollBean = new GoodsListScrollBean(firstViewAdapterPosition, firstViewOffset);
                restaurantViewModel.onScrollCategoryChangedData(goodsListScrollBean);
            }
        });
        mGoodsListCardViewEn.setOnGoodsItemViewClickListener(onGoodsItemViewClickListener);
    }

    /**
     * Shared by the coupon dialog, the list's exchange button and the automatic exchange. The cart
     * gate runs even for null data, so a guest is still sent to login. Goods with attributes open
     * the picker carrying the coupon id, and its result is handled by code 2304 in
     * skipGoodsDetailAttributeActivity. Other goods are added with the coupon id, and the given
     * callback runs when the add succeeds.
     */
    private void productCouponExchangeGood(GoodsDetailsBean data, String couponId, AddGoodToMiniShopSuccess addGoodToMiniShopSuccess) {
        boolean canExchange = checkCouldAddToCart();
        if (!canExchange) {
            return;
        }

        if (data == null) {
            return;
        }

        if (data.isAttributeGoods()) {
            skipGoodsDetailAttributeActivity(data, couponId, null);
        } else {
            getSupportPresenter().addAddGoodsToShopCartRequest(data, data.getResolvedGeneralKey(), null, couponId, addGoodToMiniShopSuccess);
        }
    }

    /**
     * Called after a successful exchange: closes the exchange dialog held in the child fragment
     * manager and refreshes the mini cart display.
     */
    private void couponExchangeGoodSuccess() {
        RestaurantCouponExchangeGoodsDialog.dismissDialog(getChildFragmentManager());
        restaurantViewModel.updateDisplayMiniCartData();
    }

    private void showAppointTimeDialog(GoodsDetailsBean restaurantGoodsBean) {
        if (restaurantGoodsBean == null) {
            return;
        }
        // The time model may be null for a good, and then no dialog is shown.
        GoodShowTimeModel goodsTimeModel = GoodsExtensionKtxKt.getGoodTimeModel(mContext, restaurantGoodsBean);
        if (goodsTimeModel != null) {
            new GoodShowTimeDialog(mContext, goodsTimeModel).showDialog();
        }
    }

    protected void initViewModel() {
        // Observers use the activity as their lifecycle owner, so they keep firing after this
        // fragment's view is destroyed. That is why each one first returns when getView() is null.
        restaurantViewModel = new ViewModelProvider(requireActivity()).get(RestaurantViewModel.class);
        restaurantViewModel.getUpdateGoodsListByShopCartData().observe(requireActivity(), goodsListByShopCartWrapperData -> {
            if (getView() == null) {
                return;
            }

            // Cart-driven updates tagged with a different shipping type are ignored, as are
            // payloads that are not a wrapper or have no cart bean. Both cards refresh from the
            // same wrapper.
            if (goodsListByShopCartWrapperData.getShippingType() == getShippingType()) {
                Object data = goodsListByShopCartWrapperData.getData();
                if (data instanceof MiniShopCartBeanWrapper) {
                    MiniShopCartBeanWrapper shopCartBeanWrapper = (MiniShopCartBeanWrapper) data;
                    if (shopCartBeanWrapper.getMiniShopCartBean() != null) {
                        mRecommendGoodsCardViewEn.updateGoodsListByShopCart(shopCartBeanWrapper);
                        mGoodsListCardViewEn.updateGoodsListByShopCart(shopCartBeanWrapper);
                    }
                }
            }
        });

        restaurantViewModel.getSmoothToPositionData().observe(requireActivity(), integer -> {
            // The smooth scroll also needs the fragment to be visible and the event to carry a
            // category id; otherwise the event is dropped.
            if (getView() == null || !isVisible()) {
                return;
            }
            if (integer == null || integer.getCategoryId() == null) {
                return;
            }
            String categoryId = integer.getCategoryId();
            mGoodsListCardViewEn.smoothToPosition(categoryId);
        });

        restaurantViewModel.getMoveToDesignatedSpotData().observe(requireActivity(), integer -> {
            if (getView() == null) {
                return;
            }
            // Jumps straight to the given adapter position with zero offset, without animating.
            mGoodsListCardViewEn.moveToPosition(integer, 0);
        });

        restaurantViewModel.takeOutBackToTopDataObserver().observe(requireActivity(), backToTop -> {
            if (getView() == null) {
                return;
            }
            // Back-to-top is handled as a jump to adapter position 0 with offset 0.
            mGoodsListCardViewEn.moveToPosition(0, 0);
        });
    }

    @Override
    public void updateRecommendGoodsListView(String title, List<GoodsDetailsBean> dataList) {
        // The null check covers the case where initView returned before the header card was found.
        if (mRecommendGoodsCardViewEn != null) {
            mRecommendGoodsCardViewEn.updateViewWithData(new RestaurantGoodsRecommendListViewEnModel(title, dataList, restaurantBean.couldCommitOrder(getShippingType())));
        }
    }

    @Override
    public void updateGoodsCategoryListView(RestaurantGoodsCategoryBean data) {
        // Null data is ignored and the previous category list kept. A null category array yields
        // an empty list, and null entries are skipped, so [A, null, B] becomes [A, B] before it
        // reaches the view model.
        if (data != null) {
            List<GoodsCategoryBean> tempGoodsCategoryBeanList = new ArrayList<>();
            if (data.getCategories() != null) {
                for (GoodsCategoryBean categoriesBean : data.getCategories()) {
                    if (categoriesBean != null) {
                        tempGoodsCategoryBeanList.add(categoriesBean);
                    }
                }
            }
            categoryBeanList = tempGoodsCategoryBeanList;
            restaurantViewModel.setCategoryBeanList(categoryBeanList);

            // The server message is toasted only on a just-watched visit and only when it is
            // non-empty.
            if (isJustWatched() && !TextUtils.isEmpty(data.getMessage())) {
                FTToast.INSTANCE.showToast(mContext, data.getMessage());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void updateGoodsListView(List<GoodsListViewTypeBean> data) {
        // Each batch is appended first; then the same batch is checked for a pending coupon
        // exchange and for the auto-purchase target. The Sentry full-display report fires only for
        // a non-empty batch, and data must not be null because isEmpty is called on it.
        mGoodsListCardViewEn.appendGoodsListData(data);
        checkAndAutoExchange(data);
        automaticPurchaseGood(data);
        if (!data.isEmpty()) {
            SentryMetricsV2.INSTANCE.reportFullyDisplayed();
        }
    }

    private void checkAndAutoExchange(List<GoodsListViewTypeBean> data) {
        // Acts only when the batch holds at least one non-null item in category "-10"; the
        // exchange lookup then scans the whole batch again.
        data.stream().filter(Objects::nonNull)
                .filter(goodsListViewTypeBean -> TextUtils.equals(goodsListViewTypeBean.getCategoryId(), "-10"))
                .findFirst()
                .ifPresent(item -> autoExchangeGoodCoupon(data));
    }

    @Override
    public void onLoadingGoodsListComplete() {
        // Once loading finishes, the auto-purchase search is repeated over the full list data. If
        // a batch already matched, the flag was cleared at that point, so the good is not added
        // twice.
        restaurantViewModel.setOnLoadGoodsListComplete();
        if (isAutomaticPurchaseGood()) {
            if (mGoodsListCardViewEn != null) {
                automaticPurchaseGood(mGoodsListCardViewEn.getGoodsListData());
            }
        }
    }

    @Override
    public void moveToJustWatched(boolean haveJustWatchedGood) {
        // Both the server's answer and the just-watched argument are required. The app bar is
        // collapsed before scrolling to the "-4" position, and a goods view is reported with type
        // "3".
        if (haveJustWatchedGood && isJustWatched()) {
            restaurantViewModel.appBarSetExpanded(false);
            mGoodsListCardViewEn.smoothToPosition("-4");
            GrowingIOUtils.initGrowingIo(
                    RestaurantGioEventTracker.restGoodsView(getRestaurantId(), "",
                            "3"));
        }
    }

    private void autoExchangeGoodCoupon(List<GoodsListViewTypeBean> data) {
        // The pending coupon comes from the view model; with none pending, nothing happens.
        GoodsCouponInfoBean couponInfoBean = restaurantViewModel.getProductCouponData().getValue();
        if (couponInfoBean == null) {
            return;
        }
        GoodsListViewTypeBean targetBean = null;
        // Picks the first item in category "-10" whose coupon id equals the pending one. With a
        // pending id "c1" and coupons "c2" then "c1" in that category, the second item is chosen.
        for (GoodsListViewTypeBean goodsListViewTypeBean : data) {
            ProductCouponBean productCouponData = goodsListViewTypeBean.getProductCouponData();
            if (productCouponData == null) {
                continue;
            }
            if (TextUtils.equals(goodsListViewTypeBean.getCategoryId(), "-10")
                    && TextUtils.equals(couponInfoBean.getGoodsCouponId(), productCouponData.getId())) {
                targetBean = goodsListViewTypeBean;
                break;
            }
        }
        if (targetBean != null && targetBean.getProductCouponData() != null) {
            ProductCouponBean productCouponBean = targetBean.getProductCouponData();
            // The exchange runs only when that coupon is enabled, not sold out, and points at a
            // target good.
            if (productCouponBean.isEnable() && !productCouponBean.isSoldOut() && productCouponBean.getTargetGoodData() != null) {
                autoExchangeProductCoupon(productCouponBean.getTargetGoodData(), couponInfoBean.getGoodsCouponId());
            }
        }
    }

    private void autoExchangeProductCoupon(GoodsDetailsBean selectedGoodData, String couponId) {
        // Only goods with attributes continue from here; a non-attribute good is reported instead.
        // A null good passes this check and is then dropped by the null check in
        // productCouponExchangeGood.
        if (selectedGoodData != null && !selectedGoodData.isAttributeGoods()) {
            // 非规格菜品不应走到这里, 上报异常
            RestaurantDetailManager.Companion.getInstance().reportSentryForExchangePreProcessingFailedError(getRestaurantId(), couponId, -1, "非规格菜品加购应该前置");
            return;
        }
        // The callback refreshes the mini cart and clears the pending coupon through
        // productCouponObserved(null), so the same coupon is not exchanged again on the next
        // batch.
        productCouponExchangeGood(selectedGoodData, couponId, () -> {
            restaurantViewModel.updateDisplayMiniCartData();
            restaurantViewModel.productCouponObserved(null);
        });
    }

    /**
     * 自动加购指定菜品
     */
    private void automaticPurchaseGood(List<GoodsListViewTypeBean> data) {
        String goodId = getGoodId();
        // Stops when the flag is off, no target id was given, or there is no data.
        if (!isAutomaticPurchaseGood() || TextUtils.isEmpty(goodId) || data == null) {
            return;
        }

        GoodsDetailsBean restaurantGoodsBean = null;
        // If nothing matches, restaurantGoodsBean ends up holding the last item's good, which is
        // why the id is compared again after the loop.
        for (GoodsListViewTypeBean goodsListViewTypeBean : data) {
            restaurantGoodsBean = goodsListViewTypeBean != null ? goodsListViewTypeBean.getGoodsData() : null;
            if (restaurantGoodsBean != null && TextUtils.equals(restaurantGoodsBean.getGoodsId(), goodId)) {
                break;
            }
        }

        if (restaurantGoodsBean == null || !TextUtils.equals(restaurantGoodsBean.getGoodsId(), goodId)) {
            return;
        }

        // The flag is cleared as soon as the target is found, before the store and stock checks,
        // so a blocked store or sold-out good ends the attempt for good.
        if (getArguments() != null) {
            getArguments().putBoolean("key_automatic_purchase", false);
        }

        if (restaurantBean != null && !restaurantBean.couldCommitOrder(getShippingType())) {
            //当前店铺不能进行加购操作，则不执行自动加购操作
            return;
        }

        if (!restaurantGoodsBean.isOnSale() || restaurantGoodsBean.isSellOut()) {
            //商品不能加购直接过滤
            return;
        }

        // The runnable is created once and only has its target id replaced on later matches.
        if (automaticPurchaseGoodDelayRunnable == null) {
            automaticPurchaseGoodDelayRunnable = new AutomaticPurchaseGoodDelayRunnable();
        }
        automaticPurchaseGoodDelayRunnable.setGoodInfo(goodId);
        // Runs on the main looper after ADD_GOOD_DELAY; onDestroyView removes it if it is still
        // pending.
        automaticPurchaseGoodHandler.postDelayed(automaticPurchaseGoodDelayRunnable, ADD_GOOD_DELAY);
    }

    private ChRestaurantDetailDiscountBean getAttributeData() {
        // Discount and attribute data kept by the view model; it may be null.
        return restaurantViewModel.getUpdateDetailAttributeData();
    }

    private String getBulkDeliveryId() {
        // Gives "" when there is no discount data or it has no bulk entry; otherwise gives the
        // bulk entry's id.
        if (getAttributeData() != null && getAttributeData().getBulk() != null) {
            return getAttributeData().getBulk().getId();
        }
        return "";
    }

    @Override
    public void resetRestaurantPage() {
        // Delegates the reload to the view model; both a successful login and the disabled-store
        // dialog end up here.
        restaurantViewModel.setResetRestaurantPage();
    }

    @Override
    public void skipGoodsDetailActivity(GoodsDetailsBean goodsBean) {
        // Gated like a cart action, so a guest is sent to login instead of the detail page.
        boolean couldAdd = checkCouldAddToCart();
        if (!couldAdd) {
            return;
        }

        // The page model carries model 0, a UI model built from the bean's price, tags and photo
        // plus the store's order permission, and a request model built from the fragment's ids and
        // the bean's ids.
        GoodsDetailPageModel.Builder builder = new GoodsDetailPageModel.Builder();
        builder.setPursuitSessionId(getPursuitSessionId());
        builder.setModel(0);
        GoodsDetailUIModel.Builder uiBuilder = new GoodsDetailUIModel.Builder();
        uiBuilder.setGoodsDesc(goodsBean.getGoodsDesc());
        uiBuilder.setEstimatedPrice(goodsBean.getEstimatedPrice());
        uiBuilder.setGoodsPrice(goodsBean.getOrderPrice());
        uiBuilder.setGoodsPriceColor(GoodsDetailExtensionKtxKt.getPriceColor(goodsBean));
        uiBuilder.setGoodsVipPrice(GoodsDetailExtensionKtxKt.getVipPriceTagInfo(goodsBean));
        uiBuilder.setVipExplainInfo(goodsBean.getVipLimit());
        uiBuilder.setGoodsDashPrice(goodsBean.getDisplayDashPrice());
        uiBuilder.setGoodsPhotoUrl(goodsBean.getPhoto());
        uiBuilder.setCouldSubmitOrder(restaurantBean.couldCommitOrder(getShippingType()));
        uiBuilder.setDisableOrderPromptText(restaurantBean.getCommitOrderToast(getShippingType()));
        uiBuilder.setShowEstimated(goodsBean.isShowEstimated());
        uiBuilder.setGoodsName(goodsBean.getName());
        uiBuilder.setCurrency(goodsBean.getCurrency());

        // Tags are copied with null entries dropped; a null tag list gives an empty list.
        List<StyleTagsBean> styleTagsBeanList = new ArrayList<>();
        List<StyleTagsBean> goodsGtags = goodsBean.getGoodsTags();
        if (goodsGtags != null) {
            for (StyleTagsBean goodsGtagsBean : goodsGtags) {
                if (goodsGtagsBean != null) {
                    styleTagsBeanList.add(goodsGtagsBean);
                }
            }
        }
        uiBuilder.setGoodsTags(styleTagsBeanList);
        uiBuilder.setPriceTitle(goodsBean.getPriceTitle());
        builder.setUiModel(uiBuilder.build());

        GoodsDetailRequestModel.Builder requestBuilder = new GoodsDetailRequestModel.Builder();
        requestBuilder.setSn(getSn());
        requestBuilder.setBulkDeliveryId(getBulkDeliveryId());
        requestBuilder.setRestaurantId(getRestaurantId());
        requestBuilder.setGoodsId(goodsBean.getGoodsId());
        requestBuilder.setGoodsIdentity(goodsBean.getGoodsIdentityType());
        requestBuilder.setShippingType(getShippingType());
        requestBuilder.setGTraceId(goodsBean.getgTraceId());
        requestBuilder.setRTraceId(getRTraceId());
        requestBuilder.setCartId(getCartId());
        requestBuilder.setGeneralKey(goodsBean.getResolvedGeneralKey());
        builder.setRequestModel(requestBuilder.build());
        // The current mini cart value is handed to the detail page, and loginCallback lets a login
        // started there reload this page.
        builder.setShopCartData(restaurantViewModel.getMiniShopCartData().getValue());

        GoodsDetailV2Activity.Companion.startGoodsDetailActivity(getPageContext(), builder.build(), loginCallback);
    }

    @Override
    public void skipGoodsDetailAttributeActivity(GoodsDetailsBean goodsBean, String couponId, int[] location) {

        // Applies no cart gate itself; every caller in this class calls checkCouldAddToCart before
        // reaching it.
        GoodsAttributePageModel.Builder builder = new GoodsAttributePageModel.Builder();
        builder.setPursuitSessionId(getPursuitSessionId());
        builder.setModel(0);

        GoodsDetailRequestModel.Builder requestBuilder = new GoodsDetailRequestModel.Builder();
        requestBuilder.setSn(getSn());
        requestBuilder.setBulkDeliveryId(getBulkDeliveryId());
        requestBuilder.setRestaurantId(getRestaurantId());
        requestBuilder.setGoodsId(goodsBean.getGoodsId());
        requestBuilder.setGoodsIdentity(goodsBean.getGoodsIdentityType());
        requestBuilder.setShippingType(getShippingType());
        requestBuilder.setGTraceId(goodsBean.getgTraceId());
        requestBuilder.setRTraceId(getRTraceId());
        requestBuilder.setCartId(getCartId());
        requestBuilder.setGeneralKey(goodsBean.getResolvedGeneralKey());
        builder.setRequestModel(requestBuilder.build());

        GoodsAttributeUIModel.Builder uiBuilder = new GoodsAttributeUIModel.Builder();
        uiBuilder.setGoodsName(goodsBean.getName());
        uiBuilder.setGoodsPrice(goodsBean.getDisplayPrice());
        uiBuilder.setGoodsPriceColor(GoodsDetailExtensionKtxKt.getPriceColor(goodsBean));
        uiBuilder.setGoodsVipPrice(GoodsDetailExtensionKtxKt.getVipPriceTagInfo(goodsBean));
        uiBuilder.setGoodsDashPrice(goodsBean.getDisplayDashPrice());
        uiBuilder.setGoodsPhotoUrl(goodsBean.getPhoto());
        uiBuilder.setCouldCommitOrder(restaurantBean.couldCommitOrder(getShippingType()));
        uiBuilder.setDisplayCouldCommitOrderMessage(restaurantBean.getCommitOrderToast(getShippingType()));
        uiBuilder.setLocation(location);
        builder.setUiModel(uiBuilder.build());
        // The coupon id is "" for a plain selection and a real id for an exchange, and the tapped
        // good travels with the page model.
        builder.setCouponId(couponId);
        builder.setGoodsDetail(goodsBean);
        //规格回调时机
        GoodsAttributesRoute.Companion.getInstance().startGoodsAttributesActivity(this, getParentFragmentManager(),
                builder.build(), model -> {
                    // A null result is ignored. Code 2304 closes the exchange dialog, refreshes
                    // the mini cart and clears the pending coupon. Code 2300 plays the add
                    // animation when a tap location exists. Any other code is ignored.
                    if (model == null) {
                        return null;
                    }
                    int requestCode = model.getResultCode();
                    switch (requestCode) {
                        case 2304: {
                            couponExchangeGoodSuccess();
                            restaurantViewModel.productCouponObserved(null);
                            break;
                        }
                        case 2300: {
                            if (location != null) {
                                addGoodsToMiniShopCartAnimation(location);
                            }
                            break;
                        }
                        default:
                            break;
                    }

                    return null;
                });
    }

    @Override
    public void showLoading() {
        // Loading display is delegated to the view model.
        restaurantViewModel.setShowLoading();
    }

    @Override
    public List<GoodsCategoryBean> getGoodsCategoryList() {
        // Null until the first category response arrives.
        return categoryBeanList;
    }

    @Override
    public void showRestaurantDisableStatusDialog(String error) {
        // The dialog cannot be closed with back or an outside tap; its only button closes it and
        // reloads the page.
        new PromptDialog.Builder()
                .hiddenTitle()
                .setDismissOnBackPressed(false)
                .setDismissOnTouchOutside(false)
                .setContent(error)
                .setRightButton(getResources().getString(R.string.restaurant_dialogBtn_iGotIt), (dialogView, dialog) -> {
                    dialog.dismiss();
                    resetRestaurantPage();
                })
                .build(mContext)
                .showDialog();
    }

    @Override
    public void addGoodsToMiniShopCartAnimation(int[] location) {
        // Null or empty locations are ignored, so callers without a tap position never start the
        // animation.
        if (location != null && location.length > 0) {
            restaurantViewModel.addGoodAnim(location);
        }
    }

    @Override
    public void requestMiniShopCart() {
        // The mini cart is requested for this fragment's shipping type only.
        restaurantViewModel.requestMiniShopCart(getShippingType());
    }

    @Override
    public void showNormalDialogWithTitle(String errorMsg, String errorTitle) {
        // Error dialog with a title; its button only closes it.
        new PromptDialog.Builder()
                .setTitle(errorTitle)
                .setContent(errorMsg)
                .setRightButton(getResources().getString(R.string.restaurant_dialogBtn_iGotIt), (dialogView, dialog) -> {
                    dialog.dismiss();
                })
                .build(mContext)
                .showDialog();
    }

    @Override
    public void showNormalDialog(String errorMsg) {
        // Untitled error dialog; its button only closes it.
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(errorMsg)
                .setRightButton(getResources().getString(R.string.restaurant_dialogBtn_iGotIt), (dialogView, dialog) -> {
                    dialog.dismiss();
                })
                .build(mContext)
                .showDialog();
    }

    @Override
    public void showAlertMessage(MiniShopCartBean data) {
        // data must not be null, since its alert message is read directly.
        RestaurantDetailManager.Companion.getInstance().showAddOrReduceGoodsAlertDialog(getContext(), data.getAlertMessage(), null);
    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages are skipped without a toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        FTToast.INSTANCE.showToast(mContext, msg);
    }

    private void initExchangeGoodsResultListener() {

        // The listener is bound to the view lifecycle owner. A good chosen in the coupon dialog is
        // exchanged, and success closes the dialog and refreshes the mini cart.
        RestaurantCouponExchangeGoodsDialog.setExchangeListener(getChildFragmentManager(), getViewLifecycleOwner(), (bean, couponId) -> {
            productCouponExchangeGood(bean, couponId, RestaurantFragment.this::couponExchangeGoodSuccess);
        });
    }

    @Override
    public void showExchangeGoodsDialog(List<GoodsDetailsBean> data, String couponId) {
        // The dialog gets the store's current order permission for this shipping type.
        boolean couldCommitOrder = restaurantBean.couldCommitOrder(getShippingType());
        RestaurantCouponExchangeGoodsDialog.showDialog(getChildFragmentManager(), couponId, data, couldCommitOrder, true);
    }

    @Override
    public String getRestaurantId() {
        // Gives "" while no restaurant bean is loaded, so trackers and requests receive an empty
        // id rather than failing.
        return restaurantBean != null ? restaurantBean.getRestaurantId() : "";
    }

    protected boolean isJustWatched() {
        // Defaults to false when there are no arguments or the key is absent.
        if (getArguments() != null) {
            return getArguments().getBoolean(KEY_JUST_WATCHED, false);
        }
        return false;
    }

    @Override
    public String getGoodId() {
        // Bundle.getString gives null when the key is missing; "" comes back only when there are
        // no arguments at all.
        if (getArguments() != null) {
            return getArguments().getString("key_good_id");
        }
        return "";
    }

    @Override
    public String getPursuitSessionId() {
        // Null when there are no arguments or the short newInstance overload was used.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return null;
        }
        return arguments.getString("pursuitSessionId");
    }

    @Override
    public String getSn() {
        // "" without arguments, and null when the key is missing.
        if (getArguments() != null) {
            return getArguments().getString("key_sn");
        }
        return "";
    }

    @Override
    public String getRTraceId() {
        // "" without arguments, and null when the key is missing.
        if (getArguments() != null) {
            return getArguments().getString("key_r_trace_id");
        }
        return "";
    }

    @Override
    public String getGTraceId() {
        // "" without arguments, and null when the key is missing.
        if (getArguments() != null) {
            return getArguments().getString("key_g_trace_id");
        }
        return "";
    }

    @Override
    public GoodsCouponInfoBean getGoodsCouponInfoBean() {
        // Reads the pending coupon live from the view model.
        return restaurantViewModel.getProductCouponData().getValue();
    }

    @Override
    public boolean isAutomaticPurchaseGood() {
        // Read afresh from the arguments on each call, so clearing the flag in
        // automaticPurchaseGood takes effect immediately.
        if (getArguments() != null) {
            return getArguments().getBoolean("key_automatic_purchase");
        }
        return false;
    }

    @Override
    public int getShippingType() {
        // Shipping type 1 is the fallback both with no arguments and with a missing key.
        if (getArguments() != null) {
            return getArguments().getInt("key_shipping_type", 1);
        }
        return 1;
    }

    @Override
    public String getCartId() {
        // The cart id comes from the view model's discount data, with "" when that is absent.
        return getAttributeData() != null ? getAttributeData().getCartId() : "";
    }

    @Override
    public Context getPageContext() {
        // Null when the fragment is not attached.
        return getContext();
    }

    private void showAutomaticPurchaseSuccessToast() {
        // The key is removed before the toast is shown, so the success message appears once even
        // if the success callback runs again.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String automaticPurchaseSuccessToast = arguments.getString("key_automatic_purchase_success_toast");
            if (!TextUtils.isEmpty(automaticPurchaseSuccessToast)) {
                arguments.remove("key_automatic_purchase_success_toast");
                FTToast.INSTANCE.showToast(mContext, automaticPurchaseSuccessToast);
            }
        }
    }

    private int getCategoryCardHeight() {
        // Looks up the parent fragment's category card. Its measured height is used first. Before
        // measurement, a positive layout height is used, which excludes MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2). Otherwise the height falls back to 52 dp; an unmeasured wrap_content
        // card therefore gives 52 dp.
        View rootView = getParentFragment() != null ? getParentFragment().getView() : null;
        View categoryCardView = rootView != null ? rootView.findViewById(R.id.category_card) : null;
        if (categoryCardView != null) {
            int height = categoryCardView.getMeasuredHeight();
            if (height > 0) {
                return height;
            }

            ViewGroup.LayoutParams layoutParams = categoryCardView.getLayoutParams();
            if (layoutParams != null && layoutParams.height > 0) {
                return layoutParams.height;
            }
        }
        return Utils.dip2px(mContext, 52.0F);
    }

    @Override
    public void onDestroyView() {

        // Removing the pending runnable keeps it from touching the list after the view is gone.
        // Nulling it makes the next match create a fresh one.
        if (automaticPurchaseGoodDelayRunnable != null) {
            automaticPurchaseGoodHandler.removeCallbacks(automaticPurchaseGoodDelayRunnable);
            automaticPurchaseGoodDelayRunnable = null;
        }

        super.onDestroyView();
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        // Hands out the fragment itself as lifecycle owner, not its view lifecycle owner.
        return this;
    }

    /**
     * Delayed body of the automatic add; the target id is set before each post.
     */
    private class AutomaticPurchaseGoodDelayRunnable implements Runnable {

        private String goodId = "";

        private void setGoodInfo(String goodId) {
            this.goodId = goodId;
        }

        @Override
        public void run() {
            // The scroll happens before the cart gate, so the good is brought into view, offset by
            // the category card height, even when adding is refused.
            mGoodsListCardViewEn.scrollToSpecificPosition(goodId, getCategoryCardHeight());
            boolean couldAdd = checkCouldAddToCart();
            if (!couldAdd) {
                return;
            }
            // The app bar is collapsed before the good is looked up. Goods with attributes open
            // the picker without a coupon or location. Other goods are added, and the one-time
            // success toast is shown when the add succeeds.
            restaurantViewModel.appBarSetExpanded(false);

            mGoodsListCardViewEn.getGoodBeanFromGoodId(goodId, (updateBean, globalPosition) -> {
                if (updateBean.isAttributeGoods()) {
                    skipGoodsDetailAttributeActivity(updateBean, "", null);
                } else {
                    getSupportPresenter().addAddGoodsToShopCartRequest(updateBean, updateBean.getResolvedGeneralKey(), null, "", () -> showAutomaticPurchaseSuccessToast());
                }
                return null;
            });
        }
    }

    /**
     * Click types for analytics: detail taps use "4" for just-watched goods, "5" for recommended
     * goods and "0" otherwise. Add and reduce taps use "5", "6" and "1" for the same three cases.
     */
    private class OnGoodsItemViewClickListenerImpl implements OnGoodsItemViewClickListener {

        @Override
        public void onSkipGoodsDetailActivityFromAttribute(Context context, GoodsDetailsBean data, int position, int[] location) {
            // Reports both the spec click and a details click marked "1" before the cart gate, so
            // taps are counted even when the picker then stays closed.
            if (data != null) {
                String clickType;
                if (data.isJustWatched()) {
                    RestaurantGioEventTracker.reportRestGoodSpecClick(4);
                    clickType = "4";
                } else if (data.isRecommendGoods()) {
                    RestaurantGioEventTracker.reportRestGoodSpecClick(5);
                    clickType = "5";
                } else {
                    RestaurantGioEventTracker.reportRestGoodSpecClick(0);
                    clickType = "0";
                }
                GrowingIOUtils.initGrowingIo(
                        RestaurantGioEventTracker.goodsDetailsClick(getRestaurantId(),
                                data.getGoodsId(), data.getSourceType(), clickType, "1"));
                if (checkCouldAddToCart()) {
                    skipGoodsDetailAttributeActivity(data, "", location);
                }
            }
        }

        @Override
        public void onSkipGoodsDetailActivity(GoodsDetailsBean data) {
            if (data == null) {
                return;
            }
            // Navigation goes first and applies its own gate; the details click marked "0" is
            // reported whether or not the page opened.
            skipGoodsDetailActivity(data);
            String clickType;
            if (data.isJustWatched()) {
                clickType = "4";
            } else if (data.isRecommendGoods()) {
                clickType = "5";
            } else {
                clickType = "0";
            }
            GrowingIOUtils.initGrowingIo(
                    RestaurantGioEventTracker.goodsDetailsClick(getRestaurantId(),
                            data.getGoodsId(), data.getSourceType(), clickType, "0"));

        }

        @Override
        public void onAddGoodsToCart(Context context, GoodsDetailsBean data, int position, int[] location) {
            // Goods with attributes are routed to the picker handler. Other goods are reported as
            // an add click before the gate, then added with the tap location.
            if (data != null && data.isHasGoodsAttribute()) {
                onSkipGoodsDetailActivityFromAttribute(context, data, position, location);
            } else {
                String clickType;
                if (data != null && data.isJustWatched()) {
                    clickType = "5";
                } else if (data != null && data.isRecommendGoods()) {
                    clickType = "6";
                } else {
                    clickType = "1";
                }
                GrowingIOUtils.initGrowingIo(
                        RestaurantGioEventTracker.goodsAddClick(getRestaurantId(),
                                data != null ? data.getGoodsId() : "", data != null ? data.getSourceType() : "", clickType,
                                RestaurantGioEventTracker.createGoodsAddClickItemTypeValue(data != null && data.isFanDealsGoods())));
                boolean couldAdd = checkCouldAddToCart();
                if (!couldAdd) {
                    return;
                }
                getSupportPresenter().addAddGoodsToShopCartRequest(data, data.getResolvedGeneralKey(), location, "", null);
            }
        }

        @Override
        public void onReduceGoodsToCart(Context context, GoodsDetailsBean data, int position) {
            // Goods with attributes only refresh the mini cart display. Other goods are reported
            // through the same add-click event with the reduce taps' types, then gated and
            // reduced.
            if (data != null && data.isHasGoodsAttribute()) {
                restaurantViewModel.updateDisplayMiniCartData();
            } else {
                String clickType;
                if (data != null && data.isJustWatched()) {
                    clickType = "5";
                } else if (data != null && data.isRecommendGoods()) {
                    clickType = "6";
                } else {
                    clickType = "1";
                }
                GrowingIOUtils.initGrowingIo(
                        RestaurantGioEventTracker.goodsAddClick(getRestaurantId(),
                                data != null ? data.getGoodsId() : "", data != null ? data.getSourceType() : "", clickType,
                                RestaurantGioEventTracker.createGoodsAddClickItemTypeValue(data != null && data.isFanDealsGoods())));
                boolean couldAdd = checkCouldAddToCart();
                if (!couldAdd) {
                    return;
                }
                getSupportPresenter().reduceGoodsToShopCartRequest(data);
            }
        }

        @Override
        public void onGoodsAppointTimeClick(GoodsDetailsBean data) {
            // The dialog helper ignores a null good.
            showAppointTimeDialog(data);

        }

        @Override
        public void onSkipToRankingList(String styleType, GoodsDetailsBean listBean) {
            // The ranking page receives the store's ids, its order permission and toast for this
            // shipping type, the trace ids and the pursuit session.
            GoodsRankingListPageModel model = new GoodsRankingListPageModel(getRestaurantId(), getCartId(), styleType,
                    getShippingType(), restaurantBean.couldCommitOrder(getShippingType()),
                    restaurantBean.getCommitOrderToast(getShippingType()), getRTraceId(), getSn(), getPursuitSessionId());
            GoodsRankingListActivity.Companion.startGoodsRankingListActivity(RestaurantFragment.this.mContext, model);

        }

        @Override
        public void onExchangeClick(GoodsDetailsBean data, String productId, String couponId) {
            // When a good is given it is exchanged directly, and success closes the dialog and
            // refreshes the mini cart. Without one, the presenter is asked for the goods this
            // coupon can be exchanged for.
            if (data != null) {
                productCouponExchangeGood(data, couponId, RestaurantFragment.this::couponExchangeGoodSuccess);
                return;
            }
            ExchangeGoodsRequest request = new ExchangeGoodsRequest(getRestaurantId(), String.valueOf(getShippingType()),
                    couponId);
            request.setPursuitSessionId(getPursuitSessionId());
            getSupportPresenter().requestExchangeGoodsListData(request);
        }

        @Override
        public void onRecommendRestClick(MiniRestaurantItemBean bean) {
            // Opens another restaurant's detail page. A missing current shipping type on the bean
            // falls back to 1.
            if (bean == null) {
                return;
            }
            RestaurantDetailPageModel.Builder pageModel = new RestaurantDetailPageModel.Builder();
            pageModel.setSn(bean.getGroupConfigSn());
            pageModel.setRTraceId(bean.getRTraceId());
            pageModel.setShippingType(bean.getCurrentShippingType() == null ? 1 : bean.getCurrentShippingType().intValue());
            pageModel.setRestaurantId(bean.getRestaurantId());
            RestaurantDetailRoute.Companion.getInstance().startRestaurantDetailActivity(requireContext(), pageModel.build());
        }
    }
}
