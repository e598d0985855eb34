/*
 * Hosts three coupon tabs, owned, expired and used, each a CouponsFragment built with the matching
 * status string and shown in a ViewPager. initView sets up the toolbar, the pager, and a
 * MagicIndicator title bar whose indicator is moved by a FragmentContainerHelper. initData obtains
 * the CouponsViewModel. When a page is selected, the helper moves the indicator and, once the view
 * model exists, browseCouponsObservable is called with that page's status. Dagger supplies the
 * presenter through inject.
 */
package com.ca.jalvabex.customer.business.coupons;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.base.BaseAutoLanguageActivity;
import com.ca.jalvabex.customer.base.injection.DaggerActivityComponent;
import com.ca.jalvabex.customer.refactor.injection.module.ActivityModule;
import com.ca.jalvabex.customer.widget.CusToolBar;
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
import ca.jalvabex.android.utils.toolbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DisplayCouponsActivity extends BaseAutoLanguageActivity<DisplayCouponsPresenter> implements IDisplayCouponsView, CusToolBar.ClickListener {
    /**
     * Runs parallel to COUPON_STATUS: index i gives both the title of tab i and the status used
     * for fragment i and on page change, so both arrays must keep the same order and length.
     */
    private final static Integer[] TAB_NAMES = new Integer[]{R.string.coupon_tab_owned, R.string.coupon_tab_expired, R.string.coupon_tab_used};
    private final static String[] COUPON_STATUS = new String[]{"owned", "expired", "used"};
    private final static List<Integer> tabNames = Arrays.asList(TAB_NAMES);
    private CouponsViewModel couponsViewModel;

    /**
     * Filled in tab order in initView and handed to the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Needs only a Context; no extras are put in the intent.
     */
    public static void startDisplayCouponsActivity(Context context) {
        Intent intent = new Intent(context, DisplayCouponsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void inject() {
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        CusToolBar cusToolBar = findViewById(R.id.cus_toolbar);
        cusToolBar.setCenterTitle(R.string.title_coupons);
        cusToolBar.setRightLayoutVisible(false);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setTitleClickListener(this);
        // Fragment order must match TAB_NAMES, because the pager and the titles are both addressed
        // by position.
        fragments.add(CouponsFragment.newInstance(COUPON_STATUS[0]));
        fragments.add(CouponsFragment.newInstance(COUPON_STATUS[1]));
        fragments.add(CouponsFragment.newInstance(COUPON_STATUS[2]));
        ViewPager vpCoupons = findViewById(R.id.vp_coupons);
        // With three pages, a limit of 2 keeps every fragment alive, so switching tabs does not
        // recreate them.
        vpCoupons.setOffscreenPageLimit(2);
        vpCoupons.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        MagicIndicator miCoupons = (com.library.kit.indicator.MagicIndicator) findViewById(R.id.mi_coupons);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // tabNames is a fixed three-item list, so this always returns three.
                return tabNames == null ? 0 : tabNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(0xff666666);
                colorTransitionPagerTitleView.setSelectedColor(0xff333333);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                colorTransitionPagerTitleView.setText(getString(tabNames.get(index)));
                // Tapping a title moves the pager, which in turn fires onPageSelected below and
                // updates the indicator.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        vpCoupons.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 24dp width set below rather than at the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context,24));
                indicator.setLineHeight(UIUtil.dip2px(context,4));
                indicator.setRoundRadius(UIUtil.dip2px(context,2));
                indicator.setColors(0xff1CB9B6);
                return indicator;
            }
        });
        miCoupons.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // A divider between titles only, given a 45dp intrinsic width and the default
        // ColorDrawable colour, spaces the tabs apart.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 45);
            }
        });
        // The pager's page changes, not the title clicks, drive the indicator through this helper.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(miCoupons);
        vpCoupons.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
                // The status lookup uses the same position as the fragments; the call is skipped
                // while the view model is still unassigned.
                if (couponsViewModel != null) {
                    couponsViewModel.browseCouponsObservable(COUPON_STATUS[position]);
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Scoped to this activity, so fragments that request it with this activity as owner get
        // the same instance.
        couponsViewModel = ViewModelProviders.of(this).get(CouponsViewModel.class);
    }

    @Override
    public void onLeftClickCallback() {
        // The left toolbar arrow closes the screen.
        finish();
    }

    /**
     * Does nothing; the right toolbar area is hidden in initView.
     */
    @Override
    public void onRightClickCallback() {

    }
}
