/*
 * Builds the order tab's content in code inside the order_frame container, picking the logged-in
 * or logged-out view on creation. The logged-in view is a tab bar over a ViewPager of two
 * OrderTagFragments, ongoing first, and the tab colours follow the selected page. Both build
 * methods clear the container first, so either can be called again to switch views. The logged-out
 * one also nulls the pager and service view, which makes later tab, unread and changeToHistory
 * calls do nothing.
 */
package com.ca.jalvabex.customer.business.order.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.anotation.OrderListType;
import com.ca.jalvabex.customer.app.main.observer.MainViewModel;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.setting.ChangeLanguageActivity;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.LoginUtils;
import com.ca.jalvabex.customer.utils.UdeskUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页(首页第三个标签)：已登录时分"进行中"(unfinished)和"历史订单"(finished)两个列表，顶部有联系客服入口；
 * 未登录时显示去登录/切换语言的占位页。
 * 首次进入时，如果没有进行中的订单，自动切到历史订单。
 */
public class OrderFragment extends BaseFragment {

    /**
     * These are page indices and match the order in which the two fragments are added to
     * tagFragments.
     */
    private static final int TAB_UNFINISHED = 0;
    private static final int TAB_FINISHED = 1;

    private FrameLayout flOrderRoot;
    private ViewPager vpOrder;
    private TextView tvUnfinished;
    private TextView tvFinished;
    private TextView tvService;
    /**
     * Refilled on each logged-in build and emptied when logged out, so refreshData reaches only
     * the current pages.
     */
    private final List<OrderTagFragment> tagFragments = new ArrayList<>();

    /**
     * True until the first page of ongoing orders has decided which tab to show.
     */
    private boolean isFirstInit = true;

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.order_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        flOrderRoot = view.findViewById(R.id.order_frame);
        if (CacheManager.isLogin(context)) {
            initHadLoginView();
        } else {
            initNotLoginView();
        }
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
    }

    /**
     * 已登录：两个订单列表
     */
    public void initHadLoginView() {
        if (flOrderRoot == null) {
            return;
        }
        // Clearing first keeps a rebuild from stacking a second view on the first.
        flOrderRoot.removeAllViews();

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setGravity(Gravity.CENTER_VERTICAL);
        boolean isEn = CacheManager.isEnglishLanguage(context);
        tvUnfinished = createTab(isEn ? "Ongoing" : "进行中", TAB_UNFINISHED);
        tvFinished = createTab(getString(R.string.order_history_title), TAB_FINISHED);
        // Zero width with equal weight splits the space left by the service entry evenly between
        // the two tabs.
        tabBar.addView(tvUnfinished, new LinearLayout.LayoutParams(0, dp(45), 1));
        tabBar.addView(tvFinished, new LinearLayout.LayoutParams(0, dp(45), 1));
        tvService = new TextView(context);
        tvService.setGravity(Gravity.CENTER);
        tvService.setPadding(dp(15), 0, dp(15), 0);
        tvService.setText(R.string.mineHint_contact_service);
        tvService.setOnClickListener(v -> UdeskUtils.startUdeskConversation(getActivity()));
        tabBar.addView(tvService, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(45)));
        content.addView(tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        vpOrder = new ViewPager(context);
        // A pager made in code has no id, and fragments placed inside it need one for their
        // container.
        vpOrder.setId(View.generateViewId());
        tagFragments.clear();
        tagFragments.add(OrderTagFragment.newInstance(OrderListType.UNFINISHED));
        tagFragments.add(OrderTagFragment.newInstance(OrderListType.FINISHED));
        vpOrder.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), tagFragments));
        // Keeps the tab colours in step with swipes and with tab taps, since a tap also changes
        // the page through setCurrentItem.
        vpOrder.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        content.addView(vpOrder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        flOrderRoot.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener does not fire for the first page, so the starting colours are set here.
        selectTab(TAB_UNFINISHED);
        setUnreadCount();
    }

    /**
     * 未登录：去登录、切换语言
     */
    public void initNotLoginView() {
        if (flOrderRoot == null) {
            return;
        }
        flOrderRoot.removeAllViews();
        // Nulled so that tab taps, unread replies and changeToHistory arriving later find no view
        // and do nothing.
        vpOrder = null;
        tvService = null;
        tagFragments.clear();
        isShowRedPoint(false);
        PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(context, new PlaceholderBean(4), new PlaceholderViewManager.PlaceholderClass() {
            @Override
            public void goToLogin() {
                LoginUtils.initLogin(context, 0, false);
                getActivity().overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
            }

            @Override
            public void toChangeLanguage() {
                startActivity(ChangeLanguageActivity.class);
            }
        });
        flOrderRoot.addView(placeholderViewManager);
    }

    private TextView createTab(String title, int position) {
        TextView tab = new TextView(context);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tab.setText(title);
        tab.setOnClickListener(v -> {
            // Taps do nothing once the logged-out view has removed the pager.
            if (vpOrder != null) {
                vpOrder.setCurrentItem(position);
            }
        });
        return tab;
    }

    private void selectTab(int position) {
        if (tvUnfinished == null || tvFinished == null) {
            return;
        }
        // Example: position 1 greys the ongoing tab (#999999) and darkens the history tab
        // (#333333).
        tvUnfinished.setTextColor(Color.parseColor(position == TAB_UNFINISHED ? "#333333" : "#999999"));
        tvFinished.setTextColor(Color.parseColor(position == TAB_FINISHED ? "#333333" : "#999999"));
    }

    /**
     * The next first page of ongoing orders decides the tab again (see changeToHistory).
     */
    public void setIsFitstInit(boolean isFirstInit) {
        this.isFirstInit = isFirstInit;
    }

    /**
     * 刷新两个订单列表
     */
    public void refreshData() {
        for (OrderTagFragment fragment : tagFragments) {
            // Pages the pager has not attached yet are skipped.
            if (fragment.isAdded()) {
                fragment.refreshData();
            }
        }
    }

    /**
     * 订单标签的红点：有进行中的订单时显示
     */
    public void isShowRedPoint(boolean isShow) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The view model comes from the activity, so anything else using the activity's
            // MainViewModel sees the same red-point value. A missing or finishing activity skips
            // the update.
            ViewModelProviders.of(getActivity()).get(MainViewModel.class).showOrderRedPointObservable(isShow);
        }
    }

    /**
     * Called with whether the first page of ongoing orders held any. On the first load only, an
     * empty ongoing list switches to the history tab.
     */
    public void changeToHistory(boolean hasUnfinishedOrders) {
        if (!isFirstInit) {
            return;
        }
        // Cleared before the check, so the first call uses up the choice even when the pager is
        // gone. Example: a first call with false moves to history; later calls keep the current
        // tab until setIsFitstInit(true).
        isFirstInit = false;
        if (!hasUnfinishedOrders && vpOrder != null) {
            vpOrder.setCurrentItem(TAB_FINISHED);
        }
    }

    /**
     * 客服未读消息：有未读时联系客服入口显示未读提示
     */
    public void setUnreadCount() {
        UdeskUtils.getUnreadMessage(getActivity(), unReadCount -> {
            if (tvService != null) {
                // A count of 3 shows the unread text and 0 shows the plain one. The null check
                // covers a reply that arrives after the switch to the logged-out view.
                tvService.setText(unReadCount > 0 ? R.string.mineHint_contact_service_unread : R.string.mineHint_contact_service);
            }
        });
    }

    @Override
    public void onNotFastClickCallBack(View v) {
    }

    private int dp(int value) {
        // Converts dp to pixels by screen density and truncates the result: 45 at density 2.75
        // gives 123.75, which is cast to 123.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
