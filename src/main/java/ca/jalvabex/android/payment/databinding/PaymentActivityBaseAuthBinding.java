/*
 * Holds typed references to the three views of payment_activity_base_auth, so callers need not
 * look them up by id. Either inflate overload builds the view tree from the layout and hands its
 * root to bind. bind can also be called on a tree inflated elsewhere; it resolves each id and
 * wraps the results. The fields are final, so a binding keeps the same views for its whole
 * lifetime.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import ca.jalvabex.android.statelayout.StateLayout;

import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Binding of payment_activity_base_auth. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class PaymentActivityBaseAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final CusToolBar paymentAuthToolbar;

  @NonNull
  public final StateLayout paymentBaseAuthStateLayout;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked that every
   * argument is non-null.
   */
  private PaymentActivityBaseAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContent, @NonNull CusToolBar paymentAuthToolbar,
      @NonNull StateLayout paymentBaseAuthStateLayout) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.paymentAuthToolbar = paymentAuthToolbar;
    this.paymentBaseAuthStateLayout = paymentBaseAuthStateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentActivityBaseAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container to build layout params from, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivityBaseAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done
    // below by hand, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_activity_base_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentActivityBaseAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first view not found, and later ids are never tried.
    missingId: {
      id = R.id.fragment_content;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.payment_auth_toolbar;
      CusToolBar paymentAuthToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentAuthToolbar == null) {
        break missingId;
      }

      id = R.id.payment_base_auth_state_layout;
      StateLayout paymentBaseAuthStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentBaseAuthStateLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after all
      // three children were found.
      return new PaymentActivityBaseAuthBinding((ConstraintLayout) rootView, fragmentContent,
          paymentAuthToolbar, paymentBaseAuthStateLayout);
    }
    // Example: if fragment_content exists but payment_auth_toolbar does not, id still holds
    // R.id.payment_auth_toolbar here, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
