/*
 * Lets the user supply an ID card image, either from the camera or from the photo picker, chosen
 * through a bottom media dialog. The dialog's take action first asks for camera permission and
 * opens the camera only when that request succeeds. Its select action opens the picker straight
 * away. Both helpers are built lazily, tied to this fragment and its lifecycle, and hand their
 * results to listener objects that receive this fragment. Activity results reach them only because
 * onActivityResult forwards each one to both helpers.
 */
package com.ca.jalvabex.customer.app.userinfo.view.authentication

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ui.MediaSelectorBottomDialog
import ca.jalvabex.common.ui.OnActionListener
import ca.jalvabex.common.ui.SupportType
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.userinfo.model.UserIdCardUploadViewModel
import com.ca.jalvabex.customer.databinding.FragmentAuthenticationUploadingBinding
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.CameraData
import com.jalvabex.ca.permission.model.PermissionData
import com.jalvabex.ca.picture_selector.CameraCaptureHelper
import com.jalvabex.ca.picture_selector.PhotoPickerHelper
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.io.File

/**
 * 查看上传成功更改成功后状态
 */
class UploadingFragmentV2 : KTXSupportBaseFragment<FragmentAuthenticationUploadingBinding, UploadingPresenterImpl>(),
    UploadingFragmentView {
    private var idCardUploadModel: UserIdCardUploadViewModel? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAuthenticationUploadingBinding {
        return FragmentAuthenticationUploadingBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<UploadingPresenterImpl> {
        return IPresenter.Factory { UploadingPresenterImpl() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.tvSendUploading.onClick {
            changeUserIdentityCard()
        }
        // Passing the activity makes this the activity-scoped instance, so sibling fragments in
        // the same activity share it; the field stays null when the fragment has no activity.
        idCardUploadModel = activity?.let { ViewModelProvider(it).get(UserIdCardUploadViewModel::class.java) }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    private fun changeUserIdentityCard(){
        MediaSelectorBottomDialog.showDialog(
            childFragmentManager,
            viewLifecycleOwner,
            SupportType.IMAGE,
            object : OnActionListener{
                // Camera path: permission request first, then openCamera from its success
                // callback.
                override fun onTakeAction() {
                    requestPermission()
                }

                // Picker path: despite the method name, this launches the photo picker, not the
                // camera, and needs no permission here.
                override fun onSelectAction() {
                    takePhoto()
                }
            })
    }

    private fun takePhoto(){
          photoPickerHelper.launch()
    }

    private fun openCamera(){
        cameraCaptureHelper.launch()
    }

    /**
     * The declared type requires setOnResultListener to return the helper itself. The helper is
     * created on first use, either at launch or in onActivityResult, and is registered as a
     * lifecycle observer at that moment.
     */
    private val photoPickerHelper: PhotoPickerHelper<File> by lazy {
        PhotoPickerHelper<File>(File::class.java).apply {
            setFragment(this@UploadingFragmentV2)
            this@UploadingFragmentV2.lifecycle.addObserver(this)
        }.setOnResultListener(PhotoPickerResultListener(this@UploadingFragmentV2))
    }

    /**
     * Built the same way as the picker helper, but it reports results to
     * CameraCaptureResultListener.
     */
    private val cameraCaptureHelper: CameraCaptureHelper<File> by lazy {
        CameraCaptureHelper<File>(File::class.java).apply {
            setFragment(this@UploadingFragmentV2)
            this@UploadingFragmentV2.lifecycle.addObserver(this)
        }.setOnResultListener(CameraCaptureResultListener(this@UploadingFragmentV2))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result goes to both helpers in turn, so touching them here also builds any helper
        // not created yet.
        photoPickerHelper.handleActivityResult(requestCode, resultCode, data)
        cameraCaptureHelper.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * 请求相机权限
     */
    private fun requestPermission(){

        val permissions = arrayOf(Manifest.permission.CAMERA)
        val dialogDescription=resources.getString(R.string.dialogDesc_photoPermission)
        // trimIndent strips the blank first and last lines and the shared indent, so a one-line
        // description passes through as just that text.
        val data  = CameraData(
            permissions,
            """
             $dialogDescription
             """.trimIndent())

        // Only onSuccess is overridden, so the camera opens only after a grant; this code takes no
        // action on any other outcome.
        FTPermissionManager().request(childFragmentManager,data, object : OnRequestPermissionListener {
            /**
             * 权限申请成功
             */
            override fun onSuccess(data: PermissionData) {
                openCamera()
            }
        })
    }
}
