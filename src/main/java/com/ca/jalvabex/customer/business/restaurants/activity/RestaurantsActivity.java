/*
 * Drives a store page: it copies the launch intent's extras into a RestaurantsModel that it shares
 * with a lazily built RestaurantsPresenter, puts a RestaurantFragment (or a
 * RestaurantTemplateFragment when the store's list_style is 3) into one container, and fires the
 * detail, category and bestseller requests. The IRestaurantsViewNew overrides redraw each page
 * section from that shared model, and initRestaurants settles the shipping type, cart bar and
 * fragment once store data is present. Four overlay panels (goods details, attribute picker, cart
 * list and search) are each toggled by an addOrRemove method that keeps a model flag, a
 * FrameLayout, a field and the model's addViewList in step, and back presses close the last entry
 * of that list. Quantity changes from the goods lists are posted as BySelfForShoppingCartEvent and
 * handled by updateCartGoodsInfo, which refreshes the visible lists and the stored cart before
 * reloading the cart totals.
 */
package com.ca.jalvabex.customer.business.restaurants.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import ca.jalvabex.common.utils.DbUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils;
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.bean.SpecialGoodsBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker;
import com.ca.jalvabex.customer.business.restaurants.ListFromType;
import com.ca.jalvabex.customer.business.restaurants.fragment.RestaurantFragment;
import com.ca.jalvabex.customer.business.restaurants.fragment.RestaurantTemplateFragment;
import com.ca.jalvabex.customer.business.restaurants.iview.IRestaurantsViewNew;
import com.ca.jalvabex.customer.business.restaurants.model.AttrsEvent;
import com.ca.jalvabex.customer.business.restaurants.model.RestaurantsModel;
import com.ca.jalvabex.customer.business.restaurants.presenter.RestaurantsPresenter;
import com.ca.jalvabex.customer.business.restaurants.view.CusCartListView;
import com.ca.jalvabex.customer.business.restaurants.view.CusCartView;
import com.ca.jalvabex.customer.business.restaurants.view.CusGoodsDetailsView;
import com.ca.jalvabex.customer.business.restaurants.view.CusGoodsFindView;
import com.ca.jalvabex.customer.business.restaurants.view.CusSelectAttrsView;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.events.BySelfForShoppingCartEvent;
import com.ca.jalvabex.customer.manager.AnimationManager;
import com.ca.jalvabex.customer.manager.EnterOrderManager;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.ca.jalvabex.customer.widget.popupwindow.ShareWXPopupWindow;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.library.share.content.ShareInforBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of the store page; all page state lives in restaurantsModel, so the
 * presenter and this activity read and write the same flags, lists and bean.
 */
public class RestaurantsActivity extends BaseActivity implements IRestaurantsViewNew<RestaurantsPresenter> {
    private final static String TAG = "RestaurantsActivity";

    /**
     * Built at construction and handed to the presenter in getRestaurantsPresenter, so anything
     * the presenter stores here is what the section methods below draw; it also holds the open
     * flags and addViewList for the overlay panels.
     */
    private RestaurantsModel restaurantsModel = new RestaurantsModel();
    /**
     * Left null until the first getRestaurantsPresenter call; use that getter rather than this
     * field.
     */
    private RestaurantsPresenter restaurantsPresenter;

    // 底部购物车View
    private CusCartView cusCartView;
    // 商品详情view
    private CusGoodsDetailsView goodsDetailsView;
    // 商品查询view
    private CusGoodsFindView cusGoodsFindView;
    // 购物车列表view
    private CusCartListView cartListView;
    // 选择规格属性view
    private CusSelectAttrsView selectAttrsView;
    // 放各种Fragment 在这个容器
    private RestaurantTemplateFragment restaurantTemplateFragment;
    /**
     * Created in initDefaultPages from the intent's bean before any request is sent, and reused
     * when updateFragment switches back from the template fragment.
     */
    private RestaurantFragment restaurantFragment;

    /**
     * Each of these four containers holds at most one overlay view at a time; closing a panel
     * calls removeAllViews on its container.
     */
    private FrameLayout flContainerGoodDetail;
    private FrameLayout flContainerSelectAttrs;
    private FrameLayout flContainerCarlList;
    private FrameLayout flContainerFind;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_restaurants_new;
    }

    @Override
    protected void initView() {
        // Container lookups happen here because every addOrRemove method adds to or clears one of
        // these fields.
        flContainerGoodDetail = findViewById(R.id.fl_container_good_detail);
        flContainerSelectAttrs = findViewById(R.id.fl_container_select_attres);
        flContainerCarlList = findViewById(R.id.fl_container_carl_list);
        flContainerFind = findViewById(R.id.fl_container_find);

        // The cart bar is built in code; cartViewClickListener is a field initializer, so it is
        // already set by the time this runs.
        FrameLayout cartViewContainer = findViewById(R.id.fl_cart_view_layout);
        cusCartView = new CusCartView(this, 0, cartViewClickListener);
        cartViewContainer.addView(cusCartView);
    }

    @Override
    protected void initData() {
        // Extras go into the model first because initDefaultPages and the presenter requests below
        // read mission_sn, rTraceId and restaurantId from it.
        restaurantsModel.preferShippingType = getIntent().getStringExtra("KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE");
        // A missing id extra leaves restaurantId at 0.
        restaurantsModel.restaurantId = getIntent().getIntExtra("KEY_RESTAURANTS_ID", 0);
        restaurantsModel.mission_sn = getIntent().getStringExtra("KEY_RESTAURANTS_MISSION_SN");
        restaurantsModel.rTraceId = getIntent().getStringExtra("KEY_STORE_TRACE_ID");
        // 初始化默认页面
        initDefaultPages();

        // The loading dialog is shown before the requests are fired so it covers their whole round
        // trip.
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(this));
        // The trace id is read from the intent again here; it is the same value already stored in
        // rTraceId.
        getRestaurantsPresenter().requestRestaurantDetails(false, getIntent().getStringExtra("KEY_STORE_TRACE_ID"));
        getRestaurantsPresenter().requestGoodsCategories(getIntent().getStringExtra("KEY_STORE_TRACE_ID"));
        // Bestsellers are fetched only for a normal store; when a mission_sn is present (a
        // shared-delivery entry) the request is skipped.
        if(TextUtils.isEmpty(restaurantsModel.mission_sn)) {
            getRestaurantsPresenter().requestNewBestsellingGoods();
        }

        // The page name joins the tag and id, for example "RestaurantsActivity_57" for store 57.
        GrowingIO.getInstance().setPageName(this, TAG + "_" + restaurantsModel.restaurantId);
        FireBaseUtils.initGrowingIo(FireBaseEventTracker.browseRestDetailsPageView(restaurantsModel.restaurantId));
    }

    /**
     * True whenever mission_sn is non-empty; both null and "" count as not shared delivery.
     */
    public boolean isShareDelivery() {
        return !TextUtils.isEmpty(restaurantsModel.mission_sn);
    }

    // 分享专送购物车的specialId 来自于missionId
    public String getRestaurantId() {
        return restaurantsModel.restaurantId + RestaurantManager.getInstance().getDeliveryMissionSn(restaurantsModel.mission_sn);
    }

    // 加载完餐厅信息后的界面初始化
    public void initRestaurants(List<String> tagList) {
        if (restaurantsModel.restaurantsBean == null) {
            return;
        }
        // 给餐厅匹配一个可以自取、配送的ps
        restaurantsModel.preferShippingType = checkPreferShippingType(restaurantsModel);
        CartDto.updatePreferShippingType(restaurantsModel.restaurantsBean.id, restaurantsModel.preferShippingType);
        restaurantsModel.restaurantsBean.preferShippingType = restaurantsModel.preferShippingType;

        // 是否为专送餐厅
        if(restaurantsModel.isSharedDeliveryRestaurant()) {
            changeSharedDeliveryRestaurantState();
        } else {
            RestaurantManager.getInstance().showRestaurantState(context, restaurantsModel.restaurantsBean);
        }

        // Cart contents are reloaded from the cache for this bean before the cart bar and fragment
        // are refreshed.
        getRestaurantsPresenter().getCurrentRestaurantsCartGoodsByCache(restaurantsModel.restaurantsBean);
        showGoodsDetailOrCart();
        updateCusCartView(restaurantsModel.restaurantsBean);
        updateFragment();
    }

    // 检查初始化购物车的送达方式是商品配送，自取还是专送
    private String checkPreferShippingType(RestaurantsModel model) {
        // shared delivery
        if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(model.restaurantsBean)) {
            return String.valueOf(1);
        }

        String preferShippingType = model.preferShippingType;
        List<String> shippingList = new ArrayList<>();
        if(model.restaurantsBean.carry_out == 1) {
            shippingList.add(String.valueOf(1));
        }
        if(model.restaurantsBean.is_next_day == 1) {
            shippingList.add(String.valueOf(2));
        }
        if(model.restaurantsBean.is_by_oneself == 1) {
            shippingList.add(String.valueOf(0));
        }

        // List.contains uses equals, so the preferred value must match the exact string, such as
        // "0", not " 0".
        if(shippingList.contains(preferShippingType)) {
            return preferShippingType;
        }

        if(shippingList.size() > 0) {
            return shippingList.get(0);
        }

        // Reached only when the store enables none of the three flags.
        return String.valueOf(1);
    }

    /**
     * Runs only for shared-delivery stores; the two checks are independent, so an out-of-range
     * store that has also ended can show the range dialog and relabel the cart button in the same
     * pass.
     */
    private void changeSharedDeliveryRestaurantState() {
        // In range
        restaurantsModel.checkRestaurantStatus();
        if (restaurantsModel.restaurantsBean.in_range != 1) {
            RestaurantManager.getInstance().restaurantBeyondDeliveryDialog(context);
        }
        // Shared delivery Ended or sold out
        if (RestaurantManager.getInstance().isSharedDeliveryEndedOrSoldOut(restaurantsModel.restaurantsBean)) {
            // Only the cart button label changes here; the label comes from the manager for the
            // current bean.
            cusCartView.sharedDeliveryRefreshView(RestaurantManager.getInstance().getCusCartBtnName(context, restaurantsModel.restaurantsBean));
        }
    }

    /**
     * The intent's bean may be null, in which case only the plain RestaurantFragment is placed.
     * When it has list_style 3, the template fragment replaces the plain one in the same container
     * straight away, and isTemplateType records that the template is the one showing.
     */
    private void initDefaultPages() {
        RestaurantsBean restaurantsBean = getIntent().getParcelableExtra("KEY_RESTAURANTS_DATA");
        restaurantFragment = RestaurantFragment.newInstance(restaurantsBean, restaurantsModel.mission_sn, restaurantsModel.rTraceId);
        replaceRestaurantFragment();

        // 模板型商家，显示place holder
        if (restaurantsBean != null && restaurantsBean.list_style == 3) {
            restaurantsModel.isTemplateType = true;
            restaurantTemplateFragment = RestaurantTemplateFragment.newInstance(restaurantsBean);
            replaceTemplateFragment();
        }
    }

    /**
     * commit() throws IllegalStateException if the activity state is already saved. Both replaces
     * use commitAllowingStateLoss instead, which does not throw in that case.
     */
    private void replaceRestaurantFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaced = transaction.replace(R.id.fl_container_restaurant, restaurantFragment);
        // FragmentTransaction.replace returns the same transaction, so both arguments refer to one
        // object; the analytics hook is handed the container id and fragment as well.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_container_restaurant, restaurantFragment, replaced);
        replaced.commitAllowingStateLoss();
    }

    /**
     * Same steps as replaceRestaurantFragment, but for restaurantTemplateFragment, which must be
     * created before this is called.
     */
    private void replaceTemplateFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction replaced = transaction.replace(R.id.fl_container_restaurant, restaurantTemplateFragment);
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_container_restaurant, restaurantTemplateFragment, replaced);
        replaced.commitAllowingStateLoss();
    }

    /**
     * Creates the presenter on first use with the shared model and attaches this activity once;
     * every later caller, including onDestroy, gets that same instance.
     */
    public RestaurantsPresenter getRestaurantsPresenter() {
        if (restaurantsPresenter == null) {
            restaurantsPresenter = new RestaurantsPresenter(context, restaurantsModel);
            restaurantsPresenter.attachView(this);
        }
        return restaurantsPresenter;
    }

    /**
     * 商家已下架
     *
     * @param restaurantHint 商家下架提示语
     */
    public void restaurantSoldOut(String restaurantHint) {
        PopupDialogDto dialogDto = PopupDialogDto.createOneDescOneButton(restaurantHint, getString(R.string.dialogBtn_iSee));
        Dialog dialog = CusPopupDialog.show(context, dialogDto, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                RestaurantsActivity.this.finish();
            }
        });
        // Made non-cancelable so back presses and outside taps cannot dismiss it; the confirm
        // button is the only way out. The null check covers show returning no dialog.
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    /**
     * Reconciles the fragment with the loaded bean's list_style. Style 3 with the template already
     * showing does nothing; style 3 without it builds a template fragment from the loaded bean.
     * Any other style puts the plain fragment back if the template was showing and then redraws
     * it.
     */
    private void updateFragment() {
        if (restaurantsModel.restaurantsBean.list_style == 3) {
            // 模板型商家，显示place holder
            if (!restaurantsModel.isTemplateType) {
                restaurantTemplateFragment = RestaurantTemplateFragment.newInstance(restaurantsModel.restaurantsBean);
                replaceTemplateFragment();
            }
        } else {
            // 普通原先的商家页面
            if (restaurantsModel.isTemplateType) {
                replaceRestaurantFragment();
            }
            updateRestaurantFragment();
        }
    }

    /**
     * Pushes the loaded bean into the fragment and reruns each section. The section methods return
     * early while restaurantsBean is null, so data that arrived before the bean is drawn only by
     * this rerun.
     */
    private void updateRestaurantFragment() {
        restaurantFragment.updateView(restaurantsModel.restaurantsBean);
        updateEvaluate();
        initNewBestselling();
        initClassify();
        initFirstCategoriesGoods();
    }

    @Override
    public void updateTopCardView() {
        // Guarded because this override can be invoked independently of the initData sequence.
        if (restaurantFragment != null) {
            restaurantFragment.updateTopCardView(restaurantsModel.restaurantsBean);
        }
    }

    @Override
    public void initClassify() {
        // Skipped without a bean or for the template style, since the template fragment has no
        // category indicator.
        if (restaurantsModel.restaurantsBean == null || restaurantsModel.isTemplateStyle()) {
            return;
        }
        // An empty category list leaves the indicator untouched instead of building an empty one.
        if (restaurantsModel.goodsCategoryList == null || restaurantsModel.goodsCategoryList.isEmpty()) {
            return;
        }
        restaurantFragment.initMagicIndicatorView(restaurantsModel.goodsCategoryList);
    }

    @Override
    public void initFirstCategoriesGoods() {
        if (restaurantsModel.restaurantsBean == null || restaurantsModel.isTemplateStyle()) {
            return;
        }
        // Only null is rejected here; an empty list is still passed to the fragment.
        if (restaurantsModel.firstCategoriesGoodsList == null) {
            return;
        }
        restaurantFragment.updateFirstCategoritesGoodsList(restaurantsModel.firstCategoriesGoodsMap, restaurantsModel.firstCategoriesGoodsList, restaurantsModel.firstGoodsCategoryBean, goodsAdapterClickListener);
    }

    @Override
    public void initNewBestselling() {
        if (restaurantsModel.restaurantsBean == null || restaurantsModel.isTemplateStyle()) {
            return;
        }
        // Nothing is drawn or tracked for an empty bestseller list.
        if (restaurantsModel.newBestsellingGoodsList == null || restaurantsModel.newBestsellingGoodsList.isEmpty()) {
            return;
        }
        restaurantFragment.updateHotSaleView(restaurantsModel.newBestsellingGoodsList, goodsAdapterClickListener);
        // The tracked count is the list size as a string, for example "8" for eight items.
        StoreDetailsEventTracker.Companion.getInstance().sendHotGoodsBrowseEvent(StoreDetailsEventTracker.Events.REST_REC_GOODS_VIEW.getMark(), restaurantsModel.restaurantsBean, restaurantsModel.newBestsellingGoodsList, String.valueOf(restaurantsModel.newBestsellingGoodsList.size()));
    }

    @Override
    public void initFeatured() {
        if (restaurantsModel.restaurantsBean == null || restaurantsModel.isTemplateStyle()) {
            return;
        }
        if (restaurantsModel.featuredItemsGoodsList == null || restaurantsModel.featuredItemsGoodsList.isEmpty()) {
            return;
        }
        // Featured items are drawn before the tracking payload is built.
        restaurantFragment.updateFeaturedItemsView(restaurantsModel.featuredItemsGoodsList, goodsAdapterClickListener);

        List<String> goodsList = new ArrayList<>();
        // Null entries are skipped when collecting source types, but the count sent below is the
        // size of the full list, nulls included; for [a, null, b] the JSON holds two types while
        // the count is "3".
        for (GoodsDetailsBean item : restaurantsModel.featuredItemsGoodsList) {
            if(item != null)
                goodsList.add(item.getSourceType());
        }

        StoreDetailsEventTracker.Companion.getInstance().sendRecGoodsBrowseEvent(StoreDetailsEventTracker.Events.REST_REC_GOODS_VIEW.getMark(), restaurantsModel.restaurantsBean, restaurantsModel.featuredItemsGoodsList, String.valueOf(restaurantsModel.featuredItemsGoodsList.size()), JsonParseUtils.parseObjectToJson(goodsList));
    }

    @Override
    public void updateEvaluate() {
        if (restaurantsModel.restaurantsBean == null || restaurantsModel.isTemplateStyle()) {
            return;
        }
        // Zero reviews still shows the evaluation and announcement row; only a negative total
        // skips it.
        if (restaurantsModel.evaluateTotalNumber >= 0) {
            restaurantFragment.initEvaluateAndAnnouncement(restaurantsModel.evaluateTotalNumber, restaurantsModel.getBuzz(context));
        }
    }

    @Override
    public void refreshCartViewData(int count, double actualMoney, double originalMoney) {
        // Guards calls made before initView has built the cart bar.
        if (cusCartView == null) {
            return;
        }

        // 刷新购物车小球里的数量
        cusCartView.setCount(count);
        // 刷新购物车里的总价
        cusCartView.setTotalPrice(actualMoney, originalMoney, !CartDto.isHadDisabledGoods(restaurantsModel.restaurantsBean));
    }

    @Override
    public void refreshReachGoodsData(ArrayList<GoodsDetailsBean> data, boolean hasLoadMore, boolean isRefresh) {
        // Search results are applied only while the search panel is open; otherwise they are
        // dropped.
        if (cusGoodsFindView != null) {
            cusGoodsFindView.refreshReachGoodsAdapter(data, hasLoadMore, isRefresh);
        }
    }

    /**
     * 过滤单个商品后填充到商品详情里
     *
     * @param goodsDetailsBean 要显示的商品
     */
    @Override
    public void addGoodsDetailsView(GoodsDetailsBean goodsDetailsBean) {
        // Goes through the toggle, so if a details panel is already open this call closes it
        // instead of showing the new goods.
        addOrRemoveGoodsDetailsView(RestaurantGoodsManager.getInstance().filterSingleGoods(goodsDetailsBean, restaurantsModel.restaurantsBean), "");
    }

    /**
     * Marks the store's shared delivery with status 1 first, so each view refreshed afterwards
     * works from the updated bean. Only panels that currently exist are refreshed; the cart list
     * additionally needs isOpenCartList.
     */
    public void sharedDeliveryrHideAddButton() {
        // 更改餐厅状态
        if (restaurantsModel.restaurantsBean.bulk_delivery != null) {
            restaurantsModel.restaurantsBean.bulk_delivery.status = 1;
        }
        // 刷新find界面
        if (cusGoodsFindView != null) {
            cusGoodsFindView.sharedDeliveryRefreshAllList();
        }
        // 刷新商品详情界面
        if (goodsDetailsView != null) {
            goodsDetailsView.sharedDeliveryRefreshView();
        }
        // 刷新购物车按钮
        if (cusCartView != null) {
            cusCartView.sharedDeliveryRefreshView(RestaurantManager.getInstance().getCusCartBtnName(context, restaurantsModel.restaurantsBean));
        }
        // 刷新购物车列表
        if (restaurantsModel.isOpenCartList && cartListView != null) {
            cartListView.updateCartList(this.restaurantsModel.restaurantId);
        }
    }

    /**
     * 把商品作为特殊商品插入到热销列表最前面
     *
     * @param buyFromGood 要插入的商品
     */
    private void addSpecialGood(GoodsDetailsBean buyFromGood) {
        // A null goods item is ignored.
        if (buyFromGood == null) {
            return;
        }

        SpecialGoodsBean specialGoodsBean = new SpecialGoodsBean();
        specialGoodsBean.goods_id = buyFromGood.id;
        specialGoodsBean.restaurant_id = buyFromGood.restaurant_id;
        specialGoodsBean.goods = buyFromGood;
        // Falls back to style 4 when the new bean's style is not positive.
        if (specialGoodsBean.style <= 0) {
            specialGoodsBean.style = 4;
        }
        // Inserted at index 0 so it leads the hot-sale list; skipped for the template style or
        // when no plain fragment exists.
        if (restaurantFragment != null && !restaurantsModel.isTemplateStyle()) {
            this.restaurantsModel.newBestsellingGoodsList.add(0, specialGoodsBean);
            restaurantFragment.updateHotSaleView(this.restaurantsModel.newBestsellingGoodsList, goodsAdapterClickListener);
        }

    }

    // 分享自动弹商品详情和购物车
    private void showGoodsDetailOrCart() {
        // The popup runs 300 ms later on the Handler of the calling thread. "CART" opens the cart
        // list, "GOODS" requests the single goods item (id defaults to 0 when missing), and any
        // other value, including null, does nothing.
        new Handler().postDelayed(() -> {
            String autoPopup = getIntent().getStringExtra("KEY_RESTAURANTS_AUTO_POPUP");

            if (TextUtils.equals(autoPopup, "CART")) {
                addOrRemoveCartListView(this.restaurantsModel.restaurantId);
            } else if (TextUtils.equals(autoPopup, "GOODS")) {
                int goodsId = getIntent().getIntExtra("KEY_RESTAURANTS_GOODS_ID", 0);
                this.getRestaurantsPresenter().requestSingleDishesData(this.restaurantsModel.restaurantId, goodsId);
            }
        }, 300);
    }

    /**
     * The minimum order amount is parsed with a default of 0 and formatted with the "0.00"
     * pattern; the second argument is true only when the cart has no disabled goods.
     */
    private void updateCusCartView(RestaurantsBean restaurantsBean) {
        // 设置底部购物车的最低送达金额
        cusCartView.setMinPrice(Utils.doubleKeepDecimal(Utils.convertToDouble(restaurantsBean.limit_price, 0), "0.00"), !CartDto.isHadDisabledGoods(restaurantsBean));

        // 设置底部购物车的减价信息
        cusCartView.setReducedPriceData(restaurantsModel.restaurantsBean, restaurantsModel.preferShippingType);
    }

    /**
     * Blocks checkout only when the cart holds disabled goods and the cart list is the topmost
     * panel; in that case a toast is shown and nothing else happens. In every other case the order
     * entry proceeds.
     */
    private void toConfirmOrder() {
        //有失效的商品
        if (CartDto.isHadDisabledGoods(restaurantsModel.restaurantsBean)) {
            List<View> addViewList = restaurantsModel.addViewList;
            // The size check comes first so an empty panel stack never indexes position -1.
            if (addViewList.size() > 0 && addViewList.get(addViewList.size() - 1) instanceof CusCartListView) {
                CusToast.showToast(context.getResources().getString(R.string.toast_cartErrorGoods));
                return;
            }

        }

        // If the order flow asks to show the cart here, it uses the toggle, so an already open
        // cart list would be closed rather than reopened.
        EnterOrderManager.INSTANCE.enterOrderConfirm(this, restaurantsModel.restaurantId, RestaurantManager.getInstance().getDeliveryMissionSn(restaurantsModel.mission_sn), restaurantsModel.preferShippingType, "ENTRANCE_RESTAURANT", getIntent().getStringExtra("KEY_STORE_TRACE_ID"), new EnterOrderManager.EnterOrderListener() {
            @Override
            public void showCartInRestaurant() {
                RestaurantsActivity.this.addOrRemoveCartListView(RestaurantsActivity.this.restaurantsModel.restaurantId);
            }
        });
    }

    /**
     * Handed to the cart bar in initView; the list icon toggles the cart panel and the pay button
     * starts checkout.
     */
    CusCartView.CusCartViewClickListener cartViewClickListener = new CusCartView.CusCartViewClickListener() {
        @Override
        public void onCartListClick() {
            addOrRemoveCartListView(restaurantsModel.restaurantId);
        }

        @Override
        public void onToPayBtnClick() {
            RestaurantsActivity.this.toConfirmOrder();
        }
    };

    /**
     * Relies on cusCartView, which exists once initView has run.
     */
    public void setAnim(int[] startLocation) {
        cusCartView.setAnim(startLocation);
    }

    /**
     * A quantity of zero or more updates one item: the visible lists are refreshed, the change is
     * stored, and cart totals are reloaded from the cache 400 ms later. A negative quantity clears
     * the store's cart on the database executor, and clearCar runs in its completion callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartGoodsInfo(BySelfForShoppingCartEvent bySelfForShoppingCartEvent) {
        // 刷新小球数量和加号状态(已更新到数据库规格数据库)
        if (bySelfForShoppingCartEvent.cartGoods.numbers >= 0) {
            GoodsDetailsBean goodsDetailsBean = CartDto.convertGoodsDetailsBeanToCartGoods(bySelfForShoppingCartEvent.cartGoods);

            // The plain fragment is refreshed only when it is the one in use, not for the template
            // style.
            if (restaurantFragment != null && !restaurantsModel.isTemplateStyle()) {
                restaurantFragment.refreshSingleItemGoods(bySelfForShoppingCartEvent.cartGoods, goodsDetailsBean);
            }
            if (cusGoodsFindView != null) {
                cusGoodsFindView.refreshSingleItemGoods(goodsDetailsBean, bySelfForShoppingCartEvent.cartGoods);
            }

            // 更新到数据库 tips: 新加的需要更新数据库
            CartDto.updateCartGoods(null, goodsDetailsBean, restaurantsModel.restaurantsBean, result -> {});

            // 延迟从缓存刷新购物车信息
            new Handler().postDelayed(
                    () -> getRestaurantsPresenter().getCurrentRestaurantsCartGoodsByCache(bySelfForShoppingCartEvent.restaurantsBean), 400);
        } else {
            // For a shared-delivery store only goods under the current bulk_delivery sn are
            // deleted; otherwise all goods of restaurantId are deleted.
            DbUtils.runDbTaskForExcutors(() -> {
                // 清空当前餐厅购物车里的商品
                if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsModel.restaurantsBean)) { // 只清除对应专送的购物车
                    CartDto.deleteSharedDeliveryCurrentRestaurantsAllGoods(restaurantsModel.restaurantId, restaurantsModel.restaurantsBean.bulk_delivery.sn);
                } else { // 只清对应的PS的
                    CartDto.deleteCurrentRestaurantsAllGoods(restaurantsModel.restaurantId);
                }
                return "";
            }, result -> clearCar(bySelfForShoppingCartEvent));
        }
    }

    /**
     * Zeroes the counts in every panel and list that currently exists, then reloads the cart from
     * the cache so the cart bar shows the emptied state.
     */
    private void clearCar(BySelfForShoppingCartEvent bySelfForShoppingCartEvent) {
        if (cartListView != null) {
            cartListView.clearCartList();
        }
        if (cusGoodsFindView != null) {
            cusGoodsFindView.clearNumbers();
        }

        if (restaurantFragment != null && !restaurantsModel.isTemplateStyle()) {
            restaurantFragment.clearGoodsListNumber();
            restaurantFragment.clearFeaturedItemsNumber();
            restaurantFragment.clearHotSaleNumber();
        }
        // 重新从缓存加载购物车
        getRestaurantsPresenter().getCurrentRestaurantsCartGoodsByCache(bySelfForShoppingCartEvent.restaurantsBean);
    }


    /**
     * Anchors the share popup on goodsDetailsView, so it is meant to run while the details panel
     * is open; each outcome except closing the window shows a toast.
     */
    private void initShareWXPopuWindow(ShareInforBean shareInvifationBean) {
        ShareWXPopupWindow
                popupWindow = new ShareWXPopupWindow(context);
        popupWindow.showPopupWindow(goodsDetailsView, shareInvifationBean, new ShareWXPopupWindow.CallBackValue() {
            @Override
            public void onSuccess() {
                CusToast.showToast(context.getResources().getString(R.string.share_success));
            }

            @Override
            public void onError(String msg) {
                CusToast.showToast(msg);
            }

            @Override
            public void onCancel() {
                CusToast.showToast(context.getResources().getString(R.string.share_cancel));
            }

            @Override
            public void onCloseWindow() {

            }
        });
    }


    @Override
    public void onNotFastClickCallBack(View v) {

    }

    /**
     * Closing or animating from the attribute picker; because the picker is open when these fire,
     * the toggle call closes it.
     */
    CusSelectAttrsView.SelectAttrsListener selectAttrsListener = new CusSelectAttrsView.SelectAttrsListener() {
        @Override
        public void onCloseClick() {
            addOrRemoveSelectAttrs(null, null, null, "");
        }

        @Override
        public void onAnimCallBack(int[] startLocation) {
            // A null start location skips the fly-to-cart animation.
            if (startLocation != null) {
                setAnim(startLocation);
            }
        }
    };

    /**
     * Handles actions from the goods details panel; its close button goes through the toggle,
     * which closes the open panel.
     */
    CusGoodsDetailsView.GoodsDetailsViewListener goodsDetailsViewListener = new CusGoodsDetailsView.GoodsDetailsViewListener() {
        @Override
        public void onCloseClick() {
            addOrRemoveGoodsDetailsView(null, "");
        }

        @Override
        public void onSelectAttrsBtnClickCallback(GoodsDetailsBean goodDetail, AttrsEvent attrsEvent) {
            // Opens the attribute picker on top of the details panel; back presses close the
            // picker first because it is added to addViewList last.
            addOrRemoveSelectAttrs(goodDetail, attrsEvent, null, "");
        }

        @Override
        public void share(GoodsDetailsBean goodDetail) {
            // Repeated quick taps are ignored so only one share popup is built.
            if (isFastClick()) {
                return;
            }
            ShareInforBean shareInforBean = RestaurantManager.getInstance().getShareInforBean(context, restaurantsModel.restaurantsBean, goodDetail, false);
            initShareWXPopuWindow(shareInforBean);
        }
    };


    /**
     * Shared by the fragment lists and the search panel; listType carries which list fired the
     * callback and drives the tracking source codes below.
     */
    public interface GoodsAdapterClickListener {
        void onItemClickCallback(GoodsDetailsBean goods, String listType);

        void onPlusOrMinusBtnClickCallback(int position, GoodsDetailsBean goods, int itemPosition, String listType, RestaurantsBean restaurantsBean);

        void onSelectAttrsBtnClickCallback(GoodsDetailsBean goods, int[] startLocation, String listType);

        void onAddGoodCallBack(GoodsDetailsBean goods, int[] startLocation, String listType);

        void onSetAnim(final int[] startLocation);
    }

    /**
     * Single implementation passed to every goods list, so one handler covers the fragment's lists
     * and the search panel.
     */
    public GoodsAdapterClickListener goodsAdapterClickListener = new GoodsAdapterClickListener() {
        @Override
        public void onItemClickCallback(GoodsDetailsBean goodsBean, String listType) {
            // 打开选择商品详情listType

            addOrRemoveGoodsDetailsView(goodsBean, "1");
            // A click event is sent only when the list type equals the GOODS_DETAILS_CLICK mark
            // and the goods item is non-null.
            if (goodsBean != null && TextUtils.equals(listType, StoreDetailsEventTracker.Events.GOODS_DETAILS_CLICK.getMark())) {
                StoreDetailsEventTracker.Companion.getInstance().sendListGoodsClickEvent(StoreDetailsEventTracker.Events.GOODS_DETAILS_CLICK.getMark(), goodsBean);
            }
        }

        @Override
        public void onPlusOrMinusBtnClickCallback(int position, GoodsDetailsBean goods, int itemPosition, String listType, RestaurantsBean restaurantsBean) {
            // position is used as the new quantity; negative values or a null goods item are
            // ignored. The posted event is handled by this activity's own updateCartGoodsInfo,
            // which EventBus delivers directly when posted from the main thread.
            if (position >= 0 && goods != null) {
                goods.numbers = position;
                CartGoods cartGoods = CartDto.convertGoodsDetailsBeanToCartGoods(goods);
                EventBus.getDefault().post(new BySelfForShoppingCartEvent(restaurantsBean, cartGoods));
                sendGoodAddClickEvent(goods, listType);
                clickAddToCart(goods, listType);
            }
        }

        @Override
        public void onSelectAttrsBtnClickCallback(GoodsDetailsBean goods, final int[] startLocation, String listType) {
            // 打开选择规格属性
            AttrsEvent attrsEvent = new AttrsEvent("GoodsListFragment", startLocation);
            LogUtils.d("sadsad", "asdasdasdsadas");
            // Only search, single-list and double-list types open the picker, with "2" for search
            // and "1" for the store lists; other list types skip the picker but still run the
            // tracking calls below.
            if (TextUtils.equals(listType, ListFromType.SEARCH_PAGE.getType())) {
                // 搜索的listType
                addOrRemoveSelectAttrs(goods, attrsEvent, startLocation, "2");
            } else if (TextUtils.equals(listType, ListFromType.SINGLE_LIST.getType()) || TextUtils.equals
                    (listType, ListFromType.DOUBLE_LIST.getType())) {
                // 商家页单列表和双列表
                addOrRemoveSelectAttrs(goods, attrsEvent, startLocation, "1");
            }
            sendGoodAddClickEvent(goods, listType);
            clickAddToCart(goods, listType);
        }

        @Override
        public void onAddGoodCallBack(GoodsDetailsBean goods, int[] startLocation, String listType) {
            // Tracks search adds with "2" and store-list adds with "1"; other list types send no
            // add-click event here.
            if (TextUtils.equals(listType, ListFromType.SEARCH_PAGE.getType())) {
                // 搜索的listType
                StoreDetailsEventTracker.Companion.getInstance().sendGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK
                                .getMark(),
                        goods, "2");
            } else if (TextUtils.equals(listType, ListFromType.SINGLE_LIST.getType()) || TextUtils.equals
                    (listType,
                            ListFromType.DOUBLE_LIST.getType())) {
                // 商家页单列表和双列表
                StoreDetailsEventTracker.Companion.getInstance().sendGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK
                                .getMark(),
                        goods, "1");
            }
            // The manager decides what an add does; it can ask for the attribute picker (opened
            // with list type "0") or for the fly-to-cart animation.
            RestaurantGoodsManager.getInstance().onAddGoodCallBack(context, restaurantsModel
                    .restaurantsBean, goods, startLocation, TAG, new RestaurantGoodsManager
                    .onAddGoodCallBackListener() {

                @Override
                public void addOrRemoveSelectAttrsCallBack(GoodsDetailsBean goods, AttrsEvent attrsEvent) {
                    addOrRemoveSelectAttrs(goods, attrsEvent, startLocation, "0");
                    sendGoodAddClickEvent(goods, listType);
                }

                @Override
                public void setAnimCallBack(int[] startLocation) {
                    setAnim(startLocation);
                }
            });
            clickAddToCart(goods, listType);
        }

        @Override
        public void onSetAnim(final int[] startLocation) {
            if (startLocation != null) {
                setAnim(startLocation);
            }
        }
    };


    /**
     * Maps the list type to a source code: search "2", single or double list "1", template "6",
     * hot-sale "5", featured "3". For example HOT_LIST sends "5". An unmatched type leaves the
     * code empty and no event is sent, and a null store bean also suppresses it; goods must be
     * non-null because its id is read.
     */
    private void clickAddToCart(GoodsDetailsBean goods, String listType) {
        String addToCartSourceType = "";
        if (TextUtils.equals(listType, ListFromType.SEARCH_PAGE.getType())) {
            // 搜索的listType
            addToCartSourceType = "2";
        } else if (TextUtils.equals(listType, ListFromType.SINGLE_LIST.getType()) ||
                TextUtils.equals(listType, ListFromType.DOUBLE_LIST.getType())) {
            // 商家页单列表和双列表
            addToCartSourceType = "1";
        } else if (TextUtils.equals(listType, ListFromType.TMP_LIST.getType())) {
            // 模版型item
            addToCartSourceType = "6";
        } else if (TextUtils.equals(listType, ListFromType.HOT_LIST.getType())) {
            // 热销款item
            addToCartSourceType = "5";
        } else if (TextUtils.equals(listType, ListFromType.FEATURED_LIST.getType())) {
            // 精选item
            addToCartSourceType = "3";
        }

        if (!TextUtils.isEmpty(addToCartSourceType) && restaurantsModel.restaurantsBean != null) {
            FireBaseUtils.initGrowingIo(FireBaseEventTracker.clickAddToCart(restaurantsModel.restaurantsBean.id, goods.id, addToCartSourceType));
        }
    }

    private void sendGoodAddClickEvent(GoodsDetailsBean bean, String listType) {
        if (TextUtils.isEmpty(listType))
            return;
    }


    /**
     * Feeds search queries to the presenter, whose results come back through
     * refreshReachGoodsData; the back arrow closes the panel.
     */
    CusGoodsFindView.CartGoodsFindViewListener cartGoodsFindViewListener = new CusGoodsFindView
            .CartGoodsFindViewListener() {
        @Override
        public void getFindGoodsData(String keyWord, boolean isRefresh) {
            getRestaurantsPresenter().requestSearchGoods(keyWord, isRefresh);
        }

        @Override
        public void clickTopLeftBack() {
            addOrRemoveGoodsSearchView();
        }
    };

    /**
     * Toggles the search panel. Opening builds a new view each time, so query and results do not
     * survive a close. Closing also hides the keyboard and clears the field, which makes
     * refreshReachGoodsData ignore late results.
     */
    public void addOrRemoveGoodsSearchView() {
        if (restaurantsModel.isOpenCartFind) {
            restaurantsModel.isOpenCartFind = false;
            // 隐藏键盘
            Utils.hideKeyboard(context);
            AnimationManager.startTraslateUpToInitial(cusGoodsFindView);
            flContainerFind.removeAllViews();
            restaurantsModel.addViewList.remove(cusGoodsFindView);
            cusGoodsFindView = null;
        } else {
            restaurantsModel.isOpenCartFind = true;
            cusGoodsFindView = new CusGoodsFindView(context, restaurantsModel.restaurantsBean,
                    cartGoodsFindViewListener, goodsAdapterClickListener);
            AnimationManager.startTraslateInitialToUp(cusGoodsFindView);
            flContainerFind.addView(cusGoodsFindView);
            restaurantsModel.addViewList.add(cusGoodsFindView);
        }
    }

    /**
     * Toggles the details panel. When it is open, any call closes it and the arguments are
     * ignored; when it is closed, a null goods item leaves it closed.
     */
    public void addOrRemoveGoodsDetailsView(GoodsDetailsBean goods, String listType) {
        if (restaurantsModel.isOpenGoodsDetails) {
            restaurantsModel.isOpenGoodsDetails = false;
            AnimationManager.startTraslateInitialToRight(goodsDetailsView);
            flContainerGoodDetail.removeAllViews();
            restaurantsModel.addViewList.remove(goodsDetailsView);
            goodsDetailsView = null;
        } else {
            if (goods == null) {
                return;
            }
            restaurantsModel.isOpenGoodsDetails = true;
            goodsDetailsView = new CusGoodsDetailsView(context, restaurantsModel.restaurantsBean, goodsDetailsViewListener, listType);
            goodsDetailsView.updateGoodsDetails(goods);
            AnimationManager.startTraslateRightToInitial(goodsDetailsView);
            flContainerGoodDetail.addView(goodsDetailsView);
            restaurantsModel.addViewList.add(goodsDetailsView);
        }
    }

    /**
     * Toggles the attribute picker. Closing ignores all arguments. Opening first asks the manager
     * whether a quantity of 1 is available for goodsBean; if not, nothing opens and the flag stays
     * false.
     */
    public synchronized void addOrRemoveSelectAttrs(GoodsDetailsBean goodsBean, AttrsEvent attrsEvent, int[]
            startLocation, String listType) {
        if (restaurantsModel.isOpenSelectAttrs) {
            restaurantsModel.isOpenSelectAttrs = false;
            AnimationManager.startTraslateInitialToDown(selectAttrsView);
            flContainerSelectAttrs.removeAllViews();
            restaurantsModel.addViewList.remove(selectAttrsView);
            selectAttrsView = null;

        } else {
            boolean isHasIventory = RestaurantGoodsManager.getInstance().checkAttrsGoodsCount(context,
                    goodsBean, 1, restaurantsModel.restaurantsBean);
            if (!isHasIventory) {
                return;
            }
            restaurantsModel.isOpenSelectAttrs = true;
            selectAttrsView = new CusSelectAttrsView(context, selectAttrsListener, attrsEvent,
                    restaurantsModel.restaurantsBean, startLocation, listType);
            selectAttrsView.updateAttrsList(goodsBean);
            AnimationManager.startTraslateDownToInitial(selectAttrsView);
            flContainerSelectAttrs.addView(selectAttrsView);
            restaurantsModel.addViewList.add(selectAttrsView);
        }
    }


    /**
     * Toggles the cart list. restaurantId is used only when opening, which is why close paths pass
     * 0; opening needs a loaded store bean.
     */
    public void addOrRemoveCartListView(int restaurantId) {
        if (restaurantsModel.isOpenCartList) {
            restaurantsModel.isOpenCartList = false;
            AnimationManager.startTraslateInitialToDown(cartListView);
            flContainerCarlList.removeAllViews();
            restaurantsModel.addViewList.remove(cartListView);
            cartListView = null;
        } else {
            if (restaurantsModel.restaurantsBean == null) {
                return;
            }
            restaurantsModel.isOpenCartList = true;
            cartListView = new CusCartListView(context, restaurantsModel.restaurantsBean, cartListViewListener);
            cartListView.updateCartList(restaurantId);
            AnimationManager.startTraslateDownToInitial(cartListView);
            flContainerCarlList.addView(cartListView);
            restaurantsModel.addViewList.add(cartListView);
        }
    }

    /**
     * The close button and animation requests from the cart list come back through here.
     */
    CusCartListView.CartListViewListener cartListViewListener = new CusCartListView.CartListViewListener() {

        @Override
        public void onCloseClick() {
            addOrRemoveCartListView(0);
        }

        @Override
        public void onSetAnim(int[] startLocation) {
            setAnim(startLocation);
        }
    };

    /**
     * Treats addViewList as a stack: the most recently opened panel is closed first, and the
     * activity finishes only when no panel is open. Each branch calls the matching toggle, which
     * removes that view from the list.
     */
    @Override
    public void onBackPressed() {
        List<View> addViewList = this.restaurantsModel.addViewList;

        if (addViewList.size() > 0) {
            View topView = addViewList.get(addViewList.size() - 1);
            if (topView instanceof CusGoodsDetailsView) {
                addOrRemoveGoodsDetailsView(null, "");
            } else if (topView instanceof CusGoodsFindView) {
                addOrRemoveGoodsSearchView();
            } else if (topView instanceof CusSelectAttrsView) {
                addOrRemoveSelectAttrs(null, null, null, "");
            } else if (topView instanceof CusCartListView) {
                addOrRemoveCartListView(0);
            }
        } else {
            finish();
        }
    }

    /**
     * Only a result code of 4098 triggers a reload; the details request passes true here, unlike
     * the false used in initData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回后重新请求评价和餐厅详情
        if (resultCode == 4098) {
            getRestaurantsPresenter().requestEvaluateDetails();
            getRestaurantsPresenter().requestRestaurantDetails(true, getIntent().getStringExtra("KEY_STORE_TRACE_ID"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy so the presenter no longer holds this activity.
        getRestaurantsPresenter().detachView();
    }
}
