/*
 * Declares the view–presenter contract for the screen that hosts the module fragments. The
 * presenter swaps the visible module fragment between two tabs and forwards activity events to the
 * fragments it is given: memory trimming, user leave hint, activity results, post-resume,
 * permission results and a home page refresh. It also reports a top tab bar metric. The View adds
 * nothing beyond IView.
 */
package com.ca.jalvabex.customer.app.main

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.model.common.AppModuleEnums

interface WMFragmentContact {

    interface View : IView {

    }

    interface Presenter : IPresenter<View> {

        fun changeModuleFragment(
            fragmentManager: FragmentManager,
            preTab: AppModuleEnums,
            directTab: AppModuleEnums
        )

        /**
         * The list-taking methods pass an event to several fragments at once, while the
         * single-Fragment methods target one fragment.
         */
        fun dispatchOnTrimMemory(fragments: List<Fragment>, level: Int)
        fun dispatchOnUserLeaveHint(fragments: List<Fragment>)
        fun dispatchOnActivityResult(
            fragment: Fragment,
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        )

        fun dispatchOnPostResume(fragment: Fragment)
        fun dispatchRefreshWMHomePage(fragment: Fragment)
        fun dispatchOnRequestPermissionsResult(
            fragments: List<Fragment>,
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        )

        /**
         * Reports a Grafana metric [name] of the home top tab bar with [value] (the module shown).
         */
        fun reportTopTabBarGrafanaMetric(name: String, value: String)

    }
}
