/*
 * Gives typed access to the six views of the encrypted-call dialog: a top image, left and right
 * texts, two linear containers and a mobile number text. Callers either use inflate, which hands
 * the inflated root to bind, or call bind on a root they already have. bind looks the views up in
 * a fixed order and stops at the first one missing.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.im.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of ft_im_order_encrypted_call_dialog_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class FtImOrderEncryptedCallDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEncryptedCallTopImage;

  /**
   * This AppCompatTextView is the app's own class from its common widgets package, not the
   * androidx one, so the layout must declare that class or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView leftTv;

  @NonNull
  public final LinearLayoutCompat llEncryptedErrorTip;

  @NonNull
  public final LinearLayoutCompat llModifyMobile;

  @NonNull
  public final AppCompatTextView rightTv;

  @NonNull
  public final AppCompatTextView tvUserMobile;

  /**
   * Private; bind is the only caller, so all six references are non-null.
   */
  private FtImOrderEncryptedCallDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEncryptedCallTopImage, @NonNull AppCompatTextView leftTv,
      @NonNull LinearLayoutCompat llEncryptedErrorTip, @NonNull LinearLayoutCompat llModifyMobile,
      @NonNull AppCompatTextView rightTv, @NonNull AppCompatTextView tvUserMobile) {
    this.rootView = rootView;
    this.ivEncryptedCallTopImage = ivEncryptedCallTopImage;
    this.leftTv = leftTv;
    this.llEncryptedErrorTip = llEncryptedErrorTip;
    this.llModifyMobile = llModifyMobile;
    this.rightTv = rightTv;
    this.tvUserMobile = tvUserMobile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtImOrderEncryptedCallDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtImOrderEncryptedCallDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout root itself; with attachToParent
    // true it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.ft_im_order_encrypted_call_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtImOrderEncryptedCallDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order with id set first, so on a break id holds the first missing
    // view; e.g. if ll_modify_mobile is absent, right_tv and tv_user_mobile are not searched and
    // the error names ll_modify_mobile.
    missingId: {
      id = R.id.iv_encrypted_call_top_image;
      AppCompatImageView ivEncryptedCallTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEncryptedCallTopImage == null) {
        break missingId;
      }

      id = R.id.left_tv;
      AppCompatTextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.ll_encrypted_error_tip;
      LinearLayoutCompat llEncryptedErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (llEncryptedErrorTip == null) {
        break missingId;
      }

      id = R.id.ll_modify_mobile;
      LinearLayoutCompat llModifyMobile = ViewBindings.findChildViewById(rootView, id);
      if (llModifyMobile == null) {
        break missingId;
      }

      id = R.id.right_tv;
      AppCompatTextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.tv_user_mobile;
      AppCompatTextView tvUserMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMobile == null) {
        break missingId;
      }

      return new FtImOrderEncryptedCallDialogLayoutBinding((ConstraintLayout) rootView,
          ivEncryptedCallTopImage, leftTv, llEncryptedErrorTip, llModifyMobile, rightTv,
          tvUserMobile);
    }
    // getResourceName turns the id into its full package:type/name text for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
