/*
 * Draws one bill-coupon row in a multi-type RecyclerView adapter, tied to TYPE_BILL_COUPON and its
 * layout. createViewHolder builds a BillCouponViewHolder, which looks up each child view once and
 * gives the card and the receive button their shaped backgrounds. On each bind, convert first lets
 * initItemViewLayout collapse or restore the row from isShow. It then fills the price, percent
 * mark, rule, title, condition, day label, receive button, auto-apply text, receive time and
 * received badge from billCouponModule. Each init helper sets visibility in both branches, so a
 * recycled holder never keeps the previous item's state, and receive taps go to the listener given
 * to setListener.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getDisplayPrice
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getReceiveTime
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getRuleInfo
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.isCouponAlreadyReceived
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.isDayAboutToExpire
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.isPercent
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewListModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.MultipleViewType
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.restaurant.detail.MerchantCardTags
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class BillCouponViewProvider : BaseItemProvider<MultipleViewListModel,
        BillCouponViewProvider.BillCouponViewHolder>() {

    /**
     * Read when the click happens, not when the row is bound, so a listener set after binding
     * still gets taps; while it is null, taps do nothing.
     */
    private var listener: OnBillCouponClickListener? = null

    override fun viewType(): Int {
        return MultipleViewType.TYPE_BILL_COUPON.type
    }

    override fun layout(): Int {
        return R.layout.item_group_purchase_bill_coupon_view
    }

    override fun convert(
        holder: BillCouponViewHolder,
        data: MultipleViewListModel?,
        position: Int
    ) {
        // A true result means the row is collapsed or there is no item, so filling happens only on
        // false and only when billCouponModule is non-null.
        if (!initItemViewLayout(holder, data)) {
            data?.billCouponModule?.let { billCouponModule ->
                holder.priceView.text = billCouponModule.getDisplayPrice()
                holder.percentView.visibility =
                    if (billCouponModule.isPercent()) View.VISIBLE else View.GONE
                holder.ruleView.text = billCouponModule.cardView?.threshold
                holder.titleView.text = billCouponModule.cardView?.title

                initConditionView(holder, billCouponModule)
                initDayView(holder, billCouponModule)
                initReceiveView(holder, billCouponModule)
                holder.autoApplyView.text = billCouponModule.cardView?.autoApply
                initTimeView(holder, billCouponModule)

                // Decided by isCouponAlreadyReceived, a separate check from the
                // cardReceive.isReceived flag that hides the receive button.
                holder.alreadyReceivedView.visibility =
                    if (billCouponModule.isCouponAlreadyReceived()) View.VISIBLE else View.GONE
            }
        }
    }


    /**
     * 不满足条件直接隐藏item view布局，初始化item view
     * @param holder BillCouponViewHolder
     * @param item MultipleViewListModel?
     * @return Boolean
     */
    private fun initItemViewLayout(
        holder: BillCouponViewHolder,
        item: MultipleViewListModel?
    ): Boolean {
        // Besides hiding the view, width, height and top margin are zeroed so the collapsed row
        // takes no space; the cast requires RecyclerView.LayoutParams on itemView.
        item?.let {
            if (!it.isShow) {
                holder.itemView.visibility = View.GONE
                holder.itemView.layoutParams.height = 0
                holder.itemView.layoutParams.width = 0
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin = 0
                return true
            } else {
                // A recycled holder may have been collapsed for an earlier item, so size, margin
                // and visibility are restored on every shown bind.
                holder.itemView.visibility = View.VISIBLE
                holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin =
                    dp2px(10)
                return false
            }
        }
        // With a null item, convert skips all filling and the row keeps whatever layout it had
        // before.
        return true
    }

    /**
     * condition填充数据
     * @param holder BillCouponViewHolder
     * @param billCouponModule MerchantCardTags
     */
    private fun initConditionView(holder: BillCouponViewHolder, billCouponModule: MerchantCardTags) {
        // An empty rule string becomes null through takeIf, so the run branch hides the view; the
        // let block returns Unit, so the fallback never runs after a successful set.
        billCouponModule.getRuleInfo().takeIf { it.isNotEmpty() }?.let {
            holder.conditionView.visibility = View.VISIBLE
            holder.conditionView.text = it
        } ?: kotlin.run {
            holder.conditionView.visibility = View.GONE
        }
    }


    /**
     * receive time
     * @param holder BillCouponViewHolder
     * @param billCouponModule MerchantCardTags
     */
    private fun initTimeView(holder: BillCouponViewHolder, billCouponModule: MerchantCardTags) {
        // getReceiveTime is called on cardReceive even when cardReceive is null; only a null
        // result hides the view, so an empty string still leaves it visible.
        val receiveTime = billCouponModule.cardReceive.getReceiveTime(holder.itemView.context)
        if (receiveTime != null) {
            holder.timeView.text = receiveTime
            holder.timeView.visibility = View.VISIBLE
        } else {
            holder.timeView.visibility = View.GONE
        }
    }


    /**
     * receive
     * @param holder BillCouponViewHolder
     * @param billCouponModule MerchantCardTags
     */
    private fun initReceiveView(holder: BillCouponViewHolder, billCouponModule: MerchantCardTags) {
        // Only an explicit true hides the button; a null cardReceive or a null isReceived shows
        // it.
        if (billCouponModule.cardReceive?.isReceived == true) {
            holder.receiveView.visibility = View.GONE
        } else {
            holder.receiveView.visibility = View.VISIBLE
            // Registered again on every bind, so the lambda captures the coupon now shown and taps
            // report that coupon, not one from an earlier bind of this holder.
            holder.receiveView.onNoDoubleClickListener {
                listener?.onClickReceiveCoupon(billCouponModule)
            }
        }

    }


    /**
     * day view填充数据
     * @param holder BillCouponViewHolder
     * @param billCouponModule MerchantCardTags
     */
    private fun initDayView(holder: BillCouponViewHolder, billCouponModule: MerchantCardTags) {
        // A blank limitText becomes null here so that the expire-time text below can take its
        // place.
        val limitTime = billCouponModule.cardReceive?.limitText?.let { billCouponTime ->
            if (!billCouponTime.isNotNullOrEmptyOrBlank()) null
            else billCouponTime
        }

        val timeText = billCouponModule.cardView?.expireTime?.text?.let { billCouponTime ->
            if (!billCouponTime.isNotNullOrEmptyOrBlank()) null
            else billCouponTime
        }

        // limitText wins when present. For example, limitText "  " with expire text "3 days" gives
        // time "3 days" and a null limitTime.
        val time = limitTime ?: timeText
        if (time?.isNotEmpty() == true) {
            holder.dayView.visibility = View.VISIBLE

            // The highlight applies only when the label comes from expireTime and
            // isDayAboutToExpire is true; limitTime is null or non-blank here, so isNullOrEmpty is
            // true only when it is null.
            val toPink = limitTime.isNullOrEmpty() && billCouponModule.isDayAboutToExpire()
            val context = holder.itemView.context
            // Side padding is added only with the highlight, so the text does not touch the edges
            // of the rounded background; otherwise padding is reset to 0 for recycled views.
            val paddingX = if (toPink) dp2px(4) else 0
            val textColor =
                if (
                    toPink
                ) R.color.common_color_FE3333 else R.color.common_color_828282
            val toPinkBgColor =
                if (
                    toPink
                ) R.color.common_color_FFEFEF else R.color.common_color_FEFBFA
            holder.dayView.apply {
                text = time
                setPadding(
                    paddingX,
                    0,
                    paddingX,
                    0
                )
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        textColor
                    )
                )
                // A new drawable is built on each bind; without toPink no shape or radius is set,
                // so the background is a plain fill of the default color.
                background =
                    shapeDrawable {
                        setColor(ContextCompat.getColor(context, toPinkBgColor))
                        if (toPink) {
                            setShape(
                                GradientDrawable.RECTANGLE
                            )
                            setCornerRadius(
                                dp2px(4f)
                            )
                        }
                    }
            }
        } else {
            holder.dayView.visibility = View.GONE
        }
    }


    override fun createViewHolder(view: View): BillCouponViewHolder {
        return BillCouponViewHolder(view)
    }


    /**
     * Every id looked up below must be in item_group_purchase_bill_coupon_view, because each field
     * is declared non-null.
     */
    class BillCouponViewHolder(itemView: View) : BaseViewHolder(itemView) {

        val priceView: AppCompatTextView = itemView.findViewById(R.id.tv_bill_coupon_price)
        val percentView: AppCompatTextView = itemView.findViewById(R.id.tv_bill_coupon_percent)
        val ruleView: AppCompatTextView = itemView.findViewById(R.id.tv_bill_coupon_rule)
        val receiveView: AppCompatTextView = itemView.findViewById(R.id.tv_bill_coupon_receive)
        val autoApplyView: AppCompatTextView =
            itemView.findViewById(R.id.tv_bill_coupon_auto_apply)
        val timeView: AppCompatTextView = itemView.findViewById(R.id.tv_bill_coupon_time)
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_bill_coupon_title)
        val conditionView: AppCompatTextView =
            itemView.findViewById(R.id.tv_bill_coupon_condition)
        val dayView: AppCompatTextView = itemView.findViewById(R.id.tv_bill_coupon_day)
        val alreadyReceivedView: ImageView =
            itemView.findViewById(R.id.iv_bill_coupon_already_received)
        val receiveCouponView: ConstraintLayout =
            itemView.findViewById(R.id.cl_bill_coupon_get)

        /**
         * These backgrounds do not depend on the data, so they are set once per holder rather than
         * on each bind; colors are resolved through the application context.
         */
        init {
            itemView.background = shapeDrawable {
                setShape(GradientDrawable.RECTANGLE)
                setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FEFBFA))
                setCornerRadius(dp2px(6).toFloat())
                setStroke(dp2px(1),
                    ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFD2D8))
            }

            // No fill color is set, so the receive button gets only a rounded outline.
            receiveView.background = shapeDrawable {
                setShape(GradientDrawable.RECTANGLE)
                setCornerRadius(dp2px(12f))
                setStroke(dp2px(0.5f).toInt(), ContextCompat.getColor(FTApplication.getApp(), R.color.color_13C2C2))
            }
        }
    }

    /**
     * Passing null turns receive taps into no-ops for every row, including rows already bound.
     */
    fun setListener(listener: OnBillCouponClickListener?) {
        this.listener = listener
    }
}
