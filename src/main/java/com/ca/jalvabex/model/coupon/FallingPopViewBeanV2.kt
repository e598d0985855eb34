package com.ca.jalvabex.model.coupon

import com.ca.jalvabex.model.common.DcmThirdAdsModel
import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * A falling pop view of the second version: an icon, title and subtitle (HTML allowed) and a
 * button, opening [appLink]; a third-party (DCM) ad brings its links in [mapUrl].
 */
data class FallingPopViewBeanV2(
    @SerializedName("id")
    override val id: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subTitle: String?,
    @SerializedName("button")
    val button: String?,
    @SerializedName("appLink")
    val appLink: String?,
    @SerializedName("countdown")
    override val countdown: Long?,
    @SerializedName("mapUrl")
    val mapUrl: DcmThirdAdsModel?,
) : BaseFallingPopViewBean() {

    /**
     * The icon once downloaded; an image pop is only shown with it.
     */
    @Transient
    var imageFile: File? = null
}
