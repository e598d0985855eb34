/*
 * Gives typed access to the input field, check icon and content text of one standalone item
 * layout. Both inflate overloads inflate it unattached and pass its root to bind, and the root
 * joins parent only when asked. bind resolves the three ids in order, or throws naming the first
 * one missing.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of app_opinion_feedback_item_layout (one option of the app opinion feedback page).
 */
public final class AppOpinionFeedbackItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etOpinionInput;

  @NonNull
  public final ImageView ivOpinionCheck;

  @NonNull
  public final TextView tvOpinionContent;

  private AppOpinionFeedbackItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etOpinionInput, @NonNull ImageView ivOpinionCheck,
      @NonNull TextView tvOpinionContent) {
    this.rootView = rootView;
    this.etOpinionInput = etOpinionInput;
    this.ivOpinionCheck = ivOpinionCheck;
    this.tvOpinionContent = tvOpinionContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOpinionFeedbackItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing supplies layout params for the root, and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOpinionFeedbackItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only resolves the root's layout params here; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.app_opinion_feedback_item_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent throws a
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOpinionFeedbackItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_opinion_input;
      EditText etOpinionInput = ViewBindings.findChildViewById(rootView, id);
      if (etOpinionInput == null) {
        break missingId;
      }

      id = R.id.iv_opinion_check;
      ImageView ivOpinionCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOpinionCheck == null) {
        break missingId;
      }

      id = R.id.tv_opinion_content;
      TextView tvOpinionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOpinionContent == null) {
        break missingId;
      }

      // Throws ClassCastException when bind is handed a root that is not a ConstraintLayout.
      return new AppOpinionFeedbackItemLayoutBinding((ConstraintLayout) rootView, etOpinionInput,
          ivOpinionCheck, tvOpinionContent);
    }
    // For example, a missing iv_opinion_check leaves id on it after et_opinion_input was found,
    // and tv_opinion_content is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
