/*
 * Wraps an inflated publish_evaluate_rating_delivery_layout tree, a LinearLayout holding three
 * PublishEvaluateRatingView children, in typed final fields. Both inflate overloads end in bind,
 * which looks each child up by id and hands them to the private constructor. An instance therefore
 * exists only after every lookup has succeeded. bind can also wrap a tree inflated elsewhere,
 * provided its root is a LinearLayout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.card.PublishEvaluateRatingView;

/**
 * Typed handles for publish_evaluate_rating_delivery_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class PublishEvaluateRatingDeliveryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PublishEvaluateRatingView ratingFlavor;

  @NonNull
  public final PublishEvaluateRatingView ratingPackage;

  @NonNull
  public final PublishEvaluateRatingView ratingWhole;

  private PublishEvaluateRatingDeliveryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PublishEvaluateRatingView ratingFlavor, @NonNull PublishEvaluateRatingView ratingPackage, @NonNull PublishEvaluateRatingView ratingWhole) {
    this.rootView = rootView;
    this.ratingFlavor = ratingFlavor;
    this.ratingPackage = ratingPackage;
    this.ratingWhole = ratingWhole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishEvaluateRatingDeliveryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and gets no layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishEvaluateRatingDeliveryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root rather than parent,
    // which is the view bind must receive; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.publish_evaluate_rating_delivery_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishEvaluateRatingDeliveryLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.rating_flavor;
      PublishEvaluateRatingView ratingFlavor = ViewBindings.findChildViewById(rootView, id);
      if (ratingFlavor == null) {
        break missingId;
      }

      id = R.id.rating_package;
      PublishEvaluateRatingView ratingPackage = ViewBindings.findChildViewById(rootView, id);
      if (ratingPackage == null) {
        break missingId;
      }

      id = R.id.rating_whole;
      PublishEvaluateRatingView ratingWhole = ViewBindings.findChildViewById(rootView, id);
      if (ratingWhole == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PublishEvaluateRatingDeliveryLayoutBinding((LinearLayout) rootView, ratingFlavor,
          ratingPackage, ratingWhole);
    }
    // id holds the last id tried: if rating_flavor and rating_package are found but rating_whole
    // is not, the message ends with the resource name of rating_whole, in the form
    // package:id/rating_whole.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
