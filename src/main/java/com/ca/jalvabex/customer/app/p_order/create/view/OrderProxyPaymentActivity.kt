package com.ca.jalvabex.customer.app.p_order.create.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import ca.jalvabex.android.order.databinding.OrderProxyPaymentActivityLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.orders.common.ktx.OrderProxyPaymentPageSource
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentContact
import com.ca.jalvabex.customer.app.p_order.create.presenter.OrderProxyPaymentPresenter
import com.ca.jalvabex.model.order.create.OrderProxyPaymentModel
import com.ca.jalvabex.model.order.create.OrderProxyPaymentStatus
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

/**
 * 好友代付页: shows the order waiting for payment with its goods, and lets the user ask a friend to
 * pay it (shared through WeChat, with or without the goods) or pay it himself. Whether the order
 * is paid is only ever learnt from the server (the presenter re-reads it before every action and
 * after the payment SDK answers); this page never marks it paid itself.
 */
class OrderProxyPaymentActivity :
    KTXSupportBaseActivity<OrderProxyPaymentActivityLayoutBinding, OrderProxyPaymentPresenter>(),
    OrderProxyPaymentContact.View {

    companion object {
        private const val KEY_ORDER_INFO = "key_proxy_order_info"
        private const val KEY_PAGE_SOURCE = "key_proxy_order_page_source"

        /**
         * @param bean the order (sn, patch sn, payment order id)
         * @param pageSource the page that opened this one, an [OrderProxyPaymentPageSource] value
         */
        @JvmStatic
        fun startActivity(context: Context?, bean: OrderTxnBean?, pageSource: Int) {
            context ?: return
            context.startActivity(Intent(context, OrderProxyPaymentActivity::class.java).apply {
                putExtra(KEY_ORDER_INFO, bean)
                putExtra(KEY_PAGE_SOURCE, pageSource)
            })
        }
    }

    private val orderTxnBean: OrderTxnBean? by lazy {
        IntentCompat.getParcelableExtra(intent, KEY_ORDER_INFO, OrderTxnBean::class.java)
    }

    private val pageSource: Int by lazy {
        intent.getIntExtra(KEY_PAGE_SOURCE, OrderProxyPaymentPageSource.PAGE_SOURCE_ORDER_CREATE.value)
    }

    /** The order status the page shows; the buttons act only while the server still says so. */
    private var currentOrderStatus: String? = null

    override val pageContext: AppCompatActivity?
        get() = if (isFinishing || isDestroyed) null else this

    override fun createViewBinding(): OrderProxyPaymentActivityLayoutBinding {
        return OrderProxyPaymentActivityLayoutBinding.inflate(getInflater(this))
    }

    override fun createFactory(): IPresenter.Factory<OrderProxyPaymentPresenter> {
        return IPresenter.Factory { OrderProxyPaymentPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.toolbar.setCenterTitle(R.string.order_proxy_payment_title)
        viewBinding.toolbar.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                leavePage()
            }

            override fun onRightClickCallback() {
            }
        })
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                leavePage()
            }
        })
        // Whether the friend sees the goods; shown by default.
        viewBinding.ivCheck.isSelected = true
        viewBinding.ivCheck.onNoDoubleClickListener {
            viewBinding.ivCheck.isSelected = !viewBinding.ivCheck.isSelected
        }
        viewBinding.tvOrderSure.onNoDoubleClickListener {
            val bean = orderTxnBean ?: return@onNoDoubleClickListener
            supportPresenter?.checkOrderStatus(
                bean.orderSn,
                bean.orderPatchSn,
                currentOrderStatus,
                viewBinding.ivCheck.isSelected
            )
        }
        viewBinding.tvOrderSelfPay.onNoDoubleClickListener {
            supportPresenter?.checkSelfPayOrderStatus(currentOrderStatus, orderTxnBean)
        }
        viewBinding.errorLayout.onNoDoubleClickListener {
            loadDetail()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        loadDetail()
    }

    private fun loadDetail() {
        val bean = orderTxnBean
        if (bean == null) {
            showErrorView()
            return
        }
        supportPresenter?.getOrderProxyPaymentDetail(bean.orderSn, bean.orderPatchSn)
    }

    /**
     * Opened right after the order was created, the create page is gone: leaving goes to the
     * order list, where the unpaid order is. From the order list or detail it just closes.
     */
    private fun leavePage() {
        if (pageSource == OrderProxyPaymentPageSource.PAGE_SOURCE_ORDER_CREATE.value) {
            supportPresenter?.startOrderListActivity(this)
        }
        finish()
    }

    override fun showPageInfo(data: OrderProxyPaymentModel) {
        viewBinding.errorLayout.visibility = View.GONE
        viewBinding.llOrderPayInfo.visibility = View.VISIBLE
        val status = data.orderPayStatusInfo?.orderStatus
        currentOrderStatus = status?.toString()
        val unpaid = status == OrderProxyPaymentStatus.ORDER_UNPAID.code
        viewBinding.tvOrderSure.setText(
            when {
                unpaid -> R.string.order_proxy_payment_ask_friend
                data.orderPayStatusInfo?.isOrderPaySuccess == true -> R.string.order_proxy_payment_view_order
                else -> R.string.order_proxy_payment_view_orders
            }
        )
        // Paying oneself, and choosing whether the friend sees the goods, only make sense while
        // the order waits for payment.
        viewBinding.tvOrderSelfPay.visibility = if (unpaid) View.VISIBLE else View.GONE
        viewBinding.rlPayDesc.visibility = if (unpaid) View.VISIBLE else View.GONE
        viewBinding.goodListView.updateGoodsList(data.goodsList)
    }

    override fun showErrorView() {
        viewBinding.llOrderPayInfo.visibility = View.GONE
        viewBinding.errorLayout.visibility = View.VISIBLE
    }

    override fun showLoadingView() {
        showLoadingDialog()
    }

    override fun dismissLoadingView() {
        dismissLoadingDialog()
    }
}
