package ca.jalvabex.android.widgets.image.thumbnail

import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat

/**
 * Glide 的缩略图加载模型：加载时按目标视图尺寸生成缩略图地址（见 [ThumbnailSizeModelLoader]）。
 * data class 的 equals/hashCode 让相同地址、质量、请求头的模型共用缓存键。
 *
 * @param quality 图片质量，0 表示不指定
 */
data class ThumbnailSizeModelImpl @JvmOverloads constructor(
    val url: String?,
    val quality: Int = 0,
    val headers: Map<String, String>? = null
) {

    /**
     * 按宽高生成缩略图地址；没有配置 [GlideLoaderCompat.urlTransformation] 时返回原地址，地址为 null 时返回空串
     */
    fun formatThumbnailImageSizeUrl(width: Int, height: Int): String {
        val source = url ?: return ""
        return GlideLoaderCompat.urlTransformation?.transform(source, width, height, quality) ?: source
    }
}
