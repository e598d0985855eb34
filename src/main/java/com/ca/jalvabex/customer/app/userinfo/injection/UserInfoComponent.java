/*
 * Lists one inject method per user-info screen, covering two activities and five fragments.
 * DaggerUserInfoComponent implements each of them by handing that screen a new presenter.
 */
package com.ca.jalvabex.customer.app.userinfo.injection;

import com.ca.jalvabex.customer.app.userinfo.view.InputCodeFragment;
import com.ca.jalvabex.customer.app.userinfo.view.InputPswFragment;
import com.ca.jalvabex.customer.app.userinfo.view.SetUserInfoActivity;
import com.ca.jalvabex.customer.app.userinfo.view.SetUserInfoFragment;
import com.ca.jalvabex.customer.app.userinfo.view.UserInfoActivity;
import com.ca.jalvabex.customer.app.userinfo.view.authentication.AuthenticationEditFragment;
import com.ca.jalvabex.customer.app.userinfo.view.authentication.UploadingSureFragment;

import dagger.Component;

import javax.inject.Singleton;

/**
 * No modules are listed, so nothing here is configured beyond the inject targets themselves.
 */
@Component
@Singleton
public interface UserInfoComponent {

    /**
     * To add a screen, add an overload here, and DaggerUserInfoComponent must then implement it or
     * it stops compiling.
     */
    void inject(UserInfoActivity activity);

    void inject(SetUserInfoActivity activity);

    void inject(SetUserInfoFragment fragment);

    void inject(InputPswFragment fragment);

    void inject(InputCodeFragment fragment);

    void inject(AuthenticationEditFragment fragment);

    void inject(UploadingSureFragment fragment);
}
