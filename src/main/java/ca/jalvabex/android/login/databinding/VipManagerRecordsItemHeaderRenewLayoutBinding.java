package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.login.R;

/**
 * Binding of vip_manager_records_item_header_renew_layout, which names no view of its own: only
 * its root ConstraintLayout.
 */
public final class VipManagerRecordsItemHeaderRenewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VipManagerRecordsItemHeaderRenewLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipManagerRecordsItemHeaderRenewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipManagerRecordsItemHeaderRenewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_manager_records_item_header_renew_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipManagerRecordsItemHeaderRenewLayoutBinding bind(@NonNull View rootView) {
    return new VipManagerRecordsItemHeaderRenewLayoutBinding((ConstraintLayout) rootView);
  }
}
