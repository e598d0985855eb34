/*
 * Shows one tab of the user's coupon list, chosen by a tab flag ("owned", "used", "expired")
 * passed in the arguments. initData reads the flag, asks the presenter for the first page and
 * listens to an activity-wide CouponsViewModel for browse events. The adapter's load-more listener
 * asks for further pages. The presenter answers through refreshCouponsListDisplay, which adds each
 * page to couponsList, tells the adapter whether paging continues, and shows a placeholder when
 * nothing has arrived. The "owned" tab also gets a loading dialog, a rules link and analytics for
 * each page.
 */
package com.ca.jalvabex.customer.business.coupons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.BaseFunctionalFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.base.injection.DaggerFragmentComponent;
import com.ca.jalvabex.customer.base.injection.FragmentModule;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.InviteFriendsBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker;
import com.ca.jalvabex.customer.business.h5.H5InteractionWebActivity;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 优惠券
 */
public class CouponsFragment extends BaseFunctionalFragment<CouponsPresenter> implements ICouponsView {

    private RecyclerView rvCoupons;
    private CouponsAdapterNew couponsAdapter;
    /**
     * Holds every page received so far; the same list goes to the adapter constructor and is read
     * again when a browse event asks for analytics.
     */
    private List<CouponsBeanNew> couponsList = new ArrayList<>();
    /**
     * Filled in initData from the arguments and sent unchanged with every request, so every page
     * this fragment asks for belongs to one tab.
     */
    private String tabFlag;
    //规则
    private View rules;
    /**
     * Compared against getDisplayKind in getCardTypeList; kinds outside these three are left out
     * of the analytics value.
     */
    private static final int TYPE_MERCHANT = 0; // 享受餐厅优惠
    private static final int TYPE_PLATFORM = 1; // 享受平台优惠
    private static final int TYPE_CASH = 2; // 抵扣券


    /**
     * Stores the flag under the key that initData reads back; a fragment made without this method
     * has no arguments and never requests coupons.
     */
    public static CouponsFragment newInstance(String tabFlag) {
        CouponsFragment fragment = new CouponsFragment();
        Bundle args = new Bundle();
        args.putString("KEY_COUPONS_TAB_FLAG", tabFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject() {
        // Builds the component with the context field, which onAttach sets before calling super.
        DaggerFragmentComponent
                .builder()
                .fragmentModule(new FragmentModule(context))
                .build()
                .inject(this);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_coupons;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        // Assigned before super.onAttach runs, so the field is already set for any base-class work
        // done there.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected void initView(View view) {
        rvCoupons = view.findViewById(R.id.rv_coupons);
        rvCoupons.setNestedScrollingEnabled(false);
        rvCoupons.setHasFixedSize(true);
        rvCoupons.setFocusable(false);
        //设置适配器
        couponsAdapter = new CouponsAdapterNew(context, GioBaseEventTracker.MINE, couponsList);
        // Only the tab flag is passed, so which page comes next is decided inside the presenter.
        couponsAdapter.openLoadAnimation(1);
        // 分页加载
        couponsAdapter.setOnLoadMoreListener(() -> {
            mPresenter.requestMyCoupons(tabFlag);
        }, rvCoupons);
        couponsAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Returns early when Utils.isAnArray rejects this adapter and position, before
            // getData().get(position) is read.
            if (Utils.isAnArray(adapter, position)) {
                return;
            }
            if (view1.getId() == R.id.coupons_go_to_restaurant) {
                // Navigation to a restaurant only happens when the configured home page style is
                // 1; otherwise the tap does nothing.
                if (FTApplication.getConfig().getHomePageStyle() != 1) {
                    return;
                }
                CouponsBeanNew storeData = (CouponsBeanNew) adapter.getData().get(position);
                // Skips null items, items not marked as go-to-restaurant, and ids of zero or
                // below; an item with restaurant id 0 opens nothing and sends no event.
                if (null == storeData || !storeData.isGoToRestaurant() || storeData.getRestaurantId() <= 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_RESTAURANTS_ID", storeData.getRestaurantId());
                StoreDetailsRouter.startStoreDetailsActivity(context, bundle);
                //埋点
                UserCenterEventTracker.Companion.getInstance()
                        .sendCouponPageClick(getTab(tabFlag), String.valueOf(storeData.getRestaurantId()));
            }

        });

        rvCoupons.setLayoutManager(new LinearLayoutManager(context));
        rvCoupons.setAdapter(couponsAdapter);
        rules = view.findViewById(R.id.coupons_rules_rl);
        // Opens the rules page in the in-app web view, with URL and title taken from string
        // resources and the loading flag set to false.
        rules.setOnClickListener((v) -> {
            //埋点
            UserCenterEventTracker.Companion.getInstance().sendCouponPageAllCouponRulesClick();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_H5_WEBVIEW_URL", getResources().getString(R.string.coupons_rules_web_url));
            bundle.putString("KEY_H5_WEBVIEW_TITLE", getResources().getString(R.string.coupons_rules_web_title));
            bundle.putBoolean("KEY_H5_WEBVIEW_LOADING", false);
            Intent intent = new Intent(context, H5InteractionWebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    @Override
    protected void onNotFastClickCallBack(View v) {

    }

    @Override
    protected void initData() {
        Bundle arg = getArguments();
        // Without arguments there is no tab flag, so nothing is requested and no observer is
        // registered.
        if (arg == null) {
            return;
        }
        tabFlag = arg.getString("KEY_COUPONS_TAB_FLAG");
        init();
        // Scoped to the activity, so every coupon tab in the same activity shares one view model
        // and sees the same browse events.
        CouponsViewModel couponsViewModel = ViewModelProviders.of((FragmentActivity) context).get(CouponsViewModel.class);
        couponsViewModel.browseCouponsObserver().observe(this, tabFlag -> {
            // The lambda parameter shadows the field; this.tabFlag is this fragment's tab, so only
            // the matching tab reports, using all coupons loaded so far.
            if (TextUtils.equals(this.tabFlag, tabFlag)) {
                sendCouponPageEvent(tabFlag, getCardTypeList(couponsList));
            }
        });
    }

    private void init() {
        //默认分页第一页
        mPresenter.requestMyCoupons(tabFlag);
    }

    private void sendCouponPageEvent(String flag, String cardTypeList) {
        //埋点
        UserCenterEventTracker.Companion.getInstance().sendCouponPageEvent(getTab(flag), cardTypeList);
    }

    private String getTab(String tab) {
        // Turns the internal flag into the analytics label, for example "used" becomes "Used"; any
        // unknown flag gives an empty label.
        switch (tab) {
            case "owned":
                return "Unused";
            case "used":
                return "Used";
            case "expired":
                return "Expired";
            default:
                return "";
        }
    }

    private String getCardTypeList(List<CouponsBeanNew> couponsList) {
        if (couponsList == null || couponsList.isEmpty()) {
            return "";
        }
        //使用TreeSet无重复并且有序
        Set<Integer> cardTypes = new TreeSet<Integer>();
        for (CouponsBeanNew item : couponsList) {
            if (item.getDisplayKind() == TYPE_PLATFORM) {
                cardTypes.add(1);
            } else if (item.getDisplayKind() == TYPE_MERCHANT) {
                cardTypes.add(0);
            } else if (item.getDisplayKind() == TYPE_CASH) {
                cardTypes.add(2);
            }
        }
        // A list holding only unknown kinds returns an empty string instead of serializing an
        // empty set.
        if (cardTypes.isEmpty()) {
            return "";
        }
        return JsonParseUtils.parseObjectToJson(cardTypes);
    }

    /**
     * 邀请好友配置
     */
    public static InviteFriendsBean getInviteFriendsBean(Context context) {
        InviteFriendsBean obj = null;
        String inviteFriendsStr = CacheManager.getInviteFriends(context);

        if (!TextUtils.isEmpty(inviteFriendsStr)) {
            obj = JsonParseUtils.parseObjectJson(inviteFriendsStr, InviteFriendsBean.class);
        }
        if (obj == null) {
            obj = new InviteFriendsBean();
        }
        return obj;
    }

    @Override
    public void refreshCouponsListDisplay(List<CouponsBeanNew> dataList) {
        couponsList.addAll(dataList);
        // A non-empty page marks loading as done and leaves paging on; an empty page calls
        // loadMoreEnd(false) to stop further loading.
        if (dataList != null && dataList.size() != 0) {
            couponsAdapter.loadMoreComplete();
        } else {
            couponsAdapter.loadMoreEnd(false);
        }

        // On the owned tab each new page is reported by itself, using only that page's kinds
        // rather than the whole list.
        if (TextUtils.equals(tabFlag, "owned") && dataList != null && !dataList.isEmpty()) {
            sendCouponPageEvent(tabFlag, getCardTypeList(dataList));
        }

        // Tests the whole accumulated list, not this page, so an empty last page after earlier
        // pages keeps the items and skips the placeholder.
        if (couponsList == null || couponsList.size() == 0) {
            if (TextUtils.equals(tabFlag, "owned")) {
                InviteFriendsBean inviteFriendsBean = getInviteFriendsBean(context);
                // The price unit is joined to reward_fixed and put into the inviteFriends_empty
                // text; a reward of 5 with unit "$" is formatted in as "$5".
                String rewardFixedStr = String.format(context.getResources().getString(R.string.inviteFriends_empty),
                        FTApplication.getConfig().getPriceUnit() + inviteFriendsBean.reward_fixed);
                PlaceholderViewManager placeholderView = new PlaceholderViewManager(context,
                        new PlaceholderBean(7, rewardFixedStr),
                        new PlaceholderViewManager.PlaceholderClass() {
                            @Override
                            public void inviteFriends() {
                                Bundle bundle = new Bundle();
                                // The invite page URL is the configured JS base URL with "/invite"
                                // added.
                                bundle.putString("KEY_H5_WEBVIEW_URL",
                                        FTApplication.getConfig().getJsurl() + "/invite");
                                Intent intent = new Intent(CouponsFragment.this.context, H5InteractionWebActivity.class);
                                intent.putExtras(bundle);
                                CouponsFragment.this.context.startActivity(intent);
                            }
                        });
                couponsAdapter.setEmptyView(placeholderView);
            } else {
                // Other tabs get a plain empty tip with no click callback.
                PlaceholderViewManager placeholderView = new PlaceholderViewManager(context,
                        new PlaceholderBean(6,
                                context.getResources().getString(R.string.discount_coupon_empty_tips)), null);
                couponsAdapter.setEmptyView(placeholderView);
            }

            // Leaves the rules row and the adapter refresh untouched while the list is empty.
            return;
        }

        if ("owned".equals(tabFlag)) {
            // The rules link becomes visible only on the owned tab and only once it has coupons.
            rules.setVisibility(View.VISIBLE);
        }
        couponsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // 仅在可用tab时显示加载框
        if (TextUtils.equals(tabFlag, "owned") && getActivity() != null) {
            // getActivity is null while the fragment is detached, and the dialog needs an
            // activity.
            DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(getActivity()));
        }
    }

    @Override
    public void dismissLoading() {
        // Uses the same owned-tab test as showLoading so dismissing stays paired with showing.
        if (TextUtils.equals(tabFlag, "owned")) {
            DialogManager.getInstance().dismissProgressDialog();
        }
    }
}
