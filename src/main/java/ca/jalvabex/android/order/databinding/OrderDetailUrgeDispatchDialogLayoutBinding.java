/*
 * Binds the urge dispatch dialog layout, a standalone tree with a ConstraintLayout root, to its
 * two images and five text views. The inflate overloads create the tree with the layout inflater
 * and can add it to a parent. bind then looks up each of the seven ids under the root in field
 * order and throws, naming the first one missing. Only after all seven are found does it cast the
 * root and build the binding.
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
 * Binding of order_detail_urge_dispatch_dialog_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class OrderDetailUrgeDispatchDialogLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the narrower type; bind supplies it by cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeaderImage;

  @NonNull
  public final ImageView ivUrgeClose;

  @NonNull
  public final TextView tvAddTip;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvUrgeContent;

  /**
   * Only bind calls this, after all seven lookups succeed.
   */
  private OrderDetailUrgeDispatchDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeaderImage, @NonNull ImageView ivUrgeClose, @NonNull TextView tvAddTip,
      @NonNull TextView tvIKnow, @NonNull TextView tvStatusDesc, @NonNull TextView tvStatusTitle,
      @NonNull TextView tvUrgeContent) {
    this.rootView = rootView;
    this.ivHeaderImage = ivHeaderImage;
    this.ivUrgeClose = ivUrgeClose;
    this.tvAddTip = tvAddTip;
    this.tvIKnow = tvIKnow;
    this.tvStatusDesc = tvStatusDesc;
    this.tvStatusTitle = tvStatusTitle;
    this.tvUrgeContent = tvUrgeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailUrgeDispatchDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams from one and no attaching; the caller must place getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailUrgeDispatchDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so adding the view is left to the explicit addView below,
    // which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.order_detail_urge_dispatch_dialog_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailUrgeDispatchDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup breaks out here with id naming the missing view, skipping both the cast and
    // the constructor.
    missingId: {
      id = R.id.iv_header_image;
      ImageView ivHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderImage == null) {
        break missingId;
      }

      id = R.id.iv_urge_close;
      ImageView ivUrgeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUrgeClose == null) {
        break missingId;
      }

      id = R.id.tv_add_tip;
      TextView tvAddTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTip == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_urge_content;
      TextView tvUrgeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUrgeContent == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A layout that is missing a view and
      // also has a non-ConstraintLayout root therefore reports the missing view rather than a
      // ClassCastException.
      return new OrderDetailUrgeDispatchDialogLayoutBinding((ConstraintLayout) rootView,
          ivHeaderImage, ivUrgeClose, tvAddTip, tvIKnow, tvStatusDesc, tvStatusTitle,
          tvUrgeContent);
    }
    // Example: if tv_status_desc is absent, the first four lookups succeed, id is left at
    // R.id.tv_status_desc, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
