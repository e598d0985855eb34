/*
 * Bottom-sheet dialog that shows the details of one group-purchase product and lets the user add
 * it to the cart. showDialog puts the model into the arguments under KEY_DATA, and pageData reads
 * it back through IntentParcelableProperty with the same key. In initData the model is split into
 * four pieces of data, one for each card view on the sheet. Tapping add-to-cart does not call back
 * directly: it posts a fragment result to the parent fragment manager, then closes the dialog.
 */
package com.ca.jalvabex.android.orders.create.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateGroupPurchaseCombinedDetailDialogLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.create.contact.OrderGroupPurchaseDetailContact
import com.ca.jalvabex.android.orders.create.presenter.OrderGroupPurchaseDetailPresenter
import com.ca.jalvabex.android.orders.create.view.widgets.group_purchase.GroupPurchaseProductAddCartCardView
import com.ca.jalvabex.android.orders.create.view.widgets.group_purchase.GroupPurchaseProductAddCartCardViewModel
import com.ca.jalvabex.android.orders.create.view.widgets.group_purchase.GroupPurchaseProductInfoCardViewModel
import com.ca.jalvabex.android.orders.create.view.widgets.group_purchase.GroupPurchaseProductNotesCardViewModel
import com.ca.jalvabex.model.order.create.OrderCreateGroupPurchaseDetailModel

class OrderGroupPurchaseDetailDialogFragment :
    KTXSupportBottomDialogFragment<OrderCreateGroupPurchaseCombinedDetailDialogLayoutBinding, OrderGroupPurchaseDetailPresenter>(),
    OrderGroupPurchaseDetailContact.View {
    /**
     * Because this property is delegated, Kotlin cannot smart-cast it, so every use below still
     * needs the safe-call operator even after the null check in initData.
     */
    private val pageData: OrderCreateGroupPurchaseDetailModel? by IntentParcelableProperty(KEY_DATA)

    companion object {
        private const val KEY_DATA = "KEY_DATA"
        private const val TAG = "order_group_purchase_detail_dialog"
        fun showDialog(manager: FragmentManager, data: OrderCreateGroupPurchaseDetailModel) {
            val dialog = OrderGroupPurchaseDetailDialogFragment()
            // The model goes into the arguments bundle, which the fragment framework keeps when
            // the fragment is recreated, so pageData can still be read after a configuration
            // change.
            dialog.arguments = bundleOf(KEY_DATA to data)
            dialog.showAllowingStateLoss(manager, TAG)
        }
    }

    override fun initDialogStyle() {
        super.initDialogStyle()
        // This runs after the superclass setup, so this style is the last one set here.
        setStyle(STYLE_NO_TITLE, R.style.RefundTipDialogFragmentStyle)
    }

    override fun getDialogContentHeight(): Int {
        // The content height is a fixed 650dp, converted to pixels for the current screen density.
        return dp2px(650)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): OrderCreateGroupPurchaseCombinedDetailDialogLayoutBinding {
        return OrderCreateGroupPurchaseCombinedDetailDialogLayoutBinding.inflate(inflater,
            container,
            false)
    }

    override fun createFactory(): IPresenter.Factory<OrderGroupPurchaseDetailPresenter> {
        return IPresenter.Factory {
            OrderGroupPurchaseDetailPresenter()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Of the eight corner radii, the first four are 16dp and the last four are 0. In
        // GradientDrawable's top-left, top-right, bottom-right, bottom-left x/y order, this rounds
        // only the title bar's top corners.
        viewBinding.clTitleLayout.background = shapeDrawable {
            cornerRadii = floatArrayOf(dp2px(16F),
                dp2px(16F),
                dp2px(16F),
                dp2px(16F),
                0F,
                0F,
                0F,
                0F)
            color = requireContext().getCompatColor(R.color.common_color_FFFFFF)
        }
        viewBinding.ivClose.onNoDoubleClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without a model there is nothing to show, so the dialog closes itself and skips all card
        // setup.
        if (pageData == null) {
            this.dismissAllowingStateLoss()
            return
        }
        // 商品信息
        viewBinding.productInfoCardView.updateViewWithData(GroupPurchaseProductInfoCardViewModel(
            pageData?.productName,
            pageData?.merchantName,
            pageData?.image?.firstOrNull(),
            pageData?.productItems))
        // 购买须知
        viewBinding.productNotesCardView.updateViewWithData(GroupPurchaseProductNotesCardViewModel(
            pageData?.validContent,
            pageData?.useTimes,
            pageData?.refundRules,
            pageData?.useRules))
        // 商品详情
        viewBinding.productDescCardView.updateViewWithData(pageData?.productDescription)
        // 加入购物车
        viewBinding.productAddCartView.setOnAddCardViewClickListener(object :
            GroupPurchaseProductAddCartCardView.OnAddCardViewClickListener {
            override fun onAddCart() {
                // The empty bundle means the key alone is the signal. Only a listener registered
                // on the parent fragment manager for this same key receives it. The result is set
                // before dismissing, so it is posted while this fragment is still attached.
                this@OrderGroupPurchaseDetailDialogFragment.parentFragmentManager.setFragmentResult(
                    "request_key_add_cart_product",
                    bundleOf())
                this@OrderGroupPurchaseDetailDialogFragment.dismissAllowingStateLoss()
            }
        })
        // Price and token both come from priceInfo, so if priceInfo is null both are passed on as
        // null.
        viewBinding.productAddCartView.updateViewWithData(GroupPurchaseProductAddCartCardViewModel(
            pageData?.priceInfo?.price,
            pageData?.discount,
            pageData?.saveText,
            pageData?.originalPrice,
            pageData?.priceInfo?.token))
    }
}
