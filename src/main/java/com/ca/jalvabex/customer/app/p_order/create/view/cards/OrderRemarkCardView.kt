package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.business.note.FillInNoteActivity
import com.ca.jalvabex.datastore.order.OrderRemarkMemoryCacheUtil
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * The order remark row of the create-order page's extra group. It shows the remark saved for the
 * restaurant (the note page keeps it in OrderRemarkMemoryCacheUtil), else the quote's remark, else the
 * hint. Tapping it opens the note page with the same extras the confirm page sends; the row reads the
 * saved remark again whenever the page resumes. The remark shown goes into the order request.
 */
class OrderRemarkCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), IOrderRequestCreator {

    private val titleView = AppCompatTextView(context)
    private val remarkView = AppCompatTextView(context)

    private var viewData: OrderRemarkCardModel? = null

    private val resumeObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            displayRemark()
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dp2px(16), dp2px(12), dp2px(12), dp2px(12))
        titleView.setText(R.string.title_remarks)
        titleView.setTextColor(ContextCompat.getColor(context, R.color.common_color_1B1D1D))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        remarkView.gravity = Gravity.END
        remarkView.maxLines = 1
        remarkView.ellipsize = TextUtils.TruncateAt.END
        remarkView.setTextColor(ContextCompat.getColor(context, R.color.common_color_5C6060))
        addView(remarkView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = dp2px(12) })
        onNoDoubleClickListener { startNotePage() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewTreeLifecycleOwner.get(this)?.lifecycle?.addObserver(resumeObserver)
    }

    override fun onDetachedFromWindow() {
        ViewTreeLifecycleOwner.get(this)?.lifecycle?.removeObserver(resumeObserver)
        super.onDetachedFromWindow()
    }

    /**
     * A null model hides the row.
     */
    fun updateViewWithData(data: OrderRemarkCardModel?) {
        viewData = data
        visibility = if (data == null) GONE else VISIBLE
        displayRemark()
    }

    /**
     * The saved remark of the restaurant wins over the quote's one; blank counts as none.
     */
    private fun currentRemark(): String? {
        val data = viewData ?: return null
        val saved = OrderRemarkMemoryCacheUtil.getInstance().getOrderRemark(data.restaurantId)
        return if (saved != null) saved.takeIf { it.isNotNullOrEmptyOrBlank() } else data.remark?.takeIf { it.isNotNullOrEmptyOrBlank() }
    }

    private fun displayRemark() {
        val remark = currentRemark()
        remarkView.text = remark
        remarkView.hint = if (remark == null) viewData?.hint ?: context.getString(R.string.note_input_hint) else null
    }

    private fun startNotePage() {
        val data = viewData ?: return
        val intent = Intent(context, FillInNoteActivity::class.java)
        intent.putExtra("KEY_FILL_NOTE_CONTENT", currentRemark())
        intent.putStringArrayListExtra("KEY_FILL_NOTE_REMARK_TAGS", data.tags?.let { ArrayList(it) })
        intent.putExtra("KEY_FILL_NOTE_CONTENT_HINT", data.hint)
        intent.putExtra("KEY_FILL_NOTE_REMARK_RESTAURANT_ID", data.restaurantId)
        context.startActivity(intent)
    }

    /**
     * A hidden row or an empty remark writes nothing.
     */
    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        if (visibility != VISIBLE) return
        currentRemark()?.let { request.userRemark(it) }
    }
}
