/*
 * Converts the gallery result delivered with request code 2001 into URIs through pickedUris; any
 * other code, a cancel or no data yields an empty list.
 */
package ca.jalvabex.android.udesk.core.picker

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

/**
 * 相册选图的结果，在页面的onActivityResult里以REQUEST_CODE返回
 */
class ImageGalleryPicker(private val activity: AppCompatActivity) {

    fun onFileChooseResult(requestCode: Int, resultCode: Int, data: Intent?): List<Uri> {
        if (requestCode != REQUEST_CODE) return emptyList()
        return pickedUris(resultCode, data)
    }

    companion object {
        const val REQUEST_CODE = 2001
    }
}
