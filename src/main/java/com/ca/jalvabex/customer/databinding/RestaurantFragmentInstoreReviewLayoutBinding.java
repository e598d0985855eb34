/*
 * Resolves the three views of the in-store review layout, a RecyclerView list, a
 * MaterialTagFlowLayout and a title TextView, under a LinearLayout root. inflate creates the
 * layout, optionally adds it to a parent, and delegates to bind, which either returns a fully
 * populated binding or throws naming the first missing id.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_fragment_instore_review_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantFragmentInstoreReviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvInstoreEvaluateList;

  @NonNull
  public final MaterialTagFlowLayout tagListFlow;

  @NonNull
  public final TextView tvReviewTitle;

  private RestaurantFragmentInstoreReviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvInstoreEvaluateList, @NonNull MaterialTagFlowLayout tagListFlow,
      @NonNull TextView tvReviewTitle) {
    this.rootView = rootView;
    this.rvInstoreEvaluateList = rvInstoreEvaluateList;
    this.tagListFlow = tagListFlow;
    this.tvReviewTitle = tvReviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantFragmentInstoreReviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so its layout_
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantFragmentInstoreReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed even though attachToRoot is false so that the root's layout_ attributes
    // become layout params for that parent's type.
    View root = inflater.inflate(R.layout.restaurant_fragment_instore_review_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantFragmentInstoreReviewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // The labeled block lets each failed lookup break to the shared throw below with id holding
    // that lookup's id; reaching the return means all three were found.
    missingId: {
      id = R.id.rv_instore_evaluate_list;
      RecyclerView rvInstoreEvaluateList = ViewBindings.findChildViewById(rootView, id);
      if (rvInstoreEvaluateList == null) {
        break missingId;
      }

      id = R.id.tag_list_flow;
      MaterialTagFlowLayout tagListFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagListFlow == null) {
        break missingId;
      }

      id = R.id.tv_review_title;
      TextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so a wrong root class surfaces as
      // ClassCastException only when all ids are present.
      return new RestaurantFragmentInstoreReviewLayoutBinding((LinearLayout) rootView,
          rvInstoreEvaluateList, tagListFlow, tvReviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
