/*
 * Binds common_recommend_more_dine_in_item_layout, a RelativeLayout root with a single required
 * TextView. Both inflate methods lead to bind, which finds that child or throws.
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

public final class CommonRecommendMoreDineInItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView moreTextView;

  /**
   * Private, so only bind creates instances, and only after moreTextView has been found.
   */
  private CommonRecommendMoreDineInItemLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static CommonRecommendMoreDineInItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecommendMoreDineInItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Always inflates unattached so the returned view is the layout's root. When attachToRoot is
    // true, the view is added to root afterwards, which requires root to be non-null.
    View view = inflater.inflate(R.layout.common_recommend_more_dine_in_item_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Throws a ClassCastException if rootView is not a RelativeLayout.
   */
  @NonNull
  public static CommonRecommendMoreDineInItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // With only one lookup, a break here always means more_text_view is missing.
    missingId: {
      id = R.id.more_text_view;
      TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      // Reached only when moreTextView was found.
      return new CommonRecommendMoreDineInItemLayoutBinding((RelativeLayout) rootView,
          moreTextView);
    }
    // The message ends with the full resource name, <package>:id/more_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
