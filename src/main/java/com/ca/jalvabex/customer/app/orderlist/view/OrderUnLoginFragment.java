/*
 * Shows the not-logged-in placeholder inside OrderFragment's frame and forwards its two actions to
 * OrderUnLoginPresenter. initView builds a PlaceholderViewManager whose goToLogin and
 * toChangeLanguage each pass the current activity to the presenter. OrderFragment swaps this
 * fragment for the order list on a login-success signal.
 */
package com.ca.jalvabex.customer.app.orderlist.view;

import android.view.View;
import android.widget.LinearLayout;

import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderlist.presenter.OrderUnLoginPresenter;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;

public class OrderUnLoginFragment  extends MyBaseFragment<OrderUnLoginPresenter> implements IView {

    public OrderUnLoginFragment newInstance() {
        return new OrderUnLoginFragment();
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.common_un_login_framgnet_layout;
    }

    @Override
    protected void inject() {
        mPresenter = new OrderUnLoginPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        LinearLayout frameLayout = view.findViewById(R.id.frame);
        PlaceholderViewManager viewManager = new PlaceholderViewManager(getActivity(),
                new PlaceholderBean(4), new PlaceholderViewManager.PlaceholderClass() {
            @Override
            public void goToLogin() {
                // Callbacks can fire after detach, and with no activity the presenter is not
                // called.
                if(getActivity() == null){
                    return;
                }
                mPresenter.doLogin(getActivity());
            }

            @Override
            public void toChangeLanguage() {
                if(getActivity() == null){
                    return;
                }
                mPresenter.doChangeLanguage(getActivity());
            }
        });

        // Added with default layout params, unlike the order list's placeholders, which are sized
        // to MATCH_PARENT.
        frameLayout.addView(viewManager);
    }
}
