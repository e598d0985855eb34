package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding for ft_login_normal_input_view: an EditText and a clear ImageView, added by inflate
 * to the given parent (a <merge> layout), both required.
 */
public final class FtLoginNormalInputViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etInviteCodeInput;

  @NonNull
  public final ImageView ivClear;

  private FtLoginNormalInputViewBinding(@NonNull View rootView,
      @NonNull EditText etInviteCodeInput, @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.etInviteCodeInput = etInviteCodeInput;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  /**
   * The layout is a <merge>: its views are added to parent, which becomes the root.
   */
  @NonNull
  public static FtLoginNormalInputViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ft_login_normal_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FtLoginNormalInputViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // If both views are absent, et_invite_code_input is the one named in the exception.
      id = R.id.et_invite_code_input;
      EditText etInviteCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCodeInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FtLoginNormalInputViewBinding(rootView, etInviteCodeInput,
          ivClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
