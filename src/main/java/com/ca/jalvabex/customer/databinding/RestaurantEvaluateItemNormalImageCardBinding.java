/*
 * Binds the image-strip card layout, a LinearLayout root with one RecyclerView, so callers reach
 * the list without looking it up. Both inflate overloads end in bind, which checks that the
 * RecyclerView exists before the object is built.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class RestaurantEvaluateItemNormalImageCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvEvaluateImage;

  private RestaurantEvaluateItemNormalImageCardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvEvaluateImage) {
    this.rootView = rootView;
    this.rvEvaluateImage = rvEvaluateImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantEvaluateItemNormalImageCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantEvaluateItemNormalImageCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated view detached so the layout root itself goes to bind, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.restaurant_evaluate_item_normal_image_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantEvaluateItemNormalImageCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // With a single lookup, the throw below can only ever name rv_evaluate_image.
    missingId: {
      id = R.id.rv_evaluate_image;
      RecyclerView rvEvaluateImage = ViewBindings.findChildViewById(rootView, id);
      if (rvEvaluateImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new RestaurantEvaluateItemNormalImageCardBinding((LinearLayout) rootView,
          rvEvaluateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
