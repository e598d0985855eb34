/*
 * Captures a photo or video through the system camera into a new MediaStore entry. takePicture and
 * takeVideo check the camera permission first; when it is missing, the capture is parked in
 * pendingCapture and run by handlePermissionResult. The entry URI is kept in outputUri and in
 * saved state, so onCameraResult can return it even after the activity was recreated while the
 * camera app was open. Cancelled captures delete the entry.
 */
package ca.jalvabex.android.udesk.core.picker

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf

/**
 * 拍照/录像。没有相机权限时先申请权限(PERMISSION_REQUEST_CODE)，授权后再打开相机；
 * 结果写入MediaStore里新建的条目，在onActivityResult里以REQUEST_CODE返回
 */
class CameraPicker(private val activity: AppCompatActivity) {

    private var outputUri: Uri? = null

    init {
        // The entry outlives the page while the camera app is open: it is kept in the saved state
        // and read back in onCameraResult when the page was recreated.
        activity.savedStateRegistry.registerSavedStateProvider(KEY_OUTPUT_URI) {
            bundleOf(KEY_OUTPUT_URI to outputUri)
        }
    }

    /** 等待授权后要执行的拍摄 */
    private var pendingCapture: ((onFailed: () -> Unit) -> Unit)? = null

    /**
     * Calls onFailed if the permission is refused, no entry can be created or no camera app
     * exists.
     */
    fun takePicture(onFailed: () -> Unit) {
        withCameraPermission(onFailed) { failed ->
            capture(MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, failed)
        }
    }

    fun takeVideo(onFailed: () -> Unit) {
        withCameraPermission(onFailed) { failed ->
            capture(MediaStore.ACTION_VIDEO_CAPTURE, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, failed)
        }
    }

    /**
     * 权限申请结果：授权后执行等待中的拍摄，拒绝时调用onFailed
     */
    fun handlePermissionResult(granted: Boolean, onFailed: () -> Unit) {
        // Cleared before running, so a repeated permission result cannot start the same capture
        // twice.
        val capture = pendingCapture
        pendingCapture = null
        // Granted with nothing pending also reports failure.
        if (granted && capture != null) {
            capture(onFailed)
        } else {
            onFailed()
        }
    }

    /**
     * 拍摄结果的Uri，取消或失败时为null
     */
    fun onCameraResult(requestCode: Int, resultCode: Int): Uri? {
        // The restored bundle is consumed, so it can be read only once per recreation.
        val uri = outputUri ?: activity.savedStateRegistry.consumeRestoredStateForKey(KEY_OUTPUT_URI)
            ?.let { BundleCompat.getParcelable(it, KEY_OUTPUT_URI, Uri::class.java) }
        outputUri = null
        if (requestCode != REQUEST_CODE) return null
        if (resultCode != Activity.RESULT_OK) {
            // The entry was inserted before the camera opened; when nothing was captured, it is
            // removed rather than left empty.
            uri?.let { activity.contentResolver.delete(it, null, null) }
            return null
        }
        return uri
    }

    private fun withCameraPermission(
        onFailed: () -> Unit,
        capture: (onFailed: () -> Unit) -> Unit,
    ) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            capture(onFailed)
        } else {
            // A second request before the result replaces the first pending capture.
            pendingCapture = capture
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA),
                PERMISSION_REQUEST_CODE
            )
        }
    }

    private fun capture(action: String, collection: Uri, onFailed: () -> Unit) {
        val uri = try {
            // Inserting empty values creates a blank entry whose URI the camera app writes into;
            // an exception counts as failure.
            activity.contentResolver.insert(collection, ContentValues())
        } catch (e: Exception) {
            null
        }
        if (uri == null) {
            onFailed()
            return
        }
        val intent = Intent(action).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // Lets the camera app write to the entry without holding storage permission itself.
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        try {
            // Set before launching, so the saved-state provider holds it if the activity is
            // destroyed while the camera is in front.
            outputUri = uri
            activity.startActivityForResult(intent, REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            // No camera app: the blank entry is removed and the state rolled back.
            outputUri = null
            activity.contentResolver.delete(uri, null, null)
            onFailed()
        }
    }

    companion object {
        /**
         * These codes differ from the gallery (2001) and file (4001) pickers, so onActivityResult
         * can route each result.
         */
        const val REQUEST_CODE = 3001
        const val PERMISSION_REQUEST_CODE = 3002
        private const val KEY_OUTPUT_URI = "camera_picker_output_uri"
    }
}
