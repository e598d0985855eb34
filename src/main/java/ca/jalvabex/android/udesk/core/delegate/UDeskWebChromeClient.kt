/*
 * Routes WebView file-chooser requests to camera or file pickers and hands the chosen URIs back to
 * the page. onShowFileChooser stores the WebView callback in filePathCallback. The hosting
 * activity must then forward its permission and activity results to handlePermissionResult and
 * handleActivityResult, which answer that stored callback. Each path that answers the callback
 * also sets the field to null.
 */
package ca.jalvabex.android.udesk.core.delegate

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import ca.jalvabex.android.udesk.core.UDeskSessionActivity
import ca.jalvabex.android.udesk.core.picker.CameraPicker
import ca.jalvabex.android.udesk.core.picker.FilePicker
import ca.jalvabex.android.udesk.core.picker.ImageGalleryPicker

/**
 * 文件描述: chrome client 代理实现
 */

class UDeskWebChromeClient(
    private val activity: UDeskSessionActivity,
    private val delegate: UDeskSessionActivityDelegate
) :
    WebChromeClient() {

    //监听文件选择
    private var filePathCallback: ValueCallback<Array<Uri?>>? = null

    //获取相机
    private val cameraPicker = CameraPicker(activity)

    //获取相册
    private val imageGalelryPicker = ImageGalleryPicker(activity)

    private val filePicker = FilePicker(activity)

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri?>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Stored before branching so the picker lambdas and the later result handlers can answer
        // the same callback.
        this.filePathCallback = filePathCallback
        val intent: Intent? = fileChooserParams?.createIntent()
        if (intent != null) {
            // Matched against the exact type string, so a type such as image/png falls to the else
            // branch.
            when (intent.type) {
                "image/*" -> {
                    // The lambda answers the page with null and clears the callback if the picker
                    // invokes it; camera results are read in handleActivityResult under code 3001.
                    cameraPicker.takePicture {
                        this.filePathCallback?.onReceiveValue(null)
                        this.filePathCallback = null
                    }
                    // Returning true tells the WebView the chooser is handled and that the
                    // callback will be answered later.
                    return true
                }
                "video/*" -> {
                    cameraPicker.takeVideo {
                        this.filePathCallback?.onReceiveValue(null)
                        this.filePathCallback = null
                    }
                    return true
                }
                "*/*" -> {
                    filePicker.takeFiles(onResult = {
                        this.filePathCallback?.onReceiveValue(null)
                        this.filePathCallback = null
                    })
                    return true
                }
                else -> {
                    // Other types get null at once, and false is returned below.
                    this.filePathCallback?.onReceiveValue(null)
                    this.filePathCallback = null
                }
            }
        }
        return false
    }


    /**
     * 监听权限获取
     * @param requestCode Int
     * @param permissions Array<out String>
     * @param grantResults IntArray
     */
    fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Starts false for an empty grantResults, so an interrupted request counts as denied.
        var granted = grantResults.isNotEmpty()
        when (requestCode) {
            // Granted only if every entry is PERMISSION_GRANTED; the loop stops at the first
            // denial, so [GRANTED, DENIED, GRANTED] yields false.
            3002 -> {
                for (result in grantResults) {
                    granted = result == PackageManager.PERMISSION_GRANTED
                    if (!granted)
                        break
                }
                cameraPicker.handlePermissionResult(granted) {
                    this.filePathCallback?.onReceiveValue(null)
                    this.filePathCallback = null
                }
            }
            else -> {
            }
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            2001 -> {
                this.filePathCallback?.let {
                    val uris = imageGalelryPicker.onFileChooseResult(requestCode, resultCode, data)
                    it.onReceiveValue(uris.toTypedArray())
                }
            }
            3001 -> {
                // A non-null URI is sent as a one-element array; otherwise the page receives null.
                val uri = cameraPicker.onCameraResult(requestCode, resultCode)
                if (uri != null) {
                    this.filePathCallback?.onReceiveValue(arrayOf(uri))
                    this.filePathCallback = null
                    // Returns early because the callback is already cleared.
                    return
                }
                this.filePathCallback?.onReceiveValue(null)
            }
            4001 -> {
                this.filePathCallback?.let {
                    val uris = filePicker.onFileChooseResult(
                        requestCode,
                        resultCode,
                        data
                    )
                    it.onReceiveValue(uris.toTypedArray())
                }
            }
            else -> {
                this.filePathCallback?.onReceiveValue(null)
            }
        }
        // Cleared after every branch, so a later result finds no stale callback to answer.
        this.filePathCallback = null
    }
}
