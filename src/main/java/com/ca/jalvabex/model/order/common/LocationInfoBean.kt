package com.ca.jalvabex.model.order.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Data class representing location information for order display.
 */
data class LocationInfoBean(
    /**
     * Location type identifier.
     * Can be updated.
     */
    var roleType: String?,

    /**
     * Main title text shown for the location.
     */
    val title: String?,

    /**
     * Description text providing additional details about the location.
     */
    val desc: String?,

    /**
     * Icon URL for the location marker.
     */
    val icon: String?,

    /**
     * Latitude coordinate of the location.
     */
    val latitude: Double?,

    /**
     * Longitude coordinate of the location.
     */
    val longitude: Double?,

    /**
     * Indicates whether this location should be focused in the map view.
     */
    val focus: Boolean?,

    /**
     * Controls visibility of the directional arrow.
     */
    val showArrow: Boolean?,

    /**
     * Indicates if this location is within the map's bounds.
     */
    val inBounds: Boolean?,

    /**
     * Type identifier for deliverer icon direction.
     */
    val delivererIconDirectionType: Int?,

    /**
     * URL for the shipping icon.
     */
    val shippingIcon: String?,

    /**
     * URL for the bubble icon.
     */
    val bubbleIcon: String?,

    /**
     * Badge information for the bubble display.
     */
    val badge: LocationInfoBadgeBean?,

    /**
     * Link for the bubble.
     */
    val bubbleLink: String?,

    /**
     * Traffic type identifier.
     */
    val trafficType: Int?,

    /**
     * String representation of the icon size (width and height).
     */
    val iconSize: String?,

    /**
     * URL for the meal preparation icon.
     */
    val preparationIconUrl: String?,

    /**
     * Indicates whether the meal is prepared.
     */
    val mealPrepared: Boolean?,
) : Parcelable {
    /**
     * Checks if the location is focused in the map view.
     * @return true if the location should be focused, false otherwise
     */
    val isFocusLocation: Boolean
        get() = focus ?: false

    /**
     * Indicates whether the location is within map bounds.
     * @return true if the location is within bounds, false otherwise
     */
    val isLocationInBound: Boolean
        get() = inBounds ?: false

    /**
     * Controls visibility of the directional arrow.
     * @return true if the arrow should be shown, false otherwise
     */
    fun showArrow(): Boolean = showArrow ?: false

    /**
     * Calculates the icon dimensions by parsing the iconSize string.
     * If the specified size exceeds 100, it will be limited to 100.
     * @return Pair of width and height, or null if size is invalid
     */
    val iconDimensions: Pair<Double, Double>?
        get() = iconSize
            ?.toDoubleOrNull()
            ?.coerceAtMost(MAX_ICON_DIMENSION)
            ?.let { it to it }

    // Parcelable implementation
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes is the parcel format. createFromParcel reads fields by
        // position, so any added, removed or reordered field must change both methods the same
        // way, or every later field is misread.
        parcel.writeString(roleType)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(icon)

        // Write nullable Double values using writeDouble with a flag
        latitude?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        longitude?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        // Write nullable Boolean values
        focus?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        showArrow?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        inBounds?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        // Write nullable Int value
        delivererIconDirectionType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(shippingIcon)
        parcel.writeString(bubbleIcon)

        // Write nullable LocationInfoBadgeBean
        badge?.let {
            parcel.writeInt(1)
            // The badge's own fields follow its presence flag inline, and flags is passed through
            // to it.
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        parcel.writeString(bubbleLink)

        // Write nullable Int value
        trafficType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(iconSize)
        parcel.writeString(preparationIconUrl)

        // Write nullable Boolean value
        mealPrepared?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    /**
     * 0 declares that no file descriptors are among the written fields.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Kotlin emits the static CREATOR field that the Parcelable framework looks
     * up by name.
     */
    companion object CREATOR : Parcelable.Creator<LocationInfoBean> {
        /**
         * This is only an upper bound for iconDimensions. "250" gives 100.0 to 100.0 and "40"
         * gives 40.0 to 40.0. A non-numeric or null iconSize gives null, and values below the cap,
         * including negatives, pass through unchanged.
         */
        private const val MAX_ICON_DIMENSION = 100.0

        /**
         * Each nullable non-String value is preceded by an int flag. A 0 flag means null and no
         * value bytes follow, so each value read must stay inside its flag check.
         */
        override fun createFromParcel(parcel: Parcel): LocationInfoBean {
            // Strings need no flag because writeString and readString already round-trip null.
            val roleType = parcel.readString()
            val title = parcel.readString()
            val desc = parcel.readString()
            val icon = parcel.readString()

            var latitude: Double? = null
            var hasLat = parcel.readInt() != 0
            if (hasLat) latitude = parcel.readDouble()

            var longitude: Double? = null
            var hasLng = parcel.readInt() != 0
            if (hasLng) longitude = parcel.readDouble()

            var focus: Boolean? = null
            var hasFocus = parcel.readInt() != 0
            if (hasFocus) focus = parcel.readInt() != 0

            var showArrow: Boolean? = null
            var hasShowArrow = parcel.readInt() != 0
            if (hasShowArrow) showArrow = parcel.readInt() != 0

            var inBounds: Boolean? = null
            var hasInBounds = parcel.readInt() != 0
            if (hasInBounds) inBounds = parcel.readInt() != 0

            var delivererIconDirectionType: Int? = null
            var hasDirectionType = parcel.readInt() != 0
            if (hasDirectionType) delivererIconDirectionType = parcel.readInt()

            val shippingIcon = parcel.readString()
            val bubbleIcon = parcel.readString()

            var badge: LocationInfoBadgeBean? = null
            var hasBadge = parcel.readInt() != 0
            // Delegates to the badge's creator, which must consume exactly the bytes its
            // writeToParcel produced, or bubbleLink and every field after it is read from the
            // wrong offset.
            if (hasBadge) badge = parcelableCreator<LocationInfoBadgeBean>().createFromParcel(parcel)

            val bubbleLink = parcel.readString()

            var trafficType: Int? = null
            var hasTrafficType = parcel.readInt() != 0
            if (hasTrafficType) trafficType = parcel.readInt()

            // iconSize stays a raw string; it is parsed and capped each time iconDimensions is
            // read.
            val iconSize = parcel.readString()
            val preparationIconUrl = parcel.readString()

            var mealPrepared: Boolean? = null
            var hasMealPrepared = parcel.readInt() != 0
            if (hasMealPrepared) mealPrepared = parcel.readInt() != 0

            return LocationInfoBean(
                roleType = roleType,
                title = title,
                desc = desc,
                icon = icon,
                latitude = latitude,
                longitude = longitude,
                focus = focus,
                showArrow = showArrow,
                inBounds = inBounds,
                delivererIconDirectionType = delivererIconDirectionType,
                shippingIcon = shippingIcon,
                bubbleIcon = bubbleIcon,
                badge = badge,
                bubbleLink = bubbleLink,
                trafficType = trafficType,
                iconSize = iconSize,
                preparationIconUrl = preparationIconUrl,
                mealPrepared = mealPrepared
            )
        }

        override fun newArray(size: Int): Array<LocationInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
