/*
 * Shows a two-tab coupon picker that slides up from the bottom of the screen. One tab holds a
 * voucher list and the other a coupon-code page; both sit in a ViewPager with a MagicIndicator tab
 * strip above it. Callers launch it through startSelectCouponsActivity with an order request.
 * initView reads that request back, together with a sticky CouponsEvent taken off EventBus: the
 * shipping-type extra decides which pair of fragment classes is built, and the event picks the
 * starting tab. The close button only finishes, the "not use coupons" button sets result code
 * 16386 first, and every finish plays the slide-down animation.
 */
package com.ca.jalvabex.customer.business.coupons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.events.CouponsEvent;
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

import org.greenrobot.eventbus.EventBus;

public class SelectCouponsActivity extends BaseActivity {

    /**
     * Filled only in initView and handed to the pager adapter; list order is tab order, so index 0
     * is the voucher page and index 1 the code page. It stays empty when the activity is started
     * without extras.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab title string resources. Its length of 2 gives the navigator count and the last-tab index
     * used when coupon codes are requested, so it has to match the number of fragments added in
     * initView.
     */
    private final static Integer[] TAB_NAMES ={R.string.coupon_tab_vouchers,R.string.coupon_tab_code};

    /**
     * Extra key: a non-empty value sends initView down the CouponsFragmentOld branch.
     * startSelectCouponsActivity never sets it, so launches through that method build the new
     * fragments.
     */
    public static final String SHIPPING_TYPE = "shippingType";

    /**
     * The context is cast to Activity for startActivityForResult, so it must be an Activity; the
     * result reaches that activity's onActivityResult with request code 16385.
     */
    public static void startSelectCouponsActivity(Context context, OrderRequestEntity orderRequestEntity, boolean showCouponCodes) {
        Intent intent = new Intent(context, SelectCouponsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_SELECT_COUPON", orderRequestEntity);
        bundle.putBoolean("KEY_SHOW_COUPON_CODES", showCouponCodes);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 16385);
        ((Activity) context).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_coupons;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Taking the sticky event off the bus consumes it, so a later launch sees null unless a
        // new event is posted; it is also null when none was posted.
        CouponsEvent couponsEvent = EventBus.getDefault().removeStickyEvent(CouponsEvent.class);
        boolean showCouponCodes = false;
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // A missing or empty shipping type builds the new fragments from the order request;
            // any other value builds the old fragments, which are fed by the event.
            if (TextUtils.isEmpty(bundle.getString(SHIPPING_TYPE))) {
                showCouponCodes = bundle.getBoolean("KEY_SHOW_COUPON_CODES", false);
                CouponsFragmentNew couponsFragment = CouponsFragmentNew.newInstance((OrderRequestEntity) bundle.getParcelable("KEY_SELECT_COUPON"));
                fragments.add(couponsFragment);

                CouponsCodeFragment couponsCodeFragment = CouponsCodeFragment.newInstance((OrderRequestEntity) bundle.getParcelable("KEY_SELECT_COUPON"));
                fragments.add(couponsCodeFragment);
                // In this branch only the code page receives the event; the voucher page works
                // from the order request alone.
                couponsCodeFragment.setCouponsEvent(couponsEvent);
            } else {
                // Without an event, the owned-coupon list is opened with "only_display"; with an
                // event it gets an empty status string.
                String shippingStatus = couponsEvent == null ? "only_display" : "";
                CouponsFragmentOld couponsOld = CouponsFragmentOld.newInstance("owned", shippingStatus);
                fragments.add(couponsOld);
                couponsOld.setCouponsEvent(couponsEvent);

                CouponsCodeFragmentOld couponsCodeOld = CouponsCodeFragmentOld.newInstance();
                fragments.add(couponsCodeOld);
                couponsCodeOld.setCouponsEvent(couponsEvent);
            }
        }
        ViewPager vpCoupons = findViewById(R.id.vp_coupons);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        vpCoupons.setOffscreenPageLimit(2);
        vpCoupons.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        MagicIndicator magicIndicator = findViewById(R.id.mi_coupons);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return Arrays.asList(TAB_NAMES).size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setNormalColor(0xff666666);
                commonPagerTitleView.setSelectedColor(0xff333333);
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                commonPagerTitleView.setText(getString(Arrays.asList(TAB_NAMES).get(index)));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title clicks drive the pager, and the page-change listener below passes
                        // the new position back to the indicator.
                        vpCoupons.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(0xff1cb9b6);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setPadding(0,0,0,0);
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // An empty ColorDrawable that only reports a 21.5dp intrinsic width serves as a
        // transparent spacer; SHOW_DIVIDER_MIDDLE draws it between titles only, not at the ends.
        titleContainer.setDividerDrawable(new ColorDrawable(){
            public int getIntrinsicWidth(){
                return UIUtil.dip2px(context, 21.5);
            }
        });
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);

        vpCoupons.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(final int position) {
                // Without this, swiping between pages would not move the indicator line or the
                // title colors.
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

        // 没有可用的代金券时默认显示第二个tab
        int position = 1;
        // The event changes the tab only when it is present. Example: availability flags [0, 0, 1]
        // stop at the third coupon and keep tab 0, while all zeros or a null list move to tab 1.
        // Without an event the pager stays on its default first page.
        if (couponsEvent != null) {
            if (couponsEvent.sortedAllCouponsList != null) {
                for (CouponsBean couponsBean : couponsEvent.sortedAllCouponsList) {
                    if (couponsBean.sort_condition_available == 1) {
                        position = 0;
                        break;
                    }
                }
            }

            vpCoupons.setCurrentItem(position);
        }
        // Applied last, so a request for coupon codes overrides the event-based choice and opens
        // index 2 - 1 = 1.
        if (showCouponCodes) {
            vpCoupons.setCurrentItem(Arrays.asList(TAB_NAMES).size()-1);
        }
        // The activity itself is the listener for both buttons, and onNotFastClickCallBack tells
        // them apart by view id.
        findViewById(R.id.tv_not_use_coupons).setOnClickListener(this);
        findViewById(R.id.iv_close_x).setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-down exit animation replaces the default one and
        // mirrors the show-from-bottom entry.
        overridePendingTransition(R.anim.activity_no_anima, R.anim.activity_hide_to_bottom);
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        // Closing with the X sets no result, so the caller gets the platform default of
        // RESULT_CANCELED; "not use coupons" returns 16386 with no data.
        if (view.getId() == R.id.iv_close_x) {
            finish();

        } else if (view.getId() == R.id.tv_not_use_coupons) {
            ((SelectCouponsActivity)context).setResult(16386,null);
            ((SelectCouponsActivity)context).finish();
        }
    }
}
