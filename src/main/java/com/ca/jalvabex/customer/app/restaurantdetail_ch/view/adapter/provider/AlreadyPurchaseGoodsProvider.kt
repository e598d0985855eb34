/*
 * Binds one already-bought goods row: photo, name, bought count, price, an optional coupon-applied
 * price or dash price, and an AddGoodsView for changing the cart amount. couldCommitOrder and the
 * yellow mask flag go into a new AddGoodsModule on every bind, so setCouldCommitOrder takes effect
 * for rows bound after the call. Tapping the row opens the detail only for main goods, and passes
 * the add button's on-screen location.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider

import android.text.TextUtils
import android.view.View

import ca.jalvabex.android.widgets.image.GlideImageView
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceView
import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceViewModel
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getGoodNamesCompat
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.realPrice
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsModule
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsView
import com.ca.jalvabex.customer.widget.StrickTextView
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * 已订购商品行，view type 4（GoodsListViewTypeBean.ALREADY_PURCHASE_GOODS_TYPE）
 */
class AlreadyPurchaseGoodsProvider(
    private val goodsViewClickListener: OnGoodsViewClickListener? = null,
    // 加购按钮是否显示黄色渐变
    private val isShowYellowGradientMask: Boolean? = false,
) : BaseItemProvider<GoodsListViewTypeBean, BaseViewHolder>() {

    // 当前店铺是否可以接单，绑定加购按钮时读取
    private var couldCommitOrder = true

    /**
     * This must equal the type the list gives these beans, since the delegate picks a provider by
     * matching it.
     */
    override fun viewType() = GoodsListViewTypeBean.ALREADY_PURCHASE_GOODS_TYPE
    override fun layout() = R.layout.restaurant_ch_already_purchase_goods_layout

    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        this.couldCommitOrder = couldCommitOrder
    }

    override fun convert(helper: BaseViewHolder, data: GoodsListViewTypeBean?, position: Int) {
        // A bean without goodsData returns early and leaves the recycled row showing its previous
        // goods.
        val goodsData = data?.goodsData ?: return
        helper.getView<GlideImageView>(R.id.goods_photo)
            .setPlaceHolder(R.mipmap.ph_goods).setErrorHolder(R.mipmap.ph_goods).loadThumbnail(goodsData.photo)
        initGoodsNameAndNumber(helper, goodsData)
        initGoodsPrice(helper, goodsData)
        val addLayout = helper.getView<AddGoodsView>(R.id.add_layout)
        // The listener is set again on every bind, because the view may be recycled from another
        // row.
        addLayout.setOnGoodsViewClickListener(goodsViewClickListener)
        addLayout.updateViewWithData(AddGoodsModule(goodsData, position, couldCommitOrder, isShowYellowGradientMask))
        helper.itemView.onNoDoubleClickListener {
            // 只有主商品可以进详情，加购按钮的位置用作动画起点
            if (goodsData.isMainGoods) {
                // The location is computed when the tap happens, inside the lambda, so it reflects
                // any scrolling since the row was bound.
                goodsViewClickListener?.onGoodsItemViewClick(
                    helper.itemView, goodsData, position,
                    addLayout.getAddView().getStartLocation(helper.itemView.context)
                )
            }
        }
    }

    override fun createViewHolder(view: View) = BaseViewHolder(view)

    private fun initGoodsNameAndNumber(helper: BaseViewHolder, data: GoodsDetailsBean) {
        helper.getView<AppCompatTextView>(R.id.goods_name).text = data.getGoodNamesCompat(helper.itemView.context)
        with(helper.getView<AppCompatTextView>(R.id.goods_already_purchase_count)) {
            text = data.alreadyPurchaseGoodsNumber
            // TextUtils.isEmpty treats both null and "" as empty, so either hides the label.
            visibility = if (!TextUtils.isEmpty(data.alreadyPurchaseGoodsNumber)) View.VISIBLE else View.GONE
        }
    }

    private fun initGoodsPrice(helper: BaseViewHolder, data: GoodsDetailsBean) {
        with(helper.getView<AppCompatTextView>(R.id.goods_price)) {
            text = data.realPrice
            setTextColor(data.getPriceColor())
        }
        val couponAppliedView = helper.getView<CouponAppliedPriceView>(R.id.goods_coupon_applied_view)
        // isGoneEstimated takes priority over isShowEstimated. When it is true, the view is hidden
        // without being given new data.
        if (data.isGoneEstimated) {
            couponAppliedView.visibility = View.GONE
        } else {
            // The data is updated before the visibility is chosen, so a row that turns visible
            // never shows another goods' price.
            couponAppliedView.updateViewWithData(CouponAppliedPriceViewModel(data.currency, data.estimatedPrice, 11, 15, false, data.priceTitle))
            couponAppliedView.visibility = if (data.isShowEstimated) View.VISIBLE else View.GONE
        }
        // 划线价只在有划线价且没有显示券后价时显示
        with(helper.getView<StrickTextView>(R.id.goods_dash_price)) {
            // This reads the coupon view's visibility set just above, so it must stay after that
            // block. For example, isShowEstimated true with a dash price present leaves the dash
            // price hidden.
            visibility = if (!TextUtils.isEmpty(data.displayDashPrice) && couponAppliedView.visibility == View.GONE) View.VISIBLE else View.GONE
            text = data.displayDashPrice
        }
    }
}
