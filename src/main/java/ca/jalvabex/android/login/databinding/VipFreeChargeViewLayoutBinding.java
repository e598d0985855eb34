/*
 * Wraps one inflated vip_free_charge_view_layout tree and exposes its two GlideImageViewCompat
 * views and three text views as final fields. Control runs from inflate to bind to the private
 * constructor, and bind can also be called directly on an existing tree. A binding belongs to a
 * single tree and keeps no other state, so each new tree needs its own bind call.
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
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of vip_free_charge_view_layout. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class VipFreeChargeViewLayoutBinding implements ViewBinding {
  /**
   * It is kept apart from the children so that getRoot can return it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivFreeChargeFirstIcon;

  @NonNull
  public final GlideImageViewCompat ivFreeChargeSecondIcon;

  @NonNull
  public final TextView tvFreeChargeFirstDesc;

  @NonNull
  public final TextView tvFreeChargeSecondDesc;

  @NonNull
  public final TextView tvFreeChargeTitle;

  private VipFreeChargeViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivFreeChargeFirstIcon,
      @NonNull GlideImageViewCompat ivFreeChargeSecondIcon, @NonNull TextView tvFreeChargeFirstDesc,
      @NonNull TextView tvFreeChargeSecondDesc, @NonNull TextView tvFreeChargeTitle) {
    this.rootView = rootView;
    this.ivFreeChargeFirstIcon = ivFreeChargeFirstIcon;
    this.ivFreeChargeSecondIcon = ivFreeChargeSecondIcon;
    this.tvFreeChargeFirstDesc = tvFreeChargeFirstDesc;
    this.tvFreeChargeSecondDesc = tvFreeChargeSecondDesc;
    this.tvFreeChargeTitle = tvFreeChargeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipFreeChargeViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout attributes have no container to resolve
    // against, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipFreeChargeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root instead of the parent. Attaching happens
    // only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vip_free_charge_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipFreeChargeViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run first icon, second icon, then the three text views. The first null stops the
    // scan, so only one missing ID is reported even when several are absent.
    missingId: {
      id = R.id.iv_free_charge_first_icon;
      // A view under this ID that has a different class throws ClassCastException at this
      // assignment and never reaches the missing-view path.
      GlideImageViewCompat ivFreeChargeFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeChargeFirstIcon == null) {
        break missingId;
      }

      id = R.id.iv_free_charge_second_icon;
      GlideImageViewCompat ivFreeChargeSecondIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeChargeSecondIcon == null) {
        break missingId;
      }

      id = R.id.tv_free_charge_first_desc;
      TextView tvFreeChargeFirstDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChargeFirstDesc == null) {
        break missingId;
      }

      id = R.id.tv_free_charge_second_desc;
      TextView tvFreeChargeSecondDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChargeSecondDesc == null) {
        break missingId;
      }

      id = R.id.tv_free_charge_title;
      TextView tvFreeChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChargeTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all five lookups succeed, so a wrong root
      // type surfaces here and not as a missing ID.
      return new VipFreeChargeViewLayoutBinding((ConstraintLayout) rootView, ivFreeChargeFirstIcon,
          ivFreeChargeSecondIcon, tvFreeChargeFirstDesc, tvFreeChargeSecondDesc, tvFreeChargeTitle);
    }
    // Example: if both icons are found but tv_free_charge_first_desc is not, id was last set to
    // that ID, and getResourceName turns it into the readable name appended below. The exception
    // type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
