/*
 * Binds one item_search_association_daily_special_offer_v3_layout tree: a
 * DailySpecialOfferAssociateV3ItemView and the common widgets AppCompatTextView, held in public
 * final fields. inflate builds the tree and hands its root to bind. bind can also wrap an existing
 * tree. bind uses the same two ids as ItemSearchAssociationDailySpecialOfferLayoutBinding but
 * requires these classes for them. It throws a NullPointerException naming the first id it cannot
 * find.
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

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantssearch.view.widgets.DailySpecialOfferAssociateV3ItemView;

/**
 * Typed handles for item_search_association_daily_special_offer_v3_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ItemSearchAssociationDailySpecialOfferV3LayoutBinding implements ViewBinding {
  /**
   * The cast in bind requires this root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be the V3 item view class; bind does not configure it.
   */
  @NonNull
  public final DailySpecialOfferAssociateV3ItemView dailySpecialOfferView;

  @NonNull
  public final AppCompatTextView tvSearchName;

  /**
   * Private; only bind creates instances, once both views are found.
   */
  private ItemSearchAssociationDailySpecialOfferV3LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DailySpecialOfferAssociateV3ItemView dailySpecialOfferView, @NonNull AppCompatTextView tvSearchName) {
    this.rootView = rootView;
    this.dailySpecialOfferView = dailySpecialOfferView;
    this.tvSearchName = tvSearchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root stays detached without parent LayoutParams.
   */
  @NonNull
  public static ItemSearchAssociationDailySpecialOfferV3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAssociationDailySpecialOfferV3LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_association_daily_special_offer_v3_layout, parent, false);
    if (attachToParent) {
      // The root is added to parent before bind runs, so a failed lookup leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAssociationDailySpecialOfferV3LayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.daily_special_offer_view;
      DailySpecialOfferAssociateV3ItemView dailySpecialOfferView = ViewBindings.findChildViewById(rootView, id);
      if (dailySpecialOfferView == null) {
        break missingId;
      }

      id = R.id.tv_search_name;
      // The implicit cast requires the common widgets AppCompatTextView; a plain TextView under
      // this id throws ClassCastException.
      AppCompatTextView tvSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchName == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed.
      return new ItemSearchAssociationDailySpecialOfferV3LayoutBinding((ConstraintLayout) rootView,
          dailySpecialOfferView, tvSearchName);
    }
    // Example: with no daily_special_offer_view, the break happens at the first lookup, so id is
    // R.id.daily_special_offer_view and tv_search_name is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
