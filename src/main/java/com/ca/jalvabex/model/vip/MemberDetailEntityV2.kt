package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The member detail page: the user's grade and membership state, every grade with its benefits
 * (the user's own at [currentGradeIndex]), the rule link, and what buying a membership costs.
 */
@Parcelize
data class MemberDetailEntityV2(
    @SerializedName("vipGradeInfos")
    val vipGradeInfos: List<VipGradeItemInfo>?,
    /** The user's grade, a VipLevelEnum level. */
    @SerializedName("vipGrade")
    val vipGrade: Int?,
    @SerializedName("openVipGrade")
    val openVipGrade: Boolean?,
    @SerializedName("vipUser")
    val vipUser: Boolean?,
    @SerializedName("currentGradeIndex")
    val currentGradeIndex: Int?,
    /** Link of the membership management page; none when blank. */
    @SerializedName("vipManage")
    val vipManage: String?,
    @SerializedName("vipSubscribed")
    val vipSubscribed: Boolean?,
    @SerializedName("userVipOpenStatus")
    val userVipOpenStatus: String?,
    @SerializedName("extVipType")
    val extVipType: String?,
    @SerializedName("ruleDescriptionTitle")
    val ruleDescriptionTitle: String?,
    @SerializedName("ruleDescriptionUrl")
    val ruleDescriptionUrl: String?,
    /** Replaced when the pay dialog reloads the plans. */
    @SerializedName("vipPayInfo")
    var vipPayInfo: MembershipPayInfoBean?,
) : Parcelable {

    /** Grades are shown; a missing flag counts as off. */
    val isOpenVipGrade: Boolean
        get() = openVipGrade == true

    /** Same as [isOpenVipGrade], for callers that call it as a function. */
    @JvmName("checkOpenVipGrade")
    fun isOpenVipGrade(): Boolean = isOpenVipGrade

    val isVipSubscribed: Boolean
        get() = vipSubscribed == true

    /** The user's own grade; null when the index is missing or out of range. */
    val currentGradle: VipGradeItemInfo?
        get() = currentGradeIndex?.let { vipGradeInfos?.getOrNull(it) }

    val memberPayInfo: MemberDetailPayInfo?
        get() = vipPayInfo?.memberPayInfo
}
