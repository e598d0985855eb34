/*
 * Holds the views of a screen layout rooted in a LinearLayoutCompat: a RecyclerView and a
 * CusToolBar. The inflate overloads load similar_merchant_en_activity_layout and hand its root to
 * bind. bind resolves the two children by id in a fixed order, then builds the holder or throws
 * naming the first id not found. Ids, field types and lookup order match the Ch variant in this
 * package; only the inflated layout differs.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class SimilarMerchantEnActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvSimilarMerchant;

  @NonNull
  public final CusToolBar vSimilarMerchantToolbar;

  private SimilarMerchantEnActivityLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvSimilarMerchant, @NonNull CusToolBar vSimilarMerchantToolbar) {
    this.rootView = rootView;
    this.rvSimilarMerchant = rvSimilarMerchant;
    this.vSimilarMerchantToolbar = vSimilarMerchantToolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SimilarMerchantEnActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimilarMerchantEnActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // adding the root; the attachToParent branch then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.similar_merchant_en_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimilarMerchantEnActivityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_similar_merchant;
      RecyclerView rvSimilarMerchant = ViewBindings.findChildViewById(rootView, id);
      if (rvSimilarMerchant == null) {
        break missingId;
      }

      id = R.id.v_similar_merchant_toolbar;
      // Reached only when the RecyclerView was found, so a missing toolbar alone leaves id at
      // v_similar_merchant_toolbar when the break runs.
      CusToolBar vSimilarMerchantToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vSimilarMerchantToolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a LinearLayoutCompat; both
      // children have already been found by this point.
      return new SimilarMerchantEnActivityLayoutBinding((LinearLayoutCompat) rootView,
          rvSimilarMerchant, vSimilarMerchantToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
