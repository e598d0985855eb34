/*
 * Wraps a one-view row layout whose root is itself the text view. inflate builds the tree and
 * passes it to bind, which casts the root once and uses that view for both the root and the named
 * field.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ItemGoodsSearchSuggestBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView, because the layout's root is the text view itself; setting text here
   * changes the root.
   */
  @NonNull
  public final AppCompatTextView tvSearchName;

  private ItemGoodsSearchSuggestBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvSearchName) {
    this.rootView = rootView;
    this.tvSearchName = tvSearchName;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods_search_suggest, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsSearchSuggestBinding bind(@NonNull View rootView) {
    // Rejects a null argument with an exception naming rootView, so it fails here and not later in
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView tvSearchName = (AppCompatTextView) rootView;

    return new ItemGoodsSearchSuggestBinding((AppCompatTextView) rootView, tvSearchName);
  }
}
