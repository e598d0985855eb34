/*
 * Holds the views of a screen layout rooted in a LinearLayoutCompat: a RecyclerView and a
 * CusToolBar. The inflate overloads load similar_merchant_ch_activity_layout and pass its root to
 * bind. bind finds both children by id in order, then builds the holder or throws naming the first
 * missing id. It uses the same ids and field types as the En variant in this package and differs
 * only in the layout it inflates.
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

public final class SimilarMerchantChActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvSimilarMerchant;

  @NonNull
  public final CusToolBar vSimilarMerchantToolbar;

  private SimilarMerchantChActivityLayoutBinding(@NonNull LinearLayoutCompat rootView,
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
  public static SimilarMerchantChActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimilarMerchantChActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.similar_merchant_ch_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimilarMerchantChActivityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The RecyclerView is checked first, so if both children are missing only
      // rv_similar_merchant is reported.
      id = R.id.rv_similar_merchant;
      RecyclerView rvSimilarMerchant = ViewBindings.findChildViewById(rootView, id);
      if (rvSimilarMerchant == null) {
        break missingId;
      }

      id = R.id.v_similar_merchant_toolbar;
      CusToolBar vSimilarMerchantToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vSimilarMerchantToolbar == null) {
        break missingId;
      }

      return new SimilarMerchantChActivityLayoutBinding((LinearLayoutCompat) rootView,
          rvSimilarMerchant, vSimilarMerchantToolbar);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
