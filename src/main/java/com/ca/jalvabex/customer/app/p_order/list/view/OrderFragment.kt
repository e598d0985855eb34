/*
 * Holds the order area and swaps the child in fl_order_list_container between OrderLoginFragment
 * and OrderUnLoginFragment by login state. UserInfoHolder decides the first child when the view is
 * built. After that, a login observer, registered in initData and removed in onDestroy, replaces
 * the child on each login or logout. Tab changes from the host are passed to whichever child
 * currently holds TAG_FRAGMENT.
 */
package com.ca.jalvabex.customer.app.p_order.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.OnOrderListTabChangeListener
import com.ca.jalvabex.customer.databinding.OrderContainerFragmentLayoutBinding

class OrderFragment : KTXSupportBaseFragment<OrderContainerFragmentLayoutBinding, BasePresenter<IView>>(), IView, OnOrderListTabChangeListener {

    private val orderListLoginObserver = OrderListLoginObserverImpl()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): OrderContainerFragmentLayoutBinding {
        return OrderContainerFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<BasePresenter<IView>> {
        // The factory returns null, so this container has no presenter.
        return IPresenter.Factory<BasePresenter<IView>> { null }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy, so login events reach the container for its
        // whole lifetime.
        LoginSubscription.getInstance().registerLoginObserver(orderListLoginObserver)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        attachChildFragment()
    }

    private fun attachChildFragment() {
        if (UserInfoHolder.getmInstance().isLogin) {
            attachOrderLoginFragment()
        } else {
            attachOrderUnLoginFragment()
        }
    }

    /**
     * Both swaps use the same tag, so there is one child at a time and onTabChanged can find it;
     * commitAllowingStateLoss lets a swap happen even after state is saved, for example on a login
     * event in the background.
     */
    private fun attachOrderLoginFragment() {
        val childFragmentManager = childFragmentManager.beginTransaction()
        childFragmentManager.replace(R.id.fl_order_list_container, OrderLoginFragment(), TAG_FRAGMENT)
        childFragmentManager.commitAllowingStateLoss()
    }

    private fun attachOrderUnLoginFragment() {
        val childFragmentManager = childFragmentManager.beginTransaction()
        childFragmentManager.replace(R.id.fl_order_list_container, OrderUnLoginFragment(), TAG_FRAGMENT)
        childFragmentManager.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        LoginSubscription.getInstance().unregisterLoginObserver(orderListLoginObserver)
    }

    override fun onTabChanged(position: Int) {
        val currentFragment = childFragmentManager.findFragmentByTag(TAG_FRAGMENT)
        // A tab change is passed on only if the child is added and implements the listener;
        // otherwise it is dropped.
        if (currentFragment?.isAdded == true && currentFragment is OnOrderListTabChangeListener) {
            (currentFragment as OnOrderListTabChangeListener).onTabChanged(position)
        }
    }

    /**
     * These callbacks can arrive any time after initData, and each one rebuilds the child fragment
     * from scratch.
     */
    private inner class OrderListLoginObserverImpl : LoginObserver {
        override fun onLoginIn(loginInfo: MutableMap<String, String>?) {
            attachOrderLoginFragment()
        }

        override fun onLoginOut() {
            attachOrderUnLoginFragment()
        }
    }

    companion object {
        /**
         * Shared by both child types so that a lookup by tag finds the current one.
         */
        const val TAG_FRAGMENT = "tag_fragment"
    }

}
