/*
 * Defines the view–presenter contract for the goods attribute page. The View gives the presenter
 * its keys, ids and page model and takes back refreshed goods details piece by piece. The
 * Presenter loads details, changes cart counts, creates cart update observers and opens related
 * pages. Both sides are interfaces here, so the order of calls depends on their implementations.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.common

import android.content.Context
import androidx.fragment.app.FragmentManager
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartUpdateObserver
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

interface GoodsAttributesContact {
    interface View : IView {
        /**
         * These getters let the presenter read the identifiers and page model from the view, and
         * each may return null.
         */
        fun getGoodsGeneralKey(): String?
        fun getGoodsId(): String?
        fun getRestaurantId(): String?
        fun getGoodsAttributePageModel(): GoodsAttributePageModel?
        fun dismissGoodAttributesDialog()
        /**
         * The update methods below take a non-null or nullable bean as declared, so
         * implementations must accept null where the type allows it.
         */
        fun updateGoodsDetailData(goodsDetailBean: GoodsDetailsBean)
        fun updateTitleView(goodsDetailBean: GoodsDetailsBean?)
        fun updateGoodsPrice(goodsDetailBean: GoodsDetailsBean?)
        fun updateGoodsAttributesView(goodsDetailBean: GoodsDetailsBean)
        fun updateGoodsCartCountView(goodsDetailBean: GoodsDetailsBean)
        fun updateBottomCartView(text: String)
        /**
         * The recommend-related methods have empty defaults, so a view without a recommend section
         * can skip them.
         */
        fun updateGoodsRecommendView(recommendGoods: RecommendGoodsListBean?) {}
        fun updateRecommendWithShopCart(data: MiniShopCartBean?) {}
        fun updateRecommendGoodsList(recommendGoods: RecommendGoodsListBean?) {}
        /**
         * Only code is required here. Overrides inherit these default values and, under Kotlin
         * rules, cannot declare their own.
         */
        fun finishWithRefresh(
            code: Int,
            generalKey: String? = null,
            goodsId: String? = null,
            addBallAnimation: Boolean? = false
        )
    }

    /**
     * Binds to the View type above through IPresenter.
     */
    interface Presenter : IPresenter<View> {
        /**
         * 页面初始化
         */
        fun initViews()

        /**
         * 发起网络请求
         */
        fun requestGoodsDetail(
            context: Context,
            pageModel: GoodsAttributePageModel,
            isShowLoading: Boolean? = null
        )

        /**
         * 更新goods数量
         */
        fun reduceGoods(data: GoodsDetailsBean, count: Int): Int

        /**
         * 添加到购物车中
         */
        fun submitUpdateShopCart(
            context: Context,
            pageModel: GoodsAttributePageModel,
            data: GoodsDetailsBean, count: Int
        )

        /**
         * 添加观察者
         */
        fun createSubmitUpdateShopCartObserver(
            context: Context,
            restaurantId: String?,
            cartId: String?,
            shippingType: Int,
            couponId: String?
        ): ShopCartUpdateObserver

        /**
         * 添加观察者
         */
        fun createNormalAddShopCartObserver(
            context: Context, restaurantId: String?, cartId: String?, shippingType: Int
        ): ShopCartUpdateObserver

        /**
         * 跳转到商品详情页面
         */
        fun startGoodsDetailPage(
            context: Context,
            pageModel: GoodsAttributePageModel,
            data: GoodsDetailsBean
        )

        /**
         * 跳转到商品属性详情页面
         */
        fun startGoodsAttributePage(
            manager: FragmentManager,
            pageModel: GoodsAttributePageModel,
            data: GoodsDetailsBean
        )

        /**
         * 添加到购物车中
         */
        fun addRecommendGoodsToShopCart(
            context: Context,
            pageModel: GoodsAttributePageModel,
            data: GoodsDetailsBean
        )

        /**
         * 删除购物车中
         */
        fun reduceRecommendGoodsToShopCart(
            context: Context,
            pageModel: GoodsAttributePageModel,
            data: GoodsDetailsBean
        )

        /**
         * This has no default body, so every presenter must implement it.
         */
        fun requestRecommendGoodsList(
            recommend: RecommendGoodsListBean?,
            pageModel: GoodsAttributePageModel
        )


    }
}
