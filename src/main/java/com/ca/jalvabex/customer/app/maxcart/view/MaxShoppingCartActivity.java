/*
 * Shows the logged-in user's cart entries as a paged list, where each entry carries a restaurant
 * and a cart id, and routes taps to the restaurant page, goods detail or checkout. The presenter
 * runs the queries and clear calls. Its success callbacks rewrite the shared mList and switch
 * between the list and an empty-state view. pageNum and sessionId are reset on every onResume,
 * advanced on each non-empty page, and handed back to the presenter by the load-more listener.
 * Clearing the whole cart and deleting one cart both go through a confirmation dialog first.
 */
package com.ca.jalvabex.customer.app.maxcart.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.utils.NumberUtil;
import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.android.widgets.emptyview.BlankPageView;
import ca.jalvabex.android.widgets.toolbar.CusToolBar;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.view.SupportBaseActivity;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity;
import com.ca.jalvabex.customer.app.market.home.view.MarketHomePageModel;
import com.ca.jalvabex.customer.app.maxcart.MaxShoppingCartContact;
import com.ca.jalvabex.customer.app.maxcart.MaxShoppingCartEventTracker;
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartBean;
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartItemBean;
import com.ca.jalvabex.customer.app.maxcart.presenter.MaxShoppingCartPresenter;
import com.ca.jalvabex.customer.app.maxcart.usecase.request.ClearShopCartRequest;
import com.ca.jalvabex.customer.app.p_restaurant.detail.RestaurantDetailReportRTraceIdEmptyEvent;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel;
import com.ca.jalvabex.model.order.create.SubmitOrderDelegateModel;
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsDetailV2Activity;
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.MiniShopCartDelegate;
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MaxShoppingCartActivity extends SupportBaseActivity<MaxShoppingCartPresenter> implements MaxShoppingCartContact.View, MaxShoppingCartAdapter.MaxCartItemClickListener {

    /**
     * Next page number to request. It is set to 1 before the first query and incremented after
     * each non-empty page, so once page 1 loads the load-more listener asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Taken from the latest non-empty page and sent back with the next-page query. The first-page
     * query always sends an empty string instead.
     */
    private String sessionId;
    private CusToolBar cusToolBar;
    private FrameLayout flCartView;
    private RecyclerView rlCartList;
    private LinearLayout llCartEmptyView;
    private MaxShoppingCartAdapter mAdapter;
    /**
     * Empty-state page, built once in initView and re-added to llCartEmptyView whenever the cart
     * becomes empty. Calling removeAllViews first detaches it, since a view that already has a
     * parent cannot be added again.
     */
    private BlankPageView view;

    /**
     * Backing list shared with the adapter by reference, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private final List<MaxShoppingCartItemBean> mList = new ArrayList<>();

    /**
     * Created at the end of initView and used only by onCheckOutClick to start order submission.
     */
    private MiniShopCartDelegate miniShopCartDelegate;

    @Override
    protected IPresenter.Factory<MaxShoppingCartPresenter> createFactory() {
        return MaxShoppingCartPresenter::new;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_max_shopping_cart;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        cusToolBar = findViewById(R.id.toolbar_max_cart);
        // The left button closes the page. The right button opens the clear-all confirmation.
        cusToolBar.setTitleClickListener(new CusToolBar.ClickListener() {
            @Override
            public void onLeftClickCallback() {
                finish();
            }

            @Override
            public void onRightClickCallback() {
                clearMaxCart();
            }
        });
        flCartView = findViewById(R.id.fl_cart_list);
        llCartEmptyView = findViewById(R.id.ll_cart_list_empty);
        rlCartList = findViewById(R.id.rl_max_cart);
        rlCartList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MaxShoppingCartAdapter(this, mList);
        mAdapter.setListener(this);
        // The lambda reads pageNum and sessionId when load-more fires, not when it is registered.
        mAdapter.setOnLoadMoreListener(
                () -> getSupportPresenter().queryNextPageMaxCart(pageNum, sessionId), rlCartList);
        rlCartList.setAdapter(mAdapter);
        // The clear-all button stays hidden until a first page arrives with items.
        cusToolBar.setRightLayoutVisible(false);
        // Empty-state content without a confirm button, shown inside llCartEmptyView.
        view = new BlankPageView.Builder()
                .isShowSureBtn(false)
                .isShowSureBtn(false)
                .setContent(getResources().getString(R.string.cart_empty_tips))
                .setContentTextColor(R.color.color_666666)
                .setIcon(R.mipmap.image_max_cart_empty)
                .setBackgroundColor(R.color.color_FFFFFF)
                .build(this);
        // Sent once per initView, not on every resume.
        MaxShoppingCartEventTracker.getInstance().sendMaxShoppingCartPageViewEvent();
        initSubmitOrderDelegate();
    }

    private void initSubmitOrderDelegate() {
        miniShopCartDelegate = new MiniShopCartDelegate(new ActivitySubmitWindowDelegate(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Only the right dialog button calls the presenter. The screen itself changes later, in
     * clearMaxCartSuccess.
     */
    private void clearMaxCart() {
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(getResources().getString(R.string.max_cart_delete_restaurant_all))
                .setLeftButton(getResources().getString(R.string.max_cart_dialog_button_later),
                        (view1, dialog) -> dialog.dismiss())
                .setRightButton(getResources().getString(R.string.max_cart_dialog_button_clear),
                        (view1, dialog) -> {
                            dialog.dismiss();
                            getSupportPresenter().clearMaxCart();
                        })
                .build(this).showDialog();
    }

    @Override
    public void clearMaxCartSuccess() {
        // Leaves pageNum unchanged and rlCartList visible, with no rows. The next onResume resets
        // paging anyway.
        mList.clear();
        flCartView.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        llCartEmptyView.removeAllViews();
        llCartEmptyView.addView(view);
        llCartEmptyView.setVisibility(View.VISIBLE);
        cusToolBar.setRightLayoutVisible(false);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryFirstPageMaxCartSuccess(MaxShoppingCartBean maxShoppingCartBean) {
        // A null or empty item list shows the empty state and hides the list. Otherwise mList is
        // replaced, not appended to, so the reload done on every onResume never duplicates rows.
        List<MaxShoppingCartItemBean> items = maxShoppingCartBean.getItems();
        if (items == null || items.size() == 0) {
            cusToolBar.setRightLayoutVisible(false);
            flCartView.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
            mList.clear();
            mAdapter.notifyDataSetChanged();
            llCartEmptyView.removeAllViews();
            llCartEmptyView.addView(view);
            llCartEmptyView.setVisibility(View.VISIBLE);
            rlCartList.setVisibility(View.GONE);
        } else {
            cusToolBar.setRightLayoutVisible(true);
            flCartView.setBackgroundColor(getResources().getColor(R.color.color_F4F4F4));
            rlCartList.setVisibility(View.VISIBLE);
            mList.clear();
            mList.addAll(items);
            mAdapter.notifyDataSetChanged();
            llCartEmptyView.setVisibility(View.GONE);
            sessionId = maxShoppingCartBean.getSessionId();
            // On the first load this goes from 1 to 2.
            pageNum++;
            // When hasNext is false, loadMoreEnd(true) stops further load-more calls.
            loadMoreEnd(!maxShoppingCartBean.isHasNext());
        }
    }

    @Override
    public void queryNextPageMaxCartSuccess(MaxShoppingCartBean maxShoppingCartBean) {
        List<MaxShoppingCartItemBean> items = maxShoppingCartBean.getItems();
        // An empty next page ends paging without advancing pageNum or sessionId.
        if (CollectionUtils.checkCollectionEmpty(items)) {
            loadMoreEnd(true);
        } else {
            sessionId = maxShoppingCartBean.getSessionId();
            pageNum++;
            // Appends after the rows already shown, keeping page order.
            mList.addAll(items);
            mAdapter.notifyDataSetChanged();

            loadMoreEnd(!maxShoppingCartBean.isHasNext());
        }
    }

    @Override
    public void clearMiniCartSuccess(String cartId) {
        if (mList == null) return;
        // Matches are collected first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException. Every entry with the given cartId is
        // removed, whether that is none or several.
        List<MaxShoppingCartItemBean> remove = new ArrayList<>();
        for (MaxShoppingCartItemBean itemBean : mList) {
            if (TextUtils.equals(cartId, itemBean.getCartId())) {
                remove.add(itemBean);
            }
        }
        mList.removeAll(remove);
        mAdapter.notifyDataSetChanged();
        // Removing the last entry shows the empty state and hides the clear-all button, but leaves
        // rlCartList visible.
        if (mList.size() == 0) {
            flCartView.setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
            llCartEmptyView.removeAllViews();
            llCartEmptyView.addView(view);
            llCartEmptyView.setVisibility(View.VISIBLE);
            cusToolBar.setRightLayoutVisible(false);
        }
    }

    @Override
    public void onRestaurantClick(MaxShoppingCartItemBean item) {
        if (item == null) {
            return;
        }
        // Supermarket entries open the market home. Other entries follow restLink when it is
        // non-empty, or else open the restaurant detail route.
        if (item.isSuperMarket()) {
            MarketHomePageModel.Builder builder = new MarketHomePageModel.Builder();
            builder.setRestId(item.getRestaurantId());
            builder.setCurrentShippingType(item.getShippingType());
            builder.setRTraceId(item.getrTraceId());
            MarketHomeActivity.Companion.startMarketHome(this, builder.build());
        } else {
            String restLink = item.getRestLink();
            if (TextUtils.isEmpty(restLink)) {
                RestaurantDetailPageModel.Builder builder = new RestaurantDetailPageModel.Builder();
                builder.setRestaurantId(item.getRestaurantId());
                builder.setRTraceId(item.getrTraceId());
                // Passes 1 as the fallback value when converting the shipping type.
                builder.setShippingType(Utils.convertToInt(item.getShippingType(), 1));
                RestaurantDetailRoute.Companion.getInstance().startRestaurantDetailActivity(this, builder.build());
            } else {
                LinkSkipActivityManager.getInstance().skipActivity(this, restLink, item.getShippingType());
            }
        }
        // Sent for every non-null item, whichever route was taken.
        MaxShoppingCartEventTracker.getInstance().sendMaxShoppingCartPageRestsClickEvent(item.getRestaurantId(), item.getShippingType());
        // An empty trace id is reported separately, after navigation.
        if (TextUtils.isEmpty(item.getrTraceId())) {
            RestaurantDetailReportRTraceIdEmptyEvent.Companion.getInstance().reportMaxShoppingCartEvent();
        }
    }

    @Override
    public void onGoodsClick(String restaurantId, String cartId, String shippingType, String rTraceId, MaxShoppingCartItemBean.CardItemsBean itemsBean) {
        // Navigates first, then sends the tracking event with the item's skuId.
        skipGoodsDetailActivity(restaurantId, cartId, shippingType, rTraceId, itemsBean);
        GrowingIOUtils.initGrowingIo(GioBaseEventTracker.maxShoppingCartPagesGoodsClick(
                restaurantId, itemsBean.getSkuId(), shippingType));
    }

    public void skipGoodsDetailActivity(String restaurantId, String cartId, String shippingType, String rTraceId, MaxShoppingCartItemBean.CardItemsBean itemsBean) {
        GoodsDetailPageModel.Builder builder = new GoodsDetailPageModel.Builder();
        builder.setModel(1);
        // The UI model is prefilled with the cart item's price, original price, picture and name.
        // The request model carries the ids used for the detail request.
        GoodsDetailUIModel.Builder uiModelBuilder = new GoodsDetailUIModel.Builder();
        uiModelBuilder.setGoodsPrice(itemsBean.getFinalPrice());
        uiModelBuilder.setGoodsDashPrice(itemsBean.getOriginPrice());
        uiModelBuilder.setGoodsPhotoUrl(itemsBean.getSkuPic());
        uiModelBuilder.setGoodsName(itemsBean.getSkuName());
        builder.setUiModel(uiModelBuilder.build());
        GoodsDetailRequestModel.Builder requestModelBuilder = new GoodsDetailRequestModel.Builder();
        requestModelBuilder.setRestaurantId(restaurantId);
        requestModelBuilder.setGoodsId(itemsBean.getSkuId());
        // Shipping type falls back to 1 here too, via NumberUtil rather than Utils.
        requestModelBuilder.setShippingType(NumberUtil.convertToInt(shippingType, 1));
        requestModelBuilder.setGTraceId(itemsBean.getgTraceId());
        requestModelBuilder.setRTraceId(rTraceId);
        requestModelBuilder.setCartId(cartId);
        builder.setRequestModel(requestModelBuilder.build());
        GoodsDetailV2Activity.Companion.startGoodsDetailActivity(this, builder.build(), null);
    }

    @Override
    public void onDeleteClick(String cartId) {
        // Only the right dialog button deletes. cartId is passed both in the request and on its
        // own, so clearMiniCartSuccess can find the rows to drop.
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(getResources().getString(R.string.max_cart_delete_restaurant))
                .setLeftButton(getResources().getString(R.string.max_cart_dialog_button_later),
                        (view, dialog) -> dialog.dismiss())
                .setRightButton(getResources().getString(R.string.max_cart_dialog_button_delete),
                        (view, dialog) -> {
                            dialog.dismiss();
                            ClearShopCartRequest request = new ClearShopCartRequest.Builder()
                                    .setCartId(cartId)
                                    .build();
                            getSupportPresenter().clearMiniCart(request, cartId);
                        })
                .build(this).showDialog();
    }

    @Override
    public void onCheckOutClick(MaxShoppingCartItemBean item) {
        if (item == null) {
            return;
        }
        // Builds the submit model from the item's ids, bulk delivery number and shipping type,
        // with 1 as the shipping fallback.
        SubmitOrderDelegateModel.Builder builder = new SubmitOrderDelegateModel.Builder();
        builder.setRTraceId(item.getrTraceId());
        builder.setRestaurantId(item.getRestaurantId());
        builder.setBulkSn(item.getBulkDeliverySn());
        builder.setShippingType(NumberUtil.convertToInt(item.getShippingType(), 1));
        builder.setCartId(item.getCartId());
        builder.setNoEligibility(true);
        SubmitOrderDelegateModel submitOrderDelegateModel = builder.build();
        miniShopCartDelegate.doSubmit(submitOrderDelegateModel, null);
        // The checkout event is sent right after doSubmit is called, without waiting for its
        // outcome.
        MaxShoppingCartEventTracker.getInstance().sendMaxShoppingCartPageCheckoutButtonClickEvent(item.getRestaurantId(), item.getShippingType());
    }

    @Override
    public void loadMoreEnd(boolean isEnd) {
        if (isEnd) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFail() {
        // pageNum and sessionId were not advanced, so the next load-more asks for the same page
        // again.
        mAdapter.loadMoreFail();
    }

    @Override
    public FragmentActivity getPageActivity() {
        return this;
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the first after creation and each return
        // from goods detail, restaurant or checkout.
        queryFirstPageMaxCart();
    }

    private void queryFirstPageMaxCart() {
        // For a logged-out user no request is made and the list keeps whatever it already showed.
        if (UserInfoHolder.getmInstance().isLogin()) {
            pageNum = 1;
            getSupportPresenter().queryFirstPageMaxCart(pageNum, "");
        }
    }
}
