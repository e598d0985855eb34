package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for member_detail_benefit_title_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class MemberDetailBenefitTitleViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvBenefitNum;

  private MemberDetailBenefitTitleViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvBenefitNum) {
    this.rootView = rootView;
    this.tvBenefitNum = tvBenefitNum;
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
  public static MemberDetailBenefitTitleViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.member_detail_benefit_title_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberDetailBenefitTitleViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.tv_benefit_num;
      TextView tvBenefitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitNum == null) {
        break missingId;
      }

      return new MemberDetailBenefitTitleViewLayoutBinding(rootView, tvBenefitNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
