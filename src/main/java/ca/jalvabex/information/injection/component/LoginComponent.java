package ca.jalvabex.information.injection.component;

import ca.jalvabex.information.accountlist.view.AccountListFragment;
import ca.jalvabex.information.injection.module.LoginModule;
import ca.jalvabex.information.login.view.BindPhoneFragment;
import ca.jalvabex.information.login.view.ForgetPasswordFragment;
import ca.jalvabex.information.login.view.LoginFragment;
import ca.jalvabex.information.login.view.LoginMobileFragment;
import ca.jalvabex.information.login.view.VerCodeLoginFragment;
import ca.jalvabex.information.singup.view.SignUpFragment;

import dagger.Component;

import javax.inject.Singleton;

/**
 * 登录功能的 Component。
 */
@Singleton
@Component(modules = LoginModule.class)
public interface LoginComponent {
    /**
     * 注入登录主页
     */
    void inject(LoginFragment loginFragment);

    /**
     * 账号列表
     */
    void inject(AccountListFragment accountListFragment);

    /**
     * 快速登录
     */
    void inject(LoginMobileFragment loginMobileFragment);

    /**
     * 忘记密码
     */
    void inject(ForgetPasswordFragment forgetPasswordFragment);


    /**
     * 注册
     */
    void inject(SignUpFragment signUpFragment);


    /**
     * 验证码登录
     */
    void inject(VerCodeLoginFragment verCodeLoginFragment);

    /**
     * Bind Phone
     */
    void inject(BindPhoneFragment bindPhoneFragment);

}
