/*
 * Identity-card screen that shows one fragment at a time inside fl_authentication. initData picks
 * the first fragment from the stored ID card: blank means upload, otherwise edit. After that, page
 * changes arrive through UserIdCardUploadViewModel's change-page LiveData, and the type code
 * decides whether to show upload, confirm or edit. Each switch replaces whatever fragment is in
 * the container.
 */
package com.ca.jalvabex.customer.app.userinfo.view

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.userinfo.model.UserIdCardUploadViewModel
import com.ca.jalvabex.customer.app.userinfo.view.authentication.AuthenticationEditFragmentV2
import com.ca.jalvabex.customer.app.userinfo.view.authentication.UploadingFragmentV2
import com.ca.jalvabex.customer.app.userinfo.view.authentication.UploadingSureFragmentV2
import com.ca.jalvabex.customer.databinding.ActivityAuthenticationBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

class UserAuthenticationInfoActivity : KTXSupportBaseActivity<ActivityAuthenticationBinding, UserAuthenticationInfoPresenter>(), UserAuthenticationInfoView {


    override fun createViewBinding(): ActivityAuthenticationBinding =
        ActivityAuthenticationBinding.inflate(layoutInflater)

    override fun createFactory(): IPresenter.Factory<UserAuthenticationInfoPresenter> =
        IPresenter.Factory { UserAuthenticationInfoPresenter() }

    /**
     * Assigned in initView, so reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var changePageViewModel: UserIdCardUploadViewModel

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.cusTitle.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                this@UserAuthenticationInfoActivity.finish()
            }

            override fun onRightClickCallback() {
            }

        })

        // Scoped to this activity, so anything that asks for it through this activity gets this
        // same instance and its LiveData.
        changePageViewModel =
            ViewModelProvider(this).get(UserIdCardUploadViewModel::class.java)

        // "1" shows upload, "2" shows confirm with change.idCard, and "3" shows edit. Any other
        // type is ignored. The observer is bound to this activity's lifecycle.
        changePageViewModel.registerChangePageLiveDataObserver(this){ change ->
            when (change.type) {
                "1" -> {
                    attachUploadFragment()
                }
                "2" -> {
                    attachUploadConfirmFragment(change.idCard)
                }
                "3" -> {
                    attachAuthenticationEditFragment()
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val idCard = UserInfoHolder.getmInstance().userInfoIdCard
        // Null, "" and whitespace-only values such as "  " all count as blank and lead to the
        // upload fragment.
        if (idCard.isNullOrBlank()) {
            attachUploadFragment()
        } else {
            attachAuthenticationEditFragment()
        }
    }
    private fun attachUploadFragment() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // replace removes whatever fragment the container holds, so only one of the three is ever
        // attached there.
        ft.replace(
            R.id.fl_authentication, UploadingFragmentV2()
        )
        // The transaction is allowed even after state has been saved, so a switch can still happen
        // while the activity is stopping, but it may be missing after a restore.
        ft.commitAllowingStateLoss()
    }

    private fun attachUploadConfirmFragment(imagePath: String) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // The value passed in is change.idCard; the confirm fragment receives it under the
        // "imagePath" key.
        val args = bundleOf("imagePath" to imagePath)
        // The fragment is built through the fragment factory, and its arguments are set before the
        // replace so they are there when it is attached.
        val uploadingSureFragmentV2 =  fm.fragmentFactory.instantiate(
            ClassLoader.getSystemClassLoader(),
            UploadingSureFragmentV2::class.java.name
        )
        uploadingSureFragmentV2.arguments = args
        ft.replace(
            R.id.fl_authentication, uploadingSureFragmentV2
        )
        ft.commitAllowingStateLoss()
    }


    private fun attachAuthenticationEditFragment() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(
            R.id.fl_authentication, AuthenticationEditFragmentV2()
        )
        ft.commitAllowingStateLoss()
    }


}
