/*
 * Inflates the vip_mine_progress_bar_layout resource into a container the caller supplies, and
 * collects references to its progress bar and two text views. The layout's children are added
 * straight to the parent, so inflate passes that parent to bind, and the binding's root is the
 * container itself rather than a new view. bind must find every view before it constructs a
 * binding, so a binding that exists never holds a null view.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout vip_mine_progress_bar_layout: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class VipMineProgressBarLayoutBinding implements ViewBinding {
  /**
   * The container the children were merged into, or whatever view was given to bind. This class
   * did not create it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar mineProgressBarVip;

  @NonNull
  public final TextView tvMineProgress;

  @NonNull
  public final TextView tvVipCardUpgradingChallenge;

  private VipMineProgressBarLayoutBinding(@NonNull View rootView,
      @NonNull ProgressBar mineProgressBarVip, @NonNull TextView tvMineProgress,
      @NonNull TextView tvVipCardUpgradingChallenge) {
    this.rootView = rootView;
    this.mineProgressBarVip = mineProgressBarVip;
    this.tvMineProgress = tvMineProgress;
    this.tvVipCardUpgradingChallenge = tvVipCardUpgradingChallenge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMineProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time. This check makes a null parent fail here
    // with the message parent, rather than somewhere deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new children to parent, which bind(parent) needs in
    // order to find them. The return value is ignored because parent already holds the children.
    inflater.inflate(R.layout.vip_mine_progress_bar_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VipMineProgressBarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last resource tried, so a break leaves it naming the first missing view.
    // For example, if tv_mine_progress is absent, the progress bar lookup succeeds, id becomes
    // R.id.tv_mine_progress, and the exception names that entry.
    missingId: {
      id = R.id.mine_progress_bar_vip;
      ProgressBar mineProgressBarVip = ViewBindings.findChildViewById(rootView, id);
      if (mineProgressBarVip == null) {
        break missingId;
      }

      id = R.id.tv_mine_progress;
      TextView tvMineProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMineProgress == null) {
        break missingId;
      }

      id = R.id.tv_vip_card_upgrading_challenge;
      TextView tvVipCardUpgradingChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCardUpgradingChallenge == null) {
        break missingId;
      }

      return new VipMineProgressBarLayoutBinding(rootView, mineProgressBarVip, tvMineProgress,
          tvVipCardUpgradingChallenge);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view's id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
