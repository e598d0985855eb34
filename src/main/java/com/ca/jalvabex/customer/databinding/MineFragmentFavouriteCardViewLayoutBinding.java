package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for mine_fragment_favourite_card_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class MineFragmentFavouriteCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final LinearLayout llFavouritePhoto;

  private MineFragmentFavouriteCardViewLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clMore, @NonNull LinearLayout llFavouritePhoto) {
    this.rootView = rootView;
    this.clMore = clMore;
    this.llFavouritePhoto = llFavouritePhoto;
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
  public static MineFragmentFavouriteCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mine_fragment_favourite_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MineFragmentFavouriteCardViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.ll_favourite_photo;
      LinearLayout llFavouritePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llFavouritePhoto == null) {
        break missingId;
      }

      return new MineFragmentFavouriteCardViewLayoutBinding(rootView, clMore, llFavouritePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
