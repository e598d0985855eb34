/*
 * Gives typed access to the list, the toolbar and the two FrameLayout placeholders of
 * payment_activity_manage_payment_method. inflate creates the tree from the layout and delegates
 * to bind. bind finds the four views in a fixed order and returns a binding only when all of them
 * are present. getRoot returns the LinearLayout that bind was given.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Binding of payment_activity_manage_payment_method (the payment method management page). Its root
 * must be a LinearLayout; bind throws unless every view below is found.
 */
public final class PaymentActivityManagePaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout paymentManageMethodEmptyView;

  @NonNull
  public final FrameLayout paymentManageMethodErrorView;

  @NonNull
  public final RecyclerView paymentManageMethodList;

  @NonNull
  public final CusToolBar paymentManageToolbar;

  /**
   * Reached only from bind, after each view has been checked for null; it stores the references
   * and does no lookup of its own.
   */
  private PaymentActivityManagePaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout paymentManageMethodEmptyView,
      @NonNull FrameLayout paymentManageMethodErrorView,
      @NonNull RecyclerView paymentManageMethodList, @NonNull CusToolBar paymentManageToolbar) {
    this.rootView = rootView;
    this.paymentManageMethodEmptyView = paymentManageMethodEmptyView;
    this.paymentManageMethodErrorView = paymentManageMethodErrorView;
    this.paymentManageMethodList = paymentManageMethodList;
    this.paymentManageToolbar = paymentManageToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentActivityManagePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, so placing the returned root
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivityManagePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent;
    // the addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.payment_activity_manage_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentActivityManagePaymentMethodBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, and is read after the labeled block to report which lookup
    // failed.
    int id;
    // A break from this labeled block skips the return and falls through to the exception, so one
    // throw covers all four lookups.
    missingId: {
      id = R.id.payment_manage_method_empty_view;
      FrameLayout paymentManageMethodEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (paymentManageMethodEmptyView == null) {
        break missingId;
      }

      id = R.id.payment_manage_method_error_view;
      FrameLayout paymentManageMethodErrorView = ViewBindings.findChildViewById(rootView, id);
      if (paymentManageMethodErrorView == null) {
        break missingId;
      }

      id = R.id.payment_manage_method_list;
      RecyclerView paymentManageMethodList = ViewBindings.findChildViewById(rootView, id);
      if (paymentManageMethodList == null) {
        break missingId;
      }

      id = R.id.payment_manage_toolbar;
      CusToolBar paymentManageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentManageToolbar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, and a root of another type throws ClassCastException
      // even after all four children were found.
      return new PaymentActivityManagePaymentMethodBinding((LinearLayout) rootView,
          paymentManageMethodEmptyView, paymentManageMethodErrorView, paymentManageMethodList,
          paymentManageToolbar);
    }
    // Example: with the empty view and the error view present but payment_manage_method_list
    // absent, lookups stop at the third one and the message ends with that id's resource name; the
    // toolbar is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
