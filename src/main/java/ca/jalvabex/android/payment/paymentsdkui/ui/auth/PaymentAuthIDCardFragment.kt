/*
 * Runs the ID-card photo verification step. It reads a transaction number and a form template from
 * its arguments, fills the page text from the template, and lets the user capture a photo and then
 * submit it. It shares an activity-scoped PaymentCreditAuthVM with other screens. photoUploadLive
 * delivers the uploaded photo, which is previewed and stored for submit. bizErrorLive reports
 * failures as toasts, and uploadResultLive carries the server's verdict, which is mapped onto
 * authTypeLive. The local image file named by localUrl is deleted when the photo is cleared or the
 * fragment is destroyed.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.business.auth.credit.view.dialog.PaymentIDCardTipDialog
import ca.jalvabex.android.payment.databinding.PaymentFragmentIdcardAuthBinding
import ca.jalvabex.android.payment.dropin.base.PaymentBaseLoadingFragment
import ca.jalvabex.android.payment.model.bean.PaymentAuthResultBean
import ca.jalvabex.android.payment.model.bean.PaymentBizErrorResultBean
import ca.jalvabex.android.payment.model.request.auth.PaymentAuthUploadRequest
import ca.jalvabex.android.payment.model.request.auth.PaymentRiskAuthInfo
import ca.jalvabex.android.payment.model.response.auth.PaymentAuthUploadResultBean
import ca.jalvabex.android.payment.model.response.auth.PaymentIDCardFormInfo
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.track.PaymentTrackControl
import ca.jalvabex.android.payment.util.CusToast
import ca.jalvabex.android.payment.util.PermissionUtils
import ca.jalvabex.android.payment.vm.auth.PaymentCreditAuthVM
import ca.jalvabex.android.statelayout.StateLayout
import ca.jalvabex.lib_net.ftupload.base.UploadDataResult
import com.jalvabex.ca.picture_selector.CameraCaptureHelper
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import java.io.File
import org.json.JSONObject

/**
 * <pre>
 *     desc   : 身份证认证页面
 * </pre>
 */
class PaymentAuthIDCardFragment :
    PaymentBaseLoadingFragment<PaymentCreditAuthVM, PaymentFragmentIdcardAuthBinding>() {

    /**
     * Template read in initView; it supplies the page texts, the sample dialog content and the
     * auth type.
     */
    private var paymentIDCardFormInfo: PaymentIDCardFormInfo? = null // 身份认证模版信息
    /**
     * Copied from the template's authType. It is sent on submit and attached to the finish result.
     */
    private var payAuthType: String? = null // 身份证认证类型
    /**
     * Set by showImage from photoUploadLive. submit needs a non-blank materialId here, and
     * clearUploadData blanks its fields instead of nulling it.
     */
    private var uploadDataResult: UploadDataResult? = null

    /**
     * Same instance that setViewModel returns; used to call uploadAuthInfo and to post
     * authTypeLive.
     */
    private lateinit var paymentCreditAuthVM: PaymentCreditAuthVM

    /**
     * Transaction number from the arguments, sent as txnNo on submit.
     */
    private var txn: String? = null

    /**
     * Created on first use by launch or handleActivityResult. Capture results go to
     * CameraCaptureResultListener.
     */
    private val cameraCaptureHelper: CameraCaptureHelper<File> by lazy {
        CameraCaptureHelper.with(File::class.java, this).setOnResultListener(
            CameraCaptureResultListener(this@PaymentAuthIDCardFragment)
        )
    }

    /**
     * Path of a local image file; deleteImage removes it when the photo is cleared and in
     * onDestroy.
     */
    var localUrl: String? = null

    companion object {
        const val TAG = "PaymentIDCardAuthFragment"
        /**
         * The keys written here must match the ones initView reads, and the template travels
         * through putSerializable.
         */
        fun newInstance(
            txn: String?,
            paymentIDCardFormInfo: PaymentIDCardFormInfo?
        ): PaymentAuthIDCardFragment {
            val fragment = PaymentAuthIDCardFragment()
            val args = Bundle()
            args.putSerializable("key_payment_auth_idcard_info", paymentIDCardFormInfo)
            args.putString("key_payment_auth_txn", txn)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PaymentFragmentIdcardAuthBinding {
        // Inflates with the fragment's own layoutInflater and ignores the container.
        return PaymentFragmentIdcardAuthBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        // When arguments are null, txn, template and auth type stay null and the page keeps the
        // layout's default texts.
        arguments?.run {
            txn = getString("key_payment_auth_txn")
            paymentIDCardFormInfo =
                getSerializable("key_payment_auth_idcard_info") as? PaymentIDCardFormInfo
            paymentIDCardFormInfo?.run {
                payAuthType = authType
            }
            // Runs inside the arguments block, so the page texts are only filled when arguments
            // exist.
            initPageInfo()
        }
        addClickViews(
            mViewBinding.tvIdcardTips,
            mViewBinding.llTakePic,
            mViewBinding.ivClear,
            mViewBinding.tvAuthBankcardSubmit
        )
    }

    override fun getStateLayout(): StateLayout {
        return mViewBinding.paymentStateLayout
    }

    override fun setViewModel(): PaymentCreditAuthVM {
        // The view model is scoped to the activity, so its LiveData is shared with other fragments
        // in that activity. These observers follow this fragment's lifecycle.
        val viewModel =
            ViewModelProvider(requireActivity()).get(PaymentCreditAuthVM::class.java).apply {
                photoUploadLive.observe(this@PaymentAuthIDCardFragment) {
                    showImage(it)
                }
                bizErrorLive.observe(this@PaymentAuthIDCardFragment) {
                    this@PaymentAuthIDCardFragment.onBizError(it)
                }
                uploadResultLive.observe(this@PaymentAuthIDCardFragment) {
                    handleUploadResult(it)
                }
            }
        paymentCreditAuthVM = viewModel
        return viewModel
    }

    private fun initPageInfo() {
        paymentIDCardFormInfo?.run {
            if (title.isNotNullOrEmptyOrBlank()) {
                mViewBinding.tvIdcardTitle.text = title
            }
            if (chartDesc.isNotNullOrEmptyOrBlank()) {
                mViewBinding.tvIdcardDes.text = chartDesc
            }
            if (tips.isNotNullOrEmptyOrBlank()) {
                mViewBinding.tvIdcardContent.text = tips
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            // 样例图片点击
            mViewBinding.tvIdcardTips -> {
                // Skipped when no feature provider is configured.
                FTPaymentSDK.paymentConfig.featureProvider?.analyse(
                    "PayVerifyPageIconClick",
                    null
                )
                showTipDialog()
            }
            // 拍照
            mViewBinding.llTakePic -> {
                takePicture()
            }
            // 清除已上传图片
            mViewBinding.ivClear -> {
                clearImage()
            }
            mViewBinding.tvAuthBankcardSubmit -> {
                submit()
            }
        }
    }

    private fun showTipDialog() {
        paymentIDCardFormInfo?.run {
            // Nothing is shown when there is no template.
            PaymentIDCardTipDialog.Builder(requireActivity() as Activity)
                .setTitle(sampleTitle)
                .setUrl(samplePhoto)
                .setButton(sampleButton)
                .show()
        }
    }

    /**
     * 调用相机拍照
     */
    private fun takePicture() {
        // This returns true when camera access was denied earlier. In that case a dialog pointing
        // to the settings screen appears instead of the camera; otherwise the camera is launched
        // directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity() as Activity,
                Manifest.permission.CAMERA
            )
        ) {
            showCameraPermissionDialog()
        } else {
            cameraCaptureHelper.launch()
        }
    }

    /**
     * 清除图片
     */
    private fun clearImage() {
        clearUploadData()
        mViewBinding.llExample.visibility = View.VISIBLE
        // Resource id 0 clears the current drawable before the view is hidden.
        mViewBinding.ivPic.setImageResource(0)
        mViewBinding.ivPic.visibility = View.GONE
        mViewBinding.ivClear.visibility = View.GONE
        // The local file is removed after the UI has returned to the example state.
        deleteImage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        cameraCaptureHelper.handleActivityResult(requestCode, resultCode, data)
    }

    private fun deleteImage() {
        if (localUrl != null && localUrl.isNotNullOrEmptyOrBlank()) {
            val file = File(localUrl!!)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    private fun submit() {
        // A blank or missing materialId, for example after clearImage or a -2000 error, stops
        // submission and shows a toast.
        if (uploadDataResult?.materialId.isNotNullOrEmptyOrBlank()) {
            val uploadParam = PaymentAuthUploadRequest()
            uploadParam.txnNo = txn
            val riskAuthInfo = PaymentRiskAuthInfo()
            riskAuthInfo.payAuthType = payAuthType
            // JSONObject.put can throw; a failure is printed and the photo field falls back to an
            // empty string, so the request is still sent.
            riskAuthInfo.cardPhotoJson = try {
                JSONObject().apply {
                    put("materialId", uploadDataResult?.materialId)
                    put("objectKey", uploadDataResult?.url)
                }.toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }
            uploadParam.riskAuthInfo = riskAuthInfo
            // The server's answer arrives through uploadResultLive and is handled by
            // handleUploadResult.
            paymentCreditAuthVM.uploadAuthInfo(requireActivity(), uploadParam)
        } else {
            CusToast.showToast(requireActivity(), getString(R.string.payment_auth_idcard_upload_check_error))
        }
    }

    /**
     * 展示相机权限申请弹框
     */
    internal fun showCameraPermissionDialog() {
        // Outside touches and back presses do not dismiss the dialog, so only the cancel or
        // settings button closes it.
        PromptDialog.Builder()
            .setDismissOnTouchOutside(false)
            .setDismissOnBackPressed(false)
            .setTitle(getString(R.string.payment_auth_permission_dialog_title))
            .setContent(getString(R.string.payment_auth_permission_dialog_content))
            .setLeftButton(getString(R.string.payment_auth_permission_dialog_cancel)) { _, popup ->
                popup!!.dismiss()
            }.setRightButton(getString(R.string.payment_auth_permission_dialog_setting)) { _, popup ->
                popup!!.dismiss()
                PermissionUtils.startPermissionSettingActivity(requireActivity() as Activity)
            }.build(requireActivity()).showDialog()
    }

    private fun showImage(result: UploadDataResult?) {
        // The result is stored even when null or when its tempFileUrl is blank, and in those cases
        // the preview is left unchanged.
        uploadDataResult = result
        if (result != null && result.tempFileUrl.isNotNullOrEmptyOrBlank()) {
            mViewBinding.llExample.visibility = View.GONE
            mViewBinding.ivPic.visibility = View.VISIBLE
            mViewBinding.ivClear.visibility = View.VISIBLE
            mViewBinding.ivPic.load(result.tempFileUrl)
        }
    }

    private fun onBizError(error: PaymentBizErrorResultBean?) {
        error?.run {
            // Code -2000 blanks the stored upload so a new photo is needed and shows a fixed
            // message; any other code shows the server's errorMsg. Both cases are tracked with the
            // error message.
            if (-2000 == error.code) {
                clearUploadData()
                CusToast.showToast(
                    requireActivity(),
                    getString(R.string.payment_auth_idcard_photo_upload_error)
                )
            } else {
                CusToast.showToast(
                    requireActivity(),
                    error.errorMsg
                )
            }
            PaymentTrackControl.getInstance()
                .trackEvent(
                    "auth_idcard_upload_img_error",
                    error.errorMsg
                )
        }
    }

    private fun handleUploadResult(result: PaymentAuthUploadResultBean?) {
        result?.run {
            // Status 0 posts IDCARD_FINISH carrying the auth type, and 1 posts CANCEL. Any other
            // status only shows alertMsg's tip, if present, and leaves authTypeLive unchanged.
            when (status) {
                0 -> {
                    var type = PaymentAuthResultBean("IDCARD_FINISH")
                    type.cardAuthType = payAuthType
                    // Setting the shared activity-scoped value lets observers outside this
                    // fragment react to the finished verification.
                    paymentCreditAuthVM.authTypeLive.value = type
                }
                1 -> {
                    paymentCreditAuthVM.authTypeLive.value =
                        PaymentAuthResultBean(
                            "CANCEL"
                        )
                }
                else -> {
                    if (alertMsg != null) {
                        CusToast.showToast(
                            requireActivity(),
                            alertMsg.tipMsg
                        )
                    }
                }
            }
        }
    }

    private fun clearUploadData() {
        // Only the ids are blanked; the preview stays visible unless clearImage also resets the
        // views.
        uploadDataResult?.run {
            materialId = ""
            url = ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the local image when the fragment is destroyed, even if it was never submitted.
        deleteImage()
    }
}
