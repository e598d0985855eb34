package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.databinding.VipMineVipCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.widgets.VipProgressData
import com.ca.jalvabex.android.vip.mine.MineVipEnum
import com.ca.jalvabex.android.vip.mine.card.MineVipCardViewStyleDrawer
import com.ca.jalvabex.android.vip.mine.card.MineVipGoldLevelCardViewStyleDrawer
import com.ca.jalvabex.android.vip.mine.card.MineVipNormalLevelCardViewStyleDrawer
import com.ca.jalvabex.android.vip.mine.card.MineVipSilverLevelCardViewStyleDrawer
import com.ca.jalvabex.model.user.UserAccountVipBean

/**
 * 个人中心 会员卡 (vip_mine_vip_card_layout): the member level logos, the card's title line
 * (tvVipExpireTime) and subtitle, the benefits label and count, the "view benefits" button and the
 * spending progress towards the next level. The level look comes from [updateVipThemeStyle], which
 * the page calls with the member's theme before it binds the data; a tap anywhere on the card or on
 * the button goes to the listener with the bound data.
 */
class MineVipCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<VipMineVipCardLayoutBinding, UserAccountVipBean>(context, attrs, defStyleAttr) {

    private var onVipCardViewClickListener: ((UserAccountVipBean?) -> Unit)? = null

    /** The drawer of the current theme; the progress callback reads it for the bar's end style. */
    private var vipCardViewStyleDrawer: MineVipCardViewStyleDrawer? = null

    override fun createViewBinding(): VipMineVipCardLayoutBinding {
        return VipMineVipCardLayoutBinding.inflate(context.getInflater(), this, true)
    }

    override fun initViews() {
        // The listener is read at click time, so one set after construction still applies.
        onNoDoubleClickListener {
            onVipCardViewClickListener?.invoke(viewData)
        }
        viewBinding.tvViewInterest.onNoDoubleClickListener {
            onVipCardViewClickListener?.invoke(viewData)
        }
    }

    /**
     * Null data, or data whose card is not to be shown, hides the card.
     */
    override fun initData(data: UserAccountVipBean?) {
        if (data == null || !data.isShowVipCard()) {
            isVisible = false
            return
        }
        isVisible = true
        viewBinding.tvVipExpireTime.showText(data.title)
        viewBinding.tvVipSubTitle.showText(data.subTitle)
        viewBinding.tvViewInterest.showText(data.buttonName)
        viewBinding.tvVipInterestLabel.showText(data.activityTitle)
        viewBinding.tvVipInterest.showText(data.activityDesc)
        displayVipProgressView(data)
    }

    fun setOnVipCardViewClickListener(listener: ((UserAccountVipBean?) -> Unit)?) {
        onVipCardViewClickListener = listener
    }

    /**
     * Draws the card in the member's level style: silver and gold have their own, a member without
     * a level (and the default theme) the copper one.
     */
    fun updateVipThemeStyle(mineVipEnum: MineVipEnum) {
        vipCardViewStyleDrawer = when (mineVipEnum) {
            MineVipEnum.VIP_SILVER -> MineVipSilverLevelCardViewStyleDrawer(viewBinding)
            MineVipEnum.VIP_GOLD -> MineVipGoldLevelCardViewStyleDrawer(viewBinding)
            else -> MineVipNormalLevelCardViewStyleDrawer(viewBinding)
        }.apply {
            drawCardViewStyle()
        }
    }

    private fun displayVipProgressView(data: UserAccountVipBean) {
        // A null vipConsumeTask passes null to the progress bar, which then hides itself.
        viewBinding.progressBardLayout.updateViewWithData(
            data.vipConsumeTask?.run {
                // Once the bar fills, the drawer switches the end label to its "reached" colour.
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

    private fun TextView.showText(value: String?) {
        // The text is set either way; a blank one is only hidden.
        text = value
        isVisible = value.isNotNullOrEmptyOrBlank()
    }
}
