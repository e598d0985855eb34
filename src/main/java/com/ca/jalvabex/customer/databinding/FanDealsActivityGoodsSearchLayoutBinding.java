/*
 * Gives typed access to the fan deals goods search screen, a ConstraintLayout root holding a
 * search box, an edit field, close and back images and two text views. Inflation and binding are
 * chained: either inflate overload produces the view tree, and bind resolves its six views by id
 * before the private constructor stores them. A failed lookup aborts with the missing resource
 * name, so callers get either a full binding or an exception.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for fan_deals_activity_goods_search_layout. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FanDealsActivityGoodsSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchBox;

  @NonNull
  public final EditText etSearchHideInfo;

  @NonNull
  public final ImageView ivSearchClose;

  @NonNull
  public final ImageView ivSearchLeftBack;

  /**
   * bind assigns the view it finds to a TextView, so the layout must keep a TextView or a subclass
   * under ll_search_title, or binding fails with ClassCastException.
   */
  @NonNull
  public final TextView llSearchTitle;

  @NonNull
  public final TextView tvSearchBtn;

  private FanDealsActivityGoodsSearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchBox, @NonNull EditText etSearchHideInfo,
      @NonNull ImageView ivSearchClose, @NonNull ImageView ivSearchLeftBack,
      @NonNull TextView llSearchTitle, @NonNull TextView tvSearchBtn) {
    this.rootView = rootView;
    this.clSearchBox = clSearchBox;
    this.etSearchHideInfo = etSearchHideInfo;
    this.ivSearchClose = ivSearchClose;
    this.ivSearchLeftBack = ivSearchLeftBack;
    this.llSearchTitle = llSearchTitle;
    this.tvSearchBtn = tvSearchBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanDealsActivityGoodsSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanDealsActivityGoodsSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fan_deals_activity_goods_search_layout, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanDealsActivityGoodsSearchLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Six lookups run in field order, from cl_search_box to tv_search_btn. For example, if only
    // iv_search_close is missing, the first two lookups succeed and the third breaks out, so the
    // message names that view.
    missingId: {
      id = R.id.cl_search_box;
      ConstraintLayout clSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (clSearchBox == null) {
        break missingId;
      }

      id = R.id.et_search_hide_info;
      EditText etSearchHideInfo = ViewBindings.findChildViewById(rootView, id);
      if (etSearchHideInfo == null) {
        break missingId;
      }

      id = R.id.iv_search_close;
      ImageView ivSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClose == null) {
        break missingId;
      }

      id = R.id.iv_search_left_back;
      ImageView ivSearchLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchLeftBack == null) {
        break missingId;
      }

      id = R.id.ll_search_title;
      TextView llSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSearchTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_btn;
      TextView tvSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBtn == null) {
        break missingId;
      }

      // The root cast runs last, so a non-ConstraintLayout root is reported as ClassCastException
      // only after all six lookups have passed.
      return new FanDealsActivityGoodsSearchLayoutBinding((ConstraintLayout) rootView, clSearchBox,
          etSearchHideInfo, ivSearchClose, ivSearchLeftBack, llSearchTitle, tvSearchBtn);
    }
    // Resolves the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
