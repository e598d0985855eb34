/*
 * Compliance screen with two rows, terms and privacy, each opening the matching legal page. The
 * activity is its own listener for the title bar and both rows, registered in initView, and
 * onClick tells the rows apart by view id. Link values are read from ApplicationMemory at tap
 * time, so the values current at the moment of the click are used. The left title button closes
 * the screen.
 */
package com.ca.jalvabex.customer.app.setting.view

import android.os.Bundle
import android.view.View

import ca.jalvabex.android.login.utils.PrivacyLink
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.app.setting.presenter.ComplianceV2Presenter
import com.ca.jalvabex.customer.databinding.ActivityComplianceBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

class ComplianceV2Activity :KTXSupportBaseActivity<ActivityComplianceBinding, ComplianceV2Presenter>(),ComplianceV2IView,CusToolBar.ClickListener, View.OnClickListener{
    override fun createViewBinding(): ActivityComplianceBinding {
        return ActivityComplianceBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<ComplianceV2Presenter?>? {
        return IPresenter.Factory { ComplianceV2Presenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.cusTitle.setTitleClickListener(this)
        mViewBinding.termsRl.setOnClickListener(this)
        mViewBinding.privacyRl.setOnClickListener(this)
    }

    /**
     * No data is loaded for this screen.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onLeftClickCallback() {
        finish()
    }

    override fun onRightClickCallback() {
    }

    /**
     * Dispatches on view id: the terms row opens the user agreement, the privacy row the privacy
     * policy, each under its own title. Clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches neither row and falls to the empty else.
        when(v?.id) {
            mViewBinding.termsRl.id -> {
                PrivacyLink.directToTerms(this, ApplicationMemory.getInstance().userAgreement)
            }

            mViewBinding.privacyRl.id -> {
                PrivacyLink.directToPrivacy(this, ApplicationMemory.getInstance().getPrivacyPolicy(""))
            }

            else -> {
            }
        }
    }

}
