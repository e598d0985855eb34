/*
 * Wraps one inflated tag item whose root is a ConstraintLayout holding an icon and a label, so
 * callers reach both children through typed fields instead of repeated id lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds both children by id and
 * throws a NullPointerException naming the first absent id, and only then constructs the binding.
 * The binding holds only final references, fixed at bind time.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;

/**
 * 标签
 */
public final class RestaurantListTagItemLayoutChBinding implements ViewBinding {
  /**
   * Layout root; bind casts the given view to this type, so a root of any other class fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 左侧图标
   */
  @NonNull
  public final GlideImageView leftIcon;

  /**
   * 标签
   */
  @NonNull
  public final TextView tagView;

  private RestaurantListTagItemLayoutChBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageView leftIcon, @NonNull TextView tagView) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantListTagItemLayoutChBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantListTagItemLayoutChBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent only lets the inflater build matching layout params, and
    // attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.restaurant_list_tag_item_layout_ch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantListTagItemLayoutChBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names exactly the view that was
      // missing; lookups run icon first, then tag text, so only the first absent one is reported.
      id = R.id.leftIcon;
      GlideImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.tag_view;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      return new RestaurantListTagItemLayoutChBinding((ConstraintLayout) rootView, leftIcon,
          tagView);
    }
    // Turns the numeric id into a package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
