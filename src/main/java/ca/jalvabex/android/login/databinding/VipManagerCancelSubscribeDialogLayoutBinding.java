/*
 * Collects a VipRetentionCloseTipsView and two text views from
 * vip_manager_cancel_subscribe_dialog_layout, whose root is a LinearLayout. inflate produces the
 * tree and passes its root to bind. bind checks each ID in turn before the private constructor
 * stores the views.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import com.ca.jalvabex.android.vip.manager.widgets.VipRetentionCloseTipsView;

/**
 * Binding of vip_manager_cancel_subscribe_dialog_layout (the cancel auto-renewal dialog); bind throws unless every view below is found.
 */
public final class VipManagerCancelSubscribeDialogLayoutBinding implements ViewBinding {
  /**
   * The field is typed as LinearLayout and bind casts to it. Changing the layout's root tag means
   * updating this field, the constructor, getRoot and that cast together.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VipRetentionCloseTipsView vCloseTips;

  @NonNull
  public final TextView tvContinueToUse;

  @NonNull
  public final TextView tvCloseSubscribe;

  private VipManagerCancelSubscribeDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull VipRetentionCloseTipsView vCloseTips,
      @NonNull TextView tvContinueToUse,
      @NonNull TextView tvCloseSubscribe) {
    this.rootView = rootView;
    this.vCloseTips = vCloseTips;
    this.tvContinueToUse = tvContinueToUse;
    this.tvCloseSubscribe = tvCloseSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipManagerCancelSubscribeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipManagerCancelSubscribeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes root the layout's own top view. A true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.vip_manager_cancel_subscribe_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipManagerCancelSubscribeDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the shared exit after this block can name whichever
    // view was missing first.
    missingId: {
      id = R.id.v_close_tips;
      VipRetentionCloseTipsView vCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (vCloseTips == null) {
        break missingId;
      }

      id = R.id.tv_continue_to_use;
      TextView tvContinueToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueToUse == null) {
        break missingId;
      }

      id = R.id.tv_close_subscribe;
      TextView tvCloseSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseSubscribe == null) {
        break missingId;
      }

      // ClassCastException is thrown here if all three children exist but the root is not a
      // LinearLayout.
      return new VipManagerCancelSubscribeDialogLayoutBinding((LinearLayout) rootView, vCloseTips, tvContinueToUse, tvCloseSubscribe);
    }
    // Example: a tree that has v_close_tips and tv_continue_to_use but no tv_close_subscribe
    // arrives here with id set to R.id.tv_close_subscribe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
