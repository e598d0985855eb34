/*
 * Binds the login screen layout to typed fields. inflate builds the tree from
 * ft_login_activity_layout, and bind looks up each required child by ID. Callers can then reach
 * the country/phone input, title, normal input, privacy view, third-party options and text links
 * directly. Either entry point returns a fully populated instance or throws, so no field is ever
 * left null.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.view.cardView.FTLoginCountryAndPhoneInputView;
import ca.jalvabex.android.login.view.cardView.FTLoginNormalInputView;
import ca.jalvabex.android.login.view.cardView.FTLoginThirdWays;
import ca.jalvabex.android.login.view.cardView.FTLoginTitleView;
import ca.jalvabex.android.login.widget.LoginPrivacyView;

public final class FtLoginActivityLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and handed out by getRoot, whose return type is
   * narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTLoginCountryAndPhoneInputView ftCountryMobile;

  @NonNull
  public final FTLoginTitleView ftLoginTitle;

  @NonNull
  public final FTLoginNormalInputView ftNormalInput;

  @NonNull
  public final LinearLayout llLoginContent;

  @NonNull
  public final LoginPrivacyView loginPrivacy;

  @NonNull
  public final FTLoginThirdWays loginThirdWays;

  @NonNull
  public final TextView tvGetVerificationCode;

  @NonNull
  public final TextView tvInviteCodeEntrance;

  @NonNull
  public final TextView tvToMobileLogin;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private FtLoginActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTLoginCountryAndPhoneInputView ftCountryMobile,
      @NonNull FTLoginTitleView ftLoginTitle, @NonNull FTLoginNormalInputView ftNormalInput,
      @NonNull LinearLayout llLoginContent, @NonNull LoginPrivacyView loginPrivacy,
      @NonNull FTLoginThirdWays loginThirdWays, @NonNull TextView tvGetVerificationCode,
      @NonNull TextView tvInviteCodeEntrance, @NonNull TextView tvToMobileLogin) {
    this.rootView = rootView;
    this.ftCountryMobile = ftCountryMobile;
    this.ftLoginTitle = ftLoginTitle;
    this.ftNormalInput = ftNormalInput;
    this.llLoginContent = llLoginContent;
    this.loginPrivacy = loginPrivacy;
    this.loginThirdWays = loginThirdWays;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvInviteCodeEntrance = tvInviteCodeEntrance;
    this.tvToMobileLogin = tvToMobileLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtLoginActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attachToRoot false and then added by hand; parent is still passed so
   * the root's layout params are resolved against it. Passing attachToParent true with a null
   * parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FtLoginActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_login_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtLoginActivityLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break it still holds the ID of the view that was
    // not found.
    int id;
    // Each lookup breaks out of this labelled block on null, so reaching the return means all nine
    // views were found. For example, if ft_country_mobile is found but ft_login_title is not, id
    // stays R.id.ft_login_title and the lookups after it never run.
    missingId: {
      id = R.id.ft_country_mobile;
      // findChildViewById searches rootView's children and returns null rather than throwing when
      // the ID is absent.
      FTLoginCountryAndPhoneInputView ftCountryMobile = ViewBindings.findChildViewById(rootView, id);
      if (ftCountryMobile == null) {
        break missingId;
      }

      id = R.id.ft_login_title;
      FTLoginTitleView ftLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftLoginTitle == null) {
        break missingId;
      }

      id = R.id.ft_normal_input;
      FTLoginNormalInputView ftNormalInput = ViewBindings.findChildViewById(rootView, id);
      if (ftNormalInput == null) {
        break missingId;
      }

      id = R.id.ll_login_content;
      LinearLayout llLoginContent = ViewBindings.findChildViewById(rootView, id);
      if (llLoginContent == null) {
        break missingId;
      }

      id = R.id.login_privacy;
      LoginPrivacyView loginPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacy == null) {
        break missingId;
      }

      id = R.id.login_third_ways;
      FTLoginThirdWays loginThirdWays = ViewBindings.findChildViewById(rootView, id);
      if (loginThirdWays == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      TextView tvGetVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_code_entrance;
      TextView tvInviteCodeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCodeEntrance == null) {
        break missingId;
      }

      id = R.id.tv_to_mobile_login;
      TextView tvToMobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvToMobileLogin == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FtLoginActivityLayoutBinding((ConstraintLayout) rootView, ftCountryMobile,
          ftLoginTitle, ftNormalInput, llLoginContent, loginPrivacy, loginThirdWays,
          tvGetVerificationCode, tvInviteCodeEntrance, tvToMobileLogin);
    }
    // getResourceName gives a package:type/entry string ending in, for example, id/ft_login_title,
    // so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
