/*
 * Shows at most one discount strip for the mini shop cart, based on the priceFavorable section of
 * a MiniShopCartBean. It relays the strip's events to a single
 * OnMiniShopCartDiscountClickListener. initData checks the candidates in a fixed priority:
 * new-customer card, picks/discount text, expiry countdown, then VIP renew. It hands data to the
 * first match and hides the other three child views. With no priceFavorable, or with no match, the
 * whole view is GONE. initViews connects each child's events to the listener and tags VIP
 * purchases with the source CARD or CARD_RENEW.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.widgets.CouponExpiryDiscountListener
import com.ca.jalvabex.customer.databinding.RestaurantDetailMiniShopCartDiscountCompatLayoutBinding
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.MiniShopCartPriceFavorableBean
import com.ca.jalvabex.model.restaurant.shopcart.CartCouponInfo

/**
 * @description 购物车优惠组件
 */
class MiniShopCartDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : KTXSupportFrameLayout<RestaurantDetailMiniShopCartDiscountCompatLayoutBinding, MiniShopCartBean>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Every callback below uses a safe call, so events raised before this is set are dropped.
     */
    private var listener: OnMiniShopCartDiscountClickListener? = null

    fun setOnMiniShopCartDiscountClickListener(listener: OnMiniShopCartDiscountClickListener) {
        this.listener = listener
    }

    override fun createViewBinding(): RestaurantDetailMiniShopCartDiscountCompatLayoutBinding {
        return RestaurantDetailMiniShopCartDiscountCompatLayoutBinding.inflate(
            context.getInflater(),
            this
        )
    }

    override fun initViews() {
        // The normal view's discount button passes its source string through. Its VIP button
        // reports a purchase with the source CARD.
        viewBinding.vNormalDiscountView.setOnDiscountBtnClickListener(object : MiniShopCartNormalDiscountView.OnDiscountBtnClickListener {
            override fun onDiscountBtnClick(source: String) {
                listener?.onDiscountBtnClick(source)
            }

            override fun onVipBtnClick() {
                listener?.onBuyVipClick("CARD")
            }

        })

        viewBinding.vExpiryDiscountView.setCouponExpiryDiscountListener(object : CouponExpiryDiscountListener {
            override fun countdownFinish() {
                listener?.countdownFinish()
            }

        })

        // The renew strip reports CARD_RENEW, so the listener can tell a renewal apart from the
        // CARD purchase above.
        viewBinding.vVipRenewView.onNoDoubleClickListener {
            listener?.onBuyVipClick("CARD_RENEW")
        }

        // A tap on the new-customer card asks the listener to start login.
        viewBinding.vNewCustomerCouponView.onNoDoubleClickListener {
            listener?.onStartLoginBlock()
        }
    }

    override fun initData(data: MiniShopCartBean?) {
        if (data?.priceFavorable != null) {
            val priceFavorable = data.priceFavorable!!
            // The order decides which strip wins. If cardInfo is non-null and topDiscountHtml is
            // also set, only the new-customer card is shown, and the picks strip is hidden.
            if (isShowNewCustomerCoupon(priceFavorable)) {
                visibility = VISIBLE
                // 到店优惠新客优惠卡显示
                displayNewCustomerCouponStyle(priceFavorable.cardInfo)
            } else if (isShowPicksAndDiscount(priceFavorable)) {
                visibility = VISIBLE
                // 到店优惠瀑布流优惠显示
                displayPicksAndDiscountStyle(priceFavorable)
            } else if (isShowExpiryDiscount(priceFavorable)) {
                visibility = VISIBLE
                // 过期倒计时优惠显示
                displayExpiryDiscountStyle(priceFavorable)
            } else if (isShowVipRenewComponent(priceFavorable)) {
                visibility = VISIBLE
                // VIP组件
                displayVipRenewComponentStyle(priceFavorable)
            } else {
                visibility = GONE
            }
        } else {
            visibility = GONE
        }
    }

    /**
     * 展示到店优惠新客优惠组件
     */
    private fun displayNewCustomerCouponStyle(data: CartCouponInfo?) {
        // Each display method hides the other three children and passes data only to the chosen
        // one. It does not set the chosen child's visibility itself.
        viewBinding.vNormalDiscountView.isVisible = false
        viewBinding.vExpiryDiscountView.isVisible = false
        viewBinding.vVipRenewView.isVisible = false
        viewBinding.vNewCustomerCouponView.updateViewWithData(data)
    }

    /**
     * 展示到店优惠普通优惠组件
     */
    private fun displayPicksAndDiscountStyle(data: MiniShopCartPriceFavorableBean) {
        viewBinding.vNormalDiscountView.updateViewWithData(data)
        viewBinding.vExpiryDiscountView.isVisible = false
        viewBinding.vVipRenewView.isVisible = false
        viewBinding.vNewCustomerCouponView.isVisible = false
    }

    /**
     * 展示到店优惠过期倒计时优惠组件
     */
    private fun displayExpiryDiscountStyle(data: MiniShopCartPriceFavorableBean) {
        viewBinding.vNormalDiscountView.isVisible = false
        // isShowExpiryDiscount has already required couponExpireComponent to be non-null with a
        // non-blank title before this runs.
        viewBinding.vExpiryDiscountView.updateViewWithData(data.couponExpireComponent)
        viewBinding.vVipRenewView.isVisible = false
        viewBinding.vNewCustomerCouponView.isVisible = false
    }

    /**
     * 展示到店优惠VIP过期优惠
     */
    private fun displayVipRenewComponentStyle(data: MiniShopCartPriceFavorableBean) {
        viewBinding.vNormalDiscountView.isVisible = false
        viewBinding.vExpiryDiscountView.isVisible = false
        // isShowVipRenewComponent has already required vipRenewComponent to be non-null with a
        // non-blank title before this runs.
        viewBinding.vVipRenewView.updateViewWithData(data.vipRenewComponent)
        viewBinding.vNewCustomerCouponView.isVisible = false
    }

    /**
     * 是否展示新客优惠组件
     */
    private fun isShowNewCustomerCoupon(priceFavorable: MiniShopCartPriceFavorableBean): Boolean {
        // A non-null cardInfo is enough, whatever it contains. This check outranks all the others.
        return priceFavorable.cardInfo != null
    }


    /**
     * 是否展示精选商品和瀑布流优惠组件
     * 精选商品和优惠
     */
    private fun isShowPicksAndDiscount(priceFavorable: MiniShopCartPriceFavorableBean): Boolean {
        // Either a non-blank HTML text or a non-blank tag is enough to show the picks strip.
        return priceFavorable.topDiscountHtml.isNotNullOrEmptyOrBlank() || priceFavorable.topDiscountTag.isNotNullOrEmptyOrBlank()
    }


    /**
     * 是否展示过期倒计时优惠
     */
    private fun isShowExpiryDiscount(priceFavorable: MiniShopCartPriceFavorableBean): Boolean {
        // A null component and a null or blank title both give false, so the check falls through
        // to VIP renew.
        return priceFavorable.couponExpireComponent?.expireComponentTitle.isNotNullOrEmptyOrBlank()
    }


    /**
     * 是否展示过期VIP优惠组件
     */
    private fun isShowVipRenewComponent(priceFavorable: MiniShopCartPriceFavorableBean): Boolean {
        // A null component and a null or blank title both give false, and then the whole view is
        // hidden.
        return priceFavorable.vipRenewComponent?.title.isNotNullOrEmptyOrBlank()
    }


    /**
     * 优惠组件点击事件
     */
    interface OnMiniShopCartDiscountClickListener {
        // 优惠组件点击事件
        fun onDiscountBtnClick(source: String?)


        // 去购买会员
        fun onBuyVipClick(source: String)

        // 开始登录
        fun onStartLoginBlock()

        /**
         * This is relayed from the expiry view's countdownFinish.
         */
        fun countdownFinish()
    }
}
