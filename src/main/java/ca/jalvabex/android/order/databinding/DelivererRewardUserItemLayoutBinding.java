/*
 * Gives typed access to three text views and an image view of one standalone item layout. Both
 * inflate overloads inflate it unattached and pass the root to bind, and the root is added to
 * parent only when asked. bind looks up the four ids in order, or throws naming the first one
 * missing.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of deliverer_reward_user_item_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class DelivererRewardUserItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rewardAmountTv;

  @NonNull
  public final TextView rewardTimeTv;

  /**
   * Declared as GlideImageViewCompat, so the view with this id must be of that class, or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final GlideImageViewCompat userHeaderView;

  @NonNull
  public final TextView userNameTv;

  private DelivererRewardUserItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rewardAmountTv, @NonNull TextView rewardTimeTv,
      @NonNull GlideImageViewCompat userHeaderView, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.rewardAmountTv = rewardAmountTv;
    this.rewardTimeTv = rewardTimeTv;
    this.userHeaderView = userHeaderView;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelivererRewardUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits the parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelivererRewardUserItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given; parent only supplies layout params for the
    // root here.
    View root = inflater.inflate(R.layout.deliverer_reward_user_item_layout, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which then needs a non-null parent, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelivererRewardUserItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; for example, a missing reward_time_tv leaves id on it after
    // reward_amount_tv was found.
    missingId: {
      id = R.id.reward_amount_tv;
      TextView rewardAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardAmountTv == null) {
        break missingId;
      }

      id = R.id.reward_time_tv;
      TextView rewardTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTimeTv == null) {
        break missingId;
      }

      id = R.id.user_header_view;
      GlideImageViewCompat userHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (userHeaderView == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new DelivererRewardUserItemLayoutBinding((ConstraintLayout) rootView, rewardAmountTv,
          rewardTimeTv, userHeaderView, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
