package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for errand_landing_page_title_layout, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class ErrandLandingPageTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivErrandLogo;

  @NonNull
  public final TextView tvErrandSlogan1;

  @NonNull
  public final TextView tvErrandSlogan2;

  private ErrandLandingPageTitleLayoutBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivErrandLogo, @NonNull TextView tvErrandSlogan1,
      @NonNull TextView tvErrandSlogan2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivErrandLogo = ivErrandLogo;
    this.tvErrandSlogan1 = tvErrandSlogan1;
    this.tvErrandSlogan2 = tvErrandSlogan2;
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
  public static ErrandLandingPageTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.errand_landing_page_title_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrandLandingPageTitleLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_errand_logo;
      ImageView ivErrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivErrandLogo == null) {
        break missingId;
      }

      id = R.id.tv_errand_slogan1;
      TextView tvErrandSlogan1 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrandSlogan1 == null) {
        break missingId;
      }

      id = R.id.tv_errand_slogan2;
      TextView tvErrandSlogan2 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrandSlogan2 == null) {
        break missingId;
      }

      return new ErrandLandingPageTitleLayoutBinding(rootView, ivBack, ivErrandLogo, tvErrandSlogan1,
          tvErrandSlogan2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
