package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.prompt

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.extension.getCutDownTime
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBulkEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantNameAndLogoCardModule
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.OnCountDownTimerListener

/**
 * Status line of a restaurant that cannot take orders now (closed, busy, out of range...) or of
 * a share delivery: the status title with its description. When the status closes soon (or the
 * share delivery is about to be finalized) the host is asked to run a countdown, and each tick
 * is shown in place of the description. Hidden when there is nothing to tell.
 */
open class RestaurantStatusPromptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = AppCompatTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(ContextCompat.getColor(context, R.color.color_333333))
    }

    private val descView = AppCompatTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(ContextCompat.getColor(context, R.color.color_999999))
    }

    private var onCountDownListener: OnCountDownTimerListener? = null

    private var restaurantStatusEntity: RestaurantStatusEntity? = null

    /** Description shown while no countdown runs. */
    private var statusDesc: String? = null

    init {
        orientation = VERTICAL
        setPadding(dp2px(12), dp2px(8), dp2px(12), dp2px(8))
        addView(titleView)
        addView(descView)
    }

    fun setOnCountDownListener(listener: OnCountDownTimerListener?) {
        onCountDownListener = listener
    }

    fun getRestaurantStatusEntity(): RestaurantStatusEntity? = restaurantStatusEntity

    fun bindDataWithRestaurant(module: RestaurantNameAndLogoCardModule?) {
        bindData(module?.restaurantName, module?.statusEntity)
    }

    /**
     * @param restaurantName not shown by this line; the status texts name the state
     */
    fun bindData(restaurantName: String?, statusEntity: RestaurantStatusEntity?) {
        restaurantStatusEntity = statusEntity
        val hasStatus = statusEntity != null &&
                (!statusEntity.shouldCommitOrder() || statusEntity.isShowCountDown || !statusEntity.title.isNullOrBlank())
        showStatus(hasStatus, statusEntity?.title, statusEntity?.desc)
        if (hasStatus && statusEntity!!.isShowCountDown) {
            onCountDownListener?.onStartCountDown(statusEntity.timeInterval)
        } else {
            onCountDownListener?.onStopCountDown()
        }
    }

    /**
     * Share delivery: the number of orders still needed and the finalizing time, with a
     * countdown in the last hours.
     */
    fun bindData(restaurantName: String?, bulkEntity: RestaurantBulkEntity?) {
        restaurantStatusEntity = null
        val hasStatus = bulkEntity != null && bulkEntity.isSharedDelivery
        showStatus(hasStatus, bulkEntity?.limitGroupNumberStr, bulkEntity?.getFinalizedTimeString(context))
        if (hasStatus && bulkEntity!!.isShowCountDown) {
            onCountDownListener?.onStartCountDown(bulkEntity.differentialTime)
        } else {
            onCountDownListener?.onStopCountDown()
        }
    }

    /**
     * One tick of the countdown the host runs: the time left replaces the description until it
     * runs out.
     */
    fun updateCountDownView(millisUntilFinished: Long) {
        if (millisUntilFinished > 0) {
            descView.text = getCutDownTime(millisUntilFinished)
        } else {
            descView.text = statusDesc
            onCountDownListener?.onStopCountDown()
        }
    }

    /**
     * Whether the last bound data has something to show.
     */
    fun hasStatusContent(): Boolean = titleView.text.isNotEmpty() || descView.text.isNotEmpty()

    private fun showStatus(hasStatus: Boolean, title: String?, desc: String?) {
        statusDesc = desc
        titleView.text = if (hasStatus) title.orEmpty() else ""
        descView.text = if (hasStatus) desc.orEmpty() else ""
        titleView.visibility = if (titleView.text.isEmpty()) GONE else VISIBLE
        descView.visibility = if (descView.text.isEmpty()) GONE else VISIBLE
        visibility = if (hasStatus) VISIBLE else GONE
    }
}
