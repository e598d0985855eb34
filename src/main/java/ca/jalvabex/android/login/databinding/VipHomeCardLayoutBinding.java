/*
 * Binds the five views of vip_home_card_layout (two ImageViews, two AppCompatTextViews and a
 * VipProgressBarLayout) onto whatever container receives them. The layout has no root of its own.
 * inflate merges its children into the given container and then runs bind on that container, so
 * one ViewGroup is both the inflation target and the search root. Only bind constructs instances.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.common.ui.widgets.VipProgressBarLayout;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of the <merge> layout vip_home_card_layout: the parent passed to inflate is the root,
 * and every view below must be found under it.
 */
public final class VipHomeCardLayoutBinding implements ViewBinding {
  /**
   * This is the container the merged children were added to, not a view this layout created, so it
   * may also hold unrelated siblings.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatTextView ivMore;

  @NonNull
  public final ImageView ivVipLevelBigLogo;

  @NonNull
  public final VipProgressBarLayout progressBarUiVip;

  @NonNull
  public final AppCompatTextView tvVipCardTitle;

  private VipHomeCardLayoutBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull AppCompatTextView ivMore, @NonNull ImageView ivVipLevelBigLogo,
      @NonNull VipProgressBarLayout progressBarUiVip, @NonNull AppCompatTextView tvVipCardTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivMore = ivMore;
    this.ivVipLevelBigLogo = ivVipLevelBigLogo;
    this.progressBarUiVip = progressBarUiVip;
    this.tvVipCardTitle = tvVipCardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipHomeCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent" instead of
    // failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent. Calling this twice on one parent adds a
    // second set of all five children.
    inflater.inflate(R.layout.vip_home_card_layout, parent);
    // The parent is bound rather than the inflate result, so getRoot returns the container the
    // caller already owns.
    return bind(parent);
  }

  @NonNull
  public static VipHomeCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // rootView is never cast, so any View works as the root as long as all five IDs are found
    // beneath it.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatTextView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_vip_level_big_logo;
      ImageView ivVipLevelBigLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevelBigLogo == null) {
        break missingId;
      }

      id = R.id.progress_bar_ui_vip;
      VipProgressBarLayout progressBarUiVip = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUiVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_card_title;
      AppCompatTextView tvVipCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCardTitle == null) {
        break missingId;
      }

      return new VipHomeCardLayoutBinding(rootView, ivArrow, ivMore, ivVipLevelBigLogo,
          progressBarUiVip, tvVipCardTitle);
    }
    // Example: if ivArrow and ivMore are present but iv_vip_level_big_logo is absent, the message
    // names iv_vip_level_big_logo, and the last two IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
