/*
 * Binds restaurant_score_view_layout, a score icon and a score number, to typed fields. inflate
 * adds the layout's views to a required parent and binds on that parent. bind checks the two ids
 * in turn and throws a NullPointerException naming whichever is missing first.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Holds no state beyond the views found by bind, and every field is set once in the constructor.
 */
public final class RestaurantScoreViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView scoreIconTv;

  @NonNull
  public final AppCompatTextView scoreNumTv;

  private RestaurantScoreViewLayoutBinding(@NonNull View rootView, @NonNull ImageView scoreIconTv,
      @NonNull AppCompatTextView scoreNumTv) {
    this.rootView = rootView;
    this.scoreIconTv = scoreIconTv;
    this.scoreNumTv = scoreNumTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantScoreViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent" instead of failing inside inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so the views found by bind are the ones just inflated into it.
    inflater.inflate(R.layout.restaurant_score_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantScoreViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If score_icon_tv is missing, the number is never looked up and the message names
    // score_icon_tv.
    missingId: {
      id = R.id.score_icon_tv;
      ImageView scoreIconTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreIconTv == null) {
        break missingId;
      }

      id = R.id.score_num_tv;
      AppCompatTextView scoreNumTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreNumTv == null) {
        break missingId;
      }

      return new RestaurantScoreViewLayoutBinding(rootView, scoreIconTv, scoreNumTv);
    }
    // Only reached through a break, when id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
