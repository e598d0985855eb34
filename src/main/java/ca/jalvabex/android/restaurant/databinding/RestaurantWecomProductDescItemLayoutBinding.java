/*
 * Inflates a layout whose root is a ConstraintLayout and keeps that root together with three child
 * views found by id. Both inflate overloads end by calling bind on the inflated root; the
 * one-argument form inflates with no parent and does not attach. bind checks the ids in a fixed
 * order, stops at the first one that is missing and throws a NullPointerException naming it; on
 * success it casts the root to ConstraintLayout.
 */
package ca.jalvabex.android.restaurant.databinding;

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

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of restaurant_wecom_product_desc_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class RestaurantWecomProductDescItemLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout rather than View, so getRoot can return the narrower type without a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivWecomDescIcon;

  @NonNull
  public final LinearLayout llWecomDescLayout;

  @NonNull
  public final TextView tvWecomDescItemTitle;

  private RestaurantWecomProductDescItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivWecomDescIcon, @NonNull LinearLayout llWecomDescLayout,
      @NonNull TextView tvWecomDescItemTitle) {
    this.rootView = rootView;
    this.ivWecomDescIcon = ivWecomDescIcon;
    this.llWecomDescLayout = llWecomDescLayout;
    this.tvWecomDescItemTitle = tvWecomDescItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantWecomProductDescItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantWecomProductDescItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the LayoutParams while returning
    // the layout's own root, which bind needs, rather than returning parent.
    View root = inflater.inflate(R.layout.restaurant_wecom_product_desc_item_layout, parent, false);
    // Attaching requires a non-null parent; calling with attachToParent true and a null parent
    // fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantWecomProductDescItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only the first id that cannot be found is reported, because each failure breaks out at once
    // with id still holding that value.
    missingId: {
      id = R.id.iv_wecom_desc_icon;
      GlideImageViewCompat ivWecomDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWecomDescIcon == null) {
        break missingId;
      }

      id = R.id.ll_wecom_desc_layout;
      LinearLayout llWecomDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (llWecomDescLayout == null) {
        break missingId;
      }

      id = R.id.tv_wecom_desc_item_title;
      TextView tvWecomDescItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWecomDescItemTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // three lookups have succeeded.
      return new RestaurantWecomProductDescItemLayoutBinding((ConstraintLayout) rootView,
          ivWecomDescIcon, llWecomDescLayout, tvWecomDescItemTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
