package com.jalvabex.ca.picture_selector

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jalvabex.ca.picture_selector.engine.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig

/**
 * Picks photos from the gallery (PictureSelector) for an activity or fragment. The result comes
 * back through the host's onActivityResult, which hands it to handleActivityResult; the listener
 * then gets the photos as the helper's type. Added as a lifecycle observer, it forgets its host
 * when the host is destroyed.
 *
 * setCropEnabled is kept for callers; cropping needs the uCrop engine, which has no stand-in yet,
 * so photos come back uncropped.
 */
class PhotoPickerHelper<T>(private val clazz: Class<T>) : DefaultLifecycleObserver {

    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null
    private var listener: OnPhotosPickedListener<T>? = null
    private var maxSelectCount = 1
    private var cropEnabled = false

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

    fun launch() {
        val selector = fragment?.let { PictureSelector.create(it) }
            ?: activity?.let { PictureSelector.create(it) }
            ?: return
        selector.openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine())
            .setSelectionMode(if (maxSelectCount > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .isDirectReturnSingle(maxSelectCount == 1)
            .setMaxSelectNum(maxSelectCount)
            .forResult(REQUEST_CODE)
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
