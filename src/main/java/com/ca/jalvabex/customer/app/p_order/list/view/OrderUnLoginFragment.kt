/*
 * Placeholder for the order area while the user is logged out, with two actions: changing the
 * language and starting login. It loads no data and uses an EmptyPresenter.
 */
package com.ca.jalvabex.customer.app.p_order.list.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.EmptyPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.setting.view.ChangeLanguageV2Activity
import com.ca.jalvabex.customer.databinding.OrderUnLoginFragmentLayoutBinding

/**
 *  未登录时的Fragment
 */
class OrderUnLoginFragment : KTXSupportBaseFragment<OrderUnLoginFragmentLayoutBinding, EmptyPresenter>(), IView {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): OrderUnLoginFragmentLayoutBinding {
        return OrderUnLoginFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<EmptyPresenter> {
        return IPresenter.Factory<EmptyPresenter> { EmptyPresenter() }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val root = viewBinding.root
        // Top padding equal to the status bar height keeps the content out from under the status
        // bar.
        root.setPadding(0, StatusBarUtils.getStatusBarHeight(root.context), 0, 0)
        //修改语言
        viewBinding.cusChangeLanguage.onNoDoubleClickListener {
            // The context is null once the fragment is detached; a tap then does nothing.
            context?.let {
                val intent = Intent(it, ChangeLanguageV2Activity::class.java)
                startActivity(intent)
            }
        }
        viewBinding.tvLogin.onNoDoubleClickListener {
            // Login needs the host activity, so the tap is ignored while the fragment is detached.
            activity?.let {
                FTLoginUnifyManager.getInstance().startLogin(it)
            }
        }
    }


}
