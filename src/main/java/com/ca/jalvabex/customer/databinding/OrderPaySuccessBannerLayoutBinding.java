/*
 * Binds order_pay_success_banner_layout, whose views are inflated straight into a parent the
 * caller supplies rather than under a root of their own. inflate attaches the layout's content to
 * that parent and then calls bind on the parent itself. The parent becomes the binding root and is
 * kept only as a View. The six handles are then found by id beneath it, in declaration order, with
 * the first absent one reported.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Binding for order_pay_success_banner_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class OrderPaySuccessBannerLayoutBinding implements ViewBinding {
  /**
   * Whatever view bind received. On the inflate path this is the caller's parent, so nothing
   * beyond View is assumed about its type.
   */
  @NonNull
  private final View rootView;

  /**
   * One LinearLayout, two GlideImageViewCompat and three TextView handles, each cast on lookup to
   * the declared type.
   */
  @NonNull
  public final LinearLayout customBannerLayout;

  @NonNull
  public final GlideImageViewCompat ivLogo;

  @NonNull
  public final GlideImageViewCompat ivSingleBanner;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private OrderPaySuccessBannerLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout customBannerLayout, @NonNull GlideImageViewCompat ivLogo,
      @NonNull GlideImageViewCompat ivSingleBanner, @NonNull TextView tvBtn,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.customBannerLayout = customBannerLayout;
    this.ivLogo = ivLogo;
    this.ivSingleBanner = ivSingleBanner;
    this.tvBtn = tvBtn;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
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
  public static OrderPaySuccessBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check throws a NullPointerException naming
    // parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to that
    // parent.
    inflater.inflate(R.layout.order_pay_success_banner_layout, parent);
    // bind searches under the parent's children. If the parent already held a view with one of
    // these ids, the first match in child order is returned, which may not be the one just
    // inflated.
    return bind(parent);
  }

  @NonNull
  public static OrderPaySuccessBannerLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.custom_banner_layout;
      LinearLayout customBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (customBannerLayout == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      GlideImageViewCompat ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_single_banner;
      GlideImageViewCompat ivSingleBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleBanner == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No root cast here, unlike the single-root bindings, since the root can be any view.
      return new OrderPaySuccessBannerLayoutBinding(rootView, customBannerLayout, ivLogo,
          ivSingleBanner, tvBtn, tvDesc, tvTitle);
    }
    // The message names the first id in the order above that was not found under the parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
