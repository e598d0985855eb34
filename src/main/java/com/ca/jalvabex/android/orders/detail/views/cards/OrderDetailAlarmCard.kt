/*
 * Shows the order's alarm messages in a marquee that rotates through them, one row per alarm.
 * initData decides whether the card is visible and whether rotation runs, and the inner adapter
 * builds and binds each row. While binding, the adapter aligns the row's icon to the text's line
 * count and picks the icon from the alarm's flags. A tap on a row reaches the listener set through
 * setAlarmClickListener only when that alarm has a non-blank question-mark link, the same case in
 * which the row's track button is shown. Rotation is stopped whenever the card empties or leaves
 * the window.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailAlarmCardLayoutBinding
import ca.jalvabex.android.widgets.marqueen.MarqueeView
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.model.order.detail.OrderDetailAlarmInfoBean
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class OrderDetailAlarmCard @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : KTXSupportLinearLayout<OrderDetailAlarmCardLayoutBinding, List<OrderDetailAlarmInfoBean>>(context, attrs, defStyleAttr) {

    /**
     * Null until setAlarmClickListener is called; the safe call drops any clicks before then.
     */
    private var orderAlarmListener: OrderAlarmListener? = null

    override fun createViewBinding(): OrderDetailAlarmCardLayoutBinding {
        return OrderDetailAlarmCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        setPadding(dp2px(16), dp2px(14), dp2px(16), dp2px(14))

        val mvAlarmView = viewBinding.mvAlarmView
        mvAlarmView.setOnItemClickListener { position ->
            val item = getViewData()?.get(position)
            if (!isNullOrEmptyOrBlank(item?.questionMarkFtLink)) {
                orderAlarmListener?.onAlarmIconClick(item?.questionMarkFtLink, item?.title)
            }
        }
        mvAlarmView.setFlipInterval(5 * 1000) // 5s间隔
    }

    override fun initData(data: List<OrderDetailAlarmInfoBean>?) {
        // An empty list is treated like null, so both cases hide the card.
        val validAlarms = data?.takeIf { it.isNotEmpty() }
        if (validAlarms != null) {
            visibility = View.VISIBLE
            // A new adapter is set on every bind, so the marquee's rows come from the latest list.
            viewBinding.mvAlarmView.setMarqueeAdapter(AlarmMarqueeAdapter(validAlarms))
            // 注意： 有多条下发轮播
            if (validAlarms.size > 1) viewBinding.mvAlarmView.startFlipping()
            else viewBinding.mvAlarmView.stopFlipping()
        } else {
            // An empty adapter and a stopped flip clear the rows and timer left from an earlier
            // non-empty bind before the card is hidden.
            viewBinding.mvAlarmView.setMarqueeAdapter(AlarmMarqueeAdapter(emptyList()))
            viewBinding.mvAlarmView.stopFlipping()
            visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Halts the rotation started in initData; this class has no matching restart when it is
        // attached again.
        viewBinding.mvAlarmView.stopFlipping()
    }

    fun setAlarmClickListener(orderAlarmListener: OrderAlarmListener) {
        this.orderAlarmListener = orderAlarmListener
    }

    inner class AlarmMarqueeAdapter(
            private val data: List<OrderDetailAlarmInfoBean>
    ) : MarqueeView.MarqueeAdapter() {

        override fun getCount(): Int {
            return data.size
        }

        override fun onCreateView(context: Context, parent: MarqueeView, position: Int): View {
            // The row is inflated with the card's context and a null parent, so layout attributes
            // on the row's root element are not applied at inflation.
            return LayoutInflater.from(this@OrderDetailAlarmCard.context).inflate(R.layout.order_detail_alarm_item_layout, null)
        }

        override fun onBindView(itemView: View, position: Int) {
            val alarmItem = data[position]

            val alarmContent = itemView.findViewById<AppCompatTextView>(R.id.tv_alarm_content)
            val alarmIcon = itemView.findViewById<AppCompatImageView>(R.id.iv_alarm_type)

            alarmContent.text = alarmItem.content.getFTHtmlFormatValue()

            // lineCount is only meaningful after the text view has been laid out, so when layout
            // hasn't happened yet or is pending, icon alignment waits for the next layout pass.
            if (!alarmContent.isLaidOut || alarmContent.isLayoutRequested) {
                alarmContent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removed first so the adjustment runs once, not on every later layout
                        // change of this row.
                        v.removeOnLayoutChangeListener(this)
                        val layoutParams = alarmIcon.layoutParams as LinearLayout.LayoutParams
                        // Example: content that wraps to 2 lines puts the icon at the top with a
                        // 3dp top margin; a single line centres it with no margin.
                        layoutParams.gravity = if (alarmContent.lineCount > 1) Gravity.TOP else Gravity.CENTER_VERTICAL
                        layoutParams.topMargin = if (alarmContent.lineCount > 1) dp2px(3) else 0
                        // Reassigning layoutParams requests a new layout so the changed gravity
                        // and margin take effect.
                        alarmIcon.layoutParams = layoutParams
                    }
                })
            } else {
                val layoutParams = alarmIcon.layoutParams as LinearLayout.LayoutParams
                layoutParams.gravity = if (alarmContent.lineCount > 1) Gravity.TOP else Gravity.CENTER_VERTICAL
                layoutParams.topMargin = if (alarmContent.lineCount > 1) dp2px(3) else 0
                alarmIcon.layoutParams = layoutParams
            }

            // 跟踪
            val alarmTrackButton =  itemView.findViewById<View>(R.id.ll_track)
            // The track button is shown only when the question-mark link is not blank, the case in
            // which row clicks are forwarded to the listener.
            alarmTrackButton.visibility = if (!isNotNullOrEmptyOrBlank(alarmItem.questionMarkFtLink)) View.GONE else View.VISIBLE
            // Flags are checked in order: mobile protection wins over privacy packaging, and an
            // alarm with neither gets the generic prompt icon.
            alarmIcon.setImageResource(if (alarmItem.isMobileProtection) R.drawable.order_detail_benefit_mobile_protection_icon
            else if (alarmItem.isPrivacyPackaging) R.drawable.order_detail_benefit_privacy_packaging_icon
            else R.drawable.order_detail_icon_prompt)
        }
    }

    /**
     * Receives the tapped alarm's link and title; as a fun interface, callers can pass a lambda.
     */
    fun interface OrderAlarmListener {

        fun onAlarmIconClick(linkUrl: String?, title: String?)
    }
}
