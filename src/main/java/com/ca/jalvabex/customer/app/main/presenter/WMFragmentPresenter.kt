/*
 * Presenter for the home module host. It switches visible module fragments by tag and forwards
 * host Activity callbacks (permission results, activity results, post-resume, trim memory, user
 * leave hint) to child fragments. Each forwarding method acts only on fragments that are already
 * added, and every one except the refresh dispatch acts only on HomeFlutterContainerFragment
 * instances. It also reports top tab bar metrics through a lazily built use case with all
 * user-facing messages suppressed.
 */
package com.ca.jalvabex.customer.app.main.presenter

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.customer.app.main.OnWMRefreshTabClickListener
import com.ca.jalvabex.customer.app.main.WMFragmentContact
import com.ca.jalvabex.customer.app.main.view.fragments.HomeFlutterContainerFragment
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.model.common.AppModuleEnums
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest

/**
 *首页 wmModule
 */
class WMFragmentPresenter : BasePresenter<WMFragmentContact.View>(), WMFragmentContact.Presenter {

    /**
     * Built on the first report and bound to the lifecycle owner that getLifecycleOwnerCompat
     * returns at that moment.
     */
    private val grafanaMetricUseCase: ReportGrafanaMetricUseCase by lazy {
        ReportGrafanaMetricUseCase(
            getLifecycleOwnerCompat(),
            CommonApiRepository()
        )
    }

    /**
     * Module fragments sit in [fragmentManager] under their module's value as tag (as
     * MainV2FragmentFactory.removeAllFragment finds them): the one of [preTab] is hidden and the one
     * of [directTab] shown. A module without an added fragment is skipped.
     */
    override fun changeModuleFragment(
        fragmentManager: FragmentManager,
        preTab: AppModuleEnums,
        directTab: AppModuleEnums
    ) {
        // Returning early avoids opening a transaction that would hide and then show the same
        // fragment.
        if (preTab == directTab) return
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag(preTab.value)?.takeIf { it.isAdded }?.let { transaction.hide(it) }
        fragmentManager.findFragmentByTag(directTab.value)?.takeIf { it.isAdded }?.let { transaction.show(it) }
        // commitAllowingStateLoss does not throw if the host state is already saved, but the hide
        // and show may then be lost when the state is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun dispatchRefreshWMHomePage(fragment: Fragment) {
        // The refresh is forwarded only to an added fragment that implements
        // OnWMRefreshTabClickListener; any other fragment is ignored.
        if (fragment.isAdded && fragment is OnWMRefreshTabClickListener) {
            fragment.onRefreshTabClick()
        }
    }

    override fun dispatchOnRequestPermissionsResult(
        fragments: List<Fragment>,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Fragments of other types, or ones not yet added, are skipped; an empty list does
        // nothing.
        fragments.filterIsInstance<HomeFlutterContainerFragment>()
            .filter { it.isAdded }
            .forEach {
                it.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
    }

    override fun dispatchOnActivityResult(
        fragment: Fragment,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Takes a single fragment rather than a list and passes the request code, result code and
        // data through unchanged.
        if (fragment.isAdded && fragment is HomeFlutterContainerFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun dispatchOnPostResume(fragment: Fragment) {
        if (fragment.isAdded && fragment is HomeFlutterContainerFragment) {
            fragment.onPostResume()
        }
    }

    override fun dispatchOnTrimMemory(fragments: List<Fragment>, level: Int) {
        // The trim level is passed unchanged to every added Flutter container in the list.
        fragments.filterIsInstance<HomeFlutterContainerFragment>()
            .filter { it.isAdded }
            .forEach {
                it.onTrimMemory(level)
            }
    }

    override fun dispatchOnUserLeaveHint(fragments: List<Fragment>) {
        fragments.filterIsInstance<HomeFlutterContainerFragment>()
            .filter { it.isAdded }
            .forEach {
                it.onUserLeaveHint()
            }
    }

    override fun reportTopTabBarGrafanaMetric(name: String, value: String) {
        // The name and value become a ReportGrafanaMetricRequest; with login handling and error
        // toasts off, a failed report is not shown to the user.
        grafanaMetricUseCase.ktxExecute2Inner(UseCaseExecuteOption<ReportGrafanaMetricRequest, Any, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = ReportGrafanaMetricRequest(name, value = value)
            supportLogin = false
            apiErrorAutoToast = false
            supportLogin = false
            // 静默执行，不弹出任何提示
            bizCommonToast = { }
            errorToast = { }
        })
    }
}
