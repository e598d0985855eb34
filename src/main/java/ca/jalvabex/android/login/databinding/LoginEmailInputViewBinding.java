/*
 * Binds a LinearLayout-rooted layout that holds a single required email EditText. inflate builds
 * the tree and passes it to bind, which finds the field by id and throws with its resource name if
 * the field is absent.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

public final class LoginEmailInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmailInput;

  private LoginEmailInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEmailInput) {
    this.rootView = rootView;
    this.etEmailInput = etEmailInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEmailInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginEmailInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_email_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEmailInputViewBinding bind(@NonNull View rootView) {
    // With only one view there is no labelled block: a failed lookup goes straight into the
    // exception with the id's resource name.
    int id = R.id.et_email_input;
    EditText etEmailInput = ViewBindings.findChildViewById(rootView, id);
    if (etEmailInput == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the given root to be a LinearLayout; otherwise a ClassCastException is
    // thrown even when the EditText was found.
    return new LoginEmailInputViewBinding((LinearLayout) rootView, etEmailInput);
  }
}
