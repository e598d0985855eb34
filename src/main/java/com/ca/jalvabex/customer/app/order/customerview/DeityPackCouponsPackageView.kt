package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.PackagesModel
import com.ca.jalvabex.customer.app.p_order.create.view.adapter.OrderDeityPackAdapter

/**
 * The deity (super coupon) pack card of the confirm-order page: the packs offered with the
 * order, at most one of them chosen. The choice is kept per shipping type and goes into the
 * order request; every change is reported to the page, which re-prices the order.
 */
open class DeityPackCouponsPackageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ParamsInterface {

    private val titleView: TextView
    private val expirationView: TextView
    private val packAdapter = OrderDeityPackAdapter()

    private var listener: OnDeityPackCouponsPackageViewListener? = null

    private var shippingType: Int = 0

    /** The chosen pack id per shipping type; null when none is chosen. */
    private val selectedPackageMap = HashMap<Int, String?>()

    /**
     * Whether the coupon the quote applied can only be used by buying a pack: dropping the pack
     * then also clears the coupon.
     */
    private var isCouponNeedPurchasePackage = false

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.confirm_order_deity_pack_coupons_package_view, this, true)
        titleView = findViewById(R.id.tv_confirm_deity_pack_title)
        expirationView = findViewById(R.id.tv_confirm_deity_pack_expiration)
        findViewById<RecyclerView>(R.id.rv_confirm_deity_packs).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = packAdapter
        }
        packAdapter.setOnItemClickListener { _, _, position ->
            packAdapter.getItem(position)?.let { onPackageClick(it) }
        }
        visibility = View.GONE
    }

    fun setOnDeityPackCouponsPackageViewListener(listener: OnDeityPackCouponsPackageViewListener?) {
        this.listener = listener
    }

    /**
     * Must run before the tab changes take effect, so the request reads the new type's choice.
     */
    fun updateShippingType(shippingType: Int) {
        this.shippingType = shippingType
    }

    /**
     * A null model or a pack without packages hides the card and drops the choice of that
     * shipping type. Otherwise the packs are shown with the selection the quote reports.
     */
    fun updateViewWithData(model: DeityPackCouponsPackageModel?) {
        model ?: run {
            visibility = View.GONE
            return
        }
        shippingType = model.shippingType
        isCouponNeedPurchasePackage = model.couponInfo?.coupon?.isNeedPurchaseCouponPackage == true
        val deityPack = model.superCouponPackage
        val packages = deityPack?.packages?.filterNotNull().orEmpty()
        if (deityPack == null || packages.isEmpty()) {
            selectedPackageMap.remove(shippingType)
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        titleView.text = deityPack.title
        if (deityPack.expirationDate.isNotNullOrEmptyOrBlank()) {
            expirationView.visibility = View.VISIBLE
            expirationView.text = deityPack.expirationDate
        } else {
            expirationView.visibility = View.GONE
        }
        selectedPackageMap[shippingType] = packages.firstOrNull { it.isSelected }?.packageId?.toString()
        packAdapter.submitList(packages)
    }

    /**
     * Tapping the chosen pack drops it; tapping another one chooses it instead of the chosen one.
     */
    private fun onPackageClick(item: PackagesModel) {
        val isSelected = !item.isSelected
        packAdapter.items.forEach { it.selected = isSelected && it === item }
        packAdapter.notifyItemRangeChanged(0, packAdapter.itemCount)
        val packageId = item.packageId?.toString()
        selectedPackageMap[shippingType] = if (isSelected) packageId else null
        listener?.onChangeSelected(isSelected, !isSelected && isCouponNeedPurchasePackage, packageId)
    }

    /**
     * The pack chosen for shippingType; null when none is chosen.
     */
    fun getSelectedPackageId(shippingType: Int): String? = selectedPackageMap[shippingType]

    /**
     * The chosen pack of the current shipping type goes in only while the card is shown.
     */
    override fun toRequestParams(builder: OrderRequestEntity.Builder): OrderRequestEntity.Builder {
        if (visibility == View.VISIBLE) {
            builder.setDeityPackPackageId(selectedPackageMap[shippingType])
        }
        return builder
    }
}
