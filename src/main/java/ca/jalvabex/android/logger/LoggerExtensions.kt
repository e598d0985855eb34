/*
 * Prints only while FtLogger is enabled; a null msg prints as null.
 */
package ca.jalvabex.android.logger

/**
 * 调试日志，等同于 [FtLogger.d]
 */
fun logD(msg: String?, tag: String = "FtLogger") {
    FtLogger.d(tag, msg)
}
