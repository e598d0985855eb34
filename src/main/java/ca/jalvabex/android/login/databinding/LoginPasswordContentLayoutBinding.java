/*
 * Binds a password entry layout rooted at a ConstraintLayout and exposes its required CheckBox and
 * EditText. Either inflate method builds the tree and hands its root to bind. bind finds both
 * views by id, checkbox first, and throws for the first one missing.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

public final class LoginPasswordContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPwdCheck;

  @NonNull
  public final EditText etPwdInput;

  private LoginPasswordContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbPwdCheck, @NonNull EditText etPwdInput) {
    this.rootView = rootView;
    this.cbPwdCheck = cbPwdCheck;
    this.etPwdInput = etPwdInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPasswordContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPasswordContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the ConstraintLayout itself reaches bind. parent only lends layout
    // params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_password_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPasswordContentLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.cb_pwd_check;
      CheckBox cbPwdCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbPwdCheck == null) {
        break missingId;
      }

      id = R.id.et_pwd_input;
      EditText etPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (etPwdInput == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LoginPasswordContentLayoutBinding((ConstraintLayout) rootView, cbPwdCheck,
          etPwdInput);
    }
    // If both views are missing, the message names cb_pwd_check, because its lookup runs first and
    // fails first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
