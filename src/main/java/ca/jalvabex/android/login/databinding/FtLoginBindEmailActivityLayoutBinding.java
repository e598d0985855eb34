/*
 * Binds the email-binding layout to typed fields. inflate builds the tree from
 * ft_login_bind_email_activity_layout, and bind finds the email input, title and two text actions
 * by ID. The result is a complete instance, or an exception if any view is absent.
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
import ca.jalvabex.android.login.view.cardView.FTLoginEmailInputView;
import ca.jalvabex.android.login.view.cardView.FTLoginTitleView;

public final class FtLoginBindEmailActivityLayoutBinding implements ViewBinding {
  /**
   * Root view, private, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTLoginEmailInputView ftLoginEmailInput;

  @NonNull
  public final FTLoginTitleView ftLoginTitle;

  @NonNull
  public final TextView tvBindEmail;

  @NonNull
  public final TextView tvSkipBindEmail;

  /**
   * Only bind calls this, after every view has been checked for null.
   */
  private FtLoginBindEmailActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FTLoginEmailInputView ftLoginEmailInput, @NonNull FTLoginTitleView ftLoginTitle,
      @NonNull TextView tvBindEmail, @NonNull TextView tvSkipBindEmail) {
    this.rootView = rootView;
    this.ftLoginEmailInput = ftLoginEmailInput;
    this.ftLoginTitle = ftLoginTitle;
    this.tvBindEmail = tvBindEmail;
    this.tvSkipBindEmail = tvSkipBindEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtLoginBindEmailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only to resolve layout params; attaching is done separately by
   * addView, which throws if attachToParent is true and parent is null.
   */
  @NonNull
  public static FtLoginBindEmailActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_login_bind_email_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtLoginBindEmailActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, with id still naming that view. With
    // the email input and title present but tv_bind_email absent, the message ends in
    // id/tv_bind_email and tv_skip_bind_email is never searched.
    missingId: {
      id = R.id.ft_login_email_input;
      FTLoginEmailInputView ftLoginEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (ftLoginEmailInput == null) {
        break missingId;
      }

      id = R.id.ft_login_title;
      FTLoginTitleView ftLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_email;
      TextView tvBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvBindEmail == null) {
        break missingId;
      }

      id = R.id.tv_skip_bind_email;
      TextView tvSkipBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipBindEmail == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FtLoginBindEmailActivityLayoutBinding((LinearLayout) rootView, ftLoginEmailInput,
          ftLoginTitle, tvBindEmail, tvSkipBindEmail);
    }
    // Resource name in package:type/entry form, so the exception message pinpoints the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
