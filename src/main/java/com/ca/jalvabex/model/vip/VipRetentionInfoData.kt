package com.ca.jalvabex.model.vip

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * What the membership manager needs before a subscription is cancelled: the reasons the user may
 * pick, whether the user should be asked to stay, the privileges that would be lost and the reward
 * offered for staying.
 */
@Parcelize
data class VipRetentionInfoData(
    @SerializedName("closeReasons")
    val closeReasons: List<VipCancelSubscribeReasonData>?,
    @SerializedName("isNeedRetention")
    val isNeedRetention: Boolean = false,
    @SerializedName("privilegeInfo")
    val privilegeInfo: PrivilegeInfo?,
    @SerializedName("retentionInfo")
    val retentionInfo: RetentionInfo?,
) : Parcelable {

    /**
     * The privileges shown in the cancel dialog: a title and one line (HTML allowed) per privilege.
     */
    @Parcelize
    data class PrivilegeInfo(
        @SerializedName("title")
        val title: String?,
        @SerializedName("privilegeList")
        val privilegeList: List<String>?,
    ) : Parcelable

    /**
     * The reward offered for staying: extra membership days, or a coupon package. The reward dialog
     * is shown only when one of them is present.
     */
    @Parcelize
    data class RetentionInfo(
        @SerializedName("vipDetail")
        val vipDetail: VipDetail?,
        @SerializedName("couponPackageDetail")
        val couponPackageDetail: VipCouponPackageData?,
    ) : Parcelable

    /**
     * The membership days offered, as the two texts of the reward card.
     */
    @Parcelize
    data class VipDetail(
        @SerializedName("leftContent")
        val leftContent: String?,
        @SerializedName("rightContent")
        val rightContent: String?,
    ) : Parcelable
}
