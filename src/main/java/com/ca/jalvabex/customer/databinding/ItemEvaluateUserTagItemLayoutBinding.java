/*
 * Binds the item_evaluate_user_tag_item_layout layout, whose root is itself a TextView with no
 * child views to look up. inflate builds the view, and bind just wraps the root.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;

public final class ItemEvaluateUserTagItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemEvaluateUserTagItemLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateUserTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateUserTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the TextView root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_evaluate_user_tag_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateUserTagItemLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null argument; it
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    return new ItemEvaluateUserTagItemLayoutBinding((TextView) rootView);
  }
}
