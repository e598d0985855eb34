/*
 * The card stays gone until bindData gets a reminder with a coupon pack. bindData stores the
 * activity type and the reminder, and every later tap, close and report reads them. Close and link
 * taps hand the reminder id to the host's HomeBottomActivityViewListener. A collect tap opens the
 * dialog, whose receive clicks go on to the host's OnDialogClickListener. The host's reply comes
 * back through updatePerceptionDialog to the dialog kept in receiveCouponsDialog. Each shown card,
 * tap and close also sends a GrowingIO event, whose kind depends on whether the type is
 * activityTips.
 */
package com.ca.jalvabex.other.bottomview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner

import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.other.R
import ca.jalvabex.android.widgets.image.GlideImageView
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_order.common.ktx.findHostFragmentManager
import com.ca.jalvabex.model.home.DiscountReminderCouponDtoModel
import com.ca.jalvabex.model.home.DiscountReminderModel
import com.ca.jalvabex.model.home.HomeBottomActivityType
import com.ca.jalvabex.other.OtherServiceHelper
import com.ca.jalvabex.other.bottomview.utils.DateUtils

/**
 * The discount reminder card at the bottom of the home page (activityTips: coupons to collect,
 * couponTips: a reminder to use them). It shows the coupon pack's icon, title and category. A tap
 * (after login) opens HomeReceiveCouponsDialog for coupons to collect, while they can still be
 * collected, or the pack's link for a reminder. Receiving goes through the dialog listener the host
 * gives; the host hands the reply back with updatePerceptionDialog.
 */
class HomeDiscountPerceptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var mViewEventListener: HomeBottomActivityViewListener? = null
    private var mOnDialogClickListener: HomeReceiveCouponsDialog.OnDialogClickListener? = null
    /**
     * The dialog opened by the last collect tap. Each new open replaces it, and both the receive
     * callback and updatePerceptionDialog act on it.
     */
    private var receiveCouponsDialog: HomeReceiveCouponsDialog? = null

    private var activityType: String? = null
    private var discountReminder: DiscountReminderModel? = null

    private val imgPreferentialView: GlideImageView
    private val rlPreferentialView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.home_discount_perception_layout, this, true)
        imgPreferentialView = findViewById(R.id.img_preferential_view)
        rlPreferentialView = findViewById(R.id.rl_preferential_view)
        // The close event is reported before the host is told. The id passed on is null when no
        // reminder was ever bound.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            onViewCloseReport()
            mViewEventListener?.onCloseViewClick(discountReminder?.id)
        }
        // A tap anywhere on the card, outside the close icon, runs the click flow.
        setOnClickListener { onViewClick() }
        // Hidden until bindData shows it.
        visibility = View.GONE
    }

    fun setHomeBottomActivityViewListener(listener: HomeBottomActivityViewListener?) {
        mViewEventListener = listener
    }

    fun setOnDialogClickListener(listener: HomeReceiveCouponsDialog.OnDialogClickListener?) {
        mOnDialogClickListener = listener
    }

    /**
     * A reminder without a coupon pack leaves the card hidden.
     */
    fun bindData(activityType: String?, discountReminder: DiscountReminderModel?) {
        // Both are stored before the pack check, so a reminder without a pack still replaces the
        // previous one for later reports.
        this.activityType = activityType
        this.discountReminder = discountReminder
        val couponDto = discountReminder?.couponDto
        if (couponDto == null) {
            visibility = View.GONE
            return
        }
        // The pack layout is shown instead of the single image view.
        imgPreferentialView.visibility = View.GONE
        rlPreferentialView.visibility = View.VISIBLE
        findViewById<GlideImageView>(R.id.iv_header).setErrorHolder(0).setPlaceHolder(0).loadImageByUrl(couponDto.icon)
        findViewById<TextView>(R.id.tv_title).text = couponDto.title.getFTHtmlFormatValue()
        findViewById<TextView>(R.id.tv_sub_title).text = couponDto.category
        visibility = View.VISIBLE
        // Sent on every bind that shows the card, before the host is told the card is ready.
        onViewBrowserReport()
        mViewEventListener?.onViewGetReadyVisible()
    }

    /**
     * The reply of receiving the coupons: stored in the reminder, and shown by the open dialog.
     * A null reply is ignored.
     */
    fun updatePerceptionDialog(couponDto: DiscountReminderCouponDtoModel?) {
        couponDto ?: return
        // Kept in the reminder, so a dialog opened by a later tap starts from the new state.
        discountReminder?.couponDto = couponDto
        // Ends the loading state that onReceiveCouponClick started, before the reply is shown.
        receiveCouponsDialog?.receiveButtonCancel()
        receiveCouponsDialog?.updateView(couponDto)
    }

    /**
     * Any other value, null included, is treated as a couponTips reminder.
     */
    private fun isActivityTip() = activityType == HomeBottomActivityType.ACTIVITY_TIPS.type

    private fun onViewClick() {
        // Without login only the login page opens; no click is reported.
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance().startLogin(context)
            return
        }
        val reminder = discountReminder ?: return
        onViewClickedReport()
        val couponDto = reminder.couponDto
        // A reminder closes the card first, then opens its link; a missing or blank link closes
        // the card and opens nothing.
        if (!isActivityTip()) {
            mViewEventListener?.onCloseViewClick(reminder.id)
            OtherServiceHelper.startLinkSkip(context, couponDto?.linkToUrl)
            return
        }
        // The collect dialog opens only while the coupons can still be collected.
        val endTime = couponDto?.endTime
        // Measured against the server clock. An end time of ten or fewer digits counts as seconds,
        // so 1000 means 1000000 ms. An end time already reached gives a toast and closes the card.
        if (endTime == null || DateUtils.getCountDownTime(endTime) <= 0) {
            context.showToast(context.getString(R.string.receive_coupon_activity_end))
            mViewEventListener?.onCloseViewClick(reminder.id)
            return
        }
        // With no lifecycle owner in the view tree, no dialog opens, though the click has already
        // been reported.
        val owner = findViewTreeLifecycleOwner() ?: return
        receiveCouponsDialog = HomeReceiveCouponsDialog.showDialog(
            findHostFragmentManager(),
            owner,
            reminder,
            object : HomeReceiveCouponsDialog.OnDialogClickListener {
                override fun onReceiveCouponClick(id: String?) {
                    // The button keeps loading until updatePerceptionDialog cancels it.
                    receiveCouponsDialog?.receiveButtonLoading()
                    mOnDialogClickListener?.onReceiveCouponClick(id)
                }

                override fun onTimeOut(id: String?) {
                    // A timeout is passed on unchanged.
                    mOnDialogClickListener?.onTimeOut(id)
                }
            }
        )
    }

    private fun onViewBrowserReport() {
        val reminder = discountReminder ?: return
        GrowingIOUtils.initGrowingIo(
            if (isActivityTip()) GioBaseEventTrackerV2.CouponCollectSuspensionPopupView(reminder.id, reminder.userGroup)
            else GioBaseEventTrackerV2.CouponRemindSuspensionPopupView(reminder.id, reminder.userGroup)
        )
    }

    private fun onViewClickedReport() {
        val reminder = discountReminder ?: return
        GrowingIOUtils.initGrowingIo(
            if (isActivityTip()) GioBaseEventTrackerV2.CouponCollectPageView(
                reminder.id, reminder.userGroup, reminder.couponDto?.buttonStatus?.toString()
            )
            else GioBaseEventTrackerV2.CouponRemindSuspensionPopupClick(reminder.id, reminder.userGroup)
        )
    }

    private fun onViewCloseReport() {
        val reminder = discountReminder ?: return
        GrowingIOUtils.initGrowingIo(
            if (isActivityTip()) GioBaseEventTrackerV2.CouponCollectSuspensionPopupClose(reminder.id, reminder.userGroup)
            else GioBaseEventTrackerV2.CouponRemindSuspensionPopupClose(reminder.id, reminder.userGroup)
        )
    }
}
