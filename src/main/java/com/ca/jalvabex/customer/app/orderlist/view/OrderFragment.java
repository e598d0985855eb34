/*
 * Hosts a single child fragment in R.id.order_frame and switches it between the order list and the
 * not-logged-in placeholder, depending on login state. initView picks the first child from
 * UserInfoHolder and subscribes to two MainViewModel signals that force one child or the other.
 * onHiddenChanged checks the state again each time this tab is shown. Both children are added
 * under one tag, so the child's class under that tag tells which one is attached. Each replace is
 * wrapped in VdsAgent.onFragmentTransactionReplace.
 */
package com.ca.jalvabex.customer.app.orderlist.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.observer.MainViewModel;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class OrderFragment extends MyBaseFragment<BasePresenter<IView>> implements IView {

    /**
     * One tag is shared by both children. Because replace swaps whatever is in the frame, a lookup
     * by this tag finds the current child, and the two isXAttach checks depend on that.
     */
    private final static String TAG_FRAGMENT = "tag_fragment";

    private final static String TAG_LIST = "tag_list_fragment";

    private final static String TAG_UN_LOGIN = "tag_logout";

    @Override
    protected void inject() {
        // This container does no presenter work of its own, so an empty anonymous subclass fills
        // mPresenter.
        mPresenter = new BasePresenter<IView>() {
        };
    }

    private Fragment getUnLoginFragment() {
        return new OrderUnLoginFragment();
    }

    private Fragment getOrderListFragment() {
        return new OrderListFragment();
    }

    private boolean isOrderListFragmentAttach() {
        //使用tag来保障唯一性
        Fragment fragment = getChildFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        // Returns false both when no child is attached and when the placeholder is attached, since
        // instanceof is false for null.
        return fragment instanceof OrderListFragment;
    }

    private boolean isUnLoginFragmentAttach() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        return fragment instanceof OrderUnLoginFragment;
    }

    private void attachOrderListFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment listFragment = getOrderListFragment();
        // transaction.replace is evaluated first as an argument, so the replace is already queued
        // when VdsAgent receives it. The tag given to both calls must match.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.order_frame, listFragment, TAG_FRAGMENT,
                transaction.replace(R.id.order_frame, listFragment, TAG_FRAGMENT));
        // commitAllowingStateLoss lets the swap go through after the state has been saved, where
        // commit() would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    private void attachUnLoginFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment unLoginFragment = getUnLoginFragment();
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.order_frame, unLoginFragment, TAG_FRAGMENT,
                transaction.replace(R.id.order_frame, unLoginFragment, TAG_FRAGMENT));
        transaction.commitAllowingStateLoss();
    }

    private boolean isLoginState() {
        return UserInfoHolder.getmInstance().isLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown does any work. For example, if the user logged out elsewhere
        // and the list is attached, it is replaced by the placeholder. If the user is logged in
        // and the list is attached, a resumed list only gets a page-view event; otherwise its
        // lifecycle cap is raised.
        if (!hidden) {
            if (!isLoginState()) {
                if (!isUnLoginFragmentAttach()) {
                    attachUnLoginFragment();
                }
            } else {
                if (!isOrderListFragmentAttach()) {
                    attachOrderListFragment();
                } else {
                    Fragment fragment = getChildFragmentManager().findFragmentByTag(TAG_FRAGMENT);
                    if (null == fragment) {
                        return;
                    }
                    if (fragment.isResumed()) {
                        OrderEventTracker.Companion.getInstance().sendOrderListPageView();
                    } else {
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        //这里是要将其不应该改变的生命周期设置为Resume状态
                        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // The first child follows the login state at view creation. Later changes come through the
        // observers below and through onHiddenChanged.
        if (isLoginState()) {
            attachOrderListFragment();
        } else {
            attachUnLoginFragment();
        }

        // The ViewModel is scoped to the activity, so other fragments of that activity share this
        // instance. Both observers use this fragment as owner, so they stop when it is destroyed.
        MainViewModel mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
        mainViewModel.orderNotLoginObserver().observe(this, s -> {
            // A not-logged-in signal always replaces the child, even when the placeholder is
            // already attached, which leaves a fresh placeholder instance.
            attachUnLoginFragment();
        });
        mainViewModel.orderLoginSuccessObserver().observe(this, s -> {
            // Skipped when the list is already attached, so its loaded rows and scroll position
            // survive repeated login signals.
            if (!isOrderListFragmentAttach()) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                Fragment listFragment = getOrderListFragment();
                VdsAgent.onFragmentTransactionReplace(transaction, R.id.order_frame, listFragment, TAG_FRAGMENT,
                        transaction.replace(R.id.order_frame, listFragment, TAG_FRAGMENT));
                if (isHidden()) {
                    // While this tab is hidden, the new list is held at CREATED and never reaches
                    // onStart, so it neither refreshes nor sends page views until onHiddenChanged
                    // raises the cap.
                    transaction.setMaxLifecycle(listFragment, Lifecycle.State.CREATED);
                }
                transaction.commitAllowingStateLoss();
            }
        });
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.order_fragment_layout;
    }

}
