/*
 * Abstract scan screen: onCreate puts a full-size SurfaceView beneath the subclass layout and
 * starts a single background decode thread. Once the surface exists and camera permission is
 * granted, the camera opens with NV21 preview frames. Each frame is passed to the decode thread
 * for QR-only decoding, one frame at a time. A gallery photo, picked after the media or storage
 * permission is granted, is downsampled and decoded on the same thread. Results return to the main
 * thread, may beep, then reach the subclass. The camera is released on pause and surface loss, the
 * thread and tone generator on destroy.
 */
package ca.jalvabex.android.qrcode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.hardware.Camera
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

/**
 * 扫码页基类：相机预览（放在页面布局之下）逐帧识别二维码，也可从相册选图识别。
 * 识别结果通过 [onScanResultUrlCallback] 返回，类型为 "camera" 或 "photo"；
 * 相机、存储权限被拒绝时分别回调 [showCameraPermissionDialog]、[showStoragePermissionDialog]。
 */
abstract class WechatQrCodeScanActivity : AppCompatActivity(), SurfaceHolder.Callback, Camera.PreviewCallback {

    companion object {
        const val SCAN_TYPE_CAMERA = "camera"
        const val SCAN_TYPE_PHOTO = "photo"
        /**
         * Request code that onRequestPermissionsResult matches to pick out the camera permission
         * answer.
         */
        private const val REQUEST_CAMERA_PERMISSION = 0x51A1
    }

    private var camera: Camera? = null
    private var surfaceView: SurfaceView? = null
    /**
     * The camera can only open once the preview surface exists; onResume and the permission result
     * both check this, so the camera opens on whichever of surface or permission comes last.
     */
    private var surfaceReady = false
    private var playBeep = false
    /**
     * The camera permission is asked at most once per activity instance, so a denial is not
     * followed by a new request on every resume.
     */
    private var cameraPermissionRequested = false
    private var toneGenerator: ToneGenerator? = null
    /**
     * Set by the preview callback and cleared by the decode thread; while true, further frames are
     * dropped, so at most one frame is queued or decoding.
     */
    @Volatile
    private var decoding = false
    /**
     * Set after the first successful result, which stops camera frames from being decoded;
     * onResume clears it.
     */
    @Volatile
    private var scanFinished = false
    private var decodeThread: HandlerThread? = null
    private var decodeHandler: Handler? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Shared reader, used only from the single decode thread, which keeps camera and photo decodes
     * from running on it at once.
     */
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE), DecodeHintType.TRY_HARDER to true))
    }

    /**
     * Registered while the activity is constructed, as the Activity Result API requires; a null
     * uri (picker dismissed) produces no callback at all.
     */
    private val pickPhotoLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let { decodePhoto(it) }
        }

    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) pickPhotoLauncher.launch("image/*") else showStoragePermissionDialog()
        }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    /**
     * @param url 识别出的内容，识别失败时为 null
     * @param scanQrCodeType [SCAN_TYPE_CAMERA] 或 [SCAN_TYPE_PHOTO]
     */
    abstract fun onScanResultUrlCallback(url: String?, scanQrCodeType: String)

    abstract fun showCameraPermissionDialog()

    abstract fun showStoragePermissionDialog()

    /**
     * 识别成功时是否播放提示音
     */
    fun setPlayBeep(playBeep: Boolean) {
        this.playBeep = playBeep
    }

    /**
     * setContentView runs first, so the content frame already holds the page layout when the
     * SurfaceView is inserted at index 0 under it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // 预览放在页面布局之下
        val content = findViewById<FrameLayout>(android.R.id.content)
        surfaceView = SurfaceView(this).also {
            content?.addView(it, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // surfaceCreated, reached through this callback, opens the camera when permission is
            // already granted.
            it.holder.addCallback(this)
        }
        // decodeHandler is null before this and after onDestroy; every post goes through ?. so
        // nothing is decoded then.
        decodeThread = HandlerThread("qr-decode").also {
            it.start()
            decodeHandler = Handler(it.looper)
        }
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Resets the stop flag so that returning to the page resumes scanning after an earlier
        // hit.
        scanFinished = false
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Without a ready surface, surfaceCreated opens the camera later instead.
            if (surfaceReady) openCamera()
        } else if (!cameraPermissionRequested) {
            cameraPermissionRequested = true
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera is released whenever the page leaves the foreground; onResume or
        // surfaceCreated reopens it.
        releaseCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        // quitSafely lets decode tasks already queued run before the looper stops.
        decodeThread?.quitSafely()
        decodeThread = null
        decodeHandler = null
        toneGenerator?.release()
        toneGenerator = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CAMERA_PERMISSION) return
        // Only one permission is requested, so index 0 is its answer; an empty result, from a
        // cancelled request, counts as a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (surfaceReady) openCamera()
        } else {
            showCameraPermissionDialog()
        }
    }

    /**
     * 从相册选图识别
     */
    fun pickPhotoClicked() {
        // From API 33, gallery images need READ_MEDIA_IMAGES; earlier versions need
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= 33) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            pickPhotoLauncher.launch("image/*")
        } else {
            storagePermissionLauncher.launch(permission)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The camera must stop drawing into the holder before the surface goes away.
        surfaceReady = false
        releaseCamera()
    }

    @Suppress("DEPRECATION")
    private fun openCamera() {
        // Returns early when a camera is already open, since onResume, surfaceCreated and the
        // permission result can each call this.
        if (camera != null) return
        try {
            // Opens the device's first back-facing camera.
            camera = Camera.open()
            camera?.apply {
                // Rotates the preview a quarter turn for a portrait screen; the frames passed to
                // onPreviewFrame stay unrotated.
                setDisplayOrientation(90)
                parameters = parameters.apply {
                    if (supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                        focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    }
                    // NV21 begins with a full width*height plane of luminance bytes, which
                    // PlanarYUVLuminanceSource reads directly.
                    previewFormat = ImageFormat.NV21
                }
                setPreviewDisplay(surfaceView?.holder)
                setPreviewCallback(this@WechatQrCodeScanActivity)
                startPreview()
            }
        } catch (e: Exception) {
            // Any failure while setting up releases the partly opened camera, leaving the page
            // without a preview.
            releaseCamera()
        }
    }

    @Suppress("DEPRECATION")
    private fun releaseCamera() {
        camera?.let {
            // The callback is cleared first so no frame reaches onPreviewFrame after release; with
            // no camera open, this method only resets the field.
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    @Suppress("DEPRECATION")
    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        // Frames are skipped while another frame is decoding or after a hit.
        if (data == null || camera == null || decoding || scanFinished) return
        val size = try {
            camera.parameters.previewSize
        } catch (e: Exception) {
            return
        }
        // The flag is set before posting; when no handler exists, the run branch clears it again
        // so later frames are not blocked.
        decoding = true
        val width = size.width
        val height = size.height
        decodeHandler?.post {
            // Decodes the whole frame: a 1280x720 preview gives a crop at (0,0) of 1280x720, the
            // first 921600 bytes as luminance.
            val text = decode(PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))
            decoding = false
            // The flag is checked again because a photo result may have set it while this frame
            // was decoding; only the first camera hit is delivered.
            if (text != null && !scanFinished) {
                scanFinished = true
                mainHandler.post { onScanned(text, SCAN_TYPE_CAMERA) }
            }
        } ?: run { decoding = false }
    }

    /**
     * Unlike the camera path, the result is delivered even when it is null, so the subclass learns
     * of a failed photo; a hit also stops camera frames.
     */
    private fun decodePhoto(uri: Uri) {
        decodeHandler?.post {
            val bitmap = loadBitmap(uri)
            val text = bitmap?.let {
                val pixels = IntArray(it.width * it.height)
                it.getPixels(pixels, 0, it.width, 0, 0, it.width, it.height)
                decode(RGBLuminanceSource(it.width, it.height, pixels))
            }
            mainHandler.post {
                if (text != null) scanFinished = true
                onScanned(text, SCAN_TYPE_PHOTO)
            }
        }
    }

    private fun loadBitmap(uri: Uri): Bitmap? {
        return try {
            // The first pass reads only the image bounds, and the stream is opened again because
            // that pass consumes it.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            var sample = 1
            // Doubles the sample size until the longer side divided by it is at most 1600:
            // 4000x3000 gives 4000, 2000, then 1000, so sample 4 decodes about 1000x750. Unread
            // bounds (-1) leave sample 1.
            while (maxOf(options.outWidth, options.outHeight) / sample > 1600) sample *= 2
            contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun decode(source: LuminanceSource): String? {
        return try {
            // Uses the QR-only, try-harder hints set on the reader; no code found throws, which
            // becomes null.
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: Exception) {
            null
        } finally {
            // Clears the reader's state after every attempt, successful or not.
            reader.reset()
        }
    }

    private fun onScanned(text: String?, type: String) {
        // Beeps only on a hit with beeping enabled; the generator is created on first use at
        // volume 80 and kept for reuse.
        if (text != null && playBeep) {
            try {
                (toneGenerator ?: ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).also { toneGenerator = it })
                    .startTone(ToneGenerator.TONE_PROP_BEEP, 150)
            } catch (e: RuntimeException) {
                // 无可用音频时不播放
            }
        }
        // Runs on the main thread; camera hits always pass text, while photo attempts may pass
        // null.
        onScanResultUrlCallback(text, type)
    }
}
