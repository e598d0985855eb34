/*
 * Supplies the local-life home page as a Flutter child fragment opened at its embedded-home route.
 */
package com.ca.jalvabex.customer.app.main.view.fragments

import androidx.fragment.app.Fragment

import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil

/**
 * 生活优惠模块主页
 * 当前生活优惠是通过Flutter 实现，父Fragment 内部使用FlutterFragment 作为子Fragment
 */
class LocalLifeHomeFragment : HomeFlutterContainerFragment() {
    override fun createChildFlutterFragment(): Fragment {
        // requireActivity throws when the fragment is not attached, so this must run only while
        // attached.
        return FTFlutterUtil.initFragment(
            requireActivity(),
            "jalvabex://locallife/embed-home",
            null
        ) as Fragment
    }
}
