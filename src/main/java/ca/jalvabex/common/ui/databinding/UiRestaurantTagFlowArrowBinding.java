/*
 * Binds a small layout of an icon and a name text to typed fields. inflate builds the view from
 * its layout resource and hands it to bind. bind finds both children by id and wraps them with the
 * ConstraintLayout root; a missing child ends in a NullPointerException naming its id.
 */
package ca.jalvabex.common.ui.databinding;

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

import ca.jalvabex.common.ui.R;

public final class UiRestaurantTagFlowArrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCouponIcon;

  @NonNull
  public final TextView tvCouponName;

  private UiRestaurantTagFlowArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCouponIcon, @NonNull TextView tvCouponName) {
    this.rootView = rootView;
    this.ivCouponIcon = ivCouponIcon;
    this.tvCouponName = tvCouponName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRestaurantTagFlowArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRestaurantTagFlowArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attaching happens below.
    View root = inflater.inflate(R.layout.ui_restaurant_tag_flow_arrow, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRestaurantTagFlowArrowBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the child that was not found.
    missingId: {
      id = R.id.iv_coupon_icon;
      ImageView ivCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponIcon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new UiRestaurantTagFlowArrowBinding((ConstraintLayout) rootView, ivCouponIcon,
          tvCouponName);
    }
    // Maps the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
