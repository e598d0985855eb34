/*
 * Gives typed access to the CusToolBar, the RecyclerView and the background View of
 * vip_manager_activity_layout. The no-parent inflate returns a tree for the caller to install
 * itself. bind finds all three views before the private constructor stores them, so a built
 * binding never holds a null field.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

/**
 * Binding of vip_manager_activity_layout. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class VipManagerActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  /**
   * The binding only exposes this list. Nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvVipRecords;

  @NonNull
  public final View vGradientBg;

  private VipManagerActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull RecyclerView rvVipRecords, @NonNull View vGradientBg) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.rvVipRecords = rvVipRecords;
    this.vGradientBg = vGradientBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipManagerActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attach, leaving the root free of any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipManagerActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout itself. Attaching, when requested, goes through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.vip_manager_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipManagerActivityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is cus_title, rv_vip_records, then v_gradient_bg. A missing toolbar is reported
    // even if the other two views are also gone.
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.rv_vip_records;
      RecyclerView rvVipRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvVipRecords == null) {
        break missingId;
      }

      id = R.id.v_gradient_bg;
      View vGradientBg = ViewBindings.findChildViewById(rootView, id);
      if (vGradientBg == null) {
        break missingId;
      }

      // ClassCastException is thrown here if all three children exist but the root is not a
      // ConstraintLayout.
      return new VipManagerActivityLayoutBinding((ConstraintLayout) rootView, cusTitle,
          rvVipRecords, vGradientBg);
    }
    // Example: if only v_gradient_bg is absent, the first two lookups succeed and the error names
    // v_gradient_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
