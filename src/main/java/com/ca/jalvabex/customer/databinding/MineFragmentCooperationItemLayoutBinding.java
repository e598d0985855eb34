/*
 * Gives typed access to one cooperation item: an image and two TextViews under a LinearLayout
 * root. Either inflate overload builds that root without attaching it first and passes it to bind.
 * bind confirms each child exists before creating the binding, so callers can use the fields
 * without null checks.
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
 * Typed handles for mine_fragment_cooperation_item_layout.
 * bind throws unless every view below is found, so no field is ever null.
 */
public final class MineFragmentCooperationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivMineCooperation;

  @NonNull
  public final TextView tvCooperationTag;

  @NonNull
  public final TextView tvMineCooperation;

  private MineFragmentCooperationItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageViewCompat ivMineCooperation, @NonNull TextView tvCooperationTag,
      @NonNull TextView tvMineCooperation) {
    this.rootView = rootView;
    this.ivMineCooperation = ivMineCooperation;
    this.tvCooperationTag = tvCooperationTag;
    this.tvMineCooperation = tvMineCooperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentCooperationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the item's XML layout_ attributes then have
    // no parent to turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentCooperationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater; it passes false and lets the branch below add the
    // root, so the returned root is the item itself rather than the parent.
    View root = inflater.inflate(R.layout.mine_fragment_cooperation_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentCooperationItemLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Order is iv_mine_cooperation, tv_cooperation_tag, tv_mine_cooperation; if the image is
    // absent, id is R.id.iv_mine_cooperation and the other two are never searched.
    missingId: {
      id = R.id.iv_mine_cooperation;
      GlideImageViewCompat ivMineCooperation = ViewBindings.findChildViewById(rootView, id);
      if (ivMineCooperation == null) {
        break missingId;
      }

      id = R.id.tv_cooperation_tag;
      TextView tvCooperationTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCooperationTag == null) {
        break missingId;
      }

      id = R.id.tv_mine_cooperation;
      TextView tvMineCooperation = ViewBindings.findChildViewById(rootView, id);
      if (tvMineCooperation == null) {
        break missingId;
      }

      // Three children found under a root that is not a LinearLayout still fail here, with a
      // ClassCastException instead of the missing-view message.
      return new MineFragmentCooperationItemLayoutBinding((LinearLayout) rootView, ivMineCooperation,
          tvCooperationTag, tvMineCooperation);
    }
    // getResourceName expands the int id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
