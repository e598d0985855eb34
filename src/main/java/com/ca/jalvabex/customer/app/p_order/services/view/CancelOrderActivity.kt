/*
 * Shows an order-cancellation page where the user picks a reason, types free text for an "other"
 * reason and, when offered, chooses a refund path, then hands the choice to CancelOrderPresenter.
 * The order number, business type, shipping type and status travel as intent extras written by
 * startActivity and read back through delegated properties. initData asks the presenter for the
 * reasons, and the reply arrives in onDisplayCancelOrderReasonPage, which fills the refund card,
 * amount, reason list, prompt and one of two bottom cards. Both bottom cards lead into
 * cancelOrder, which checks the refund path and the reason before submitting. cancelOrderComplete,
 * or the dialog from showLookOrderDialog, closes the page.
 */
package com.ca.jalvabex.customer.app.p_order.services.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentIntProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showSingleButtonDialog
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.android.orders.cancel.view.OrderCancelContactMerchantCardView
import com.ca.jalvabex.android.orders.cancel.view.OrderCancelRefundCardView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.aftersales.view.card.RefundAccountModel
import com.ca.jalvabex.customer.app.p_order.services.CancelOrderContact
import com.ca.jalvabex.customer.app.p_order.services.presenter.CancelOrderPresenter
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker
import com.ca.jalvabex.customer.databinding.OrderActivityCancelLayoutBinding
import com.ca.jalvabex.customer.databinding.OrderActivityCancelReasonItemLayoutBinding
import com.ca.jalvabex.customer.app.orderdetail.model.OrderReasonBean
import com.ca.jalvabex.model.order.service.RefundAccountItemBean
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.utils.phone.CallPhoneUtil
import java.util.ArrayList

class CancelOrderActivity : KTXSupportBaseActivity<OrderActivityCancelLayoutBinding, CancelOrderPresenter>(),
    CancelOrderContact.View {

    companion object {
        /**
         * Limits the free-text reason in two places: the input filter in initView and the second
         * argument of the counter string.
         */
        private const val MAX_LENGTH = 30
        private const val KEY_ORDER_SN = "order_sn"
        private const val KEY_ORDER_BUSINESS_TYPE = "order_business_type"
        private const val KEY_SHIPPING_TYPE = "shipping_type"
        private const val KEY_ORDER_STATUS = "order_status"

        /**
         * 启动此页面
         * @param context
         * @param orderSn 订单号
         * @param businessType 订单业务类型
         * @param shippingType 配送类型
         * @param  orderStatus 订单状态
         */
        fun startActivity(context: Context, orderSn: String?, businessType: Int? = 0, shippingType: Int? = 1, orderStatus: Int?) {
            // The defaults, businessType 0 and shippingType 1, apply only when the caller leaves
            // those arguments out. A null that is passed explicitly goes to createIntent as it is.
            context.startActivity(
                Intent(context, CancelOrderActivity::class.java).createIntent(
                    KEY_ORDER_SN to orderSn,
                    KEY_ORDER_BUSINESS_TYPE to businessType,
                    KEY_SHIPPING_TYPE to shippingType,
                    KEY_ORDER_STATUS to orderStatus
                )
            )
        }
    }

    // 订单编号
    private val orderSn by IntentStringProperty(KEY_ORDER_SN)

    // 订单业务类型
    private val businessType by IntentIntProperty(KEY_ORDER_BUSINESS_TYPE)

    // 订单配送类型
    private val shippingType by IntentIntProperty(KEY_SHIPPING_TYPE)

    // 订单状态
    private val orderStatus by IntentIntProperty(KEY_ORDER_STATUS)

    override fun createViewBinding(): OrderActivityCancelLayoutBinding {
        return OrderActivityCancelLayoutBinding.inflate(getInflater(this))
    }

    override fun createFactory(): IPresenter.Factory<CancelOrderPresenter> {
        return IPresenter.Factory {
            CancelOrderPresenter()
        }
    }

    /**
     * The grey window colour shows around the white, rounded content layout built in initView.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setDarkMode(true)
            .setWindowBackgroundStyle(1)
            .setWindowBackgroundColor(ContextCompat.getColor(this, R.color.common_color_F4F4F4))
            .build()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // savedInstanceState is non-null only when the activity is rebuilt, so a fresh start skips
        // the dialog dismissal.
        savedInstanceState?.let {
            //关闭重建后恢复的弹窗
            viewBinding.refundAccountCardView.dismissRestoredDialog(supportFragmentManager)
        }

        // The 6dp radius goes through dp2px, so the corners keep the same look on every screen
        // density.
        viewBinding.contentLayout.background = shapeDrawable {
            setColor(ContextCompat.getColor(this@CancelOrderActivity, R.color.common_color_FFFFFF))
            setCornerRadius(dp2px(6F))
        }

        viewBinding.toolbar.setTitleClickListener(object :CusToolBar.ClickListener{
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {

            }
        })


        viewBinding.reasonList.layoutManager = LinearLayoutManager(this)

        viewBinding.reasonList.addItemDecoration(ReasonItemDecoration())

        // mReasonAdapter is a property initialised when the activity is constructed, so it already
        // exists here even though it is declared lower in the class.
        viewBinding.reasonList.adapter = mReasonAdapter

        //联系商家
        viewBinding.orderCancelContactCard.setListener(object : OrderCancelContactMerchantCardView.OrderCancelContactListener {
            // This card reports its click to the tracker after calling cancelOrder; the refund
            // card below calls cancelOrder with no tracking. The null-safe toString calls pass
            // null when an extra is absent.
            override fun onCancelOrderClick() {
                cancelOrder()
                OrderEventTracker.getInstance().sendOrderDetailCancelOrderClickEvent(shippingType?.toString(), orderStatus?.toString(), "8")
            }

            override fun onContactMerchantClick(mobile: String) {
                //打开拨号
                CallPhoneUtil.dialPhone(this@CancelOrderActivity, mobile)
                OrderEventTracker.getInstance().sendOrderDetailCallRestaurantClickEvent(shippingType?.toString(), orderStatus?.toString(), "8")
            }

        })

        //申请退款
        viewBinding.orderCancelRequestRefund.setListener(object : OrderCancelRefundCardView.OrderCancelRefundListener {
            override fun onRequestRefundClick() {
                cancelOrder()
            }

        })
        viewBinding.reasonListLabel.text = getString(R.string.order_cancel_reason_title).getFTHtmlFormatValue()

        viewBinding.textCounter.text = getString(R.string.order_cancel_reason_input_count, 0, MAX_LENGTH)

        // The length filter stops typing or pasting past MAX_LENGTH characters, so the counter
        // never shows more than the limit.
        viewBinding.reasonInputEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_LENGTH))

        viewBinding.reasonInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as 0. Typing "late" formats the counter with 4 and 30.
                val curCount = s?.length ?: 0
                viewBinding.textCounter.text = getString(R.string.order_cancel_reason_input_count, curCount, MAX_LENGTH)
            }
        })
    }

    /**
     * The checks run in a fixed order: first the refund path, then the reason. The presenter is
     * called only when both checks pass.
     */
    private fun cancelOrder() {
        //获取选择的退款路径
        val refundPathType = viewBinding.refundAccountCardView.findSelectedRefundMode()

        //如果选择退款路径弹窗可见，则必须要选择退款路径
        if (viewBinding.refundAccountCardView.visibility == View.VISIBLE && refundPathType == null) {
            // The card's own click handling runs in place of a submit. The method returns before
            // the reason check, so no toast appears in this case. When the card is GONE, a null
            // refund path is allowed and is passed on as null.
            viewBinding.refundAccountCardView.performClick()
            return
        }

        val selectReason = mReasonAdapter.findSelectedReasonItem()
        if (selectReason == null) {
            showToast(this, R.string.order_cancel_reason_unselected_toast)
        } else {
            // The reason id is sent as a string. Free text goes only with an "other" reason and is
            // null for every other reason, even if the input field holds text.
            supportPresenter.submitCancelOrder(
                orderSn,
                selectReason.reasonId.toString(),
                if (selectReason.isOtherReason) viewBinding.reasonInputEt.text.toString() else null,
                refundPathType,
                businessType
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both arguments come from the intent extras, so a page started without an order number
        // queries with whatever the delegate yields.
        supportPresenter.queryCancelOrderReasons(orderSn, businessType)
    }

    override fun onDisplayCancelOrderReasonPage(data: OrderReasonBean) {
        //退款路径
        if (data.refundAccountBean != null) {
            viewBinding.refundAccountCardView.visibility = View.VISIBLE
            // The !! operators rely on the null check just above. Null account options become an
            // empty list, so the card always gets a list.
            viewBinding.refundAccountCardView.updateViewWithData(
                RefundAccountModel(
                    data.refundAccountBean!!.refundAccountkeyName,
                    data.refundAccountBean!!.refundAccountValueDesc,
                    data.refundAccountBean!!.accountOptions
                        ?: ArrayList<RefundAccountItemBean>(),
                    data.refundAccountBean!!.selectRefundAccountTitle
                )
            )
            viewBinding.refundAccountDivider.visibility = View.VISIBLE
        } else {
            viewBinding.refundAccountCardView.visibility = View.GONE
            viewBinding.refundAccountDivider.visibility = View.GONE
        }

        //退款总额
        viewBinding.refundAmount.text =
            ApplicationMemory.getInstance().getPriceUnit() + data.price

        //原因列表
        mReasonAdapter.updateReasonList(data.reasonList.filterNotNull())

        //显示页面内容
        viewBinding.contentLayout.visibility = View.VISIBLE

        //提示语
        viewBinding.tvPromptText.text = data.statusInfo.getFTHtmlFormatValue()
        // The prompt text is assigned even when it is blank, but the view is hidden unless
        // statusInfo has visible content.
        viewBinding.tvPromptText.visibility =
            if (isNotNullOrEmptyOrBlank(data.statusInfo)) View.VISIBLE else View.GONE


        //更新底部的UI
        updateCancelCardView(data)
    }

    /**
     * 根据是否可以联系商家，切换取消卡片
     */
    private fun updateCancelCardView(data: OrderReasonBean) {
        // Exactly one of the two bottom cards is visible after this runs. The refund card shows
        // the price unit joined to the price, for example "$" and "12.50" give "$12.50".
        if (data.isCanContactMerchant) {
            viewBinding.orderCancelContactCard.visibility = View.VISIBLE
            viewBinding.orderCancelRequestRefund.visibility = View.GONE
            viewBinding.orderCancelContactCard.updateViewWithData(data.merchantPhone)
        } else {
            viewBinding.orderCancelRequestRefund.visibility = View.VISIBLE
            viewBinding.orderCancelContactCard.visibility = View.GONE
            viewBinding.orderCancelRequestRefund.updateViewWithData(ApplicationMemory.getInstance().getPriceUnit() + data.price)
        }
    }

    /**
     * 提交取消订单原因后的响应。
     */
    override fun cancelOrderComplete() {
        finish()
    }

    override fun showLookOrderDialog(msg: String) {
        // A blank message returns without a dialog, so the page stays open and the user can submit
        // again.
        if (isNullOrEmptyOrBlank(msg)) {
            return
        }
        // The button dismisses the dialog first and then finishes the activity through
        // cancelOrderComplete.
        msg.showSingleButtonDialog(this, null,
            buttonText = getString(R.string.dialogBtn_iSee)){_,v->
            v?.dismiss()
            cancelOrderComplete()
        }.showDialog()

    }

    /**
     * The observer is registered once, at construction, and receives both this adapter and the
     * activity.
     */
    private val mReasonAdapter = ReasonListAdapter().apply {
        registerAdapterDataObserver(ReasonAdapterObserver(this, this@CancelOrderActivity))
    }

    internal inner class ReasonListAdapter : RecyclerView.Adapter<ReasonListAdapter.Holder>() {

        private val mReasonList = mutableListOf<OrderReasonBean.ReasonItem>()

        /**
         * Replaces the whole list. Null or empty input leaves the list cleared, and a full
         * data-set change is posted either way.
         */
        fun updateReasonList(list: List<OrderReasonBean.ReasonItem>?) {
            mReasonList.clear()
            if (!list.isNullOrEmpty()) {
                mReasonList.addAll(list)
            }
            notifyDataSetChanged()
        }

        /**
         * Returns the first checked item, or null if none is checked. cancelOrder turns a null
         * result into the "reason unselected" toast.
         */
        fun findSelectedReasonItem(): OrderReasonBean.ReasonItem? {
            return mReasonList.firstOrNull {
                it.isChecked
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                OrderActivityCancelReasonItemLayoutBinding.inflate(getInflater(parent.context), parent, false)
            )
        }

        override fun getItemCount(): Int {
            return mReasonList.size
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.onBindViewHolder(position)
        }

        inner class Holder(private val viewBinding: OrderActivityCancelReasonItemLayoutBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {

            init {
                viewBinding.root.onNoDoubleClickListener {
                    // bindingAdapterPosition is NO_POSITION (-1) while a row is unbound, and
                    // getOrNull then yields null, so such clicks are ignored.
                    val curItem = mReasonList.getOrNull(bindingAdapterPosition)
                    // A click on an already checked row changes nothing. Otherwise every item is
                    // unchecked except those equal (==) to the clicked one, and all rows redraw to
                    // move the check mark.
                    if (curItem != null && !curItem.isChecked) {
                        mReasonList.forEach {
                            it.isChecked = it == curItem
                        }
                        notifyDataSetChanged()
                    }
                }
            }

            /**
             * Reads the item at the adapter position, so the text and check state always match
             * mReasonList at bind time.
             */
            fun onBindViewHolder(position: Int) {
                val curItem = mReasonList[position]
                viewBinding.reasonContent.text = curItem.reasonDesc
                viewBinding.checkImg.isSelected = curItem.isChecked
            }
        }
    }
}
