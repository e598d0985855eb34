/*
 * Binds the company identity verification screen, rooted in a ConstraintLayout, to typed
 * references for six children: the title view, the email and code inputs, the nested code layout
 * and two text actions. Callers either inflate the layout, which hands the new tree to bind, or
 * call bind on an existing view. Either way, a binding exists only when all six children are
 * found, so every public field can be used without a null check.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.view.cardView.FTLoginTitleView;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.edittext.ClearEditTextView;

public final class FtLoginVerifyCompanyIdentityActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVerifyCodeLayout;

  @NonNull
  public final ClearEditTextView etEmail;

  @NonNull
  public final ClearEditTextView etVerifyCode;

  @NonNull
  public final FTLoginTitleView ftLoginTitle;

  @NonNull
  public final AppCompatTextView tvSendCode;

  @NonNull
  public final AppCompatTextView tvVerifyConfirm;

  private FtLoginVerifyCompanyIdentityActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVerifyCodeLayout, @NonNull ClearEditTextView etEmail,
      @NonNull ClearEditTextView etVerifyCode, @NonNull FTLoginTitleView ftLoginTitle,
      @NonNull AppCompatTextView tvSendCode, @NonNull AppCompatTextView tvVerifyConfirm) {
    this.rootView = rootView;
    this.clVerifyCodeLayout = clVerifyCodeLayout;
    this.etEmail = etEmail;
    this.etVerifyCode = etVerifyCode;
    this.ftLoginTitle = ftLoginTitle;
    this.tvSendCode = tvSendCode;
    this.tvVerifyConfirm = tvVerifyConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtLoginVerifyCompanyIdentityActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach, even when a parent is given; the parent only supplies
   * layout params. The root is added with addView only when attachToParent is true, so a null
   * parent together with true would fail there.
   */
  @NonNull
  public static FtLoginVerifyCompanyIdentityActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_login_verify_company_identity_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six ids are searched in field order: cl_verify_code_layout, et_email, et_verify_code,
   * ft_login_title, tv_send_code, tv_verify_confirm. Only the first missing id is reported, so if
   * both et_email and tv_send_code are absent, the exception names et_email. Adding a new required
   * child means adding another step to this block and a matching constructor argument.
   */
  @NonNull
  public static FtLoginVerifyCompanyIdentityActivityLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    missingId: {
      id = R.id.cl_verify_code_layout;
      ConstraintLayout clVerifyCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clVerifyCodeLayout == null) {
        break missingId;
      }

      id = R.id.et_email;
      ClearEditTextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      ClearEditTextView etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.ft_login_title;
      FTLoginTitleView ftLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      AppCompatTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_verify_confirm;
      AppCompatTextView tvVerifyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyConfirm == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new FtLoginVerifyCompanyIdentityActivityLayoutBinding((ConstraintLayout) rootView,
          clVerifyCodeLayout, etEmail, etVerifyCode, ftLoginTitle, tvSendCode, tvVerifyConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
