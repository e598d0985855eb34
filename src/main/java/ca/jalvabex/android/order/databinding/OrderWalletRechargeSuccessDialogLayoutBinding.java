/*
 * Binds a small dialog layout whose ConstraintLayout root also serves as its content container.
 * The inflate overloads create the root unattached, optionally add it to a parent, and call bind.
 * bind takes the root itself as the content view and looks up three text views by id. If one of
 * them is missing, it throws with the resource name of the first missing view.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderWalletRechargeSuccessDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout clOrderWalletRechargeSuccessContent;

  @NonNull
  public final AppCompatTextView tvOrderWalletRechargeSuccessCancel;

  @NonNull
  public final AppCompatTextView tvOrderWalletRechargeSuccessConfirm;

  @NonNull
  public final AppCompatTextView tvOrderWalletRechargeSuccessTitle;

  private OrderWalletRechargeSuccessDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrderWalletRechargeSuccessContent,
      @NonNull AppCompatTextView tvOrderWalletRechargeSuccessCancel,
      @NonNull AppCompatTextView tvOrderWalletRechargeSuccessConfirm,
      @NonNull AppCompatTextView tvOrderWalletRechargeSuccessTitle) {
    this.rootView = rootView;
    this.clOrderWalletRechargeSuccessContent = clOrderWalletRechargeSuccessContent;
    this.tvOrderWalletRechargeSuccessCancel = tvOrderWalletRechargeSuccessCancel;
    this.tvOrderWalletRechargeSuccessConfirm = tvOrderWalletRechargeSuccessConfirm;
    this.tvOrderWalletRechargeSuccessTitle = tvOrderWalletRechargeSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderWalletRechargeSuccessDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a root without a parent; with a null parent the inflater has no parent from which
    // to generate layout parameters for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderWalletRechargeSuccessDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself; attaching happens
    // below only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.order_wallet_recharge_success_dialog_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderWalletRechargeSuccessDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for the content view because it is the root; the cast throws
      // ClassCastException for any root that is not a ConstraintLayout, before any id search
      // starts.
      ConstraintLayout clOrderWalletRechargeSuccessContent = (ConstraintLayout) rootView;

      // id is assigned only from here on, and always before each lookup, so a break always leaves
      // it naming the missing view.
      id = R.id.tv_order_wallet_recharge_success_cancel;
      AppCompatTextView tvOrderWalletRechargeSuccessCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderWalletRechargeSuccessCancel == null) {
        break missingId;
      }

      id = R.id.tv_order_wallet_recharge_success_confirm;
      AppCompatTextView tvOrderWalletRechargeSuccessConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderWalletRechargeSuccessConfirm == null) {
        break missingId;
      }

      id = R.id.tv_order_wallet_recharge_success_title;
      AppCompatTextView tvOrderWalletRechargeSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderWalletRechargeSuccessTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so both constructor arguments are the same
      // ConstraintLayout.
      return new OrderWalletRechargeSuccessDialogLayoutBinding((ConstraintLayout) rootView,
          clOrderWalletRechargeSuccessContent, tvOrderWalletRechargeSuccessCancel,
          tvOrderWalletRechargeSuccessConfirm, tvOrderWalletRechargeSuccessTitle);
    }
    // Reached only through a break; converts the failing id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
