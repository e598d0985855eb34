/*
 * Binds the reset-password screen layout to five required views under a LinearLayout root: a title
 * view, two password input views of the same type, and two text views. inflate builds the tree and
 * passes its root to bind. bind looks the views up by id and either returns a fully populated
 * binding or throws for the first one not found.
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
import ca.jalvabex.android.login.view.cardView.FTLoginPasswordInputView;
import ca.jalvabex.android.login.view.cardView.FTLoginTitleView;

public final class FtLoginResetPwdActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTLoginTitleView ftLoginTitle;

  /**
   * Shares its type with ftPasswordInputView, so only the resource id used in bind tells the two
   * fields apart; swapping those ids in the layout swaps which field gets which input.
   */
  @NonNull
  public final FTLoginPasswordInputView ftPasswordConfirmInputView;

  @NonNull
  public final FTLoginPasswordInputView ftPasswordInputView;

  @NonNull
  public final TextView tvExplainPwd;

  @NonNull
  public final TextView tvResetPwd;

  private FtLoginResetPwdActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FTLoginTitleView ftLoginTitle,
      @NonNull FTLoginPasswordInputView ftPasswordConfirmInputView,
      @NonNull FTLoginPasswordInputView ftPasswordInputView, @NonNull TextView tvExplainPwd,
      @NonNull TextView tvResetPwd) {
    this.rootView = rootView;
    this.ftLoginTitle = ftLoginTitle;
    this.ftPasswordConfirmInputView = ftPasswordConfirmInputView;
    this.ftPasswordInputView = ftPasswordInputView;
    this.tvExplainPwd = tvExplainPwd;
    this.tvResetPwd = tvResetPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtLoginResetPwdActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtLoginResetPwdActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind sees this layout's own LinearLayout root. When
    // attachToParent is true the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.ft_login_reset_pwd_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtLoginResetPwdActivityLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ft_login_title;
      FTLoginTitleView ftLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftLoginTitle == null) {
        break missingId;
      }

      id = R.id.ft_password_confirm_input_view;
      FTLoginPasswordInputView ftPasswordConfirmInputView = ViewBindings.findChildViewById(rootView, id);
      if (ftPasswordConfirmInputView == null) {
        break missingId;
      }

      id = R.id.ft_password_input_view;
      FTLoginPasswordInputView ftPasswordInputView = ViewBindings.findChildViewById(rootView, id);
      if (ftPasswordInputView == null) {
        break missingId;
      }

      id = R.id.tv_explain_pwd;
      TextView tvExplainPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainPwd == null) {
        break missingId;
      }

      id = R.id.tv_reset_pwd;
      TextView tvResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwd == null) {
        break missingId;
      }

      // The confirm view comes before the main password view here, matching the parameter list.
      // Both have the same type, so the call would still compile if the two were swapped.
      return new FtLoginResetPwdActivityLayoutBinding((LinearLayout) rootView, ftLoginTitle,
          ftPasswordConfirmInputView, ftPasswordInputView, tvExplainPwd, tvResetPwd);
    }
    // Reports the first missing view in lookup order: if ft_login_title is present but both
    // password views are absent, the message names ft_password_confirm_input_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
