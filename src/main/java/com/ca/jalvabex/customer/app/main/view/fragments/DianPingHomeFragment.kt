/*
 * Supplies the dianping home page as an embedded Flutter screen, built from a route string on
 * request from the parent container.
 */
package com.ca.jalvabex.customer.app.main.view.fragments

import androidx.fragment.app.Fragment

import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil

/**
 * 点评模块主页
 * 通过Flutter 实现，父Fragment 内部使用FlutterFragment 作为子Fragment
 */
class DianPingHomeFragment : HomeFlutterContainerFragment() {
    override fun createChildFlutterFragment(): Fragment {
        // The result is cast to Fragment, so a non-Fragment result throws ClassCastException.
        return FTFlutterUtil.initFragment(requireActivity(), "jalvabex://dianping/embed-home", null)
            as Fragment
    }
}
