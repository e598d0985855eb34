package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for mine_fragment_benefits_card_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class MineFragmentBenefitsCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvMineBenefit;

  private MineFragmentBenefitsCardViewLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView rvMineBenefit) {
    this.rootView = rootView;
    this.rvMineBenefit = rvMineBenefit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static MineFragmentBenefitsCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mine_fragment_benefits_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MineFragmentBenefitsCardViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.rv_mine_benefit;
      RecyclerView rvMineBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvMineBenefit == null) {
        break missingId;
      }

      return new MineFragmentBenefitsCardViewLayoutBinding(rootView, rvMineBenefit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
