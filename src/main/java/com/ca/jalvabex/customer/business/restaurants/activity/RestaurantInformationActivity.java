/*
 * Shows a restaurant's user reviews and merchant information as two pages of a ViewPager, with a
 * tab bar above them. initView takes the restaurant from the intent, creates the two fragments and
 * wires the tab bar to the pager in both directions. Tapping a title moves the pager, and page
 * changes are passed to a FragmentContainerHelper that moves the indicator. An optional start page
 * comes from the KEY_EVALUATE_TYPE extra.
 */
package com.ca.jalvabex.customer.business.restaurants.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.fragment.MerchantFragment;
import com.ca.jalvabex.customer.business.restaurants.fragment.ReviewsFragment;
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

/**
 * =============================
  * 餐厅信息的页面
 * <p>
 * <p>
 * =============================
 */
public class RestaurantInformationActivity extends BaseActivity {

    /**
     * String resource ids of the tab titles. Their order must match the order of the fragments
     * added in initView, because tab index i selects page i.
     */
    private static final Integer[] TAB_NAMES = new Integer[]{
            R.string.restaurant_userEvaluation,
            R.string.restaurant_merchantInformation};

    /**
     * Fixed-size list view of TAB_NAMES; its size is the tab count the navigator reports.
     */
    private static final List<Integer> tabNames = Arrays.asList(TAB_NAMES);

    /**
     * Pages of the pager in display order: reviews first, then merchant information.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_restaurant_information;
    }

    /** 餐厅信息 */
    private RestaurantsBean restaurantsBean;

    @Override
    protected void initView() {

        // 取得商家信息
        restaurantsBean = getIntent().getParcelableExtra("KEY_RESTAURANTS_DATA");

        // 用户评价
        ReviewsFragment reviewsFragment = ReviewsFragment.newInstance(restaurantsBean != null ? String.valueOf(restaurantsBean.id) : "");

        // 商家信息
        MerchantFragment merchantFragment = MerchantFragment.newInstance(restaurantsBean);

        // The add order fixes the page indices: 0 is reviews and 1 is merchant information.
        fragments.add(reviewsFragment);
        fragments.add(merchantFragment);

        ViewPager vp_restaurant_information = findViewById(R.id.vp_restaurant_information);

        TabFragmentPagerAdapter mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vp_restaurant_information.setAdapter(mAdapter);

        // 返回
        findViewById(R.id.iv_back_restaurant_information).setOnClickListener(this);

        // Tab
        MagicIndicator magicIndicator = findViewById(R.id.mi_restaurant_information);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabNames.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Title text is 16 dp and reads its string from the resource id at the same index
                // as the page.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(0xFC333333);
                colorTransitionPagerTitleView.setSelectedColor(0xFF333333);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                colorTransitionPagerTitleView.setText(context.getResources().getString(tabNames.get(index)));

                // index is captured as final, so each title moves the pager to its own page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        vp_restaurant_information.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator line is 24 dp wide and 4 dp tall with a 2 dp corner radius, drawn
                // in one fixed colour.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(Utils.dip2px(context, 24));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setColors(0xFF13C2C2);
                return linePagerIndicator;
            }
        });

        // The navigator must be set before getTitleContainer is read, since the titles are laid
        // out by the navigator.
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles. Their visible effect is the gap, because
        // getIntrinsicWidth below returns 10 dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 10);
            }
        });

        // The helper is tied to the indicator and is told of page changes so the tab highlight
        // follows swipes.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        vp_restaurant_information.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                fragmentContainerHelper.handlePageSelected(index);
            }
        });

        // 用户评价
        int evaluateType = getIntent().getIntExtra("KEY_EVALUATE_TYPE", 0);
        // 0 or a missing extra keeps page 0, the reviews. A value of 1 opens the merchant
        // information page.
        if (evaluateType > 0) {
            vp_restaurant_information.setCurrentItem(evaluateType);
            // Moves the indicator directly, in addition to the pager's own page-change callback.
            fragmentContainerHelper.handlePageSelected(evaluateType);
        }
    }

    /**
     * Click handler for views registered with this activity. Only the back button has an action;
     * other ids are ignored.
     */
    @Override
    public void onNotFastClickCallBack(View v) {
        switch (v.getId()) {
            case R.id.iv_back_restaurant_information:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // DO NOTHING
    }
}
