/*
 * Shows one restaurant's activity categories as swipeable tabs. newInstance stores the restaurant
 * in the arguments. initData reads it back, sets the toolbar title and requests the category list.
 * A successful response builds one TemplateFragment page per category and a MagicIndicator tab
 * strip, which FragmentContainerHelper keeps in sync with the ViewPager. An integer extra in the
 * host activity's intent can preselect a tab.
 */
package com.ca.jalvabex.customer.business.restaurants.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.RestaurantsActivitiesBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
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
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/**
 * 初始化"餐厅模板"fragment
 */
public class RestaurantTemplateFragment extends BaseFragment {
    private ViewPager vpActivities;
    private MagicIndicator miCoupons;
    private CusToolBar cusToolBar;
    private RestaurantsBean restaurantsBean;
    /**
     * Passes pager selection changes to the tab strip. It is only created once the category
     * response arrives, so it is null before then.
     */
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Pages in tab order, one per category, added by initActivitiesViewPager and handed to the
     * pager adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * 通过Param方式传值
     */
    public static RestaurantTemplateFragment newInstance(RestaurantsBean data) {
        RestaurantTemplateFragment fragment = new RestaurantTemplateFragment();
        Bundle bundle = new Bundle();
        // The key must match the one initData reads, or the restaurant is lost and nothing is
        // requested.
        bundle.putParcelable("KEY_RESTAURANTS_DATA", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_restaurant_template;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(View view) {
        vpActivities = view.findViewById(R.id.vp_restaurants_activities);
        miCoupons = view.findViewById(R.id.mi_coupons_activities);
        cusToolBar = view.findViewById(R.id.cus_restaurant_Common);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setRightSearchImage(R.mipmap.ic_search_black);
        cusToolBar.setTitleClickListener(new CusToolBar.ClickListener() {
            @Override
            public void onLeftClickCallback() {
                ((Activity) context).finish();
            }

            @Override
            public void onRightClickCallback() {
                ((RestaurantsActivity)context).addOrRemoveGoodsSearchView();
            }
        });
        // Lays out the toolbar under the status bar, using the host activity for the window.
        NotchTools.getFullScreenTools().setStatusBar(((Activity) context), cusToolBar, false);
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        // With no arguments or no restaurant stored, the title stays unset and no request is made,
        // so the pager stays empty.
        if (bundle != null) {
            restaurantsBean = bundle.getParcelable("KEY_RESTAURANTS_DATA");
        }
        if (restaurantsBean != null) {
            cusToolBar.setCenterTitle(restaurantsBean.name);
            requestRestaurantActivitiesData();
        }
    }

    private void initActivitiesViewPager(List<RestaurantsActivitiesBean> result) {
        // Pages follow the response order, so index i in result, fragmentList and the tab strip
        // all refer to the same category.
        for (RestaurantsActivitiesBean activitiesBean : result) {
            TemplateFragment templateFragment = TemplateFragment.newInstance(activitiesBean);
            fragmentList.add(templateFragment);
        }
        setMagicIndicator(miCoupons, vpActivities, result);
        fragmentContainerHelper = new FragmentContainerHelper(miCoupons);
        // Keeping as many offscreen pages as there are categories means every page stays built
        // after its first creation, instead of being destroyed when swiped away.
        vpActivities.setOffscreenPageLimit(result.size());
        vpActivities.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList));

        vpActivities.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

        //根据传入的分类id选中对应的页
        Intent intent = getActivity().getIntent();
        // 0 is the default when the extra is absent, so only positive ids select a page. The loop
        // does not stop at a match, so with duplicate ids the last one wins. For example, id 7
        // found at index 2 shows page 2.
        int couponsId = intent.getIntExtra("KEY_RESTAURANTS_CATOGRIES", 0);
        if(couponsId > 0){
            for(int i = 0; i< result.size(); i++){
                RestaurantsActivitiesBean restaurantsActivitiesBean = result.get(i);
                if(couponsId == restaurantsActivitiesBean.id){
                    vpActivities.setCurrentItem(i);
                }
            }
        }

    }

    private void setMagicIndicator(MagicIndicator magicIndicator, final ViewPager pager, final List<RestaurantsActivitiesBean> result) {

        //导航栏
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return result.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Unselected titles are lighter grey, and the colour blends toward the selected
                // shade while swiping.
                colorTransitionPagerTitleView.setNormalColor(0xff666666);
                colorTransitionPagerTitleView.setSelectedColor(0xff333333);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                colorTransitionPagerTitleView.setText(result.get(index).name);
                // Tapping a title moves the pager. The page listener above then moves the
                // indicator through the helper.
                colorTransitionPagerTitleView.setOnClickListener(v -> pager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is as wide as the title text, not the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(0xFF1CB9B6);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set is transparent, so this divider only adds a 10dp gap
        // between titles, because its width comes from getIntrinsicWidth.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 10);
            }
        });
        fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }

    /**
     * 请求 "查询餐厅活动" 列表数据
     */
    public void requestRestaurantActivitiesData() {
        Map<String, String> params = new HashMap<>();
        // The pageinfo query parameter is JSON asking for at most 30 categories, so any beyond
        // that never become tabs.
        params.put("pageinfo", "{\"limit\":30}");
        // For a restaurant id of 12 this gives the base URL followed by restaurants/12/categories.
        String url = FTApplication.getApp().getBaseUrl() + "restaurants/" + restaurantsBean.id + "/categories";
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.params(params).headers(RequestUtils.assembleRequestHeaders()).build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onRequestTime(String body) {
                    }

                    @Override
                    public void onFailed(Exception exception, int statePage, String message) {
                        // On failure the progress dialog is closed and the error is only logged,
                        // so the user sees no tabs and no message.
                        DialogManager.getInstance().dismissProgressDialog();
                        LogUtils.d(TAG, "请求\"餐厅活动\"数据 body ===error=== " + message);
                    }

                    @Override
                    public void onSuccess(String body, Headers headers, int statePage) {
                        DialogManager.getInstance().dismissProgressDialog();
                        LogUtils.d(TAG, "请求\"餐厅活动\"数据 body == " + body);
                        // The body is parsed as a JSON array of categories. An empty body, a null
                        // parse result or an empty list all leave the pager unbuilt.
                        if (!TextUtils.isEmpty(body)) {
                            List<RestaurantsActivitiesBean> result = JsonParseUtils.parseArrayJson(body, RestaurantsActivitiesBean.class);
                            if(result != null && result.size() > 0){
                                // This runs in the response callback and builds the pages, tabs
                                // and adapter once per successful response.
                                initActivitiesViewPager(result);
                            }
                        }
                    }
                });
    }

    /**
     * This override has an empty body, so any click routed here does nothing.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
