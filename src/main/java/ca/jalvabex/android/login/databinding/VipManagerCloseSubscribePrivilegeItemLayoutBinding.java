/*
 * Pairs a GlideImageView with one text view for a single
 * vip_manager_close_subscribe_privilege_item_layout row, resolving both once when bind runs. Both
 * inflate overloads end in bind, and bind is also the entry point for a tree inflated elsewhere.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.widgets.image.GlideImageView;

/**
 * Binding of vip_manager_close_subscribe_privilege_item_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class VipManagerCloseSubscribePrivilegeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageView ivVipRights;

  @NonNull
  public final TextView tvVipRightsDesc;

  private VipManagerCloseSubscribePrivilegeItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageView ivVipRights, @NonNull TextView tvVipRightsDesc) {
    this.rootView = rootView;
    this.ivVipRights = ivVipRights;
    this.tvVipRightsDesc = tvVipRightsDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipManagerCloseSubscribePrivilegeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the row root comes back unattached and the caller decides where
    // it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipManagerCloseSubscribePrivilegeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the item itself and not the parent. Attaching happens below
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.vip_manager_close_subscribe_privilege_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipManagerCloseSubscribePrivilegeItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There are only two lookups: the image, then the text. The first one missing is the one
    // reported.
    missingId: {
      id = R.id.iv_vip_rights;
      GlideImageView ivVipRights = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRights == null) {
        break missingId;
      }

      id = R.id.tv_vip_rights_desc;
      TextView tvVipRightsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRightsDesc == null) {
        break missingId;
      }

      // The root cast runs only once both children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new VipManagerCloseSubscribePrivilegeItemLayoutBinding((ConstraintLayout) rootView,
          ivVipRights, tvVipRightsDesc);
    }
    // Example: if iv_vip_rights is absent, the block breaks at once, and the message names
    // iv_vip_rights even when tv_vip_rights_desc is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
