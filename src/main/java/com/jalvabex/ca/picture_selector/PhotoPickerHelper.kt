package com.jalvabex.ca.picture_selector

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jalvabex.ca.picture_selector.crop.CommonCropFileEngineImpl
import com.jalvabex.ca.picture_selector.crop.createCropOption
import com.jalvabex.ca.picture_selector.crop.createSandboxPath
import com.jalvabex.ca.picture_selector.engine.CropGlideEngine
import com.jalvabex.ca.picture_selector.engine.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/**
 * Picks photos from the gallery (PictureSelector) for an activity or fragment. The result comes
 * back through the host's onActivityResult, which hands it to handleActivityResult; the listener
 * then gets the photos as the helper's type. Added as a lifecycle observer, it forgets its host
 * when the host is destroyed.
 *
 * With setCropEnabled(true) each picked photo goes through uCrop first: a free-style crop, or the
 * one setCropOptions describes, and the listener gets the cropped picture.
 */
class PhotoPickerHelper<T>(private val clazz: Class<T>) : DefaultLifecycleObserver {

    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null
    private var listener: OnPhotosPickedListener<T>? = null
    private var maxSelectCount = 1
    private var cropEnabled = false
    private var cropOptions: UCrop.Options? = null

    fun setActivity(activity: FragmentActivity): PhotoPickerHelper<T> {
        this.activity = activity
        this.fragment = null
        return this
    }

    fun setFragment(fragment: Fragment): PhotoPickerHelper<T> {
        this.fragment = fragment
        this.activity = null
        return this
    }

    fun setOnResultListener(listener: OnPhotosPickedListener<T>?): PhotoPickerHelper<T> {
        this.listener = listener
        return this
    }

    fun setMaxSelectCount(count: Int): PhotoPickerHelper<T> {
        this.maxSelectCount = count.coerceAtLeast(1)
        return this
    }

    fun setCropEnabled(enabled: Boolean): PhotoPickerHelper<T> {
        this.cropEnabled = enabled
        return this
    }

    /**
     * Crop settings (aspect ratio, max result size, ...) over the default free-style crop; used
     * when cropping is enabled.
     */
    fun setCropOptions(options: UCrop.Options): PhotoPickerHelper<T> {
        this.cropOptions = options
        return this
    }

    fun launch() {
        val selector = fragment?.let { PictureSelector.create(it) }
            ?: activity?.let { PictureSelector.create(it) }
            ?: return
        val model = selector.openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine())
            .setSelectionMode(if (maxSelectCount > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .isDirectReturnSingle(maxSelectCount == 1)
            .setMaxSelectNum(maxSelectCount)
        if (cropEnabled) {
            model.setCropEngine(cropOptions?.let { OptionsCropFileEngine(it) } ?: CommonCropFileEngineImpl())
        }
        model.forResult(REQUEST_CODE)
    }

    /**
     * Takes the gallery's result; other request codes are left alone.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) {
            return
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener?.onPhotosPickedCancel()
            return
        }
        val photos = PictureSelector.obtainSelectorList(data).mapNotNull { it.convertTo(clazz) }
        if (photos.isEmpty()) {
            listener?.onPhotosPickedCancel()
        } else {
            listener?.onPhotosPicked(photos)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity = null
        fragment = null
        listener = null
    }

    /**
     * Opens uCrop with the default crop settings, overridden by the caller's options.
     */
    private class OptionsCropFileEngine(private val options: UCrop.Options) : CropFileEngine {

        override fun onStartCrop(
            fragment: Fragment?,
            srcUri: Uri,
            destinationUri: Uri,
            dataSource: ArrayList<String>?,
            requestCode: Int
        ) {
            if (fragment == null) return
            val context = fragment.requireContext()
            val cropOptions = createCropOption(context.createSandboxPath(), hideBottom = false).apply {
                optionBundle.putAll(options.optionBundle)
            }
            UCrop.of(srcUri, destinationUri)
                .withOptions(cropOptions)
                .setImageEngine(CropGlideEngine())
                .startEdit(context, fragment, requestCode)
        }
    }

    companion object {
        const val REQUEST_CODE = 0x5A01

        @JvmStatic
        fun <T> with(clazz: Class<T>, activity: FragmentActivity): PhotoPickerHelper<T> {
            return PhotoPickerHelper(clazz).setActivity(activity).also { activity.lifecycle.addObserver(it) }
        }

        @JvmStatic
        fun <T> with(clazz: Class<T>, fragment: Fragment): PhotoPickerHelper<T> {
            return PhotoPickerHelper(clazz).setFragment(fragment).also { fragment.lifecycle.addObserver(it) }
        }
    }
}
