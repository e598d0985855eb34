/*
 * Shows the user's current ID card image and lets them delete it or replace it with a picture from
 * the gallery or camera. Deleting asks for confirmation in a prompt dialog and then hands the card
 * value to the presenter. On success it shows a toast and asks the activity-scoped view model to
 * switch to the upload page. Replacing opens a media selector, and the camera route requests
 * CAMERA permission first. The picker and camera helpers are created lazily and watch this
 * fragment's lifecycle, and activity results are forwarded to them. After a user info update the
 * image is reloaded from UserInfoHolder.
 */
package com.ca.jalvabex.customer.app.userinfo.view.authentication

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ui.MediaSelectorBottomDialog
import ca.jalvabex.common.ui.OnActionListener
import ca.jalvabex.common.ui.SupportType
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.userinfo.model.UserIdCardUploadViewModel
import com.ca.jalvabex.customer.app.userinfo.presenter.AuthenticationEditPresenter
import com.ca.jalvabex.customer.databinding.FragmentAuthenticationEditLayoutBinding
import com.ca.jalvabex.customer.utils.PictureUtils
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.CameraData
import com.jalvabex.ca.permission.model.PermissionData
import com.jalvabex.ca.picture_selector.CameraCaptureHelper
import com.jalvabex.ca.picture_selector.PhotoPickerHelper
import com.yalantis.ucrop.UCrop
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import java.io.File
import kotlin.text.isNullOrBlank
import org.jetbrains.anko.sdk27.coroutines.onClick

class AuthenticationEditFragmentV2 : KTXSupportBaseFragment<FragmentAuthenticationEditLayoutBinding,
        AuthenticationEditPresenter>(), AuthenticationEditFragmentInterface {
    /**
     * Crop output is capped at 300 by 190 dp, converted to pixels, so a replacement card image
     * never exceeds that size.
     */
    private val cropOption: UCrop.Options by lazy {
        UCrop.Options().apply {
            withMaxResultSize(300.dp2px, 190.dp2px)
        }
    }
    /**
     * Created on first access, which may be a forwarded activity result rather than a launch;
     * cropping uses cropOption, and picked files go to a PhotoPickedListener holding this
     * fragment.
     */
    private val photoPickerHelper: PhotoPickerHelper<File> by lazy {
        PhotoPickerHelper(File::class.java).apply {
            setFragment(this@AuthenticationEditFragmentV2)
            lifecycle.addObserver(this)
            setCropEnabled(true)
            setCropOptions(cropOption)
            setOnResultListener(PhotoPickedListener(this@AuthenticationEditFragmentV2))
        }
    }
    /**
     * Unlike the picker, no crop options are set here, so camera captures reach
     * CameraCaptureListener uncropped.
     */
    private val cameraCaptureHelper: CameraCaptureHelper<File> by lazy {
        CameraCaptureHelper(File::class.java).apply {
            setFragment(this@AuthenticationEditFragmentV2)
            lifecycle.addObserver(this)
            setOnResultListener(CameraCaptureListener(this@AuthenticationEditFragmentV2))
        }
    }
    /**
     * Shared with the host activity; it stays null if initView runs with no activity, and then a
     * successful delete skips the switch to the upload page.
     */
    private var idCardUploadModel: UserIdCardUploadViewModel? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAuthenticationEditLayoutBinding {
        return FragmentAuthenticationEditLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<AuthenticationEditPresenter> {
        return IPresenter.Factory { AuthenticationEditPresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.tvDeleteAuthenticationEdit.onClick {
            // A null or blank stored card makes the delete button do nothing, so no dialog
            // appears.
            val userIdCard = UserInfoHolder.getmInstance().userInfoIdCard
            if (!userIdCard.isNullOrBlank()) {
                showDeleteIdCardDialog(userIdCard)
            }
        }
        viewBinding.tvChangeAuthenticationEdit.onClick {
            showPhotoPickDialog()
        }
        // Scoped to the activity so that other fragments in the same activity see the same view
        // model instance.
        idCardUploadModel = activity?.let { ViewModelProvider(it).get(UserIdCardUploadViewModel::class.java) }
    }

    private fun showPhotoPickDialog() {
        var mediaSelectorBottomDialog = MediaSelectorBottomDialog


        // The take action goes through the camera permission request, while the select action
        // launches the gallery picker via takePhoto.
        mediaSelectorBottomDialog.showDialog(childFragmentManager, viewLifecycleOwner, SupportType.IMAGE, object : OnActionListener {
                    override fun onTakeAction() {
                        requestPermission()
                    }

                    override fun onSelectAction() {
                        takePhoto()
                    }
                })
    }

    private fun takePhoto() {
        photoPickerHelper.launch()
    }

    //直接调用拍照
    private fun openCamera() {
        cameraCaptureHelper.launch()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to both helpers whatever the request code, so each helper must
        // tell its own results apart.
        photoPickerHelper.handleActivityResult(requestCode, resultCode, data)
        cameraCaptureHelper.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * The camera opens only from onSuccess; no other callback is overridden, so a refusal simply
     * leaves the screen as it was.
     */
    private fun requestPermission() {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        // trimIndent drops the surrounding blank lines and indentation, leaving only the resource
        // text as the rationale.
        val rationale = """
             ${resources.getString(R.string.dialogDesc_photoPermission)}
             """.trimIndent()
        FTPermissionManager().request(
                childFragmentManager,
                CameraData(permissions, rationale),
                object : OnRequestPermissionListener {
                    override fun onSuccess(data: PermissionData) {
                        openCamera()
                    }
                })
    }

    /**
     * The card value read at click time is what the presenter deletes on confirm; cancel only
     * dismisses.
     */
    private fun showDeleteIdCardDialog(idCard: String) {
        val builder = PromptDialog.Builder()
        builder.hiddenTitle()
        builder.setContent(getString(R.string.dialogDesc_sureDelete))
        builder.setRightButton(getString(R.string.dialogBtn_sure)) { _, dialog ->
            dialog.dismiss()
            supportPresenter.startDeleteUserIdCard(idCard)
        }
        builder.setLeftButton(getString(R.string.dialogBtn_cancel)) { _, dialog ->
            dialog.dismiss()
        }
        // activity!! throws if the fragment is detached when the dialog is built.
        builder.build(activity!!).showDialog()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initIdCardView()
    }

    /**
     * It reads the card from UserInfoHolder on every call and turns it into a full URL, showing a
     * 250 by 164 placeholder while loading and on error.
     */
    private fun initIdCardView() {
        val curIdCard = UserInfoHolder.getmInstance().userInfoIdCard
        var realUrl  = Utils.assembleImageUrl(curIdCard)
        viewBinding.ivCardAuthenticationEdit.setPlaceHolder(PictureUtils.getPlaceholderPic(250,
                164)).setErrorHolder(PictureUtils.getPlaceholderPic(250,164)).loadThumbnail(realUrl)
    }

    override fun onDeletedIdCardSuccess() {
        showToast(R.string.toastAuthentication_deleteSucess)
        idCardUploadModel?.changeToUploadPage()
    }
    /**
     * This and the next two overrides only run the interface's default behaviour.
     */
    override fun onUploadIdCardFailed() {
        super<AuthenticationEditFragmentInterface>.onUploadIdCardFailed()
    }

    override fun onUploadIdCardSuccess() {
        super<AuthenticationEditFragmentInterface>.onUploadIdCardSuccess()
    }

    /**
     * Reloading here shows the image for whatever card UserInfoHolder now holds before the change
     * toast appears.
     */
    override fun updateUserInfoSuccess() {
        super<AuthenticationEditFragmentInterface>.updateUserInfoSuccess()
        initIdCardView()
        showToast(R.string.toastAuthentication_changeSucess)
    }

    override fun updateUserInfoFailed() {
        super<AuthenticationEditFragmentInterface>.updateUserInfoFailed()
    }
}
