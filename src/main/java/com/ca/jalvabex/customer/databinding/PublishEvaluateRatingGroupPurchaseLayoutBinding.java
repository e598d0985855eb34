/*
 * Gives typed access to publish_evaluate_rating_group_purchase_layout, whose LinearLayout root
 * must contain a LinearLayout with id container. inflate builds the tree and passes its root to
 * bind, which finds container and constructs the binding. If container is absent, bind throws
 * instead of returning.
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

/**
 * Typed handles for publish_evaluate_rating_group_purchase_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class PublishEvaluateRatingGroupPurchaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private PublishEvaluateRatingGroupPurchaseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishEvaluateRatingGroupPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishEvaluateRatingGroupPurchaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, inflate returns this layout's root rather than parent, and bind needs that root;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.publish_evaluate_rating_group_purchase_layout, parent,
        false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishEvaluateRatingGroupPurchaseLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new PublishEvaluateRatingGroupPurchaseLayoutBinding((LinearLayout) rootView,
          container);
    }
    // With a single lookup, id here is always R.id.container, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
