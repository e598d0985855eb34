package com.ca.jalvabex.customer.app.hybrid.plugins.download.save

/**
 * Result codes of a file save, passed to FileSaveDelegate.FileSaveCallback.onFileSaved.
 */
enum class FileCacheConstants {
    /** 保存成功: the bytes were written to the file. */
    ERROR_0,

    /** 保存失败: creating or writing the file threw. */
    ERROR_1,

    /** 没有存储权限: the storage permission was denied, nothing was written. */
    ERROR_2
}
