/*
 * Exposes three descendants of one inflated ConstraintLayout tree as final fields, so callers look
 * each one up only once. Both inflate overloads end in bind, which finds every required child by
 * id and then either builds the binding or throws, naming the first id it could not find. The
 * instance keeps no other state, and the views it holds stay valid as long as the caller keeps the
 * tree.
 */
package ca.jalvabex.common.ui.databinding;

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

import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_falling_multi_coupon_pop_view_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class UiFallingMultiCouponPopViewLayoutBinding implements ViewBinding {
  /**
   * The same object that inflate created or bind received; getRoot returns it as a
   * ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final TextView tvReceiveCoupon;

  @NonNull
  public final TextView tvTitle;

  private UiFallingMultiCouponPopViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCoupon, @NonNull TextView tvReceiveCoupon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llCoupon = llCoupon;
    this.tvReceiveCoupon = tvReceiveCoupon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFallingMultiCouponPopViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to resolve against, so
    // whoever adds the root to a container later must supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFallingMultiCouponPopViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. The inflater is never told
    // to attach, so it returns the root rather than the parent.
    View root = inflater.inflate(R.layout.ui_falling_multi_coupon_pop_view_layout, parent, false);
    // A true attachToParent needs a non-null parent. The root is added before bind runs, so if a
    // view is missing, the root stays attached after the exception escapes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFallingMultiCouponPopViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id looked up last, so breaking out of this block carries the id that was
    // not found down to the error message.
    missingId: {
      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.tv_receive_coupon;
      TextView tvReceiveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all three lookups succeed.
      return new UiFallingMultiCouponPopViewLayoutBinding((ConstraintLayout) rootView, llCoupon,
          tvReceiveCoupon, tvTitle);
    }
    // Example: if ll_coupon exists but tv_receive_coupon does not, id still holds
    // R.id.tv_receive_coupon and the message ends with that id's full resource name. tv_title is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
