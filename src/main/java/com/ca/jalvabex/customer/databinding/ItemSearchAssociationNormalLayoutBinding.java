/*
 * Binds one item_search_association_normal_layout tree: an icon image, a guide text and a name
 * text, held in public final fields. inflate builds the tree and passes its root to bind. bind can
 * also wrap an existing tree. bind looks up icon, guide and name in that order, casts the root to
 * ConstraintLayout and throws a NullPointerException naming the first id it cannot find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for item_search_association_normal_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ItemSearchAssociationNormalLayoutBinding implements ViewBinding {
  /**
   * The cast in bind requires this root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivSearchIcon;

  @NonNull
  public final TextView tvSearchGuide;

  /**
   * The same id backs tvSearchName in the daily special offer bindings; here it must be the common
   * widgets AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView tvSearchName;

  /**
   * Private; only bind creates instances, after all three lookups succeed.
   */
  private ItemSearchAssociationNormalLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivSearchIcon, @NonNull TextView tvSearchGuide,
      @NonNull AppCompatTextView tvSearchName) {
    this.rootView = rootView;
    this.ivSearchIcon = ivSearchIcon;
    this.tvSearchGuide = tvSearchGuide;
    this.tvSearchName = tvSearchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root stays detached.
   */
  @NonNull
  public static ItemSearchAssociationNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAssociationNormalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_association_normal_layout, parent, false);
    if (attachToParent) {
      // addView runs before bind, so a missing child throws after the root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAssociationNormalLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_search_icon;
      // Assigning the generic result to GlideImageViewCompat adds a cast, so a view of another
      // class under this id throws ClassCastException.
      GlideImageViewCompat ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.tv_search_guide;
      TextView tvSearchGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchGuide == null) {
        break missingId;
      }

      // Example: with icon and guide found but no tv_search_name, id is R.id.tv_search_name at the
      // break and the message names it.
      id = R.id.tv_search_name;
      AppCompatTextView tvSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchName == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a wrong root type surfaces only once
      // every child is found.
      return new ItemSearchAssociationNormalLayoutBinding((ConstraintLayout) rootView, ivSearchIcon,
          tvSearchGuide, tvSearchName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
