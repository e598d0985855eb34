package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One membership grade of the member detail page: the grade (a VipLevelEnum level), its card texts
 * (HTML allowed), the task towards it, why a renewal failed, and the benefits it brings.
 */
@Parcelize
data class VipGradeItemInfo(
    @SerializedName("currentVipGrade")
    val currentVipGrade: Int?,
    @SerializedName("subTitle")
    val subTitle: String?,
    /** Subtitle shown to a user who never was a member. */
    @SerializedName("neverOpenSubTitle")
    val neverOpenSubTitle: String?,
    @SerializedName("taskTips")
    val taskTips: String?,
    @SerializedName("taskSubTips")
    val taskSubTips: String?,
    @SerializedName("showTaskInfoIcon")
    val showTaskInfoIcon: Boolean?,
    @SerializedName("taskDetail")
    val taskDetail: VipTaskDetail?,
    @SerializedName("renewalFailureInfo")
    val renewalFailureInfo: RenewalFailureInfo?,
    @SerializedName("benefitTotalNum")
    val benefitTotalNum: Int?,
    @SerializedName("retentionClaimInfo")
    val retentionClaimInfo: RetentionClaimInfo?,
    @SerializedName("memberThumbnail")
    val memberThumbnail: List<MemberBenefitsThumbnailInfo?>?,
    @SerializedName("memberBenefits")
    val memberBenefits: List<MemberBenefitInfoV2?>?,
    /** Title of the grade row (HTML allowed); wins over unlockTitle when both are set. */
    @SerializedName("title")
    val title: String? = null,
    /** Title shown while the grade is still locked. */
    @SerializedName("unlockTitle")
    val unlockTitle: String? = null,
) : Parcelable {

    /**
     * Why the automatic renewal failed, shown in a dialog of titled lines.
     */
    @Parcelize
    data class RenewalFailureInfo(
        @SerializedName("title")
        val title: String?,
        @SerializedName("button")
        val button: String?,
        @SerializedName("content")
        val content: List<Item?>?,
    ) : Parcelable {

        @Parcelize
        data class Item(
            @SerializedName("title")
            val title: String?,
            @SerializedName("content")
            val content: String?,
        ) : Parcelable
    }
}
