/*
 * Chooses which home screen fragment to show, based on the isJumpCnHome flag in ApplicationMemory,
 * and reaches callers through a lazily built shared instance.
 */
package com.ca.jalvabex.customer.app.p_main.home.common

import androidx.fragment.app.Fragment

import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.app.main.view.child_fragment.WMModuleChHomeFragment
import com.ca.jalvabex.customer.app.main.view.child_fragment.WMModuleEnHomeFragment

import kotlin.LazyThreadSafetyMode

/**
 * 首页路由
 */
class HomeRoute {

    companion object {

        /**
         * Created on first access. SYNCHRONIZED mode means concurrent first reads still produce a
         * single instance.
         */
        val instance: com.ca.jalvabex.customer.app.p_main.home.common.HomeRoute by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            com.ca.jalvabex.customer.app.p_main.home.common.HomeRoute()
        }
    }

    /**
     * 获取首页
     *
     * @return Fragment
     */
    val homeFragment: Fragment
        get() {
            // The flag is read on every access, and each read builds a new fragment instance.
            return if (isShowChHome()) {
                WMModuleChHomeFragment()
            } else {
                WMModuleEnHomeFragment()
            }
        }


    /**
     * 判断是否显示中文首页
     * true:显示国内首页
     * false：显示海外首页
     * @return boolean
     */
    private fun isShowChHome(): Boolean {
        return ApplicationMemory.getInstance().isJumpCnHome()
    }

}
