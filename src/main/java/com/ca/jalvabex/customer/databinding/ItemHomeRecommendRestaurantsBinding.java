/*
 * Gives typed access to the delivery charge, mark, name and photo views of one
 * item_home_recommend_restaurants tree. Either inflate overload builds the tree and passes its
 * root to bind. bind can also wrap a tree inflated elsewhere. bind looks the four children up in a
 * fixed order, casts the root to ConstraintLayout and stores everything in final fields, so a
 * binding never changes after it is made.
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

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for item_home_recommend_restaurants. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ItemHomeRecommendRestaurantsBinding implements ViewBinding {
  /**
   * The cast in bind requires the bound tree's root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recommendRestaurantsDeliveryCharge;

  @NonNull
  public final TextView recommendRestaurantsMark;

  @NonNull
  public final TextView recommendRestaurantsName;

  @NonNull
  public final GlideImageViewCompat recommendRestaurantsPhoto;

  /**
   * Only bind calls this private constructor, once all four views are found.
   */
  private ItemHomeRecommendRestaurantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recommendRestaurantsDeliveryCharge, @NonNull TextView recommendRestaurantsMark,
      @NonNull TextView recommendRestaurantsName,
      @NonNull GlideImageViewCompat recommendRestaurantsPhoto) {
    this.rootView = rootView;
    this.recommendRestaurantsDeliveryCharge = recommendRestaurantsDeliveryCharge;
    this.recommendRestaurantsMark = recommendRestaurantsMark;
    this.recommendRestaurantsName = recommendRestaurantsName;
    this.recommendRestaurantsPhoto = recommendRestaurantsPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root stays detached and carries no parent LayoutParams.
   */
  @NonNull
  public static ItemHomeRecommendRestaurantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendRestaurantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_recommend_restaurants, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if a child is missing the exception comes after the root is
      // already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendRestaurantsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recommend_restaurants_delivery_charge;
      // findChildViewById is generic, and assigning its result to a TextView inserts a cast, so a
      // view with this id but another class throws ClassCastException instead of reaching the null
      // check.
      TextView recommendRestaurantsDeliveryCharge = ViewBindings.findChildViewById(rootView, id);
      if (recommendRestaurantsDeliveryCharge == null) {
        break missingId;
      }

      id = R.id.recommend_restaurants_mark;
      TextView recommendRestaurantsMark = ViewBindings.findChildViewById(rootView, id);
      if (recommendRestaurantsMark == null) {
        break missingId;
      }

      id = R.id.recommend_restaurants_name;
      TextView recommendRestaurantsName = ViewBindings.findChildViewById(rootView, id);
      if (recommendRestaurantsName == null) {
        break missingId;
      }

      // Example: with the three text views present and no photo, id is
      // R.id.recommend_restaurants_photo when the break runs, so that name goes into the
      // exception.
      id = R.id.recommend_restaurants_photo;
      GlideImageViewCompat recommendRestaurantsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recommendRestaurantsPhoto == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a root of another type is reported
      // only once every child is found.
      return new ItemHomeRecommendRestaurantsBinding((ConstraintLayout) rootView,
          recommendRestaurantsDeliveryCharge, recommendRestaurantsMark, recommendRestaurantsName,
          recommendRestaurantsPhoto);
    }
    // getResourceName turns the int id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
