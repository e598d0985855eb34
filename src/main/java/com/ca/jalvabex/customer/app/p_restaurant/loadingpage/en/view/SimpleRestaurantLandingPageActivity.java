/*
 * Shows a restaurant landing page: a collapsing header card (title, subtitle, background) over a
 * filter bar and a paged restaurant list, with error and empty states. Callers launch it through
 * the static starter, and the page settings come back out of the intent extras through the
 * getters. The presenter does the loading. It reads paging and filter state through the
 * create*Request methods and calls back updateView, updateViewLoadMore or one of the show*View
 * methods. listPage and sessionId are shared paging state: they are reset when filters change and
 * advanced after each page arrives. Visible items are reported for analytics when scrolling stops,
 * on resume, and after the first layout that follows a fresh load.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.utils.NumberUtil;
import ca.jalvabex.android.widgets.emptyview.BlankPageView;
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
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.SimpleRestaurantFilterView;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.SimpleRestaurantFilterViewListener;
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean;
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.ChRestaurantFilterRequest;
import com.ca.jalvabex.customer.app.p_restaurant.common.PreLoadNumberType;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.RestaurantLandingContact;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.presenter.RestaurantLandingPresenter;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantFilterUseCase;
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantLandingUseCase;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantLandingPageBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.LandingInformalFlowClickListener;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.RestaurantLandingPageAdapter;
import com.ca.jalvabex.customer.app.restaurants.view.cardview.LandingDescribeCardView;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration.RestaurantListItemDecoration;
import com.ca.jalvabex.customer.widget.AppBarStateChangeListener;
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems;
import com.jalvabex.utils.ColorUtils;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import com.google.android.material.appbar.AppBarLayout;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SimpleRestaurantLandingPageActivity extends SupportBaseActivity<RestaurantLandingPresenter> implements RestaurantLandingContact.View {

    /**
     * Intent extra keys. The starter writes them and the getters below read them back; every value
     * is a String, including style, which is parsed as an int where it is used.
     */
    public static final String KEY_SHIPPING_TYPE = "shippingType";
    public static final String KEY_LINK = "link";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUB_TITLE = "subTitle";
    public static final String KEY_BG_URL = "bgUrl";
    public static final String KEY_STATUS_COLOR = "statusBarColor";
    public static final String KEY_STYLE = "style";
    public static final String KEY_BUSINESS = "business";

    private AppBarLayout appBarTitle;
    protected RecyclerView restaurantListView;
    private ConstraintLayout titleBarView;
    private TextView tvTitle;
    private RelativeLayout rlRestaurantListView;
    protected SimpleRestaurantFilterView restaurantFilterWidget;
    private FrameLayout filterContainerView;
    protected View contentView;
    private View statusBarView;
    protected LandingDescribeCardView landingDescribeCardView;
    private View rvShadowView;
    private RelativeLayout errorView;
    private LinearLayoutManager recyclerManager;
    private LandingInformalFlowClickListener landingInformalFlowClickListener;
    private ShowFilterDialogRunnable filterDelayRunnable;


    /**
     * Milliseconds between the request to collapse the app bar in onMoreClick and the filter
     * dialog opening.
     */
    private static final long FILTER_DELAY_TIME = 200;
    /**
     * First page number: listPage starts here and clearListPageAndSessionId resets it here.
     */
    private static final int DEFAULT_NUM = 1;
    /**
     * Length of the "#RRGGBB" form: '#' plus six hex digits. getLandingStatusColor rejects any
     * other length, so "#F50" (4) or "#AARRGGBB" (9) falls back to white.
     */
    public static final int CORRECT_COLOR_LEN = 7;

    // common view & param
    private final RestaurantLandingPageAdapter adapter = new RestaurantLandingPageAdapter(null);
    /**
     * Page number sent with the next landing request. Both update methods increment it after a
     * page arrives, so after the first load it is 2, which the load-more request then uses.
     */
    private int listPage = DEFAULT_NUM;
    /**
     * Session id from the latest response, sent back with the next request; null after a reset,
     * which getSessionId turns into "".
     */
    private String sessionId;


    // listener
    protected AppBarLayout.OnOffsetChangedListener appBarListener = new AppBarStateChangeListener() {

        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            // The Boolean tag records whether the bar is collapsed; onMoreClick reads it to decide
            // whether the filter dialog can open at once.
            restaurantFilterWidget.setTag(state == State.COLLAPSED);
            if (state == State.COLLAPSED) {
                rvShadowView.setVisibility(View.VISIBLE);
                // When collapsed, the filter bar takes the page's status color so it matches the
                // opaque title bar; when expanded it uses the color_00000000 resource.
                restaurantFilterWidget.setBackgroundColor(Color.parseColor(getLandingStatusColor()));
            } else {
                rvShadowView.setVisibility(View.GONE);
                restaurantFilterWidget.setBackgroundColor(getPageContext().getResources().getColor(R.color.color_00000000));
            }
        }

        @Override
        public void onVerticalOffsetChanged(int verticalOffset) {
            // Offset 0 means fully expanded: the title bar background and the title text are fully
            // transparent.
            if (verticalOffset == 0) {
                // mutate() gives this view its own drawable state, so the alpha change does not
                // affect other users of the same drawable.
                titleBarView.getBackground().mutate().setAlpha(0);
                tvTitle.setAlpha(0f);
            } else {
                // verticalOffset grows negative as the bar collapses. Once it passes 44dp, the
                // title bar and title are fully opaque.
                final int offset = Math.abs(verticalOffset);
                final int selectedToolbarHeight = DisplayUtils.dp2px(getPageContext(), 44);
                if (offset > selectedToolbarHeight) {
                    titleBarView.getBackground().mutate().setAlpha(255);
                    tvTitle.setAlpha(1);
                } else {
                    // Within the first 44dp the alpha follows the percentage from ColorUtils; with
                    // 0.5, the background alpha is (int)(255*0.5)=127 and the title alpha is 0.5.
                    float appbarLayoutOffsetPercent = ColorUtils.getAppbarLayoutOffsetPercent(
                            appBarTitle, verticalOffset, DisplayUtils.dp2px(getPageContext(), 44));
                    // A negative percentage leaves both alphas as they were.
                    if (appbarLayoutOffsetPercent < 0F) {
                        return;
                    }
                    titleBarView.getBackground().mutate().setAlpha((int) (255 * (1 - (1 - appbarLayoutOffsetPercent))));
                    tvTitle.setAlpha(1 - (1 - appbarLayoutOffsetPercent));
                }
            }
        }
    };

    /**
     * One-shot listener that reports exposure once the list has laid out freshly loaded data. It
     * removes itself so later layout passes do not report again.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListenerImpl = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (restaurantListView == null) return;
            reportTrackerEvent(restaurantListView);
            restaurantListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    @Override
    protected ThemeData createThemeData() {
        // Full-screen theme with a transparent system status bar; statusBarView, sized in
        // initStatusBarView, paints that area instead.
        return new ThemeData.Builder()
                .setFullScreen(true)
                .setDarkMode(true)
                .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
                .build();
    }

    /**
     * clz is the activity class that gets launched. Every argument goes in as a String extra, and
     * a null argument makes the matching getter return null.
     */
    public static <T> void startSimpleRestaurantLandingPageActivity(Context context, String shippingType, String link,
                                                                    String title, String subTitle, String bgUrl,
                                                                    String statusBarColor, String style, String business,
                                                                    Class<T> clz) {
        Intent intent = new Intent(context, clz);
        intent.putExtra(SimpleRestaurantLandingPageActivity.KEY_SHIPPING_TYPE, shippingType);
        intent.putExtra(SimpleRestaurantLandingPageActivity.KEY_LINK, link);
        intent.putExtra(SimpleRestaurantLandingPageActivity.KEY_TITLE, title);
        intent.putExtra(SimpleRestaurantLandingPageActivity.KEY_SUB_TITLE, subTitle);
        intent.putExtra(SimpleRestaurantLandingPageActivity.KEY_BG_URL, bgUrl);
        intent.putExtra(SimpleRestaurantLandingPageActivity.KEY_STATUS_COLOR, statusBarColor);
        intent.putExtra(SimpleRestaurantLandingPageActivity.KEY_STYLE, style);
        intent.putExtra(SimpleRestaurantLandingPageActivity.KEY_BUSINESS, business);
        context.startActivity(intent);
    }

    @Override
    protected IPresenter.Factory<RestaurantLandingPresenter> createFactory() {
        // The base class builds the presenter through this constructor reference.
        return RestaurantLandingPresenter::new;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_restaurant_landing_activity_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Forwards to the no-argument version, which subclasses can override.
        initView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initData();
    }

    /**
     * restaurantListView is assigned inside initRecyclerView, and filterContainerView and
     * rlRestaurantListView only at the end, so those three are set only once this method has
     * finished. The callbacks that use them rely on that.
     */
    protected void initView() {
        ImageView ivBack = findViewById(R.id.landing_back_iv);
        ivBack.setOnClickListener(view -> finish());
        ((ImageView) findViewById(R.id.error_back_iv)).setOnClickListener(view -> finish());
        statusBarView = findViewById(R.id.status_bar_view);
        rvShadowView = findViewById(R.id.rv_shadow_view);
        contentView = findViewById(R.id.content_view);
        errorView = findViewById(R.id.error_view);
        appBarTitle = findViewById(R.id.app_bar_title);
        appBarTitle.addOnOffsetChangedListener(appBarListener);
        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinator_layout);
        landingDescribeCardView = findViewById(R.id.restaurant_landing_bg);
        tvTitle = findViewById(R.id.landing_tv_title);
        titleBarView = findViewById(R.id.title_bar_view);
        // Lets the coordinator layout draw under the status bar, which the full-screen theme
        // requires.
        NotchTools.getFullScreenTools().setStatusBar(this, coordinatorLayout, true);
        titleBarView.setBackgroundColor(Color.parseColor(getLandingStatusColor()));
        tvTitle.setText(getLandingTitle());
        tvTitle.setAlpha(0f);
        // A style that converts to 0 gets black title text and a black back arrow; any other value
        // gets white ones.
        tvTitle.setTextColor(NumberUtil.convertToInt(getLandingStyle(), 0) == 0 ?
                getResources().getColor(R.color.color_000000) : getResources().getColor(R.color.color_FFFFFF));
        ivBack.setImageResource(NumberUtil.convertToInt(getLandingStyle(), 0) == 0 ?
                R.mipmap.common_ic_arrow_left_back_black : R.mipmap.common_ic_arrow_left_back_white);
        initStatusBarView();
        initLandingDescribeView();
        initFilterView();
        initRecyclerView();
        filterContainerView = findViewById(R.id.restaurants_list_filter_container);
        rlRestaurantListView = findViewById(R.id.rl_restaurant_list_view);
    }

    private void initStatusBarView() {
        // The spacer gets the real status bar height so content starts below it, and it is painted
        // with the landing status color.
        int statusHeight = NotchTools.getFullScreenTools().getStatusHeightCompat(getPageContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        layoutParams.height = statusHeight;
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(Color.parseColor(getLandingStatusColor()));
    }

    private void initLandingDescribeView() {
        LandingDescribeCardView.LandingDescribeCardBean model = new LandingDescribeCardView.LandingDescribeCardBean.Builder()
                .setTitle(getLandingTitle())
                .setSubTitle(getLandingSubTitle())
                .setBgUrl(getLandingBgUrl())
                .setStyle(NumberUtil.convertToInt(getLandingStyle(), 0))
                .build();
        landingDescribeCardView.bindData(model);
        // When a subtitle is shown, the list's overlayTop is set to 140dp so the list overlaps the
        // app bar by that much. This applies only if the layout gives it an
        // AppBarLayout.ScrollingViewBehavior.
        if (landingDescribeCardView.isSubTitleVisibility()) {
            RelativeLayout rl_goods_content = findViewById(R.id.rl_goods_content);
            CoordinatorLayout.LayoutParams lp_rl_goods_content = (CoordinatorLayout.LayoutParams) rl_goods_content.getLayoutParams();
            if (lp_rl_goods_content.getBehavior() instanceof AppBarLayout.ScrollingViewBehavior) {
                ((AppBarLayout.ScrollingViewBehavior) lp_rl_goods_content.getBehavior()).setOverlayTop(DisplayUtils.dp2px(SimpleRestaurantLandingPageActivity.this, 140));
            }
        }
    }

    protected void initRecyclerView() {
        // Each load-more request goes through the presenter, which builds its request from
        // listPage and sessionId.
        adapter.finishInitialize();
        adapter.setPreLoadNumber(PreLoadNumberType.RESTAURANT_NUMBER.getNumber());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(() -> getSupportPresenter().loadMoreRestaurantLandingList(), restaurantListView);
        // The click listener carries the business extra so clicks are tagged with it.
        landingInformalFlowClickListener = new LandingInformalFlowClickListener(SimpleRestaurantLandingPageActivity.this);
        landingInformalFlowClickListener.setLandingBusiness(getGioBusiness());
        adapter.setOnInformationFlowClickListener(landingInformalFlowClickListener);
        restaurantListView = findViewById(R.id.restaurant_list_view);
        RestaurantListItemDecoration restaurantListItemDecoration = new RestaurantListItemDecoration(SimpleRestaurantLandingPageActivity.this);
        restaurantListView.addItemDecoration(restaurantListItemDecoration);
        recyclerManager = new LinearLayoutManager(SimpleRestaurantLandingPageActivity.this);
        restaurantListView.setLayoutManager(recyclerManager);
        restaurantListView.setAdapter(adapter);
        restaurantListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE: exposure is reported only when
                // scrolling stops, not for every frame.
                if (newState == 0) {
                    reportTrackerEvent(recyclerView);
                }
            }
        });
    }

    /**
     * Reports the half-open range [first visible, last visible + 1), clamped to the adapter data
     * size. For example, first 2 and last 6 with 5 data items gives end 7, clamped to 5, so items
     * 2 to 4 are reported. With nothing visible, findFirstVisibleItemPosition gives -1 and the
     * method returns.
     */
    private void reportTrackerEvent(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // The cast depends on initRecyclerView having installed a LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int start = linearLayoutManager.findFirstVisibleItemPosition();
        int end = linearLayoutManager.findLastVisibleItemPosition() + 1;

        // load more situation
        if (end > adapter.getData().size()) {
            end = adapter.getData().size();
        }

        if (start < 0 || end < 0 || start >= end) {
            return;
        }
        // subList is a view onto the adapter's list, handed straight to the presenter for
        // conversion and reporting.
        List<UIModuleBean> data = adapter.getData().subList(start, end);
        if (CollectionUtils.checkCollectionEmpty(data)) {
            return;
        }

        getSupportPresenter().convertAndReportTrackerEvent(data);
    }

    protected void initFilterView() {
        restaurantFilterWidget = findViewById(R.id.filter_widget);
        restaurantFilterWidget.setSimpleRestaurantFilterViewListener(new SimpleRestaurantFilterViewListener() {
            @Override
            public void onChange() {
                // Any filter change restarts paging at page 1 with no session, then reloads only
                // the list.
                clearListPageAndSessionId();
                getSupportPresenter().getRestaurantLandingData();
            }

            @Override
            public void onDismissFilterView() {
            }

            @Override
            public void onMoreClick(Function0<Unit> showRestaurantFilterDialog) {
                // If the bar is already collapsed, the dialog opens now. Otherwise the bar is
                // collapsed and the dialog is posted 200 ms later; removing the pending runnable
                // first means rapid taps open it only once.
                if (restaurantFilterWidget.getTag() instanceof Boolean && (boolean) restaurantFilterWidget.getTag()) {
                    showRestaurantFilterDialog.invoke();
                    return;
                }
                appBarTitle.setExpanded(false);
                restaurantFilterWidget.removeCallbacks(filterDelayRunnable);
                filterDelayRunnable = new ShowFilterDialogRunnable(showRestaurantFilterDialog);
                restaurantFilterWidget.postDelayed(filterDelayRunnable, FILTER_DELAY_TIME);
            }

            @Override
            public void onClearAll(boolean requestFilter) {
                // requestFilter chooses between the zip load and a list-only reload; paging is
                // reset either way.
                clearListPageAndSessionId();
                if (requestFilter) {
                    getSupportPresenter().getRestaurantLandingZipData();
                } else {
                    getSupportPresenter().getRestaurantLandingData();
                }
            }

        });
    }

    protected void initData() {
        // The initial load uses the zip call, the same one used by clear-all with requestFilter,
        // by the reset button and by the retry when filters are hidden.
        getSupportPresenter().getRestaurantLandingZipData();
    }

    private void updateRestaurantListTopPadding() {
        // With filters visible the list gets no top padding; without them it gets
        // no_filter_padding_top.
        int topPadding = restaurantFilterWidget.isShowFilterView()
                ? 0 : getResources().getDimensionPixelSize(R.dimen.no_filter_padding_top);
        rlRestaurantListView.setPadding(0, topPadding, 0, 0);
    }

    @Override
    public void initFilterListData(List<RestaurantFilterBean> filterList) {
        // English filters bind without a container. The Ch variant below passes
        // filterContainerView and forces the non-white style on a non-null bean.
        restaurantFilterWidget.bindEnData(filterList, null);
        updateRestaurantListTopPadding();
    }

    @Override
    public void initChFilterListData(ChRestaurantFilterFlowBean filter) {
        if (null != filter) {
            filter.setWhiteStyle(false);
        }
        restaurantFilterWidget.bindChData(filter, filterContainerView);
        updateRestaurantListTopPadding();
    }

    @Override
    public void updateView(RestaurantLandingPageBean data) {
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        sessionId = data.getSessionId();
        // burial point
        gioCompoLandingPageView(data);
        adapter.setNewData(data.getUiModuleBeans());
        reportTrackerEventWhenLoadSuccess();
        if (recyclerManager != null) {
            recyclerManager.scrollToPosition(0);
        }
        // After the first page this moves from 1 to 2, ready for load-more.
        listPage++;
    }

    @Override
    public void moveToTop() {
        restaurantListView.scrollToPosition(0);
        // Scrolling the list alone would leave the header collapsed, so the app bar is expanded as
        // well.
        appBarTitle.setExpanded(true);
    }

    @Override
    public void updateViewLoadMore(RestaurantLandingPageBean data) {
        sessionId = data.getSessionId();
        adapter.addData(data.getUiModuleBeans());
        // burial point
        gioCompoLandingPageView(data);
        listPage++;
    }

    @Override
    public void showServerErrorView() {
        contentView.setVisibility(View.GONE);
        View errorView = new BlankPageView.Builder()
                .setContent(getResources().getString(R.string.restaurant_load_fail_v2))
                .setIcon(R.drawable.common_server_empty_icon)
                .isShowCancelBtn(true)
                .setSureButtonStyle(ContextCompat.getColor(this, R.color.common_color_FFFFFF), R.drawable.bg_13c2c2_angle_22)
                .setCancelBtnContent(getResources().getString(R.string.home_loadAgain), () -> {
                    showLoadingDialog();
                    if (restaurantFilterWidget.getVisibility() == View.VISIBLE) {
                        getSupportPresenter().getRestaurantLandingData();
                    } else {
                        getSupportPresenter().getRestaurantLandingZipData();
                    }
                }).build(getPageContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorView.setLayoutParams(params);
        // Only earlier BlankPageView children are removed, so the container keeps its other
        // children. The loop runs backwards so a removal does not shift indexes still to be
        // checked.
        for (int i = this.errorView.getChildCount() - 1; i >= 0; i--) {
            if (this.errorView.getChildAt(i) instanceof BlankPageView) {
                this.errorView.removeViewAt(i);
            }
        }
        this.errorView.addView(errorView);
        this.errorView.setVisibility(View.VISIBLE);
        adapter.setNewData(new ArrayList<>());
    }

    @Override
    public void showAllEmptyView() {
        // Unlike the server error view, this clears every child of the error container before
        // adding the message.
        contentView.setVisibility(View.GONE);
        View errorView = new BlankPageView.Builder()
                .setContent(getResources().getString(R.string.rapid_zone_blank_page_text))
                .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
                .build(getPageContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorView.setLayoutParams(params);
        this.errorView.removeAllViews();
        this.errorView.addView(errorView);
        this.errorView.setVisibility(View.VISIBLE);
        adapter.setNewData(new ArrayList<>());
    }

    @Override
    public void showRestaurantListEmptyView() {
        if (adapter != null) {
            // If the user picked filters manually, the empty view offers a reset button that runs
            // the zip load; otherwise it shows only the empty message. Setting empty data lets the
            // adapter show the view.
            BlankPageView blankView = restaurantFilterWidget.isHaveManualSelectionData() ? new BlankPageView.Builder()
                    .setIconBtnMarginTop(125)
                    .setContent(getString(R.string.restaurant_filter_reset_v2))
                    .setIcon(R.mipmap.restaurant_information_flow_empty_icon)
                    .isShowSureBtn(true)
                    .setSureButtonStyle(ContextCompat.getColor(this, R.color.common_color_FFFFFF), R.drawable.bg_13c2c2_angle_22)
                    .setSureBtnContent(getString(R.string.ch_screen_reset), () -> {
                        getSupportPresenter().getRestaurantLandingZipData();
                    }).build(this) : new BlankPageView.Builder()
                    .setIconBtnMarginTop(125)
                    .setContent(getResources().getString(R.string.rapid_zone_blank_page_text))
                    .setIcon(R.mipmap.restaurant_information_flow_empty_icon).build(this);
            adapter.setEmptyView(blankView);
            adapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void initLandingFoldView() {
        // Shows the content with the bar collapsed, so the filter bar gets the status color up
        // front instead of waiting for the collapsed-state callback.
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        restaurantFilterWidget.setBackgroundColor(Color.parseColor(getLandingStatusColor()));
        appBarTitle.setExpanded(false);
    }

    @Override
    public String getSessionId() {
        // Never returns null: both null and empty come back as "".
        return TextUtils.isEmpty(sessionId) ? "" : sessionId;
    }

    @Override
    public String getShippingType() {
        // With an intent, getStringExtra returns null for a missing key, so "" comes back only
        // when there is no intent. The other extra getters behave the same way.
        if (getIntent() != null) {
            return getIntent().getStringExtra(KEY_SHIPPING_TYPE);
        }
        return "";
    }

    @Override
    public String getLink() {
        if (getIntent() != null) {
            return getIntent().getStringExtra(KEY_LINK);
        }
        return "";
    }

    @Override
    public String getLandingTitle() {
        if (getIntent() != null) {
            return getIntent().getStringExtra(KEY_TITLE);
        }
        return "";
    }

    @Override
    public String getLandingSubTitle() {
        if (getIntent() != null) {
            return getIntent().getStringExtra(KEY_SUB_TITLE);
        }
        return "";
    }

    @Override
    public String getLandingBgUrl() {
        if (getIntent() != null) {
            return getIntent().getStringExtra(KEY_BG_URL);
        }
        return "";
    }

    @Override
    public String getLandingStatusColor() {
        if (getIntent() != null) {
            String landingStatusColor = getIntent().getStringExtra(KEY_STATUS_COLOR);

            // Only the length and the leading '#' are checked. "#FF5500" passes; "FF5500" or
            // "#F50" is logged through SentryMetrics with identifier and country values from
            // ApplicationMemory, and white is returned instead.
            if (TextUtils.isEmpty(landingStatusColor) || landingStatusColor.length() != CORRECT_COLOR_LEN || !landingStatusColor.startsWith("#")) {

                List<String> extraPairs = new ArrayList<>();
                extraPairs.add("color: #FFFFFF");
                extraPairs.add("wechatId: " + ApplicationMemory.getInstance().getWechatId());
                extraPairs.add("country: " + ApplicationMemory.getInstance().getNation());

                SentryMetrics.catchEvent("RESTAURANT_LOADING_PAGE",
                        "loading_color_parse_error", "loading_color_parse_error " + landingStatusColor, extraPairs);

                return "#FFFFFF";
            }
            return landingStatusColor;
        }
        // Without an intent, white is returned and nothing is logged.
        return "#FFFFFF";
    }

    @Override
    public String getLandingStyle() {
        if (getIntent() != null) {
            return getIntent().getStringExtra(KEY_STYLE);
        }
        return "";
    }

    @Override
    public int getLandingListPage() {
        return listPage;
    }

    @Override
    public void onLoadMoreEnd(boolean isLoadMoreEnd) {
        // loadMoreEnd marks the list as finished; loadMoreComplete ends this load and lets the
        // next one trigger.
        if (isLoadMoreEnd) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public Context getPageContext() {
        return this;
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    @Override
    public void showLoadDialog() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoadDialog() {
        dismissLoadingDialog();
    }

    @Override
    public List<RestaurantListSelectedFilterItems> getItems() {
        return restaurantFilterWidget.getSelectedData();
    }

    @Override
    public String getFilterV4() {
        return restaurantFilterWidget.getFilterV4();
    }

    @Override
    public RestaurantFilterUseCase.Request createFilterRequest() {
        // Filter requests use the link and shipping type; the remaining fields are empty strings.
        return new RestaurantFilterUseCase.Request(getLink(), "", getShippingType());
    }

    @Override
    public ChRestaurantFilterRequest createChFilterRequest() {
        return new ChRestaurantFilterRequest(getShippingType(), getLink(), "", "");
    }

    @Override
    public RestaurantLandingUseCase.Request createLandingRequest() {
        // Carries the current page, the session, the selected filter items, filterV4 and the link,
        // so it reflects the filter widget's state at call time.
        return new RestaurantLandingUseCase.Request.Builder()
                .setPage(getLandingListPage())
                .setSessionId(getSessionId())
                .setItems(getItems())
                .setFilterV4(getFilterV4())
                .setLink(getLink()).build();
    }

    @Override
    public RestaurantLandingUseCase.Request createLandingRequestNoItems() {
        // Same as createLandingRequest, but the items are null and filterV4 is not set.
        return new RestaurantLandingUseCase.Request.Builder()
                .setPage(getLandingListPage())
                .setSessionId(getSessionId())
                .setItems(null)
                .setLink(getLink()).build();
    }

    /**
     * Must run before a filter-driven reload so that request asks for page 1 without the old
     * session.
     */
    private void clearListPageAndSessionId() {
        listPage = DEFAULT_NUM;
        sessionId = null;
    }

    private void gioCompoLandingPageView(RestaurantLandingPageBean data) {
        // The topic comes from the business extra. The restaurant and goods id lists come from the
        // response's gio map, cast to String, along with the current page number.
        GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.V2HomeCompoLandingPageView(Constants.getTopic(getGioBusiness()),
                (String) data.getGioMap().get("gioRestIdList"), (String) data.getGioMap().get("gioGoodsIdList"),
                Integer.toString(getLandingListPage())));
    }

    @Override
    public boolean supportAutoSize() {
        return false;
    }

    @Override
    protected AutoRefreshConfig getAutoRefreshConfig() {
        // Auto refresh is keyed by the REST_AUTO_REFRESH enum name, with the interval from
        // ApplicationMemory in seconds.
        return new AutoRefreshConfig(AppConstants.RestaurantAutoRefreshEvent.REST_AUTO_REFRESH.name(),
                true,
                ApplicationMemory.getInstance().getRefreshTime(),
                TimeUnit.SECONDS,
                true, false
        );
    }

    @Override
    protected AutoRefreshListener getAutoRefreshListener() {
        // Each auto-refresh event reloads through the presenter's refresh path.
        return (key, value) -> {
            //刷新数据
            getSupportPresenter().refreshRestaurantLandingZipData();
        };
    }

    private String getGioBusiness() {
        if (getIntent() != null) {
            // The business extra is used for analytics tagging and the click listener.
            return getIntent().getStringExtra(KEY_BUSINESS);
        }
        return "";
    }

    private void reportTrackerEventWhenLoadSuccess() {
        if (restaurantListView == null) return;
        // Attaches the one-shot listener above, which reports once and then removes itself.
        restaurantListView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListenerImpl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports again when the user returns, because the visible items count as seen again.
        reportTrackerEvent(restaurantListView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending filter dialog so it does not open after the activity is destroyed.
        restaurantFilterWidget.removeCallbacks(filterDelayRunnable);
    }

    /**
     * A static class holds no implicit reference to the activity, only the dialog callback it will
     * invoke.
     */
    private static class ShowFilterDialogRunnable implements Runnable {
        Function0<Unit> showRestaurantFilterDialog;

        public ShowFilterDialogRunnable(Function0<Unit> showRestaurantFilterDialog) {
            this.showRestaurantFilterDialog = showRestaurantFilterDialog;
        }

        @Override
        public void run() {
            showRestaurantFilterDialog.invoke();
        }
    }
}
