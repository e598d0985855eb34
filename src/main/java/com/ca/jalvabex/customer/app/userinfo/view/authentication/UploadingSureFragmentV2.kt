/*
 * Shows the ID card image whose path arrives in the intent and uploads it when the user confirms.
 * The confirm tap sends the path to the presenter. When the presenter calls back with
 * updateUserInfoSuccess, a toast is shown and the shared view model is told to switch to the edit
 * page.
 */
package com.ca.jalvabex.customer.app.userinfo.view.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ui.glide.GlideUtils
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.userinfo.model.UserIdCardUploadViewModel
import com.ca.jalvabex.customer.app.userinfo.presenter.UploadingSurePresenterV2
import com.ca.jalvabex.customer.databinding.FragmentAuthenticationUploadingSureBinding
import com.ca.jalvabex.customer.utils.PictureUtils
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 确认上传身份证图片页面
 */
class UploadingSureFragmentV2 :
    KTXSupportBaseFragment<FragmentAuthenticationUploadingSureBinding, UploadingSurePresenterV2>(),
    UploadingSureFragmentView {

    private var idCardUploadModel: UserIdCardUploadViewModel? = null
    /**
     * Read from the intent through IntentStringProperty; it may be null.
     */
    private val imagePath: String? by IntentStringProperty()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAuthenticationUploadingSureBinding {
        return FragmentAuthenticationUploadingSureBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<UploadingSurePresenterV2> {
        return IPresenter.Factory { UploadingSurePresenterV2() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.tvSendUploadingSure.onClick {
            // With a null path the tap does nothing, so no upload is started.
            imagePath?.let {
                supportPresenter.onStartUploadIdCard(it)
            }
        }
        // Activity-scoped, so it is the same instance the other upload fragments use.
        idCardUploadModel = activity?.let { ViewModelProvider(it).get(UserIdCardUploadViewModel::class.java) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The same 250 by 164 placeholder is passed for both image slots.
        GlideUtils.getInstance()
            .loadContextBitmap(
                context, imagePath, viewBinding.ivCardUploadingSure,
                PictureUtils.getPlaceholderPic(250, 164),
                PictureUtils.getPlaceholderPic(250, 164)
            )
    }

    override fun updateUserInfoSuccess() {
        // The base handling runs before the toast and the page switch.
        super.updateUserInfoSuccess()
        showToast(R.string.toastAuthentication_uploadingSucess)
        // 返回编辑页面
        idCardUploadModel?.changeToEditPage()
    }

}
