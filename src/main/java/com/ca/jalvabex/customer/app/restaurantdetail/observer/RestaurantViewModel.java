/*
 * Most members come in pairs: a getter that returns the MutableLiveData itself and a writer that
 * calls setValue. setValue must run on the main thread and reaches active observers before it
 * returns. Several writers take no argument and always post true, so only the arrival of the event
 * matters. LiveData keeps the last value, so a fragment that starts observing later receives the
 * latest event at once. The attribute is held twice, in the updateAttributeBeanData LiveData and
 * in the plain detailAttributeData field, and writing one never updates the other.
 * pursuitRefreshState is one instance made with the ViewModel and lives as long as it.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.observer;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.module.EvaluateRestaurantInfoModule;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListScrollBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsScrollBean;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantViewModelBean;
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshState;
import com.ca.jalvabex.model.good.MiniShopCartBean;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean;
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean;
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean;
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean;

import java.util.List;

/**
 * Shared by the English restaurant page and its fragments (goods list, order tab, reviews): each
 * event is a LiveData the page or a fragment posts and the others observe. The restaurant detail
 * and the attribute of the current shipping type are kept as plain values for fragments created
 * later.
 */
public class RestaurantViewModel extends ViewModel {

    /** 商品分类 */
    private final MutableLiveData<List<GoodsCategoryBean>> categoryBeanListData = new MutableLiveData<>();

    /** 商品列表滚动到的分类，分类栏跟随选中 */
    private final MutableLiveData<String> scrollToSelectedCategoryData = new MutableLiveData<>();

    /** 切换到指定配送方式 */
    private final MutableLiveData<Integer> changeToNewShippingTypeData = new MutableLiveData<>();

    /** 是否展示内容页（否则为空页或错误页） */
    private final MutableLiveData<Boolean> showContentPageData = new MutableLiveData<>();

    /** 配送方式 tab：选中的配送方式和各配送方式文案 */
    private final MutableLiveData<Pair<Integer, List<ShippingTypeDocsBean>>> updateMagicTabData = new MutableLiveData<>();

    /** 商品列表的滚动状态 */
    private final MutableLiveData<GoodsListScrollBean> onScrollCategoryChangedData = new MutableLiveData<>();

    /** 团购列表的滚动距离 */
    private final MutableLiveData<Integer> onScrollGroupPurchaseChangedData = new MutableLiveData<>();

    /** 外卖商品列表回到顶部 */
    private final MutableLiveData<Boolean> takeOutBackToTopData = new MutableLiveData<>();

    /** 商品列表直接移动到的位置 */
    private final MutableLiveData<Integer> moveToDesignatedSpotData = new MutableLiveData<>();

    /** 评价页使用的配送方式 */
    private final MutableLiveData<Integer> reviewGetShippingTypeData = new MutableLiveData<>();

    /** 展开或收起顶部 AppBar */
    private final MutableLiveData<Boolean> appBarSetExpandedData = new MutableLiveData<>();

    /** 商品列表平滑滚动到的分类 */
    private final MutableLiveData<GoodsScrollBean> smoothToPositionData = new MutableLiveData<>();

    /** 当前配送方式的商家属性 */
    private final MutableLiveData<ChRestaurantDetailDiscountBean> updateAttributeBeanData = new MutableLiveData<>();

    /** 重新展示购物车条 */
    private final MutableLiveData<Boolean> displayMiniCartData = new MutableLiveData<>();

    /** 按购物车刷新商品列表的数量 */
    private final MutableLiveData<RestaurantViewModelBean<?>> updateGoodsListByShopCartData = new MutableLiveData<>();

    /** 商品列表加载完成 */
    private final MutableLiveData<Boolean> onLoadGoodsListCompleteData = new MutableLiveData<>();

    /** 进店带入的商品券，兑换后清空 */
    private final MutableLiveData<GoodsCouponInfoBean> productCouponData = new MutableLiveData<>();

    /** 重置商家页（如登录后） */
    private final MutableLiveData<Boolean> resetRestaurantPageData = new MutableLiveData<>();

    /** 最近一次的购物车 */
    private final MutableLiveData<MiniShopCartBean> miniShopCartData = new MutableLiveData<>();

    /** 展示 loading */
    private final MutableLiveData<Boolean> showLoadingData = new MutableLiveData<>();

    /** 加购动画起点 */
    private final MutableLiveData<int[]> addGoodAnimData = new MutableLiveData<>();

    /** 重新请求该配送方式的购物车 */
    private final MutableLiveData<Integer> requestMiniShopCartData = new MutableLiveData<>();

    /** 商家不可下单弹窗点击了确认 */
    private final MutableLiveData<Boolean> onRestaurantDisableConfirmClickData = new MutableLiveData<>();

    /** 团购列表加载完成 */
    private final MutableLiveData<Boolean> onGroupPurchaseListCompleteData = new MutableLiveData<>();

    /** 商家评分需要刷新 */
    private final MutableLiveData<Boolean> updateRestaurantScoreData = new MutableLiveData<>();

    /** 评价页需要的商家信息 */
    private final MutableLiveData<EvaluateRestaurantInfoModule> updateEvaluateRestaurantInfoModuleData = new MutableLiveData<>();

    /** 从评价里点开的商品 */
    private final MutableLiveData<RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO> startGoodsDetailFromReviewsData = new MutableLiveData<>();

    /** 限时秒杀商品倒计时剩余毫秒 */
    private final MutableLiveData<Long> updateSeckillGoodsData = new MutableLiveData<>();

    /** 追单刷新状态，随页面的 ViewModel 保留 */
    private final RestaurantPursuitRefreshState pursuitRefreshState = new RestaurantPursuitRefreshState();

    /** 商家详情 */
    private ChRestaurantDetailBean restaurantDetailData;

    /** 当前配送方式的商家属性 */
    private ChRestaurantDetailDiscountBean detailAttributeData;

    /**
     * Returns the MutableLiveData itself, so a caller can also post to it directly without going
     * through setCategoryBeanList.
     */
    public MutableLiveData<List<GoodsCategoryBean>> getCategoryBeanListData() {
        return categoryBeanListData;
    }

    /**
     * The list reference is stored, not copied. Changing the list after this call changes what
     * late observers receive.
     */
    public void setCategoryBeanList(List<GoodsCategoryBean> value) {
        categoryBeanListData.setValue(value);
    }

    public MutableLiveData<String> getScrollToSelectedCategoryData() {
        return scrollToSelectedCategoryData;
    }

    /**
     * Each call notifies observers even when the category equals the last one, since LiveData does
     * not compare values.
     */
    public void scrollToSelectedCategory(String value) {
        scrollToSelectedCategoryData.setValue(value);
    }

    public MutableLiveData<Integer> getChangeToNewShippingType() {
        return changeToNewShippingTypeData;
    }

    /**
     * The int is boxed to Integer. A new observer is first handed the last shipping type posted.
     */
    public void changeToNewShippingType(int value) {
        changeToNewShippingTypeData.setValue(value);
    }

    public MutableLiveData<Boolean> getShowContentPageView() {
        return showContentPageData;
    }

    /**
     * false means the empty or error page, per the field's note. The last value is replayed, so a
     * recreated fragment receives the same page state.
     */
    public void showContentPageView(boolean value) {
        showContentPageData.setValue(value);
    }

    public MutableLiveData<Pair<Integer, List<ShippingTypeDocsBean>>> getUpdateMagicTabViewData() {
        return updateMagicTabData;
    }

    /**
     * first is the selected shipping type and second the docs of every shipping type. Both are
     * posted as one value.
     */
    public void updateMagicTabViewData(Pair<Integer, List<ShippingTypeDocsBean>> value) {
        updateMagicTabData.setValue(value);
    }

    public MutableLiveData<GoodsListScrollBean> getOnScrollCategoryChangedData() {
        return onScrollCategoryChangedData;
    }

    /**
     * Every scroll state is delivered, because setValue does not merge values the way postValue
     * can.
     */
    public void onScrollCategoryChangedData(GoodsListScrollBean value) {
        onScrollCategoryChangedData.setValue(value);
    }

    public MutableLiveData<Integer> getOnScrollGroupPurchaseChangedData() {
        return onScrollGroupPurchaseChangedData;
    }

    /**
     * The distance is boxed to Integer. Each call notifies, so frequent scroll callbacks produce
     * one event each.
     */
    public void onScrollGroupPurchaseChangedData(int value) {
        onScrollGroupPurchaseChangedData.setValue(value);
    }

    public MutableLiveData<Boolean> takeOutBackToTopDataObserver() {
        return takeOutBackToTopData;
    }

    /**
     * This is a sticky command: after true is posted, an observer that attaches later still
     * receives true at once.
     */
    public void takeOutBackToTopDataObserved(boolean value) {
        takeOutBackToTopData.setValue(value);
    }

    public MutableLiveData<Integer> getMoveToDesignatedSpotData() {
        return moveToDesignatedSpotData;
    }

    /**
     * Moves directly to an index, unlike smoothToPosition, which takes a GoodsScrollBean for a
     * smooth scroll.
     */
    public void moveToDesignatedSpotData(int value) {
        moveToDesignatedSpotData.setValue(value);
    }

    public MutableLiveData<Integer> getReviewGetShippingTypeData() {
        return reviewGetShippingTypeData;
    }

    /**
     * The shipping type for the reviews is kept separate from changeToNewShippingType, so posting
     * one never triggers observers of the other.
     */
    public void reviewGetShippingTypeData(int value) {
        reviewGetShippingTypeData.setValue(value);
    }

    public MutableLiveData<Boolean> getAppBarSetExpandedData() {
        return appBarSetExpandedData;
    }

    /**
     * Commands the AppBar to expand (true) or collapse (false). The latest command is replayed to
     * late observers.
     */
    public void appBarSetExpanded(boolean value) {
        appBarSetExpandedData.setValue(value);
    }

    public MutableLiveData<GoodsScrollBean> getSmoothToPositionData() {
        return smoothToPositionData;
    }

    /**
     * The GoodsScrollBean reference is stored as given and replayed to observers attached later.
     */
    public void smoothToPosition(GoodsScrollBean value) {
        smoothToPositionData.setValue(value);
    }

    public MutableLiveData<ChRestaurantDetailDiscountBean> getUpdateAttributeBeanData() {
        return updateAttributeBeanData;
    }

    /**
     * Feeds only the LiveData. detailAttributeData stays unchanged unless
     * updateDetailAttributeData is also called.
     */
    public void updateAttributeBeanObserved(ChRestaurantDetailDiscountBean value) {
        updateAttributeBeanData.setValue(value);
    }

    public MutableLiveData<Boolean> getDisplayMiniCartData() {
        return displayMiniCartData;
    }

    /**
     * Always posts true. Each call is just a request to show the cart bar again, and repeated
     * calls each notify.
     */
    public void updateDisplayMiniCartData() {
        displayMiniCartData.setValue(true);
    }

    public MutableLiveData<RestaurantViewModelBean<?>> getUpdateGoodsListByShopCartData() {
        return updateGoodsListByShopCartData;
    }

    /**
     * The wildcard type lets any RestaurantViewModelBean payload through, so observers must check
     * the payload type themselves.
     */
    public void updateGoodsListByShopCart(RestaurantViewModelBean<?> value) {
        updateGoodsListByShopCartData.setValue(value);
    }

    public MutableLiveData<Boolean> getOnLoadGoodsListCompleteData() {
        return onLoadGoodsListCompleteData;
    }

    /**
     * Always posts true. A goods list fragment attached after loading still receives the
     * completion at once.
     */
    public void setOnLoadGoodsListComplete() {
        onLoadGoodsListCompleteData.setValue(true);
    }

    public MutableLiveData<GoodsCouponInfoBean> getProductCouponData() {
        return productCouponData;
    }

    /**
     * Per the field's note, posting null clears the coupon after exchange, and later observers
     * receive null.
     */
    public void productCouponObserved(GoodsCouponInfoBean value) {
        productCouponData.setValue(value);
    }

    public MutableLiveData<Boolean> getResetRestaurantPageData() {
        return resetRestaurantPageData;
    }

    /**
     * Always posts true. A new observer attached after a reset still receives it, since the value
     * is kept.
     */
    public void setResetRestaurantPage() {
        resetRestaurantPageData.setValue(true);
    }

    public MutableLiveData<MiniShopCartBean> getMiniShopCartData() {
        return miniShopCartData;
    }

    /**
     * Unlike ChRestaurantDetailViewModel, which keeps its cart in a plain field, this cart is
     * observable, so observers are told of every new cart.
     */
    public void setMiniShopCartData(MiniShopCartBean value) {
        miniShopCartData.setValue(value);
    }

    public MutableLiveData<Boolean> getShowLoadingData() {
        return showLoadingData;
    }

    /**
     * This method posts only true, and no method in this class posts false.
     */
    public void setShowLoading() {
        showLoadingData.setValue(true);
    }

    public MutableLiveData<int[]> getAddGoodAnimData() {
        return addGoodAnimData;
    }

    /**
     * The array reference is stored, not copied, so changes to it after posting reach late
     * observers.
     */
    public void addGoodAnim(int[] value) {
        addGoodAnimData.setValue(value);
    }

    public MutableLiveData<Integer> getRequestMiniShopCartData() {
        return requestMiniShopCartData;
    }

    /**
     * The int shipping type is boxed to Integer. Repeating the same type requests the cart again,
     * because each setValue notifies.
     */
    public void requestMiniShopCart(int value) {
        requestMiniShopCartData.setValue(value);
    }

    public MutableLiveData<Boolean> getOnRestaurantDisableConfirmClickData() {
        return onRestaurantDisableConfirmClickData;
    }

    /**
     * Always posts true to report the click. The kept value is replayed to observers attached
     * afterwards.
     */
    public void onRestaurantDisableConfirmClickData() {
        onRestaurantDisableConfirmClickData.setValue(true);
    }

    public MutableLiveData<Boolean> getOnGroupPurchaseListCompleteData() {
        return onGroupPurchaseListCompleteData;
    }

    /**
     * Always posts true. It is kept apart from onLoadGoodsListCompleteData, so the two lists
     * report completion independently.
     */
    public void onGroupPurchaseListComplete() {
        onGroupPurchaseListCompleteData.setValue(true);
    }

    public MutableLiveData<Boolean> updateRestaurantScoreObserver() {
        return updateRestaurantScoreData;
    }

    /**
     * Always posts true. Each call notifies, even if the previous value was already true.
     */
    public void updateRestaurantScoreObserved() {
        updateRestaurantScoreData.setValue(true);
    }

    public MutableLiveData<EvaluateRestaurantInfoModule> updateEvaluateRestaurantInfoModuleObserver() {
        return updateEvaluateRestaurantInfoModuleData;
    }

    /**
     * The module is held and replayed to review fragments that start observing after it was
     * posted.
     */
    public void updateEvaluateRestaurantInfoModuleObserved(EvaluateRestaurantInfoModule value) {
        updateEvaluateRestaurantInfoModuleData.setValue(value);
    }

    public MutableLiveData<RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO> getStartGoodsDetailFromReviewsData() {
        return startGoodsDetailFromReviewsData;
    }

    /**
     * The chosen goods item is kept as the last value, so a new observer is handed the last item
     * opened.
     */
    public void startGoodsDetailFromReviews(RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO value) {
        startGoodsDetailFromReviewsData.setValue(value);
    }

    public MutableLiveData<Long> updateSeckillGoodsDataObserver() {
        return updateSeckillGoodsData;
    }

    /**
     * The long is boxed to Long, and every remaining-milliseconds value is delivered.
     */
    public void updateSeckillGoodsDataObserved(long value) {
        updateSeckillGoodsData.setValue(value);
    }

    /**
     * Returns the same instance on every call. Because it was created with the ViewModel, its
     * state lasts as long as the ViewModel, for example across a screen rotation.
     */
    public RestaurantPursuitRefreshState getPursuitRefreshState() {
        return pursuitRefreshState;
    }

    /**
     * Plain field: it is null until setRestaurantDetailData runs, and readers get no notice when
     * it changes.
     */
    public ChRestaurantDetailBean getRestaurantDetailData() {
        return restaurantDetailData;
    }

    /**
     * Overwrites the stored detail silently. Observers of the LiveData fields are not told.
     */
    public void setRestaurantDetailData(ChRestaurantDetailBean restaurantDetailData) {
        this.restaurantDetailData = restaurantDetailData;
    }

    /**
     * Reads the plain copy, which can differ from the last value in updateAttributeBeanData if
     * only one of the two was written.
     */
    public ChRestaurantDetailDiscountBean getUpdateDetailAttributeData() {
        return detailAttributeData;
    }

    /**
     * Stores the attribute in the plain field only. No observer is notified.
     */
    public void updateDetailAttributeData(ChRestaurantDetailDiscountBean detailAttributeData) {
        this.detailAttributeData = detailAttributeData;
    }
}
