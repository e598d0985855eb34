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
 * Binding for layout_restaurant_remark_info_view, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class LayoutRestaurantRemarkInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivRemarkTitleIcon;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final LinearLayout llRemarkContent;

  private LayoutRestaurantRemarkInfoViewBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivRemarkTitleIcon, @NonNull TextView tvRemarkTitle,
      @NonNull LinearLayout llRemarkContent) {
    this.rootView = rootView;
    this.ivRemarkTitleIcon = ivRemarkTitleIcon;
    this.tvRemarkTitle = tvRemarkTitle;
    this.llRemarkContent = llRemarkContent;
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
  public static LayoutRestaurantRemarkInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_restaurant_remark_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRestaurantRemarkInfoViewBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.iv_remark_title_icon;
      GlideImageViewCompat ivRemarkTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRemarkTitleIcon == null) {
        break missingId;
      }

      id = R.id.tv_remark_title;
      TextView tvRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.ll_remark_content;
      LinearLayout llRemarkContent = ViewBindings.findChildViewById(rootView, id);
      if (llRemarkContent == null) {
        break missingId;
      }

      return new LayoutRestaurantRemarkInfoViewBinding(rootView, ivRemarkTitleIcon, tvRemarkTitle,
          llRemarkContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
