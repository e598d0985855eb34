package com.ca.jalvabex.model.vip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One benefit card of a membership grade: [viewType] is a MemberBenefitType type and
 * [privilegeDetailInfo] the info of that kind (MemberBenefitCommonInfo, MemberBenefitCouponInfo,
 * ...), read by MemberBenefitInfoV2Deserializer.
 */
@Parcelize
data class MemberBenefitInfoV2(
    val viewType: Int,
    val privilegeDetailInfo: Parcelable?,
) : Parcelable
