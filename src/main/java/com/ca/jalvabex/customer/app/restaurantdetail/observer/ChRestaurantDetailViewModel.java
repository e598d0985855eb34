/*
 * Every event field is a MutableLiveData with two access methods: a getter that hands out the
 * MutableLiveData itself, so a holder can also write to it, and a writer that calls setValue.
 * Because setValue is used, writers must run on the main thread, and active observers are notified
 * before the writer returns. LiveData keeps the last value, so an observer that starts later, such
 * as a recreated fragment, receives the latest event at once. The two plain fields notify no one:
 * readers fetch them through their getters and get null until a writer has stored a value.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.observer;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.GoodsListSubscriptionModule;
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.module.EvaluateRestaurantInfoModule;
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRecommendGoodsBean;
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean;
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean;
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean;

import java.util.List;

/**
 * Shared by the Chinese restaurant page and its fragments (goods list, shipping type tabs,
 * reviews): each event is a LiveData the page or a fragment posts and the others observe. The
 * latest recommend goods and mini shop cart are kept as plain values for fragments created later.
 */
public class ChRestaurantDetailViewModel extends ViewModel {

    /** 限时秒杀商品倒计时剩余毫秒 */
    private final MutableLiveData<Long> updateSeckillGoodsData = new MutableLiveData<>();

    /** 外卖商品列表回到顶部 */
    private final MutableLiveData<Boolean> takeOutBackToTopData = new MutableLiveData<>();

    /** 配送方式对应的首页商品列表，second 为 null 表示没有商品 */
    private final MutableLiveData<Pair<Integer, GoodsListSubscriptionModule>> firstPageGoodsListDataData = new MutableLiveData<>();

    /** 当前配送方式的商家属性（购物车id、拼单信息等） */
    private final MutableLiveData<ChRestaurantDetailDiscountBean> updateAttributeBeanData = new MutableLiveData<>();

    /** 配送方式 tab：选中的配送方式和各配送方式文案 */
    private final MutableLiveData<Pair<Integer, List<ShippingTypeDocsBean>>> updateMagicTabData = new MutableLiveData<>();

    /** 替换了距离的配送方式文案 */
    private final MutableLiveData<List<ShippingTypeDocsBean>> updateMagicTabDistanceData = new MutableLiveData<>();

    /** 切换到指定配送方式 */
    private final MutableLiveData<Integer> changeToSelectedShippingTypeData = new MutableLiveData<>();

    /** 首页商品列表加载完成 */
    private final MutableLiveData<Boolean> firstPageGoodsListCompleteData = new MutableLiveData<>();

    /** 团购列表加载完成 */
    private final MutableLiveData<Boolean> groupPurchaseListCompleteData = new MutableLiveData<>();

    /** 展开或收起顶部 AppBar */
    private final MutableLiveData<Boolean> appBarSetExpandedData = new MutableLiveData<>();

    /** 顶部 AppBar 是否已收起 */
    private final MutableLiveData<Boolean> appBarStatusChangeData = new MutableLiveData<>();

    /** 加购动画起点 */
    private final MutableLiveData<int[]> addGoodAnimData = new MutableLiveData<>();

    /** 从评价里点开的商品 */
    private final MutableLiveData<RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO> reviewStartGoodsDetailData = new MutableLiveData<>();

    /** 请求该配送方式的商家属性 */
    private final MutableLiveData<Integer> requestAttributeData = new MutableLiveData<>();

    /** 商家评分需要刷新 */
    private final MutableLiveData<Boolean> updateRestaurantScoreData = new MutableLiveData<>();

    /** 展开购物车弹窗 */
    private final MutableLiveData<Boolean> showMiniShopCartDialogData = new MutableLiveData<>();

    /** 进店带入的商品券，兑换后清空 */
    private final MutableLiveData<GoodsCouponInfoBean> productCouponData = new MutableLiveData<>();

    /** 评价页需要的商家信息 */
    private final MutableLiveData<EvaluateRestaurantInfoModule> updateEvaluateRestaurantInfoModuleData = new MutableLiveData<>();

    /** 推荐商品及其配送方式，在推荐商品返回后保存 */
    private Pair<Integer, RestaurantRecommendGoodsBean> recommendGoodsData;

    /** 最近一次的购物车 */
    private MiniShopCartBeanWrapper miniShopCartData;

    /**
     * Whoever observes this receives every remaining-milliseconds value, and a newly attached
     * observer first receives the last one posted.
     */
    public MutableLiveData<Long> updateSeckillGoodsObserver() {
        return updateSeckillGoodsData;
    }

    /**
     * The long is boxed to Long. LiveData does not compare values, so two posts of 5000 both reach
     * observers.
     */
    public void updateSeckillGoodsObserved(long value) {
        updateSeckillGoodsData.setValue(value);
    }

    public MutableLiveData<Boolean> takeOutBackToTopObserver() {
        return takeOutBackToTopData;
    }

    /**
     * This is a one-shot command held as a sticky value. After true is posted, a fragment that
     * starts observing later still receives true at once.
     */
    public void takeOutBackToTopObserved(boolean value) {
        takeOutBackToTopData.setValue(value);
    }

    public MutableLiveData<Pair<Integer, GoodsListSubscriptionModule>> firstPageGoodsListDataObserver() {
        return firstPageGoodsListDataData;
    }

    /**
     * Per the field's convention, a null second means the shipping type has no goods. first names
     * the shipping type the list belongs to.
     */
    public void firstPageGoodsListDataObserved(Pair<Integer, GoodsListSubscriptionModule> value) {
        firstPageGoodsListDataData.setValue(value);
    }

    public MutableLiveData<ChRestaurantDetailDiscountBean> getUpdateAttributeBeanObserver() {
        return updateAttributeBeanData;
    }

    /**
     * A null value is stored and delivered as-is, so observers must accept null.
     */
    public void updateAttributeBeanObserved(ChRestaurantDetailDiscountBean value) {
        updateAttributeBeanData.setValue(value);
    }

    public MutableLiveData<Pair<Integer, List<ShippingTypeDocsBean>>> getUpdateMagicTabViewData() {
        return updateMagicTabData;
    }

    /**
     * first is the selected shipping type and second the docs of all shipping types. Both travel
     * together, so the tab never gets a selection without its texts.
     */
    public void updateMagicTabViewData(Pair<Integer, List<ShippingTypeDocsBean>> value) {
        updateMagicTabData.setValue(value);
    }

    public MutableLiveData<List<ShippingTypeDocsBean>> getUpdateMagicTabByDistance() {
        return updateMagicTabDistanceData;
    }

    /**
     * Only the doc list is posted here, with no selected type, unlike updateMagicTabViewData.
     */
    public void updateMagicTabByDistance(List<ShippingTypeDocsBean> value) {
        updateMagicTabDistanceData.setValue(value);
    }

    public MutableLiveData<Integer> getChangeToSelectedShippingTypeData() {
        return changeToSelectedShippingTypeData;
    }

    /**
     * Posting the same type twice notifies observers twice, since LiveData does not compare
     * values.
     */
    public void changeToSelectedShippingTypeData(int value) {
        changeToSelectedShippingTypeData.setValue(value);
    }

    public MutableLiveData<Boolean> getFirstPageGoodsListCompleteData() {
        return firstPageGoodsListCompleteData;
    }

    /**
     * The boolean is stored and replayed to later observers, so a late fragment still learns that
     * the first page has finished.
     */
    public void firstPageGoodsListComplete(boolean value) {
        firstPageGoodsListCompleteData.setValue(value);
    }

    public MutableLiveData<Boolean> getGroupPurchaseListCompleteData() {
        return groupPurchaseListCompleteData;
    }

    /**
     * This channel is separate from the goods list completion, so the two lists can finish in
     * either order.
     */
    public void groupPurchaseListComplete(boolean value) {
        groupPurchaseListCompleteData.setValue(value);
    }

    public MutableLiveData<Boolean> getAppBarSetExpandedData() {
        return appBarSetExpandedData;
    }

    /**
     * This is the command sent to the AppBar. Its resulting state travels separately through
     * appBarStatusChangeData, so observers of one never see writes to the other.
     */
    public void appBarSetExpandedData(boolean value) {
        appBarSetExpandedData.setValue(value);
    }

    public MutableLiveData<Boolean> getAppBarStatusChangeData() {
        return appBarStatusChangeData;
    }

    /**
     * true means the AppBar is collapsed, per the field's note.
     */
    public void appBarStatusChangeData(boolean value) {
        appBarStatusChangeData.setValue(value);
    }

    public MutableLiveData<int[]> getAddGoodAnimData() {
        return addGoodAnimData;
    }

    /**
     * The array reference is stored, not copied. Changing the array after posting changes what a
     * late observer reads.
     */
    public void addGoodAnimData(int[] value) {
        addGoodAnimData.setValue(value);
    }

    public MutableLiveData<RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO> getReviewStartGoodsDetailData() {
        return reviewStartGoodsDetailData;
    }

    /**
     * The chosen goods item from a review is held until replaced, so a new observer receives the
     * last item opened.
     */
    public void reviewStartGoodsDetailData(RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO value) {
        reviewStartGoodsDetailData.setValue(value);
    }

    public MutableLiveData<Integer> getRequestAttributeData() {
        return requestAttributeData;
    }

    /**
     * The int shipping type is boxed to Integer. Each call notifies, even for the same type.
     */
    public void requestAttributeData(int value) {
        requestAttributeData.setValue(value);
    }

    /**
     * This has no paired writer that takes a value: updateRestaurantScoreObserved posts true, so
     * only the arrival of an event matters.
     */
    public MutableLiveData<Boolean> updateRestaurantScoreObserver() {
        return updateRestaurantScoreData;
    }

    /**
     * Its writer, showMiniShopCartDialogDataObserved, always posts true.
     */
    public MutableLiveData<Boolean> showMiniShopCartDialogDataObserver() {
        return showMiniShopCartDialogData;
    }

    public MutableLiveData<GoodsCouponInfoBean> getProductCouponData() {
        return productCouponData;
    }

    /**
     * Per the field's note, the coupon is cleared by posting null after exchange. Later observers
     * then receive null, not the old coupon.
     */
    public void productCouponObserved(GoodsCouponInfoBean value) {
        productCouponData.setValue(value);
    }

    public MutableLiveData<EvaluateRestaurantInfoModule> updateEvaluateRestaurantInfoModuleObserver() {
        return updateEvaluateRestaurantInfoModuleData;
    }

    /**
     * The module is replayed to any review fragment that starts observing after it was posted.
     */
    public void updateEvaluateRestaurantInfoModuleObserved(EvaluateRestaurantInfoModule value) {
        updateEvaluateRestaurantInfoModuleData.setValue(value);
    }

    /**
     * This method only posts true. Posting true again still notifies, because LiveData does not
     * compare values.
     */
    public void updateRestaurantScoreObserved() {
        updateRestaurantScoreData.setValue(true);
    }

    /**
     * Each call is a fresh request to open the cart dialog, even when the value stays true.
     */
    public void showMiniShopCartDialogDataObserved() {
        showMiniShopCartDialogData.setValue(true);
    }

    /**
     * Plain field, not observable: it is null until recommendGoodsDataObserved runs, and readers
     * get no notice of later changes.
     */
    public Pair<Integer, RestaurantRecommendGoodsBean> getRecommendGoodsDataObserver() {
        return recommendGoodsData;
    }

    /**
     * Overwrites the previous pair without notifying anyone; readers see it on their next get.
     */
    public void recommendGoodsDataObserved(Pair<Integer, RestaurantRecommendGoodsBean> data) {
        this.recommendGoodsData = data;
    }

    /**
     * Returns null until updateMiniShopCartData has been called.
     */
    public MiniShopCartBeanWrapper getMiniShopCartData() {
        return miniShopCartData;
    }

    /**
     * Replaces the stored cart silently. Code that needs the new cart must read it again through
     * getMiniShopCartData.
     */
    public void updateMiniShopCartData(MiniShopCartBeanWrapper data) {
        this.miniShopCartData = data;
    }
}
