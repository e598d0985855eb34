/*
 * Base of the per-level VIP card stylers: subclasses set images and colors on the shared view
 * binding, and drawCardViewStyle runs six styling steps in a fixed order. The Factory picks the
 * subclass from a UserAccountVipBean.
 */
package com.ca.jalvabex.android.vip.mine.card

import ca.jalvabex.android.login.databinding.VipMineVipCardLayoutBinding

import com.ca.jalvabex.model.user.UserAccountVipBean

/**
 * 会员卡样式的绘制
 */
abstract class MineVipCardViewStyleDrawer(private val viewBinding: VipMineVipCardLayoutBinding) {

    /**
     * drawVipProgressEndStyle is not part of this sequence and must be called on its own.
     */
    fun drawCardViewStyle() {
        drawVipLevelLogos()
        drawVipExpireTimeTexts()
        drawVipSubTitleTexts()
        drawVipViewInterestButton()
        drawVipInterestInfoTexts()
        drawVipProgressViews()
    }

    /** 绘制会员等级的logo图标以及背景 */
    abstract fun drawVipLevelLogos()

    /** 绘制会员到期时间的文字颜色 */
    abstract fun drawVipExpireTimeTexts()

    /** 绘制副标题的文字颜色 */
    abstract fun drawVipSubTitleTexts()

    /** 绘制查看全部权益的按钮样式 */
    abstract fun drawVipViewInterestButton()

    /** 绘制会员权益信息的文字颜色：会员权益字样以及 x 计权益 字样 */
    abstract fun drawVipInterestInfoTexts()

    /** 绘制会员进度条的样式 */
    abstract fun drawVipProgressViews()

    /** 绘制会员进度条进行时还是结束时的不同样式 */
    abstract fun drawVipProgressEndStyle(isEnd: Boolean)

    /** 会员卡样式绘制器的工厂类 */
    interface Factory {
        fun create(data: UserAccountVipBean): MineVipCardViewStyleDrawer
    }
}
