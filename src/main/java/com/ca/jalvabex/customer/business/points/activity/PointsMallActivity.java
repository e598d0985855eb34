/*
 * Shows the points mall screen: the user's credit balance above a three-tab pager of redeemable
 * products. `initData` fetches up to 30 products ordered by date in one GET request. On success,
 * `initViewPager` builds three `PointsMallFragment` pages that share one product list, and
 * `initMagicIndicator` then builds the tab strip; the two are kept in sync in both directions. The
 * balance is first drawn from `UserInfoHolder`'s cached data, then re-fetched on every `onResume`,
 * and the result is written back to that cache. When a redemption screen returns a matching goods
 * id, that product's stock is decremented in the shared list and every page is told.
 */
package com.ca.jalvabex.customer.business.points.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import ca.jalvabex.common.entity.BusinessAuth;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.net.entity.GetUsersServiceInfoRequest;
import ca.jalvabex.information.usecase.GetUsersServiceInfoUseCase;
import ca.jalvabex.information.utils.UserServiceRequestUtil;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.PointsGoodsBean;
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker;
import com.ca.jalvabex.customer.business.h5.H5InteractionWebActivity;
import com.ca.jalvabex.customer.business.points.fragment.PointsMallFragment;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.popupwindow.PointsMallChooseBusinessPopupWindow;
import com.google.android.material.appbar.AppBarLayout;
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
 * @Description: 积分商城
 */
public class PointsMallActivity extends BaseActivity implements CusToolBar.ClickListener {

    private CusToolBar cusToolBar;
    private AppBarLayout appBarTakeOut;
    private ViewPager vpPointsGoods;
    private TextView tvPoints;
    private FragmentContainerHelper fragmentContainerHelper;

    /**
     * Tab title resource ids, indexed by position; the order must match the order of pages added
     * in `initViewPager` (ALL, MAX, MIN), because one index picks both the title text and the page
     * opened by `setCurrentItem`.
     */
    private final Integer[] TAB_NAMES = {
            R.string.pointsMall_tabAll,
            R.string.pointsMall_tabMax,
            R.string.pointsMall_tabMin
    };
    /**
     * Filled only by `initViewPager`; `updatePointsGoodStock` casts every entry to
     * `PointsMallFragment`, so only that type may be added here.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until the product request first succeeds; this same instance is handed to all three
     * fragments and edited in place when stock changes.
     */
    private ArrayList<PointsGoodsBean> pointsGoodsList;
    /**
     * Created lazily on the first `getUserServiceData` call and reused on every later resume.
     */
    private GetUsersServiceInfoUseCase getUsersServiceInfoUseCase;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_points_mall;
    }

    @Override
    protected void initView() {
        cusToolBar = findViewById(R.id.title_layout);
        cusToolBar.setBgColor(context.getResources().getColor(R.color.color_1CB9B6));
        cusToolBar.setBottomLineVisible(false);
        cusToolBar.setCenterTitle(context.getResources().getString(R.string.title_pointsMall));
        cusToolBar.setCenterTitleColor(context.getResources().getColor(R.color.color_FFFFFF));
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back_white);
        // Routes taps on the toolbar's left and right icons to `onLeftClickCallback` and
        // `onRightClickCallback` below.
        cusToolBar.setTitleClickListener(this);
        cusToolBar.setRightImage(R.mipmap.ic_more_points_mall);

        NotchTools.getFullScreenTools().setStatusBar(this, cusToolBar, false);

        appBarTakeOut = findViewById(R.id.app_bar_points_mall);
        vpPointsGoods = findViewById(R.id.vp_goods_points_mall);
        tvPoints = findViewById(R.id.tv_points_points_mall);
        
        // The tap is handled in `onNotFastClickCallBack`, which matches this view id.
        findViewById(R.id.rl_task_points_mall).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Products load once per activity creation; the cached balance appears only for logged-in
        // users, and `onResume` replaces it with fresh data.
        requestPointsGoods();
        if (CacheManager.isLogin(context)) {
            initPointsView(UserInfoHolder.getmInstance().getUserServiceBean());
        }

        UserCenterEventTracker.Companion.getInstance().sendRewardPageEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches the balance each time the screen returns to the foreground, not only on first
        // creation.
        getUserServiceData();
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.rl_task_points_mall) {
            // 任务广场
            Bundle bundle = new Bundle();
            // Opens the task square as a web page, taking its URL from the app config's integral
            // address.
            bundle.putString("KEY_H5_WEBVIEW_URL", FTApplication.getConfig().getIntegral());
            startActivity(H5InteractionWebActivity.class, bundle);
        }
    }

    /**
     * 显示用户积分
     * @param userServiceInfo 用户服务信息
     */
    private void initPointsView(UserServiceInfo userServiceInfo) {
        // Returns quietly if there is no cached service info or the view has not been looked up
        // yet.
        if (userServiceInfo == null || tvPoints == null) {
            return;
        }
        int points = userServiceInfo.getCredits();
        // Negative credits are shown as zero, e.g. -5 is displayed as "0".
        if (points < 0) {
            points = 0;
        }
        tvPoints.setText(String.valueOf(points));
    }

    //初始化ViewPager
    private void initViewPager() {
        // The three pages get the same list instance and differ only in the mode string passed to
        // each.
        fragments.add(PointsMallFragment.newInstance(pointsGoodsList, "ALL"));
        fragments.add(PointsMallFragment.newInstance(pointsGoodsList, "MAX"));
        fragments.add(PointsMallFragment.newInstance(pointsGoodsList, "MIN"));
        // With three pages, a limit of 2 keeps every page in memory whichever tab is selected.
        vpPointsGoods.setOffscreenPageLimit(2);
        vpPointsGoods.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        // Pager-to-indicator direction: moves the tab highlight to the selected page and collapses
        // the app bar. The helper is null-checked because it is created later, in
        // `initMagicIndicator`.
        vpPointsGoods.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (fragmentContainerHelper != null) {
                    fragmentContainerHelper.handlePageSelected(position);
                }
                if (appBarTakeOut != null) {
                    appBarTakeOut.setExpanded(false);
                }
            }
        });
    }

    //初始化MagicIndicator
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findViewById(R.id.mi_points_mall);
        CommonNavigator commonNavigator = getCommonNavigator(vpPointsGoods);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();

        // `ColorDrawable()` has no color set, so this divider is a transparent 30dp gap between
        // tab titles, sized by the overridden intrinsic width.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 30);
            }
        });
        // The helper is what `onPageSelected` calls to move the indicator; until it is set, page
        // changes do not update the tab strip.
        fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }

    /**
     * Builds the tab strip for the given pager. Title taps switch the pager's page, which is the
     * indicator-to-pager half of the sync.
     */
    public CommonNavigator getCommonNavigator(final ViewPager vpTicket) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return TAB_NAMES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xff666666);
                simplePagerTitleView.setSelectedColor(0xff333333);
                // Each title is fixed at 100dp wide, whatever its text length.
                simplePagerTitleView.setWidth(Utils.dip2px(context, 100));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simplePagerTitleView.setText(context.getString(TAB_NAMES[index]));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpTicket.setCurrentItem(index);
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
        });
        return commonNavigator;
    }

    /**
     * 请求积分商品
     */
    private void requestPointsGoods() {
        showLoadingDialog();

        Map<String, String> params = new HashMap<>();
        // Query values are JSON strings: a page limit of 30 and ordering by date. Only this first
        // page is ever requested.
        params.put("pageinfo", "{\"limit\":30}");
        params.put("filter", "{\"order_by\":\"DATE\"}");

        String url = FTApplication.getApp().getBaseUrl() + "products";
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        getBuilder.params(params)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int s, String error) {
                        dismissLoadingDialog();
                        LogUtils.d(TAG, "积分商城   --------   error   " + error);
                    }

                    @Override
                    public void onSuccess(String bodyJson, Headers headers, int i) {
                        dismissLoadingDialog();
                        // An empty body also leaves the pager unbuilt. The parsed result is copied
                        // into an `ArrayList` because `pointsGoodsList` is declared with that
                        // type.
                        if (!TextUtils.isEmpty(bodyJson)) {
                            List<PointsGoodsBean> list = JsonParseUtils.parseArrayJson(bodyJson, PointsGoodsBean.class);
                            pointsGoodsList = new ArrayList<>(list);
                            LogUtils.d(TAG, "积分商城   --------   请求\"积分商城\"数据 --- " + bodyJson);
                            // The pager must be set up before the indicator, because the
                            // indicator's navigator captures `vpPointsGoods` for its title clicks.
                            initViewPager();
                            initMagicIndicator();
                        }
                    }
                });
    }

    /**
     * 获取用户服务信息 - 积分
     */
    private void getUserServiceData() {
        if (getUsersServiceInfoUseCase == null) {
            getUsersServiceInfoUseCase = new GetUsersServiceInfoUseCase(this);
        }
        BusinessAuth businessAuthBean = UserInfoHolder.getmInstance().getBusinessAuthBean();
        // Without business auth no request is sent, and the balance keeps whatever value was drawn
        // from the cache.
        if (businessAuthBean != null) {
            GetUsersServiceInfoRequest getUsersServiceInfoRequest = UserServiceRequestUtil.getUserServiceRequestHeader(businessAuthBean, UserInfoHolder.getmInstance().getLoginType(), UserInfoHolder.getmInstance().getIdToken());
            getUsersServiceInfoUseCase.execute(getUsersServiceInfoRequest, new GetUserServiceObserver());
        }
    }

    private class GetUserServiceObserver extends BizResultObserver<UserServiceInfo, ca.jalvabex.lib_net.base.ExtraData> {

        @Override
        protected void onFinish() {
            super.onFinish();
        }

        @Override
        protected void success(BaseResponse2<UserServiceInfo, ca.jalvabex.lib_net.base.ExtraData> response) {
            // Stores the fresh info back in `UserInfoHolder`, so the cached path in `initData`
            // shows the latest balance next time this screen opens.
            if (response != null && response.getData() != null) {
                UserInfoHolder.getmInstance().setUserServiceBean(response.getData());
                initPointsView(response.getData());
            }
        }

        /**
         * API and business errors are ignored; the displayed balance stays unchanged.
         */
        @Override
        protected void onApiError(int code, String message, Throwable t) {
        }

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<UserServiceInfo, ca.jalvabex.lib_net.base.ExtraData> response) {
        }
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {
        // Computed as toolbar height minus 5dp in pixels, e.g. a 168px toolbar at 3x density gives
        // 168 - 15 = 153.
        int xOffset = cusToolBar.getHeight() - Utils.dip2px(context, 5);
        PointsMallChooseBusinessPopupWindow popupWindow = new PointsMallChooseBusinessPopupWindow(context);
        popupWindow.showPopupWindow(cusToolBar, xOffset, new PointsMallChooseBusinessPopupWindow.PointsMallListener() {
            @Override
            public void onExchangeRecordCallBack() {
                startActivity(ExchangeRecordActivity.class);
            }

            @Override
            public void onIntegralDetailsCallBack() {
                startActivity(PointsDetailActivity.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this one result code is handled. The app bar is re-expanded even when the result
        // carries no data.
        if (resultCode == 36866) {
            if (appBarTakeOut != null) {
                appBarTakeOut.setExpanded(true);
            }

            if (data == null) {
                return;
            }

            // A missing extra defaults to 0, which fails the > 0 check, so nothing is updated.
            int pointsGoodsId = data.getIntExtra("KEY_POINTS_MALL_GOODS_REDEEMED_ID", 0);
            if (pointsGoodsId > 0) {
                //兑换积分商品成功后返回，更新积分商品页面
                updatePointsGoodStock(pointsGoodsId);
            }
        }
    }

    /**
     * 积分商品兑换成功 - 更新各列表中该商品的库存
     * @param pointsGoodsId 更新的积分商品Id
     */
    private void updatePointsGoodStock(int pointsGoodsId) {
        PointsGoodsBean pointsGoodsBean;
        // Needs `pointsGoodsList` to be set, which happens only after a successful product
        // request. This is a linear search by id that stops at the first match it decrements.
        for (int i=0;i< pointsGoodsList.size();i++) {
            pointsGoodsBean = pointsGoodsList.get(i);
            if (pointsGoodsBean.id == pointsGoodsId) {
                if(!TextUtils.isEmpty(pointsGoodsBean.stock)) {
                    // Unparsable stock converts to 0. Only positive stock is decremented, e.g. "3"
                    // becomes "2", while "0" leaves the list and the fragments untouched.
                    int stock = Utils.convertToInt(pointsGoodsBean.stock, 0);
                    if (stock > 0) {
                        stock = stock - 1;
                        pointsGoodsBean.stock = String.valueOf(stock);
                        pointsGoodsList.set(i, pointsGoodsBean);
                        // Each page receives the id and the updated bean so it can refresh its own
                        // copy of that product.
                        for (Fragment fragment : fragments) {
                            ((PointsMallFragment)fragment).updatePointsGoodStock(pointsGoodsId, pointsGoodsBean);
                        }
                        return;
                    }
                }
            }
        }
    }
}
