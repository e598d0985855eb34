/*
 * A constraint-layout view that shows a VIP upgrade progress bar with a title and a progress
 * description, filled from MineVipProgressData through initData. When the data or its inner data
 * is missing, the whole view hides itself; otherwise it sets the bar with a lower floor and fills
 * both texts. updateVipThemeStyle is separate from the data path and can be called at any time to
 * recolor the bar and texts from a MineVipEnum.
 */
package com.ca.jalvabex.android.vip.mine.card

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.databinding.VipMineProgressBarLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater

import com.ca.jalvabex.android.vip.mine.MineVipEnum

class MineVipProgressBarLayout : KTXSupportConstraintLayout<VipMineProgressBarLayoutBinding, MineVipProgressData> {

    /**
     * Fraction of a 0–100 bar; setProgress converts it to an integer floor.
     */
    private val minProgress = 0.04f   // 最小显示进度

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun createViewBinding(): VipMineProgressBarLayoutBinding {
        return VipMineProgressBarLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
    }

    override fun initData(data: MineVipProgressData?) {
        // Both a null wrapper and a null inner data hide the view, so setProgress and
        // showProgressInfo only ever see a wrapper with inner data.
        if (data?.data == null) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            setProgress(data)
            showProgressInfo(data)
        }
    }

    fun updateVipThemeStyle(mineVipEnum: MineVipEnum) {
        // The bar drawable is replaced only when the enum supplies one; otherwise the previous
        // drawable stays while the text colors still change.
        mineVipEnum.vipProgressBarDrawable?.let {
            viewBinding.mineProgressBarVip.progressDrawable = ContextCompat.getDrawable(context, it)
        }
        viewBinding.tvVipCardUpgradingChallenge.setTextColor(ContextCompat.getColor(context, mineVipEnum.themeColors))
        viewBinding.tvMineProgress.setTextColor(ContextCompat.getColor(context, mineVipEnum.themeColors))
    }

    private fun setProgress(data: MineVipProgressData) {
        // The floor is (100 * 0.04f).toInt() = 4, so a missing or 0 progress shows as 4, and 30
        // stays 30.
        val curProgress = (100 * minProgress).toInt().coerceAtLeast(data.data?.progress ?: 0)
        viewBinding.mineProgressBarVip.progress = curProgress
    }

    private fun showProgressInfo(data: MineVipProgressData) {
        viewBinding.tvVipCardUpgradingChallenge.text = data.title ?: ""
        // The title view is hidden when the title is null, empty or blank.
        viewBinding.tvVipCardUpgradingChallenge.isVisible = data.title.isNotNullOrEmptyOrBlank()
        // The description view is never hidden here; a missing description just shows empty text.
        viewBinding.tvMineProgress.text = data.data?.progressDesc ?: ""
    }
}
