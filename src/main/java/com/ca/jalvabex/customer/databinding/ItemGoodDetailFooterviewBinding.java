/*
 * Wraps one inflated item_good_detail_footerview tree in an object whose public final fields point
 * at the add and reduce images, the count text and the label, so callers skip repeated id lookups.
 * Both inflate overloads create the tree and hand its root to bind. bind can also wrap a tree
 * inflated elsewhere. bind finds every required child, casts the root to LinearLayout and builds
 * the binding, which holds only view references.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for item_good_detail_footerview: the quantity stepper under a goods' details (add,
 * count, reduce) and its label.
 */
public final class ItemGoodDetailFooterviewBinding implements ViewBinding {
  /**
   * The cast in bind means the bound tree's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentGoodsDetailAddIv;

  @NonNull
  public final TextView fragmentGoodsDetailNumTv;

  @NonNull
  public final ImageView fragmentGoodsDetailReduceIv;

  @NonNull
  public final TextView label;

  /**
   * Private, so instances come only from bind, after all four children were found.
   */
  private ItemGoodDetailFooterviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentGoodsDetailAddIv, @NonNull TextView fragmentGoodsDetailNumTv,
      @NonNull ImageView fragmentGoodsDetailReduceIv, @NonNull TextView label) {
    this.rootView = rootView;
    this.fragmentGoodsDetailAddIv = fragmentGoodsDetailAddIv;
    this.fragmentGoodsDetailNumTv = fragmentGoodsDetailNumTv;
    this.fragmentGoodsDetailReduceIv = fragmentGoodsDetailReduceIv;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root stays detached and gets no LayoutParams from
   * a parent.
   */
  @NonNull
  public static ItemGoodDetailFooterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodDetailFooterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_good_detail_footerview, parent, false);
    // Attaching is done here, not by the inflater, so a true flag with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodDetailFooterviewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.fragment_goods_detail_add_iv;
      ImageView fragmentGoodsDetailAddIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoodsDetailAddIv == null) {
        break missingId;
      }

      id = R.id.fragment_goods_detail_num_tv;
      TextView fragmentGoodsDetailNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoodsDetailNumTv == null) {
        break missingId;
      }

      id = R.id.fragment_goods_detail_reduce_iv;
      ImageView fragmentGoodsDetailReduceIv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoodsDetailReduceIv == null) {
        break missingId;
      }

      // Example: if add, count and reduce are found but label is not, id still holds R.id.label at
      // the break, so the message names that resource.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds, so a root of another type
      // shows up as a ClassCastException only when all children exist.
      return new ItemGoodDetailFooterviewBinding((LinearLayout) rootView, fragmentGoodsDetailAddIv,
          fragmentGoodsDetailNumTv, fragmentGoodsDetailReduceIv, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
