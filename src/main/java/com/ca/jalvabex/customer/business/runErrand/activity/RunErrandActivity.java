/*
 * Hosts the two errand flows, take-delivery and help-me-buy, as tabs of a ViewPager with a title
 * strip above it. initData creates the fragments and wires the pager and strip through
 * initMagicIndicator, then chooses the opening tab from the intent's shipping type. Page changes
 * keep the strip in sync and send browse analytics for the shown tab. Closing by the X button or
 * by back first saves the take-delivery fragment's errand cache, then finishes.
 */
package com.ca.jalvabex.customer.business.runErrand.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils;
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.business.gioTracker.ErrandEventTracker;
import com.ca.jalvabex.customer.business.runErrand.fragment.HelpMeBuyFragment;
import com.ca.jalvabex.customer.business.runErrand.fragment.TakeDeliveryFragment;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.library.kit.indicator.FragmentContainerHelper;
import com.library.kit.indicator.MagicIndicator;
import com.library.kit.indicator.buildins.UIUtil;
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator;
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.library.kit.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.library.kit.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RunErrandActivity extends BaseActivity {
    private ViewPager vpRunErrand;
    private MagicIndicator miRunErrand;
    /**
     * Tab titles by position. The order must match the order fragments are added in initData:
     * index 0 take-delivery, index 1 help-me-buy.
     */
    private static final Integer[] TAB_NAMES = {
            R.string.runErrand_takeDelivery,
            R.string.runErrand_helpMeBuy,
    };
    private List<Fragment> fragments = new ArrayList<>();
    private TakeDeliveryFragment takeDeliveryFragment;

    @Override
    protected void initView() {
        findViewById(R.id.iv_close_x).setOnClickListener(this);
        vpRunErrand = findViewById(R.id.vp_run_errand);
        miRunErrand = findViewById(R.id.mi_run_errand);
    }

    @Override
    protected void initData() {
        // Defaults to 4 when the extra is missing. 4 opens tab 0 and sends its browse events here;
        // 3 switches to tab 1; any other value leaves the pager on its first page without sending
        // events here.
        int shippingType = getIntent().getIntExtra("KEY_ORDER_SHIPPING_TYPE", 4);
        takeDeliveryFragment = TakeDeliveryFragment.newInstance();
        HelpMeBuyFragment helpMeBuyFragment = HelpMeBuyFragment.newInstance();
        fragments.add(takeDeliveryFragment);
        fragments.add(helpMeBuyFragment);
        // Must run before setCurrentItem, because it is what attaches the adapter and the
        // page-change listener.
        initMagicIndicator();
        if (shippingType == 4) {//同城速送
            vpRunErrand.setCurrentItem(0);
            sendRunErrandEvent(ErrandEventTracker.Events.ERRAND_CITY_EXPRESS_PAGE_VIEW.getMark());
            FireBaseUtils.initGrowingIo(FireBaseEventTracker.browseOrderConfirmPageView(0, 4));

        } else if (shippingType == 3) {//购买
            vpRunErrand.setCurrentItem(1);

        }
    }

    private void initMagicIndicator() {
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        vpRunErrand.setOffscreenPageLimit(2);
        vpRunErrand.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count comes from TAB_NAMES (2), so titles and pages stay one-to-one.
                return Arrays.asList(TAB_NAMES).size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Titles fade between the normal grey and the darker selected grey as the pager
                // moves.
                simplePagerTitleView.setNormalColor(0xff666666);
                simplePagerTitleView.setSelectedColor(0xff333333);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simplePagerTitleView.setText(getString(Arrays.asList(TAB_NAMES).get(index)));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // index is captured per title, so tapping a title jumps straight to its
                        // page.
                        vpRunErrand.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(Utils.dip2px(context, 3));
                indicator.setMode(1);
                indicator.setColors(0xff1cb9b6);
                return indicator;
            }
        });
        miRunErrand.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The divider is a blank ColorDrawable whose intrinsic width is 45dp. It puts a fixed gap
        // between the two centred titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ColorDrawable dividerDrawable = new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 45);
            }
        };
        titleContainer.setDividerDrawable(dividerDrawable);
        // Forwards page selections to the indicator, so the underline follows swipes as well as
        // title taps.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(miRunErrand);
        vpRunErrand.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
                // Page positions map to the same shipping types as the intent codes: position 0
                // reports type 4, position 1 reports type 3.
                if (position == 0) {//同城速送
                    sendRunErrandEvent(ErrandEventTracker.Events.ERRAND_CITY_EXPRESS_PAGE_VIEW.getMark());
                    FireBaseUtils.initGrowingIo(FireBaseEventTracker.browseOrderConfirmPageView(0, 4));
                } else if (position == 1) {//购买
                    sendRunErrandEvent(ErrandEventTracker.Events.ERRAND_SHOPPING_PAGE_VIEW.getMark());
                    FireBaseUtils.initGrowingIo(FireBaseEventTracker.browseOrderConfirmPageView(0, 3));
                }
            }
        });
    }

    /**
     * 发送浏览
     */
    private void sendRunErrandEvent(String mark) {
        ErrandEventTracker.Companion.getInstance().sendErrandBrowseEvent(mark);
    }


    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.iv_close_x) {//关闭
            onBackPressed();
        }
    }


    @Override
    public void onBackPressed() {
        // The take-delivery fragment is created in initData; the null check covers closing before
        // that has happened. Saving happens before finish so the draft survives leaving the
        // screen.
        if (takeDeliveryFragment != null) {
            takeDeliveryFragment.getRunErrandCommonPresenter().saveRunErrandCache();//保存缓存
        }
        // Finishes directly instead of calling the superclass, so closing always runs the cache
        // save above.
        finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_run_errand;
    }
}
