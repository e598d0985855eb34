/*
 * Shows a dialog that can swell a super coupon. The coupon data comes in through the fragment
 * arguments, while the listener is set only on the instance that newInstance creates. A successful
 * swell request redraws the coupon from the server's answer and disables further swelling.
 * Whatever way the dialog closes, onDismiss tells the listener.
 */
package com.ca.jalvabex.customer.app.p_coupon.super_coupon.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.api.SuperCouponSwellApiService
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.SuperCouponSwellData
import com.ca.jalvabex.customer.app.p_coupon.super_coupon.entity.SuperCouponSwelledData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Offers to swell a super coupon: shows its value now, the most it can swell to and the
 * restaurant's reward. "Swell" asks the server to upgrade the coupon and shows the new value;
 * "Use" hands the coupon back as it is. The listener hears both and the dismissal.
 */
class SuperCouponSwellDialogFragment : DialogFragment() {

    /**
     * TAG is both the fragment tag and the key used to find an already shown dialog.
     */
    companion object {
        private const val TAG = "SuperCouponSwellDialogFragment"
        private const val KEY_DATA = "swell_data"

        /**
         * @param owner the page the dialog belongs to; the listener is dropped when it is destroyed
         */
        @JvmStatic
        fun newInstance(
            fm: FragmentManager,
            data: SuperCouponSwellData,
            owner: LifecycleOwner,
            listener: SuperCouponSwellListener?
        ) {
            // Shows nothing when state is already saved, since show would then throw, or when a
            // dialog with this tag is already present, so at most one is shown per manager.
            if (fm.isStateSaved || fm.findFragmentByTag(TAG) != null) return
            SuperCouponSwellDialogFragment().apply {
                // The data survives recreation in the arguments, but the listener is only a field:
                // a recreated dialog has none, and its callbacks then do nothing.
                arguments = bundleOf(KEY_DATA to data)
                this.listener = listener
                owner.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        // this@apply is the dialog, not the observer, so the owner's destruction
                        // clears the dialog's listener.
                        this@apply.listener = null
                    }
                })
            }.show(fm, TAG)
        }
    }

    private val data: SuperCouponSwellData? by IntentParcelableProperty(KEY_DATA)

    private var listener: SuperCouponSwellListener? = null

    private var swelled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.super_coupon_swell_dialog_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog without data closes itself right away.
        val data = data ?: run {
            dismissAllowingStateLoss()
            return
        }
        showCoupon(view, data.currency, data.couponPrice, data.couponRule)
        // Null currency or price becomes empty text in the formatted line.
        view.findViewById<TextView>(R.id.tv_swell_max_price).text =
            getString(R.string.super_coupon_swell_max_price, data.currency.orEmpty(), data.maxSwellPrice.orEmpty())
        view.findViewById<TextView>(R.id.tv_swell_reward_price).text =
            getString(R.string.super_coupon_swell_reward_price, data.currency.orEmpty(), data.rewardPrice.orEmpty())
        // Closing only dismisses, but onDismiss still tells the listener.
        view.findViewById<View>(R.id.iv_swell_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_swell_use).setOnClickListener {
            // Hands back the original coupon id, even after a swell, and then dismisses, so
            // dialogDismiss follows.
            listener?.onUseCouponClicked(data.couponId)
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.tv_swell_submit).setOnClickListener { swell(view, data) }
    }

    /**
     * Shows currency and price joined with no separator, so "$" and "5" show as "$5". Both null
     * gives empty text.
     */
    private fun showCoupon(view: View, currency: String?, price: String?, rule: String?) {
        view.findViewById<TextView>(R.id.tv_swell_coupon_price).text = currency.orEmpty() + price.orEmpty()
        view.findViewById<TextView>(R.id.tv_swell_coupon_rule).text = rule
    }

    /**
     * With no coupon id, the method returns before the button is disabled, so a tap does nothing.
     */
    private fun swell(view: View, data: SuperCouponSwellData) {
        val couponId = data.couponId ?: return
        val submit = view.findViewById<View>(R.id.tv_swell_submit)
        // Disabled while the request is in flight, so repeated taps send no more requests.
        submit.isEnabled = false
        FTRetrofitClientV3.doHttpRequest(
            viewLifecycleOwner,
            FTRetrofitClientV3.getService(SuperCouponSwellApiService::class.java).swellSuperCoupon(
                mapOf(
                    "couponId" to couponId,
                    "restaurantId" to data.restaurantId,
                    "pageSource" to data.pageSource.source
                )
            ),
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            object : BizResultObserver<SuperCouponSwelledData, ExtraData>() {
                // A success with no data still sets swelled and calls the listener, passing null;
                // the coupon view stays as it was.
                override fun success(response: BaseResponse2<SuperCouponSwelledData, ExtraData>?) {
                    val swelledData = response?.data
                    swelled = true
                    // The button stays off: a coupon swells once.
                    if (swelledData != null) {
                        // The currency falls back to the dialog's own when the response has none:
                        // "$" in the data and a null response currency with fixed "8" shows "$8".
                        showCoupon(view, swelledData.currency ?: data.currency, swelledData.fixed, swelledData.ruleString)
                    }
                    // The deity-pack flag comes from the dialog's data, not from the server.
                    listener?.onCouponSwelled(couponId, swelledData, data.isDeityPackCoupon)
                }

                override fun onBusinessError(code: Int, message: String?, response: BaseResponse2<SuperCouponSwelledData, ExtraData>?) {
                    // The observer toasts the server's message; the user may try again.
                    submit.isEnabled = true
                }

                // An API error also re-enables the button, so a swell can be retried.
                override fun onApiError(code: Int, message: String?, throwable: Throwable?) {
                    submit.isEnabled = true
                }
            }
        )
    }

    /**
     * Runs on every dismissal: close, use, or the dialog's own dismissal. Nothing reaches the
     * listener once the owner is destroyed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.dialogDismiss()
    }
}
