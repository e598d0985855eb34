/*
 * Holds an incoming link's origin tag, its link text and an optional target address, and carries
 * all three across Android components as a Parcelable. The is*Link checks compare the source tag
 * with the companion constants. isCurrentWechat compares the address with the account and country
 * held in ApplicationMemory.
 */
package com.ca.jalvabex.customer.manager

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.cache.IAppConfig

data class AppLinkEntity(val source: String?, val link: String?, val appLinkAddress: AppLinkAddress?): Parcelable {

    companion object {
        const val APP_LINK = "appLinks"
        const val NFC_LINK = "nfcLink"
        const val ADJUST_LINK = "adjust"
        const val GROWING_IO_LINK = "growingIo"
        const val PUSH_LINK = "push"
        const val ADVERT_LINK = "advert"
        const val EMPTY_LINK = "empty"

        /**
         * JvmOverloads gives Java callers a two-argument of(source, link), with appLinkAddress
         * left null.
         */
        @JvmOverloads
        fun of(source: String?, link: String?, appLinkAddress: AppLinkAddress? = null): AppLinkEntity {
            return AppLinkEntity(source, link, appLinkAddress)
        }

        /**
         * A null link tagged EMPTY_LINK, so isEmptyLink is true and hasLink is false.
         */
        fun createEmptyLink() = AppLinkEntity(EMPTY_LINK, null, null)

        @JvmField
        val CREATOR: Parcelable.Creator<AppLinkEntity> = object : Parcelable.Creator<AppLinkEntity> {
            override fun createFromParcel(parcel: Parcel): AppLinkEntity {
                // Reads in the exact order writeToParcel writes: source, then link, then an int
                // flag. A flag of 0 means no address; any other value means an AppLinkAddress
                // follows in the parcel.
                return AppLinkEntity(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AppLinkAddress.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AppLinkEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * TextUtils.equals is null-safe, so a null source makes each of these checks false.
     */
    fun isAppLink(): Boolean {
        return TextUtils.equals(source, APP_LINK)
    }

    fun isNFCLink(): Boolean {
        return TextUtils.equals(source, NFC_LINK)
    }

    fun isAdjustLink(): Boolean {
        return TextUtils.equals(source, ADJUST_LINK)
    }

    fun isGrowingIoLink(): Boolean {
        return TextUtils.equals(source, GROWING_IO_LINK)
    }

    fun isPushLink(): Boolean {
        return TextUtils.equals(source, PUSH_LINK)
    }

    fun isAdvLink(): Boolean {
        return TextUtils.equals(source, ADVERT_LINK)
    }

    fun isEmptyLink(): Boolean {
        return TextUtils.equals(source, EMPTY_LINK)
    }

    /**
     * False for both a null link and an empty string; a blank string such as " " still counts as a
     * link.
     */
    fun hasLink(): Boolean {
        return !TextUtils.isEmpty(link)
    }

    /**
     * A link with no address matches any account. Otherwise both the wechatId and the country must
     * match the values in ApplicationMemory. A null wechatId on the link always fails, and the
     * country check ignores case, so "CA" matches "ca".
     */
    fun isCurrentWechat(): Boolean {
        if (appLinkAddress == null) return true
        val currentWechatId = ApplicationMemory.getInstance().wechatId
        val linkWeChatId = appLinkAddress.wechatId
        if (linkWeChatId != null && currentWechatId == linkWeChatId) {
            if (appLinkAddress.country.equals((ApplicationMemory.getInstance() as IAppConfig).getCountryCode(), ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The 1/0 marker before the address tells createFromParcel whether to read an AppLinkAddress;
     * changing this order would break unparceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        dest.writeString(link)
        if (appLinkAddress != null) {
            dest.writeInt(1)
            appLinkAddress.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }
}
