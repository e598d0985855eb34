/*
 * Gives typed access to one inflated layout: its root and two child views, a content container and
 * a title card. The one-argument inflate is the three-argument form with no parent and no
 * attachment. That form inflates the layout, optionally adds the root to the parent, and passes
 * the root to bind. bind searches under the root for each id in a fixed order and either returns a
 * new binding or throws on the first id it cannot find, so callers get a complete binding or none.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.attributes.common.widgets.GoodsAttributesTitleCardView;

/**
 * Typed handles for ch_good_attributes_dialog_fragment_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class ChGoodAttributesDialogFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAttributesContent;

  @NonNull
  public final GoodsAttributesTitleCardView vGoodsAttributesTitleCard;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed all of its
   * lookups.
   */
  private ChGoodAttributesDialogFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAttributesContent,
      @NonNull GoodsAttributesTitleCardView vGoodsAttributesTitleCard) {
    this.rootView = rootView;
    this.clAttributesContent = clAttributesContent;
    this.vGoodsAttributesTitleCard = vGoodsAttributesTitleCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChGoodAttributesDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes get no LayoutParams from a container
    // and nothing is attached; the caller adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChGoodAttributesDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_good_attributes_dialog_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChGoodAttributesDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_attributes_content;
      ConstraintLayout clAttributesContent = ViewBindings.findChildViewById(rootView, id);
      if (clAttributesContent == null) {
        break missingId;
      }

      id = R.id.v_goods_attributes_title_card;
      GoodsAttributesTitleCardView vGoodsAttributesTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsAttributesTitleCard == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding a view of another type
      // fails here with a ClassCastException rather than the missing-view error.
      return new ChGoodAttributesDialogFragmentLayoutBinding((ConstraintLayout) rootView,
          clAttributesContent, vGoodsAttributesTitleCard);
    }
    // Reached only by a break, so id holds the first failed lookup; if both views are absent, the
    // message names only cl_attributes_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
