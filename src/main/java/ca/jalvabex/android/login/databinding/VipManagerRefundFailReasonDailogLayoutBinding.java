/*
 * Gives typed access to the ConstraintLayout root of vip_manager_refund_fail_reason_dailog_layout
 * and four children: a FrameLayout, an ImageView and two TextViews. inflate builds the view tree
 * and passes its root to bind, which looks the children up in field order and creates the binding
 * only when every one is found. Otherwise bind throws naming the first missing ID, so a caller
 * either gets all four views or none.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of vip_manager_refund_fail_reason_dailog_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class VipManagerRefundFailReasonDailogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the four public fields are descendants found under this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvDialogBtn;

  @NonNull
  public final TextView tvDialogContent;

  private VipManagerRefundFailReasonDailogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView ivDialogClose,
      @NonNull TextView tvDialogBtn, @NonNull TextView tvDialogContent) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivDialogClose = ivDialogClose;
    this.tvDialogBtn = tvDialogBtn;
    this.tvDialogContent = tvDialogContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipManagerRefundFailReasonDailogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipManagerRefundFailReasonDailogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when given, only determines the root's layout params, and the
    // addView below joins it to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_manager_refund_fail_reason_dailog_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipManagerRefundFailReasonDailogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block by break skips the constructor and falls through to the throw, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.content_layout;
      // The lookup result is cast to FrameLayout on assignment; a view with this ID but a
      // different class throws ClassCastException rather than taking the missing path.
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_btn;
      TextView tvDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBtn == null) {
        break missingId;
      }

      // Trace: if only tv_dialog_content is absent, the first three lookups succeed, id is
      // R.id.tv_dialog_content at the break, and that name ends up in the message.
      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      // The root cast is the final step, so a root of the wrong class is reported only after all
      // four children are found.
      return new VipManagerRefundFailReasonDailogLayoutBinding((ConstraintLayout) rootView,
          contentLayout, ivDialogClose, tvDialogBtn, tvDialogContent);
    }
    // getResourceName turns the integer id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
