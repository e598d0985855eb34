/*
 * Wraps the udesk_item_product_left layout: a LinearLayout root holding a name TextView, an icon
 * ImageView and a message TextView, each exposed as a public final field. Callers use inflate to
 * build the view tree, or bind when the tree already exists. Either way the lookups happen once
 * and the fields never change afterwards.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskItemProductLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productName;

  /**
   * Holds the root itself, so this field and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout udeskItemProduct;

  @NonNull
  public final ImageView udeskProductIcon;

  @NonNull
  public final TextView udeskProductMsg;

  private UdeskItemProductLeftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productName, @NonNull LinearLayout udeskItemProduct,
      @NonNull ImageView udeskProductIcon, @NonNull TextView udeskProductMsg) {
    this.rootView = rootView;
    this.productName = productName;
    this.udeskItemProduct = udeskItemProduct;
    this.udeskProductIcon = udeskProductIcon;
    this.udeskProductMsg = udeskProductMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskItemProductLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and are
    // dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskItemProductLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout parameters for that container even when it is
    // not attached.
    View root = inflater.inflate(R.layout.udesk_item_product_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskItemProductLeftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.product_name;
      // findViewById searches the root and all its descendants, so these ids may sit at any depth.
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      LinearLayout udeskItemProduct = (LinearLayout) rootView;

      id = R.id.udesk_product_icon;
      ImageView udeskProductIcon = rootView.findViewById(id);
      if (udeskProductIcon == null) {
        break missingId;
      }

      id = R.id.udesk_product_msg;
      TextView udeskProductMsg = rootView.findViewById(id);
      if (udeskProductMsg == null) {
        break missingId;
      }

      return new UdeskItemProductLeftBinding((LinearLayout) rootView, productName,
          udeskItemProduct, udeskProductIcon, udeskProductMsg);
    }
    // Only a break reaches here. For example, a layout lacking udesk_product_msg reports that
    // name, since the two earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
