/*
 * Holds a restaurant's identity tags (a type code, an optional score with its kind, a per-capita
 * and category tag, a style tag and a privacy packaging bean) and carries them across Android
 * Parcel boundaries. Callers create instances through the companion build function, whose lambda
 * fills a Builder keyed by an IdentityTagsType. writeToParcel and CREATOR must handle the same
 * fields in the same order, and the nullable score is framed by an int presence flag.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantPrivacyPackagingBean

data class IdentityTagsInfo(
    val type: Int,
    val score: Double?,
    val scoreType: String?,
    var preCapitaAndCategoryTag: String?,
    val publicizeTagBean: StyleTagsBean?,
    val privacyPackaging: RestaurantPrivacyPackagingBean?
) : Parcelable {
    /**
     * Mutable holder filled by the build lambda; any field the lambda leaves alone stays null, and
     * the type comes only from the IdentityTagsType given here.
     */
    class Builder(private val tagsType: IdentityTagsType) {
        var score: Double? = null
        var scoreType: String? = null
        var preCapitaTag: String? = null
        var publicizeTag: StyleTagsBean? = null
        var privacyPackaging: RestaurantPrivacyPackagingBean? = null

        fun build(): IdentityTagsInfo {
            return IdentityTagsInfo(
                type = tagsType.type,
                score = score,
                scoreType = scoreType,
                preCapitaAndCategoryTag = preCapitaTag,
                publicizeTagBean = publicizeTag,
                privacyPackaging = privacyPackaging
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentityTagsInfo> =
            object : Parcelable.Creator<IdentityTagsInfo> {
                // Reads fields back in exactly the order writeToParcel writes them; a flag of 0
                // yields a null score without consuming a double, and any other flag reads the
                // double that follows.
                override fun createFromParcel(parcel: Parcel) = IdentityTagsInfo(
                    type = parcel.readInt(),
                    score = parcel.readInt().run { if (this == 0) null else parcel.readDouble() },
                    scoreType = parcel.readString(),
                    preCapitaAndCategoryTag = parcel.readString(),
                    publicizeTagBean = parcel.readParcelable<StyleTagsBean>(IdentityTagsInfo::class.java.classLoader),
                    privacyPackaging = parcel.readParcelable<RestaurantPrivacyPackagingBean>(IdentityTagsInfo::class.java.classLoader),
                )

                override fun newArray(size: Int): Array<IdentityTagsInfo?> = arrayOfNulls(size)
            }

        /**
         * Runs the lambda against a fresh Builder, so each call starts from all-null optional
         * fields.
         */
        fun build(type: IdentityTagsType, block: Builder.() -> Unit): IdentityTagsInfo {
            val builder = Builder(type)
            block(builder)
            return builder.build()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        // Parcel has no nullable double, so a 0 or 1 flag comes first; for example, score 4.5
        // writes 1 then 4.5, while null writes only 0.
        if (score == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(score)
        }
        dest.writeString(scoreType)
        dest.writeString(preCapitaAndCategoryTag)
        dest.writeParcelable(publicizeTagBean, flags)
        dest.writeParcelable(privacyPackaging, flags)
    }
}
