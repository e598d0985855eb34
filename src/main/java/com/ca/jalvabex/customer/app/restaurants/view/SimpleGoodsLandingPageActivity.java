/*
 * Shows a goods landing page: a collapsing header card built from intent extras above a two-column
 * staggered grid of goods loaded page by page. The presenter is asked for data on start, on
 * load-more and on auto refresh, and reports back through updateView, updateViewLoadMore,
 * showErrorView, showAlertMessage and onLoadMoreEnd. The activity keeps the paging state (listPage
 * and sessionId), which createRequest packs into a request and which each successful response
 * advances. Tapping a goods item logs a tracking event and opens either the supermarket home or a
 * restaurant page, depending on the item.
 */
package com.ca.jalvabex.customer.app.restaurants.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ca.jalvabex.android.router.JustRouter;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.utils.NumberUtil;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.view.SupportBaseActivity;
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshConfig;
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshListener;
import ca.jalvabex.common.base.view.theme.ThemeData;
import ca.jalvabex.common.cache.ApplicationMemory;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.AppConstants;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2;
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean;
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity;
import com.ca.jalvabex.customer.app.market.home.view.MarketHomePageModel;
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.GoodsLandingContact;
import com.ca.jalvabex.customer.app.restaurants.model.GoodsLandingPageBean;
import com.ca.jalvabex.customer.app.restaurants.presenter.GoodsLandingPresenter;
import com.ca.jalvabex.customer.app.restaurants.usecase.GoodsLandingUseCase;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.GoodsLandingPageAdapter;
import com.ca.jalvabex.customer.app.restaurants.view.cardview.GoodsLandingEmptyView;
import com.ca.jalvabex.customer.app.restaurants.view.cardview.LandingDescribeCardView;
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.jalvabex.utils.ColorUtils;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import com.google.android.material.appbar.AppBarLayout;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 单独的 Goods Landing Page 页面
 */
public class SimpleGoodsLandingPageActivity extends SupportBaseActivity<GoodsLandingPresenter> implements GoodsLandingContact.View {

    private ImageView backIv;
    private TextView tvTitle;
    private ConstraintLayout titleBarView;
    private View statusBarView;
    private AppBarLayout appBarTitle;
    protected LandingDescribeCardView landingDescribeCardView;
    protected LandingDescribeCardView.LandingDescribeCardBean landingDescribeCardBean;
    private RecyclerView goodsListView;
    private RelativeLayout contentView;
    protected StaggeredGridLayoutManager staggeredGridLayoutManager;

    protected GoodsLandingPageAdapter adapter;

    /**
     * First page number. listPage starts here, goes back to it in clearPageNumAndSessionId and
     * getAutoRefreshListener, and grows by one after each successful page.
     */
    private static final int DEFAULT_NUM = 1;
    private int listPage = DEFAULT_NUM;
    /**
     * Null until the first response arrives. After that it holds the session id from the latest
     * page, and getSessionId turns null or empty into "".
     */
    private String sessionId;

    private GoodsLandingEmptyView goodsLandingEmptyView;

    /**
     * Every extra below is read with getStringExtra, so the numeric ones (style, shippingType)
     * must be put in as strings; an extra of another type reads back as null.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUB_TITLE = "subTitle";
    public static final String KEY_LINK = "link";
    public static final String KEY_BG_URL = "bgUrl";
    public static final String KEY_STATUS_COLOR = "statusBarColor";
    public static final String KEY_STYLE = "style";
    public static final String KEY_BUSINESS = "business";
    public static final String KEY_SHIPPING_TYPE = "shippingType";

    @Override
    protected ThemeData createThemeData() {
        // Full screen with a transparent status bar, so the header card draws under the status
        // bar; initStatusBarView then sizes a coloured strip to fill that area.
        return new ThemeData.Builder()
                .setFullScreen(true)
                .setDarkMode(true)
                .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
                .build();
    }

    @Override
    protected IPresenter.Factory<GoodsLandingPresenter> createFactory() {
        return GoodsLandingPresenter::new;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_landing_activity_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The framework hooks hand off to protected no-argument overloads so that subclasses can
        // override the setup.
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initData();
    }

    protected void initView() {
        backIv = findViewById(R.id.landing_back_iv);
        tvTitle = findViewById(R.id.landing_tv_title);
        titleBarView = findViewById(R.id.title_bar_view);
        statusBarView = findViewById(R.id.status_bar_view);
        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinator_layout);
        appBarTitle = findViewById(R.id.app_bar_title);
        // The listener is a field initializer, so it already exists when this runs.
        appBarTitle.addOnOffsetChangedListener(appBarListener);
        landingDescribeCardView = findViewById(R.id.restaurant_landing_bg);
        //toolbar 区域的触摸事件转发给描述卡片
        Toolbar topBarView = findViewById(R.id.toolbar_layout);
        // The touch result is the card's own dispatch result, so the toolbar counts an event as
        // consumed only when the card consumed it.
        topBarView.setOnTouchListener((view, event) -> landingDescribeCardView.dispatchTouchEvent(event));

        backIv.setOnClickListener(view -> {
            finish();
        });
        contentView = findViewById(R.id.content_view);
        goodsLandingEmptyView = findViewById(R.id.goods_landing_empty_view);
        goodsLandingEmptyView.setOnEmptyClickListener(() -> {
            finish();
        });

        // The recycler view is set up before the colours and header because the styling steps
        // below do not depend on it.
        initRecyclerView();

        // A non-empty status colour extra must be a string Color.parseColor accepts, or this call
        // throws; only a missing or empty extra falls back to white.
        titleBarView.setBackgroundColor(Color.parseColor(getLandingStatusColor()));
        tvTitle.setText(getLandingTitle());
        // A style of 0 (also the fallback handed to convertToInt) gives dark text and a black back
        // arrow; any other number, for example "1", gives white text and a white arrow.
        tvTitle.setTextColor(NumberUtil.convertToInt(getLandingStyle(), 0) == 0 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_FFFFFF));
        backIv.setImageResource(NumberUtil.convertToInt(getLandingStyle(), 0) == 0 ? R.mipmap.common_ic_arrow_left_back_black : R.mipmap.common_ic_arrow_left_back_white);
        NotchTools.getFullScreenTools().setStatusBar(this, coordinatorLayout, true);
        initStatusBarView();
        initLandingDescribeView();
    }

    private void initStatusBarView() {
        // The strip takes the exact status bar height, so the title bar starts just below it, and
        // it uses the same colour as the title bar.
        int statusBarHeight = NotchTools.getFullScreenTools().getStatusHeightCompat(getPageContext());
        RelativeLayout.LayoutParams statusBarViewLayoutParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        statusBarViewLayoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(statusBarViewLayoutParams);
        statusBarView.setBackgroundColor(Color.parseColor(getLandingStatusColor()));
    }

    private void initLandingDescribeView() {
        // The card must be bound before initBehaviorOverlayTop runs, because that method checks
        // whether the bound subtitle is visible.
        landingDescribeCardBean = new LandingDescribeCardView.LandingDescribeCardBean.Builder()
                .setTitle(getLandingTitle())
                .setSubTitle(getLandingSubTitle())
                .setBgUrl(getLandingBgUrl())
                .setStyle(NumberUtil.convertToInt(getLandingStyle(), 0))
                .build();
        landingDescribeCardView.bindData(landingDescribeCardBean);
        initBehaviorOverlayTop();
    }

    protected void initBehaviorOverlayTop() {
        // With no visible subtitle, the scrolling content overlaps the bottom of the app bar by
        // 150dp. The instanceof check leaves the layout alone when the view has some other
        // behavior.
        if (!landingDescribeCardView.isSubTitleVisibility()) {
            RelativeLayout rlGoodsContent = findViewById(R.id.rl_goods_content);
            CoordinatorLayout.LayoutParams coordinatorLayoutParam = (CoordinatorLayout.LayoutParams) rlGoodsContent.getLayoutParams();
            if (coordinatorLayoutParam.getBehavior() instanceof AppBarLayout.ScrollingViewBehavior) {
                ((AppBarLayout.ScrollingViewBehavior) coordinatorLayoutParam.getBehavior()).setOverlayTop(DisplayUtils.dp2px(this, 150));
            }
        }
    }

    /**
     * Fades the title bar background and the title text in as the app bar collapses over its first
     * 44dp of scroll.
     */
    protected AppBarLayout.OnOffsetChangedListener appBarListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {

        }

        @Override
        public void onVerticalOffsetChanged(int verticalOffset) {
            // Offset 0 means fully expanded, so both are transparent. Past 44dp of collapse both
            // are fully opaque.
            if (verticalOffset == 0) {
                // mutate() keeps the alpha change on this background only, not on other drawables
                // that share its constant state.
                titleBarView.getBackground().mutate().setAlpha(0);
                tvTitle.setAlpha(0f);
            } else if (Math.abs(verticalOffset) > DisplayUtils.dp2px(getPageContext(), 44)) {
                titleBarView.getBackground().mutate().setAlpha(255);
                tvTitle.setAlpha(1f);
            } else {
                float alphaValue = ColorUtils.getAppbarLayoutOffsetPercent(appBarTitle, verticalOffset, DisplayUtils.dp2px(getPageContext(), 44));
                // A negative percentage is skipped, so the last alpha set stays.
                if (alphaValue < 0) return;
                // 1 - (1 - a) equals a. For a = 0.5 the background alpha is (int) 127.5 = 127 and
                // the title alpha is 0.5.
                titleBarView.getBackground().mutate().setAlpha((int) (255 * (1 - (1 - alphaValue))));
                tvTitle.setAlpha(1 - (1 - alphaValue));
            }
        }
    };

    private void initRecyclerView() {
        goodsListView = findViewById(R.id.goods_list_view);
        goodsListView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty; updateView fills it.
        adapter = new GoodsLandingPageAdapter(new ArrayList<>());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(() -> {
            // Load-more only signals the presenter. The reply arrives through updateViewLoadMore
            // and onLoadMoreEnd.
            getSupportPresenter().loadMoreGoodsLandingData();
        }, goodsListView);
        //交错网格布局 每行2个并且纵向方向排布
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        goodsListView.setLayoutManager(staggeredGridLayoutManager);
        goodsListView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check runs before the cast. The cast assumes every entry in the adapter
            // data is a GoodsDetailsBean.
            if (CollectionUtils.checkPositionInCollection(adapter.getData(), position)) {
                GoodsDetailsBean goodsDetailsBean = (GoodsDetailsBean) adapter.getData().get(position);
                if (goodsDetailsBean != null) {
                    //growingIO
                    GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeCompoLandingPageClick(Constants.getTopic(getGioBusiness()), goodsDetailsBean.getResolvedRestaurantId(), goodsDetailsBean.getGoodsId(), Integer.toString(position)));
                    startGoodsDetail(goodsDetailsBean);
                }
            }
        });
    }

    protected void initData() {
        // First fetch, run once during activity setup.
        getSupportPresenter().getGoodsLandingData();
    }

    @Override
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            return "";
        }
        return sessionId;
    }

    @Override
    public int getPage() {
        return listPage;
    }

    @Override
    public int getShippingType() {
        // Shipping type falls back to 1 when there is no intent; 1 is also the fallback handed to
        // convertToInt.
        return getIntent() != null ? NumberUtil.convertToInt(getIntent().getStringExtra(KEY_SHIPPING_TYPE), 1) : 1;
    }

    @Override
    public String getLink() {
        // The "" fallback covers only a missing intent; a missing extra still gives null. The same
        // holds for the getters below, except the status colour.
        return getIntent() != null ? getIntent().getStringExtra(KEY_LINK) : "";
    }

    @Override
    public String getLandingTitle() {
        return getIntent() != null ? getIntent().getStringExtra(KEY_TITLE) : "";
    }

    @Override
    public String getLandingSubTitle() {
        return getIntent() != null ? getIntent().getStringExtra(KEY_SUB_TITLE) : "";
    }

    @Override
    public String getLandingBgUrl() {
        return getIntent() != null ? getIntent().getStringExtra(KEY_BG_URL) : "";
    }

    @Override
    public String getLandingStatusColor() {
        // Gives "#FFFFFF" when there is no intent or the extra is null or empty.
        return getIntent() != null ? TextUtils.isEmpty(getIntent().getStringExtra(KEY_STATUS_COLOR)) ? "#FFFFFF" : getIntent().getStringExtra(KEY_STATUS_COLOR) : "#FFFFFF";
    }

    @Override
    public String getLandingStyle() {
        return getIntent() != null ? getIntent().getStringExtra(KEY_STYLE) : "";
    }

    private String getGioBusiness() {
        return getIntent() != null ? getIntent().getStringExtra(KEY_BUSINESS) : "";
    }

    public void clearPageNumAndSessionId() {
        // Resets paging so the next request asks for page 1 with no session id.
        listPage = DEFAULT_NUM;
        sessionId = null;
    }

    @Override
    public void updateView(GoodsLandingPageBean goodsLandingPageBean) {
        // A successful first page or refresh swaps the error view back to the content.
        goodsLandingEmptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        // Logged before listPage grows, so the event carries the page just loaded: the first
        // response logs "1", then listPage becomes 2.
        gioCompoLandingPageView(goodsLandingPageBean);

        sessionId = goodsLandingPageBean.getSessionId();
        // Countdown data goes to the card only for new users, but the adapter is always told the
        // flag.
        if (goodsLandingPageBean.isNewUser()) {
            landingDescribeCardView.updateNewUserData(goodsLandingPageBean.getTimestamp(), goodsLandingPageBean.getRule());
        }
        adapter.setNewUser(goodsLandingPageBean.isNewUser());
        // Replaces the list rather than appending to it, then scrolls the grid back to its first
        // item.
        adapter.setNewData(goodsLandingPageBean.getGoodsList());
        if (staggeredGridLayoutManager != null) {
            staggeredGridLayoutManager.scrollToPosition(0);
        }
        listPage++;
    }

    @Override
    public void moveToTop() {
        // Expands the app bar so the header card shows again.
        appBarTitle.setExpanded(true);
    }

    @Override
    public void updateViewLoadMore(GoodsLandingPageBean goodsLandingPageBean) {
        gioCompoLandingPageView(goodsLandingPageBean);

        // Each page replaces the stored session id with the one from its response, so the next
        // request sends the latest one.
        sessionId = goodsLandingPageBean.getSessionId();
        // Appends to the list, unlike updateView, and the page number grows just as it does there.
        adapter.addData(goodsLandingPageBean.getGoodsList());
        listPage++;
    }

    @Override
    public void showErrorView() {
        // Hides the list and shows the empty view, whose click finishes the activity.
        goodsLandingEmptyView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void showAlertMessage(GoodsLandingPageBean.AlertMessageBean alertMessageBean) {
        // A null bean or code 0 means there is nothing to show.
        if (alertMessageBean == null || alertMessageBean.getCode() == 0) {
            return;
        }

        // The dialog cannot be closed by back or by touching outside it. Its only button closes it
        // and opens the main screen.
        new PromptDialog.Builder().hiddenTitle()
                .setLeftButton(getResources().getString(R.string.dialogBtn_iSee), (v, dialogView) -> {
                    dialogView.dismiss();
                    startToMainActivity();
                })
                .setContent(alertMessageBean.getMessage())
                .setDismissOnBackPressed(false)
                .setDismissOnTouchOutside(false)
                .build(this)
                .showDialog();
    }

    @Override
    public void startToMainActivity() {
        Bundle bundle = new Bundle();
        // Selects tab 0 of the main screen, passed under the key the main route expects.
        bundle.putParcelable("KEY_MAIN_INTENT_DATA", MainIntentBean.tabBarSelectedPosition(0));
        JustRouter.getInstance().withBundle(bundle).path("/app/skip/main_v2").navigation(this);
    }

    @Override
    public GoodsLandingUseCase.Request createRequest() {
        // Packs the current paging state. After the first page it holds that response's session id
        // and page 2.
        return new GoodsLandingUseCase.Request(getSessionId(), getPage());
    }

    @Override
    public void onLoadMoreEnd(boolean isEnd) {
        // loadMoreEnd stops further load-more calls. loadMoreComplete re-arms the adapter for the
        // next page.
        if (isEnd) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    protected void startGoodsDetail(GoodsDetailsBean goodsDetailModuleBean) {
        // A null shipping type on the item falls back to 1.
        int shippingType = goodsDetailModuleBean.getShippingType() == null ? 1 : goodsDetailModuleBean.getShippingType();

        // Supermarket items open the market home with the item's restaurant, goods, trace id and
        // sn.
        if (goodsDetailModuleBean.isSuperMarket()) {
            //超市
            MarketHomePageModel.Builder builder = new MarketHomePageModel.Builder();
            builder.setRestId(goodsDetailModuleBean.getResolvedRestaurantId());
            builder.setGoodId(goodsDetailModuleBean.getGoodsId());
            builder.setCurrentShippingType(String.valueOf(shippingType));
            builder.setRTraceId(goodsDetailModuleBean.getRTraceId());
            builder.setSn(goodsDetailModuleBean.getRestaurantSn());
            MarketHomeActivity.Companion.startMarketHome(this, builder.build());
        } else {
            //餐厅
            String appLink = goodsDetailModuleBean.getAppLink();
            // A restaurant item with an app link is routed by that link, and the return skips the
            // empty trace id report below.
            if (!TextUtils.isEmpty(appLink)) {
                LinkSkipActivityManager.INSTANCE.skipActivity(getPageContext(), appLink, String.valueOf(shippingType));
                return;
            } else {
                // With no app link, the restaurant detail page opens with the goods preselected
                // and both trace ids.
                RestaurantDetailPageModel.Builder builder = new RestaurantDetailPageModel.Builder();
                builder.setRestaurantId(goodsDetailModuleBean.getResolvedRestaurantId());
                builder.setGoodId(goodsDetailModuleBean.getGoodsId());
                builder.setShippingType(shippingType);
                builder.setFromAgainOrder(false);
                builder.setSn(goodsDetailModuleBean.getRestaurantSn());
                builder.setRTraceId(goodsDetailModuleBean.getRTraceId());
                builder.setGTraceId(goodsDetailModuleBean.getgTraceId());
                RestaurantDetailRoute.Companion.getInstance().startRestaurantDetailActivity(this, builder.build());
            }
        }

        // Reached only by the market and restaurant detail paths. An empty rTraceId is reported
        // there.
        if (TextUtils.isEmpty(goodsDetailModuleBean.getRTraceId())) {
            RestaurantDetailReportRTraceIdEmptyEvent.Companion.getInstance().reportGoodsLandingPageEvent();
        }
    }

    private void gioCompoLandingPageView(GoodsLandingPageBean goodsLandingPageBean) {
        // Logs a page view with the restaurant and goods id lists of the response and the current
        // page number.
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeCompoLandingPageView(Constants.getTopic(getGioBusiness()), goodsLandingPageBean.getRestIdList(), goodsLandingPageBean.getGoodIdList(), Integer.toString(getPage())));
    }

    @Override
    protected AutoRefreshListener getAutoRefreshListener() {
        // The reset happens when the base class asks for the listener, not when a refresh fires.
        // The returned callback only asks the presenter to refresh.
        sessionId = "";
        listPage = DEFAULT_NUM;
        return (key, autoRefresh) -> {
            getSupportPresenter().refreshGoodsLandingData();
        };
    }

    @Override
    protected AutoRefreshConfig getAutoRefreshConfig() {
        // Auto refresh is keyed on the restaurant auto-refresh event name, and its interval in
        // seconds comes from the refresh time kept in ApplicationMemory.
        return new AutoRefreshConfig(
                AppConstants.RestaurantAutoRefreshEvent.REST_AUTO_REFRESH.name(),
                true,
                Long.valueOf(ApplicationMemory.getInstance().getRefreshTime()),
                TimeUnit.SECONDS,
                true,
                false);
    }

    @Override
    public Context getPageContext() {
        // The activity is both the context and the lifecycle owner the presenter is given.
        return this;
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }
}
