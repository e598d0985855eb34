package com.jalvabex.ca.common.widgets.iconify

/**
 * 图标字体的注册表：启动时用 [with] 注册字体模块（字体文件与其图标）。
 */
object Iconify {

    private val descriptors = mutableListOf<IconFontDescriptor>()

    /**
     * Registers a font module; registering the same font file again is ignored. Returns this
     * object so several modules can be chained.
     */
    @JvmStatic
    fun with(descriptor: IconFontDescriptor): Iconify {
        synchronized(descriptors) {
            if (descriptors.none { it.ttfFileName() == descriptor.ttfFileName() }) {
                descriptors.add(descriptor)
            }
        }
        return this
    }
}
