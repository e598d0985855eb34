/*
 * Binds an EditText, an ImageView and a TextView from one
 * vip_manager_close_subscribe_reason_item_layout tree. The instance that inflate returns comes
 * from bind, which checks each ID before the private constructor stores the views. A caller that
 * inflates rows itself can call bind on each row's root to get the same result.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of vip_manager_close_subscribe_reason_item_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class VipManagerCloseSubscribeReasonItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as EditText, so a view under this ID that is only a TextView fails bind with
   * ClassCastException.
   */
  @NonNull
  public final EditText etReasonDetail;

  @NonNull
  public final ImageView ivReasonSelect;

  @NonNull
  public final TextView tvReasonContent;

  private VipManagerCloseSubscribeReasonItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etReasonDetail, @NonNull ImageView ivReasonSelect,
      @NonNull TextView tvReasonContent) {
    this.rootView = rootView;
    this.etReasonDetail = etReasonDetail;
    this.ivReasonSelect = ivReasonSelect;
    this.tvReasonContent = tvReasonContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipManagerCloseSubscribeReasonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is created with no parent, so it is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipManagerCloseSubscribeReasonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes root the row itself. Attaching happens only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_manager_close_subscribe_reason_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipManagerCloseSubscribeReasonItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is et_reason_detail, iv_reason_select, then tv_reason_content. Each null breaks
    // out with id naming the lookup that failed.
    missingId: {
      id = R.id.et_reason_detail;
      EditText etReasonDetail = ViewBindings.findChildViewById(rootView, id);
      if (etReasonDetail == null) {
        break missingId;
      }

      id = R.id.iv_reason_select;
      ImageView ivReasonSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivReasonSelect == null) {
        break missingId;
      }

      id = R.id.tv_reason_content;
      TextView tvReasonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonContent == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A non-ConstraintLayout root
      // throws ClassCastException here.
      return new VipManagerCloseSubscribeReasonItemLayoutBinding((ConstraintLayout) rootView,
          etReasonDetail, ivReasonSelect, tvReasonContent);
    }
    // Example: if et_reason_detail is absent, the scan stops on the first lookup and the message
    // names et_reason_detail. The other two IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
