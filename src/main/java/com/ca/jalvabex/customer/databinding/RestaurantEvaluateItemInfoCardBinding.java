/*
 * Binds the views of a review info card layout, a ConstraintLayout root holding two images, a
 * rating bar, a tag flow layout and four text views, to final fields so callers need no lookups of
 * their own. Both inflate overloads end in bind, so every path runs the same checks. bind finds
 * all eight children before it builds the object, so an instance never exists with a view missing,
 * and a missing view stops construction with a NullPointerException.
 */
package com.ca.jalvabex.customer.databinding;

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

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.android.widgets.ratingbar.ScaleRatingBar;

import com.ca.jalvabex.customer.R;

public final class RestaurantEvaluateItemInfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoodIcon;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ScaleRatingBar rbEvaluateScore;

  @NonNull
  public final MaterialTagFlowLayout tagListFlow;

  @NonNull
  public final TextView tvEvaluateContent;

  @NonNull
  public final TextView tvScoreDescribe;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUser;

  /**
   * Private so that instances come only from bind, which has already found all eight child views.
   */
  private RestaurantEvaluateItemInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoodIcon, @NonNull ImageView ivUser,
      @NonNull ScaleRatingBar rbEvaluateScore, @NonNull MaterialTagFlowLayout tagListFlow,
      @NonNull TextView tvEvaluateContent, @NonNull TextView tvScoreDescribe,
      @NonNull TextView tvTime, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivGoodIcon = ivGoodIcon;
    this.ivUser = ivUser;
    this.rbEvaluateScore = rbEvaluateScore;
    this.tagListFlow = tagListFlow;
    this.tvEvaluateContent = tvEvaluateContent;
    this.tvScoreDescribe = tvScoreDescribe;
    this.tvTime = tvTime;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was passed to bind, the view a caller adds to a screen or
    // list row.
    return rootView;
  }

  @NonNull
  public static RestaurantEvaluateItemInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params; use the
    // three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantEvaluateItemInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached so the inflated root itself, not parent, is returned for bind to search.
    View root = inflater.inflate(R.layout.restaurant_evaluate_item_info_card, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantEvaluateItemInfoCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out to the throw below with id still holding the failing id; only a
    // full set of views reaches the return.
    missingId: {
      id = R.id.iv_good_icon;
      ImageView ivGoodIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodIcon == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.rb_evaluate_score;
      ScaleRatingBar rbEvaluateScore = ViewBindings.findChildViewById(rootView, id);
      if (rbEvaluateScore == null) {
        break missingId;
      }

      id = R.id.tag_list_flow;
      MaterialTagFlowLayout tagListFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagListFlow == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_content;
      TextView tvEvaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateContent == null) {
        break missingId;
      }

      id = R.id.tv_score_describe;
      TextView tvScoreDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDescribe == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; bind on another view type fails here
      // with ClassCastException even after all lookups pass.
      return new RestaurantEvaluateItemInfoCardBinding((ConstraintLayout) rootView, ivGoodIcon,
          ivUser, rbEvaluateScore, tagListFlow, tvEvaluateContent, tvScoreDescribe, tvTime, tvUser);
    }
    // Turns the numeric id into its resource name, so that if only iv_user is absent the message
    // names iv_user's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
