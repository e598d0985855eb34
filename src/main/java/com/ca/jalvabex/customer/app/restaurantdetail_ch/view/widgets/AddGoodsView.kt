/*
 * Renders the add-to-cart control for one goods item from an AddGoodsModule and forwards taps to
 * an OnGoodsViewClickListener. initData hides the whole view unless the item is main goods and on
 * sale. It then picks one of three branches: sold out, attribute goods, or plain goods. The
 * plain-goods branch hands off to initAddCartLayout for the plus and minus buttons. The listener
 * field is read inside each click lambda, so it may be set before or after initData.
 * couldCommitOrder only drives the selected state of buttons, not whether clicks are delivered.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.expandTouchView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getViewStartLocation
import com.ca.jalvabex.customer.databinding.LayoutAddGoodsBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

class AddGoodsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    KTXSupportConstraintLayout<LayoutAddGoodsBinding, AddGoodsModule>(context, attrs) {

    /**
     * Read only when a tap happens; while null, taps are dropped without effect.
     */
    private var goodsViewClickListener: OnGoodsViewClickListener? = null

    override fun createViewBinding(): LayoutAddGoodsBinding {
        // Inflates directly into this layout, so the bound views become children of this view.
        return LayoutAddGoodsBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {}

    override fun initData(data: AddGoodsModule?) {
        data?.run {
            visibility = View.VISIBLE
            val goodsDetail = this.data
            val position = this.position
            // Only main goods that are on sale are shown; the visibility check below gates all
            // binding work.
            visibility =
                if (goodsDetail.isMainGoods && goodsDetail.isOnSale) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                viewBinding.apply {
                    // Comparing to true makes a null flag behave like false, giving the plain mask
                    // and white background.
                    if (this@run.isShowYellowGradientMask == true) {
                        ivAddCartGradientMaskIcon.setImageResource(R.mipmap.goods_list_yellow_gradient_mask_bg)
                        vAddCartGradientMaskBg.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.common_color_FFF8EB
                            )
                        )
                        ivAttributesGradientMaskIcon.setImageResource(R.mipmap.goods_list_yellow_gradient_mask_bg)
                    } else {
                        ivAddCartGradientMaskIcon.setImageResource(R.mipmap.goods_list_gradient_mask_bg)
                        vAddCartGradientMaskBg.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.common_color_FFFFFF
                            )
                        )
                        ivAttributesGradientMaskIcon.setImageResource(R.mipmap.goods_list_gradient_mask_bg)
                    }
                    // Sold out takes priority over the attribute branch; the status text becomes
                    // read-only, and any listener set by an earlier bind is cleared.
                    if (goodsDetail.isSellOut) {
                        clGoodsAttributes.visibility =
                            if (isHiddenSoldOutState == true) View.GONE else View.VISIBLE
                        addCartLayout.visibility = View.GONE
                        this.goodsStatusTv.text = goodsDetail.addGoodsText
                        this.goodsStatusTv.isSelected = false
                        this.goodsStatusTv.setOnClickListener(null)
                        this.goodsStatusTv.isClickable = false
                        this.goodsCount.visibility = View.GONE
                    } else if (goodsDetail.isAttributeGoods) {
                        clGoodsAttributes.visibility = View.VISIBLE
                        addCartLayout.visibility = View.GONE
                        this.goodsStatusTv.text = goodsDetail.addGoodsText
                        this.goodsStatusTv.isSelected = couldCommitOrder
                        // Reports the goods, its position and the tapped view's start location
                        // computed with zero offsets.
                        this.goodsStatusTv.setOnClickListener { view ->
                            goodsViewClickListener?.onGoodsAttributesClick(
                                this@AddGoodsView,
                                goodsDetail,
                                position,
                                view.getViewStartLocation(context, 0, 0)
                            )
                        }
                        goodsStatusTv.expandTouchView(dp2px(22))
                        if (goodsDetail.isHideShopCartCount) {
                            this.goodsCount.visibility = View.GONE
                        } else {
                            // The badge shows only when the cart holds at least one; its text
                            // comes from shopCartNumber, not the raw count.
                            this.goodsCount.visibility =
                                if (goodsDetail.shopCartCount > 0) View.VISIBLE else View.GONE
                            this.goodsCount.text = goodsDetail.shopCartNumber
                        }
                    } else {
                        clGoodsAttributes.visibility = View.GONE
                        addCartLayout.visibility = View.VISIBLE
                        initAddCartLayout(couldCommitOrder, goodsDetail, position)
                    }
                }
            }
        } ?: kotlin.run { visibility = View.GONE }
    }

    /**
     * Replaces the minus icon image; initData never resets it, so the change persists across later
     * binds.
     */
    fun changeReduceIconRes(res: Int) {
        viewBinding.reduceIcon.setImageResource(res)
    }

    fun setOnGoodsViewClickListener(goodsViewClickListener: OnGoodsViewClickListener?) {
        this.goodsViewClickListener = goodsViewClickListener
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAddCartLayout(couldCommitOrder: Boolean, data: GoodsDetailsBean, position: Int) {
        val count = data.shopCartCount
        viewBinding.apply {
            // The minus button and count appear only above zero; for example, count 0 shows just
            // plus, while count 2 shows minus, 2 and plus.
            reduceIcon.visibility = if (count > 0) View.VISIBLE else View.GONE
            cartCountTv.visibility = if (count > 0) View.VISIBLE else View.GONE

            cartCountTv.text = count.toString()
            reduceIcon.isSelected = couldCommitOrder
            addIcon.isSelected = couldCommitOrder

            // The reduce callback receives the tapped view, whereas add below passes addIcon
            // itself plus its start location.
            reduceIcon.setOnClickListener { view ->
                goodsViewClickListener?.onGoodsReduceClick(
                    view,
                    data,
                    position
                )
            }
            addIcon.setOnClickListener { view ->
                goodsViewClickListener?.onGoodsAddClick(
                    addIcon,
                    data,
                    position,
                    addIcon.getStartLocation(context)
                )
            }
        }

    }

    /**
     * Exposes the plus button, the same view passed to onGoodsAddClick.
     */
    fun getAddView(): View {
        return viewBinding.addIcon
    }

}
