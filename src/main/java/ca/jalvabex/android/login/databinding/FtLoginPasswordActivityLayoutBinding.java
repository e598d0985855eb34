/*
 * Holds typed references to the seven required views of the password-login screen under a
 * LinearLayout root. Four of them are project widget types: the country and phone input, the
 * title, the password input and the privacy view. The inflate methods create the view tree and
 * pass its root to bind, and bind can also be called directly on an existing tree. bind resolves
 * each id in a fixed order and throws on the first absent one, so every public field of a returned
 * instance is non-null.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.view.cardView.FTLoginCountryAndPhoneInputView;
import ca.jalvabex.android.login.view.cardView.FTLoginPasswordInputView;
import ca.jalvabex.android.login.view.cardView.FTLoginTitleView;
import ca.jalvabex.android.login.widget.LoginPrivacyView;

/**
 * Fixed once built: all fields are final and are set only by the private constructor, which bind
 * calls only after every lookup has succeeded.
 */
public final class FtLoginPasswordActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTLoginCountryAndPhoneInputView ftCountryMobile;

  @NonNull
  public final FTLoginTitleView ftLoginTitle;

  @NonNull
  public final FTLoginPasswordInputView ftPasswordInputView;

  @NonNull
  public final LoginPrivacyView loginPrivacy;

  @NonNull
  public final TextView tvConfirmToLogin;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLoginBySmsCode;

  private FtLoginPasswordActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FTLoginCountryAndPhoneInputView ftCountryMobile,
      @NonNull FTLoginTitleView ftLoginTitle,
      @NonNull FTLoginPasswordInputView ftPasswordInputView,
      @NonNull LoginPrivacyView loginPrivacy, @NonNull TextView tvConfirmToLogin,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvLoginBySmsCode) {
    this.rootView = rootView;
    this.ftCountryMobile = ftCountryMobile;
    this.ftLoginTitle = ftLoginTitle;
    this.ftPasswordInputView = ftPasswordInputView;
    this.loginPrivacy = loginPrivacy;
    this.tvConfirmToLogin = tvConfirmToLogin;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLoginBySmsCode = tvLoginBySmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut for a detached inflate with no parent; the caller must add getRoot to a view
   * hierarchy itself.
   */
  @NonNull
  public static FtLoginPasswordActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtLoginPasswordActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without attaching the
    // view. Attaching is done separately so that bind always receives the inflated LinearLayout
    // and not the parent. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ft_login_password_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtLoginPasswordActivityLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ft_country_mobile;
      // The generic lookup returns the view as the declared type; a view with this id but of
      // another class raises a ClassCastException here, not the missing-view error.
      FTLoginCountryAndPhoneInputView ftCountryMobile = ViewBindings.findChildViewById(rootView, id);
      if (ftCountryMobile == null) {
        break missingId;
      }

      id = R.id.ft_login_title;
      FTLoginTitleView ftLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftLoginTitle == null) {
        break missingId;
      }

      id = R.id.ft_password_input_view;
      FTLoginPasswordInputView ftPasswordInputView = ViewBindings.findChildViewById(rootView, id);
      if (ftPasswordInputView == null) {
        break missingId;
      }

      id = R.id.login_privacy;
      LoginPrivacyView loginPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_confirm_to_login;
      TextView tvConfirmToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmToLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_login_by_sms_code;
      TextView tvLoginBySmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBySmsCode == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root cast requires a LinearLayout.
      return new FtLoginPasswordActivityLayoutBinding((LinearLayout) rootView, ftCountryMobile,
          ftLoginTitle, ftPasswordInputView, loginPrivacy, tvConfirmToLogin, tvForgetPwd,
          tvLoginBySmsCode);
    }
    // id holds the last id tried, so the message names the first absent view in lookup order. With
    // login_privacy and tv_forget_pwd both missing, login_privacy is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
