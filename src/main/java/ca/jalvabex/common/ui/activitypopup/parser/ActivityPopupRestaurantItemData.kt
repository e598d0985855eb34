package ca.jalvabex.common.ui.activitypopup.parser

import com.google.gson.annotations.SerializedName

/**
 * 弹窗中的一个推荐餐厅
 * @param logo 餐厅logo，为空时使用 photo
 * @param discounts 优惠标签，以"|"分隔
 * @param link 点击跳转的链接
 */
data class ActivityPopupRestaurantItemData(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("photo")
    val photo: String? = null,
    @SerializedName("discounts")
    val discounts: String? = null,
    @SerializedName("link")
    val link: String = ""
)
