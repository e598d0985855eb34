/*
 * Implements UserInfoComponent without any shared state. Each inject overload goes to a private
 * helper that creates a new presenter for that screen and assigns it through the activity or
 * fragment members injector. Nothing is cached, so every injection, even into the same screen or
 * the same instance again, gets its own presenter. The Builder exists only to satisfy the usual
 * builder()/create() entry points and carries no configuration.
 */
package com.ca.jalvabex.customer.app.userinfo.injection;

import ca.jalvabex.common.base.view.BaseActivity_MembersInjector;
import ca.jalvabex.common.base.view.BaseFragment_MembersInjector;

import com.ca.jalvabex.customer.app.userinfo.presenter.AuthenticationPresenter;
import com.ca.jalvabex.customer.app.userinfo.presenter.InputCodePresenter;
import com.ca.jalvabex.customer.app.userinfo.presenter.InputPswPresenter;
import com.ca.jalvabex.customer.app.userinfo.presenter.SetUserInfoFragmentPresenter;
import com.ca.jalvabex.customer.app.userinfo.presenter.SetUserInfoPresenter;
import com.ca.jalvabex.customer.app.userinfo.presenter.UploadingSurePresenter;
import com.ca.jalvabex.customer.app.userinfo.presenter.UserInfoPresenter;
import com.ca.jalvabex.customer.app.userinfo.view.InputCodeFragment;
import com.ca.jalvabex.customer.app.userinfo.view.InputPswFragment;
import com.ca.jalvabex.customer.app.userinfo.view.SetUserInfoActivity;
import com.ca.jalvabex.customer.app.userinfo.view.SetUserInfoFragment;
import com.ca.jalvabex.customer.app.userinfo.view.UserInfoActivity;
import com.ca.jalvabex.customer.app.userinfo.view.authentication.AuthenticationEditFragment;
import com.ca.jalvabex.customer.app.userinfo.view.authentication.UploadingSureFragment;

public final class DaggerUserInfoComponent implements UserInfoComponent {
    /**
     * The builder is ignored because the component has no fields, and all of its work happens
     * inside the inject helpers.
     */
    private DaggerUserInfoComponent(Builder builder) {
    }

    /**
     * The builder has no settings, so builder().build() behaves exactly like create().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call returns a new component, and since none of them holds state, any instance injects
     * the same way.
     */
    public static UserInfoComponent create() {
        return new Builder().build();
    }

    /**
     * Each public overload forwards to its private helper and discards the instance the helper
     * returns.
     */
    @Override
    public void inject(UserInfoActivity activity) {
        injectUserInfoActivity(activity);
    }

    @Override
    public void inject(SetUserInfoActivity activity) {
        injectSetUserInfoActivity(activity);
    }

    @Override
    public void inject(SetUserInfoFragment fragment) {
        injectSetUserInfoFragment(fragment);
    }

    @Override
    public void inject(InputPswFragment fragment) {
        injectInputPswFragment(fragment);
    }

    @Override
    public void inject(InputCodeFragment fragment) {
        injectInputCodeFragment(fragment);
    }

    @Override
    public void inject(AuthenticationEditFragment fragment) {
        injectAuthenticationEditFragment(fragment);
    }

    @Override
    public void inject(UploadingSureFragment fragment) {
        injectUploadingSureFragment(fragment);
    }

    /**
     * Activities get their presenter through BaseActivity_MembersInjector, and a new
     * UserInfoPresenter is built on every call, so injecting the same activity twice gives it a
     * second, separate presenter.
     */
    private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, new UserInfoPresenter());
        return instance;
    }

    private SetUserInfoActivity injectSetUserInfoActivity(SetUserInfoActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, new SetUserInfoPresenter());
        return instance;
    }

    /**
     * Fragment targets go through BaseFragment_MembersInjector rather than the activity injector.
     */
    private SetUserInfoFragment injectSetUserInfoFragment(SetUserInfoFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, new SetUserInfoFragmentPresenter());
        return instance;
    }

    private InputPswFragment injectInputPswFragment(InputPswFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, new InputPswPresenter());
        return instance;
    }

    private InputCodeFragment injectInputCodeFragment(InputCodeFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, new InputCodePresenter());
        return instance;
    }

    /**
     * This pairing is set here rather than by matching names: AuthenticationEditFragment receives
     * an AuthenticationPresenter.
     */
    private AuthenticationEditFragment injectAuthenticationEditFragment(AuthenticationEditFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, new AuthenticationPresenter());
        return instance;
    }

    /**
     * UploadingSureFragment likewise receives a fresh UploadingSurePresenter on every inject call.
     */
    private UploadingSureFragment injectUploadingSureFragment(UploadingSureFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, new UploadingSurePresenter());
        return instance;
    }


    /**
     * The builder holds no modules or dependencies, and its private constructor means instances
     * come only from builder() or create().
     */
    public static final class Builder {

        private Builder() {
        }

        /**
         * Each build returns a new component, and the builder passed in is not read.
         */
        public UserInfoComponent build() {
            return new DaggerUserInfoComponent(this);
        }
    }
}
