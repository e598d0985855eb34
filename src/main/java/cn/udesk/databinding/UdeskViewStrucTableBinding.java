/*
 * Wraps the udesk_view_struc_table layout: a LinearLayout root and one required TextView,
 * reachable through a public final field once bind succeeds. Both inflate overloads create the
 * view tree and delegate to bind, which throws if the text view cannot be found.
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

public final class UdeskViewStrucTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView udeskViewStrucTableBrand;

  private UdeskViewStrucTableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView udeskViewStrucTableBrand) {
    this.rootView = rootView;
    this.udeskViewStrucTableBrand = udeskViewStrucTableBrand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskViewStrucTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskViewStrucTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_view_struc_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskViewStrucTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.udesk_view_struc_table_brand;
      TextView udeskViewStrucTableBrand = rootView.findViewById(id);
      if (udeskViewStrucTableBrand == null) {
        break missingId;
      }

      // rootView is both the search root and, cast to LinearLayout, the value getRoot later
      // returns.
      return new UdeskViewStrucTableBinding((LinearLayout) rootView, udeskViewStrucTableBrand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing text view therefore surfaces as a NullPointerException whose message ends with the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
