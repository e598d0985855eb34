/*
 * Gives typed access to the close icon and five text views of a standalone layout. Both inflate
 * overloads inflate the layout unattached and hand its root to bind; the root joins parent only on
 * request. bind resolves the six ids in declaration order and returns a binding, or throws a
 * NullPointerException naming the first one missing.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of create_order_dialog_coupon_use_error_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class CreateOrderDialogCouponUseErrorLayoutBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot also returns as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvChangeCoupon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private CreateOrderDialogCouponUseErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvChangeCoupon, @NonNull TextView tvContent,
      @NonNull TextView tvLabel, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvChangeCoupon = tvChangeCoupon;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateOrderDialogCouponUseErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateOrderDialogCouponUseErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only resolves layout params for the root; attaching happens below.
    View root = inflater.inflate(R.layout.create_order_dialog_coupon_use_error_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateOrderDialogCouponUseErrorLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ids are checked in field order. If tv_label is missing, iv_close, tv_change_coupon and
    // tv_content are found first, then id stays on tv_label, and tv_sure and tv_title are never
    // searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_change_coupon;
      TextView tvChangeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCoupon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind is public, so a root that is not a ConstraintLayout fails here with
      // ClassCastException, after all six views were found.
      return new CreateOrderDialogCouponUseErrorLayoutBinding((ConstraintLayout) rootView, ivClose,
          tvChangeCoupon, tvContent, tvLabel, tvSure, tvTitle);
    }
    // Turns the id left from the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
