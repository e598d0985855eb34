/*
 * Declares one callback that receives an exception for reporting.
 */
package ca.jalvabex.android.qrcode

/**
 * 扫码库初始化失败的上报
 */
interface QrCodeCallBack {
    fun onErrorReport(e: Exception)
}
