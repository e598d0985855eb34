package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for mine_fragment_cooperation_card_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class MineFragmentCooperationCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvMineCooperation;

  @NonNull
  public final TextView tvCooperationTitle;

  private MineFragmentCooperationCardViewLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView rvMineCooperation, @NonNull TextView tvCooperationTitle) {
    this.rootView = rootView;
    this.rvMineCooperation = rvMineCooperation;
    this.tvCooperationTitle = tvCooperationTitle;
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
  public static MineFragmentCooperationCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mine_fragment_cooperation_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MineFragmentCooperationCardViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.rv_mine_cooperation;
      RecyclerView rvMineCooperation = ViewBindings.findChildViewById(rootView, id);
      if (rvMineCooperation == null) {
        break missingId;
      }

      id = R.id.tv_cooperation_title;
      TextView tvCooperationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCooperationTitle == null) {
        break missingId;
      }

      return new MineFragmentCooperationCardViewLayoutBinding(rootView, rvMineCooperation,
          tvCooperationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
