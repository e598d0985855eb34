/*
 * Holds a navigation link, a source tag saying where the link came from, and an optional
 * AppLinkAddress, and can be passed between Android components as a Parcelable. The companion
 * constants name the known sources. Each is...Link property compares source with one constant
 * using TextUtils.equals, so a null source matches none of them. The parcel layout is source, then
 * link, then an int flag with the address after it, and the private constructor must read them
 * back in that same order.
 */
package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.ca.jalvabex.customer.manager.AppLinkAddress

data class AppLinkEntity(val source: String?, val link: String?, val appLinkAddress: AppLinkAddress?) :
    Parcelable {

    companion object {
        const val ADVERT_LINK = "advert"

        const val PUSH_LINK = "push"
        const val NFC_LINK = "nfcLink"
        const val SHORT_CUTS_LINK = "shortCuts"

        const val APP_LINK_JALVABEX_ORDER = "jalvabexOrderAppLink"

        const val ADJUST_LINK = "adjust"

        // growingIo跳转链接
        const val GROWING_IO_LINK = "growingIo"

        //无跳转链接
        const val EMPTY_LINK = "empty"

        //"扫描二维码"
        const val IN_APP_SCAN_QRCODE = "inAppScanQrcode"


        @JvmField
        val CREATOR = object : Parcelable.Creator<AppLinkEntity> {
            override fun createFromParcel(parcel: Parcel) = AppLinkEntity(parcel)
            override fun newArray(size: Int): Array<AppLinkEntity?> {
                return arrayOfNulls(size)
            }
        }

        @JvmOverloads
        fun of(source: String?, link: String?, appLinkAddress: AppLinkAddress? = null) =
            AppLinkEntity(source, link, appLinkAddress)

        /**
         * Sets source to EMPTY_LINK, so isEmptyLink is true, and leaves link null, so hasLink() is
         * false.
         */
        fun createEmptyLink() = AppLinkEntity(EMPTY_LINK, null, null)
    }

    val isJalvabexOrderAppLink: Boolean
        get() {
            return TextUtils.equals(APP_LINK_JALVABEX_ORDER, source)
        }

    val isNFCLink: Boolean
        get() {
            return TextUtils.equals(NFC_LINK, source)
        }

    val isAdjustLink: Boolean
        get() {
            return TextUtils.equals(ADJUST_LINK, source)
        }

    val isGrowingIoLink: Boolean
        get() {
            return TextUtils.equals(GROWING_IO_LINK, source)
        }

    val isPushLink: Boolean
        get() {
            return TextUtils.equals(PUSH_LINK, source)
        }

    val isAdvLink: Boolean
        get() {
            return TextUtils.equals(ADVERT_LINK, source)
        }

    val isEmptyLink: Boolean
        get() {
            return TextUtils.equals(EMPTY_LINK, source)
        }

    /**
     * Returns false for both a null link and an empty link.
     */
    fun hasLink() = !TextUtils.isEmpty(link)

    /**
     * With no address this returns true. Otherwise the country must match ignoring case and the
     * ids must be equal, where null equals null. For example, with an address of ("CN", 3), the
     * call (3, "cn") gives true and the call (null, "cn") gives false.
     */
    fun isCurrentWechat(wechatId: Int?, country: String) = appLinkAddress?.run {
        val currentCountry = country
        (currentCountry.equals(this.country, true) && this.wechatId == wechatId)
    } ?: true

    /**
     * A flag of 0 means no address bytes follow. Any non-zero flag makes AppLinkAddress read its
     * own fields next.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            AppLinkAddress.CREATOR.createFromParcel(parcel)
        } else null
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        dest.writeString(link)
        if (appLinkAddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            appLinkAddress.writeToParcel(dest, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }
}
