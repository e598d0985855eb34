package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout vip_retention_privilege_view: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class VipRetentionPrivilegeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvPrivilege;

  @NonNull
  public final TextView tvPrivilegeTitle;

  private VipRetentionPrivilegeViewBinding(@NonNull View rootView,
      @NonNull RecyclerView rvPrivilege, @NonNull TextView tvPrivilegeTitle) {
    this.rootView = rootView;
    this.rvPrivilege = rvPrivilege;
    this.tvPrivilegeTitle = tvPrivilegeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRetentionPrivilegeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.vip_retention_privilege_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VipRetentionPrivilegeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rv_privilege;
      RecyclerView rvPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_privilege_title;
      TextView tvPrivilegeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeTitle == null) {
        break missingId;
      }

      return new VipRetentionPrivilegeViewBinding(rootView, rvPrivilege, tvPrivilegeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
