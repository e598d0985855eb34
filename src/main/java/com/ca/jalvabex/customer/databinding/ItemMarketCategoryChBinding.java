/*
 * Binds the item_market_category_ch layout: inflate builds it and passes the root to bind, which
 * finds four views by id below a ConstraintLayout root and returns them in a holder with final
 * fields, or throws naming the first id it could not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;

public final class ItemMarketCategoryChBinding implements ViewBinding {
  /**
   * Layout root; getRoot exposes it for attaching the item to its container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemCategoryBg;

  @NonNull
  public final View itemCategoryEmpty;

  @NonNull
  public final GlideImageView itemCategoryIcon;

  @NonNull
  public final TextView itemCategoryName;

  /**
   * Only bind calls this, after confirming all four views exist.
   */
  private ItemMarketCategoryChBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemCategoryBg, @NonNull View itemCategoryEmpty,
      @NonNull GlideImageView itemCategoryIcon, @NonNull TextView itemCategoryName) {
    this.rootView = rootView;
    this.itemCategoryBg = itemCategoryBg;
    this.itemCategoryEmpty = itemCategoryEmpty;
    this.itemCategoryIcon = itemCategoryIcon;
    this.itemCategoryName = itemCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketCategoryChBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketCategoryChBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind while the parent
    // still shapes layout params; attaching happens below and works only when parent is non-null.
    View root = inflater.inflate(R.layout.item_market_category_ch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketCategoryChBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // id is updated before every lookup, so after a break it holds the id that returned null; for
    // example, a missing item_category_icon comes after two successful lookups, and the error
    // reports that id.
    missingId: {
      id = R.id.item_category_bg;
      View itemCategoryBg = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryBg == null) {
        break missingId;
      }

      id = R.id.item_category_empty;
      View itemCategoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryEmpty == null) {
        break missingId;
      }

      id = R.id.item_category_icon;
      GlideImageView itemCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryIcon == null) {
        break missingId;
      }

      id = R.id.item_category_name;
      TextView itemCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemMarketCategoryChBinding((ConstraintLayout) rootView, itemCategoryBg,
          itemCategoryEmpty, itemCategoryIcon, itemCategoryName);
    }
    // Reached only by a break; turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
