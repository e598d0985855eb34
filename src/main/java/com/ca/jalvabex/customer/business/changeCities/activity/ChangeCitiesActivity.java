/*
 * Builds a city picker with one CitiesFragment page per country code stored in the local cities
 * database, shown in a ViewPager under a tab strip of country names. initData reads the
 * shared-delivery flag from the intent, and getFragments then fills countryCodes and
 * countryNameList while creating the pages. Only after that does initMagicIndicator build the tabs
 * from those lists, so this call order matters. In shared-delivery mode there is a single page for
 * the configured country, and the tab strip is hidden. The toolbar's back arrow closes the screen.
 */
package com.ca.jalvabex.customer.business.changeCities.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import ca.jalvabex.android.metrics.SentryMetrics;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.changeCities.fragment.CitiesFragment;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.cities.CitiesDao;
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
import com.library.kit.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class ChangeCitiesActivity extends BaseActivity implements CusToolBar.ClickListener {

    private MagicIndicator miCities;
    private ViewPager vpCoupons;
    /**
     * Tab titles, one per created page and in page order, filled only on the multi-country path.
     */
    private List<String> countryNameList;
    /**
     * Holds every code from the database at first, then is replaced by the non-empty codes only,
     * so index i matches page i and tab i.
     */
    private List<String> countryCodes;
    /**
     * Raw names from the database, index-aligned with the raw code list rather than with the
     * filtered pages.
     */
    private List<String> countryNames;
    /**
     * Must be set before getFragments runs, because that method picks its branch from it.
     */
    private boolean isFromSharedDelivery;

    @Override
    protected void initView() {
        // The toolbar reports clicks back to this activity; only the left (back) callback does
        // anything.
        CusToolBar toolBar = findViewById(R.id.switch_to_Canada);
        toolBar.setCenterTitle(R.string.title_selectCity);
        toolBar.setRightLayoutVisible(false);
        toolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        toolBar.setTitleClickListener(this);
        vpCoupons = findViewById(R.id.vp_cities);
        miCities = findViewById(R.id.mi_cities);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_cities;
    }

    @Override
    protected void initData() {
        // Read first, since the adapter built two lines below calls getFragments, which depends on
        // this flag.
        isFromSharedDelivery = getIntent().getBooleanExtra("KEY_CHANGE_ADDRESS_SHARED_DELIVERY", false);
        // Keeps up to two pages on each side attached, so with few countries the fragments are not
        // rebuilt while the user swipes between them.
        vpCoupons.setOffscreenPageLimit(2);
        // getFragments fills countryCodes and countryNameList here, before initMagicIndicator
        // reads them.
        vpCoupons.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), getFragments()));
        if (isFromSharedDelivery) {
            miCities.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(miCities, View.GONE);
        } else {
            initMagicIndicator();
        }
    }

    /**
     * 切换页面
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Uses the filtered code list, so the tab count equals the page count.
                return countryCodes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xFF666666);
                simplePagerTitleView.setSelectedColor(0xFF333333);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // Names may be fewer than pages: with codes [AA, BB] and names [N0], the second
                // tab is created but gets no text.
                if (countryNameList != null && countryNameList.size() > index) {
                    simplePagerTitleView.setText(countryNameList.get(index));
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Each tab captures its own index, so tapping it moves the pager to the
                        // page at the same position.
                        vpCoupons.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(0xFF1CB9B6);
                return indicator;
            }
        });
        miCities.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // With dividers shown only between titles, this drawable's 45 dp intrinsic width spaces
        // the tabs apart; it sets no color.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 45);
            }
        });
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(miCities);
        // Passes each selected page to the helper bound to the indicator, so the tabs follow
        // swipes as well as taps.
        vpCoupons.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
        String currentCountryCode = FTApplication.getConfig().getCountryCode();
        // indexOf on the filtered list gives -1 when the configured country has no page; the pager
        // then stays on page 0.
        int currentIndex = countryCodes.indexOf(currentCountryCode);
        if (currentIndex >= 0) {
            vpCoupons.setCurrentItem(currentIndex);
        }
    }

    /**
     * 获取Fragments
     *
     * @return 相应的 Fragment
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        if (isFromSharedDelivery) {
            // A single page for the currently configured country, with no database lookup;
            // countryCodes stays unset on this path.
            fragments.add(CitiesFragment.newInstance(FTApplication.getConfig().getCountryCode(), isFromSharedDelivery));
        } else {
            CitiesDao citiesDao = AppDatabase.getInstance(context).citiesDao();
            countryNames = citiesDao.queryCountryNames();
            countryCodes = citiesDao.queryCountryCodes();
            // Logs the same metric event when either the code list or the name list has more than
            // two entries.
            if (countryCodes != null && countryCodes.size() > 2) {
                SentryMetrics.catchEvent("CityList", "CountryNumber", "More than two");
            } else if (countryNames != null && countryNames.size() > 2) {
                SentryMetrics.catchEvent("CityList", "CountryNumber", "More than two");
            }
            // When the database returns no codes, no pages are built and null is handed to the
            // pager adapter.
            if (countryCodes.isEmpty()) {
                return null;
            }
            countryNameList = new ArrayList<>();
            List<String> pageCodes = new ArrayList<>();
            // Codes [AA, "", BB] with names [N0, N1, N2] give pages AA and BB, titles N0 and N2,
            // and countryCodes [AA, BB].
            for (int i = 0; i < countryCodes.size(); i++) {
                if (!TextUtils.isEmpty(countryCodes.get(i))) {
                    fragments.add(CitiesFragment.newInstance(countryCodes.get(i), isFromSharedDelivery));
                    pageCodes.add(countryCodes.get(i));
                    if (countryNames != null && countryNames.size() > i) {
                        countryNameList.add(countryNames.get(i));
                    }
                }
            }
            countryCodes = pageCodes;
        }
        return fragments;
    }

    @Override
    public void onLeftClickCallback() {
        // The back arrow on the left closes only this screen.
        finish();
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

    @Override
    public void onRightClickCallback() {

    }
}
