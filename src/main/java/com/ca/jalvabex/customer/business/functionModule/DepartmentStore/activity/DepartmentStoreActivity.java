/*
 * Shows a tabbed page built from server-sent templates, in one of two modes picked by an intent
 * flag: a mall page with a search header or an activity page with a plain title bar. initData
 * picks the header and starts one GET request, and its success callback hands the parsed
 * HomeTemplateBean list to setViewPager. setViewPager drops templates without blocks, makes one
 * DepartmentStoreFragment per template and links the ViewPager to a MagicIndicator tab strip
 * through FragmentContainerHelper. fragments and tabIds are filled in step, so index i in both
 * names the same template, which changeTabPage relies on to jump to a tab by id.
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
import com.ca.jalvabex.customer.business.gioTracker.MerchandiseEventTracker;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.library.kit.indicator.FragmentContainerHelper;
import com.library.kit.indicator.MagicIndicator;
import com.library.kit.indicator.buildins.UIUtil;
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator;
import com.library.kit.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.library.kit.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.library.kit.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public class DepartmentStoreActivity extends BaseActivity {
    /**
     * Filled only by setViewPager, in the same order as tabIds, and passed to the pager adapter,
     * so page index equals tab index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    //记录位置
    private List<Integer> tabIds = new ArrayList<>();
    /**
     * Tab strip above the pager; hidden when only one template is left after filtering.
     */
    private MagicIndicator miCoupons;
    /**
     * Created in getCommonNavigator, which setViewPager calls before it adds the page listener, so
     * the listener always finds it set.
     */
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Holds whichever header layout initData inflates, search bar or title bar, never both.
     */
    private FrameLayout flDepartmentStore;
    private ViewPager vpDepartmentStore;
    /**
     * Set only in activity mode; stays null in mall mode, which is why setViewPager checks it
     * before use.
     */
    private TextView tvCenterTitle;
    /**
     * From the intent; a missing extra gives false, which selects activity mode.
     */
    private boolean isDepartmentStore;
    /**
     * May be null; compared with each template id as a string, and if nothing matches the first
     * tab is shown.
     */
    private String defaultTabId;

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
        isDepartmentStore = getIntent().getBooleanExtra("KEY_MALLS_OR_EVENTS", false);
        defaultTabId = getIntent().getStringExtra("KEY_MALLS_TAB_ID");

        // Header and endpoint are chosen together, so mall mode always gets the search header and
        // the mall request, and activity mode the title bar and the activity request.
        if (isDepartmentStore) {
            initSearchView();
            requestDepartmentStoreTemplate();
        } else {
            initCusToolBarView();
            requestSportTemplate();
        }
    }

    private void initSearchView() {
        // Inflated with no parent and then added to the frame; clicks go to onNotFastClickCallBack
        // because the listener is this activity.
        View inflate = View.inflate(DepartmentStoreActivity.this, R.layout.layout_search_restaurant_department, null);
        inflate.findViewById(R.id.iv_left_back_department).setOnClickListener(this);
        inflate.findViewById(R.id.et_search_restaurant_department).setOnClickListener(this);
        flDepartmentStore.addView(inflate);
    }

    private void initCusToolBarView() {
        View inflate = View.inflate(DepartmentStoreActivity.this, R.layout.layout_title_black_normal, null);
        tvCenterTitle = inflate.findViewById(R.id.tv_center_title);
        inflate.findViewById(R.id.iv_left_back_title).setOnClickListener(this);
        flDepartmentStore.addView(inflate);
    }

    /**
     * Handles the clicks registered in both header builders: either back button closes the page,
     * and the search field opens search with an empty keyword, the part-search type and the
     * KEY_CHARACTER_ID extra given to this activity, which may be null.
     */
    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.iv_left_back_department) {
            finish();
        } else if (v.getId() == R.id.iv_left_back_title) {
            finish();
        } else if (v.getId() == R.id.et_search_restaurant_department) {
            //search
            SearchRouter.router(DepartmentStoreActivity.this, "", SearchConstant.PART_SEARCH, getIntent().getStringExtra("KEY_CHARACTER_ID"));
        }
    }

    private void setViewPager(@NonNull List<HomeTemplateBean> list) {
        List<HomeTemplateBean> finalHomeTemplateBeans = filtrationHomeTemplateBeansList(list);
        // If every template lacks blocks, no pages, tabs or tracking events are created.
        if (finalHomeTemplateBeans.isEmpty()) {
            return;
        }
        int defaultPostion = 0;
        if (finalHomeTemplateBeans.size() == 1) {
            miCoupons.setVisibility(View.GONE);
        }
        // In activity mode the title bar shows the first remaining template's name.
        if (!isDepartmentStore) {
            if (tvCenterTitle != null) {
                tvCenterTitle.setText(finalHomeTemplateBeans.get(0).name);
            }
        }
        Gson gson = new Gson();
        for (int i = 0; i < finalHomeTemplateBeans.size(); i++) {
            HomeTemplateBean homeTemplateBean = finalHomeTemplateBeans.get(i);
            // Example: defaultTabId "12" with ids 5, 12, 30 gives defaultPostion 1; if several ids
            // matched, the last one would win.
            if (TextUtils.equals(defaultTabId, String.valueOf(homeTemplateBean.id))) {
                defaultPostion = i;
            }
            // Blocks go to the fragment as a JSON string so they can travel as a plain argument.
            String blocks = gson.toJson(homeTemplateBean.blocks);
            DepartmentStoreFragment storeFragment = DepartmentStoreFragment.newInstance(String.valueOf(homeTemplateBean.id), blocks);
            fragments.add(storeFragment);
            tabIds.add(homeTemplateBean.id);
        }
        vpDepartmentStore.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        getCommonNavigator(finalHomeTemplateBeans);
        // Keeps every page alive: 4 tabs give a limit of 3; with one tab the limit 0 is raised by
        // ViewPager to its minimum of 1.
        vpDepartmentStore.setOffscreenPageLimit(finalHomeTemplateBeans.size() - 1);
        vpDepartmentStore.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tab strip in step with swipes as well as tab clicks.
                fragmentContainerHelper.handlePageSelected(position);

                //GIO
                sendMerchandiseBrowseEvent(finalHomeTemplateBeans.get(position).id);
            }
        });
        // The listener is already attached, so moving to a non-zero page fires onPageSelected,
        // which sends the browse event.
        vpDepartmentStore.setCurrentItem(defaultPostion, false);

        // Selecting page 0 on a fresh pager is no change and fires no callback, so the first
        // page's browse event is sent here by hand.
        if (defaultPostion == 0) {
            sendMerchandiseBrowseEvent(finalHomeTemplateBeans.get(0).id);
        }
    }

    /**
     * 发送页面浏览埋点
     *
     * @param id 模板 id
     */
    private void sendMerchandiseBrowseEvent(int id) {
        // The template id is sent as a string to the shared tracker instance.
        MerchandiseEventTracker.Companion.getInstance().sendMerchandisePageEvent(String.valueOf(id));
    }

    /**
     * A one-item list comes back unchanged, even if that item is null or has no blocks; otherwise
     * only non-null templates with at least one block are kept. Example: A with 2 blocks, B with
     * null blocks and C with 0 blocks give just A.
     */
    private List<HomeTemplateBean> filtrationHomeTemplateBeansList(@NonNull List<HomeTemplateBean> templateBeanList) {
        if (templateBeanList.size() == 1) {
            return templateBeanList;
        }
        List<HomeTemplateBean> filtrationHomeTemplateBeanList = new ArrayList<>();
        for (HomeTemplateBean bean : templateBeanList) {
            if (bean != null && bean.blocks != null && bean.blocks.size() > 0) {
                filtrationHomeTemplateBeanList.add(bean);
            }
        }
        return filtrationHomeTemplateBeanList;
    }


    private void getCommonNavigator(List<HomeTemplateBean> homeTemplateBeans) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Uses the same filtered list as the pages, so tab count and page count always
                // match.
                return homeTemplateBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setNormalColor(0xff666666);
                commonPagerTitleView.setSelectedColor(0xff333333);
                commonPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                commonPagerTitleView.setText(homeTemplateBeans.get(index).name);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scrolls smoothly to the page; the page listener then updates the tab
                        // strip and sends the browse event.
                        vpDepartmentStore.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(0xff1CB9B6);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.6F;
            }
        });

        miCoupons.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color is transparent, so the dividers only add 16dp of space
        // between titles and none before the first or after the last.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(DepartmentStoreActivity.this, 16);
            }
        });
        // Bound to the tab strip so handlePageSelected can move its indicator.
        fragmentContainerHelper = new FragmentContainerHelper(miCoupons);
    }

    /**
     * 请求-百货模板
     */
    private void requestDepartmentStoreTemplate() {
        // The loading dialog is closed in both success and failure callbacks.
        DialogManager.getInstance().showProgressDialog(new LoadingDialog((Activity) context));
        String getHomeUrl = FTApplication.getApp().getBaseUrl() + "platform_modular?theme=generalMerchandise";

        Map<String, String> paramsMap = new HashMap<>();
        // The pageinfo value is the JSON text {"limit":30}, so at most that many templates are
        // asked for.
        paramsMap.put("pageinfo", "{\"limit\":" + 30 + "}");
        OkHttpUtils
                .get()
                .url(getHomeUrl)
                .params(paramsMap)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int id, String errorStr) {
                        // On failure the page stays empty and the error message is only logged.
                        DialogManager.getInstance().dismissProgressDialog();
                        LogUtils.d(TAG, e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response, Headers headers, int id) {
                        DialogManager.getInstance().dismissProgressDialog();
                        LogUtils.d(TAG, "requestHomeTemplate  百货商城  === " + response);
                        if (!TextUtils.isEmpty(response)) {
                            // The mall response wraps the template array under "content", unlike
                            // the activity response, which is parsed directly.
                            String value = JsonParseUtils.getValueByKeyFromJson(response, "content");
                            if (!TextUtils.isEmpty(value)) {
                                List<HomeTemplateBean> homeTemplateBeans = JsonParseUtils.parseArrayJson(value, HomeTemplateBean.class);
                                // A null or empty parse result leaves the page without tabs.
                                if (homeTemplateBeans != null && homeTemplateBeans.size() > 0) {
                                    setViewPager(homeTemplateBeans);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 活动
     */
    private void requestSportTemplate() {
        // Same flow as the mall request, but with another endpoint and a response whose body is
        // the array itself.
        DialogManager.getInstance().showProgressDialog(new LoadingDialog((Activity) context));
        String getHomeUrl = FTApplication.getApp().getBaseUrl() + "platform_modular_page?theme=activity";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageinfo", "{\"limit\":" + 30 + "}");
        OkHttpUtils
                .get()
                .url(getHomeUrl)
                .params(paramsMap)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int id, String errorStr) {
                        // On failure only the dialog is closed and the message logged; nothing is
                        // shown.
                        DialogManager.getInstance().dismissProgressDialog();
                        LogUtils.d(TAG, e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response, Headers headers, int id) {
                        DialogManager.getInstance().dismissProgressDialog();
                        LogUtils.d(TAG, "requestHomeTemplate  活动页面  === " + response);
                        if (!TextUtils.isEmpty(response)) {
                            // The whole response is parsed as a top-level array of templates.
                            List<HomeTemplateBean> homeTemplateBeans = JsonParseUtils.parseArrayJson(response, HomeTemplateBean.class);
                            if (homeTemplateBeans != null && homeTemplateBeans.size() > 0) {
                                setViewPager(homeTemplateBeans);
                            }
                        }
                    }
                });
    }

    /**
     * 更改 tab位置
     */
    public void changeTabPage(String tabId) {
        // Scans tabIds in tab order and moves to the first match with smooth scroll. Example: ids
        // 5, 12, 30 and tabId "30" select page 2. An unknown id, or a call before the templates
        // arrive while tabIds is still empty, does nothing.
        for (int i = 0; i < tabIds.size(); i++) {
            if (TextUtils.equals(tabId, String.valueOf(tabIds.get(i)))) {
                if (vpDepartmentStore != null) {
                    vpDepartmentStore.setCurrentItem(i);
                }
                return;
            }
        }
    }
}
