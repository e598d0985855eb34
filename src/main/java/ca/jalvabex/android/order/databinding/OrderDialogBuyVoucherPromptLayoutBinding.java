/*
 * Wraps the inflated order_dialog_buy_voucher_prompt_layout tree and holds typed references to its
 * close image and its two OrderCreateVoucherBuyPromptView children. Callers either inflate, which
 * creates the tree and hands its root to bind, or call bind on a tree they already have. bind
 * looks up each child by id and builds the instance only after all are found, so a half-filled
 * binding never exists.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import com.ca.jalvabex.android.orders.create.view.widgets.OrderCreateVoucherBuyPromptView;

/**
 * Binding of order_dialog_buy_voucher_prompt_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class OrderDialogBuyVoucherPromptLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final OrderCreateVoucherBuyPromptView viewBuyVoucher;

  @NonNull
  public final OrderCreateVoucherBuyPromptView viewNotBuyVoucher;

  private OrderDialogBuyVoucherPromptLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull OrderCreateVoucherBuyPromptView viewBuyVoucher,
      @NonNull OrderCreateVoucherBuyPromptView viewNotBuyVoucher) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.viewBuyVoucher = viewBuyVoucher;
    this.viewNotBuyVoucher = viewNotBuyVoucher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDialogBuyVoucherPromptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDialogBuyVoucherPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without adding it. The add below happens only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.order_dialog_buy_voucher_prompt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDialogBuyVoucherPromptLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out here, id still
    // names that view. For example, a missing view_buy_voucher skips the view_not_buy_voucher
    // lookup, and the message reports view_buy_voucher.
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.view_buy_voucher;
      OrderCreateVoucherBuyPromptView viewBuyVoucher = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyVoucher == null) {
        break missingId;
      }

      id = R.id.view_not_buy_voucher;
      OrderCreateVoucherBuyPromptView viewNotBuyVoucher = ViewBindings.findChildViewById(rootView, id);
      if (viewNotBuyVoucher == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with a ClassCastException rather than the missing-id
      // message.
      return new OrderDialogBuyVoucherPromptLayoutBinding((ConstraintLayout) rootView,
          ivDialogClose, viewBuyVoucher, viewNotBuyVoucher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
