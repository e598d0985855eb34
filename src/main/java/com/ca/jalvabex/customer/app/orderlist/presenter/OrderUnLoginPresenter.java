/*
 * Offers two actions, each run from the hosting FragmentActivity: opening ChangeLanguageActivity
 * with a plain Intent, or starting login through LoginUtils with a custom transition.
 */
package com.ca.jalvabex.customer.app.orderlist.presenter;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.base.presenter.BasePresenter;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderlist.OrderUnLoginContact;
import com.ca.jalvabex.customer.business.setting.ChangeLanguageActivity;
import com.ca.jalvabex.customer.utils.LoginUtils;

public class OrderUnLoginPresenter extends BasePresenter<IView> implements OrderUnLoginContact.Presenter {



    @Override
    public void doChangeLanguage(FragmentActivity context) {
        Intent changeLanguageIntent = new Intent(context, ChangeLanguageActivity.class);
        context.startActivity(changeLanguageIntent);
    }

    @Override
    public void doLogin(FragmentActivity context) {
        LoginUtils.initLogin(context, 0, false);
        // Placed after initLogin because overridePendingTransition only changes a transition that
        // has already been requested; the new screen then enters from the bottom.
        context.overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);

    }
}
