package com.ca.jalvabex.model.vip.json_deserializer

import android.os.Parcelable
import com.ca.jalvabex.model.vip.MemberBenefitAdInfo
import com.ca.jalvabex.model.vip.MemberBenefitBirthdayGiftInfo
import com.ca.jalvabex.model.vip.MemberBenefitCommonInfo
import com.ca.jalvabex.model.vip.MemberBenefitCouponInfo
import com.ca.jalvabex.model.vip.MemberBenefitFreeChargeBannerInfo
import com.ca.jalvabex.model.vip.MemberBenefitFreeChargeGoodsInfo
import com.ca.jalvabex.model.vip.MemberBenefitInfoV2
import com.ca.jalvabex.model.vip.MemberBenefitJumpLinkInfo
import com.ca.jalvabex.model.vip.MemberBenefitPremiumDeliveryInfo
import com.ca.jalvabex.model.vip.MemberBenefitShowLabelInfo
import com.ca.jalvabex.model.vip.MemberBenefitType
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads privilegeDetailInfo as the info class its viewType names. A benefit it cannot read, or of
 * an unknown type, becomes null instead of failing the whole page.
 */
class MemberBenefitInfoV2Deserializer : JsonDeserializer<MemberBenefitInfoV2> {

    /**
     * A bare Gson, so the infos are read by the default rules and not by this adapter again.
     */
    private val gson: Gson = GsonBuilder().create()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MemberBenefitInfoV2? {
        return try {
            val jsonObject = json.asJsonObject
            val viewType = jsonObject.get("viewType")
                ?.takeUnless { it.isJsonNull }
                ?.asInt ?: return null
            val infoClass: Class<*> = when (viewType) {
                MemberBenefitType.BENEFIT_SHOW_LABEL.type -> MemberBenefitShowLabelInfo::class.java
                MemberBenefitType.BENEFIT_JUMP_LINK.type -> MemberBenefitJumpLinkInfo::class.java
                MemberBenefitType.BENEFIT_COMMON.type -> MemberBenefitCommonInfo::class.java
                MemberBenefitType.BENEFIT_COUPONS.type -> MemberBenefitCouponInfo::class.java
                MemberBenefitType.BENEFIT_ADS.type -> MemberBenefitAdInfo::class.java
                MemberBenefitType.BENEFIT_BIRTHDAY_GIFT.type -> MemberBenefitBirthdayGiftInfo::class.java
                MemberBenefitType.BENEFIT_PREMIUM_DELIVERY.type -> MemberBenefitPremiumDeliveryInfo::class.java
                MemberBenefitType.BENEFIT_FREE_CHARGE_BANNER.type -> MemberBenefitFreeChargeBannerInfo::class.java
                MemberBenefitType.BENEFIT_FREE_CHARGE_GOODS.type -> MemberBenefitFreeChargeGoodsInfo::class.java
                else -> return null
            }
            val infoElement = jsonObject.get("privilegeDetailInfo")
                ?.takeIf { it.isJsonObject } ?: return null
            MemberBenefitInfoV2(viewType, gson.fromJson(infoElement, infoClass) as? Parcelable ?: return null)
        } catch (e: Exception) {
            // Includes a benefit that is not a JSON object or has a non-numeric viewType.
            null
        }
    }
}
