/*
 * Binds a layout with a LinearLayout root holding a coupon icon and a coupon name text. inflate
 * creates the views and passes the root to bind. bind finds the two children by id in that order
 * and throws a NullPointerException naming the first one missing.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class UiRestaurantTagFlowSuperCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCouponIcon;

  @NonNull
  public final AppCompatTextView tvCouponName;

  private UiRestaurantTagFlowSuperCouponBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCouponIcon, @NonNull AppCompatTextView tvCouponName) {
    this.rootView = rootView;
    this.ivCouponIcon = ivCouponIcon;
    this.tvCouponName = tvCouponName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRestaurantTagFlowSuperCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRestaurantTagFlowSuperCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent, when given, only provides layout parameters.
    View root = inflater.inflate(R.layout.ui_restaurant_tag_flow_super_coupon, parent, false);
    // A true attachToParent with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRestaurantTagFlowSuperCouponBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the error after a break can name it.
    int id;
    missingId: {
      id = R.id.iv_coupon_icon;
      ImageView ivCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponIcon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      AppCompatTextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new UiRestaurantTagFlowSuperCouponBinding((LinearLayout) rootView, ivCouponIcon,
          tvCouponName);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
