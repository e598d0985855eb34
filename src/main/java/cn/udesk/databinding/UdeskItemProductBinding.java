/*
 * Turns the udesk_item_product layout into an object with typed fields for its LinearLayout root
 * and its name text, icon image and message text views. Both inflate overloads end in bind. bind
 * resolves each child by id once, then either returns the filled holder or throws for the first id
 * it could not find.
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

public final class UdeskItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productName;

  /**
   * Same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout udeskItemProduct;

  @NonNull
  public final ImageView udeskProductIcon;

  @NonNull
  public final TextView udeskProductMsg;

  private UdeskItemProductBinding(@NonNull LinearLayout rootView, @NonNull TextView productName,
      @NonNull LinearLayout udeskItemProduct, @NonNull ImageView udeskProductIcon,
      @NonNull TextView udeskProductMsg) {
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
  public static UdeskItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so that the addView below does the attaching, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.udesk_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskItemProductBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.product_name;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, but only after the
      // product_name lookup succeeded.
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

      return new UdeskItemProductBinding((LinearLayout) rootView, productName, udeskItemProduct,
          udeskProductIcon, udeskProductMsg);
    }
    // Checks run in field order, so with the icon and message both missing, id still holds
    // udesk_product_icon and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
