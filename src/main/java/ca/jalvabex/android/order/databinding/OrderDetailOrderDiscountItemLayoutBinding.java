/*
 * Gives typed access to one order discount item: a GlideImageViewCompat and two text views. The
 * inflate overloads create the layout's own ConstraintLayout root and pass it to bind. bind
 * resolves the three ids in order and casts the root before calling the private constructor.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of order_detail_order_discount_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class OrderDetailOrderDiscountItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivChargeTag;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTitle;

  private OrderDetailOrderDiscountItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivChargeTag, @NonNull TextView tvAmount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChargeTag = ivChargeTag;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailOrderDiscountItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params can be built for the root, so its layout_ attributes stay
    // unresolved until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailOrderDiscountItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind needs.
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.order_detail_order_discount_item_layout, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException, so attaching needs
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailOrderDiscountItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a miss, id keeps the failing id. For example, a missing tv_amount is reported even if
    // tv_title is also absent, because tv_title is never looked up.
    missingId: {
      id = R.id.iv_charge_tag;
      GlideImageViewCompat ivChargeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeTag == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a wrong root type fails with ClassCastException only
      // when every child id was found.
      return new OrderDetailOrderDiscountItemLayoutBinding((ConstraintLayout) rootView, ivChargeTag,
          tvAmount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
