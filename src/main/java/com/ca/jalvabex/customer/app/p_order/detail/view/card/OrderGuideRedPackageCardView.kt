/*
 * Order-detail version of the guide red-package card, filling in the hooks its base view declares.
 * It inflates its binding straight into itself and shows the package description as the title. It
 * sizes and aligns that title by package count, hands back the root container, and creates one
 * count-down package view per request. It also builds the three-package divider with a width
 * derived from the screen, reports a view event and sets a rounded background.
 */
package com.ca.jalvabex.customer.app.p_order.detail.view.card

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.coupon.view.widgets.guideredpackage.BaseGuideRedPackageView
import com.ca.jalvabex.coupon.view.widgets.guideredpackage.GuideRedPackageCountDownService
import com.ca.jalvabex.coupon.view.widgets.guideredpackage.GuideRedPackageView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.common.HomeEventTrackerUtils
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.OrderActivityGuideRedPackageLayoutBinding
import com.ca.jalvabex.customer.widget.guideredpackage.GuideRedPackageViewModel
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo

class OrderGuideRedPackageCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseGuideRedPackageView<OrderActivityGuideRedPackageLayoutBinding>(
    context,
    attrs,
    defStyleAttr
) {

    companion object {
        /**
         * All four constants are in dp and are converted with dp2px where they are used.
         */
        const val WIDGET_DEFAULT_MARGIN = 10
        const val WIDGET_DEFAULT_MARGIN_END = 8
        const val TITLE_WIDTH = 104
        const val GUIDE_PACKAGE_WIDTH = 54
    }

    /**
     * Read once from the application on first use, then reused for every divider.
     */
    private val screenWidthPx: Int by lazy {
        FTApplication.getApp().getScreenWidthPx
    }

    override fun updateTotalRedPackageView(guideRedPackageInfo: ThreeGuideRedPackageInfo) {
        viewBinding.tvOrderPackageTitle.text = guideRedPackageInfo.packageDesc
    }

    override fun updateLeftPadding(packageNum: Int) {
        // A single package gets a wider 130dp title aligned to the end; any other count gets the
        // 104dp centred title.
        if (packageNum == 1) {
            viewBinding.tvOrderPackageTitle.width = 130.dp2px
            viewBinding.tvOrderPackageTitle.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            viewBinding.tvOrderPackageTitle.width = TITLE_WIDTH.dp2px
            viewBinding.tvOrderPackageTitle.gravity = Gravity.CENTER
        }
    }

    override fun attachRootView(): LinearLayoutCompat {
        return viewBinding.llOrderPackage
    }

    override fun reportViewScanEvent() {
        HomeEventTrackerUtils.detailPageNewComponentViewEvent()
    }

    override fun getThreeDividerDrawable(isOldFriend: Boolean): Drawable {
        val dividerDrawable =
            ContextCompat.getDrawable(context, R.drawable.coupon_divider_guide_package_three) as LayerDrawable
        // Layer 0 must be a GradientDrawable, or the cast below throws. For example, on a 1080px
        // screen at density 3: 1080 − 312 − 60 − 48 − 486 = 174, and 174 / 3 = 58px wide, 14dp
        // (42px) high.
        val drawable0 = dividerDrawable.getDrawable(0)
        // Share the width left after the title, margins and three packages evenly among the dividers
        (drawable0 as GradientDrawable).setSize(
            (screenWidthPx - TITLE_WIDTH.dp2px - (WIDGET_DEFAULT_MARGIN * 2).dp2px - (WIDGET_DEFAULT_MARGIN_END * 2).dp2px - (GUIDE_PACKAGE_WIDTH * 3).dp2px) / 3,
            14.dp2px
        )
        return dividerDrawable
    }

    override fun getGuideRedPackageView(
        isOldFriend: Boolean,
        viewMode: GuideRedPackageViewModel
    ): GuideRedPackageCountDownService {
        // Each call builds a new view and fills it from the given view model.
        return GuideRedPackageView(context).apply {
            updateViewWithData(viewMode)
        }
    }

    override fun createViewBinding(): OrderActivityGuideRedPackageLayoutBinding {
        // Passing this as parent attaches the inflated layout directly to this view.
        return OrderActivityGuideRedPackageLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        super.initViews()
        // Set after super.initViews(), so this 12dp rounded background replaces any background set
        // there.
        background = shapeDrawable {
            setCornerRadius(12f.dp2px)
            setColor(ContextCompat.getColor(context, R.color.common_color_FCDEE2))
        }
    }
}
