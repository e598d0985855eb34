/*
 * Inflates vip_mine_vip_card_layout as a view tree of its own and exposes its nine named child
 * views as non-null fields. inflate always inflates detached, adds the new root to parent only
 * when asked, and then hands that root to bind. bind looks up each id in field order. It either
 * builds the binding with all nine views or throws naming the first view it could not find.
 * Callers then reach the views through the public fields, and reach the ConstraintLayout root
 * through getRoot.
 */
package ca.jalvabex.android.login.databinding;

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

import ca.jalvabex.android.login.R;
import ca.jalvabex.common.ui.widgets.VipProgressBarLayout;

/**
 * Binding of vip_mine_vip_card_layout. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class VipMineVipCardLayoutBinding implements ViewBinding {
  /**
   * The same view that bind received, held as a ConstraintLayout so that getRoot can return the
   * narrower type without a cast at call sites.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final ImageView ivVipLevelLogo;

  @NonNull
  public final ImageView ivVipLevelShader;

  @NonNull
  public final VipProgressBarLayout progressBardLayout;

  @NonNull
  public final TextView tvViewInterest;

  @NonNull
  public final TextView tvVipExpireTime;

  @NonNull
  public final TextView tvVipInterest;

  @NonNull
  public final TextView tvVipInterestLabel;

  @NonNull
  public final TextView tvVipSubTitle;

  private VipMineVipCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVipLevel, @NonNull ImageView ivVipLevelLogo,
      @NonNull ImageView ivVipLevelShader, @NonNull VipProgressBarLayout progressBardLayout,
      @NonNull TextView tvViewInterest, @NonNull TextView tvVipExpireTime,
      @NonNull TextView tvVipInterest, @NonNull TextView tvVipInterestLabel,
      @NonNull TextView tvVipSubTitle) {
    this.rootView = rootView;
    this.ivVipLevel = ivVipLevel;
    this.ivVipLevelLogo = ivVipLevelLogo;
    this.ivVipLevelShader = ivVipLevelShader;
    this.progressBardLayout = progressBardLayout;
    this.tvViewInterest = tvViewInterest;
    this.tvVipExpireTime = tvVipExpireTime;
    this.tvVipInterest = tvVipInterest;
    this.tvVipInterestLabel = tvVipInterestLabel;
    this.tvVipSubTitle = tvVipSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root gets no layout params from a container and is not attached.
   * The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static VipMineVipCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipMineVipCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout params while the
    // root stays detached. The inflater therefore returns the new root itself rather than parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.vip_mine_vip_card_layout, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMineVipCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id set to that view's resource. For example, if
    // iv_vip_level is present but iv_vip_level_logo is absent, the exception names
    // iv_vip_level_logo and the remaining seven views are never searched.
    missingId: {
      id = R.id.iv_vip_level;
      ImageView ivVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.iv_vip_level_logo;
      ImageView ivVipLevelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevelLogo == null) {
        break missingId;
      }

      id = R.id.iv_vip_level_shader;
      ImageView ivVipLevelShader = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevelShader == null) {
        break missingId;
      }

      id = R.id.progress_bard_layout;
      VipProgressBarLayout progressBardLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBardLayout == null) {
        break missingId;
      }

      id = R.id.tv_view_interest;
      TextView tvViewInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvViewInterest == null) {
        break missingId;
      }

      id = R.id.tv_vip_expire_time;
      TextView tvVipExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_interest;
      TextView tvVipInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInterest == null) {
        break missingId;
      }

      id = R.id.tv_vip_interest_label;
      TextView tvVipInterestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInterestLabel == null) {
        break missingId;
      }

      id = R.id.tv_vip_sub_title;
      TextView tvVipSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSubTitle == null) {
        break missingId;
      }

      // The cast runs only after all nine views have been found. A missing view is therefore
      // reported before a root of the wrong type could raise ClassCastException.
      return new VipMineVipCardLayoutBinding((ConstraintLayout) rootView, ivVipLevel,
          ivVipLevelLogo, ivVipLevelShader, progressBardLayout, tvViewInterest, tvVipExpireTime,
          tvVipInterest, tvVipInterestLabel, tvVipSubTitle);
    }
    // This is reached only through a break, so id here is always the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
