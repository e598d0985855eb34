/*
 * Builds and launches uCrop sessions and supplies the sandbox locations they write to. startCrop
 * combines createCropOption, a Glide-backed crop image engine and the createSandboxPath directory.
 * createInputUri and createSandboxUri build the URIs that callers pass in, and getCropOutputData
 * reads the result back from the returned Intent.
 */
package com.jalvabex.ca.picture_selector.crop

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.jalvabex.ca.picture_selector.engine.CropGlideEngine
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.DateUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import java.io.File

fun createCropOption(
    path: String,
    aspectX: Float = 1f,
    aspectY: Float = 1f,
    hideBottom: Boolean = true
): UCrop.Options {
    val options = UCrop.Options().apply {
        isForbidCropGifWebp(true)
        setHideBottomControls(hideBottom)
        isDarkStatusBarBlack(true)
        isForbidCropGifWebp(true)
        // The ratio is fixed only when bottom controls are hidden, for example 16:9 with
        // hideBottom true; otherwise the user crops freely and aspectX and aspectY are ignored.
        if (hideBottom) {
            withAspectRatio(aspectX, aspectY)
        } else {
            setFreeStyleCropEnabled(true)
        }
        setCropOutputPathDir(path)
    }
    return options
}

internal fun startCrop(
    inputUri: Uri?,
    destinationUri: Uri?,
    requestCode: Int,
    fragment: Fragment?,
    aspectX: Float? = 1f,
    aspectY: Float? = 1f,
    hideBottom: Boolean? = false
) {
    if (fragment?.requireContext() == null) return

    val crop = UCrop.of(inputUri, destinationUri)
    crop.withOptions(
        createCropOption(
            fragment.requireContext().createSandboxPath(),
            aspectX ?: 1f, aspectY ?: 1f, hideBottom ?: true
        )
    )
    crop.setImageEngine(CropGlideEngine() as UCropImageEngine)
    crop.startEdit(fragment.requireContext(), fragment, requestCode)
}

fun String.createInputUri(): Uri {
    return if (PictureMimeType.isContent(this))
        Uri.parse(
            this
        ) else
        Uri.fromFile(
            File(this)
        )
}

fun Context.createSandboxUri(): Uri {
    return Uri.fromFile(
        File(
            this.createSandboxPath(),
            DateUtils.getCreateFileName("CROP_") + ".jpeg"
        )
    )
}

fun Intent?.getCropOutputData(): Uri? {
    var result: Uri? = null
    this?.let { intent ->
        intent.let { result = UCrop.getOutput(it) }
    }

    return result
}

fun Context.createSandboxPath(): String {
    var result = ""
    this.getExternalFilesDir("")?.let {
        val dir = File(it.absolutePath, "Sandbox")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The trailing separator lets file names be appended directly; the Sandbox folder sits
        // inside the app's external files directory.
        result = dir.absolutePath + File.separator
    }

    return result
}
