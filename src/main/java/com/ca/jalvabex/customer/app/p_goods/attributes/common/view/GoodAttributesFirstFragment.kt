/*
 * Base fragment for the goods-attributes screen that loads and shows the goods detail. It picks a
 * modify or an add presenter from the page model, draws any cached detail at once, and asks for a
 * fresh detail unless the model is marked latest. It keeps goodsDetailBean and the route cache in
 * step. While it is alive it listens for the bulk-delivery countdown to end, and then shows a
 * dialog that sends the user back to the restaurant page.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.common.view

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.view.GoodsAttributeEventTracker
import com.ca.jalvabex.customer.app.p_goods.attributes.common.GoodsAttributesContact
import com.ca.jalvabex.customer.app.p_goods.attributes.view.GoodsAttributesRoute
import com.ca.jalvabex.customer.app.p_goods.attributes.common.presenter.GoodsAttributesPresenterImpl
import com.ca.jalvabex.customer.app.p_goods.attributes.common.presenter.ModifyGoodsAttributesPresenter
import com.ca.jalvabex.customer.app.p_goods.attributes.common.presenter.NormalGoodsAttributesPresenter
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.isModify
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.RestaurantSentryMetricsParameter
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.sendSentryMetrics
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.BulkRestaurantDownTimerCompleteSubscription
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.lxj.xpopup.core.BasePopupView
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 * 仅作为第一个fragment用于加载数据
 */
abstract class GoodAttributesFirstFragment<V : ViewBinding> : KTXSupportBaseFragment<V, GoodsAttributesPresenterImpl>(),
    GoodsAttributesContact.View {

    /**
     * 商品数据详情
     */
    protected var goodsDetailBean: GoodsDetailsBean? = null

    /**
     * Built on first access from getGoodsAttributePageModel. It may be null, so every use goes
     * through a safe call.
     */
    protected val pageModel by lazy { getGoodsAttributePageModel() }

    /**
     * Held in a field so the same instance that is registered in initData can be unregistered in
     * onDestroy.
     */
    private val downTimerCompleteObserver = DownTimerCompleteObserverImpl()

    override fun createFactory(): IPresenter.Factory<GoodsAttributesPresenterImpl> {
        return IPresenter.Factory {
            // The modify presenter is chosen only when a page model exists and its model reports
            // isModify. A null page model falls through to the add presenter.
            if (pageModel?.takeIf { it.model.isModify() } != null) {
                //编辑
                ModifyGoodsAttributesPresenter()
            } else {
                //添加到购物车
                NormalGoodsAttributesPresenter()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        GoodsAttributeEventTracker.reportRestGoodsPageView()
        // Lets the chosen presenter set the bottom button text before data arrives.
        supportPresenter.initViews()
        // Reports that the screen was shown, with the shipping type, restaurant, goods, cart and
        // bulk-delivery ids. Any of these may be null when the page model is missing.
        sendSentryMetrics(
            RestaurantSentryMetricsEvent.GOODS_ATTRIBUTE_SHOW.event,
            Pair(RestaurantSentryMetricsParameter.SHIPPING_TYPE.parameter, pageModel?.requestModel?.shippingType),
            Pair(RestaurantSentryMetricsParameter.RESTAURANT_ID.parameter, pageModel?.requestModel?.restaurantId),
            Pair(RestaurantSentryMetricsParameter.GOODS_IDENTITY_CODE.parameter, pageModel?.requestModel?.goodsIdentity),
            Pair(RestaurantSentryMetricsParameter.GOODS_ID.parameter, pageModel?.requestModel?.goodsId),
            Pair(RestaurantSentryMetricsParameter.CART_ID.parameter, pageModel?.requestModel?.cartId),
            Pair(RestaurantSentryMetricsParameter.BULK_DELIVERY_SN.parameter, pageModel?.requestModel?.sn)
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        goodsDetailBean = pageModel?.goodsDetail
        // Draws the cached detail right away so the screen is filled before any request returns.
        updateViewsWithData(goodsDetailBean)
        // A fresh detail is requested when isLatest is false or null. Only an explicit true skips
        // the request.
        pageModel?.takeIf { it.isLatest != true }?.let {
            supportPresenter.requestGoodsDetail(requireContext(), it, false)
        }
        registerObserver()
    }

    override fun updateRecommendWithShopCart(bean: MiniShopCartBean?) {
        super.updateRecommendWithShopCart(bean)
    }

    override fun updateGoodsRecommendView(bean: RecommendGoodsListBean?) {
        super.updateGoodsRecommendView(bean)
    }

    /**
     * 更新View的值
     * @param goodsDetailBean 商品详情页
     */
    protected open fun updateViewsWithData(goodsDetailBean: GoodsDetailsBean?) {
        // The title is updated even for a null bean. The remaining views are updated only when
        // detail data exists.
        updateTitleView(goodsDetailBean)
        goodsDetailBean?.let {
            updateGoodsDetailData(it)
            //价格更新
            updateGoodsPrice(it)
            //更新规格
            updateGoodsAttributesView(it)
            // The cart count is drawn last, after the price and attribute views.
            updateGoodsCartCountView(it)
        }

    }

    private fun registerObserver() {
        BulkRestaurantDownTimerCompleteSubscription.instance
            .registerDownTimerCompleteObserver(downTimerCompleteObserver)
    }

    override fun getGoodsGeneralKey(): String? {
        return goodsDetailBean?.resolvedGeneralKey
    }

    override fun getGoodsId(): String? {
        return goodsDetailBean?.goodsId
    }

    override fun getRestaurantId(): String? {
        return pageModel?.requestModel?.restaurantId
    }

    override fun updateGoodsDetailData(goodsDetailBean: GoodsDetailsBean) {
        // The route cache is updated before the local field, so later lookups by restaurant id see
        // the same bean this fragment holds.
        GoodsAttributesRoute.instance.updateCacheGoodBean(goodsDetailBean, pageModel?.requestModel?.restaurantId)
        this.goodsDetailBean = goodsDetailBean
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops the countdown callback from reaching a fragment that has been
        // destroyed.
        BulkRestaurantDownTimerCompleteSubscription.instance
            .unregisterDownTimerCompleteObserver(downTimerCompleteObserver)
    }

    private inner class DownTimerCompleteObserverImpl : BulkRestaurantDownTimerCompleteSubscription.BulkRestaurantDownTimerCompleteObserver {
        override fun onDownTimerComplete() {
            // The dialog is skipped when the fragment is detached or its activity is finishing, so
            // build(activity!!) is reached only with a live activity.
            if (activity != null && (activity?.isFinishing == false)) {
                // Back-press dismissal is off, so the confirm button is the only way out of the
                // dialog.
                PromptDialog.Builder()
                    .setDismissOnBackPressed(false)
                    .setContent(getString(R.string.restaurant_sharedDelivery_endedInfo))
                    .setRightButton(
                        getString(R.string.dialogBtn_confirm)
                    ) { _: View?, basePopupView: BasePopupView ->
                        basePopupView.dismiss()
                        // After the dialog is dismissed, the user is sent to the restaurant page
                        // in single-task mode using this fragment's restaurant id.
                        RestaurantDetailRoute.instance
                            .startRestaurantActivitySingleTaskMode(activity, getRestaurantId() ?: "")
                    }
                    .singleButton()
                    .build(activity!!)
                    .showDialog()
            }
        }
    }
}
