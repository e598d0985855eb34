package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.HomeFragmentThreeGuideRedPackageLayoutBinding
import com.ca.jalvabex.customer.widget.guideredpackage.BaseGuideRedPackageView
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo

/**
 * The home page's guide red-package card: the total amount block on the left and up to three
 * red-package cards (added by BaseGuideRedPackageView into llPackage). Tapping the card tells the
 * host through GuideRedPackageCallBack.onCardClick.
 */
class HomeThreeGuideRedPackageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseGuideRedPackageView<HomeFragmentThreeGuideRedPackageLayoutBinding>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): HomeFragmentThreeGuideRedPackageLayoutBinding {
        // Passing this as the parent attaches the inflated layout to this view.
        return HomeFragmentThreeGuideRedPackageLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        super.initViews()
        viewBinding.clToUse.onNoDoubleClickListener { callback?.onCardClick() }
        viewBinding.rlTotalPackage.onNoDoubleClickListener { callback?.onCardClick() }
    }

    override fun updateTotalRedPackageView(guideRedPackageInfo: ThreeGuideRedPackageInfo) {
        viewBinding.tvDes.text = guideRedPackageInfo.packageDesc
        val total = guideRedPackageInfo.totalPackage
        // Without a total the amount block is hidden and only the cards show.
        viewBinding.rlTotalPackage.visibility = if (total == null) View.GONE else View.VISIBLE
        total ?: return
        viewBinding.tvAmount.text = total.amount
        viewBinding.tvUnit.text = total.unit
        viewBinding.tvTotal.text = total.countStr
    }

    override fun attachRootView(): LinearLayout = viewBinding.llPackage

    override fun getThreeDividerDrawable(): Drawable =
        ContextCompat.getDrawable(context, R.drawable.coupon_divider_guide_package_three)!!

    override fun updateLeftPadding(packageNum: Int) {
        // A single card sits further in from the amount block than two or three cards do.
        val start = if (packageNum == 1) 16.dp2px() else 8.dp2px()
        viewBinding.llPackage.setPadding(start, viewBinding.llPackage.paddingTop,
            viewBinding.llPackage.paddingRight, viewBinding.llPackage.paddingBottom)
    }

    /**
     * The home reports this card's exposure through the host's GuideRedPackageCallBack.reportEvent,
     * which the base already calls right before this; the home has no separate scan event.
     */
    override fun reportViewScanEvent() {
    }
}
