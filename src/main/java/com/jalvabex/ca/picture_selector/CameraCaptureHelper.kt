package com.jalvabex.ca.picture_selector

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jalvabex.ca.picture_selector.crop.CommonCropFileEngineImpl
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

/**
 * Takes a photo with the camera (through PictureSelector, which owns the file and its provider)
 * for an activity or fragment. The result comes back through the host's onActivityResult, which
 * hands it to handleActivityResult; the listener then gets the photo as the helper's type. Added as
 * a lifecycle observer, it forgets its host when the host is destroyed.
 *
 * With setCropEnabled(true) the photo goes through uCrop's free-style crop first, and the listener
 * gets the cropped picture.
 */
class CameraCaptureHelper<T>(private val clazz: Class<T>) : DefaultLifecycleObserver {

    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null
    private var listener: OnCameraCaptureListener<T>? = null
    private var cropEnabled = false

    fun setActivity(activity: FragmentActivity): CameraCaptureHelper<T> {
        this.activity = activity
        this.fragment = null
        return this
    }

    fun setFragment(fragment: Fragment): CameraCaptureHelper<T> {
        this.fragment = fragment
        this.activity = null
        return this
    }

    fun setOnResultListener(listener: OnCameraCaptureListener<T>?): CameraCaptureHelper<T> {
        this.listener = listener
        return this
    }

    fun setCropEnabled(enabled: Boolean): CameraCaptureHelper<T> {
        this.cropEnabled = enabled
        return this
    }

    fun launch() {
        val selector = fragment?.let { PictureSelector.create(it) }
            ?: activity?.let { PictureSelector.create(it) }
            ?: return
        val model = selector.openCamera(SelectMimeType.ofImage())
        if (cropEnabled) {
            model.setCropEngine(CommonCropFileEngineImpl())
        }
        model.forResultActivity(REQUEST_CODE)
    }

    /**
     * Takes the camera's result; other request codes are left alone.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) {
            return
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener?.onCameraCaptureCancel()
            return
        }
        val photo = PictureSelector.obtainSelectorList(data).firstNotNullOfOrNull { it.convertTo(clazz) }
        if (photo == null) {
            listener?.onCameraCaptureCancel()
        } else {
            listener?.onCameraCaptureSuccess(photo)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity = null
        fragment = null
        listener = null
    }

    companion object {
        const val REQUEST_CODE = 0x5A02

        @JvmStatic
        fun <T> with(clazz: Class<T>, activity: FragmentActivity): CameraCaptureHelper<T> {
            return CameraCaptureHelper(clazz).setActivity(activity).also { activity.lifecycle.addObserver(it) }
        }

        @JvmStatic
        fun <T> with(clazz: Class<T>, fragment: Fragment): CameraCaptureHelper<T> {
            return CameraCaptureHelper(clazz).setFragment(fragment).also { fragment.lifecycle.addObserver(it) }
        }
    }
}
