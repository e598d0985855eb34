/*
 * Gives typed access to the icon and description text of a standalone layout. Both inflate
 * overloads inflate the layout unattached and pass its root to bind, and the root is added to
 * parent only on request. bind resolves the two ids in order, or throws naming the first one
 * missing.
 */
package ca.jalvabex.android.order.databinding;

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

import ca.jalvabex.android.order.R;

/**
 * Binding of activity_evaluate_publish_title_reward_desc_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class ActivityEvaluatePublishTitleRewardDescLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvRewardDesc;

  private ActivityEvaluatePublishTitleRewardDescLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvRewardDesc) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvRewardDesc = tvRewardDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluatePublishTitleRewardDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluatePublishTitleRewardDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params for the root without attaching it;
    // attaching waits for the check below.
    View root = inflater.inflate(R.layout.activity_evaluate_publish_title_reward_desc_layout, parent, false);
    if (attachToParent) {
      // attachToParent set with a null parent makes this addView call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluatePublishTitleRewardDescLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_reward_desc;
      TextView tvRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDesc == null) {
        break missingId;
      }

      // bind is public, so a root that is not a ConstraintLayout fails on this cast with a
      // ClassCastException.
      return new ActivityEvaluatePublishTitleRewardDescLayoutBinding((ConstraintLayout) rootView,
          ivIcon, tvRewardDesc);
    }
    // The message carries the full resource name of the id that failed; for example, it ends in
    // id/tv_reward_desc when only the icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
