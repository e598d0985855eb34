/*
 * Binds the views of the home_fan_deals_goods_widgets_en_layout resource to typed fields. inflate
 * adds the layout's views into a required parent and passes that parent to bind, which looks up
 * six child views by id and wraps them with the parent as root. Every view is required: bind
 * either returns a fully populated binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class HomeFanDealsGoodsWidgetsEnLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clFanDeals;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  private HomeFanDealsGoodsWidgetsEnLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clFanDeals, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivLogo, @NonNull RecyclerView rvGoods, @NonNull AppCompatTextView tvMore,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clFanDeals = clFanDeals;
    this.clTitle = clTitle;
    this.ivLogo = ivLogo;
    this.rvGoods = rvGoods;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFanDealsGoodsWidgetsEnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation, because parent is both where the views are placed
    // and the root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent itself, so
    // the result is not kept and bind searches parent's descendants.
    inflater.inflate(R.layout.home_fan_deals_goods_widgets_en_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeFanDealsGoodsWidgetsEnLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each lookup below sets id first, so breaking out of this labeled block leaves id at the
    // first missing view; for example, if cl_fan_deals is found but cl_title is absent, iv_logo
    // onward are never looked up and the error names cl_title.
    missingId: {
      id = R.id.cl_fan_deals;
      ConstraintLayout clFanDeals = ViewBindings.findChildViewById(rootView, id);
      if (clFanDeals == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeFanDealsGoodsWidgetsEnLayoutBinding(rootView, clFanDeals, clTitle, ivLogo,
          rvGoods, tvMore, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the XML id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
