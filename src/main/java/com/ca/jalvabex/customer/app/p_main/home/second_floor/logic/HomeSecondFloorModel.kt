/*
 * Holds one downloaded second-floor ad with its link, id, next-query timestamp and tracking
 * fields. Equality ignores the image file, so a re-downloaded copy of the same ad counts as
 * unchanged.
 */
package com.ca.jalvabex.customer.app.p_main.home.second_floor.logic

import java.io.File

/**
 * 首页2楼广告展示内容模型
 */
data class HomeSecondFloorModel(
    val advertsFile: File, // 广告图片
    val link: String?,// 广告跳转地址
    val id: String?, // 广告id
    val timestamp: Long?,// 下次查询时间戳
    val icon: String?,
    val popularizePlanId: String?,
    val popularizePlanType: String?,
    val materialId: String?,
    val bannerType: String?
) {
    fun getDelayTime(): Long {
        // Milliseconds until the next query: a timestamp 30000 ms after now gives 30000, and a
        // null timestamp gives minus the current time.
        return (timestamp ?: 0L) - System.currentTimeMillis()
    }

    // advertsFile 不参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeSecondFloorModel) return false
        if (id != other.id) return false
        if (link != other.link) return false
        if (timestamp != other.timestamp) return false
        if (icon != other.icon) return false
        if (popularizePlanId != other.popularizePlanId) return false
        if (popularizePlanType != other.popularizePlanType) return false
        if (materialId != other.materialId) return false
        if (bannerType != other.bannerType) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares, leaving out advertsFile, so equal models
        // share a hash code.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (popularizePlanId?.hashCode() ?: 0)
        result = 31 * result + (popularizePlanType?.hashCode() ?: 0)
        result = 31 * result + (materialId?.hashCode() ?: 0)
        result = 31 * result + (bannerType?.hashCode() ?: 0)
        return result
    }
}
