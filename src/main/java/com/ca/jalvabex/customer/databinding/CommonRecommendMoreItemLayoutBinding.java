/*
 * Binds common_recommend_more_item_layout, a RelativeLayout root holding one required TextView.
 * The inflate methods and bind either build an instance with that view or throw.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

public final class CommonRecommendMoreItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView moreTextView;

  /**
   * Only bind calls this constructor, after checking moreTextView against null.
   */
  private CommonRecommendMoreItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView moreTextView) {
    this.rootView = rootView;
    this.moreTextView = moreTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRecommendMoreItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecommendMoreItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with attachToRoot false so the layout's root reaches bind. Attaching happens
    // afterwards and requires root to be non-null.
    View view = inflater.inflate(R.layout.common_recommend_more_item_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Needs a RelativeLayout root, or the cast on return throws a ClassCastException.
   */
  @NonNull
  public static CommonRecommendMoreItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // There is a single lookup, so any break means more_text_view was not found.
    missingId: {
      id = R.id.more_text_view;
      // The TextView type comes from the assignment; a child of another class with this id throws
      // a ClassCastException here.
      TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      return new CommonRecommendMoreItemLayoutBinding((RelativeLayout) rootView, moreTextView);
    }
    // Gives a message ending in <package>:id/more_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
