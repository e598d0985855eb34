/*
 * Shows a merchant list split into swipeable tabs, with an optional recommended-dishes header
 * inside a collapsing toolbar and an optional tab strip pinned above the list. initData reads
 * launch extras into the shared TakeOutModel and builds a TakeOutDto whose flags decide which
 * optional parts are built. It then asks the presenter for dishes and global coupons, and results
 * return through updateRecommendedRishesData and updateSearchResruarantData. The same model
 * instance goes to the lazily created presenter. Its fragment list is what the pager, the area
 * popup and the back-to-top button all address by the pager's current index. initView must run
 * before initData, because initData uses the views it finds.
 */
package com.ca.jalvabex.customer.business.takeOut.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.adapter.TabFragmentPagerAdapter;
import com.ca.jalvabex.customer.app.Restaurant.constant.SearchConstant;
import com.ca.jalvabex.customer.app.ensearch.SearchRouter;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.RecommendedDishesBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreListEventTracker;
import com.ca.jalvabex.customer.business.shoppingcart.ShoppingCartActivity;
import com.ca.jalvabex.customer.business.takeOut.dto.TakeOutDto;
import com.ca.jalvabex.customer.business.takeOut.fragment.TakeOutFragment;
import com.ca.jalvabex.customer.business.takeOut.iview.ITakeOutView;
import com.ca.jalvabex.customer.business.takeOut.model.TakeOutModel;
import com.ca.jalvabex.customer.business.takeOut.presenter.TakeOutPresenter;
import com.ca.jalvabex.customer.business.takeOut.view.RecommendedDishesCustomView;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.popupwindow.MerchantsIndexPopupWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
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

import java.util.List;

/**
 * Acts as the view half of a presenter pair; clicks on registered views are handled in
 * onNotFastClickCallBack by view id.
 */
public class TakeOutActivity extends BaseActivity implements ITakeOutView<TakeOutPresenter> {

    private ImageView ivDirectin;
    private AppBarLayout appBarTakeOut;
    private TextView tvFiltrate;
    private TakeOutPresenter takeOutPresenter;
    private ViewPager vpMerchantList;
    /**
     * Shared state: the presenter receives this same instance, and it carries the extras, the dto,
     * the fragment list, the area list and the chosen area name.
     */
    private TakeOutModel takeOutModel = new TakeOutModel();
    private View vPointRed;
    private RelativeLayout rlBackToTop;
    /**
     * Created lazily on the first tap of the nearby button and reused afterwards.
     */
    private MerchantsIndexPopupWindow merchantsIndexPopupWindow;
    /**
     * Only created when the dto asks for recommended dishes, which is also the only case in which
     * dishes are requested.
     */
    private RecommendedDishesCustomView recommendedDishesView;
    /**
     * Stays null unless the tab strip is built, so the page listener checks it before use.
     */
    private FragmentContainerHelper fragmentContainerHelper;
    private View searchRestaurantView;

    // 外卖
    public static void startActivity(Context context, Bundle bundle) {
        // The bundle's entries become the intent extras that initData and the search click read
        // back by key.
        Intent intent = new Intent(context, TakeOutActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_take_out;
    }

    @Override
    protected void initView() {
        ivDirectin = findViewById(R.id.iv_directin_take_out);
        tvFiltrate = findViewById(R.id.tv_filtrate_take_out);
        appBarTakeOut = findViewById(R.id.app_bar_take_out);
        vpMerchantList = findViewById(R.id.vp_merchant_list);
        searchRestaurantView = findViewById(R.id.v_search_restaurant);
        vPointRed = findViewById(R.id.v_point_red_take_out);
        rlBackToTop = findViewById(R.id.rl_back_to_top);
        // Each view registered here has a matching id branch in onNotFastClickCallBack.
        rlBackToTop.setOnClickListener(this);
        findViewById(R.id.rl_shopping_trolley).setOnClickListener(this);
        findViewById(R.id.ll_right_nearby_take_out).setOnClickListener(this);
        findViewById(R.id.et_search_restaurant).setOnClickListener(this);
        findViewById(R.id.iv_left_back_take_out).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        takeOutModel.character = intent.getStringExtra("KEY_TAKE_OUT_CHARACTER");
        takeOutModel.preferShippingType = intent.getStringExtra("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE");
        // A missing extra means no dishes header.
        boolean isShowRecommendedDishes = intent.getBooleanExtra("KEY_TAKE_OUT_SHOW_GOODS", false);
        String showTab = intent.getStringExtra("KEY_TAKE_OUT_SHOW_TAB");
        String showOrder = intent.getStringExtra("KEY_TAKE_OUT_SHOW_ORDER");
        takeOutModel.takeOutDto = TakeOutDto.createTakeOutDto(isShowRecommendedDishes, showTab, showOrder);
        // The header view is added before the request so the result callback has a view to fill.
        if (takeOutModel.takeOutDto.isShowRecommendedRishes) {
            initRecommendedRishesView();
            getTakeOutPresenter().requestRecommendedDishes();
        }
        if (takeOutModel.takeOutDto.isShowFirstClassification) {
            initFirstClassificationView();
        }
        // The merchant pager is built whatever the dto flags say; only the header and tab strip
        // are optional.
        initMerchantListViewPager();
        getTakeOutPresenter().requestGlobalCoupons();
    }

    // 商户列表
    private void initMerchantListViewPager() {
        // Kept in the model so the area popup and back-to-top button can reach a fragment by pager
        // index.
        takeOutModel.takeOutfragments = getTakeOutPresenter().getTakeOutFragments();
        // The limit equals the tab count, so every tab's fragment stays alive. With 3 tabs the
        // limit is 3, keeping all pages rather than only neighbours.
        vpMerchantList.setOffscreenPageLimit(takeOutModel.takeOutDto.getTabNamesList().size());
        vpMerchantList.setAdapter(new TabFragmentPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(),
                takeOutModel.takeOutfragments));
        vpMerchantList.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (fragmentContainerHelper != null) {
                    // Keeps the tab strip's indicator in step when the user swipes the pager.
                    fragmentContainerHelper.handlePageSelected(position);
                }
                // A new page starts with the button hidden until its fragment reports a scrolled
                // state through scrollToTopEvent.
                rlBackToTop.setVisibility(View.GONE);
            }
        });
    }

    // 商户分类，折叠工具栏吸顶
    private void initFirstClassificationView() {
        // The pinned container stays hidden unless this view is built.
        findViewById(R.id.ll_hover_take_out).setVisibility(View.VISIBLE);
        MagicIndicator myCoupons = findViewById(R.id.mi_coupons);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Uses the same tab-name list that sets the pager's offscreen limit.
                return takeOutModel.takeOutDto.getTabNamesList().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xFF666666);
                simplePagerTitleView.setSelectedColor(0xFF333333);
                // Unit 1 is dip in TypedValue, so titles are 14dp.
                simplePagerTitleView.setTextSize(1, 14);

                // Tab names are string resource ids resolved here.
                simplePagerTitleView.setText(context.getString(takeOutModel.takeOutDto.getTabNamesList().get(index)));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moving the pager fires onPageSelected, which then updates the indicator
                        // through the helper.
                        vpMerchantList.setCurrentItem(index);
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
        myCoupons.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Adds 5dp of padding at each end of the title row.
        titleContainer.setPadding(Utils.dip2px(context, 5), 0, Utils.dip2px(context, 5), 0);

        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A colourless drawable with a 9dp intrinsic width serves only as spacing between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(context, 9);
            }
        });
        // Made after the navigator is attached so the pager listener can drive this indicator.
        fragmentContainerHelper = new FragmentContainerHelper(myCoupons);
    }

    // 推荐菜品
    private void initRecommendedRishesView() {
        CollapsingToolbarLayout ctlTakeOut = findViewById(R.id.ctl_take_out);
        recommendedDishesView = new RecommendedDishesCustomView(context);
        // Placed inside the collapsing toolbar, so the header scrolls away and expandedDishesView
        // can bring it back.
        ctlTakeOut.addView(recommendedDishesView);
    }

    @Override
    public void updateRecommendedRishesData(List<RecommendedDishesBean> recommendedRishesList) {
        // The model is passed along so the header view can read its fields.
        recommendedDishesView.initData(recommendedRishesList, takeOutModel);
        // Logs a browse event carrying the character extra and the shown dishes.
        StoreListEventTracker.Companion.getInstance().sendBrowseEvent(
                StoreListEventTracker.Events.RESTS_LIST_REC_GOODS_VIEW.getMark(), takeOutModel.character, recommendedRishesList);
    }

    @Override
    public void updateSearchResruarantData() {
        // If the popup does not exist yet, the data waits in the model and is passed when the
        // popup is first shown.
        if (merchantsIndexPopupWindow != null) {
            merchantsIndexPopupWindow.updateData(takeOutModel.choiceLocationBeanList);
        }
    }

    /**
     * Posts to the UI thread, so callers may report scroll state from any thread.
     */
    public void scrollToTopEvent(final boolean isScrollToTop) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isScrollToTop) {
                    rlBackToTop.setVisibility(View.VISIBLE);
                } else {
                    rlBackToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showMerchantsIndexPopupWindow() {
        int[] location = new int[2];
        // Screen coordinates are needed because the popup is placed just below the search bar.
        searchRestaurantView.getLocationOnScreen(location);
        final int posX = location[0];
        // The view's screen y plus its height gives the screen y of its bottom edge, e.g. y 200
        // and height 120 give 320.
        final int posY = location[1] + searchRestaurantView.getHeight();
        // The arrow points up while the popup is open; onDismissCallBack turns it back down.
        ivDirectin.setImageResource(R.mipmap.ic_direction_up_take_out);
        // The current area name goes in so the popup can reflect the previous choice.
        merchantsIndexPopupWindow.showPopupWindow(searchRestaurantView, takeOutModel.choiceLocationBeanList, posY, takeOutModel.searchName,
                new MerchantsIndexPopupWindow.SelectLocationListener() {
                    @Override
                    public void onSelectLocationCallback(Object areas, String searchName) {
                        // Stored in the model so the next opening of the popup receives it.
                        takeOutModel.searchName = searchName;
                        tvFiltrate.setText(searchName);
                        // 设置选择城市后的区域
                        for (int i = 0; i < takeOutModel.takeOutfragments.size(); i++) {
                            ((TakeOutFragment) takeOutModel.takeOutfragments.get(i)).setAreas(areas);
                            ((TakeOutFragment) takeOutModel.takeOutfragments.get(i)).setIsFirstVisible(true);
                        }
                        // Every fragment gets the new areas, but only the visible one reloads now.
                        // This guard keeps the index inside the list.
                        if (takeOutModel.takeOutfragments.size() > vpMerchantList.getCurrentItem()) {
                            ((TakeOutFragment) takeOutModel.takeOutfragments.get(vpMerchantList.getCurrentItem())).changeAreasAndRefresh(areas);
                        }
                    }

                    @Override
                    public void onDismissCallBack() {
                        ivDirectin.setImageResource(R.mipmap.ic_direction_down_take_out);
                    }
                });
    }

    /**
     * Creates and attaches the presenter once on first call, sharing takeOutModel with it; later
     * calls return the same instance.
     */
    public TakeOutPresenter getTakeOutPresenter() {
        if (takeOutPresenter == null) {
            takeOutPresenter = new TakeOutPresenter(this, takeOutModel);
            takeOutPresenter.attachView(this);
        }
        return takeOutPresenter;
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        // Toggles the popup: the first tap creates and shows it, and later taps close it if open
        // or show it again if closed.
        if (view.getId() == R.id.ll_right_nearby_take_out) {
            if (merchantsIndexPopupWindow == null) {
                merchantsIndexPopupWindow = new MerchantsIndexPopupWindow(context);
                showMerchantsIndexPopupWindow();
            } else {
                if (merchantsIndexPopupWindow.isShowPopupWindow) {
                    merchantsIndexPopupWindow.startMoveUpOutAnim();
                    // The flag is cleared here so the next tap takes the show branch.
                    merchantsIndexPopupWindow.setIsShowPopupWindow(false);
                } else {
                    showMerchantsIndexPopupWindow();
                }
            }
        } else if (view.getId() == R.id.et_search_restaurant) {
            // An optional extra: without it the search opens with no character id.
            String characterId = getIntent().getStringExtra("KEY_CHARACTER_ID");
            if (TextUtils.isEmpty(characterId)) {
                SearchRouter.router(this, takeOutModel.preferShippingType, SearchConstant.PART_SEARCH);
            } else {
                SearchRouter.router(this, takeOutModel.preferShippingType, SearchConstant.PART_SEARCH, characterId);
            }
        } else if (view.getId() == R.id.iv_left_back_take_out) {
            finish();
        } else if (view.getId() == R.id.rl_shopping_trolley) {
            startActivity(ShoppingCartActivity.class);
        } else if (view.getId() == R.id.rl_back_to_top) {
            ((TakeOutFragment) takeOutModel.takeOutfragments.get(vpMerchantList.getCurrentItem())).clickMoveToTopIcon();
        }
    }

    public void expandedDishesView() {
        if (appBarTakeOut != null) {
            // Reopens the collapsing toolbar, showing the dishes header again; the null check
            // covers calls before initView.
            appBarTakeOut.setExpanded(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (vPointRed != null) {
            // Queried on each resume so the red dot reflects cart changes made on other screens,
            // counted per user and country code.
            int shopCarNum = AppDatabase.getInstance(FTApplication.getApp()).cartDao().queryAllCartGoodsCount(CacheManager.getUserId(context), FTApplication.getConfig().getCountryCode());
            // Any count above zero shows the dot; zero hides it.
            if (shopCarNum > 0) {
                vPointRed.setVisibility(View.VISIBLE);
            } else {
                vPointRed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so it stops calling back into this finished screen.
        getTakeOutPresenter().detachView();
    }
}
