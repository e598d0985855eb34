/*
 * Runs an after-sales service application screen in which the user writes a reason, attaches
 * photos and submits them together with the refund number that arrived in the launching intent.
 * Photos come from a bottom dialog that offers either the camera, opened only after the CAMERA
 * permission is granted, or a gallery picker. Every resulting file path goes to the presenter's
 * uploadingPhoto. The presenter then calls startUpload, uploadFileSuccess or uploadFailed, and
 * these update the reason card. Submitting needs a non-blank reason and a passing
 * checkPhotoUrls(false); the presenter's submitSuccess callback then returns RESULT_OK and closes
 * the screen.
 */
package com.ca.jalvabex.customer.app.p_order.services.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import ca.jalvabex.android.common.createIntent as createCommonIntent
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ui.MediaSelectorBottomDialog
import ca.jalvabex.common.ui.OnActionListener
import ca.jalvabex.common.ui.SupportType
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.services.OrderCustomerServiceApplyContact
import com.ca.jalvabex.customer.app.p_order.services.presenter.OrderCustomerServiceApplyPresenter
import com.ca.jalvabex.customer.app.p_order.services.view.card.OrderAfterSalesReasonModel
import com.ca.jalvabex.customer.app.p_order.services.view.card.OrderAfterSalesReasonSubmitCard
import com.ca.jalvabex.customer.databinding.OrderAftterSalesApplicationActivityLayoutBinding
import com.ca.jalvabex.customer.app.aftersales.usecase.AfterSalesSubmitUseCase.AfterSalesSubmitRequest
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.CameraData
import com.jalvabex.ca.permission.model.PermissionData
import com.jalvabex.ca.picture_selector.CameraCaptureHelper
import com.jalvabex.ca.picture_selector.OnCameraCaptureListener
import com.jalvabex.ca.picture_selector.OnPhotosPickedListener
import com.jalvabex.ca.picture_selector.PhotoPickerHelper
import java.io.File

class OrderCustomerServiceApplyActivity :
    KTXSupportBaseActivity<OrderAftterSalesApplicationActivityLayoutBinding, OrderCustomerServiceApplyPresenter>(),
    OrderCustomerServiceApplyContact.View {

    override fun createViewBinding(): OrderAftterSalesApplicationActivityLayoutBinding {
        return OrderAftterSalesApplicationActivityLayoutBinding.inflate(inflater)
    }

    /**
     * Each call builds a new presenter; the base class exposes it as supportPresenter, which every
     * upload and submit call below goes through.
     */
    override fun createFactory(): IPresenter.Factory<OrderCustomerServiceApplyPresenter> {
        return IPresenter.Factory { OrderCustomerServiceApplyPresenter() }
    }

    override fun createThemeData(): ThemeData {
        return ThemeData.Builder().setDarkMode(true)
            .setWindowBackgroundStyle(Color.WHITE).build()
    }

    companion object {
        /**
         * The two launchers write this key and the refundNo property reads it, so all three must
         * use the same string.
         */
        const val KEY_AFTER_SALES_REFUND_NO = "key_after_sales_refund_no"
        /**
         * A null refundNo is put into the intent as it is; this variant ignores any result the
         * screen sets.
         */
        fun startActivity(context: Context, refundNo: String?) {
            val intent = Intent(context, OrderCustomerServiceApplyActivity::class.java)
            context.startActivity(intent.createIntent(KEY_AFTER_SALES_REFUND_NO to refundNo))
        }

        /**
         * The caller's launcher receives the RESULT_OK set in submitSuccess.
         */
        fun startActivityForResult(context: Context, launcher: ActivityResultLauncher<Intent>, refundNo: String?) {
            val intent = Intent(context, OrderCustomerServiceApplyActivity::class.java)
            launcher.launch(intent.createCommonIntent(KEY_AFTER_SALES_REFUND_NO to refundNo))
        }
    }

    /**
     * The value is read from the launching intent under the key above and passed unchanged to
     * submitApplyInfo.
     */
    private val refundNo by IntentStringProperty(KEY_AFTER_SALES_REFUND_NO)

    /**
     * The helper is lazy, so it is built and registered as a lifecycle observer only when first
     * touched, by openPictureSelector or by onActivityResult.
     */
    private val photoPickerHelper: PhotoPickerHelper<File> by lazy {
        PhotoPickerHelper(
            File::class.java
        ).apply {
            setActivity(this@OrderCustomerServiceApplyActivity)
            // Bind the helper to the activity lifecycle
            this@OrderCustomerServiceApplyActivity.lifecycle.addObserver(this)
        }
            .setOnResultListener(object : OnPhotosPickedListener<File> {
                override fun onPhotosPicked(photos: List<File>) {
                    // Each picked file starts its own upload, so picking three photos makes three
                    // presenter calls, each keyed by its absolute path.
                    photos.forEach {
                        supportPresenter.uploadingPhoto(this@OrderCustomerServiceApplyActivity, it.absolutePath)
                    }
                }
            })

    }

    /**
     * Lazy like the picker. Cropping is turned on, and each capture yields one file, which is
     * uploaded the same way as a picked photo.
     */
    private val cameraCaptureHelper : CameraCaptureHelper<File> by lazy {
        CameraCaptureHelper(File::class.java).apply {
            setActivity(this@OrderCustomerServiceApplyActivity)
            // Bind the helper to the activity lifecycle
            this@OrderCustomerServiceApplyActivity.lifecycle.addObserver(this)
        }
            .setCropEnabled(true)
            .setOnResultListener(object : OnCameraCaptureListener<File> {
                override fun onCaptured(file: File) {
                    supportPresenter.uploadingPhoto(this@OrderCustomerServiceApplyActivity, file.absolutePath)
                }
            })
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.toolbar.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {

            }
        })
        // Fills the reason card with its title and hint from string resources; the two numbers go
        // to OrderAfterSalesReasonModel unchanged.
        viewBinding.viewReasonSubmit.updateViewWithData(
            OrderAfterSalesReasonModel(
                getString(R.string.customer_service_reason_title),
                getString(R.string.customer_service_reason_hint),
                3,
                200
            )
        )
        viewBinding.viewReasonSubmit.setCameraPhotoClickListener(object :
            OrderAfterSalesReasonSubmitCard.CameraPhotoClickListener {
            // The card supplies photoNum, which becomes the picker's maximum selection count; the
            // camera path does not use it.
            override fun clickCameraPhoto(photoNum: Int) {
                showPickPhotoDialog(photoNum)
            }

            // Retries the upload for a photo the card already holds; a null path is passed through
            // as it is.
            override fun reloadPhoto(path: String?) {
                supportPresenter.uploadingPhoto(this@OrderCustomerServiceApplyActivity, path)
            }
        })

        viewBinding.tvSubmit.onNoDoubleClickListener {
            submitApplyInfo()
        }
    }

    private fun showPickPhotoDialog(photoNum: Int) {
        MediaSelectorBottomDialog.showDialog(supportFragmentManager,
            this, SupportType.IMAGE,
            object : OnActionListener {

                override fun onTakeAction() {
                    requestPermission()
                }

                override fun onSelectAction() {
                    openPictureSelector(photoNum)
                }
            })
    }

    /**
     * Only onSuccess opens the camera; onComplete and onFailed just defer to the listener's
     * defaults, so a refusal opens nothing.
     */
    private fun requestPermission() {
        FTPermissionManager()
            .request(supportFragmentManager, CameraData(arrayOf(Manifest.permission.CAMERA),
                """
             ${resources.getString(R.string.dialogDesc_photoPermission)}
             """.trimIndent()), object : OnRequestPermissionListener {
                override fun onComplete(data: PermissionData) {
                    super.onComplete(data)
                }

                override fun onFailed(data: PermissionData, errorCode: Int, message: String) {
                    super.onFailed(data, errorCode, message)

                }

                override fun onSuccess(data: PermissionData) {
                    openCamera()
                }
            })
    }

    private fun openPictureSelector(maxCount: Int) {
        // The count is set again before every launch because the same lazily created helper is
        // reused between dialogs.
        photoPickerHelper.setMaxSelectCount(maxCount).launch()
    }

    private fun openCamera(){
        cameraCaptureHelper.launch()
    }

    private fun submitApplyInfo() {
        viewBinding.viewReasonSubmit.apply {
            val afterSalesSubmitRequest = getAfterSalesSubmitRequest(AfterSalesSubmitRequest())
            // The tip is shown and submission stops when the reason fails isNotNullOrEmptyOrBlank,
            // and also when the request itself is null, because the safe call yields null.
            if (!afterSalesSubmitRequest?.refundReason.isNotNullOrEmptyOrBlank()) {
                showToast(getString(R.string.customer_service_reason_empty_tips))
                return
            }
            // Submission goes ahead only when checkPhotoUrls(false) returns true; the photo URLs
            // and the reason both come from the same request object.
            if (checkPhotoUrls(false)) {
                supportPresenter.submitApplyInfo(
                    refundNo,
                    afterSalesSubmitRequest?.photosUrls,
                    afterSalesSubmitRequest?.refundReason
                )
            }
        }

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Presenter callback: the path ties the uploaded URL back to the photo the card is showing.
     */
    override fun uploadFileSuccess(url: String?, path: String?) {
        viewBinding.viewReasonSubmit.addSuccessfullyPhotos(url, path)
    }

    /**
     * Presenter callback that marks the photo at this path as failed; the card can later retry it
     * through reloadPhoto.
     */
    override fun uploadFailed(path: String?) {
        viewBinding.viewReasonSubmit.addPhotoFailed(path)
    }

    /**
     * Presenter callback, made before an upload finishes, that shows the photo at this path as
     * uploading.
     */
    override fun startUpload(path: String?) {
        viewBinding.viewReasonSubmit.startUploadPhoto(path)
    }

    override fun submitSuccess() {
        // Launches through startActivityForResult get RESULT_OK here; a plain startActivity caller
        // never sees it.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both helpers receive every result. Because both are lazy, this also creates and
        // registers any helper that has not been used yet.
        photoPickerHelper.handleActivityResult(requestCode, resultCode, data)
        cameraCaptureHelper.handleActivityResult(requestCode, resultCode, data)
    }


}
