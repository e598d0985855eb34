/*
 * Opens the system file chooser for any openable file with multiple selection allowed;
 * onFileChooseResult turns the result for request code 4001 into URIs and returns an empty list
 * for other codes or cancellation.
 */
package ca.jalvabex.android.udesk.core.picker

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

/**
 * 选择文件，结果在页面的onActivityResult里以REQUEST_CODE返回
 */
class FilePicker(private val activity: AppCompatActivity) {

    /**
     * 打开文件选择；没有可用的文件选择器时调用onResult，表示没有结果
     */
    fun takeFiles(onResult: () -> Unit) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            // With several files picked, the URIs come back in clipData, which pickedUris reads.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        try {
            activity.startActivityForResult(intent, REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            onResult()
        }
    }

    fun onFileChooseResult(requestCode: Int, resultCode: Int, data: Intent?): List<Uri> {
        if (requestCode != REQUEST_CODE) return emptyList()
        return pickedUris(resultCode, data)
    }

    companion object {
        const val REQUEST_CODE = 4001
    }
}
