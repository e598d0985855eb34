/*
 * Inflates home_bottom_ch_vip_renew_layout as a standalone view tree and exposes its
 * ConstraintLayout root plus three required children. Both inflate overloads end in bind on the
 * inflated root, which looks up each child id in order and throws on the first one missing. bind
 * can also be called on a view inflated elsewhere, as long as it is a ConstraintLayout holding
 * those ids.
 */
package ca.jalvabex.android.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.other.R;

/**
 * Binding of home_bottom_ch_vip_renew_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class HomeBottomChVipRenewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVipRenewClose;

  @NonNull
  public final TextView tvVipRenewInfo;

  @NonNull
  public final TextView tvVipRenewSure;

  private HomeBottomChVipRenewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVipRenewClose, @NonNull TextView tvVipRenewInfo,
      @NonNull TextView tvVipRenewSure) {
    this.rootView = rootView;
    this.ivVipRenewClose = ivVipRenewClose;
    this.tvVipRenewInfo = tvVipRenewInfo;
    this.tvVipRenewSure = tvVipRenewSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomChVipRenewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to build layout params from, so the root's layout_
    // attributes are dropped; callers that need them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomChVipRenewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs; parent here only supplies layout params.
    View root = inflater.inflate(R.layout.home_bottom_ch_vip_renew_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomChVipRenewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_vip_renew_close;
      ImageView ivVipRenewClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRenewClose == null) {
        break missingId;
      }

      id = R.id.tv_vip_renew_info;
      TextView tvVipRenewInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRenewInfo == null) {
        break missingId;
      }

      id = R.id.tv_vip_renew_sure;
      TextView tvVipRenewSure = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRenewSure == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout, even when all three children were found.
      return new HomeBottomChVipRenewLayoutBinding((ConstraintLayout) rootView, ivVipRenewClose,
          tvVipRenewInfo, tvVipRenewSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
