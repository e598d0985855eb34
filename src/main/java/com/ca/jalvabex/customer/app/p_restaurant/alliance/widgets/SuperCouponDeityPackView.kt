package com.ca.jalvabex.customer.app.p_restaurant.alliance.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.customer.app.p_restaurant.alliance.adapter.SuperCouponDeityPackAdapter
import com.ca.jalvabex.customer.databinding.AllianceSuperCouponDeityPackViewLayoutBinding

/**
 * 超级优惠码落地页 神券包模块: the title, the expiry date and one row per package
 * ([SuperCouponDeityPackAdapter]). A tap on a row's pay button goes to
 * [SuperCouponDeityPackListener.onPuyClick]. The module hides itself while there is no package.
 */
class SuperCouponDeityPackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<AllianceSuperCouponDeityPackViewLayoutBinding, DeityPackModel>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Set in initViews, which runs from the base constructor before this class's initializers:
     * a lateinit field has none, so the value set there stays.
     */
    private lateinit var packAdapter: SuperCouponDeityPackAdapter

    private var listener: SuperCouponDeityPackListener? = null

    override fun createViewBinding(): AllianceSuperCouponDeityPackViewLayoutBinding =
        AllianceSuperCouponDeityPackViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        packAdapter = SuperCouponDeityPackAdapter()
        viewBinding.rvDeityPackList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvDeityPackList.adapter = packAdapter
        packAdapter.addOnItemChildClickListener(R.id.tv_deity_pack_pay) { adapter, _, position ->
            adapter.getItem(position)?.let { listener?.onPuyClick(it) }
        }
        visibility = View.GONE
    }

    override fun initData(data: DeityPackModel?) {
        val packages = data?.packages?.filterNotNull()
        if (packages.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        viewBinding.tvDeityPackTitle.text = data.title
        viewBinding.tvDeityPackExpirationDate.apply {
            text = data.expirationDate
            visibility = if (data.expirationDate.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        }
        packAdapter.submitList(packages)
    }

    fun setSuperCouponDeityPackListener(listener: SuperCouponDeityPackListener) {
        this.listener = listener
    }
}
