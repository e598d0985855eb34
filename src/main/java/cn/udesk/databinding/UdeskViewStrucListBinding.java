/*
 * Holds the udesk_view_struc_list layout, a LinearLayout root with one required TextView. Callers
 * inflate through either overload or pass an existing tree to bind. Either way, bind checks that
 * the text view exists and returns a holder whose fields never change.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskViewStrucListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView udeskViewStrucListBrand;

  private UdeskViewStrucListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView udeskViewStrucListBrand) {
    this.rootView = rootView;
    this.udeskViewStrucListBrand = udeskViewStrucListBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskViewStrucListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskViewStrucListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflated layout root is bound rather than the parent.
    View root = inflater.inflate(R.layout.udesk_view_struc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskViewStrucListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before the lookup so the error path can report it by name.
      id = R.id.udesk_view_struc_list_brand;
      TextView udeskViewStrucListBrand = rootView.findViewById(id);
      if (udeskViewStrucListBrand == null) {
        break missingId;
      }

      return new UdeskViewStrucListBinding((LinearLayout) rootView, udeskViewStrucListBrand);
    }
    // The name is resolved with the root view's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
