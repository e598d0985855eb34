/*
 * Inflates home_bottom_en_vip_renew_layout and exposes its ConstraintLayout root with five
 * required children. The one-argument inflate delegates with no parent; the three-argument one
 * inflates without attaching, optionally attaches, and then binds the inflated root. bind resolves
 * the five ids in order and throws on the first absent one.
 */
package ca.jalvabex.android.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.other.R;

/**
 * Binding of home_bottom_en_vip_renew_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class HomeBottomEnVipRenewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llGoLinkLayout;

  @NonNull
  public final TextView tvGoLink;

  @NonNull
  public final TextView tvVipRenewDesc;

  @NonNull
  public final TextView tvVipRenewTitle;

  private HomeBottomEnVipRenewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llGoLinkLayout, @NonNull TextView tvGoLink,
      @NonNull TextView tvVipRenewDesc, @NonNull TextView tvVipRenewTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llGoLinkLayout = llGoLinkLayout;
    this.tvGoLink = tvGoLink;
    this.tvVipRenewDesc = tvVipRenewDesc;
    this.tvVipRenewTitle = tvVipRenewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomEnVipRenewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result comes back detached, and its root's
    // layout_ attributes have no parent to be applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomEnVipRenewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true inflate would return parent
    // instead of the layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.home_bottom_en_vip_renew_layout, parent, false);
    // Requires a non-null parent; addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomEnVipRenewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing id breaks out of this block with id set to that id; reaching the return means all
    // five views were found.
    missingId: {
      // Order decides the message: with iv_close present but tv_go_link and tv_vip_renew_title
      // both absent, tv_go_link is the one reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_go_link_layout;
      LinearLayout llGoLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGoLinkLayout == null) {
        break missingId;
      }

      id = R.id.tv_go_link;
      TextView tvGoLink = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLink == null) {
        break missingId;
      }

      id = R.id.tv_vip_renew_desc;
      TextView tvVipRenewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRenewDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_renew_title;
      TextView tvVipRenewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRenewTitle == null) {
        break missingId;
      }

      return new HomeBottomEnVipRenewLayoutBinding((ConstraintLayout) rootView, ivClose,
          llGoLinkLayout, tvGoLink, tvVipRenewDesc, tvVipRenewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
