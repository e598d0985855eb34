/*
 * Holds restaurant share settings that are filled from JSON by Gson and passed between Android
 * components as a Parcelable. Fields read from JSON keys are private and exposed through plain
 * getters, while derived accessors supply fallbacks: the QR code falls back to url, the share type
 * falls back to "webpage", and the dialog and bubble texts come from the nested ext data or are
 * empty. The parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * the two must change together. compositeBitmap is transient, so Gson skips it, but it still
 * travels in the parcel.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

// 默认分享模式
private const val DEFAULT_SHARE_TYPE = "webpage"

// 小程序分享模式
private const val MINI_PROGRAM_SHARE_TYPE = "mini"

data class RestaurantShareEntity(
    val url: String? = null,
    val types: String? = null,
    val title: String? = null,
    val message: String? = null,
    val sharePhoto: String? = null,
    // qrCode: [String] 分享小程序的二维码, 如果当前不为空优先使用二维码, 反之使用url
    @SerializedName("qrCode")
    private val _qrCode: String? = null,
    @SerializedName("ext")
    private val _ext: MiniProgramData? = null,
    // routePath: [String] 分享路由路径
    @SerializedName("routePath")
    private val _routePath: String? = null,
    @Transient var compositeBitmap: Bitmap? = null,
    // shareType: [String] 分享哪个平台
    @SerializedName("shareType")
    private val _shareType: String? = null,
    val firstType: String? = null,
    val smsContent: String? = null,
) : Parcelable {


    val qrCode get() = _qrCode
    val ext get() = _ext
    val routePath get() = _routePath
    val shareType get() = _shareType


    /**
     * The int read before ext is a presence flag. A value of 0 means ext is null; any other value
     * means its nine strings follow inline and are read at this point.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else MiniProgramData.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readParcelable(RestaurantShareEntity::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Invite and rating data taken from the "ext" JSON key. It is parceled as nine strings in
     * declaration order, and the secondary constructor must read them in that same order.
     */
    data class MiniProgramData(
        val giftDesc: String? = null,
        val giftAmount: String? = null,
        val discountTag: String? = null,
        @SerializedName("score")
        private val _score: String? = null,
        @SerializedName("starts")
        private val _starts: String? = null,
        val moneyCode: String? = null,
        val inviteFloatTitle: String? = null,
        val inviteFloatDesc: String? = null,
        val shareButtonTag: String? = null
    ) : Parcelable {

        val score get() = _score
        val starts get() = _starts


        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(giftDesc)
            parcel.writeString(giftAmount)
            parcel.writeString(discountTag)
            parcel.writeString(_score)
            parcel.writeString(_starts)
            parcel.writeString(moneyCode)
            parcel.writeString(inviteFloatTitle)
            parcel.writeString(inviteFloatDesc)
            parcel.writeString(shareButtonTag)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MiniProgramData> {
            override fun createFromParcel(parcel: Parcel): MiniProgramData {
                return MiniProgramData(parcel)
            }

            override fun newArray(size: Int): Array<MiniProgramData?> {
                return arrayOfNulls(size)
            }
        }

        // Parses "starts" as a float. Null, empty or non-numeric text gives 0f, so "4.5" becomes
        // 4.5f and "abc" becomes 0f.
        fun getRating() = starts?.toFloatOrNull() ?: 0f

        fun getScoreValue() = score?.toFloatOrNull() ?: 0f

        // @JvmName is needed because the default JVM getter name, getScoreValue, would clash with
        // the function above.
        val scoreValue @JvmName("scoreValueValue") get() = getScoreValue()

    }


    val shareTypes @JvmName("shareTypesValue") get() = getShareTypes()

    // 支持的分享路径拼接为 a|b|c
    fun getShareTypes(): List<String>? = types?.takeIf { it.isNotEmpty() }?.split('|')?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }

    val miniProgramPath @JvmName("miniProgramPathValue") get() = getMiniProgramPath()

    fun getMiniProgramPath(): String? = routePath

    /**
     * True only when a "mini" token is among the split types. It is false when types is null or
     * empty.
     */
    fun isHaveMiniShareType(): Boolean = getShareTypes()?.contains(MINI_PROGRAM_SHARE_TYPE) == true

    val extData @JvmName("extDataValue") get() = getExtData()

    fun getExtData(): MiniProgramData? = _ext

    val resolvedQrCode @JvmName("resolvedQrCodeValue") get() = getResolvedQrCode()

    /**
     * An empty qrCode is treated like null, so qrCode "" with url "u" returns "u". The result is
     * null only when both are missing.
     */
    fun getResolvedQrCode(): String? = qrCode.let { if (it.isNullOrEmpty()) null else it } ?: url

    val shareDialogTitle @JvmName("shareDialogTitleValue") get() = getShareDialogTitle()

    /**
     * Gives "" when ext or the field is absent, so callers never receive null.
     */
    fun getShareDialogTitle(): String = _ext?.inviteFloatTitle.orEmpty()

    val shareDialogDesc @JvmName("shareDialogDescValue") get() = getShareDialogDesc()

    fun getShareDialogDesc(): String = _ext?.inviteFloatDesc.orEmpty()

    val shareBubbleContent @JvmName("shareBubbleContentValue") get() = getShareBubbleContent()

    fun getShareBubbleContent(): String = _ext?.shareButtonTag.orEmpty()

    /**
     * Agrees with getShareBubbleContent: true exactly when that would return non-empty text.
     */
    fun isShowShareBubbleContent() = !_ext?.shareButtonTag.isNullOrEmpty()

    val resolvedShareType @JvmName("resolvedShareTypeValue") get() = getResolvedShareType()

    /**
     * Null or "" resolves to "webpage". Any other value, including unknown ones, is returned
     * unchanged.
     */
    fun getResolvedShareType(): String = _shareType.let { if (it.isNullOrEmpty()) null else it } ?: DEFAULT_SHARE_TYPE


    /**
     * The order here defines the parcel layout read by the secondary constructor. The 1/0 flag
     * written before ext tells the reader whether ext's fields follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(types)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(sharePhoto)
        parcel.writeString(_qrCode)
        parcel.writeInt(_ext?.let { 1 } ?: 0)
        _ext?.writeToParcel(parcel, flags)
        parcel.writeString(_routePath)
        parcel.writeParcelable(compositeBitmap, flags)
        parcel.writeString(_shareType)
        parcel.writeString(firstType)
        parcel.writeString(smsContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. newArray returns an array of nulls
     * for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<RestaurantShareEntity> {

        override fun createFromParcel(parcel: Parcel): RestaurantShareEntity {
            return RestaurantShareEntity(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantShareEntity?> {
            return arrayOfNulls(size)
        }
    }

}
