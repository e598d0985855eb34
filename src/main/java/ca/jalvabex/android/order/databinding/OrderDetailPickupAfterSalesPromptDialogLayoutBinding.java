/*
 * Gives typed access to the pickup after-sales prompt dialog's two text views and two LinearLayout
 * sections. Both inflate overloads create the layout's ConstraintLayout root and hand it to bind.
 * bind checks the four ids in order, casts the root and stores everything in final fields; the
 * binding holds no other state.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of order_detail_pickup_after_sales_prompt_dialog_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class OrderDetailPickupAfterSalesPromptDialogLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives, which lets getRoot return
   * the narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final LinearLayout llReceived;

  @NonNull
  public final LinearLayout llUnreceived;

  @NonNull
  public final TextView rightTv;

  private OrderDetailPickupAfterSalesPromptDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftTv, @NonNull LinearLayout llReceived,
      @NonNull LinearLayout llUnreceived, @NonNull TextView rightTv) {
    this.rootView = rootView;
    this.leftTv = leftTv;
    this.llReceived = llReceived;
    this.llUnreceived = llUnreceived;
    this.rightTv = rightTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailPickupAfterSalesPromptDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailPickupAfterSalesPromptDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the returned view is the layout root rather than
    // parent. Attaching, if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.order_detail_pickup_after_sales_prompt_dialog_layout, parent, false);
    // With attachToParent true, parent must be non-null, since addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailPickupAfterSalesPromptDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run left_tv, ll_received, ll_unreceived, right_tv. The first one not found breaks
    // out with id naming it, and the rest are skipped. Example: with left_tv and ll_received
    // present but ll_unreceived missing, the message names ll_unreceived.
    missingId: {
      id = R.id.left_tv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.ll_received;
      LinearLayout llReceived = ViewBindings.findChildViewById(rootView, id);
      if (llReceived == null) {
        break missingId;
      }

      id = R.id.ll_unreceived;
      LinearLayout llUnreceived = ViewBindings.findChildViewById(rootView, id);
      if (llUnreceived == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      return new OrderDetailPickupAfterSalesPromptDialogLayoutBinding((ConstraintLayout) rootView,
          leftTv, llReceived, llUnreceived, rightTv);
    }
    // Reported as a NullPointerException with the full resource name taken from rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
