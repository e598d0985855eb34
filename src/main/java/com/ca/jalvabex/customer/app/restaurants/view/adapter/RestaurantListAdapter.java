/*
 * Drives a mixed-type restaurant feed list: each UIModuleBean's type value picks the item provider
 * that renders it, and only the types returned by supportItemTypes get a provider registered in
 * mProviderDelegate. The public setters push click, tracking and browse listeners down into the
 * providers. Removal callbacks from providers lead back into the adapter to drop rows, either
 * after a short delay or right away. After each provider binds a row, convert adjusts the row's
 * top padding so the first data row sits flush, caching each view's original padding so recycled
 * views can get it back.
 */
package com.ca.jalvabex.customer.app.restaurants.view.adapter;

import android.view.View;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantAdapterListener;
import com.ca.jalvabex.customer.app.restaurants.Constants;
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantModuleBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowClickGioListener;
import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowClickListener;
import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowViewAnalyticsListener;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.CouponPackageBannerProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.DoubleBannerItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.DoubleThreeBannerItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.EnFlowMarketingAdsBannerProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.EnHomeMemberTaskProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.NormalRestaurantItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.NormalRestaurantVideoItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.OrderTaskItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.OrderTaskStatusRemoveListener;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.RecommendCategoryItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.RecommendDineInProductItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.RecommendGoodsItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.RecommendGoodsSmallItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.RecommendLineItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.RecommendRestaurantItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.RecommendRestaurantSmallItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.RestaurantGoodsItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.RestaurantGoodsPagerItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.RestaurantListBaseItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.adapter.provider.SearchEmptyItemProvider;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.SearchEmptyWidget;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 餐厅列表adapter
 */

public class RestaurantListAdapter extends MultipleItemRvAdapterWrapper<UIModuleBean> {

    //item provider start
    protected NormalRestaurantItemProvider mRestaurantItemProvider = new NormalRestaurantItemProvider();
    /**
     * Every provider is built along with the adapter, but it joins mProviderDelegate only if its
     * type is listed by supportItemTypes. Listeners assigned straight to these fields, as in
     * initViewListener and setRestsListViewViewBrowseListener, reach a provider whether or not it
     * was registered.
     */
    protected RestaurantGoodsItemProvider mRestGoodsItemProvider = new RestaurantGoodsItemProvider();
    protected DoubleBannerItemProvider mDoubleBannerItemProvider = new DoubleBannerItemProvider();
    protected DoubleThreeBannerItemProvider mDoubleThreeBannerItemProvider = new DoubleThreeBannerItemProvider();
    protected RecommendCategoryItemProvider mRecommendCategoryItemProvider = new RecommendCategoryItemProvider();
    protected RecommendRestaurantItemProvider mRecommendRestItemProvider = new RecommendRestaurantItemProvider();
    protected RecommendRestaurantSmallItemProvider mRecommendRestaurantSmallItemProvider = new RecommendRestaurantSmallItemProvider();
    protected RecommendGoodsItemProvider mRecommendGoodsItemProvider = new RecommendGoodsItemProvider();
    protected RecommendGoodsSmallItemProvider mRecommendGoodsSmallItemProvider = new RecommendGoodsSmallItemProvider();
    protected SearchEmptyItemProvider mSearchEmptyItemProvider = new SearchEmptyItemProvider();
    protected RecommendLineItemProvider mRecommendLineItemProvider = new RecommendLineItemProvider();
    protected RestaurantGoodsPagerItemProvider mRestPagerItemProvider = new RestaurantGoodsPagerItemProvider();
    protected CouponPackageBannerProvider mCouponPackageBannerProvider = new CouponPackageBannerProvider();
    protected NormalRestaurantVideoItemProvider mRestaurantVideoItemProvider = new NormalRestaurantVideoItemProvider();
    protected RecommendDineInProductItemProvider mRecommendDineInProductItemProvider = new RecommendDineInProductItemProvider();
    protected OrderTaskItemProvider mOrderTaskItemProvider = new OrderTaskItemProvider();
    protected EnHomeMemberTaskProvider mFlowMemberTaskProvider = new EnHomeMemberTaskProvider();
    protected EnFlowMarketingAdsBannerProvider mEnFlowMarketingAdsBannerProvider = new EnFlowMarketingAdsBannerProvider();
    //item provider end

    /**
     * 信息流点击事件
     */
    protected InformationFlowClickListener mFlowClickListener;

    /**
     * Top padding of each item view before convert changed it.
     */
    private final Map<View, Integer> mOriginalTopPadding = new WeakHashMap<>();

    /**
     * The list passed here is what getData returns later, which ISimilarMerchantAdapterListener
     * changes in place when it drops a restaurant row.
     */
    public RestaurantListAdapter(List<UIModuleBean> data) {
        super(data);
    }

    /**
     * Passes mFlowClickListener to each registered provider that extends
     * RestaurantListBaseItemProvider, so a provider registered after this call does not get it. It
     * then gives the coupon banner and order task providers new removal callbacks, whether or not
     * those two providers were registered.
     */
    protected void initViewListener() {
        //给listener赋值
        if (mProviderDelegate.getItemProviders() != null) {
            // Steps through the registered providers by index, reads each key and then looks the
            // provider up by that key.
            for (int i = 0; i < mProviderDelegate.getItemProviders().size(); i++) {
                int key = mProviderDelegate.getItemProviders().keyAt(i);
                BaseItemProvider itemProvider = mProviderDelegate.getItemProviders().get(key);
                if (itemProvider instanceof RestaurantListBaseItemProvider) {
                    ((RestaurantListBaseItemProvider) itemProvider).setInformationFlowClickListener(mFlowClickListener);
                }
            }
        }
        //单独赋值的itemProvider
        mCouponPackageBannerProvider.setOnCouponBannerRemoveListener(new CouponBannerRemoveListener());
        // Each call makes new callback objects; both send removals to removeView.
        mOrderTaskItemProvider.setOrderTaskStatusRemoveListener(new OrderTaskStatusViewRemoveListener());
    }

    /**
     * 设置餐厅列表信息流的点击事件
     */
    public final void setOnInformationFlowClickListener(InformationFlowClickListener listener) {
        // The field is stored before initViewListener runs because that method reads it. Passing
        // null clears the listener in every registered provider.
        this.mFlowClickListener = listener;
        initViewListener();
    }

    /**
     * 设置信息流ItemProvider点击事件
     */
    public final void setOnInformationFlowClickGioListener(InformationFlowClickGioListener mFlowClickGioListener) {
        // Unlike the flow click listener, this listener is not kept in the adapter. Only providers
        // already registered get it, and calling again replaces it in each of them.
        if (mProviderDelegate.getItemProviders() != null) {
            for (int i = 0; i < mProviderDelegate.getItemProviders().size(); i++) {
                int key = mProviderDelegate.getItemProviders().keyAt(i);
                BaseItemProvider itemProvider = mProviderDelegate.getItemProviders().get(key);
                if (itemProvider instanceof RestaurantListBaseItemProvider) {
                    ((RestaurantListBaseItemProvider) itemProvider).setOnInformationFlowClickGioListener(mFlowClickGioListener);
                }
            }
        }
    }

    /**
     * itemProvider界面浏览监听
     */
    public final void setRestsListViewViewBrowseListener(
            InformationFlowViewAnalyticsListener listener) {
        // Only these eight providers are told about view browsing; the banner, category, line,
        // pager, search-empty, order task and member task providers are not.
        mRestaurantItemProvider.setRestsListViewViewBrowseListener(listener);
        mRestGoodsItemProvider.setRestsListViewViewBrowseListener(listener);
        mRecommendRestItemProvider.setRestsListViewViewBrowseListener(listener);
        mRecommendRestaurantSmallItemProvider.setRestsListViewViewBrowseListener(listener);
        mRecommendGoodsItemProvider.setRestsListViewViewBrowseListener(listener);
        mRecommendGoodsSmallItemProvider.setRestsListViewViewBrowseListener(listener);
        mRestaurantVideoItemProvider.setRestsListViewViewBrowseListener(listener);
        mRecommendDineInProductItemProvider.setRestsListViewViewBrowseListener(listener);
    }

    @Override
    protected int getViewType(UIModuleBean item) {
        // The returned value picks the provider, so it must equal the type value of a provider
        // that registerItemProvider registered.
        return item.getType();
    }

    @Override
    protected void convert(BaseViewHolder helper, UIModuleBean item) {
        // The provider binds first, so the padding set below wins over any top padding the
        // provider set.
        super.convert(helper, item);
        // Only the first data row, counted after any header views, has its top padding set to 0;
        // left, right and bottom padding are kept, and other rows get their original top padding.
        Integer originalTop = mOriginalTopPadding.get(helper.itemView);
        // A view's top padding is read only the first time the view is seen. Reading it again
        // after the view had served as the first row would give 0. Example: a view with top
        // padding 16 is bound at data position 0, so 16 is cached and 0 is applied; when it is
        // recycled to position 5, it gets 16 back. The weak keys let views that are gone be
        // collected.
        if (originalTop == null) {
            originalTop = helper.itemView.getPaddingTop();
            mOriginalTopPadding.put(helper.itemView, originalTop);
        }
        // Header views come before the data rows in layout positions. With one header, layout
        // position 1 minus 1 header gives 0, the first data row.
        if (helper.getLayoutPosition() - getHeaderLayoutCount() == 0) {
            helper.itemView.setPadding(helper.itemView.getPaddingLeft(), 0, helper.itemView.getPaddingRight(), helper.itemView.getPaddingBottom());
        } else {
            helper.itemView.setPadding(helper.itemView.getPaddingLeft(), originalTop, helper.itemView.getPaddingRight(), helper.itemView.getPaddingBottom());
        }
    }

    @Override
    public void registerItemProvider() {
        // Subclasses can override supportItemTypes to narrow the list. If CollectionUtils reports
        // the list as empty, no provider is registered.
        List<Integer> supportItemTypeList = supportItemTypes();
        if (!CollectionUtils.checkCollectionEmpty(supportItemTypeList)) {
            // The plain and video restaurant providers each get a new
            // ISimilarMerchantAdapterListener before registration, so their removals and dislike
            // cancels act on this adapter's data.
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.NORMAL_RESTAURANT.getTypeValue())) {
                mRestaurantItemProvider.setSimilarMerchantAdapterListener(new ISimilarMerchantAdapterListener());
                mProviderDelegate.registerProvider(mRestaurantItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.RESTAURANT_GOODS.getTypeValue())) {
                mProviderDelegate.registerProvider(mRestGoodsItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.DOUBLE_BANNER.getTypeValue())) {
                mProviderDelegate.registerProvider(mDoubleBannerItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.DOUBLE_THREE_BANNER.getTypeValue())) {
                mProviderDelegate.registerProvider(mDoubleThreeBannerItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.RECOMMEND_CATEGORY.getTypeValue())) {
                mProviderDelegate.registerProvider(mRecommendCategoryItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.RECOMMEND_GOODS_BIG.getTypeValue())) {
                mProviderDelegate.registerProvider(mRecommendGoodsItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.RECOMMEND_GOODS_SMALL.getTypeValue())) {
                mProviderDelegate.registerProvider(mRecommendGoodsSmallItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.RECOMMEND_RESTAURANT.getTypeValue())) {
                mProviderDelegate.registerProvider(mRecommendRestItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.RECOMMEND_RESTAURANT_SMALL.getTypeValue())) {
                mProviderDelegate.registerProvider(mRecommendRestaurantSmallItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.SEARCH_EMPTY.getTypeValue())) {
                mProviderDelegate.registerProvider(mSearchEmptyItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.RECOMMEND_LINE.getTypeValue())) {
                mProviderDelegate.registerProvider(mRecommendLineItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.RESTAURANT_PAGER.getTypeValue())) {
                mProviderDelegate.registerProvider(mRestPagerItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.COUPON_PACKAGE_BANNER.getTypeValue())) {
                mProviderDelegate.registerProvider(mCouponPackageBannerProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.NORMAL_RESTAURANT_VIDEO.getTypeValue())) {
                mRestaurantVideoItemProvider.setSimilarMerchantAdapterListener(new ISimilarMerchantAdapterListener());
                mProviderDelegate.registerProvider(mRestaurantVideoItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.DINE_IN_PRODUCT.getTypeValue())) {
                mProviderDelegate.registerProvider(mRecommendDineInProductItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.ORDER_TASK.getTypeValue())) {
                mProviderDelegate.registerProvider(mOrderTaskItemProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.VIP_TASK.getTypeValue())) {
                mProviderDelegate.registerProvider(mFlowMemberTaskProvider);
            }
            if (supportItemTypeList.contains(Constants.InformationFlowItemType.EN_FLOW_MIDDLE_BANNER.getTypeValue())) {
                mProviderDelegate.registerProvider(mEnFlowMarketingAdsBannerProvider);
            }
        }
    }

    /**
     * 定义需要支持的item类型
     * 要给此adapter添加一个新的item 除了定义itemProvider还要在此处添加type
     */
    protected List<Integer> supportItemTypes() {
        // Each call returns a new mutable list, so an override can take the result of super and
        // add or remove types. The order of the list does not matter, because registerItemProvider
        // checks membership in its own fixed order.
        return new ArrayList<Integer>(Arrays.asList(
                Constants.InformationFlowItemType.NORMAL_RESTAURANT.getTypeValue(),//一般餐厅信息流
                Constants.InformationFlowItemType.RESTAURANT_GOODS.getTypeValue(),//带商品推荐的餐厅信息流
                Constants.InformationFlowItemType.DOUBLE_BANNER.getTypeValue(),//标准Banner
                Constants.InformationFlowItemType.DOUBLE_THREE_BANNER.getTypeValue(),//两个三分之一的Banner
                Constants.InformationFlowItemType.RECOMMEND_RESTAURANT.getTypeValue(),//推荐餐厅大图
                Constants.InformationFlowItemType.RECOMMEND_RESTAURANT_SMALL.getTypeValue(),//推荐餐厅小图
                Constants.InformationFlowItemType.RECOMMEND_CATEGORY.getTypeValue(),//推荐分类
                Constants.InformationFlowItemType.RECOMMEND_GOODS_BIG.getTypeValue(),//推荐商品大图
                Constants.InformationFlowItemType.RECOMMEND_GOODS_SMALL.getTypeValue(),//推荐商品小图
                Constants.InformationFlowItemType.SEARCH_EMPTY.getTypeValue(),//无搜索结果的提示
                Constants.InformationFlowItemType.RECOMMEND_LINE.getTypeValue(),//大分割线
                Constants.InformationFlowItemType.RESTAURANT_PAGER.getTypeValue(),//餐厅分页样式
                Constants.InformationFlowItemType.COUPON_PACKAGE_BANNER.getTypeValue(),//优惠和套餐banner
                Constants.InformationFlowItemType.NORMAL_RESTAURANT_VIDEO.getTypeValue(),//带视频的餐厅信息流
                Constants.InformationFlowItemType.DINE_IN_PRODUCT.getTypeValue(),//DineIn列表
                Constants.InformationFlowItemType.ORDER_TASK.getTypeValue(),//强引导信息流
                Constants.InformationFlowItemType.VIP_TASK.getTypeValue(),//会员任务信息流
                Constants.InformationFlowItemType.EN_FLOW_MIDDLE_BANNER.getTypeValue() //EN信息流中间广告
        ));
    }

    /**
     * Removal runs 500 ms later on the view's message queue. The position is captured when the
     * callback fires, so the row removed is whatever sits at that index when the delay ends. A
     * null view means nothing is removed.
     */
    private void removeView(View view, int position) {
        if (view != null) {
            view.postDelayed(() -> remove(position), 500L);
        }
    }

    /**
     * Lets the order task provider drop its own row through the shared delayed removal.
     */
    private class OrderTaskStatusViewRemoveListener implements OrderTaskStatusRemoveListener {
        @Override
        public void onRemoveOrderTaskStatusView(View view, int position) {
            removeView(view, position);
        }
    }

    /**
     * Lets the coupon package banner provider drop its own row through the same delayed path as
     * order tasks.
     */
    private class CouponBannerRemoveListener implements CouponPackageBannerProvider.OnCouponBannerRemoveListener {
        @Override
        public void onRemoveCouponBanner(View view, int position) {
            removeView(view, position);//在此处删除了adapter对应的数据
        }
    }

    /**
     * The hook has an empty body, so a subclass overrides it only when it needs to react to a
     * normal restaurant module's view being attached to the window.
     */
    public abstract static class OnNormalRestaurantsListBrowseListener {
        public void onViewAttachToWindow(NormalRestaurantModuleBean normalRestaurantModuleBean) {

        }
    }

    //搜索空列表item监听
    private class SearchEmptyWidgetListener implements SearchEmptyWidget.OnSearchEmptyResetClickListener {
        /**
         * Reads mFlowClickListener at click time, so a listener set after this object was created
         * is still used, and a null listener makes the click do nothing.
         */
        @Override
        public void onResetButtonClick() {
            if (mFlowClickListener != null) {
                mFlowClickListener.onEmptyResetButtonClick();
            }
        }
    }

    /**
     * An inner instance class, so it works on the data and notifications of the adapter that
     * created it.
     */
    public class ISimilarMerchantAdapterListener implements SimilarMerchantAdapterListener<RestaurantListItemBean> {

        @Override
        public void removeRestaurantItem(View view, int position) {
            // The position is checked against the data list before removal, with no header offset.
            // The row is removed at once, and the whole list is refreshed rather than a single
            // item.
            if (CollectionUtils.checkPositionInCollection(getData(), position)) {
                getData().remove(position);
                notifyDataSetChanged();
            }
        }

        @Override
        public void cancelRestaurantDislike(RestaurantListItemBean bean, int restaurantPosition) {
            if (bean != null) {
                // Clearing the stored reason to an empty string undoes the dislike. The rebind
                // adds the header count because adapter positions include headers: with two
                // headers, restaurantPosition 3 refreshes adapter position 5.
                bean.setUserUnlikeReason("");
                notifyItemChanged(restaurantPosition + getHeaderLayoutCount());
            }
        }
    }

}
