/*
 * Shows a horizontally paged set of template tabs in one of two modes chosen by an intent extra.
 * Store mode adds a search bar and asks the presenter for categories, which come back through
 * getCategoryList. Activity mode adds a plain title bar and fetches templates over HTTP itself.
 * Both paths end in setViewPager, which builds one DepartmentStoreFragment per template, links the
 * ViewPager to a MagicIndicator through a FragmentContainerHelper, and records each tab id in page
 * order so changeTabPage can map an id back to a page index. initView must run before initData,
 * because both initData paths add views to flDepartmentStore.
 */
package com.ca.jalvabex.customer.business.functionModule.DepartmentStore.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.app.Restaurant.constant.SearchConstant;
import com.ca.jalvabex.customer.app.ensearch.SearchRouter;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.ListTemplate.HomeTemplateBean;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.fragment.DepartmentStoreFragment;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.iview.IDepartmentStoreView;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.presenter.DepartmentStorePresenter;
import com.ca.jalvabex.customer.business.gioTracker.MerchandiseEventTracker;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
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
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public class ReDepartmentStoreActivity extends BaseActivity implements IDepartmentStoreView<DepartmentStorePresenter> {

    /**
     * Container that receives either the inflated search bar (store mode) or the title bar
     * (activity mode), never both in one run of initData.
     */
    private FrameLayout flDepartmentStore;
    private TextView tvCenterTitle;
    private DepartmentStorePresenter departmentStorePresenter;
    private MagicIndicator miCoupons;
    private ViewPager vpDepartmentStore;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Created in getCommonNavigator; the page-change listener in setViewPager calls it, which is
     * why setViewPager builds the navigator before adding that listener.
     */
    private FragmentContainerHelper fragmentContainerHelper;
    //true : 百货商城,false:活动页面
    private boolean isDepartmentStore;
    //点击过来，需要联动切换 tab :百货商城
    private List<Integer> tabIds = new ArrayList<>();
    /**
     * Compared with the string form of each template id; a null or unmatched value leaves the
     * first tab selected.
     */
    private String defaultTabId;

    /**
     * Creates the presenter and attaches this view only on first use; every later call returns
     * that same instance.
     */
    public DepartmentStorePresenter getDepartmentStorePresenter() {
        if (departmentStorePresenter == null) {
            departmentStorePresenter = new DepartmentStorePresenter(context);
            departmentStorePresenter.attachView(this);
        }
        return departmentStorePresenter;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_department_store;
    }

    @Override
    protected void initView() {
        flDepartmentStore = findViewById(R.id.fl_department_store);
        vpDepartmentStore = findViewById(R.id.vp_baihuo_mall);
        miCoupons = findViewById(R.id.mi_coupons_baihuo_mall);
    }

    @Override
    protected void initData() {
        // A missing extra reads as false, so the activity-page mode is the default.
        isDepartmentStore = getIntent().getBooleanExtra("KEY_MALLS_OR_EVENTS", false);
        defaultTabId = getIntent().getStringExtra("KEY_MALLS_TAB_ID");

        if (isDepartmentStore) {
            initSearchView();
            // Store categories arrive asynchronously through getCategoryList, which then calls
            // setViewPager.
            getDepartmentStorePresenter().requestGoodsCategories("");
        } else {
            initCusToolBarView();
            requestSportTemplate();
        }
    }

    private void initSearchView() {
        View searchView = View.inflate(this, R.layout.layout_search_restaurant_department, null);
        searchView.findViewById(R.id.iv_left_back_department).setOnClickListener(this);
        searchView.findViewById(R.id.et_search_restaurant_department).setOnClickListener(this);
        flDepartmentStore.addView(searchView);
    }

    private void initCusToolBarView() {
        View customTitleViewView = View.inflate(this, R.layout.layout_title_black_normal, null);
        tvCenterTitle = customTitleViewView.findViewById(R.id.tv_center_title);
        customTitleViewView.findViewById(R.id.iv_left_back_title).setOnClickListener(this);
        flDepartmentStore.addView(customTitleViewView);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // Both back buttons just finish; only the search field opens search, passing along the
        // KEY_CHARACTER_ID extra as received, which may be null.
        if (v.getId() == R.id.iv_left_back_department) {
            finish();
        } else if (v.getId() == R.id.iv_left_back_title) {
            finish();
        } else if (v.getId() == R.id.et_search_restaurant_department) {
            SearchRouter.router(this, "", SearchConstant.PART_SEARCH, getIntent().getStringExtra("KEY_CHARACTER_ID"));
        }
    }

    /**
     * Needs a non-empty list, since it reads index 0. Each call appends to fragments and tabIds
     * without clearing them, so it is meant to run once per screen.
     */
    private void setViewPager(@NonNull List<HomeTemplateBean> finalHomeTemplateBeans) {
        if (!isDepartmentStore) {
            if (tvCenterTitle != null) {
                // In activity mode the title bar shows the first template's name.
                tvCenterTitle.setText(finalHomeTemplateBeans.get(0).name);
            }
        }
        // The loop does not break on a match, so the last template whose id equals defaultTabId
        // wins. For example, defaultTabId "7" with ids [3, 7, 9] gives page 1.
        int currentTabPos = 0;
        Gson gson = new Gson();
        for (int i = 0; i < finalHomeTemplateBeans.size(); i++) {
            HomeTemplateBean homeTemplateBean = finalHomeTemplateBeans.get(i);
            //商城和活动页面联动
            if (TextUtils.equals(defaultTabId, String.valueOf(homeTemplateBean.id))) {
                currentTabPos = i;
            }
            // The blocks are serialized back to a JSON string so they can be handed to the
            // fragment as a string argument.
            String blocks = gson.toJson(homeTemplateBean.blocks);
            DepartmentStoreFragment departmentStoreFragment = DepartmentStoreFragment.newInstance(String.valueOf(homeTemplateBean.id), blocks);
            fragments.add(departmentStoreFragment);
            // tabIds stays index-aligned with fragments and the pager pages, which changeTabPage
            // relies on.
            tabIds.add(homeTemplateBean.id);
        }
        vpDepartmentStore.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        getCommonNavigator(finalHomeTemplateBeans);
        // A limit of size minus one keeps every page alive. For example, 4 tabs gives a limit of
        // 3. With one tab the value is 0, which ViewPager raises to its minimum of 1.
        vpDepartmentStore.setOffscreenPageLimit(finalHomeTemplateBeans.size() - 1);
        // The listener is added before setCurrentItem, so jumping to a non-zero default page fires
        // onPageSelected. That call updates the indicator and sends the browse event.
        vpDepartmentStore.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtils.d("POSITION=========", "====================" + position);
                fragmentContainerHelper.handlePageSelected(position);
                //发送切换Tab 的埋点 = 商品首页
                sendMerchandiseBrowseEvent(finalHomeTemplateBeans.get(position).id);
            }
        });
        // No smooth scroll, so the default tab appears directly without animating through earlier
        // pages.
        vpDepartmentStore.setCurrentItem(currentTabPos, false);
        // The pager already sits on page 0, so setCurrentItem(0) fires no selection callback; the
        // first page's browse event must be sent here by hand.
        if (currentTabPos == 0) {
            sendMerchandiseBrowseEvent(finalHomeTemplateBeans.get(0).id);
        }
    }

    private void sendMerchandiseBrowseEvent(int tabId) {
        MerchandiseEventTracker.Companion.getInstance().sendMerchandisePageEvent(String.valueOf(tabId));
    }

    /**
     * 过滤掉接口返回的 blocks 为空的数据
     */
    private List<HomeTemplateBean> filtrationHomeTemplateBeansList(@NonNull List<HomeTemplateBean> homeTemplateBeans) {
        // A single template is returned untouched even if its blocks are empty. With two or more,
        // null entries and entries with null or empty blocks are dropped, so the result can be
        // empty.
        if (homeTemplateBeans.size() == 1) {
            //如果只有一个数据，不影响逻辑，不需要处理
            return homeTemplateBeans;
        } else {
            List<HomeTemplateBean> finalHomeTemplateBeans = new ArrayList<>();
            for (HomeTemplateBean homeTemplateBean : homeTemplateBeans) {
                if (homeTemplateBean != null) {
                    if (!(homeTemplateBean.blocks == null || homeTemplateBean.blocks.size() <= 0)) {
                        finalHomeTemplateBeans.add(homeTemplateBean);
                    }
                }
            }
            return finalHomeTemplateBeans;
        }
    }

    /**
     * Tab titles are indexed the same way as the pager pages, because both come from the same list
     * in setViewPager.
     */
    private void getCommonNavigator(List<HomeTemplateBean> data) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The color-transition title view blends between the normal and selected colors as
                // the pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xff666666);
                simplePagerTitleView.setSelectedColor(0xff333333);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simplePagerTitleView.setText(data.get(index).name);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Tapping a title moves the pager, and the page-change listener then syncs
                        // the indicator and sends the tracking event.
                        vpDepartmentStore.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(0xff1cb9b6);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.6f;
            }
        });
        miCoupons.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles, not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A default ColorDrawable has a transparent color, so overriding only its width turns it
        // into 16dp of blank spacing between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(ReDepartmentStoreActivity.this, 16);
            }
        });
        // handlePageSelected on this helper is what moves the indicator when the pager changes
        // page.
        fragmentContainerHelper = new FragmentContainerHelper(miCoupons);
    }

    private void requestDepartmentStoreTemplate() {
        // A loading dialog is shown for the request, and both the success and failure callbacks
        // dismiss it.
        DialogManager.getInstance().showProgressDialog(new LoadingDialog((Activity) context));
        String url = FTApplication.getApp().getBaseUrl() + "platform_modular?theme=generalMerchandise";
        Map map = new HashMap<>();
        // The page size goes as a JSON string in a single query parameter, here limiting results
        // to 30.
        map.put("pageinfo", "{\"limit\":30}");
        Map headers = RequestUtils.assembleRequestHeaders();
        GetBuilder uploadRequest = OkHttpUtils.get().url(url)
                .params(map)
                .headers(headers);
        com.library.okhttp3.request.RequestCall requestCallList = uploadRequest.build(this.requestCallList);
        requestCallList.execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int i, String errorString) {
                DialogManager.getInstance().dismissProgressDialog();
                LogUtils.d(TAG, e.getMessage());
            }

            @Override
            public void onSuccess(String result, Headers headers, int i) {
                DialogManager.getInstance().dismissProgressDialog();
                LogUtils.d(TAG, "requestHomeTemplate  百货商城  === " + result);
                if (!TextUtils.isEmpty(result)) {
                    // This endpoint wraps the template array in a "content" field, unlike the
                    // activity endpoint, whose whole body is the array.
                    String content = JsonParseUtils.getValueByKeyFromJson(result, "content");
                    if (!TextUtils.isEmpty(content)) {
                        List<HomeTemplateBean> homeTemplateBeans = JsonParseUtils.parseArrayJson(content, HomeTemplateBean.class);
                        LogUtils.d("==-=-=-=-=-=", homeTemplateBeans.toString());
                        // An empty or unparsable array leaves the pager unbuilt; the dialog is
                        // still dismissed above.
                        if (homeTemplateBeans != null && homeTemplateBeans.size() > 0) {
                            setViewPager(homeTemplateBeans);
                        }
                    }
                }
            }
        });
    }

    private void requestSportTemplate() {
        DialogManager.getInstance().showProgressDialog(new LoadingDialog((Activity) context));
        // Different endpoint and theme from the store request, with the same paging parameter and
        // headers.
        String url = FTApplication.getApp().getBaseUrl() + "platform_modular_page?theme=activity";
        Map map = new HashMap<>();
        map.put("pageinfo", "{\"limit\":30}");
        Map headers = RequestUtils.assembleRequestHeaders();
        GetBuilder uploadRequest = OkHttpUtils.get().url(url)
                .params(map)
                .headers(headers);
        com.library.okhttp3.request.RequestCall requestCallList = uploadRequest.build(this.requestCallList);
        requestCallList.execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int i, String errorString) {
                DialogManager.getInstance().dismissProgressDialog();
                LogUtils.d(TAG, e.getMessage());
            }

            @Override
            public void onSuccess(String result, Headers headers, int i) {
                DialogManager.getInstance().dismissProgressDialog();
                LogUtils.d(TAG, "requestHomeTemplate  活动页面  === " + result);
                if (!TextUtils.isEmpty(result)) {
                    // The whole response body is parsed directly as the template array.
                    List<HomeTemplateBean> homeTemplateBeans = JsonParseUtils.parseArrayJson(result, HomeTemplateBean.class);
                    if (homeTemplateBeans != null && homeTemplateBeans.size() > 0) {
                        setViewPager(homeTemplateBeans);
                    }
                }
            }
        });
    }

    /**
     * 强制切换页面 tab
     */
    public void changeTabPage(String id) {
        // Takes the first tab whose id matches and stops. An unknown id, or a call made before
        // setViewPager has filled tabIds, changes nothing. A successful switch fires the page
        // listener, which sends the tracking event.
        for (int i = 0; i < tabIds.size(); i++) {
            if (TextUtils.equals(id, String.valueOf(tabIds.get(i)))) {
                if (vpDepartmentStore != null) {
                    vpDepartmentStore.setCurrentItem(i);
                }
                break;
            }
        }
    }

    @Override
    public void getCategoryList(String response) {
        // Presenter callback for store mode; the response is parsed directly as the template
        // array, and an empty result leaves the screen without tabs.
        if (!TextUtils.isEmpty(response)) {
            List<HomeTemplateBean> homeTemplateBeans = JsonParseUtils.parseArrayJson(response, HomeTemplateBean.class);
            LogUtils.d("==-=-=-=-=-=", homeTemplateBeans.toString());
            if (homeTemplateBeans != null && homeTemplateBeans.size() > 0) {
                setViewPager(homeTemplateBeans);
            }
        }
    }
}
