package com.ca.jalvabex.model.restaurant.detail

import com.google.gson.annotations.SerializedName

/**
 * 提交商品图片反馈的请求
 *
 * @param goodsId 商品 id
 * @param goodsImage 被反馈的商品图片
 * @param reasonId 选中的理由 id
 * @param reasonContent 用户填写的内容（理由为“其他”时）
 */
data class GoodsPhotoFeedbackSubmitRequest(
    @SerializedName("goodsId")
    val goodsId: String?,
    @SerializedName("goodsImage")
    val goodsImage: String?,
    @SerializedName("reasonId")
    val reasonId: String?,
    @SerializedName("reasonContent")
    val reasonContent: String?
)
