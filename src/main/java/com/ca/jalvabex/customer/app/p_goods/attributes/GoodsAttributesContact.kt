/*
 * Contract between the goods attributes page's view and its presenter. The presenter loads goods
 * detail and recommendations and changes cart counts, then sends results back through the View
 * update callbacks. The View supplies the goods id, generalKey and restaurant id that the
 * presenter needs. Both sides extend the shared IView and IPresenter base types.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes

import android.content.Context

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.restaurantdetail.ktx.ShopCartUpdateObserver
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RecommendGoodsListBean

interface GoodsAttributesContact {

    /**
     * Implemented by the page itself. Apart from the three getters at the end, each method is a
     * callback that receives data to display or a result with which to close.
     */
    interface View: IView {

        /**
         * 关闭Page，code 为返回结果
         */
        fun finishWithRefresh(code: Int, generalKey: String? = null, goodsId: String? = null)

        //更新商品信息布局
        fun updateGoodsBaseView(goodsDetailBean: GoodsDetailsBean)

        //更新商品价格
        fun updateGoodsPrice(goodsDetailBean: GoodsDetailsBean?)

        //更新推荐商品信息布局
        fun updateGoodsRecommendView(recommendGoods: RecommendGoodsListBean?)

        //推荐商品更新商品详情布局
        fun updateGoodsDetailData(goodsDetailBean: GoodsDetailsBean)

        //更新商品属性布局,当前商品数据改变，或选择属性，价格改变后刷新
        fun updateGoodsAttributesView(goodsDetailBean: GoodsDetailsBean)
        //更新购物车数量
        fun updateGoodsCartCountView(goodsDetailBean: GoodsDetailsBean)


        //更新底部购物车信息
        fun updateBottomCartView(text : String)

        fun singleFinishActivity()

        /**
         * There are two entry points for updating the stick card, a general one and one for item
         * clicks. Both take a nullable GoodsDetailAttrEntity, so implementations must handle null.
         */
        fun updateStickCardView(attrEntity: GoodsDetailAttrEntity?)

        /**
         * The shop cart data may be null, so implementations must cope with a missing cart.
         */
        fun updateRecommendWithShopCart(data: MiniShopCartBean?)

        fun updateStickCardViewByItemClick(attrEntity: GoodsDetailAttrEntity?)

        /**
         * All three identifiers are nullable, so the presenter must handle a page opened without
         * them.
         */
        fun getGoodsId():String?
        fun getGoodsGeneralKey(): String?
        fun getRestaurantId():String?
    }

    /**
     * Receives its View through IPresenter. Each request method takes the Context and
     * GoodsAttributePageModel as explicit arguments. reduceGoods returns an Int. The two observer
     * factories build a ShopCartUpdateObserver from restaurantId, cartId and shippingType, one for
     * normal add and one for submit.
     */
    interface Presenter : IPresenter<View> {

        fun initViews()

        //请求推荐商品数据
        fun requestRecommendGoodsList(recommend: RecommendGoodsListBean?, pageModel: GoodsAttributePageModel)

        //请求单个商品详情
        fun requestGoodsDetail(
            context: Context,
            pageModel: GoodsAttributePageModel,
            isShowLoading: Boolean? = null,
        )

        /**
         * Unlike the add and reduce methods for recommended goods, this method takes an explicit
         * target count.
         */
        fun submitUpdateShopCart(
            context: Context,
            pageModel: GoodsAttributePageModel,
            data: GoodsDetailsBean,
            count: Int
        )

        //增加商品数量
        fun addRecommendGoodsToShopCart(
            context: Context,
            pageModel: GoodsAttributePageModel,
            data: GoodsDetailsBean
        )
        //减少商品数量
        fun reduceRecommendGoodsToShopCart(
            context: Context,
            pageModel: GoodsAttributePageModel,
            data: GoodsDetailsBean,
        )

        /**
         * 加入购物车，立即购买，普通加车，底部加车，以及状态改变
         */
        fun startGoodsAttributePage(
            context: Context,
            pageModel: GoodsAttributePageModel,
            data: GoodsDetailsBean
        )

        /**
         * 查看商品详情
         */
        fun startGoodsDetailPage(
            context: Context,
            pageModel: GoodsAttributePageModel,
            data: GoodsDetailsBean
        )

        //以减少当前商品数为准
        fun reduceGoods(
            data: GoodsDetailsBean,
            count: Int,
        ): Int

        //普通点击商品的加车逻辑
        fun createNormalAddShopCartObserver(context: Context, restaurantId: String?, cartId: String?, shippingType: Int): ShopCartUpdateObserver

        //提交时的加车逻辑
        fun createSubmitUpdateShopCartObserver(context: Context, restaurantId: String?, cartId: String?, shippingType: Int) : ShopCartUpdateObserver

    }
}
