/*
 * Inflates or wraps the restaurant_evaluate_good_photos_item_layout layout and exposes its single
 * GlideImageViewCompat. The one-argument inflate delegates with no parent and no attach, and the
 * three-argument one inflates and optionally attaches. Both end in bind, which finds the image by
 * ID and either returns the binding or throws.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of restaurant_evaluate_good_photos_item_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class RestaurantEvaluateGoodPhotosItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivEvaluateGoodPhotos;

  private RestaurantEvaluateGoodPhotosItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivEvaluateGoodPhotos) {
    this.rootView = rootView;
    this.ivEvaluateGoodPhotos = ivEvaluateGoodPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantEvaluateGoodPhotosItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ width, height and margin attributes are not turned into
    // LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantEvaluateGoodPhotosItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.restaurant_evaluate_good_photos_item_layout, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantEvaluateGoodPhotosItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_evaluate_good_photos;
      GlideImageViewCompat ivEvaluateGoodPhotos = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluateGoodPhotos == null) {
        break missingId;
      }

      return new RestaurantEvaluateGoodPhotosItemLayoutBinding((ConstraintLayout) rootView,
          ivEvaluateGoodPhotos);
    }
    // getResourceName gives the full package:type/entry form of the ID, so the message ends with
    // the iv_evaluate_good_photos entry. An ID unknown to these resources makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
