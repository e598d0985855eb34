/*
 * Gives typed access to the views of a merge layout for one input row: a container, an EditText, a
 * trailing ImageView, an error TextView and a title TextView. inflate adds the layout's children
 * straight into the given parent and passes that parent to bind, so the binding's root is the
 * caller's parent. bind looks up five ids in a fixed order and throws a NullPointerException
 * naming the first one not found.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;

/**
 * Binding of the <merge> layout payment_view_stripe_card_add_input: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class PaymentViewStripeCardAddInputBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind. It is the shared container, not a
   * view made for this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clInputLayout;

  @NonNull
  public final EditText etInputView;

  @NonNull
  public final ImageView ivInputViewTrailing;

  @NonNull
  public final TextView tvInputViewError;

  @NonNull
  public final TextView tvInputViewTitle;

  private PaymentViewStripeCardAddInputBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clInputLayout, @NonNull EditText etInputView,
      @NonNull ImageView ivInputViewTrailing, @NonNull TextView tvInputViewError,
      @NonNull TextView tvInputViewTitle) {
    this.rootView = rootView;
    this.clInputLayout = clInputLayout;
    this.etInputView = etInputView;
    this.ivInputViewTrailing = ivInputViewTrailing;
    this.tvInputViewError = tvInputViewError;
    this.tvInputViewTitle = tvInputViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentViewStripeCardAddInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout needs a parent to inflate into. The explicit check fails early with the
    // message "parent" when a Java caller passes null despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent, as merge requires. It returns parent, so the result is
    // dropped and parent is bound.
    inflater.inflate(R.layout.payment_view_stripe_card_add_input, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentViewStripeCardAddInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run cl_input_layout, et_input_view, iv_input_view_trailing, tv_input_view_error,
    // then tv_input_view_title, and the first null breaks out with id still set. For example, if
    // only the trailing image is missing, the first two lookups pass and the message names
    // iv_input_view_trailing.
    missingId: {
      id = R.id.cl_input_layout;
      ConstraintLayout clInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (clInputLayout == null) {
        break missingId;
      }

      id = R.id.et_input_view;
      EditText etInputView = ViewBindings.findChildViewById(rootView, id);
      if (etInputView == null) {
        break missingId;
      }

      id = R.id.iv_input_view_trailing;
      ImageView ivInputViewTrailing = ViewBindings.findChildViewById(rootView, id);
      if (ivInputViewTrailing == null) {
        break missingId;
      }

      id = R.id.tv_input_view_error;
      TextView tvInputViewError = ViewBindings.findChildViewById(rootView, id);
      if (tvInputViewError == null) {
        break missingId;
      }

      id = R.id.tv_input_view_title;
      TextView tvInputViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputViewTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found, so every public field is non-null.
      return new PaymentViewStripeCardAddInputBinding(rootView, clInputLayout, etInputView,
          ivInputViewTrailing, tvInputViewError, tvInputViewTitle);
    }
    // The resource name of the failed id, ending in id/ and its name, makes the message readable
    // in place of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
