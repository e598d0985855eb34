/*
 * Screen for scanning QR codes, built on an inherited camera and photo scanner. initView sizes the
 * top bar so it sits below the status bar, then wires the back, in-store pay and pick-photo
 * buttons, and finally calls initCamera. Scan results come back through onScanResultUrlCallback.
 * Each path that closes the screen goes through finishActivity, which puts the URL in the result
 * Intent under SCAN_RESULT.
 */
package com.ca.jalvabex.customer.app.qrcodescan

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.qrcode.WechatQrCodeScanActivity
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.manager.PermissionManager
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

class QrCodeScanActivity : WechatQrCodeScanActivity() {

    override fun getLayoutId() = R.layout.activity_qr_code_scan

    override fun initView() {
        NotchTools.getFullScreenTools().setStatusBar(this,null,true)
        val mRlCodePaySnTop = findViewById<RelativeLayout>(R.id.rl_code_scan_top)
        var linearParams = mRlCodePaySnTop.layoutParams
        // The bar height in pixels is the status bar height plus 48dp converted to px, so the bar
        // content starts below the status bar.
        linearParams.height = NotchTools.getFullScreenTools().getStatusHeight(window) + Utils.dip2px(
            this,
            48f
        )// 状态栏高度单位是px
        mRlCodePaySnTop.layoutParams = linearParams
        findViewById<AppCompatImageView>(R.id.code_scan_left_back).onNoDoubleClickListener {
            finish()
        }
        // 到店支付
        findViewById<LinearLayoutCompat>(R.id.ll_code_scan_left).apply {
            // The link is read once here. The click handler uses this captured value even if the
            // stored link changes later.
            var homeInStorePayLink = ApplicationMemory.getInstance().homeInStorePayLink
            // The in-store pay entry is hidden when no non-blank link is stored, or when the audit
            // switch hides the map view.
            visibility = if (!homeInStorePayLink.isNotNullOrEmptyOrBlank() || AuditSwitchManager.instance.isHiddenMapView) {
                View.GONE
            } else {
                View.VISIBLE
            }
            onNoDoubleClickListener {
                LinkSkipActivityManager.skipActivity(this@QrCodeScanActivity, homeInStorePayLink)
                // After opening the link, the scanner closes with an empty URL and result code 0,
                // which is Activity.RESULT_CANCELED.
                finishActivity("", 0)
            }
        }
        findViewById<LinearLayoutCompat>(R.id.ll_code_scan_right).apply {
            onNoDoubleClickListener {
                pickPhotoClicked()
            }
        }
        initCamera()
    }

    /**
     * 初始化摄像头
     */
    private fun initCamera() {
        setPlayBeep(true)
    }

    override fun onScanResultUrlCallback(url: String?, scanQrCodeType: String) {
        // Only "camera" and "photo" are handled. Any other type value is ignored and the screen
        // stays open.
        if (scanQrCodeType == "camera") {
            cameraScanResult(url)
        } else if (scanQrCodeType == "photo") {
            photoScanResult(url)

        }
    }

    override fun showCameraPermissionDialog() {
        // Cancel closes the scanner with code 0. The right button calls
        // PermissionManager.getAppDetailSettingIntent, then dismisses the dialog and closes the
        // scanner with code 0.
        PromptDialog.Builder().hiddenTitle().setContent(resources.getString(R.string.code_scan_camera_permission))
            .setLeftButton(resources.getString(R.string.dialogBtn_cancel)) { _, _ ->
                finishActivity("", 0)
            }.setRightButton(resources.getString(R.string.dialogBtn_do)){ _, popupView ->
                PermissionManager.getAppDetailSettingIntent(this)
                popupView.dismiss()
                finishActivity("", 0)
            }.build(this).showDialog()
    }

    override fun showStoragePermissionDialog() {
        PermissionManager.applyPermissionDialog(this,resources.getString(R.string.dialogDesc_storagePermission))
    }

    /**
     * 结束当前页面并返回扫描结果
     */
    private fun finishActivity(url: String?, resultCode: Int = Activity.RESULT_OK) {

        // The URL may be null or empty. The caller reads it from the returned Intent under
        // SCAN_RESULT.
        val intent = Intent()
        intent.putExtra(SCAN_RESULT, url)

        setResult(resultCode, intent)
        finish()
    }


    private fun cameraScanResult(result: String?) {
        // A camera result always closes with RESULT_OK, even when the URL is null or empty.
        finishActivity(result)
    }

    private fun photoScanResult(result: String?) {
        // A photo with no decoded text keeps the scanner open and shows a toast, so the user can
        // try again.
        if (!TextUtils.isEmpty(result)) {
            finishActivity(result)
        } else {
            showToast(resources.getString(R.string.code_scan_not_find))
        }
    }

    companion object {
        /**
         * Intent extra key that holds the scanned URL in the activity result.
         */
        const val SCAN_RESULT = "SCAN_RESULT"
    }
}
