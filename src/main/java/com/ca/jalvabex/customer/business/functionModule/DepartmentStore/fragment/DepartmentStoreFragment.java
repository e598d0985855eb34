/*
 * Shows the department store's restaurant list, reusing the screening list of its parent class and
 * putting template blocks such as banners above it in a header. Template data comes either as a
 * JSON array passed in the arguments or, when that is absent, from a presenter request by page id
 * whose answer arrives in getDepartCategoryDetail. Both paths dispatch each block separately to a
 * lazily created DepartmentStoreTemplateViewPresenter, which hands built views back through
 * addView. The list starts with one placeholder row and an empty footer message, and the footer
 * text is restored once real restaurant data is set. Banner clicks on general merchandise links
 * switch tabs in the hosting activity instead of opening a page.
 */
package com.ca.jalvabex.customer.business.functionModule.DepartmentStore.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.Restaurant.widgets.state.NetStateView;
import com.ca.jalvabex.customer.app.chrestaurant.fragment.ChScreenRestaurantListFragment;
import com.ca.jalvabex.customer.app.chrestaurant.model.ChScreeningRequest;
import com.ca.jalvabex.customer.bean.ListTemplate.HomeTemplateBean;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.activity.ReDepartmentStoreActivity;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.iview.IDepartmentStoreTemplateView;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.model.DepartmentStoreTemplateModel;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.presenter.DepartmentStoreTemplateViewPresenter;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.utils.DepartmentStoreDividerItemDecoration;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 百货广场商家列表页面
 */
public class DepartmentStoreFragment extends ChScreenRestaurantListFragment implements IDepartmentStoreTemplateView<DepartmentStoreTemplateViewPresenter> {
    private static final String KEY_BAIHUO_MALL_DATA = "KEY_BAIHUO_MALL_DATA"; //模板列表数据
    private static final String KEY_BAIHUO_MALL_ID = "KEY_BAIHUO_MALL_ID";  //二级页id


    private DepartmentStoreTemplateViewPresenter departmentStoreTemplateViewPresenter;

    private LinearLayout llConfigurationContainer;//banner容器


    private DepartmentStoreDividerItemDecoration simpleDividerItemDecoration;

    private DepartmentStoreTemplateModel departmentStoreTemplateModel = new DepartmentStoreTemplateModel();

    /**
     * @param id   二级页id
     * @param data 模板数据
     */
    public static DepartmentStoreFragment newInstance(String id, String data) {
        // Both values are stored as strings and only read in onFragmentFirstVisible, so loading
        // waits until the page is first shown.
        DepartmentStoreFragment fragment = new DepartmentStoreFragment();
        Bundle args = new Bundle();
        args.putString(KEY_BAIHUO_MALL_DATA, data);
        args.putString(KEY_BAIHUO_MALL_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_baihuo_mall;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View parentView) {
        rvList = (RecyclerView) parentView.findViewById(R.id.rv_list);
        nsvNetStatus = new NetStateView(parentView.getContext());
        viewDataInit();
        initBundle();
        //增加一个配置斥层 类似头布局
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_restaurants_list_header, rvList, false);
        // The header is inflated with rvList as parent but not attached, so it takes RecyclerView
        // layout params; its container later receives every template view through addView.
        llConfigurationContainer = header.findViewById(R.id.ll_header_container);
        adapter.addHeaderView(header);

        // 从第二父亲开始 设置间隔
        simpleDividerItemDecoration = new DepartmentStoreDividerItemDecoration(getContext(), Utils.dip2px(context, 15), Utils.dip2px(context, 15));
        // Both gaps are 15 dp converted to pixels for the current screen density.
        simpleDividerItemDecoration.setStartNumber(1);
        simpleDividerItemDecoration.setLastNumber(2);
        rvList.addItemDecoration(simpleDividerItemDecoration);

        //百货主页面再进注掉猫头布局
        adapter.setCustomNoMoreMessage(true, "");
        //模拟新增一条数据
        adapter.setNewData(new ArrayList<RestaurantBean>() {{
            // One empty RestaurantBean fills the list until restaurant data arrives, and the
            // footer message was cleared to an empty string just before so no end-of-list text
            // shows under it.
            add(new RestaurantBean());
        }});
        //从新刷新分割线
        rvList.removeItemDecorationAt(0);
        //不支持上下拉更多
        adapter.loadMoreEnd();
    }



    /**
     * 用户可见时、非首次可见时调用
     *
     * @param isVisibleToUser 是否可见状态
     */

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        // Hiding the page dismisses the shared progress dialog, so a dialog opened by the id
        // request below does not stay over another tab.
        if (!isVisibleToUser) {
            DialogManager.getInstance().dismissProgressDialog();
        }
    }

    /**
     * 当前Fragment真正第一次对用户可见时调用该方法
     */
    @Override
    protected void onFragmentFirstVisible() {
        if (getArguments() != null) {
            // Both keys come from newInstance; the literal text "null" is treated like an empty
            // string below, so either means no template was passed.
            String bhmallData = getArguments().getString(KEY_BAIHUO_MALL_DATA);
            String bhmallId = getArguments().getString(KEY_BAIHUO_MALL_ID);
            //没有模板数据时 按二级页id请求
            if ("null".equals(bhmallData) || TextUtils.isEmpty(bhmallData)) {
                // An id that converts to 0, with 0 as the given fallback, ends the load before any
                // dialog is shown.
                if (Utils.convertToInt(bhmallId, 0) == 0) {
                    return;
                }
                DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(getActivity()));
                getDepartmentStoreTemplateViewPresenter().requestGoodsCategoriesDetail(bhmallId);
            } else {
                //解析传入的json模板
                List<Object> dataTemplate = JsonParseUtils.parseArrayJson(bhmallData, Object.class);
                // Each element of the parsed array is turned back into its own JSON string and
                // dispatched one at a time; an empty array dispatches nothing.
                Gson gson = new Gson();
                for (Object obj : dataTemplate) {
                    //兼容老模板 默认给百货
                    getDepartmentStoreTemplateViewPresenter().setTheme("generalMerchandise");
                    // The theme is set again before every block, so each dispatch sees the general
                    // merchandise theme.
                    getDepartmentStoreTemplateViewPresenter().dispatchDataTemplate(gson.toJson(obj));
                }
            }
        }
    }

    //重新赋值 让猫头布局显示
    @Override
    public void setListData(String page, List<RestaurantBean> newBeans) {
        // The parent fills the list first; the footer text then replaces the empty string initView
        // set for the placeholder row.
        super.setListData(page, newBeans);
        adapter.setCustomNoMoreMessage(true, getResources().getString(R.string.restaurants_loadEnd));
    }

    //重新赋值 让猫头布局显示
    @Override
    public void addListData(String page, List<RestaurantBean> newBeans) {
        // Same as setListData, for appended pages.
        super.addListData(page, newBeans);
        adapter.setCustomNoMoreMessage(true, getResources().getString(R.string.restaurants_loadEnd));
    }

    private DepartmentStoreTemplateViewPresenter getDepartmentStoreTemplateViewPresenter() {
        // Created on first use and attached to this view once; every later call, including from
        // onResume, onPause and onDestroy, reuses the same instance.
        if (departmentStoreTemplateViewPresenter == null) {
            departmentStoreTemplateViewPresenter = new DepartmentStoreTemplateViewPresenter(getContext(), departmentStoreTemplateModel);
            departmentStoreTemplateViewPresenter.attachView(this);
        }
        return departmentStoreTemplateViewPresenter;
    }

    @Override
    public void initRestaurantsListView(ChScreeningRequest tempRequest) {
        // defaultRequest is assigned before the request parameters are built, then only the
        // restaurant list is requested.
        defaultRequest = tempRequest;
        mPresenter.requestOnlyRestaurant(getRestaurantListRequestParam());
    }

    @Override
    public void addView(View header) {
        // Template views stack in the header container in the order the presenter delivers them.
        llConfigurationContainer.addView(header);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void isShowUiComponents(boolean value) {

    }


    //重写的跳转逻辑

    @Override
    public void onBannerClick(String bannerLink, String value) {
        // For a general merchandise link, the "id" parameter names the tab to show and the context
        // is cast to ReDepartmentStoreActivity to switch to it, so this fragment must live in that
        // activity; other links go to the generic link handler with value.
        LinkSkipActivityManager skipActivityManager = LinkSkipActivityManager.getInstance();
        //首页跳转分类需要处理
        if (LinkSkipActivityManager.getInstance().isGeneralMerchandise(bannerLink)) {
            String id = skipActivityManager.getValueByName(bannerLink, "id");
            ((ReDepartmentStoreActivity) context).changeTabPage(id);
        } else {
            skipActivityManager.skipActivity(context, bannerLink, value);
        }
    }

    /**
     * 重写 百货三级页模板数据返回
     *
     * @param value 模板数据
     */
    @Override
    public void getDepartCategoryDetail(String value) {
        // An unparseable answer gives null and nothing is shown.
        HomeTemplateBean homeTemplateBean = JsonParseUtils.parseObjectJson(value, HomeTemplateBean.class);
        if (homeTemplateBean == null) {
            return;
        }
        // blocks is serialized back to JSON and read as a generic list, so each block can be
        // dispatched as its own JSON string, as in onFragmentFirstVisible.
        List<Object> dataTemplate = JsonParseUtils.parseArrayJson(new Gson().toJson(homeTemplateBean.blocks), Object.class);
        Gson gson = new Gson();
        for (Object obj : dataTemplate) {
            //兼容老模板 默认给百货
            getDepartmentStoreTemplateViewPresenter().setTheme("generalMerchandise");
            getDepartmentStoreTemplateViewPresenter().dispatchDataTemplate(gson.toJson(obj));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's banners are resumed and paused along with the fragment.
        getDepartmentStoreTemplateViewPresenter().onResumeBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        getDepartmentStoreTemplateViewPresenter().onPauseBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If no presenter was created yet, the getter creates and attaches one here only for it to
        // be detached.
        getDepartmentStoreTemplateViewPresenter().detachView();
    }

    //百货主页UI特殊 不需要添加导航
    @Override
    public void addNavigationView(String value) {

    }

    // The department store page shows its restaurants in this list itself; DepartmentStoreTemplateViewPresenter
    // never asks it to open a separate restaurant list (as in FreshFragment).
    @Override
    public void goRestaurantsList(String canteenCharacterId, String preferShippingType, String canteenCharacterName, ArrayList<String> tags) {

    }
}
