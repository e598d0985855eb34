/*
 * Shows the VIP home task card: it inflates its binding, hides itself when given no data, and
 * otherwise restyles itself per VIP grade before filling in the title and progress bar. A
 * HomeVipCardViewStyleDrawer does the styling. A grade-keyed factory chooses it, and a field keeps
 * it so the progress callback can reach it later. initData orders the work: visibility first, then
 * style, then values.
 */
package com.ca.jalvabex.android.vip.home.card

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.databinding.VipHomeCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.widgets.VipProgressData
import com.ca.jalvabex.model.vip.HomeMemberTaskInfoBean
import com.ca.jalvabex.model.vip.constants.VipLevelEnum
import com.jalvabex.ca.common.widgets.basic.FontStyleCompatEnum

class HomeVipCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<VipHomeCardLayoutBinding, HomeMemberTaskInfoBean>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Replaced on each non-null initData. The progress callback reads this field when it runs, so
     * it targets the latest drawer; while the field is null the callback changes nothing.
     */
    private var vipCardViewStyleDrawer: HomeVipCardViewStyleDrawer? = null
    private val vipCardViewStyleDrawerFactory = HomeVipCardViewStyleDrawer.Factory {
        // Only an exact match with the silver level gives the silver drawer; any other grade,
        // known or not, falls to gold.
        when (it) {
            VipLevelEnum.VIP_SILVER.level -> HomeSilverVipCardViewStyleDrawer(viewBinding)
            else -> HomeGoldVipCardViewStyleDrawer(viewBinding)
        }
    }

    override fun createViewBinding() =
        VipHomeCardLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        // 10dp of padding on all four sides, converted to pixels once.
        val spacePx = dp2px(10)

        setPadding(spacePx, spacePx, spacePx, spacePx)
    }

    override fun initData(data: HomeMemberTaskInfoBean?) {
        // Null data hides the card and leaves its previous style and values untouched.
        if (data == null) {
            isVisible = false

            return
        }

        isVisible = true

        // Styling before binding values means the drawer field is already set when
        // updateViewWithData receives the callback that uses it.
        drawViewStyle()
        displayVipCardViews(data)
    }

    fun openAutoLanguageFont() {
        viewBinding.run {
            tvVipCardTitle.setFontStyleCompat(FontStyleCompatEnum.AUTO_LANGUAGE_FONT)
            ivMore.setFontStyleCompat(FontStyleCompatEnum.AUTO_LANGUAGE_FONT)
            progressBarUiVip.openAutoLanguageFont()
        }
    }

    private fun drawViewStyle() {
        // The grade comes from viewData rather than the data parameter and falls back to the gold
        // level when missing; a new drawer is built on every call.
        vipCardViewStyleDrawer = vipCardViewStyleDrawerFactory.create(
            viewData?.vipGrade ?: VipLevelEnum.VIP_GOLD.level
        ).apply {
            drawStyle()
        }
    }

    private fun displayVipCardViews(data: HomeMemberTaskInfoBean) {
        displayCardTitleView(data)
        displayVipProgressView(data)
    }

    private fun displayCardTitleView(data: HomeMemberTaskInfoBean) {
        viewBinding.tvVipCardTitle.text = data.title
    }

    private fun displayVipProgressView(data: HomeMemberTaskInfoBean) {
        viewBinding.progressBarUiVip.updateViewWithData(
            data = data.vipConsumeTask?.run {
                VipProgressData(
                    startCount,
                    endCount,
                    currentCount,
                    moneyCode,
                    startDesc,
                    endDesc
                ) { _, isFull ->
                    vipCardViewStyleDrawer?.drawVipProgressEndStyle(isFull)
                }
            }
        )
    }
}
