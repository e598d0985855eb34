/*
 * Holds a layout whose whole content is a single AppCompatTextView, which is also its root.
 * inflate loads the layout and passes it to bind, which only checks for null and casts; no child
 * lookup is needed.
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

public final class SearchAssociationGoodsTagItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvGoodsTagItem;

  private SearchAssociationGoodsTagItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvGoodsTagItem) {
    this.rootView = rootView;
    this.tvGoodsTagItem = tvGoodsTagItem;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAssociationGoodsTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAssociationGoodsTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_association_goods_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAssociationGoodsTagItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The tag item field and the root refer to the same view object, so changes made through
    // either affect both.
    AppCompatTextView tvGoodsTagItem = (AppCompatTextView) rootView;

    return new SearchAssociationGoodsTagItemBinding((AppCompatTextView) rootView, tvGoodsTagItem);
  }
}
