package com.ca.jalvabex.model.vip.constants

/**
 * Membership grades as vipGrade / currentVipGrade carry them: not a member, silver, gold.
 * The numeric codes are not in the tree; they rise with the grade.
 */
enum class VipLevelEnum(@get:JvmName("levelValue") val level: Int) {
    NON_VIP_LEVEL(0),
    VIP_SILVER(1),
    VIP_GOLD(2);

    /** [level] as a call, for callers written as VipLevelEnum.X.getLevel(). */
    fun getLevel(): Int = level
}
