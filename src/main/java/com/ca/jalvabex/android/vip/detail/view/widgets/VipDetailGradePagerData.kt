package com.ca.jalvabex.android.vip.detail.view.widgets

import com.ca.jalvabex.model.vip.VipGradeItemInfo

/**
 * What the member level pager of the member detail page shows: every grade's card
 * ([vipGradeInfos]), the user's grade and whether grades are open to them, whether they are a
 * member, the page to start on, and the link of the membership management page.
 */
data class VipDetailGradePagerData @JvmOverloads constructor(
    val gradeList: List<VipGradeItemInfo>?,
    val userCurrentGrade: Int?,
    val isOpenVipGrade: Boolean?,
    val vipUser: Boolean?,
    val currentGradeIndex: Int?,
    val vipManage: String?,
    /** The compact ("express") layout of the page; the pager keeps its height either way. */
    val isShowExpressEdition: Boolean = false
) {
    val vipGradeInfos: List<VipGradeItemInfo>? get() = gradeList

    val vipGrade: Int? get() = userCurrentGrade

    val openVipGrade: Boolean? get() = isOpenVipGrade

    /** The page to open on; a missing or out-of-range index opens the first grade. */
    val currentIndex: Int
        get() = currentGradeIndex?.takeIf { it in 0 until (gradeList?.size ?: 0) } ?: 0

    /** Whether the page shows a cashback block under the pager (no such data yet: never). */
    fun hasCashInfo(): Boolean = false
}

/**
 * One grade card of the pager: that grade ([vipGradeInfo]) plus the user's fields every card
 * shares.
 */
data class VipDetailLevelCardData(
    val vipGrade: Int?,
    val openVipGrade: Boolean?,
    val vipUser: Boolean?,
    val vipGradeInfo: VipGradeItemInfo,
    val vipManage: String?
)
