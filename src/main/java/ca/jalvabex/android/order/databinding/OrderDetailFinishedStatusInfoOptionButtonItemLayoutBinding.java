/*
 * Gives typed access to the icon and two text views of the finished-status option button item.
 * Either inflate overload builds the layout's own root and passes it to bind. bind resolves the
 * three ids in order and casts the root to ConstraintLayout before calling the private
 * constructor. Callers read the public final fields, and the binding keeps no other state.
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
 * Binding of order_detail_finished_status_info_option_button_item_layout. Its root must be a
 * ConstraintLayout; bind throws unless every view below is found.
 */
public final class OrderDetailFinishedStatusInfoOptionButtonItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOptionButtonItemIcon;

  @NonNull
  public final TextView tvOptionButtonItemText;

  @NonNull
  public final TextView tvRedPoint;

  private OrderDetailFinishedStatusInfoOptionButtonItemLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivOptionButtonItemIcon,
      @NonNull TextView tvOptionButtonItemText, @NonNull TextView tvRedPoint) {
    this.rootView = rootView;
    this.ivOptionButtonItemIcon = ivOptionButtonItemIcon;
    this.tvOptionButtonItemText = tvOptionButtonItemText;
    this.tvRedPoint = tvRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailFinishedStatusInfoOptionButtonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailFinishedStatusInfoOptionButtonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater returns the layout root and uses parent only
    // for layout params. Attaching is done below by addView, and bind still receives the root, not
    // the parent.
    View root = inflater.inflate(R.layout.order_detail_finished_status_info_option_button_item_layout, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailFinishedStatusInfoOptionButtonItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id left at the id that failed, so the message names the
    // first missing view in the order icon, text, red point. Ids after it are not checked.
    missingId: {
      id = R.id.iv_option_button_item_icon;
      ImageView ivOptionButtonItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionButtonItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_option_button_item_text;
      TextView tvOptionButtonItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionButtonItemText == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a missing child is reported before a root
      // of the wrong type. A wrong root type fails with ClassCastException.
      return new OrderDetailFinishedStatusInfoOptionButtonItemLayoutBinding((ConstraintLayout)
          rootView, ivOptionButtonItemIcon, tvOptionButtonItemText, tvRedPoint);
    }
    // Missing views are reported as NullPointerException carrying the full resource name, so
    // callers that catch this failure must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
