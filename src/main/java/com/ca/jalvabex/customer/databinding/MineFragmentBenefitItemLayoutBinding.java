/*
 * Gives typed access to the image and two TextViews of a benefit item whose root is a
 * LinearLayout. Both inflate overloads build the root detached and then call bind. bind finds each
 * child by id, checks it and only then builds the instance.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for mine_fragment_benefit_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MineFragmentBenefitItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivMineBenefit;

  @NonNull
  public final TextView tvInviteTag;

  @NonNull
  public final TextView tvMineBenefit;

  private MineFragmentBenefitItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageViewCompat ivMineBenefit, @NonNull TextView tvInviteTag,
      @NonNull TextView tvMineBenefit) {
    this.rootView = rootView;
    this.ivMineBenefit = ivMineBenefit;
    this.tvInviteTag = tvInviteTag;
    this.tvMineBenefit = tvMineBenefit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBenefitItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML get no parent to turn them into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBenefitItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to parent without
    // adding the root; the addView below then attaches it exactly once when asked.
    View root = inflater.inflate(R.layout.mine_fragment_benefit_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBenefitItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Lookups run iv_mine_benefit, tv_invite_tag, tv_mine_benefit; if only the last is absent, id
    // ends as R.id.tv_mine_benefit and the message names it.
    missingId: {
      id = R.id.iv_mine_benefit;
      GlideImageViewCompat ivMineBenefit = ViewBindings.findChildViewById(rootView, id);
      if (ivMineBenefit == null) {
        break missingId;
      }

      id = R.id.tv_invite_tag;
      TextView tvInviteTag = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTag == null) {
        break missingId;
      }

      id = R.id.tv_mine_benefit;
      TextView tvMineBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvMineBenefit == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other view holding all three ids passes the
      // lookups but fails here with a ClassCastException.
      return new MineFragmentBenefitItemLayoutBinding((LinearLayout) rootView, ivMineBenefit,
          tvInviteTag, tvMineBenefit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
