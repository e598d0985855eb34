/*
 * Inflates restaurant_detail_points_explain_dialog and binds its LinearLayout root to an
 * ImageView, a RecyclerView and two TextViews. bind looks up the four ids in a fixed order and
 * returns a binding only when all of them are present; otherwise it throws, naming the first one
 * missing. Both inflate overloads pass into bind after building the tree.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for restaurant_detail_points_explain_dialog.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class RestaurantDetailPointsExplainDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPointsExplainClose;

  @NonNull
  public final RecyclerView rvPointsExplain;

  @NonNull
  public final TextView tvPointsExplainSure;

  @NonNull
  public final TextView tvPointsExplainTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private RestaurantDetailPointsExplainDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPointsExplainClose, @NonNull RecyclerView rvPointsExplain,
      @NonNull TextView tvPointsExplainSure, @NonNull TextView tvPointsExplainTitle) {
    this.rootView = rootView;
    this.ivPointsExplainClose = ivPointsExplainClose;
    this.rvPointsExplain = rvPointsExplain;
    this.tvPointsExplainSure = tvPointsExplainSure;
    this.tvPointsExplainTitle = tvPointsExplainTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailPointsExplainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree whose root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantDetailPointsExplainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not parent, is returned and bound; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.restaurant_detail_points_explain_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestaurantDetailPointsExplainDialogBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_points_explain_close;
      ImageView ivPointsExplainClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPointsExplainClose == null) {
        break missingId;
      }

      // Checked only after iv_points_explain_close was found; when several ids are missing, the
      // exception names the earliest in this order, for example iv_points_explain_close before
      // tv_points_explain_title.
      id = R.id.rv_points_explain;
      // The generic result is cast to RecyclerView at this assignment, so a view of another type
      // under this id throws ClassCastException.
      RecyclerView rvPointsExplain = ViewBindings.findChildViewById(rootView, id);
      if (rvPointsExplain == null) {
        break missingId;
      }

      id = R.id.tv_points_explain_sure;
      TextView tvPointsExplainSure = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsExplainSure == null) {
        break missingId;
      }

      id = R.id.tv_points_explain_title;
      TextView tvPointsExplainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsExplainTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new RestaurantDetailPointsExplainDialogBinding((LinearLayout) rootView,
          ivPointsExplainClose, rvPointsExplain, tvPointsExplainSure, tvPointsExplainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
