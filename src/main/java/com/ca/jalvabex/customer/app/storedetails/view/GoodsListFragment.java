/*
 * Runs a store's goods screen: a collapsing header with merchant info, discounts and best sellers,
 * a category bar, a goods list, a cart bar and a slide-up cart list. initView finds the views and
 * wires listeners, and initData must run after it because it uses those views. initData reads the
 * arguments, picks a one-column or two-column list and asks the presenter for goods and hot sells.
 * It also subscribes to cart LiveData from the activity-scoped view model. The presenter answers
 * through the IGoodsListView callbacks, which fill the adapter, item counts, cart bar and dialogs,
 * while restaurantsBean, categoryId and scrollY are shared across them.
 */
package com.ca.jalvabex.customer.app.storedetails.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.widgets.state.NetStateView;
import com.ca.jalvabex.customer.app.storedetails.adapter.GoodsBigListAdapter;
import com.ca.jalvabex.customer.app.storedetails.adapter.GoodsSmallListAdapter;
import com.ca.jalvabex.customer.app.storedetails.customerview.CusCartListEnView;
import com.ca.jalvabex.customer.app.storedetails.customerview.DiscountsEnView;
import com.ca.jalvabex.customer.app.storedetails.customerview.GoodsClassifyEnPopupWindow;
import com.ca.jalvabex.customer.app.storedetails.customerview.GoodsClassifyView;
import com.ca.jalvabex.customer.app.storedetails.customerview.NewBestSellingView;
import com.ca.jalvabex.customer.app.storedetails.customerview.ShopCarView;
import com.ca.jalvabex.customer.app.storedetails.customerview.TopMerchantInforView;
import com.ca.jalvabex.customer.app.storedetails.dialog.ChooseCouponDialog;
import com.ca.jalvabex.customer.app.storedetails.dialog.EnRestaurantLoadingDialog;
import com.ca.jalvabex.customer.app.storedetails.dialog.StoreOffersDialog;
import com.ca.jalvabex.customer.app.storedetails.entity.GoodsDetailsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.NewBestSellingBean;
import com.ca.jalvabex.customer.app.storedetails.entity.ReceiveCouponBean;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.app.storedetails.entity.StoreOffersBean;
import com.ca.jalvabex.customer.app.storedetails.injection.component.DaggerStoreDetailsComponent;
import com.ca.jalvabex.customer.app.storedetails.injection.module.StoreDetailsModule;
import com.ca.jalvabex.customer.app.storedetails.itemdecoration.BigItemDecoration;
import com.ca.jalvabex.customer.app.storedetails.itemdecoration.SmallItemDecoration;
import com.ca.jalvabex.customer.app.storedetails.iview.IGoodsListView;
import com.ca.jalvabex.customer.app.storedetails.model.StoreDetailViewModel;
import com.ca.jalvabex.customer.app.storedetails.observer.DecorationListerner;
import com.ca.jalvabex.customer.app.storedetails.observer.MechantDetailsCallBack;
import com.ca.jalvabex.customer.app.storedetails.observer.MerchantInfoModel;
import com.ca.jalvabex.customer.app.storedetails.presenter.GoodsListPresenter;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.bean.CouponsBeanNew;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.listener.AppBarStateChangeListener;
import com.ca.jalvabex.customer.business.restaurants.usecase.ReceiveCouponRequest;
import com.ca.jalvabex.customer.business.restaurants.view.CusCartListView;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.manager.AnimationManager;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.EnterOrderManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.utils.LoginUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.GrideLayoutManagerWithScrollTop;
import com.ca.jalvabex.customer.widget.LinearLayoutManagerWithScrollTop;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends MyBaseFragment<GoodsListPresenter> implements IGoodsListView, MechantDetailsCallBack, View.OnClickListener {
    /**
     * Read from the arguments in initData; onClick changes its collect flag and
     * refreshSpecialOffersView replaces its couponIds contents.
     */
    private RestaurantsBeanTidy restaurantsBean;
    /**
     * Category id last matched by scrolling or selection; handed to the category popup as the
     * current one.
     */
    private int categoryId;
    private RecyclerView goodsListRecycler;
    /**
     * Holds either the small (list) or big (grid) adapter chosen in initData; in grid mode its
     * data can contain null padding entries from disposeData.
     */
    private BaseQuickAdapter<GoodsDetailsBeanTidy, BaseViewHolder> adapter;
    /**
     * Only one of the two layout managers is created, so code that scrolls checks each for null.
     */
    private LinearLayoutManagerWithScrollTop linearLayoutManager;
    private GrideLayoutManagerWithScrollTop grideLayoutManager;
    private ImageView ivCollectTitle;
    private ImageView ivSearchTitle;
    private NetStateView netView;
    /**
     * Categories from the arguments, later replaced by updateClassifyView; the decoration listener
     * and the popup read it.
     */
    private ArrayList<GoodsCategoryBean> restaurantCategory;
    private GoodsClassifyView goodsClassifyView;
    private ShopCarView shopCar;
    private AppBarLayout appBarLayout;
    private FrameLayout carGoodsList;
    private CusCartListEnView cartListView;
    private View searchClickBg;
    private View tvSearch;
    private View searchBg;
    private DiscountsEnView discountsEnView;
    private LinearLayout headerContainer;
    /**
     * Absolute app bar offset last reported, reused by onClick to redraw the title icons without a
     * new scroll event.
     */
    private float scrollY;
    private EnRestaurantLoadingDialog enLoadingDialog;
    private StoreOffersDialog storeOffersDialog;
    private ImageView ivLeftBackTitle;
    private StoreDetailViewModel detailViewModel;
    /**
     * The cart LiveData instance currently observed; carGoodsObserver compares against it to
     * notice when the view model returns a different instance.
     */
    private LiveData<List<CartGoods>> goodsLiveData;

    /**
     * On each cart change it asks the view model for this restaurant's cart LiveData again; if
     * that is a different object the observer moves to it and ignores this round, otherwise the
     * goods are passed on and the views refreshed. It observes with the activity as owner, so it
     * lives as long as the activity.
     */
    private final Observer<List<CartGoods>> carGoodsObserver = new Observer<List<CartGoods>>() {
        @Override
        public void onChanged(List<CartGoods> cartGoods) {
            LiveData<List<CartGoods>> listLiveData = detailViewModel.getGoodsLiveData(restaurantsBean.id);
            if (!listLiveData.equals(goodsLiveData)) {
                // Detaching from the old LiveData first keeps the observer on a single source.
                goodsLiveData.removeObserver(carGoodsObserver);
                if(getActivity() != null){
                    listLiveData.observe(getActivity(), carGoodsObserver);
                }
                goodsLiveData = listLiveData;
            } else {
                mPresenter.getCurrentRestaurantsCartGoodsByCache(cartGoods);
                // A null or empty cart resets every displayed item count to zero instead of
                // waiting for per-item queries.
                if (cartGoods == null || cartGoods.isEmpty()) {
                    clearAddCarListNumber();
                }
                // The open cart list is reloaded only while it is visible; a hidden list is
                // refreshed when addOrRemoveCartListView shows it.
                if (cartListView != null && cartListView.getVisibility() == View.VISIBLE) {
                    cartListView.updateCartList(restaurantsBean.id);
                }
            }

        }
    };
    private boolean isLogin;

    /**
     * Item decorations report a category id for the current scroll spot; matching it against
     * restaurantCategory records it and moves the category bar to that index. The loop does not
     * stop at a match, so with duplicate ids the last one wins.
     */
    private DecorationListerner decorationListerner = new DecorationListerner() {
        @Override
        public void onScrollPosition(int position) {
            if (restaurantCategory != null && !restaurantCategory.isEmpty()) {
                for (int i = 0; i < restaurantCategory.size(); i++) {
                    if (restaurantCategory.get(i) != null && position == restaurantCategory.get(i).id) {
                        categoryId = position;
                        if (goodsClassifyView != null) {
                            goodsClassifyView.moveToPosition(i);
                        }
                    }
                }
            }
        }
    };
    AppBarLayout.OnOffsetChangedListener appBarListener = new AppBarStateChangeListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
        }

        @Override
        public void onVerticalOffsetChanged(int verticalOffset) {
            // AppBarLayout reports 0 when fully expanded and negative values while collapsing, so
            // the magnitude is the distance scrolled.
            float scrollDatum = Math.abs(verticalOffset);
            scrollY = scrollDatum;
            scrollListener(scrollDatum);
        }
    };

    /**
     * Packs the arguments read back in initData; goodsId and popupType go in through
     * putSerializable as an Integer and a String, which getInt and getString can read. A popupType
     * of "CART" opens the cart list on start, and "GOODS" with a non-zero goodsId opens that
     * item's detail.
     */
    public static GoodsListFragment newInstance(RestaurantsBeanTidy bean, ArrayList<GoodsCategoryBean> restaurantCategory, int goodsId, String popupType) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_RESTAURANTS_DATA", bean);
        bundle.putSerializable("KEY_RESTAURANTS_CATOGRIES", restaurantCategory);
        bundle.putSerializable("KEY_RESTAURANTS_GOODS_ID", goodsId);
        bundle.putSerializable("KEY_RESTAURANTS_AUTO_POPUP", popupType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_goods_list_en;
    }

    @Override
    protected void inject() {
        // Builds the Dagger component for this fragment, then takes the StoreDetailViewModel from
        // the host activity's provider so the same instance is shared with anything else obtaining
        // it from that activity.
        DaggerStoreDetailsComponent.builder().storeDetailsModule(new StoreDetailsModule(mContext)).build().inject(this);
        if (getActivity() != null) {
            detailViewModel = new ViewModelProvider(getActivity()).get(StoreDetailViewModel.class);
        }
    }

    @Override
    protected void initData() {
        // Nothing is set up without an activity, because the view model and the LiveData observers
        // below need one.
        if (getActivity() == null) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            restaurantsBean = arguments.getParcelable("KEY_RESTAURANTS_DATA");
            restaurantCategory = (ArrayList<GoodsCategoryBean>) arguments.getSerializable("KEY_RESTAURANTS_CATOGRIES");
            // goodsClassifyView must already have been found in initView, or this throws.
            goodsClassifyView.initData(restaurantCategory, this);
        }
        // Stores judged single-goods get a one-column list of small items; all others get a
        // two-column grid of big items, whose data is padded by disposeData.
        if (GoodsDetailsBeanTidy.isSingleGoods(restaurantsBean)) {
            linearLayoutManager = new LinearLayoutManagerWithScrollTop(getContext());
            goodsListRecycler.setLayoutManager(linearLayoutManager);
            adapter = new GoodsSmallListAdapter(null);
            goodsListRecycler.setAdapter(adapter);
            goodsListRecycler.addItemDecoration(new SmallItemDecoration(getContext(), decorationListerner));
        } else {
            grideLayoutManager = new GrideLayoutManagerWithScrollTop(getContext(), 2);
            goodsListRecycler.setLayoutManager(grideLayoutManager);
            adapter = new GoodsBigListAdapter(null);
            goodsListRecycler.setAdapter(adapter);
            goodsListRecycler.addItemDecoration(new BigItemDecoration(getContext(), decorationListerner));
        }
        // An empty 100dp footer adds space below the last row of goods.
        View footerView = new View(getContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(100.0F)));
        adapter.addFooterView(footerView);
        // First load; the net view's reload button repeats the same request after an error.
        mPresenter.requestCategoryGoods(restaurantsBean, restaurantCategory);
        //点击网络监听事件，重新加载数据
        netView.setOnReloadListener(() -> mPresenter.requestCategoryGoods(restaurantsBean, restaurantCategory));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check ignores clicks on positions no longer in the data, and
            // FastClickUtils drops rapid repeat taps.
            if (adapter.getData().size() > position && position >= 0) {
                if (detailViewModel != null && !FastClickUtils.isFastClick()) {
                    detailViewModel.showGoodDetail(String.valueOf(((GoodsDetailsBeanTidy) adapter.getData().get(position)).id));
                }
            }
        });
        shopCar.setCarClick(view -> addOrRemoveCartListView());
        if (arguments != null && "CART".equals(arguments.getString("KEY_RESTAURANTS_AUTO_POPUP"))) {
            addOrRemoveCartListView();
        }
        // When the view model reports a goods id added to the cart, the presenter re-reads that
        // item's count against the current list data.
        detailViewModel.getAddToCartGoodId().observe(getActivity(), goodsId -> {
            mPresenter.querySingleGoodNum(mContext, goodsId, adapter.getData());
        });
        if (arguments != null) {
            String goodsType = arguments.getString("KEY_RESTAURANTS_AUTO_POPUP");
            int goodsId = arguments.getInt("KEY_RESTAURANTS_GOODS_ID");
            // getInt returns 0 when no id was stored, so 0 means no item to open.
            if ("GOODS".equals(goodsType) && goodsId != 0) {
                detailViewModel.showGoodDetail(String.valueOf(goodsId));
            }
        }
        mPresenter.requestHotSells(restaurantsBean);
        addHeaderView();
        viewModelObserver();
        // Initial cart subscription; carGoodsObserver later switches to a new instance if the view
        // model hands one out.
        goodsLiveData = detailViewModel.getGoodsLiveData(restaurantsBean.id);
        if(getActivity() != null){
            goodsLiveData.observe(getActivity(), carGoodsObserver);
        }
        // Remembered so onResume can tell whether the user logged in or out while away.
        isLogin = CacheManager.isLogin(getContext());
    }

    @Override
    protected void initView(View rootView) {
        goodsListRecycler = rootView.findViewById(R.id.goods_list);
        searchBg = rootView.findViewById(R.id.search_bg);
        ivLeftBackTitle = rootView.findViewById(R.id.iv_left_back_title);
        // The back icon is handed to NotchTools together with the activity to adjust for the
        // status bar.
        NotchTools.getFullScreenTools().setStatusBar(((Activity) getContext()), ivLeftBackTitle, true);
        ivCollectTitle = rootView.findViewById(R.id.iv_collect_title);
        ivSearchTitle = rootView.findViewById(R.id.iv_search_title);
        searchClickBg = rootView.findViewById(R.id.search_click_bg);
        tvSearch = rootView.findViewById(R.id.tv_search);
        netView = rootView.findViewById(R.id.net_view);
        goodsClassifyView = rootView.findViewById(R.id.goods_classify);
        shopCar = rootView.findViewById(R.id.shop_car);
        carGoodsList = rootView.findViewById(R.id.car_goods_list);
        CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.ctl_goods_list);
        // Must come after goodsClassifyView is found, since getOffset measures it to size the
        // collapsed header.
        collapsingToolbarLayout.setMinimumHeight(getOffset());
        appBarLayout = rootView.findViewById(R.id.app_bar_goods_list);
        headerContainer = rootView.findViewById(R.id.ll_header_goods_list);
        appBarLayout.addOnOffsetChangedListener(appBarListener);
        // The adapter only adds rows or redraws them, so the list's own size never depends on its
        // content.
        goodsListRecycler.setHasFixedSize(true);
        searchClickBg.setOnClickListener(this);
        ivCollectTitle.setOnClickListener(this);
        ivSearchTitle.setOnClickListener(this);
        ivLeftBackTitle.setOnClickListener(this);
        searchBg.setOnClickListener(this);

    }

    /**
     * UI相关的观察者监听
     */
    @SuppressLint("FragmentLiveDataObserve")
    protected void viewModelObserver() {
        if (getActivity() != null) {
            MerchantInfoModel merchantInfoModel = ViewModelProviders.of(getActivity()).get(MerchantInfoModel.class);
            merchantInfoModel.goodsDetailsObserver().observe(this, goodsDetailsBeanTidy -> {
                if (getContext() != null) {
                    if (goodsDetailsBeanTidy != null && goodsDetailsBeanTidy.numbers >= 0) {
                        mPresenter.querySingleGoodNum(getContext(), goodsDetailsBeanTidy.id, adapter.getData());
                    } else {
                        clearAddCarListNumber();
                    }
                }
            });
        }
    }


    /**
     * Zeroes each item's count, skipping null padding entries, then redraws the whole list.
     */
    private void clearAddCarListNumber() {
        for (GoodsDetailsBeanTidy bean : adapter.getData()) {
            if (bean != null) {
                bean.numbers = 0;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Pads a grid chunk so that each category starts on a new two-column row. Goods must arrive
     * grouped by category; when the category changes after an odd count a null is inserted, and an
     * odd total gets a final null. Example: A,A,A,B,B,C gives A,A,A,null,B,B,C and then a trailing
     * null, size 8. Goods with no category are dropped, and null or empty input gives an empty
     * list. Every result has even length, so chunks appended one after another stay aligned.
     */
    private ArrayList<GoodsDetailsBeanTidy> disposeData(List<GoodsDetailsBeanTidy> list) {
        ArrayList<GoodsDetailsBeanTidy> newList = new ArrayList<>();
        String tempType = "";
        int tempNum = 0;
        if (list != null && list.size() > 0) {
            // Seeding tempType with the first item's category makes that item count as 1 in the
            // same group rather than trigger a break.
            tempType = list.get(0) != null && list.get(0).category != null ? list.get(0).category.name : "";
            for (GoodsDetailsBeanTidy bean : list) {
                if (bean != null && bean.category != null) {
                    if (TextUtils.equals(bean.category.name, tempType)) {
                        tempNum++;
                    } else {
                        if (tempNum % 2 != 0) {
                            newList.add(null);
                        }
                        tempType = bean.category.name;
                        tempNum = 1;
                    }
                    newList.add(bean);
                }
            }
            if (newList.size() % 2 != 0) {
                newList.add(null);
            }
        }
        return newList;
    }

    protected void addHeaderView() {
        // Merchant info goes above the discounts view; addHotSells later appends best sellers to
        // the same container.
        TopMerchantInforView topMerchantInforView = new TopMerchantInforView(getContext());
        topMerchantInforView.initData(restaurantsBean, this);
        headerContainer.addView(topMerchantInforView);
        discountsEnView = new DiscountsEnView(getContext());
        discountsEnView.initData(restaurantsBean, this);
        headerContainer.addView(discountsEnView);
    }

    /**
     * Maps the collapse distance to title transparency in three bands, with both thresholds at
     * 30dp: up to 30dp the light icons stay fully opaque; from 30dp to 60dp they fade from 1 to 0;
     * past 60dp the dark style applies and transparency rises again, reaching 1 at 90dp. Example
     * at 3 px per dp: 135px gives 0.5 in the fading band, and 225px gives (225-90-90)/90 = 0.5 for
     * both the icons and the category bar.
     */
    private void scrollListener(float scrollY) {
        final int minScrollY = Utils.dip2px(getContext(), 30);
        final int maxScrollY = Utils.dip2px(getContext(), 30);
        float scrollAlpha = 0;
        // The category bar and search background stay fully transparent until the third band.
        float goodsClassifyAlpha = 0;
        boolean isAnalysis = false;
        if (scrollY <= minScrollY) {
            scrollAlpha = 1;
            isAnalysis = false;
        } else if (scrollY <= minScrollY + maxScrollY) {
            float offset = scrollY - minScrollY;
            scrollAlpha = 1 - offset / maxScrollY;
            isAnalysis = false;
        } else if (scrollY > minScrollY + maxScrollY) {
            float offset = scrollY - minScrollY - Utils.dip2px(getContext(), 30);
            scrollAlpha = offset / maxScrollY;
            goodsClassifyAlpha = offset / maxScrollY;
            isAnalysis = true;
        }
        changeAlphaAndImg(scrollAlpha, goodsClassifyAlpha, isAnalysis);
    }

    /**
     * Applies the transparency values, clamped to 1, and swaps the icons between the expanded
     * light style and the collapsed dark style. In the dark style the title search icon hides
     * while the search bar and category bar show. A favorited store keeps the red heart in both
     * styles, and its transparency is left unchanged here.
     */
    private void changeAlphaAndImg(float scrollAlpha, float goodsClassifyAlpha, boolean isAnalysis) {
        // scrollAlpha 标题图片的透明度
        ivLeftBackTitle.setAlpha(getScrollAlpha(scrollAlpha));
        ivSearchTitle.setAlpha(getScrollAlpha(scrollAlpha));
        searchClickBg.setAlpha(getScrollAlpha(scrollAlpha));
        tvSearch.setAlpha(getScrollAlpha(scrollAlpha));
        // goodsClassifyAlpha 搜索背景和分类栏的透明度
        searchBg.setAlpha(getScrollAlpha(goodsClassifyAlpha));
        goodsClassifyView.setAlpha(getScrollAlpha(goodsClassifyAlpha));
        // 图片黑白显示
        ivLeftBackTitle.setImageResource(isAnalysis ? R.mipmap.ic_store_detail_back_black : R.mipmap.ic_store_detail_back_white);
        ivSearchTitle.setVisibility( isAnalysis ? View.GONE : View.VISIBLE);
        if (restaurantsBean.collect == 1) {
            ivCollectTitle.setImageResource(R.mipmap.ic_like_icon_red);
        } else {
            ivCollectTitle.setImageResource(isAnalysis ? R.mipmap.ic_store_detail_collect_black : R.mipmap.ic_store_detail_collect_white);
            ivCollectTitle.setAlpha(getScrollAlpha(scrollAlpha));
        }
        searchClickBg.setVisibility(isAnalysis ? View.VISIBLE : View.GONE);
        tvSearch.setVisibility(isAnalysis ? View.VISIBLE : View.GONE);
        if (isAnalysis) {
            goodsClassifyView.showView();
        } else {
            goodsClassifyView.hideView();
        }
    }

    @Override
    public void onClick(View view) {
        // The search bar background and the title search icon both open goods search through the
        // shared view model.
        if (view.getId() == R.id.search_click_bg || view.getId() == R.id.iv_search_title) {
            if (detailViewModel != null) {
                detailViewModel.showSearchGoods();
            }
        } else if (view.getId() == R.id.iv_left_back_title) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (view.getId() == R.id.iv_collect_title) {
            if (restaurantsBean == null || getContext() == null) {
                return;
            }
            // The favorite flag is flipped locally before the request is sent, then scrollListener
            // redraws the heart from the new flag at the current offset.
            if (CacheManager.isLogin(getContext())) {
                if (restaurantsBean.collect == 1) {
                    restaurantsBean.collect = 0;
                    mPresenter.requestCancelCollect(String.valueOf(restaurantsBean.id));
                    CusToast.showToast(getContext().getResources().getString(R.string.toastCollect_cancel));
                } else {
                    restaurantsBean.collect = 1;
                    mPresenter.requestCollect(String.valueOf(restaurantsBean.id), String.valueOf(restaurantsBean.wechat_id));
                    AnimationManager.startRedHeartsBeatingAnim(ivCollectTitle);
                    AnimationManager.startRedHeartsBeatingAnim(ivCollectTitle);
                    CusToast.showToast(getContext().getResources().getString(R.string.toastCollect_success));
                }
                scrollListener(scrollY);
            } else {
                // Guests get a two-button dialog whose confirm button opens login with a slide-up
                // transition.
                PopupDialogDto popupDialogDto = PopupDialogDto.createOneDescTwoButton(getContext().getResources().getString(R.string.dialogDesc_loginFirstToCollect), getContext().getResources().getString(R.string.dialogBtn_gotoLogin), getContext().getResources().getString(R.string.dialogBtn_cancel));
                CusPopupDialog.show(getContext(), popupDialogDto, new PopupDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        LoginUtils.initLogin(getContext(), 0, false);
                        ((Activity) getContext()).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
                    }
                });
            }
        }
    }

    /**
     * Despite its name, the parameter is a category id. The list scrolls so that the first item
     * with that category_id sits at the top, and the title switches to the fully collapsed look.
     * Nothing happens when no loaded item has that category, for example before its goods arrive.
     */
    private void moveToClassifyPosition(int position) {
        if (adapter == null) {
            return;
        }
        List<GoodsDetailsBeanTidy> goodsBeanList = adapter.getData();
        if (goodsBeanList != null && !goodsBeanList.isEmpty()) {
            for (int i = 0; i < goodsBeanList.size(); i++) {
                if (goodsBeanList.get(i) != null && position == goodsBeanList.get(i).category_id) {
                    categoryId = position;
                    if (linearLayoutManager != null) {
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    }
                    if (grideLayoutManager != null) {
                        grideLayoutManager.scrollToPositionWithOffset(i, 0);
                    }
                    changeAlphaAndImg(1, 1, true);
                    return;
                }
            }
        }
    }

    /**
     * 获取折叠布局的高度
     */
    private int getOffset() {
        int offset = 0;
        if (goodsClassifyView != null) {
            int[] location = Utils.getViewLocationOnScreen(goodsClassifyView);
            if (location != null && location.length > 0) {
                offset = location[1] + goodsClassifyView.getHeight() - Utils.dip2px(getContext(), 10);
            }
        }
        if (offset <= 0) {
            offset = NotchTools.getFullScreenTools().getStatusHeight(getActivity().getWindow()) + Utils.dip2px(getContext(), 110);
        }
        return offset;
    }

    private void toConfirmOrder() {
        if (restaurantsBean == null) {
            return;
        }
        // Shows the loading state before asking the presenter for the restaurant, using the trace
        // id held by the view model.
        showLoadPage();
        mPresenter.requestRestaurant(String.valueOf(restaurantsBean.id), detailViewModel.getrTraceId().getValue());
    }

    /**
     * 添加或者移除弹框列表
     */
    private void addOrRemoveCartListView() {
        if (carGoodsList.getChildCount() > 0) {
            AnimationManager.startTraslateInitialToDown(cartListView);
            carGoodsList.removeAllViews();
        } else {
            if (cartListView == null) {
                cartListView = new CusCartListEnView(getContext(), restaurantsBean, new CusCartListView.CartListViewListener() {
                    @Override
                    public void onCloseClick() {
                        addOrRemoveCartListView();
                    }

                    @Override
                    public void onSetAnim(int[] startPosition) {
                    }
                });
            }
            cartListView.updateCartList(restaurantsBean.id);
            AnimationManager.startTraslateDownToInitial(cartListView);
            carGoodsList.addView(cartListView);
        }
    }

    /**
     * 折叠当前appBarLayout
     */
    private void shrinkAppBarLayoutView() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(false);
        }
    }

    /**
     * Each final page state also clears the activity's loading indicator via the view model; the
     * loading state does not.
     */
    @Override
    public void showEmptyPage() {
        if (detailViewModel != null) {
            detailViewModel.hintActivityLoading();
        }
        netView.emptyState();
    }

    @Override
    public void showServerErrorPage() {
        if (detailViewModel != null) {
            detailViewModel.hintActivityLoading();
        }
        netView.errorState();
    }

    @Override
    public void showLoadPage() {
        netView.loadingState();
    }

    /**
     * Creates the dialog once and reuses it; a second call while it is showing does nothing.
     */
    @Override
    public void showCustomLoadingDialog() {
        if (enLoadingDialog != null && enLoadingDialog.isShow()) {
            return;
        }
        if (enLoadingDialog == null) {
            enLoadingDialog = new EnRestaurantLoadingDialog(getContext());
        }
        enLoadingDialog.showDialog();
    }

    @Override
    public void dismissCustomLoadingDialog() {
        if (enLoadingDialog != null) {
            enLoadingDialog.dismissDialog();
        }
    }

    @Override
    public void showContentPage() {
        if (detailViewModel != null) {
            detailViewModel.hintActivityLoading();
        }
        netView.successState();
    }

    @Override
    public void goToMerchantInfoActivity() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_RESTAURANTS_DATA", restaurantsBean);
        intent.setClass(getActivity(), MerchantInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void clickGoodsClassifyMore() {
        // The popup gets the current categoryId to mark the selected category, and picks come back
        // through clickGoodsClassifyItem.
        new GoodsClassifyEnPopupWindow(getContext()).showPopupWindow(goodsClassifyView, restaurantCategory, categoryId, this);
    }

    @Override
    public void clickGoodsClassifyItem(int categoryId) {
        // The app bar is collapsed first so the scrolled-to item is not hidden behind the expanded
        // header.
        shrinkAppBarLayoutView();
        moveToClassifyPosition(categoryId);
    }

    @Override
    public void clickNewBestSellingItem(NewBestSellingBean newBestSellingBean) {
        if (newBestSellingBean != null && newBestSellingBean.getGoods() != null) {
            detailViewModel.showGoodDetail(String.valueOf(newBestSellingBean.getGoods().id));
        }
    }

    @Override
    public void clickPayBtn() {
        toConfirmOrder();
    }

    /**
     * Only a complete load asks the presenter to build the category list from the loaded goods,
     * passing null if no adapter exists yet.
     */
    @Override
    public void categoriesLoadedFinished(boolean isIncomplete) {
        showContentPage();
        if (!isIncomplete) {
            mPresenter.getGoodsCategoryList(adapter == null ? null : adapter.getData());
        }
    }

    /**
     * Appends one chunk of goods as it arrives; in grid mode each chunk is padded by disposeData
     * to keep rows aligned.
     */
    @Override
    public void loadPartFinished(List<GoodsDetailsBeanTidy> goodsDetailsBeanTidys) {
        if (GoodsDetailsBeanTidy.isSingleGoods(restaurantsBean)) {
            adapter.addData(goodsDetailsBeanTidys);
        } else {
            adapter.addData(disposeData(goodsDetailsBeanTidys));
        }
        showContentPage();
    }

    @Override
    public void refreshCartViewData(int num, double price, double deliveryFee) {
        shopCar.setCount(num);
        shopCar.initData(restaurantsBean, price, deliveryFee, this);
    }

    /**
     * goodsPostion indexes the adapter data directly; the call is guarded only against an empty
     * list, and the whole list is redrawn.
     */
    @Override
    public void refreshSingleGoodNum(int numbers, int goodsPostion) {
        if (!adapter.getData().isEmpty()) {
            adapter.getData().get(goodsPostion).numbers = numbers;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addHotSells(ArrayList<NewBestSellingBean> newBestSellingBeanList) {
        // The best-sellers section is added only when there is at least one item.
        if (newBestSellingBeanList != null && !newBestSellingBeanList.isEmpty()) {
            NewBestSellingView newBestSellingView = new NewBestSellingView(getContext());
            newBestSellingView.initData(newBestSellingBeanList, restaurantsBean.isSelfDiscount(), this);
            headerContainer.addView(newBestSellingView);
        }
    }

    @Override
    public void updateClassifyView(ArrayList<GoodsCategoryBean> restaurantCategory) {
        // The new list replaces the one read by the decoration listener and the category popup.
        this.restaurantCategory = restaurantCategory;
        goodsClassifyView.initData(this.restaurantCategory, this);
    }

    @Override
    public void clickCheckOut(RestaurantsBeanTidy checkOutBean) {
        // Hands checkout to EnterOrderManager with the checked shipping type, or an empty string
        // without a restaurant, plus the entrance tag and trace id. Its callbacks toggle the cart
        // list or restore the content page.
        EnterOrderManager.INSTANCE.onSuccess(getActivity(), checkOutBean, restaurantsBean != null ? restaurantsBean.getCheckedShippingType() : "",
                "ENTRANCE_RESTAURANT", detailViewModel.getrTraceId().getValue(), new EnterOrderManager.EnterOrderListener() {
                    @Override
                    public void showCartInRestaurant() {
                        addOrRemoveCartListView();
                    }

                    @Override
                    public void skipNextPage() {
                        showContentPage();
                    }
                });
    }

    @Override
    public void restaurantErrorState(String restaurantStateMsg) {
        // The dialog cannot be dismissed without its button, and confirming finishes the activity,
        // so the user can only leave the store.
        PopupDialogDto popupDialogDto = PopupDialogDto.createOneDescOneButton(restaurantStateMsg, getString(R.string.dialogBtn_iSee));
        Dialog dialog = CusPopupDialog.show(getActivity(), popupDialogDto, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public void requestAvailableCoupons() {
        if (restaurantsBean == null) {
            return;
        }
        // The page switches to its loading state before the presenter fetches the coupons, sending
        // the ids already held so they can be matched.
        showLoadPage();
        mPresenter.requestAvailableCouponsList(restaurantsBean.id, RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean), restaurantsBean.couponIds);
    }

    @Override
    public void requestStoreOffers() {
        if (restaurantsBean == null) {
            return;
        }
        // Store offers use the overlay loading dialog rather than the page loading state.
        showCustomLoadingDialog();
        mPresenter.requestStoreOffersList(restaurantsBean.id, RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean));
    }

    @Override
    public void refreshSpecialOffersView(ReceiveCouponBean receiveCouponBean) {
        if (discountsEnView != null) {
            discountsEnView.refreshView(receiveCouponBean);
        }
        if (storeOffersDialog != null) {
            storeOffersDialog.updateCouponList(receiveCouponBean);
        }
        // After a coupon claim, the store's couponIds list is emptied and refilled from the
        // response. A null list on either side is first replaced by an empty one, so a response
        // without ids leaves the store with none.
        if (this.restaurantsBean != null && receiveCouponBean != null) {
            if (this.restaurantsBean.couponIds == null) {
                this.restaurantsBean.couponIds = new ArrayList<>();
            }
            this.restaurantsBean.couponIds.clear();
            if (receiveCouponBean.getCouponIds() == null) {
                receiveCouponBean.setCouponIds(new ArrayList<>());
            }
            this.restaurantsBean.couponIds.addAll(receiveCouponBean.getCouponIds());
        }
    }

    @Override
    public void pullUpStoreOffersDialog(List<StoreOffersBean> couponsBeans, int type) {
        if (restaurantsBean == null) {
            return;
        }
        // The offers dialog is built once, with the store's description tags and
        // requestReceiveCoupon as its claim callback; later calls only reload its data before
        // showing it.
        if (storeOffersDialog == null) {
            storeOffersDialog = new StoreOffersDialog(getContext(), String.valueOf(restaurantsBean.id), couponsBeans, type,
                    restaurantsBean.desc_tags, this::requestReceiveCoupon);
        } else {
            storeOffersDialog.initData(String.valueOf(restaurantsBean.id), couponsBeans, type);
        }
        storeOffersDialog.showDialog();
    }

    @Override
    public void requestReceiveCoupon(int position) {
        // Guests are sent to login with a slide-up transition, and no claim is sent.
        if (!CacheManager.isLogin(getContext())) {
            LoginUtils.initLogin(getContext(), 0, false);
            getActivity().overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
            return;
        }
        if (restaurantsBean == null) {
            return;
        }
        showCustomLoadingDialog();
        // The tapped position is sent as the card id of the coupon to claim.
        ReceiveCouponRequest request = new ReceiveCouponRequest.Builder()
                .setCardId(position)
                .setRestaurantId(restaurantsBean.id)
                .isSharedDeliveryRestaurant(RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean)).build();
        mPresenter.requestReceiveCoupon(getContext(), request);
    }

    @Override
    public void pullUpCouponDialog(List<CouponsBeanNew> couponsBeanList) {
        ChooseCouponDialog chooseCouponDialog = new ChooseCouponDialog(getContext(), couponsBeanList);
        chooseCouponDialog.showDialog();
    }

    @Override
    public void refreshDiscountsView(RestaurantsBean restaurantsBeanNew) {
        if (discountsEnView != null) {
            discountsEnView.initData(restaurantsBeanNew, this);
        }
    }

    @Override
    public void dismissStoreOffersDialog() {
        if (storeOffersDialog != null) {
            storeOffersDialog.dismissDialog();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes a visible cart list and consumes the press; otherwise the base class
        // decides.
        if (cartListView != null) {
            if (cartListView.getVisibility() == View.VISIBLE) {
                addOrRemoveCartListView();
                return true;
            }
        }
        return super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 防止用户退出登录之后，状态没有修改
        if(isLogin != CacheManager.isLogin(getContext())){
            isLogin = CacheManager.isLogin(getContext());
            mPresenter.requestRestaurantDetail(restaurantsBean, detailViewModel.getrTraceId().getValue());
        }
    }

    /**
     * Caps values above 1; the bands in scrollListener never produce values below 0.
     */
    private float getScrollAlpha(float scrollAlpha) {
        if(scrollAlpha > 1){
            return 1;
        }else{
            return scrollAlpha;
        }
    }

    /**
     * The fragment itself is the lifecycle owner offered to the presenter side.
     */
    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }
}
