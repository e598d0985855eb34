/*
 * Opens the dialer with the trimmed number as a tel: URI; a null context or a blank number does
 * nothing.
 */
package com.jalvabex.utils.phone

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 拨打电话：打开系统拨号盘并填入号码（不直接呼出，无需 CALL_PHONE 权限）
 */
object CallPhoneUtil {

    fun dialPhone(context: Context?, phone: String?) {
        if (context == null || phone.isNullOrBlank()) {
            return
        }
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone.trim()}"))
        // Starting an activity from a non-Activity context needs a new task, or startActivity
        // throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // 设备没有拨号应用时不做处理
        }
    }
}
