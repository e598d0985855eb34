/*
 * Binds the member_detail_benefit_ad_adapter_layout layout: a FrameLayout root that must contain a
 * GlideImageViewCompat with ID iv_benefit_ad. Both inflate overloads end in bind. bind confirms
 * that the image view exists before it builds the binding, or throws an exception that names the
 * missing ID.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;

public final class MemberDetailBenefitAdAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivBenefitAd;

  private MemberDetailBenefitAdAdapterLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull GlideImageViewCompat ivBenefitAd) {
    this.rootView = rootView;
    this.ivBenefitAd = ivBenefitAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailBenefitAdAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters are applied to the inflated root, and it
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDetailBenefitAdAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does when asked, and the parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.member_detail_benefit_ad_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDetailBenefitAdAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required, so breaking out always reports iv_benefit_ad.
    missingId: {
      id = R.id.iv_benefit_ad;
      // A view with this ID that is not a GlideImageViewCompat raises ClassCastException at this
      // assignment.
      GlideImageViewCompat ivBenefitAd = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitAd == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a FrameLayout.
      return new MemberDetailBenefitAdAdapterLayoutBinding((FrameLayout) rootView, ivBenefitAd);
    }
    // The missing integer ID is resolved to its resource entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
