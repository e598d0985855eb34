/*
 * A bottom sheet explains what makes a restaurant preferred, using three fixed rows, with an
 * optional learn-more link. showDialog creates it under a fixed tag and stores the link URL in its
 * arguments, and learnMoreUrl reads it back from there. A learn-more tap closes the sheet, opens
 * the URL in a web page and posts a fragment result on the parent fragment manager.
 * setMoreClickListener subscribes to that result, so it must be called on the same FragmentManager
 * that is later passed to showDialog.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.dialog

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantPreferredBottomDialogLayoutBinding
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

class RestaurantPreferredBottomDialog: BaseBottomDialog<RestaurantPreferredBottomDialogLayoutBinding>() {

    companion object {
        /**
         * The same tag names the shown fragment and is used for the duplicate check in showDialog.
         */
        private const val TAG = "RestaurantPreferredBottomDialog"
        private const val KEY_URL = "url"
        /**
         * This result key is shared by setFragmentResult in the click handler and by the listener
         * registration below.
         */
        private const val RESULT_MORE_CLICK = "restaurant_preferred_more_click"

        /** 设置更多点击的监听器 */
        @JvmStatic
        fun setMoreClickListener(
            fragmentManager: FragmentManager,
            owner: LifecycleOwner,
            listener: Runnable,
        ) {
            // The listener is bound to the owner's lifecycle, so results are only delivered while
            // it is at least STARTED. Registering again with this key replaces the earlier
            // listener.
            fragmentManager.setFragmentResultListener(RESULT_MORE_CLICK, owner) { _, _ ->
                listener.run()
            }
        }

        @JvmStatic
        fun showDialog(
            fragmentManager: FragmentManager,
            learnMoreUrl: String?
        ): Boolean {
            // showNow cannot commit after state is saved and would throw, so a false return tells
            // the caller nothing was shown.
            if (fragmentManager.isDestroyed
                || fragmentManager.isStateSaved) {
                return false
            }
            // If a dialog with this tag already exists, no second sheet is stacked on top of it.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return false
            }
            val dialog = RestaurantPreferredBottomDialog()
            // A null URL is stored as null, and learnMoreUrl then reads it back as null.
            dialog.arguments = bundleOf(KEY_URL to learnMoreUrl)
            // showNow commits synchronously, so an immediate second call already finds this tag
            // and returns false.
            dialog.showNow(fragmentManager, TAG)
            return true
        }
    }

    /**
     * The URL is read from the arguments on each access, so it stays available after the fragment
     * is recreated.
     */
    private val learnMoreUrl
        get() = arguments?.getString(KEY_URL)

    override fun createViewBinding(inflater: LayoutInflater): RestaurantPreferredBottomDialogLayoutBinding {
        return RestaurantPreferredBottomDialogLayoutBinding.inflate(inflater)
    }

    override fun initView() {
        val root = viewBinding.root
        val ivClose = viewBinding.ivClose
        val tvKnown = viewBinding.tvKnown
        val tvLearnMore = viewBinding.tvLearnMore
        val preferredService = viewBinding.preferredServiceView
        val preferredReputation = viewBinding.preferredReputationView
        val preferredPerformance = viewBinding.preferredPerformanceView

        root.background = shapeDrawable {
            setColor(ContextCompat.getColor(requireContext(), R.color.common_color_FFFFFF))
            // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, in that order. Only the top two corners are rounded to 16 dp.
            setCornerRadii(
                floatArrayOf(
                    16F.dp2px(), 16F.dp2px(),
                    16F.dp2px(), 16F.dp2px(),
                    0F, 0F, 0F, 0F
                )
            )
        }
        ivClose.setOnClickListener { dismiss() }
        tvKnown.setOnClickListener { dismiss() }

        preferredService.updateViewWithData(
            RestaurantPreferredDialogItemViewData(
                iconRes = R.drawable.restaurant_preferred_dialog_service_icon,
                title = getString(R.string.restaurant_preferred_dialog_service_title),
                subtitle = getString(R.string.restaurant_preferred_dialog_service_subtitle),
                showDivider = true
            )
        )
        preferredReputation.updateViewWithData(
            RestaurantPreferredDialogItemViewData(
                iconRes = R.drawable.restaurant_preferred_dialog_star_icon,
                title = getString(R.string.restaurant_preferred_dialog_reputation_title),
                subtitle = getString(R.string.restaurant_preferred_dialog_reputation_subtitle),
                showDivider = true
            )
        )
        // The last row passes showDivider = false, while the two rows above it pass true.
        preferredPerformance.updateViewWithData(
            RestaurantPreferredDialogItemViewData(
                iconRes = R.drawable.common_icon_checked,
                title = getString(R.string.restaurant_preferred_dialog_performance_title),
                subtitle = getString(R.string.restaurant_preferred_dialog_performance_subtitle),
                showDivider = false
            )
        )

        // The link is hidden only for a null or empty URL; a blank string such as "  " would still
        // show it.
        tvLearnMore.isVisible = !learnMoreUrl.isNullOrEmpty()
        tvLearnMore.setOnClickListener {
            val url = learnMoreUrl ?: ""
            // This repeats the visibility rule, so a click on an empty URL does nothing and does
            // not post the result.
            if (url.isEmpty()) return@setOnClickListener
            // The sheet is dismissed before navigating, and the result is posted afterwards to the
            // manager it was shown from.
            dismiss()
            JustRouter.getInstance()
                .path("app/skip/hybrid_web")
                .withString("url", url)
                .navigation(requireContext())
            // 通知父页面学习更多按钮被点击了
            parentFragmentManager.setFragmentResult(RESULT_MORE_CLICK, bundleOf())
        }
    }

}
