/*
 * Shows the chosen way to handle out-of-stock items on the order-creation screen and writes that
 * option into the order request. initData shows the card only when the entity has a non-blank
 * title and a non-empty outOfStockInfo, and then shows its title and desc. A tap registers a
 * fragment result listener on the activity's fragment manager and then opens
 * OrderOutOfStockDialog. A parcelable returned under "key_intent" updates selectedValue and desc
 * on the held entity and refreshes the text. toRequest sends selectedValue, or an empty string.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.customer.app.p_order.create.view.dialogs.OrderOutOfStockDialog
import com.ca.jalvabex.customer.databinding.OrderCreateOutOfStokeCardLayoutBinding
import com.ca.jalvabex.model.order.create.PreOrderOutOfStockEntity
import com.ca.jalvabex.model.order.create.PreOrderOutOfStockInfo
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl

/**
 * Create Order 页面  缺货处理方式选择.
 */
class OrderOutOfStockCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    KTXSupportConstraintLayout<OrderCreateOutOfStokeCardLayoutBinding, PreOrderOutOfStockEntity>(
        context,
        attrs,
        defStyleAttr
    ), IOrderRequestCreator {

    override fun createViewBinding(): OrderCreateOutOfStokeCardLayoutBinding {
        return OrderCreateOutOfStokeCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        setPadding(
            16.dp2px(),
            8.dp2px(),
            12.dp2px(),
            8.dp2px()
        )
        // The tap does nothing without data, a FragmentActivity context or a lifecycle owner.
        onNoDoubleClickListener {
            viewData ?: return@onNoDoubleClickListener
            fragmentManager?.apply {
                val owner = this@OrderOutOfStockCardView.lifecycleOwner
                    ?: return@onNoDoubleClickListener
                // The listener is registered before the dialog opens, so the dialog's result is
                // received. Registering again on a later tap replaces the listener for this key.
                this.setFragmentResultListener(
                    "result_key",
                    owner
                ) { key, result ->
                    if (key != "result_key") return@setFragmentResultListener
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // On API 33 and above the typed lookup is used; older versions use the
                        // untyped call with a cast.
                        result.getParcelable(
                            "key_intent",
                            PreOrderOutOfStockInfo::class.java
                        )
                    } else result.getParcelable(
                        "key_intent"
                    ) as PreOrderOutOfStockInfo?)?.let {
                        // Changes the bound entity itself, so a later toRequest sends the new
                        // value.
                        viewData?.selectedValue = it.value
                        viewData?.desc = it.text
                        this@OrderOutOfStockCardView.updateViews(
                            viewData?.title,
                            viewData?.desc
                        )
                    }
                }
                OrderOutOfStockDialog.showOutOfStockDialog(this, viewData!!)
            }
        }
    }

    /**
     * Null unless the context is a FragmentActivity, and in that case taps do nothing.
     */
    private val fragmentManager: FragmentManager?
        get() = if (context is FragmentActivity) (context as FragmentActivity).supportFragmentManager else null

    override fun initData(data: PreOrderOutOfStockEntity?) {
        data?.run {
            outOfStockInfo.let {
                // Yields the entity only when both conditions hold; otherwise the elvis branch
                // hides the card and returns before updateViews.
                if (title.isNotNullOrEmptyOrBlank() && it != null && !it.isEmpty()) this else null
            }
        }?.apply {
            this@OrderOutOfStockCardView.visibility = View.VISIBLE
        } ?: run {
            this@OrderOutOfStockCardView.visibility = View.GONE
            return
        }
        // data is non-null here, because the null path has already returned.
        updateViews(data.title, data.desc)
    }

    private fun updateViews(title: String?, desc: String?) {
        viewBinding.tvOutOfStockTitle.text = title
        viewBinding.tvOutOfStockDesc.text = desc
    }

    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        // Sends an empty string when there is no data or no option has been chosen.
        request.outStockOptionType(viewData?.selectedValue ?: "")
    }
}
