/*
 * Shows a coupon-package offer card on the order-creation screen and adds the chosen package to
 * the order request. initData fills in the texts, prices, VIP styling and an embedded coupon list
 * from the model, and caches the model's package for its shipping type. Tapping the selection icon
 * stores a pending-prompt flag for that shipping type and reports the toggle to the listener. When
 * a later initData shows the package selected while that flag is set, a confirmation dialog
 * appears once and the flag is cleared. toRequest reads the cache and the icon's selected state to
 * set or clear the package id.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.coupon.list.traceker.CouponsTrackUtil
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.couponsV2.view.OrderPackageCouponsDetailActivity
import com.ca.jalvabex.customer.app.p_order.create.view.adapter.CouponPackageListStyleEnum
import com.ca.jalvabex.customer.app.p_order.create.view.adapter.OrderCreateCouponPackageListAdapter
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnCouponPackageCardViewClickListener
import com.ca.jalvabex.customer.databinding.OrderCreateCouponPackageCardViewBinding
import com.ca.jalvabex.customer.app.p_order.create.model.PreOrderCouponsPackageEntity
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import org.jetbrains.anko.imageResource

class OrderCouponPackageCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
): KTXSupportConstraintLayout<OrderCreateCouponPackageCardViewBinding, OrderCouponPackageCardModel>(context, attrs, defStyle),
    IOrderRequestCreator {

    /**
     * Created in initViews. While it is still null, initData hides the coupon list instead of
     * filling it.
     */
    private var adapter: OrderCreateCouponPackageListAdapter? = null

    // Per shipping type: whether the "package received" prompt is still pending
    private val mCouponPromptStatusParseArray = SparseArray<Boolean>()
    private var mCardViewClickListener: OnCouponPackageCardViewClickListener? = null
    /**
     * Holds the package from the last model bound for each shipping type. It stores null when that
     * model had no package, and toRequest then sends no package id.
     */
    private val mShippingTypeCouponPackageCache = SparseArray<PreOrderCouponsPackageEntity>()

    fun setOnCouponPackageCardViewClickListener(listener: OnCouponPackageCardViewClickListener) {
        this@OrderCouponPackageCardView.mCardViewClickListener = listener
    }

    override fun createViewBinding(): OrderCreateCouponPackageCardViewBinding {
        return OrderCreateCouponPackageCardViewBinding.inflate(this.context.getInflater(), this)
    }

    override fun initViews() {
        setBackgroundResource(R.drawable.order_create_coupon_package_bg_selector)
        setPadding(0, 0, 0, dp2px(14))

        adapter = OrderCreateCouponPackageListAdapter()
        viewBinding.couponListView.apply {
            // Vertical scrolling is turned off so the list does not scroll on its own inside the
            // card.
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = this@OrderCouponPackageCardView.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.left = dp2px(12)
                    outRect.right = dp2px(12)
                    // Every item gets 12dp side insets. The first item also gets a 12dp top inset,
                    // and every item gets a 4dp bottom inset.
                    when (parent.getChildLayoutPosition(view)) {
                        0 -> {
                            outRect.top = dp2px(12)
                            outRect.bottom = dp2px(4)
                        }
                        else -> {
                            outRect.bottom = dp2px(4)
                        }
                    }
                }
            })
        }
        viewBinding.ivSelectedPackage.onNoDoubleClickListener {
            viewData?.apply {
                data?.let {
                    // Inverse of the icon's current state, so it is true when the tap would select
                    // the package. It is saved as this shipping type's pending-prompt flag and is
                    // checked in initData.
                    val receivedStatus = !viewBinding.ivSelectedPackage.isSelected
                    this@OrderCouponPackageCardView.mCouponPromptStatusParseArray.put(
                        this.shippingType,
                        receivedStatus
                    )
                    // Can be true only on a deselecting tap where the selected coupon's package
                    // id, as text, matches this card's id. For example, with the icon selected, an
                    // id of 42 and a packageId of "42", the result is true.
                    val packageSelected = !receivedStatus && this.selectedCouponEntity?.selectedCouponPackageId?.toString() == it.packageId
                    // The handler does not change the icon itself. The icon's state changes only
                    // when initData binds new data.
                    this@OrderCouponPackageCardView.mCardViewClickListener?.onChangeSelected(receivedStatus, packageSelected, it.packageId)
                }
            }
        }

        viewBinding.tvDetails.onNoDoubleClickListener {
            viewData?.apply {
                data?.let {
                    // An empty or blank id becomes null, so no tracking event is sent and no
                    // detail screen opens.
                    val packageId = it.packageId?.let { packageId ->
                        if (packageId.isNotNullOrEmptyOrBlank()) {
                            packageId
                        } else null
                    }
                    packageId?.apply {
                        CouponsTrackUtil.couponPackageDetailView()
                        OrderPackageCouponsDetailActivity.startOrderPackageDetailActivity(this@OrderCouponPackageCardView.context, this)
                    }

                }
            }
        }
    }

    override fun initData(data: OrderCouponPackageCardModel?) {
        data?.let {
            // The cache is written even when the model's package is null. This replaces any
            // earlier package for that shipping type with null.
            mShippingTypeCouponPackageCache.put(it.shippingType, data.data)
        }
        data?.data?.let {
            CouponsTrackUtil.couponPackageDisplay(data.restaurantId, it.packageId)
            visibility = View.VISIBLE
            // The card's own selected state switches its background selector to the VIP look.
            isSelected = it.isVipPackage
            viewBinding.clTagView.isSelected = it.isVipPackage
            viewBinding.tvPackageTitle.text = it.packageTitle
            viewBinding.tvPackageDiscount.text = it.packageDiscount.getFTHtmlFormatValue()
            viewBinding.tvPackageDesc.text = it.packageDes

            viewBinding.tvPriceTip.apply {
                visibility = if (it.firstPriceTitle.isNotNullOrEmptyOrBlank()) {
                    View.VISIBLE
                } else View.GONE
                text = it.firstPriceTitle
            }
            viewBinding.tvPrice.text = it.price
            viewBinding.tvDashPrice.text = it.dashPrice

            viewBinding.tvPackageExplain.text = it.packageExplain

            // An empty list becomes null, so a null or empty coupon list hides the list view
            // through the fallback below.
            it.couponList?.let { data ->
                if (data.isEmpty()) {
                    null
                } else data
            }?.run {
                viewBinding.couponListView.visibility = View.VISIBLE
                adapter?.let { listAdapter ->
                    listAdapter.updateCouponList(
                        this,
                        if (it.isVipPackage) CouponPackageListStyleEnum.STYLE_VIP else CouponPackageListStyleEnum.STYLE_NORMAL
                    )
                    // Returning Unit keeps this block non-null, so the fallback that hides the
                    // list runs only when the adapter is null.
                    Unit
                } ?: kotlin.run {
                    viewBinding.couponListView.visibility = View.GONE
                }
            } ?: kotlin.run {
                viewBinding.couponListView.visibility = View.GONE
            }

            viewBinding.ivSelectedPackage.apply {
                isSelected = it.selected == true
                imageResource = if (it.isVipPackage)
                    R.drawable.confirm_order_coupons_package_vip_selector
                else
                    R.drawable.confirm_order_coupons_package_selector
            }
            // The dialog shows only when the last tap was a selecting tap and the new data
            // confirms the selection. The flag is reset first, so later rebinds do not show the
            // dialog again.
            if (this@OrderCouponPackageCardView.mCouponPromptStatusParseArray[data.shippingType] == true && viewBinding.ivSelectedPackage.isSelected) {
                this@OrderCouponPackageCardView.mCouponPromptStatusParseArray.put(viewData!!.shippingType, false)
                showCouponPackageDialog()
            }
        } ?: kotlin.run {
            // When the model or its package is null, the whole card is hidden.
            visibility = View.GONE
        }
    }

    /**
     * Cancel only closes the dialog. Confirm closes it and asks the listener to open the coupon
     * list with the current selected-coupon entity.
     */
    private fun showCouponPackageDialog() {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(resources.getString(R.string.coupon_package_received_dialog_desc))
            .setLeftButton(resources.getString(R.string.dialogBtn_cancel)) { _, basePopupView ->
                basePopupView.dismiss()
            }
            .setRightButton(resources.getString(R.string.dialogBtn_confirm)) { _, basePopupView ->
                basePopupView.dismiss()
                mCardViewClickListener?.onStartCouponListActivity(
                    viewData?.selectedCouponEntity
                )
            }
            .build(this@OrderCouponPackageCardView.context)
            .showDialog()
    }

    /**
     * The package id is sent only when a package is cached for this shipping type and the icon is
     * currently selected. Otherwise the id is cleared explicitly. The icon state comes from
     * whichever model was bound last, not from the requested shipping type.
     */
    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        mShippingTypeCouponPackageCache.get(shippingType)?.run {
            if (viewBinding.ivSelectedPackage.isSelected) {
                request.configCouponPackagePackageId(this.packageId)
            } else {
                request.configCouponPackagePackageId(null)
            }
        } ?: kotlin.run {
            request.configCouponPackagePackageId(null)
        }

    }
}
