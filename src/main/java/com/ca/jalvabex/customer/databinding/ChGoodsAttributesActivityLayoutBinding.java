/*
 * Holds typed references to the views of the ch_goods_attributes_activity_layout layout: a
 * RecyclerView, two ConstraintLayout containers, a price card, a title card, a shadow view and a
 * transparent view. Both inflate methods end in bind. bind looks up each required child and passes
 * them to the private constructor, which builds an instance that never changes. Once an instance
 * exists, every public field is non-null and getRoot returns the ConstraintLayout at the top of
 * the layout.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets.GoodsAttributesPriceCardView;
import com.ca.jalvabex.customer.app.p_goods.attributes.view.widgets.GoodsAttributesTitleCardView;

public final class ChGoodsAttributesActivityLayoutBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. It is kept private and reached only through getRoot,
   * which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once, by the constructor, from a lookup in bind that was already
   * checked against null, so callers need no null checks.
   */
  @NonNull
  public final RecyclerView attributesRv;

  @NonNull
  public final ConstraintLayout clGoodsAttributesBottomView;

  @NonNull
  public final ConstraintLayout clGoodsAttributesList;

  @NonNull
  public final View vGoodsAttributesBottomShadow;

  @NonNull
  public final GoodsAttributesPriceCardView vGoodsAttributesPriceCard;

  @NonNull
  public final GoodsAttributesTitleCardView vGoodsAttributesTitleCard;

  @NonNull
  public final View vGoodsAttributesTransparentView;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument; the constructor only stores the references and checks nothing.
   */
  private ChGoodsAttributesActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attributesRv, @NonNull ConstraintLayout clGoodsAttributesBottomView,
      @NonNull ConstraintLayout clGoodsAttributesList, @NonNull View vGoodsAttributesBottomShadow,
      @NonNull GoodsAttributesPriceCardView vGoodsAttributesPriceCard,
      @NonNull GoodsAttributesTitleCardView vGoodsAttributesTitleCard,
      @NonNull View vGoodsAttributesTransparentView) {
    this.rootView = rootView;
    this.attributesRv = attributesRv;
    this.clGoodsAttributesBottomView = clGoodsAttributesBottomView;
    this.clGoodsAttributesList = clGoodsAttributesList;
    this.vGoodsAttributesBottomShadow = vGoodsAttributesBottomShadow;
    this.vGoodsAttributesPriceCard = vGoodsAttributesPriceCard;
    this.vGoodsAttributesTitleCard = vGoodsAttributesTitleCard;
    this.vGoodsAttributesTransparentView = vGoodsAttributesTransparentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the layout's root are not turned into
   * layout params, and the view stays detached until the caller adds getRoot to a container.
   */
  @NonNull
  public static ChGoodsAttributesActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChGoodsAttributesActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is always false here, and root is passed only so the inflater can build
    // matching layout params. This makes inflate return the layout's own root rather than the
    // parent, which bind needs.
    View view = inflater.inflate(R.layout.ch_goods_attributes_activity_layout, root, false);
    // When attachToRoot is true, root must be non-null, or addView throws a NullPointerException.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Accepts any view already inflated from this layout. It throws a NullPointerException that
   * names the first required child it cannot find, and a ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static ChGoodsAttributesActivityLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call, with id
    // still holding the id that failed. Lookups run in a fixed order, so only the first missing
    // child is reported.
    missingId: {
      id = R.id.attributes_rv;
      // findChildViewById takes its return type from the assignment, so a child of the wrong
      // widget class fails here with a ClassCastException, not at the null check.
      RecyclerView attributesRv = ViewBindings.findChildViewById(rootView, id);
      if (attributesRv == null) {
        break missingId;
      }

      id = R.id.cl_goods_attributes_bottom_view;
      ConstraintLayout clGoodsAttributesBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsAttributesBottomView == null) {
        break missingId;
      }

      id = R.id.cl_goods_attributes_list;
      ConstraintLayout clGoodsAttributesList = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsAttributesList == null) {
        break missingId;
      }

      id = R.id.v_goods_attributes_bottom_shadow;
      View vGoodsAttributesBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsAttributesBottomShadow == null) {
        break missingId;
      }

      id = R.id.v_goods_attributes_price_card;
      GoodsAttributesPriceCardView vGoodsAttributesPriceCard = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsAttributesPriceCard == null) {
        break missingId;
      }

      id = R.id.v_goods_attributes_title_card;
      GoodsAttributesTitleCardView vGoodsAttributesTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsAttributesTitleCard == null) {
        break missingId;
      }

      id = R.id.v_goods_attributes_transparent_view;
      View vGoodsAttributesTransparentView = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsAttributesTransparentView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed.
      return new ChGoodsAttributesActivityLayoutBinding((ConstraintLayout) rootView, attributesRv,
          clGoodsAttributesBottomView, clGoodsAttributesList, vGoodsAttributesBottomShadow,
          vGoodsAttributesPriceCard, vGoodsAttributesTitleCard, vGoodsAttributesTransparentView);
    }
    // Converts the numeric id to its full resource name. If the third lookup failed, for example,
    // the message ends with <package>:id/cl_goods_attributes_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
