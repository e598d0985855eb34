/*
 * Gives each Glide disk-cache strategy, priority and scale type an integer code, and the find
 * functions turn a code back into its constant.
 */
package ca.jalvabex.android.widgets.image.glide.compat

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 磁盘缓存策略；value 与 xml 属性 diskCache 的取值对应
 */
enum class DiskCacheEnum(val value: Int, val strategy: DiskCacheStrategy) {
    ALL(0, DiskCacheStrategy.ALL),
    NONE(1, DiskCacheStrategy.NONE),
    DATA(2, DiskCacheStrategy.DATA),
    RESOURCE(3, DiskCacheStrategy.RESOURCE),
    AUTOMATIC(4, DiskCacheStrategy.AUTOMATIC)
}

/**
 * 加载优先级；value 与 xml 属性 priority 的取值对应
 */
enum class LoadPriority(val value: Int, val priority: Priority) {
    IMMEDIATE(0, Priority.IMMEDIATE),
    HIGH(1, Priority.HIGH),
    NORMAL(2, Priority.NORMAL),
    LOW(3, Priority.LOW)
}

/**
 * 图片缩放方式；value 与 xml 属性 scaleTypeCompat 的取值对应
 */
enum class ScaleTypeEnum(val value: Int) {
    CENTER_CROP(0),
    CENTER_INSIDE(1),
    FIT_CENTER(2)
}

/**
 * Codes are distinct, so at most one constant matches; an unknown code such as 5 or -1 gives null.
 */
fun findDiskCacheEnum(value: Int): DiskCacheEnum? = DiskCacheEnum.values().firstOrNull { it.value == value }

fun findLoadPriorityEnum(value: Int): LoadPriority? = LoadPriority.values().firstOrNull { it.value == value }

/**
 * Example: findScaleTypeEnum(1) gives CENTER_INSIDE.
 */
fun findScaleTypeEnum(value: Int): ScaleTypeEnum? = ScaleTypeEnum.values().firstOrNull { it.value == value }
